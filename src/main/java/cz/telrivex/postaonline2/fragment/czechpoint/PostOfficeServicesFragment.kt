/*
 * Shows post offices as clustered markers on a Google map and as a searchable list. On phones the
 * list sits in a bottom sheet; on tablets it sits beside the map. Two background database tasks
 * feed the screen: the list task returns a cursor for the adapter, and the marker task returns
 * marker objects for the cluster manager or, on tablets, for an external marker listener. Tasks
 * are started in onActivityCreated, in onMapReady, on each query text change and on a local
 * broadcast. Each task reports back through its ResultDelegate callback. The host MainPageActivity
 * supplies the database helper and the location, and mCurrentFilter holds the search text used by
 * every query.
 */
package cz.telrivex.postaonline2.fragment.czechpoint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.j256.ormlite.stmt.PreparedQuery

import com.google.maps.android.clustering.ClusterManager
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.MainPageActivity
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity
import cz.telrivex.postaonline2.adapter.PostOfficeListCursorAdapter
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity
import cz.telrivex.postaonline2.database.tasks.PostOfficeListDbTask
import cz.telrivex.postaonline2.database.tasks.PostOfficeMarkerDbTask
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment
import cz.telrivex.postaonline2.fragment.common.BaseBottomSheetCallback
import cz.telrivex.postaonline2.fragment.common.PostOfficeListMapHelper
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice
import cz.telrivex.postaonline2.interfaces.IMarkerMapListener
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.model.PostOfficeFilter
import cz.telrivex.postaonline2.model.PostOfficeMarker
import cz.telrivex.postaonline2.utils.navigateToCzechPointFragment
import cz.telrivex.postaonline2.utils.StringUtils
import cz.telrivex.postaonline2.utils.ViewWorkUtils
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.util.ArrayList

import timber.log.Timber

/**
 * The fragment is its own result delegate for both database tasks, as well as its list-selection
 * listener, query-text listener, map-ready callback and location listener, so all of these
 * callbacks arrive on this instance.
 */
