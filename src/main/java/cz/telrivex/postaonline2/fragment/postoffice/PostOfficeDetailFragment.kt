/*
 * Shows the detail screen of one post office: name, open state, address, phone, weekly opening
 * hours, notifications, peak hours, service tabs and a map. On tablets it can also show a
 * clustered map of many offices when no postcode is set. onActivityCreated wires every panel and
 * then calls setBundleInternal. A postcode starts PostOfficeLoadDbTask, whose callback stores
 * mCurrentPostOffice and then updates the detail views, the map, the favourite controls, the
 * service pager and the peak hours. Each async task reports through a ResultDelegate callback, and
 * heights that depend on layout are measured later in onGlobalLayoutOnce.
 */
package cz.telrivex.postaonline2.fragment.postoffice

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.google.maps.android.clustering.ClusterManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.base.BaseActivity
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity
import cz.telrivex.postaonline2.adapter.PostOfficeDaySpinnerAdapter
import cz.telrivex.postaonline2.adapter.PostOfficePeakHourAdapter
import cz.telrivex.postaonline2.customview.CircleView
import cz.telrivex.postaonline2.customview.WrapContentViewPager
import cz.telrivex.postaonline2.database.tasks.CustomerCardListDbTask
import cz.telrivex.postaonline2.database.tasks.PostOfficeFavouriteDbTask
import cz.telrivex.postaonline2.database.tasks.PostOfficeLoadDbTask
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeDetailBinding
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.dialog.OfficeEvaluateDialog
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice
import cz.telrivex.postaonline2.infrastructure.OpenHourState
import cz.telrivex.postaonline2.infrastructure.PostOfficeOpenStateHelper
import cz.telrivex.postaonline2.interfaces.IMarkerMapListener
import cz.telrivex.postaonline2.locale.LanguageManager
import cz.telrivex.postaonline2.maps.MarkerOptionsUtils
import cz.telrivex.postaonline2.model.CustomerCard
import cz.telrivex.postaonline2.model.GlobalLayoutOnceListener
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.model.PostOfficeHours
import cz.telrivex.postaonline2.model.PostOfficeMarker
import cz.telrivex.postaonline2.utils.IntentUtils
import cz.telrivex.postaonline2.utils.StringFormatting
import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.utils.ViewWorkUtils
import cz.telrivex.postaonline2.utils.getPragueCalendar
import cz.telrivex.postaonline2.utils.LOCALE_CZECH
import cz.telrivex.postaonline2.utils.fromHtml
import cz.telrivex.postaonline2.utils.visibleOrGone
import cz.telrivex.postaonline2.utils.gone
import cz.telrivex.postaonline2.utils.tryDialPhoneNumber
import cz.telrivex.postaonline2.utils.canBeHandled
import cz.telrivex.postaonline2.utils.navigateToCzechPointFragment
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.task.PostOfficeEvaluationTask
import cz.telrivex.postaonline2.webservice.task.PostOfficePeakHourTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