class PostOfficeServicesFragment : BaseMainPageFragment(), PostOfficeListDbTask.ResultDelegate, PostOfficeListCursorAdapter.PostOfficeSelectedListener,
    SearchView.OnQueryTextListener, OnMapReadyCallback, LocationListener, PostOfficeMarkerDbTask.ResultDelegate {

    private var mRecyclerView: RecyclerView? = null
    private var mBottomSheetList: View? = null
    private var mViewProgress: View? = null
    private var mViewEmpty: View? = null
    private var mViewTabletContent: View? = null
    private var mGoogleMapFragmentContainer: View? = null
    private var mButtonShowList: View? = null
    private var mButtonLocate: FloatingActionButton? = null

    private var mBottomSheetBehaviorList: BottomSheetBehavior<*>? = null
    /**
     * Created in onActivityCreated only when still null. The search box then sets or clears its
     * text filter, and many later accesses use !! on the assumption that it already exists.
     */
    private var mCurrentFilter: PostOfficeFilter? = null
    /**
     * Updated from the activity in onActivityCreated and showLocation, and from onLocationChanged.
     * It stays null when no fix is known, and it is passed as-is to the list task and the adapter.
     */
    private var mCurrentLocation: Location? = null

    private var mGoogleMap: GoogleMap? = null
    /**
     * Exists only after onMapReady, which is why updateMarkerList reaches it through safe calls.
     */
    private var mClusterManager: ClusterManager<PostOfficeMarker>? = null
    private var mUpdateReceiver: PostOfficeUpdateReceiver? = null

    /**
     * The list task that currently owns the list. A query change cancels it before replacing it,
     * and a non-cancelled result sets it back to null.
     */
    private var mPostOfficeListDbTask: PostOfficeListDbTask? = null
    private var mAdapter: PostOfficeListCursorAdapter? = null

    /**
     * The single marker for the user's position. GoogleMap.clear removes it from the map, so the
     * field is reset to null after a clear and updateMarkerLocation adds a fresh one.
     */
    private var mMarkerLocation: Marker? = null
    private var mSearchView: SearchView? = null
    private var mMainPageActivity: MainPageActivity? = null

    private var mMarkerMapListener: IMarkerMapListener? = null
    /**
     * Latest marker result waiting to be applied. On phones it is set to null once added to the
     * clusters. A result that arrives before the map is ready waits here until onMapReady calls
     * updateMarkerList.
     */
    private var mPostOfficeMarkerList: ArrayList<PostOfficeMarker>? = null
    private var mPostOfficeMarkerDbTask: PostOfficeMarkerDbTask? = null

    init {
        mAnalyticsName = "TicketsFragment"
    }

    /**
     * The adapter takes this fragment as its selection listener. It must exist before any list
     * result or location update, since those are forwarded to it.
     */
    private fun prepareRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.setHasFixedSize(true)
        val dividerItemDecoration = DividerItemDecoration(mRecyclerView?.context, layoutManager.orientation)
        mRecyclerView?.addItemDecoration(dividerItemDecoration)
        mAdapter = PostOfficeListCursorAdapter(this, false, false)
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * Picks one of three states. While loading, only the progress view shows and the list is
     * INVISIBLE, so it keeps its layout space. For example, (false, true) leaves the list
     * invisible, the empty view visible and the progress GONE. (false, false) shows only the list.
     */
    private fun showProgress(show: Boolean, isEmpty: Boolean) {
        mRecyclerView!!.visibility = if (!show && !isEmpty) View.VISIBLE else View.INVISIBLE
        mViewEmpty?.visibility = if (!show && isEmpty) View.VISIBLE else View.GONE
        mViewProgress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the keyboard and navigates by postcode. Latitude and longitude are read with !!, so a
     * PostOffice without coordinates throws here.
     */
    override fun onPostOfficeSelected(postOffice: PostOffice) {
        ViewWorkUtils.hideKeyboard(context, view)

        val newFragmentData = Bundle()
        newFragmentData.putString("PostOfficeCode", postOffice.postcode)
        newFragmentData.putString("PostOfficeName", postOffice.name)
        newFragmentData.putParcelable(
            "PostOfficeLocation",
            LatLng(postOffice.latitude!!, postOffice.longitude!!)
        )

        navigateToCzechPointFragment(postOffice.postcode, false)
    }

    override fun onPostOfficeNavigation(postOffice: PostOffice) {
        //not needed
    }

    /**
     * On tablets, the list height is set once to the height of the tablet content view after the
     * first layout pass. The listener then removes itself so it never runs again. On phones, the
     * sheet is hideable, uses the automatic peek height and starts collapsed.
     */
    private fun prepareSlidingPanels() {
        if (mIsTablet) {
            mRecyclerView!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutParams = mRecyclerView?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = mViewTabletContent!!.height
                    }

                    mRecyclerView?.layoutParams = layoutParams
                    mRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            mBottomSheetBehaviorList = BottomSheetBehavior.from(mBottomSheetList!!)
            mBottomSheetBehaviorList!!.isHideable = true
            mBottomSheetBehaviorList!!.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            mBottomSheetBehaviorList!!.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehaviorList!!.addBottomSheetCallback(object : BaseBottomSheetCallback() {
                // Map padding is recomputed on every slide so the map's visible area follows the
                // sheet's edge.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    setMapPadding()
                }
            })

            // Brings the sheet back to its collapsed peek, for example after it was hidden.
            mButtonShowList?.setOnClickListener {
                mBottomSheetBehaviorList?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Called on every sheet slide and once in onMapReady. The map argument is still null before
     * the map is ready.
     */
    private fun setMapPadding() {
        PostOfficeListMapHelper.setMapPadding(mGoogleMap, mGoogleMapFragmentContainer, mBottomSheetList)
    }

    /**
     * Only phones wire the locate button, and mButtonLocate!! then requires that view to exist in
     * the layout.
     */
    private fun prepareButtons() {
        if (!mIsTablet) mButtonLocate!!.setOnClickListener { showLocation() }
    }

    private fun prepareUpdateService() {
        mUpdateReceiver = PostOfficeUpdateReceiver()
    }

    /**
     * Reloads both the list and the markers with the current filter and location. It is registered
     * in onResume and unregistered in onPause, so it only acts while the fragment is resumed. It
     * does nothing once onDetach has set the activity to null.
     */
    inner class PostOfficeUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mMainPageActivity == null) {
                return
            }

            showProgress(true, true)
            mPostOfficeListDbTask =
                PostOfficeListDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter, mCurrentLocation, 0)
            if (mPostOfficeListDbTask != null) {
                mPostOfficeListDbTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(this@PostOfficeServicesFragment.context))
            }

            mPostOfficeMarkerDbTask =
                PostOfficeMarkerDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter)
            if (mPostOfficeMarkerDbTask != null) {
                mPostOfficeMarkerDbTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(this@PostOfficeServicesFragment.context))
            }
        }
    }

    /**
     * Makes the cluster manager handle camera-idle events, so clusters are recomputed after camera
     * moves, and info-window clicks. The order matters: the cluster manager must exist before
     * updateMarkerList adds items. The method then positions the camera, applies any pending
     * markers and starts the list load. It assumes the activity is already attached.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        mClusterManager = ClusterManager(context, mGoogleMap)
        mClusterManager!!.setAnimation(false)
        mClusterManager!!.renderer = ClusterRendererPostOffice(requireContext(), mGoogleMap!!, mClusterManager!!)

        mClusterManager!!.setOnClusterItemInfoWindowClickListener { marker ->
            Timber.d(marker.title)
            // Posting runs the navigation on the UI thread after the click callback has returned.
            mRecyclerView?.post {
                navigateToCzechPointFragment(marker.postcode, false)
            }
        }

        mGoogleMap!!.setOnCameraIdleListener(mClusterManager)
        mGoogleMap!!.setOnInfoWindowClickListener(mClusterManager)
        setMapPadding()

        showLocation()
        updateMarkerList()

        mPostOfficeListDbTask =
            PostOfficeListDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter, mCurrentLocation, 0)
        mPostOfficeListDbTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
    }

    /**
     * Does nothing without both a location and a map. The first call adds the marker; later calls
     * only move it.
     */
    private fun updateMarkerLocation() {
        if (mCurrentLocation != null && mGoogleMap != null) {
            if (mMarkerLocation == null) {
                mMarkerLocation = mGoogleMap!!.addMarker(MarkerOptions().position(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
                    .title(getString(R.string.post_office_location_title)))
            } else {
                mMarkerLocation!!.position = LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
            }
        }
    }

    /**
     * With a fix, the camera zooms to level 14 on it; without one, it shows the whole country at
     * zoom 6. In both cases the adapter receives the location, possibly null.
     */
    private fun showLocation() {
        if (mGoogleMap == null) {
            return
        }

        mCurrentLocation = mMainPageActivity?.currentLocation
        if (mCurrentLocation != null) {
            Timber.d("current location: %s", mCurrentLocation.toString())
            mGoogleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude),
                    14f
                )
            )
            updateMarkerLocation()
        } else {
            // Centre of the Czech Republic
            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(49.849012, 15.562145), 6f))
        }

        mAdapter?.setCurrentLocation(mCurrentLocation)
    }

    /**
     * On tablets the list goes to the external listener and is kept, so a later call can resend
     * it. On phones the map is cleared, which also drops the location marker. The marker field is
     * therefore reset and the marker re-added. Setting the list to null stops a later call without
     * new data from clearing the map again.
     */
    private fun updateMarkerList() {
        if (mIsTablet) {
            if (mPostOfficeMarkerList != null && mMarkerMapListener != null) mMarkerMapListener!!.onMarkerListChanged(mPostOfficeMarkerList!!)
        } else {
            if (mGoogleMap != null && mPostOfficeMarkerList != null) {
                mGoogleMap!!.clear()
                mClusterManager?.clearItems()
                mClusterManager?.addItems(mPostOfficeMarkerList)
                mClusterManager?.cluster()

                mPostOfficeMarkerList = null
                mMarkerLocation = null
                updateMarkerLocation()
            }
        }
    }

    /**
     * Returning on CANCELED before clearing the field keeps the newer task stored there. When
     * processDbResult reports a failure, the empty view is shown. On success the cursor is swapped
     * in; a cursor with 0 rows gives showProgress(false, true), which shows the empty view.
     */
    override fun onPostOfficeLoadDbTaskFinished(
        loadStatus: LoadStatus,
        filter: PostOfficeFilter,
        cursor: Cursor?,
        preparedQuery: PreparedQuery<PostOfficeEntity>?,
        extra: Int
    ) {
        // A cancelled task was replaced by a newer one, whose result is still to come.
        if (loadStatus == LoadStatus.CANCELED) return

        mPostOfficeListDbTask = null

        if (!isFragmentUIActive) return

        if (BaseMainPageFragment.processDbResult(loadStatus, context)) {
            showProgress(show = false, isEmpty = true)
            return
        }

        if (loadStatus == LoadStatus.SUCCESS) {
            mAdapter?.changeCursor(cursor, preparedQuery)
            showProgress(show = false, isEmpty = cursor!!.count == 0)
        }
    }

    /**
     * Clears the task field, then stores the markers and applies them. On phones they wait in
     * mPostOfficeMarkerList if the map is not ready yet.
     */
    override fun onPostOfficeMarkerDbTaskFinished(loadStatus: LoadStatus, markerList: List<PostOfficeMarker>) {
        mPostOfficeMarkerDbTask = null

        if (!isFragmentUIActive) return

        if (BaseMainPageFragment.processDbResult(loadStatus, context)) {
            return
        }

        if (loadStatus == LoadStatus.SUCCESS) {
            mPostOfficeMarkerList = markerList as ArrayList<PostOfficeMarker>
            updateMarkerList()
        }
    }

    /**
     * Moves only the position marker and informs the adapter; the camera stays where the user put
     * it.
     */
    override fun onLocationChanged(location: Location) {
        mCurrentLocation = location
        updateMarkerLocation()
        mAdapter?.setCurrentLocation(mCurrentLocation)
    }

    /**
     * A blank or whitespace-only query sets the text filter to null, which removes it. The running
     * list task is cancelled with false, so it is not interrupted, and its later CANCELED result
     * is ignored by onPostOfficeLoadDbTaskFinished. New list and marker tasks then start with the
     * updated filter. Returning true marks the change as handled.
     */
    override fun onQueryTextChange(query: String): Boolean {
        if (StringUtils.isNullOrWhiteSpace(query)) {
            mCurrentFilter!!.textFilter = null
        } else {
            mCurrentFilter!!.textFilter = query
        }

        showProgress(show = true, isEmpty = true)
        mPostOfficeListDbTask?.cancel(false)
        mPostOfficeListDbTask =
            PostOfficeListDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter, mCurrentLocation, 0)
        mPostOfficeListDbTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))

        mPostOfficeMarkerDbTask =
            PostOfficeMarkerDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter)
        mPostOfficeMarkerDbTask?.execute(TaskParamModel(context))

        return true
    }

    /**
     * Filtering already happened on each text change, so submit only hides the keyboard. Returning
     * false leaves the SearchView's default submit handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        ViewWorkUtils.hideKeyboard(context, mRecyclerView)
        return false
    }

    /**
     * If mBundle carries PostOfficeCode, that postcode is marked as selected in the adapter, and a
     * bundle without the key changes nothing. With no bundle on a tablet, the selection is cleared
     * and the detail queue is replaced using a null postcode.
     */
    private fun setBundleInternal() {
        if (mBundle != null) {
            if (mBundle!!.containsKey("PostOfficeCode")) {
                val selectedPostcode = mBundle!!.getString("PostOfficeCode", null)
                if (mAdapter != null) {
                    mAdapter!!.setSelectedPostcode(selectedPostcode)
                }
            }
        } else {
            if (mIsTablet) {
                mAdapter?.setSelectedPostcode(null)
                val newFragmentData = Bundle()
                newFragmentData.putString("PostOfficeCode", null)
                mMainPageActivity?.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, newFragmentData, BaseBottomBarActivity.QUEUE_ACTION_REPLACE)
            }
        }
    }

    /**
     * Receives marker lists only on the tablet path of updateMarkerList. Passing null stops
     * delivery, and onDestroy clears it as well.
     */
    fun setMarkerMapListener(listener: IMarkerMapListener?) {
        mMarkerMapListener = listener
    }

    /**
     * Views that exist only in the tablet layout or only in the phone layout come back null from
     * findViewById when absent. The map is a child fragment, and getMapAsync calls onMapReady
     * later. setHasOptionsMenu is what makes onCreateOptionsMenu run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tickets, container, false)

        mViewTabletContent = view.findViewById(R.id.view_content)
        mRecyclerView = view.findViewById(R.id.recycler_view_post_office)
        mViewProgress = view.findViewById(R.id.progress_bar)
        mViewEmpty = view.findViewById(R.id.view_empty)
        mBottomSheetList = view.findViewById(R.id.bottom_sheet_list)
        mButtonShowList = view.findViewById(R.id.button_show_list)
        mButtonLocate = view.findViewById(R.id.button_locate)
        mGoogleMapFragmentContainer = view.findViewById(R.id.google_map_fragment_container)

        val mapsFragment = childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment?
        mapsFragment?.getMapAsync(this)

        setHasOptionsMenu(true)

        return view
    }

    /**
     * The order matters. The activity and location come first because the tasks need the helper.
     * The prepare steps need the views from onCreateView. Progress stays visible until the first
     * result arrives. An existing filter is kept, so the search text survives a rebuilt view. On
     * tablets the list load starts here, while phones start it in onMapReady. The marker load
     * always starts here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mMainPageActivity = activity as MainPageActivity?
        mMainPageActivity?.addLocationListener(this)
        mCurrentLocation = mMainPageActivity?.currentLocation

        if (mCurrentFilter == null) {
            mCurrentFilter = PostOfficeFilter(false)
            mCurrentFilter!!.isCallServiceOnline = true
        }

        mToolbar.setTitleTextColor(resources.getColor(R.color.colorAccent))
        mToolbar.title = getString(R.string.action_post_office_services_title)
        mActionBar.setDisplayUseLogoEnabled(false)

        prepareRecyclerView()
        prepareSlidingPanels()
        prepareButtons()
        prepareUpdateService()

        showProgress(show = true, isEmpty = true)

        if (mIsTablet) {
            mPostOfficeListDbTask =
                PostOfficeListDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter, mCurrentLocation, 0)
            mPostOfficeListDbTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(context))
        }

        mPostOfficeMarkerDbTask =
            PostOfficeMarkerDbTask(this@PostOfficeServicesFragment, mMainPageActivity!!.helper, mCurrentFilter)
        mPostOfficeMarkerDbTask?.execute(TaskParamModel(context))
    }

    /**
     * Paired with onPause, so the receiver is registered exactly while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mUpdateReceiver!!, IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateReceiver!!)
    }

    /**
     * Stops location updates before releasing the activity; this assumes onActivityCreated has
     * already set the activity.
     */
    override fun onDetach() {
        mMainPageActivity!!.removeLocationListener(this)
        mMainPageActivity = null
        mMarkerLocation = null
        super.onDetach()
    }

    /**
     * Listeners are removed from the previous SearchView before it is replaced, since the menu can
     * be rebuilt. On phones, opening the search expands the sheet and closing it collapses the
     * sheet. Returning false lets the SearchView close normally. An existing text filter is put
     * back without submitting, and the view is opened.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.address_search_menu, menu)
        mSearchView?.setOnQueryTextListener(null)
        mSearchView?.setOnSearchClickListener(null)
        mSearchView?.setOnCloseListener(null)

        val searchItem = menu.findItem(R.id.action_search)
        mSearchView = searchItem.actionView as SearchView
        mSearchView!!.isFocusable = true
        mSearchView!!.setOnQueryTextListener(this)

        if (!mIsTablet) {
            mSearchView!!.setOnSearchClickListener { mBottomSheetBehaviorList!!.state = BottomSheetBehavior.STATE_EXPANDED }
            mSearchView!!.setOnCloseListener {
                mBottomSheetBehaviorList?.state = BottomSheetBehavior.STATE_COLLAPSED
                false
            }
        }

        if (!StringUtils.isNullOrWhiteSpace(mCurrentFilter!!.textFilter)) {
            mSearchView!!.setQuery(mCurrentFilter!!.textFilter, false)
            mSearchView!!.isIconified = false
        }
    }

    /**
     * Detaches the listeners that still point at this fragment, so the views, cluster manager and
     * SearchView no longer call back into it.
     */
    override fun onDestroy() {
        super.onDestroy()

        mButtonShowList?.setOnClickListener(null)
        mButtonLocate?.setOnClickListener(null)
        mClusterManager?.setOnClusterItemInfoWindowClickListener(null)

        mMarkerMapListener = null
        mSearchView?.setOnQueryTextListener(null)
        mSearchView?.setOnSearchClickListener(null)
        mSearchView?.setOnCloseListener(null)
    }

    companion object {

        private const val TAG = "TicketsFragment"
    }

}