class PostOfficeDetailFragment : BaseDetailFragment(), OnMapReadyCallback, LocationListener, IMarkerMapListener,
    PostOfficeFavouriteDbTask.ResultDelegate, PostOfficeLoadDbTask.ResultDelegate, PostOfficeEvaluationTask.ResultDelegate,
    PostOfficePeakHourTask.ResultDelegate, CustomerCardListDbTask.ResultDelegate, GlobalLayoutOnceListener.Listener {

    companion object {
        private const val TAG = "PostOfficeDetailFrag"
        /**
         * Screen name passed to logScreenCustom in onCreateView.
         */
        private const val FIREBASE_TAG = "officeDetail"

        /**
         * EXTRA_POST_OFFICE_CODE carries a postcode string into this fragment, and the marker
         * click handler and setBundleInternal use it that way. The service pager reuses the same
         * key to pass the whole PostOffice object to its page fragments. EXTRA_PAGE_TAG carries
         * the page position.
         */
        const val EXTRA_POST_OFFICE_CODE = "PostOffice"
        const val EXTRA_LIST_SOURCE = "ListSource"
        const val EXTRA_PAGE_TAG = "PageTag"

        /**
         * Page type ids kept in ServicePage.fragmentType. PostOfficeServicePagerAdapter.getItem
         * turns each id into the fragment it builds.
         */
        private const val FRAGMENT_PARAMETERS = 1
        private const val FRAGMENT_SERVICES = 2
        private const val FRAGMENT_OTHER = 3
    }

    private var mAdapterPeakHours: PostOfficePeakHourAdapter? = null
    private var mMarkerLocation: Marker? = null
    private var mMarkerPostOffice: Marker? = null
    /**
     * Read from the bundle and passed on unchanged: to revertFragmentQueue on the tablet back
     * button, and into the arguments of a detail opened from a map marker.
     */
    private var mListSource: Int = 0
    /**
     * A non-null value starts a database load in setBundleInternal. A null value means no office
     * is selected, and only then may updateMarkerList and onMarkerListChanged draw the cluster
     * markers.
     */
    private var mPostcode: String? = null
    /**
     * Set only by the load callback, and cleared in setBundleInternal and onDetach. Most update
     * methods skip their office-specific work while it is null, and the pager reports zero pages.
     */
    private var mCurrentPostOffice: PostOffice? = null
    private var mMainPageActivity: MainPageActivity? = null
    private var mProgressBar: View? = null
    private var mGoogleMap: GoogleMap? = null
    private var mViewPostOffice: NestedScrollView? = null
    private var mViewAddressPanel: View? = null
    private var mButtonAddress: ImageButton? = null
    private var mBottomSheetDetail: View? = null
    private var mMenuItemFavouriteAdd: MenuItem? = null
    private var mMenuItemFavouriteRemove: MenuItem? = null
    private var mButtonBack: ImageButton? = null
    private var mButtonFavourite: ImageButton? = null
    private var mButtonLocate: FloatingActionButton? = null
    private var mCurrentLocation: Location? = null
    private var mViewContent: View? = null
    private var mViewDetail: View? = null
    private var mViewDetailBackground: View? = null
    private var mViewStoredPackage: View? = null
    private var mButtonClearStoredPackage: ImageButton? = null
    /**
     * Package returned together with the office by PostOfficeLoadDbTask. updatePostOfficeDetail
     * shows the stored-package banner whenever this is non-null.
     */
    private var mStoredPackage: PackageItem? = null
    private var mTextViewName: TextView? = null
    private var mTextViewOpen: TextView? = null
    private var mCircleViewOpen: CircleView? = null
    private var mTextViewPhone: TextView? = null
    private var mButtonPhone: ImageButton? = null
    private var mViewFrameHours: View? = null
    private var mViewFrameHoursInner: View? = null
    private var mViewMonday: View? = null
    private var mViewTuesday: View? = null
    private var mViewWednesday: View? = null
    private var mViewThursday: View? = null
    private var mViewFriday: View? = null
    private var mViewSaturday: View? = null
    private var mViewSunday: View? = null
    private var mViewPeakHours: View? = null
    private var mRecyclerViewPeakHours: RecyclerView? = null
    private var mSpinnerDay: Spinner? = null
    private var mTextViewMonday: TextView? = null
    private var mTextViewTuesday: TextView? = null
    private var mTextViewWednesday: TextView? = null
    private var mTextViewThursday: TextView? = null
    private var mTextViewFriday: TextView? = null
    private var mTextViewSaturday: TextView? = null
    private var mTextViewSunday: TextView? = null
    /**
     * Full height of the expanded weekly hours list. It stays null until the first global layout
     * measures it, and the hours toggle does nothing while it is null.
     */
    private var mHoursFullHeight: Int? = null
    private var mTextViewDistance: TextView? = null
    private var mViewPager: WrapContentViewPager? = null
    private var mServicePageAdapter: PostOfficeServicePagerAdapter? = null
    /**
     * Latest marker list from onMarkerListChanged. It is clustered on tablets only when no
     * postcode is selected.
     */
    private var mMarkerList: ArrayList<PostOfficeMarker>? = null
    private var mClusterManager: ClusterManager<PostOfficeMarker>? = null
    private var mButtonNavigate: View? = null
    /**
     * Filled by CustomerCardListDbTask, which starts in onActivityCreated. Rating an office needs
     * at least one card.
     */
    private var mCustomerCards: List<CustomerCard>? = null
    private var mProgressDialog: ProgressDialog? = null
    private var mSpinnerAdapterDay: PostOfficeDaySpinnerAdapter? = null
    /**
     * Peak-hour data from PostOfficePeakHourTask, keyed by the spinner item id. SparseArray.get
     * returns null for a day that has no entry.
     */
    private var mPeakHourList: SparseArray<ArrayList<Int>>? = null
    private var mBinding: FragmentPostOfficeDetailBinding? = null

    //Async tasky
    private var mPostOfficeFavouriteDbTask: PostOfficeFavouriteDbTask? = null
    /**
     * Each task field holds the running task and is set back to null as the first step of that
     * task's finished callback.
     */
    private var mPostOfficeEvaluationTask: PostOfficeEvaluationTask? = null
    private var mPostOfficeLoadDbTask: PostOfficeLoadDbTask? = null
    private var mPostOfficePeakHourTask: PostOfficePeakHourTask? = null
    private var mCustomerCardListDbTask: CustomerCardListDbTask? = null
    private var mViewModel: PostOfficeDetailFragmentViewModel? = null

    /**
     * Set in updatePostOfficeDetail before the hours frame is measured. When true, the collapsed
     * hours frame gets height 0 instead of showing today's row.
     */
    private var hasWarningNotification: Boolean = false

    /**
     * Today's weekday name plus date, the same format as the other rows. It is shown on today's
     * title while the hours list is expanded.
     */
    private var todayDateTitle: String = ""

    /**
     * Today's title built from the "today" string template. It is shown while the hours list is
     * collapsed, which is the first state.
     */
    private var todayString = ""

    init {
        mAnalyticsName = TAG
    }

    /**
     * hours is an HHMM integer split by /100 and %100. For example, 1430 gives hour 14 and minute
     * 30, and the "H:mm" formatter turns that into "14:30".
     */
    private fun formatHours(dateFormat: DateFormat, hours: Int, until: Boolean = false): String {
        val hour = hours / 100
        val minutes = hours.rem(100)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minutes
        var formatted = dateFormat.format(calendar.time)
        // A closing time of 2400 rolls the lenient Calendar over to midnight, so it formats as
        // "0:00". For until values that string is shown as "24:00" so the range reads "8:00 -
        // 24:00".
        if (until && TextUtils.equals(formatted, "0:00")) {
            formatted = "24:00"
        }
        return formatted
    }

    /**
     * Joins up to three opening intervals into one line. For example, 800–1200 and 1300–1700 give
     * "8:00 - 12:00, 13:00 - 17:00". The first pair decides between times and the closed label,
     * and pairs 2 and 3 are appended after whatever text the first pair produced. Any exception is
     * logged and the TextView keeps its old text.
     */
    private fun updateHours(hours: PostOfficeHours?, textView: TextView?, dateFormat: DateFormat) {
        try {
            var text: String? = ""
            if (hours != null) {
                if (hours.since1 != null && hours.until1 != null) {
                    text += formatHours(dateFormat, hours.since1!!, false) + " - " +
                            formatHours(dateFormat, hours.until1!!, until = true)
                } else {
                    text = getString(R.string.post_office_hours_closed)
                }

                if (hours.since2 != null && hours.until2 != null) {
                    text += ", " + formatHours(dateFormat, hours.since2!!, false) + " - " +
                            formatHours(dateFormat, hours.until2!!, until = true)
                }

                if (hours.since3 != null && hours.until3 != null) {
                    text += ", " + formatHours(dateFormat, hours.since3!!, false) + " - " +
                            formatHours(dateFormat, hours.until3!!, until = true)
                }
            } else {
                text = getString(R.string.post_office_hours_closed)
            }

            textView?.text = text

        } catch (e: Exception) {
            Timber.e(e, "updateHours")
        }
    }

    /**
     * The weekday is taken from getPragueCalendar, so "today" follows that calendar rather than
     * the device's own. The three getSelected* methods map the same weekday to the row, the title
     * and the circle.
     */
    private fun getSelectedHourView(): View? {
        return when (getPragueCalendar()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> mViewMonday
            Calendar.TUESDAY -> mViewTuesday
            Calendar.WEDNESDAY -> mViewWednesday
            Calendar.THURSDAY -> mViewThursday
            Calendar.FRIDAY -> mViewFriday
            Calendar.SATURDAY -> mViewSaturday
            Calendar.SUNDAY -> mViewSunday
            else -> null
        }
    }

    private fun getSelectedDayTitle(): TextView? {
        return when (getPragueCalendar()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> mBinding?.dayTitleMonday
            Calendar.TUESDAY -> mBinding?.dayTitleTuesday
            Calendar.WEDNESDAY -> mBinding?.dayTitlewWednesday
            Calendar.THURSDAY -> mBinding?.dayTitleThursday
            Calendar.FRIDAY -> mBinding?.dayTitleFriday
            Calendar.SATURDAY -> mBinding?.dayTitleSaturday
            Calendar.SUNDAY -> mBinding?.dayTitleSunday
            else -> null
        }
    }

    fun getSelectedDayCircle(): CircleView? {
        return when (getPragueCalendar()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> mBinding?.circleViewMonday
            Calendar.TUESDAY -> mBinding?.circleViewTuesday
            Calendar.WEDNESDAY -> mBinding?.circleViewWednesday
            Calendar.THURSDAY -> mBinding?.circleViewThursday
            Calendar.FRIDAY -> mBinding?.circleViewFriday
            Calendar.SATURDAY -> mBinding?.circleViewSaturday
            Calendar.SUNDAY -> mBinding?.circleViewSunday
            else -> null
        }
    }

    /**
     * The address button keeps its expanded state in isSelected. It starts unselected (collapsed),
     * and each click flips the state and expands or collapses addressExtensionLayout to match.
     */
    private fun prepareAddressPanel() {
        mButtonAddress?.isSelected = false

        mButtonAddress?.setOnClickListener {
            mButtonAddress?.isSelected = !mButtonAddress!!.isSelected
            if (mButtonAddress!!.isSelected) {
                ViewWorkUtils.expand(mBinding?.addressExtensionLayout)
            } else {
                ViewWorkUtils.collapse(mBinding?.addressExtensionLayout)
            }
        }
    }

    /**
     * Handles two one-shot layout passes, chosen by which view fired. The hours frame is clipped
     * to show only today's row, and the detail background is sized to the bottom sheet. The early
     * exits return false and the normal path returns true, and that value goes back to
     * GlobalLayoutOnceListener.
     */
    override fun onGlobalLayoutOnce(view: View): Boolean {
        if (view == mViewFrameHours) {
            val ourHourView = getSelectedHourView() ?: return false
            // The full height is measured only once. Later layout passes that
            // updatePostOfficeDetail registers stop here, so an animated height is never taken for
            // the full one.
            if (mHoursFullHeight != null) {
                return false
            }
            mHoursFullHeight = mViewFrameHoursInner!!.height
            val frameParams = mViewFrameHours!!.layoutParams as LinearLayout.LayoutParams
            // The frame becomes a window one row tall. With today's row 60 px high it shows 60 px,
            // or nothing when a warning notification is present.
            frameParams.height = if (hasWarningNotification) 0 else ourHourView.height
            mViewFrameHours!!.layoutParams = frameParams
            val innerParams = mViewFrameHoursInner!!.layoutParams as FrameLayout.LayoutParams
            // The negative margin moves the inner list up so that today's row sits at the top of
            // the window. For example, a row whose top is 240 gives a margin of −240.
            innerParams.topMargin = -ourHourView.top
            mViewFrameHoursInner!!.layoutParams = innerParams
        }
        if (view == mViewDetailBackground) {
            if (!isAdded) {
                return false
            }
            val contentHeight = mViewContent!!.height
            val params = mViewDetailBackground!!.layoutParams as RelativeLayout.LayoutParams
            // The background covers the taller of the detail and the content, minus the collapsed
            // height. For example, detail 1800, content 1200 and collapsed 100 give 1700.
            params.height = Math.max(mViewDetail!!.height, contentHeight) -
                    resources.getDimension(R.dimen.post_office_detail_collapsed_height).toInt()
            when {
                // When the detail is taller than the content, the background is pinned to the
                // detail's bottom. Otherwise the rule is removed so the height alone decides its
                // size.
                mViewDetail!!.height > contentHeight -> params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.view_detail)
                else -> params.removeRule(RelativeLayout.ALIGN_BOTTOM)
            }
            if (mIsTablet) {
                val mapFragment =
                    childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment?
                val mapView = mapFragment?.view
                if (mapFragment != null && mapView != null) {
                    val mapLayoutParams = mapView.layoutParams as? LinearLayout.LayoutParams
                    // Same tablet map sizing as in prepareSlidingPanels. Content 1200 px and a
                    // collapsed height of 100 px give 1200*9/25+100 = 532 px, and with no office
                    // the map fills its parent.
                    mapLayoutParams?.height = when (mCurrentPostOffice) {
                        null -> ViewGroup.LayoutParams.MATCH_PARENT
                        else -> contentHeight * 9 / 25 + resources.getDimension(R.dimen.post_office_detail_collapsed_height).toInt()
                    }
                    mapFragment.view?.layoutParams = mapLayoutParams
                }
            }
            mViewDetailBackground?.layoutParams = params
        }
        return true
    }

    /**
     * Fills the seven weekday titles with dates of the current week, highlights today's circle,
     * and prepares both forms of today's title. It must run before the hours toggle, which
     * switches between todayString and todayDateTitle.
     */
    private fun prepareHourPanel() {

        getSelectedDayCircle()?.apply {
            isFilled = true
            setColorRes(R.color.postaonline_yellow)
        }

        val weekDateFormat: DateFormat = SimpleDateFormat("d. M.", Locale.getDefault())

        val calendar = getPragueCalendar()

        // Setting DAY_OF_WEEK on the Prague calendar moves it to that weekday within its current
        // week, so each title gets that weekday's date in "d. M." form.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        mBinding?.dayTitleMonday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.TUESDAY
        mBinding?.dayTitleTuesday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.WEDNESDAY
        mBinding?.dayTitlewWednesday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.THURSDAY
        mBinding?.dayTitleThursday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.FRIDAY
        mBinding?.dayTitleFriday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        mBinding?.dayTitleSaturday?.text = getWeekDayTitle(weekDateFormat, calendar)

        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        mBinding?.dayTitleSunday?.text = getWeekDayTitle(weekDateFormat, calendar)

        // A fresh calendar is used because the one above has been moved to Sunday.
        val dateNow = getPragueCalendar()
        todayDateTitle = getWeekDayTitle(weekDateFormat, dateNow)

        todayString = getString(R.string.post_office_today_template, weekDateFormat.format(dateNow.time))

        //First update - today is collapsed
        getSelectedDayTitle()?.text = todayString
    }

    /**
     * PostOffice.getDistanceString decides the label from the current location. A null result
     * hides the distance view, and anything else is shown.
     */
    private fun updatePostOfficeDistance() {
        mCurrentPostOffice?.apply {
            mTextViewDistance!!.context.let {
                val distanceLabel = getDistanceString(it, mCurrentLocation)
                if (distanceLabel == null) {
                    mTextViewDistance?.visibility = View.GONE
                } else {
                    mTextViewDistance?.visibility = View.VISIBLE
                    mTextViewDistance?.text = distanceLabel
                }
            }
        }
    }

    /**
     * Pushes mCurrentPostOffice into every detail view. It is called after a load, after a
     * favourite change and after a successful rating. With no office it only refreshes the
     * stored-package banner and the options menu.
     */
    private fun updatePostOfficeDetail() {
        mCurrentPostOffice?.apply {
            // Gives the same office to the data-bound view model before the views set by hand
            // below.
            mViewModel?.setPostOffice(this)
            updatePostOfficeDistance()

            // Stars are hidden for external parcel services and boxes. A null star value is shown
            // as 0.
            if (!isParcelServiceExternalOrBox) {
                mBinding?.starsView?.visibility = View.VISIBLE
                mBinding?.starsView?.stars = stars?.toFloat() ?: 0f
            } else {
                mBinding?.starsView?.visibility = View.GONE
            }
            mTextViewName?.text = name
            mBinding?.btnPostOfficeService?.visibleOrGone(isCallServiceOnline)

            val openState = PostOfficeOpenStateHelper.getOpenHourState(this)
            val openStateText = openState.toDisplay(requireContext())
            // Offices in the NotPublicAvailable state lose the whole opening-hours block, but the
            // open-state text and colour are still set below.
            if (openState is OpenHourState.NotPublicAvailable) {
                mBinding?.layOpenHours?.gone()
            }

            val czech = KoinJavaUtils.get(LanguageManager::class.java).isCzech()

            // Must be set before the hours frame is measured and before the toggle runs, because
            // both read it to choose the collapsed height.
            hasWarningNotification = notifications.any { it.isWarning }

            prepareOpeningHoursPanel()

            // Registers a one-shot measurement of the hours frame on every call.
            // onGlobalLayoutOnce ignores it once mHoursFullHeight is known.
            mViewFrameHours?.viewTreeObserver?.addOnGlobalLayoutListener(
                GlobalLayoutOnceListener(mViewFrameHours, this@PostOfficeDetailFragment)
            )

            mBinding?.viewFrameHours?.visibleOrGone(true)

            // Old notification rows are removed first, so repeated calls do not stack duplicates.
            // Info notes get the yellow style and icon, and all others get the red one.
            mBinding?.layNotifications?.removeAllViews()
            notifications.forEach { note ->
                val noteView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.list_item_post_office_notification,
                    null
                )
                val tv = noteView as TextView
                tv.text = note.getMessage(czech).fromHtml()
                val color = if (note.isInfo)
                    R.color.postaonline_yellow_light
                else
                    R.color.postaonline_red_light
                val iconId = if (note.isInfo)
                    R.drawable.ic_zluty_trojuhelnik
                else
                    R.drawable.ic_cerveny_trojuhelnik

                val iconDrawable = ResourcesCompat.getDrawable(
                    tv.resources,
                    iconId, null
                )
                tv.setBackgroundResource(color)
                tv.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
                mBinding?.layNotifications?.addView(tv)
            }

            mTextViewOpen?.text = openStateText
            mCircleViewOpen?.setColorRes(openState.getColorRes())


            // Without a street the street line is hidden and the district line shows "district
            // houseNumber". Otherwise the street line shows "street houseNumber" and the district
            // line shows the district alone.
            if (StringUtils.isNullOrWhiteSpace(street)) {
                mBinding?.streetTextView?.visibility = View.GONE
                mBinding?.districtTextView?.apply {
                    text = String.format("%s %s", district, houseNumber)
                }
            } else {
                mBinding?.streetTextView?.apply {
                    visibility = View.VISIBLE
                    text = String.format("%s %s", street, houseNumber)
                }
                mBinding?.districtTextView?.apply {
                    text = district
                }
            }

            mBinding!!.postCodeAndCityTextView.text = String.format(
                "%s %s",
                StringFormatting.formatPostCode(postcode),
                municipality
            )

            // The phone row is hidden for an empty phone and for external parcel services or
            // boxes.
            if (TextUtils.isEmpty(phone) || isParcelServiceExternalOrBox) {
                mBinding?.phoneView?.visibility = View.GONE
            } else {
                mBinding?.phoneView?.visibility = View.VISIBLE
                mTextViewPhone?.text = phone
            }

            // Czech "H:mm" gives times without a leading zero, which formatHours relies on when it
            // looks for "0:00".
            val formatter = SimpleDateFormat("H:mm", LOCALE_CZECH)

            updateHours(getOpeningHoursByDay(Calendar.MONDAY), mTextViewMonday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.TUESDAY), mTextViewTuesday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.WEDNESDAY), mTextViewWednesday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.THURSDAY), mTextViewThursday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.FRIDAY), mTextViewFriday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.SATURDAY), mTextViewSaturday, formatter)
            updateHours(getOpeningHoursByDay(Calendar.SUNDAY), mTextViewSunday, formatter)

            mServicePageAdapter?.updatePanels()
        }

        // Runs even without an office. Clearing the banner only hides the view, so this line shows
        // it again while mStoredPackage is still set.
        mViewStoredPackage!!.visibility = if (mStoredPackage != null) View.VISIBLE else View.GONE

        // Leads to onPrepareOptionsMenu, which refreshes the favourite menu items on phones.
        mMainPageActivity!!.invalidateOptionsMenu()
    }

    /**
     * Click handler that expands or collapses the weekly hours. isSelected holds the state before
     * the click: false means expand, true means collapse.
     */
    private fun prepareOpeningHoursPanel() = mBinding?.viewHours?.setOnClickListener {
        mHoursFullHeight ?: return@setOnClickListener //if mHoursFullHeight==null - we cannot animate
        val isSelected = mBinding!!.buttonHours.isSelected
        mBinding?.buttonHours?.isSelected = !isSelected

        // Expanding grows the frame to the measured full height. Collapsing shrinks it to 0 when
        // there is a warning, and otherwise to the Monday row's height.
        val frameEndHeight = if (mBinding!!.buttonHours.isSelected) {
            mHoursFullHeight!!
        } else {
            if (hasWarningNotification) 0 else mBinding!!.viewMonday.height
        }
        val viewFrameHoursLayoutParams = mViewFrameHours!!.layoutParams
        val frameLayoutAnimator =
            ValueAnimator.ofInt(
                viewFrameHoursLayoutParams.height,
                frameEndHeight
            )
        frameLayoutAnimator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as Int
            viewFrameHoursLayoutParams.height = height
            mViewFrameHours!!.layoutParams = viewFrameHoursLayoutParams
            mViewDetail!!.requestLayout()
        }

        // Expanding brings the inner margin back to 0 so the list starts at Monday. Collapsing
        // moves it to minus today's row top, as in onGlobalLayoutOnce.
        val innerMargin = if (mBinding!!.buttonHours.isSelected) 0 else -getSelectedHourView()!!.top
        val viewFrameHoursInnerLayoutParams =
            mViewFrameHoursInner!!.layoutParams as FrameLayout.LayoutParams
        val layoutInnerAnimator = ValueAnimator.ofInt(viewFrameHoursInnerLayoutParams.topMargin, innerMargin)
        layoutInnerAnimator.addUpdateListener { valueAnimator ->
            val topMargin = valueAnimator.animatedValue as Int
            viewFrameHoursInnerLayoutParams.topMargin = topMargin
            mViewFrameHoursInner!!.layoutParams = viewFrameHoursInnerLayoutParams
            mViewDetail!!.requestLayout()
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(frameLayoutAnimator, layoutInnerAnimator)
        animatorSet.duration = 500
        animatorSet.start()

        // After an expand, today's row fades in over 300 ms. The listener is added after start(),
        // which works because the 500 ms animation finishes later on the main thread.
        animatorSet.doOnEnd {
            if (!isSelected)
                getSelectedHourView()?.startAnimation(
                    AlphaAnimation(0.0f, 1.0f).apply {
                        duration = 300
                    })
        }

        // A collapse shows the "today" template, and an expand shows the plain weekday and date
        // like the other rows.
        getSelectedDayTitle()?.text = if (isSelected) todayString else todayDateTitle
    }

    /**
     * Builds "<weekday name> <date>" with the given format. Every DAY_OF_WEEK value from Calendar
     * is one of the seven branches.
     */
    private fun getWeekDayTitle(weekDateFormat: DateFormat, calendar: Calendar): String {
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> getString(R.string.post_office_monday)
            Calendar.TUESDAY -> getString(R.string.post_office_tuesday)
            Calendar.WEDNESDAY -> getString(R.string.post_office_wednesday)
            Calendar.THURSDAY -> getString(R.string.post_office_thursday)
            Calendar.FRIDAY -> getString(R.string.post_office_friday)
            Calendar.SATURDAY -> getString(R.string.post_office_saturday)
            Calendar.SUNDAY -> getString(R.string.post_office_sunday)
            else -> throw IllegalStateException("tohle by nemelo nastat, nemuze byt jiny den")
        } + " " + weekDateFormat.format(calendar.time)
    }

    /**
     * Wires the click handlers. The favourite, locate and back buttons are set up only on tablets,
     * because on phones favourites live in the options menu and back lives in the toolbar.
     */
    private fun prepareButtons() {
        mButtonPhone!!.setOnClickListener {
            if (mCurrentPostOffice != null) {
                requireContext().tryDialPhoneNumber(mCurrentPostOffice!!.phone)
            }
        }
        if (mIsTablet) {
            // Starts a database task that sets the opposite of the current favourite flag.
            // onPostOfficeFavouriteDbTaskFinished applies the result.
            mButtonFavourite!!.setOnClickListener {
                if (mCurrentPostOffice != null) {
                    mPostOfficeFavouriteDbTask = PostOfficeFavouriteDbTask(
                        this@PostOfficeDetailFragment,
                        mMainPageActivity!!.helper,
                        mCurrentPostOffice!!,
                        !mCurrentPostOffice!!.isFavorite
                    )
                    mPostOfficeFavouriteDbTask!!.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        TaskParamModel(context)
                    )
                }
            }
            mButtonLocate!!.setOnClickListener { showLocation() }
            // Reverts the activity's fragment queue for this detail, with the list source, and
            // then switches back.
            mButtonBack!!.setOnClickListener {
                if (mMainPageActivity != null) {
                    mMainPageActivity!!.revertFragmentQueue(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, mListSource, true, EXTRA_POST_OFFICE_CODE)
                    mMainPageActivity!!.switchBack()
                }
            }
        }

        // Only hides the banner and keeps mStoredPackage, so the next updatePostOfficeDetail shows
        // the banner again.
        mButtonClearStoredPackage!!.setOnClickListener { mViewStoredPackage!!.visibility = View.GONE }
        mViewStoredPackage!!.setOnClickListener {
            if (mStoredPackage != null) {
                val args = Bundle()
                args.putSerializable("Package", mStoredPackage)
                mMainPageActivity!!.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, args, BaseBottomBarActivity.QUEUE_ACTION_ADD)
            }
        }

        // The geo intent is started only when the office has coordinates and some app can handle
        // it. Otherwise the click does nothing.
        mButtonNavigate!!.setOnClickListener {
            if (mCurrentPostOffice != null && mCurrentPostOffice!!.latitude != null && mCurrentPostOffice!!.longitude != null) {
                val intent = IntentUtils.createGeoQueryIntent(
                    mCurrentPostOffice!!.latitude!!,
                    mCurrentPostOffice!!.longitude!!
                )
                if (intent.canBeHandled(requireContext())) {
                    startActivity(intent)
                }
            }
        }

        mBinding?.btnPostOfficeService?.setOnClickListener {
            navigateToCzechPointFragment(mPostcode, true)
        }
    }

    /**
     * Tablets use the image button, hidden with no office and with its icon showing the current
     * flag. Phones use the add and remove menu items, which can only both be hidden (when there is
     * no office) and are never both visible.
     */
    private fun updateFavouriteButtons() {
        if (mIsTablet) {
            if (mCurrentPostOffice != null) {
                mButtonFavourite!!.visibility = View.VISIBLE
                mButtonFavourite!!.setImageResource(
                    if (mCurrentPostOffice!!.isFavorite)
                        R.drawable.icon_favourites_minus_blue
                    else
                        R.drawable.icon_favourites2
                )
            } else {
                mButtonFavourite!!.visibility = View.GONE
            }
        } else {
            mMenuItemFavouriteAdd?.isVisible = mCurrentPostOffice != null && !mCurrentPostOffice!!.isFavorite
            mMenuItemFavouriteRemove?.isVisible = mCurrentPostOffice != null && mCurrentPostOffice!!.isFavorite
        }
    }

    /**
     * Returns early when the fragment is no longer ready, or when processDbResult handles a failed
     * status. On success it stores the new flag on mCurrentPostOffice, redraws and shows a toast.
     */
    override fun onPostOfficeFavouriteDbTaskFinished(
        loadStatus: LoadStatus,
        postOffice: PostOffice,
        isFavourite: Boolean
    ) {
        mPostOfficeFavouriteDbTask = null
        if (!isFragmentReady) return
        if (processDbResult(loadStatus, context)) return

        if (loadStatus == LoadStatus.SUCCESS) {
            mCurrentPostOffice!!.isFavorite = isFavourite
            updatePostOfficeDetail()
            updateFavouriteButtons()
            Toast.makeText(
                context,
                if (isFavourite) R.string.post_office_favourite_toast_add else R.string.post_office_favourite_toast_remove,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Load callback that moves the screen from the progress bar to the filled detail. The order
     * matters: mCurrentPostOffice must be set before the map, the pager count, the spinner and
     * loadPeakHours read it.
     */
    override fun onPostOfficeLoadDbTaskFinished(
        loadStatus: LoadStatus,
        postOffice: PostOffice?,
        storedPackage: PackageItem?
    ) {
        mPostOfficeLoadDbTask = null
        if (!isFragmentReady) return
        if (processDbResult(loadStatus, context)) return

        if (loadStatus == LoadStatus.SUCCESS) {
            // Swaps the progress bar shown by onActivityCreated for the content.
            mProgressBar!!.visibility = View.GONE
            mViewPostOffice!!.visibility = View.VISIBLE

            mCurrentPostOffice = postOffice
            mStoredPackage = storedPackage

            updatePostOfficeDetail()
            showOfficeLocation()
            updateFavouriteButtons()
            mServicePageAdapter!!.notifyDataSetChanged()
            prepareSlidingPanels()
            mSpinnerAdapterDay!!.setPostOffice(mCurrentPostOffice)
            loadPeakHours()

            if (mButtonBack != null) mButtonBack!!.visibility = View.VISIBLE
        }
    }

    /**
     * Asks for one more measurement of the detail background after the next layout. It is used
     * whenever the bottom-sheet content may have changed height.
     */
    private fun updateSlidingHeight() {
        mViewDetailBackground?.viewTreeObserver?.addOnGlobalLayoutListener(
            GlobalLayoutOnceListener(
                mViewDetailBackground,
                this@PostOfficeDetailFragment
            )
        )
    }

    /**
     * Sets up the bottom sheet so it cannot hide and starts collapsed. For example, content 1000
     * px high gives a peek height of 640 px (16/25). On tablets it also sizes the map as in
     * onGlobalLayoutOnce.
     */
    private fun prepareSlidingPanels() {
        updateSlidingHeight()

        //sliding panel
        val bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetDetail!!)
        bottomSheetBehavior.isHideable = false
        val viewContentHeight = mViewContent!!.height
        bottomSheetBehavior.peekHeight = viewContentHeight * 16 / 25
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        if (mIsTablet) {
            // Returns early on a tablet when the map fragment or its view is not there yet.
            // onGlobalLayoutOnce sizes the map again later.
            val mapFragment = childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment? ?: return
            val mapView = mapFragment.view ?: return
            val layoutParams = mapView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = when (mCurrentPostOffice) {
                null -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> viewContentHeight * 9 / 25 + resources.getDimension(R.dimen.post_office_detail_collapsed_height).toInt()
            }
            mapFragment.view?.layoutParams = layoutParams
        }
    }

    /**
     * Stores the map and turns off its toolbar. Only tablets get a cluster manager, which also
     * receives camera-idle and info-window events. Then it draws the office and the user position,
     * and clusters markers when in list mode.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap!!.uiSettings.isMapToolbarEnabled = false

        if (mIsTablet) {

            mClusterManager = ClusterManager(context, mGoogleMap)
            mClusterManager?.setAnimation(false)
            mClusterManager?.setRenderer(ClusterRendererPostOffice(requireContext(), mGoogleMap!!, mClusterManager!!))

            // Clicking a clustered office's info window opens a new detail for that postcode. The
            // switch is posted, so it runs after the current event has finished.
            mClusterManager?.setOnClusterItemInfoWindowClickListener { marker ->
                Timber.d(marker.title)
                mViewContent?.post {
                    val args = Bundle()
                    args.putSerializable(EXTRA_POST_OFFICE_CODE, marker.postcode)
                    args.putInt(EXTRA_LIST_SOURCE, mListSource)
                    mMainPageActivity!!.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, args, BaseBottomBarActivity.QUEUE_ACTION_ADD)
                }
            }

            mGoogleMap!!.setOnCameraIdleListener(mClusterManager)
            mGoogleMap!!.setOnInfoWindowClickListener(mClusterManager)
        }

        showOfficeLocation()
        // Runs after showOfficeLocation, so a known user position moves the camera away from the
        // office.
        showLocation()
        updateMarkerList()
    }

    /**
     * Does nothing until the map is ready. Otherwise it clears the map and any clustered items,
     * then either marks the office and zooms to it at level 14, or, with no coordinates, uses the
     * fixed overview camera.
     */
    private fun showOfficeLocation() {
        if (mGoogleMap != null) {

            mGoogleMap!!.clear()
            mClusterManager?.clearItems()

            // map.clear() has removed the location marker, so the reference is dropped and
            // updateMarkerLocation will add a new one.
            mMarkerLocation = null
            if (mCurrentPostOffice != null && mCurrentPostOffice!!.latitude != null && mCurrentPostOffice!!.longitude != null) {

                mMarkerPostOffice = mGoogleMap!!.addMarker(
                    MarkerOptionsUtils.getPostOfficeMarkerOptions(
                        requireContext(),
                        mCurrentPostOffice!!
                    )
                )
                mGoogleMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(mCurrentPostOffice!!.latitude!!, mCurrentPostOffice!!.longitude!!),
                        14f
                    )
                )
            } else {
                //show whole republic
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(49.849012, 15.562145), 6f))
            }
        }
    }

    /**
     * Draws cluster markers only on a tablet, with a ready map and a marker list, and only while
     * no postcode is selected. It clears the map first, so the location marker is added again
     * afterwards.
     */
    private fun updateMarkerList() {
        if (!mIsTablet || mMarkerList == null || mGoogleMap == null) {
            return
        }
        if (mPostcode != null) {
            return
        }

        mGoogleMap!!.clear()
        mMarkerLocation = null
        mClusterManager!!.clearItems()
        mClusterManager!!.addItems(mMarkerList)
        mClusterManager!!.cluster()
        updateMarkerLocation()
    }

    /**
     * Reads the position from the activity, not from the parameter given to onLocationChanged. It
     * adds the "you are here" marker once and then only moves it.
     */
    private fun updateMarkerLocation() {
        mCurrentLocation = mMainPageActivity!!.currentLocation
        val currentLocation = mCurrentLocation
        if (mGoogleMap != null && currentLocation != null) {
            if (mMarkerLocation == null) {
                mMarkerLocation = mGoogleMap!!.addMarker(
                    MarkerOptions()
                        .position(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
                        .title(getString(R.string.post_office_location_title))
                )
            } else {
                mMarkerLocation!!.position = (LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
            }
        }
    }

    /**
     * Centres the map at zoom 14 on the activity's current position, when there is one, and
     * updates the location marker. It does nothing before the map is ready.
     */
    private fun showLocation() {
        if (mGoogleMap == null) {
            return
        }
        mCurrentLocation = mMainPageActivity!!.currentLocation

        if (mCurrentLocation != null) {
            mGoogleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude),
                    14f
                )
            )
            updateMarkerLocation()
        }
    }

    /**
     * The list is always stored, so a later switch to list mode can use it. It is drawn right away
     * only when no postcode is selected.
     */
    override fun onMarkerListChanged(markerList: ArrayList<PostOfficeMarker>) {
        mMarkerList = markerList
        if (mPostcode == null) {
            updateMarkerList()
        }
    }

    /**
     * Refreshes the distance label and the location marker. updateMarkerLocation then replaces
     * mCurrentLocation with the activity's current value.
     */
    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        updatePostOfficeDistance()
        updateMarkerLocation()
    }

    /**
     * Uses the child fragment manager, so the service pages belong to this fragment. The page
     * listener resizes the pager and the bottom sheet when pages change.
     */
    private fun prepareServicesPager() {
        mServicePageAdapter = PostOfficeServicePagerAdapter(childFragmentManager)
        mViewPager?.adapter = mServicePageAdapter
        mViewPager?.addOnPageChangeListener(mPageChangeListener)
    }

    /**
     * Stores the cards used by prepareEvaluation. On failure or a null list, mCustomerCards stays
     * null and rating shows the no-card toast.
     */
    override fun onCustomerCardListDbTaskFinished(loadStatus: LoadStatus, customerCardList: List<CustomerCard>?) {
        mCustomerCardListDbTask = null
        if (!isFragmentReady) return
        if (processDbResult(loadStatus, context)) return

        if (loadStatus == LoadStatus.SUCCESS) {
            this.mCustomerCards = customerCardList
        }
    }

    /**
     * Any error code other than the known ones is a generic failure.
     */
    override fun onPostOfficeEvaluationTaskFinished(
        loadStatus: LoadStatus,
        errorCode: Int,
        postcode: String,
        stars: Int
    ) {
        // The progress dialog is closed before processServiceResult, so it also closes when the
        // call failed.
        mPostOfficeEvaluationTask = null
        if (!isFragmentReady) return

        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
        if (processServiceResult(loadStatus, context)) return

        if (loadStatus == LoadStatus.SUCCESS) {
            when (errorCode) {
                PostOfficeEvaluationTask.ERROR_CODE_OK -> {
                    if (mCurrentPostOffice != null) {
                        // Stars are applied only when the result belongs to the office still
                        // shown. A result for an office the user has left is dropped.
                        if (mCurrentPostOffice!!.postcode == postcode) {
                            mCurrentPostOffice!!.localStars = stars
                            updatePostOfficeDetail()
                        }
                    }
                }
                PostOfficeEvaluationTask.ERROR_CODE_CARD_INVALID -> Toast.makeText(context, R.string.post_office_evaluate_invalid_card, Toast.LENGTH_LONG).show()
                PostOfficeEvaluationTask.ERROR_CODE_CARD_INACTIVE -> Toast.makeText(context, R.string.post_office_evaluate_inactive_card, Toast.LENGTH_LONG).show()
                PostOfficeEvaluationTask.ERROR_CODE_INVALID_POSTCODE -> Toast.makeText(context, R.string.post_office_evaluate_invalid_postcode, Toast.LENGTH_LONG).show()
                else -> Toast.makeText(context, R.string.post_office_evaluate_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Tapping the stars opens the rating dialog with a copy of the cards. With no cards loaded
     * yet, or none at all, it shows a toast instead.
     */
    private fun prepareEvaluation() = mBinding!!.starsView.setOnClickListener {
        if (mCustomerCards != null && mCustomerCards!!.isNotEmpty()) {
            val evalFragment = OfficeEvaluateDialog.newInstance(mCurrentPostOffice, ArrayList(mCustomerCards!!))
            evalFragment.show(childFragmentManager, "eval_selected")
        } else {
            //nelze hodnotit
            Toast.makeText(context, R.string.post_office_evaluate_no_card, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Applies peak hours only for the office still shown and only with a valid list. Fully closed
     * offices keep the panel hidden. The INVALID and NA codes are only logged, so the panel stays
     * hidden as loadPeakHours left it.
     */
    override fun onPostOfficePeakHourTaskFinished(
        loadStatus: LoadStatus,
        postcode: String,
        errorCode: Int,
        peakHourList: SparseArray<ArrayList<Int>>?
    ) {
        mPostOfficePeakHourTask = null
        if (!isFragmentReady) return
        if (processServiceResult(loadStatus, context)) return

        if (loadStatus == LoadStatus.SUCCESS) {
            if (mCurrentPostOffice != null) {
                if (mCurrentPostOffice!!.postcode == postcode) {
                    if (errorCode == PostOfficePeakHourTask.ERROR_CODE_OK && peakHourList != null) {
                        mPeakHourList = peakHourList
                        if (!mCurrentPostOffice!!.isFullyClosed) {
                            mViewPeakHours!!.visibility = View.VISIBLE
                            // With nothing selected, selecting the closest office day fires
                            // onItemSelected, which fills the chart. Otherwise the chart is filled
                            // here for the day already selected.
                            if (mSpinnerDay!!.selectedItem == null) {
                                mSpinnerAdapterDay!!.select(mSpinnerDay, mCurrentPostOffice!!.closestOfficeDay)
                            } else {
                                // The spinner item id is used both as the key into mPeakHourList
                                // and as the day passed to getOpeningHoursByDay.
                                val day = mSpinnerDay!!.selectedItemId.toInt()
                                val postOfficeHours = mCurrentPostOffice!!.getOpeningHoursByDay(day)
                                mAdapterPeakHours!!.updatePeakHours(mPeakHourList!![day], postOfficeHours)
                            }
                        }
                    } else if (errorCode == PostOfficePeakHourTask.ERROR_CODE_INVALID) {
                        Timber.d("ErrorCode Invalid")
                    } else if (errorCode == PostOfficePeakHourTask.ERROR_CODE_NA) {
                        Timber.d("ErrorCode NA")
                    }
                }
            }
        }
    }

    /**
     * Hides the panel until fresh data arrives. Peak hours are requested only for offices with the
     * online call service that are not parcel boxes, and the request uses mPostcode.
     */
    private fun loadPeakHours() {
        if (mViewPeakHours != null) {
            mViewPeakHours!!.visibility = View.GONE
        }
        if (mCurrentPostOffice!!.isCallServiceOnline && mCurrentPostOffice != null && !mCurrentPostOffice!!.isParcelServiceBox) {
            mPostOfficePeakHourTask = PostOfficePeakHourTask(this, mPostcode)
            mPostOfficePeakHourTask!!.execute(TaskParamModel(context))
        }
    }

    /**
     * Creates the day spinner and a horizontal peak-hour list. Choosing a day redraws the chart
     * only after both the office and the peak-hour data are present.
     */
    private fun preparePeakHours() {
        mSpinnerAdapterDay = PostOfficeDaySpinnerAdapter(context)
        mSpinnerDay?.adapter = mSpinnerAdapterDay
        mSpinnerDay?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (mCurrentPostOffice != null && mPeakHourList != null) {
                    val peakHourDayIndex = mSpinnerDay!!.selectedItemId.toInt()
                    val postOfficeHours = mCurrentPostOffice!!.getOpeningHoursByDay(peakHourDayIndex)
                    mAdapterPeakHours!!.updatePeakHours(mPeakHourList!![peakHourDayIndex], postOfficeHours)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerViewPeakHours?.layoutManager = layoutManager
        mRecyclerViewPeakHours?.itemAnimator = DefaultItemAnimator()
        mRecyclerViewPeakHours?.setHasFixedSize(false)
        mAdapterPeakHours = PostOfficePeakHourAdapter()
        mRecyclerViewPeakHours?.adapter = mAdapterPeakHours
    }

    /**
     * Applies mBundle. It always reads the list source, but does everything else only when the
     * postcode key is present. A non-null postcode starts a load, and a null one resets the screen
     * to list/map mode with no office.
     */
    private fun setBundleInternal() {
        if (mBundle != null) {
            if (mBundle!!.containsKey(EXTRA_LIST_SOURCE)) {
                mListSource = mBundle!!.getInt(EXTRA_LIST_SOURCE)
            }
            if (mBundle!!.containsKey(EXTRA_POST_OFFICE_CODE)) {
                mPostcode = mBundle!!.getString(EXTRA_POST_OFFICE_CODE)

                if (mPostcode != null) {
                    // The old office marker is removed at once, so it does not stay on the map
                    // while the new office loads.
                    if (mMarkerPostOffice != null) mMarkerPostOffice!!.remove()

                    mPostOfficeLoadDbTask = PostOfficeLoadDbTask(this, mMainPageActivity!!.helper, mPostcode!!)
                    mPostOfficeLoadDbTask!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null as Void?)

                    if (mViewPeakHours != null) {
                        mViewPeakHours!!.visibility = View.GONE
                    }

                    if (mViewPostOffice != null) {
                        mViewPostOffice!!.scrollTo(0, 0)
                    }

                    if (mButtonLocate != null) mButtonLocate!!.hide()

                } else {
                    // List mode: the office and package are cleared, the pager count drops to 0,
                    // the detail is hidden and cluster markers are drawn. The locate button is
                    // shown and the back button is hidden.
                    mCurrentPostOffice = null
                    mStoredPackage = null
                    if (mServicePageAdapter != null) mServicePageAdapter!!.notifyDataSetChanged()

                    if (mViewPostOffice != null) {
                        mViewPostOffice!!.visibility = View.INVISIBLE
                    }
                    if (mProgressBar != null) mProgressBar!!.visibility = View.GONE
                    if (mViewPeakHours != null) mViewPeakHours!!.visibility = View.GONE
                    updatePostOfficeDetail()
                    updateFavouriteButtons()
                    updateMarkerList()
                    prepareSlidingPanels()
                    if (mButtonLocate != null) mButtonLocate!!.show()
                    if (mButtonBack != null) mButtonBack!!.visibility = View.GONE
                }

                //invalidate options menu
                if (mMainPageActivity != null) {
                    mMainPageActivity!!.invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * A new bundle is applied now only while the UI is active. Otherwise onActivityCreated applies
     * it through setBundleInternal. The scroll is posted so it runs after the new layout.
     */
    override fun setBundle(bundle: Bundle?) {
        super.setBundle(bundle)
        if (isFragmentUIActive) {
            setBundleInternal()
            mViewPostOffice?.post { mViewPostOffice?.scrollTo(0, 0) }
        }
    }

    /**
     * Inflates the data-bound layout, attaches the view model, looks up all views and asks for the
     * map asynchronously. The map callback can come before or after the office loads, and both
     * paths call showOfficeLocation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_office_detail, container, false)

        // Lets the data-bound views observe the view model's LiveData with this fragment's
        // lifecycle.
        mBinding?.lifecycleOwner = this

        mViewModel = KoinJavaUtils.getViewModel(
            PostOfficeDetailFragmentViewModel::class.java,
            this
        )
        mBinding?.viewModel = mViewModel

        val view = mBinding?.root

        mProgressBar = view?.findViewById(R.id.progress_bar)
        mViewPostOffice = view?.findViewById(R.id.view_post_office)
        mViewAddressPanel = view?.findViewById(R.id.linear_address_panel)
        mButtonAddress = view?.findViewById(R.id.button_address)
        mBottomSheetDetail = view?.findViewById(R.id.bottom_sheet_detail)
        mButtonBack = view?.findViewById(R.id.button_back)
        mButtonFavourite = view?.findViewById(R.id.button_favourite)
        mButtonLocate = view?.findViewById(R.id.button_locate)
        mViewContent = view?.findViewById(R.id.view_content)
        mViewDetail = view?.findViewById(R.id.view_detail)
        mViewDetailBackground = view?.findViewById(R.id.view_detail_background)
        mViewStoredPackage = view?.findViewById(R.id.view_stored_package)
        mButtonClearStoredPackage = view?.findViewById(R.id.button_clear_stored_package)
        mTextViewName = view?.findViewById(R.id.text_view_name)
        mTextViewOpen = view?.findViewById(R.id.text_view_open)
        mCircleViewOpen = view?.findViewById<CircleView>(R.id.circle_view_open)?.apply {
            this.isFilled = true
        }
        mTextViewPhone = view?.findViewById(R.id.text_view_phone)
        mButtonPhone = view?.findViewById(R.id.button_phone)
        mViewFrameHours = view?.findViewById(R.id.view_frame_hours)
        mViewFrameHoursInner = view?.findViewById(R.id.view_hours_inner)
        mViewMonday = view?.findViewById(R.id.view_monday)
        mViewTuesday = view?.findViewById(R.id.view_tuesday)
        mViewWednesday = view?.findViewById(R.id.view_wednesday)
        mViewThursday = view?.findViewById(R.id.view_thursday)
        mViewFriday = view?.findViewById(R.id.view_friday)
        mViewSaturday = view?.findViewById(R.id.view_saturday)
        mViewSunday = view?.findViewById(R.id.view_sunday)
        mViewPeakHours = view?.findViewById(R.id.view_peak_hours)
        mRecyclerViewPeakHours = view?.findViewById(R.id.recycler_view_peak_hours)
        mSpinnerDay = view?.findViewById(R.id.spinner_day)
        mTextViewMonday = view?.findViewById(R.id.text_view_hours_monday)
        mTextViewTuesday = view?.findViewById(R.id.text_view_hours_tuesday)
        mTextViewWednesday = view?.findViewById(R.id.text_view_hours_wednesday)
        mTextViewThursday = view?.findViewById(R.id.text_view_hours_thursday)
        mTextViewFriday = view?.findViewById(R.id.text_view_hours_friday)
        mTextViewSaturday = view?.findViewById(R.id.text_view_hours_saturday)
        mTextViewSunday = view?.findViewById(R.id.text_view_hours_sunday)
        mButtonNavigate = view?.findViewById(R.id.button_navigate)
        mTextViewDistance = view?.findViewById(R.id.text_view_distance)
        mViewPager = view?.findViewById(R.id.view_pager)
        mTabLayout = view?.findViewById(R.id.tab_layout)
        mTabLayout!!.setupWithViewPager(mViewPager)

        mViewPostOffice?.post { mViewPostOffice?.scrollTo(0, 0) }

        val mapFragment = childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        // Only phones use the options menu for favourites. Tablets use the favourite image button.
        setHasOptionsMenu(!mIsTablet)

        (activity as BaseActivity?)!!.logScreenCustom(FIREBASE_TAG)

        return view!!
    }

    /**
     * mMainPageActivity must be set first, because the prepare steps and the tasks use its helper
     * and location. The progress bar stays until the load callback. setBundleInternal runs last,
     * after the pager and spinner adapters exist, since the load callback uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMainPageActivity = activity as MainPageActivity
        mMainPageActivity!!.addLocationListener(this)

        mProgressBar!!.visibility = View.VISIBLE
        mViewPostOffice!!.visibility = View.INVISIBLE

        if (!mIsTablet) {
            mToolbar.setNavigationIcon(R.drawable.icon_back)
            mToolbar.setNavigationOnClickListener {
                if (mMainPageActivity != null) {
                    mMainPageActivity!!.onBackPressed()
                }
            }
            mToolbar.setTitleTextColor(resources.getColor(R.color.colorAccent))
            mToolbar.title = getString(R.string.action_post_office_detail_title)
            mActionBar.setDisplayUseLogoEnabled(false)
        }

        prepareSlidingPanels()
        prepareHourPanel()
        prepareButtons()
        prepareServicesPager()
        prepareAddressPanel()
        prepareEvaluation()
        preparePeakHours()

        // Loads customer cards in parallel with the office load, for the rating dialog.
        mCustomerCardListDbTask = CustomerCardListDbTask(this, mMainPageActivity!!.helper, false)
        mCustomerCardListDbTask!!.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            TaskParamModel(context)
        )

        setBundleInternal()
    }

    /**
     * Stops location updates before dropping the activity reference, so onLocationChanged does not
     * run after detach.
     */
    override fun onDetach() {
        mMainPageActivity!!.removeLocationListener(this)
        mMainPageActivity = null
        mCurrentPostOffice = null
        mMarkerLocation = null
        super.onDetach()
    }

    /**
     * Keeps the favourite menu items for updateFavouriteButtons. Both items are inflated, and
     * updateFavouriteButtons shows at most one of them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!mIsTablet) {
            inflater.inflate(R.menu.post_office_detail_menu, menu)
            mMenuItemFavouriteAdd = menu.findItem(R.id.menu_item_add_favourite)
            mMenuItemFavouriteRemove = menu.findItem(R.id.menu_item_remove_favourite)
        }
    }

    /**
     * Runs after every invalidateOptionsMenu, so the add/remove items follow the current favourite
     * flag.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        updateFavouriteButtons()
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The add and remove items start the same favourite task with a fixed flag. Without an office
     * both fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mCurrentPostOffice != null) {
            val id = item.itemId
            if (id == R.id.menu_item_add_favourite) {
                //add post office to favourites
                mPostOfficeFavouriteDbTask = PostOfficeFavouriteDbTask(
                    this,
                    mMainPageActivity!!.helper,
                    mCurrentPostOffice,
                    true
                )
                mPostOfficeFavouriteDbTask!!.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    TaskParamModel(context)
                )
                return true
            } else if (id == R.id.menu_item_remove_favourite) {
                //remove post office from favourites
                mPostOfficeFavouriteDbTask = PostOfficeFavouriteDbTask(
                    this,
                    mMainPageActivity!!.helper,
                    mCurrentPostOffice,
                    false
                )
                mPostOfficeFavouriteDbTask!!.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    TaskParamModel(context)
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the pager adapter and removes click, page and spinner listeners from the views held
     * in fields.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (mServicePageAdapter != null) {
            mServicePageAdapter!!.destroy()
        }
        mServicePageAdapter = null

        mViewAddressPanel?.setOnClickListener(null)
        mButtonPhone?.setOnClickListener(null)

        if (mIsTablet) {
            mButtonFavourite?.setOnClickListener(null)
            mButtonLocate?.setOnClickListener(null)
            mButtonBack?.setOnClickListener(null)
            mClusterManager?.setOnClusterItemInfoWindowClickListener(null)
        }

        mButtonClearStoredPackage?.setOnClickListener(null)
        mViewStoredPackage?.setOnClickListener(null)
        mButtonNavigate?.setOnClickListener(null)

        mViewPager?.removeOnPageChangeListener(mPageChangeListener)
        mViewPager?.adapter = null
        mViewPager?.removeAllViews()
        mSpinnerDay?.onItemSelectedListener = null
    }

    /**
     * Sizes the WrapContentViewPager to the page view whose tag equals the position, and then
     * measures the bottom-sheet background again. This runs on every scroll frame as well as on
     * selection.
     */
    var mPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val currentView = mViewPager!!.findViewWithTag<View>(position)
            mViewPager!!.setCurrentPage(currentView)
            updateSlidingHeight()
        }

        override fun onPageSelected(position: Int) {
            val currentView = mViewPager!!.findViewWithTag<View>(position)
            mViewPager?.setCurrentPage(currentView)

            updateSlidingHeight()
        }

        override fun onPageScrollStateChanged(state: Int) {
            //do nothing
        }
    }

    /**
     * Builds the parameter, service and other tabs for the current office. POSITION_NONE and the
     * null saveState make every notifyDataSetChanged rebuild each page from mCurrentPostOffice,
     * with no saved page state.
     */
    private inner class PostOfficeServicePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var servicePageList: MutableList<ServicePage>? = ArrayList()

        init {
            servicePageList!!.add(ServicePage(FRAGMENT_PARAMETERS, getString(R.string.post_office_panel_parameter)))
            servicePageList?.add(ServicePage(FRAGMENT_SERVICES, getString(R.string.post_office_panel_service)))
            servicePageList?.add(ServicePage(FRAGMENT_OTHER, getString(R.string.post_office_panel_other)))
        }

        /**
         * Rebuilds the page list for the current office. The service tab is always kept, and the
         * parameter and other tabs are dropped when their fragment reports no content. For
         * example, an office with no parameters gets tabs [services, other].
         */
        fun updatePanels() {
            val isParametersEmpty = PostOfficeParameterFragment.isEmpty(mCurrentPostOffice)
            val isOtherEmpty = PostOfficeOtherFragment.isEmpty(mCurrentPostOffice)
            servicePageList = ArrayList()
            if (!isParametersEmpty) {
                servicePageList!!.add(ServicePage(FRAGMENT_PARAMETERS, getString(R.string.post_office_panel_parameter)))
            }
            servicePageList?.add(ServicePage(FRAGMENT_SERVICES, getString(R.string.post_office_panel_service)))
            if (!isOtherEmpty) {
                servicePageList?.add(ServicePage(FRAGMENT_OTHER, getString(R.string.post_office_panel_other)))
            }
            // Removes the old page views before notifying, so pages built for the previous office
            // are not reused.
            mViewPager!!.removeAllViews()
            notifyDataSetChanged()
        }

        /**
         * Each page gets the whole office and its position. The position is the tag the page
         * change listener looks for.
         */
        override fun getItem(position: Int): Fragment {
            val fragmentType = servicePageList!![position].fragmentType
            var fragment: Fragment? = null
            when (fragmentType) {
                FRAGMENT_PARAMETERS -> fragment = PostOfficeParameterFragment()
                FRAGMENT_SERVICES -> fragment = PostOfficeServiceFragment()
                FRAGMENT_OTHER -> fragment = PostOfficeOtherFragment()
            }
            if (fragment != null) {
                val args = Bundle()
                args.putSerializable(EXTRA_POST_OFFICE_CODE, mCurrentPostOffice)
                args.putInt(EXTRA_PAGE_TAG, position)
                fragment.setArguments(args)
            }
            return fragment!!
        }

        /**
         * No pages while no office is loaded, so the tab layout is empty in list mode.
         */
        override fun getCount(): Int {
            return when (mCurrentPostOffice) {
                null -> 0
                else -> servicePageList!!.size
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return servicePageList!![position].title
        }

        override fun saveState(): Parcelable? {
            //Disable saving state :)
            return null
        }

        /**
         * Empties the list and notifies before dropping it, so the pager sees zero pages. Any
         * later call that dereferences the list will fail.
         */
        fun destroy() {
            servicePageList!!.clear()
            notifyDataSetChanged()
            servicePageList = null
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        private inner class ServicePage(var fragmentType: Int, var title: String)
    }
}
