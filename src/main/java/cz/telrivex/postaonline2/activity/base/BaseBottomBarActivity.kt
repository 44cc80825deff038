/*
 * Runs all in-app navigation for an activity that has a bottom bar: a numeric screen id plus an
 * optional Bundle picks a fragment, which goes into a main container and, when the layout also has
 * a detail pane, often a paired fragment beside it. switchToFragment is the single entry point. It
 * first updates a history list according to the queue action, then hands off to a per-screen
 * switchToFragment* method. Those methods use getFragment* helpers to reuse or create the fragment
 * and displayFragment to commit it. States saved from outgoing list-style fragments, plus the
 * history, are kept across activity recreation through onSaveInstanceState and onCreate, and the
 * bottom bar highlight follows whatever fragment is in the main container.
 */
package cz.telrivex.postaonline2.activity.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.customview.BottomBarView
import cz.telrivex.postaonline2.fragment.about.AboutAppFragment
import cz.telrivex.postaonline2.fragment.ar.ArOverviewFragment
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment
import cz.telrivex.postaonline2.fragment.calculator.CalculatorFragment
import cz.telrivex.postaonline2.fragment.calculator.CalculatorMaintenanceFragment
import cz.telrivex.postaonline2.fragment.calculator.CalculatorResultFragment
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardDetailFragment
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardListFragment
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesDetailFragment
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesHelpInfoFragment
import cz.telrivex.postaonline2.fragment.czechpoint.CzechPointFragment
import cz.telrivex.postaonline2.fragment.czechpoint.CzechPointHowItWorksFragment
import cz.telrivex.postaonline2.fragment.czechpoint.PostOfficeServicesFragment
import cz.telrivex.postaonline2.fragment.deliveryinfo.DeliveryInfoFragment
import cz.telrivex.postaonline2.fragment.deliveryinfo.DeliveryInfoResultFragment
import cz.telrivex.postaonline2.fragment.findpostcode.FindPostcodeFragment
import cz.telrivex.postaonline2.fragment.findpostcode.FindPostcodeResultFragment
import cz.telrivex.postaonline2.fragment.helppage.HelpPageDetailFragment
import cz.telrivex.postaonline2.fragment.helppage.HelpPageListFragment
import cz.telrivex.postaonline2.fragment.mainpage.MainPageFragment
import cz.telrivex.postaonline2.fragment.packages.PackageBarcodeFragment
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragment
import cz.telrivex.postaonline2.fragment.packages.PackageEvaluationFragment
import cz.telrivex.postaonline2.fragment.packages.PackageListFragment
import cz.telrivex.postaonline2.fragment.packages.PackageQrCodeFragment
import cz.telrivex.postaonline2.fragment.packages.PackageTransferFragment
import cz.telrivex.postaonline2.fragment.pickup.PickupDetailFragment
import cz.telrivex.postaonline2.fragment.pickup.PickupUpdateFragment
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragment
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFavouriteFragment
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeListFragment
import cz.telrivex.postaonline2.fragment.settings.SettingsFragment
import cz.telrivex.postaonline2.fragment.settings.SettingsNotificationFragment
import cz.telrivex.postaonline2.fragment.settings.SettingsUnlockFragment
import cz.telrivex.postaonline2.fragment.settings.SettingsUnlockUpdateFragment
import cz.telrivex.postaonline2.fragment.tickets.TicketsDetailFragment
import cz.telrivex.postaonline2.fragment.tickets.TicketsFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsANZFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsDZDFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsZKVFragment
import cz.telrivex.postaonline2.model.FragmentQueueItem
import cz.telrivex.postaonline2.utils.logCustomEvent
import cz.telrivex.postaonline2.utils.visible

import timber.log.Timber

/**
 * Subclasses must call prepareBottomBar after their layout is inflated so the container and bar
 * references are found. They must also implement updateMenu, which selectButton posts after every
 * bottom bar navigation.
 */
abstract class BaseBottomBarActivity : BaseDbHelperActivity() {
    companion object {
        //Bottom Bar fragment identities
        const val FRAGMENT_MAIN = 0
        /**
         * Screen ids are grouped by tens per feature, such as 10..15 for packages and 30..32 for
         * post offices. The same ints are stored in the history queue and compared against the
         * "ListSource" bundle value, so changing a value changes saved history and bundles already
         * built by callers.
         */
        const val FRAGMENT_PACKAGE_LIST = 10
        const val FRAGMENT_PACKAGE_DETAIL = 11
        const val FRAGMENT_PACKAGE_TRANSFER = 12
        const val FRAGMENT_PACKAGE_EVALUATION = 13
        const val FRAGMENT_PACKAGE_BARCODE = 14
        const val FRAGMENT_PACKAGE_QR_CODE = 15
        const val FRAGMENT_PICKUP_UPDATE = 20
        const val FRAGMENT_PICKUP_DETAIL = 21
        const val FRAGMENT_POST_OFFICE_LIST = 30
        const val FRAGMENT_POST_OFFICE_FAVOURITE = 31
        const val FRAGMENT_POST_OFFICE_DETAIL = 32
        const val FRAGMENT_CUSTOMER_CARD_LIST = 40
        const val FRAGMENT_CUSTOMER_CARD_DETAIL = 41
        const val FRAGMENT_FIND_POSTCODE = 50
        const val FRAGMENT_FIND_POSTCODE_RESULT = 51
        const val FRAGMENT_QUEUE = 70
        const val FRAGMENT_QUEUE_DETAIL = 71
        const val FRAGMENT_SETTINGS = 80
        const val FRAGMENT_SETTINGS_NOTIFICATION = 81
        const val FRAGMENT_SETTINGS_UNLOCK = 82
        const val FRAGMENT_SETTINGS_UNLOCK_UPDATE = 83
        const val FRAGMENT_HELP_PAGE = 90
        const val FRAGMENT_HELP_PAGE_DETAIL = 91
        const val FRAGMENT_POST_OFFICE_SERVICES = 100
        const val FRAGMENT_CZECH_POINT = 101
        const val FRAGMENT_CZECH_POINT_HOW_IT_WORKS = 102
        const val FRAGMENT_CALCULATOR = 110
        const val FRAGMENT_CALCULATOR_RESULT = 111
        const val FRAGMENT_DELIVERY_INFO = 120
        const val FRAGMENT_DELIVERY_INFO_RESULT = 121
        const val FRAGMENT_SETTINGS_ANZ = 130
        const val FRAGMENT_SETTINGS_ZKV = 131
        const val FRAGMENT_SETTINGS_DZD = 132
        const val FRAGMENT_ABOUT_APP = 150
        const val FRAGMENT_CUSTOMS_FEES_DETAIL = 200
        const val FRAGMENT_CUSTOMS_FEES_HELP_INFO = 201
        const val FRAGMENT_AR_OVERVIEW = 300

        /**
         * While this is true, a request for FRAGMENT_CALCULATOR shows
         * CalculatorMaintenanceFragment in the main container and leaves the detail pane
         * untouched.
         */
        private const val IS_CALCULATOR_UNDER_MAINTENANCE = true

        /**
         * How switchToFragment edits the history before switching. BACK pops the top entry, RESET
         * empties the list, ADD pushes the screen being left (not the new one), and REPLACE leaves
         * the list as it is, so the new screen replaces the current one without a history entry.
         */
        const val QUEUE_ACTION_BACK = -1
        const val QUEUE_ACTION_RESET = 0
        const val QUEUE_ACTION_ADD = 1
        const val QUEUE_ACTION_REPLACE = 2

        /**
         * Bundle keys used only by onSaveInstanceState and onCreate; each pairs with the field of
         * the same name below.
         */
        private const val KEY_FRAGMENT_QUEUE = "FragmentQueueItems"
        private const val KEY_FRAGMENT_STATE_CALCULATOR = "mFragmentStateCalculator"
        private const val KEY_FRAGMENT_STATE_FIND_POST_CODE = "mFragmentStateFindPostCode"
        private const val KEY_FRAGMENT_STATE_TICKETS = "mFragmentStateTickets"
        private const val KEY_FRAGMENT_STATE_DELIVERY_INFO = "mFragmentStateDeliveryInfo"
        private const val KEY_FRAGMENT_STATE_POST_OFFICE_LIST = "mFragmentStatePostOfficeList"
        private const val KEY_FRAGMENT_STATE_POST_OFFICE_FAVOURITE = "mFragmentStatePostOfficeFavourite"
        private const val KEY_FRAGMENT_STATE_POST_OFFICE_DETAIL = "mFragmentStatePostOfficeDetail"
        private const val KEY_FRAGMENT_STATE_PACKAGE_LIST = "mFragmentStatePackageList"
    }

    /**
     * History stack of screens that were left with QUEUE_ACTION_ADD, with the newest at the end.
     * switchBack reads the last element and the revertFragmentQueue overloads trim it from the
     * end.
     */
    private var mFragmentQueue: ArrayList<FragmentQueueItem>? = ArrayList()
    /**
     * Captured by saveFragmentState when a CalculatorFragment is replaced, then applied to the
     * next new CalculatorFragment so its input survives leaving and returning; null until that
     * first replacement.
     */
    private var mFragmentStateCalculator: Fragment.SavedState? = null
    private var mFragmentStateFindPostCode: Fragment.SavedState? = null
    private var mFragmentStateTickets: Fragment.SavedState? = null
    private var mFragmentStateDeliveryInfo: Fragment.SavedState? = null
    private var mFragmentStatePostOfficeList: Fragment.SavedState? = null
    private var mFragmentStatePostOfficeFavourite: Fragment.SavedState? = null
    private var mFragmentStatePostOfficeDetail: Fragment.SavedState? = null
    private var mFragmentStatePackageList: Fragment.SavedState? = null
    /**
     * Id and bundle of the screen currently shown, as far as switchToFragment or
     * updateFragmentQueue last recorded. QUEUE_ACTION_ADD pushes this pair into the queue before
     * it is overwritten.
     */
    private var mLastFragment: Int = FRAGMENT_MAIN
    /**
     * Can be changed without navigating through updateFragmentQueue, so a later ADD pushes the
     * updated bundle.
     */
    private var mLastBundle: Bundle? = null
    /**
     * Null until prepareBottomBar runs or when the layout has no bottom_navigation view; every
     * bottom bar call is guarded by this.
     */
    private var mBottomBarView: BottomBarView? = null
    /**
     * selectButton does nothing while this is null, so prepareBottomBar must run before bottom bar
     * navigation works.
     */
    private var mViewContainer: View? = null
    /**
     * Non-null only when the layout has fragment_detail_container. Every switch method uses that
     * as its test for the two-pane layout, where lists go in the main container and details beside
     * them.
     */
    private var mViewDetailContainer: View? = null

    /**
     * Posted by selectButton to run after the bar has handled the click.
     */
    abstract fun updateMenu()

    /**
     * Picks the bottom bar button that matches the type of fragment now in the main container;
     * several list and detail types map to the same button.
     */
    protected open fun updateCurrentFragment() {
        val bottomBarView = mBottomBarView ?: return
        // Only the main container is inspected, so a fragment shown in the detail pane never
        // changes the highlight.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // For example, a PickupDetailFragment that sits in the main container in a single-pane
        // layout still highlights button_package, not button_store_to_post.
        when (currentFragment) {
            is MainPageFragment -> bottomBarView.selectButton(R.id.button_main)
            is PackageListFragment, is PackageDetailFragment, is PickupDetailFragment -> {
                bottomBarView.selectButton(R.id.button_package)
            }
            is PickupUpdateFragment -> {
                bottomBarView.selectButton(R.id.button_store_to_post)
            }
            is PostOfficeListFragment, is PostOfficeDetailFragment, is PostOfficeFavouriteFragment -> {
                bottomBarView.selectButton(R.id.button_office)
            }
            is CustomerCardListFragment -> {
                bottomBarView.selectButton(R.id.button_card)
            }
            is PostOfficeServicesFragment, is CzechPointFragment, is CzechPointHowItWorksFragment -> {
                bottomBarView.selectButton(R.id.button_post_office_services)
            }
            else -> bottomBarView.deselectButtons()
        }
    }


    /**
     * Must be called after the layout is set, because all lookups use findViewById. The detail
     * pane starts hidden, and the switch methods make it visible when they put something there.
     */
    fun prepareBottomBar() {
        //Find & Set bottom bar
        mBottomBarView = findViewById(R.id.bottom_navigation)

        //Find views
        mViewContainer = findViewById(R.id.fragment_container)
        // When this view is missing, the screen runs single-pane and every detail fragment is
        // placed in fragment_container instead.
        mViewDetailContainer = findViewById<View>(R.id.fragment_detail_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.GONE
        }

        //Set up bottom bar and stack manager
        if (mBottomBarView != null) {
            // Each call adds another listener, so calling this more than once makes
            // updateCurrentFragment run several times per back stack change.
            supportFragmentManager.addOnBackStackChangedListener {
                updateCurrentFragment()
            }
            // Posting delays the first highlight until the bar has been laid out and the first
            // fragment transaction has had a chance to run.
            mBottomBarView!!.post {
                updateCurrentFragment()
            }
        }

    }

    /**
     * Bottom bar entry point. It always resets history, so back navigation after a tab click
     * returns to the main page, and it passes the activity's intent extras as the bundle.
     */
    fun selectButton(fragment: Int, clicked: Boolean) {
        if (mViewContainer != null) {
            // Every tab switch sees the same intent extras, not just the first one after launch.
            switchToFragment(fragment, intent.extras, QUEUE_ACTION_RESET, clicked)
            if (mBottomBarView != null) {
                mBottomBarView!!.post {
                    updateMenu()
                }
            }
        }
    }

    /**
     * Result of the getFragment* helpers: the fragment to show and whether it was just created.
     * displayFragment commits only when isNew is true, so a reused fragment receives its new
     * bundle without being replaced.
     */
    inner class FragmentInfo<T> {
        var fragment: T
        var isNew: Boolean = false

        constructor(fragment: T, isNew: Boolean) {
            this.fragment = fragment
            this.isNew = isNew
        }
    }

    /**
     * Reuses the CalculatorFragment already in the given container, otherwise makes a new one
     * seeded with the last state saved from a replaced calculator.
     */
    private fun getFragmentCalculator(containerId: Int): FragmentInfo<CalculatorFragment> {
        val fragmentCalculator = supportFragmentManager.findFragmentById(containerId)
        // The is check alone already excludes null; the explicit null test repeats it. The same
        // pattern is used by every helper below.
        return if (fragmentCalculator != null && fragmentCalculator is CalculatorFragment) {
            FragmentInfo(fragmentCalculator, false)
        } else {
            val result = CalculatorFragment()
            // Applied before the fragment is attached, which is when Fragment.setInitialSavedState
            // must be called; the state was captured by saveFragmentState when the previous
            // instance left.
            result.setInitialSavedState(mFragmentStateCalculator)
            FragmentInfo(result, true)
        }
    }

    /**
     * No saved state is kept for this type, so each new instance starts fresh.
     */
    private fun getFragmentCalculatorMaintenance(containerId: Int): FragmentInfo<CalculatorMaintenanceFragment> {
        val fragmentCalculatorMaintenance = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentCalculatorMaintenance != null && fragmentCalculatorMaintenance is CalculatorMaintenanceFragment) {
            FragmentInfo(fragmentCalculatorMaintenance,
                    false)
        } else {
            val result = CalculatorMaintenanceFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentCalculatorResult(containerId: Int): FragmentInfo<CalculatorResultFragment> {
        val fragmentCalculatorResult = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentCalculatorResult != null && fragmentCalculatorResult is CalculatorResultFragment) {
            FragmentInfo(fragmentCalculatorResult, false)
        } else {
            val result = CalculatorResultFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * Like the calculator helper, seeded with mFragmentStateFindPostCode so text typed before
     * leaving comes back.
     */
    private fun getFragmentFindPostcode(containerId: Int): FragmentInfo<FindPostcodeFragment> {
        val fragmentFindPostcode = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentFindPostcode != null && fragmentFindPostcode is FindPostcodeFragment) {
            FragmentInfo(fragmentFindPostcode, false)
        } else {
            val result = FindPostcodeFragment()
            // The field stays null until a FindPostcodeFragment has been replaced at least once.
            result.setInitialSavedState(mFragmentStateFindPostCode)
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentFindPostcodeResult(containerId: Int): FragmentInfo<FindPostcodeResultFragment> {
        val fragmentFindPostcodeResult = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentFindPostcodeResult != null && fragmentFindPostcodeResult is FindPostcodeResultFragment) {
            FragmentInfo(fragmentFindPostcodeResult, false)
        } else {
            val result = FindPostcodeResultFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * Seeded with the tickets state that saveFragmentState captured, keeping this list's state
     * across switches.
     */
    private fun getFragmentTickets(containerId: Int): FragmentInfo<TicketsFragment> {
        val fragmentTickets = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentTickets != null && fragmentTickets is TicketsFragment) {
            FragmentInfo(fragmentTickets, false)
        } else {
            val result = TicketsFragment()
            result.setInitialSavedState(mFragmentStateTickets)
            FragmentInfo(result, true)
        }
    }

    /**
     * Returns the services fragment in the container or a new unseeded one; callers pass data to
     * it through arguments, not setBundle.
     */
    private fun getFragmentPostOfficeServices(containerId: Int): FragmentInfo<PostOfficeServicesFragment> {
        val fragmentPostOfficeServices = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPostOfficeServices != null && fragmentPostOfficeServices is PostOfficeServicesFragment) {
            FragmentInfo(fragmentPostOfficeServices, false)
        } else {
            val result = PostOfficeServicesFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * The containerId decides which pane is searched, so a detail already shown in the main
     * container is not reused when the detail pane is asked for.
     */
    private fun getFragmentTicketsDetail(containerId: Int): FragmentInfo<TicketsDetailFragment> {
        val fragmentTicketsDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentTicketsDetail != null && fragmentTicketsDetail is TicketsDetailFragment) {
            FragmentInfo(fragmentTicketsDetail, false)
        } else {
            val result = TicketsDetailFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentDeliveryInfo(containerId: Int): FragmentInfo<DeliveryInfoFragment> {
        val fragmentDeliveryInfo = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentDeliveryInfo != null && fragmentDeliveryInfo is DeliveryInfoFragment) {
            FragmentInfo(fragmentDeliveryInfo, false)
        } else {
            val result = DeliveryInfoFragment()
            result.setInitialSavedState(mFragmentStateDeliveryInfo)
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentDeliveryInfoResult(containerId: Int): FragmentInfo<DeliveryInfoResultFragment> {
        val fragmentDeliveryInfoResult = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentDeliveryInfoResult != null && fragmentDeliveryInfoResult is DeliveryInfoResultFragment) {
            FragmentInfo(fragmentDeliveryInfoResult, false)
        } else {
            val result = DeliveryInfoResultFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * The three verified contact settings helpers differ only by type; none seed saved state.
     */
    private fun getFragmentVerifiedContactSettingsANZ(containerId: Int): FragmentInfo<VerifiedContactSettingsANZFragment> {
        val fragmentVerifiedContactSettingsANZ = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentVerifiedContactSettingsANZ != null && fragmentVerifiedContactSettingsANZ is VerifiedContactSettingsANZFragment) {
            FragmentInfo(fragmentVerifiedContactSettingsANZ, false)
        } else {
            val result = VerifiedContactSettingsANZFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentVerifiedContactSettingsZKV(containerId: Int): FragmentInfo<VerifiedContactSettingsZKVFragment> {
        val fragmentVerifiedContactSettingsZKV = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentVerifiedContactSettingsZKV != null && fragmentVerifiedContactSettingsZKV is VerifiedContactSettingsZKVFragment) {
            FragmentInfo(fragmentVerifiedContactSettingsZKV, false)
        } else {
            val result = VerifiedContactSettingsZKVFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentVerifiedContactSettingsDZD(containerId: Int): FragmentInfo<VerifiedContactSettingsDZDFragment> {
        val fragmentVerifiedContactSettingsDZD = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentVerifiedContactSettingsDZD != null && fragmentVerifiedContactSettingsDZD is VerifiedContactSettingsDZDFragment) {
            FragmentInfo(fragmentVerifiedContactSettingsDZD, false)
        } else {
            val result = VerifiedContactSettingsDZDFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * Used both for the settings screen itself and as the left pane when a settings sub-screen
     * opens in two-pane mode.
     */
    private fun getFragmentSettings(containerId: Int): FragmentInfo<SettingsFragment> {
        val fragmentSettings = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentSettings != null && fragmentSettings is SettingsFragment) {
            FragmentInfo(fragmentSettings, false)
        } else {
            val result = SettingsFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentSettingsNotification(containerId: Int): FragmentInfo<SettingsNotificationFragment> {
        val fragmentSettingsNotification = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentSettingsNotification != null && fragmentSettingsNotification is SettingsNotificationFragment) {
            FragmentInfo(fragmentSettingsNotification, false)
        } else {
            val result = SettingsNotificationFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentSettingsUnlock(containerId: Int): FragmentInfo<SettingsUnlockFragment> {
        val fragmentSettingsUnlock = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentSettingsUnlock != null && fragmentSettingsUnlock is SettingsUnlockFragment) {
            FragmentInfo(fragmentSettingsUnlock, false)
        } else {
            val result = SettingsUnlockFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentSettingsUnlockUpdate(containerId: Int): FragmentInfo<SettingsUnlockUpdateFragment> {
        val fragmentSettingsUnlockUpdate = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentSettingsUnlockUpdate != null && fragmentSettingsUnlockUpdate is SettingsUnlockUpdateFragment) {
            FragmentInfo(fragmentSettingsUnlockUpdate, false)
        } else {
            val result = SettingsUnlockUpdateFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentHelpPageList(containerId: Int): FragmentInfo<HelpPageListFragment> {
        val fragmentHelpPage = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentHelpPage != null && fragmentHelpPage is HelpPageListFragment) {
            FragmentInfo(fragmentHelpPage, false)
        } else {
            val result = HelpPageListFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentHelpPageDetail(containerId: Int): FragmentInfo<HelpPageDetailFragment> {
        val fragmentHelpPageDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentHelpPageDetail != null && fragmentHelpPageDetail is HelpPageDetailFragment) {
            FragmentInfo(fragmentHelpPageDetail, false)
        } else {
            val result = HelpPageDetailFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * The main page keeps no saved state here, so a new instance relies only on its bundle.
     */
    private fun getFragmentMainPage(containerId: Int): FragmentInfo<MainPageFragment> {
        val fragmentMainPage = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentMainPage != null && fragmentMainPage is MainPageFragment) {
            FragmentInfo(fragmentMainPage, false)
        } else {
            val result = MainPageFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentCustomerCardList(containerId: Int): FragmentInfo<CustomerCardListFragment> {
        val fragmentCustomerCardList = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentCustomerCardList != null && fragmentCustomerCardList is CustomerCardListFragment) {
            FragmentInfo(fragmentCustomerCardList, false)
        } else {
            val result = CustomerCardListFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentCustomerCardDetail(containerId: Int): FragmentInfo<CustomerCardDetailFragment> {
        val fragmentCustomerCardDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentCustomerCardDetail != null && fragmentCustomerCardDetail is CustomerCardDetailFragment) {
            FragmentInfo(fragmentCustomerCardDetail, false)
        } else {
            val result = CustomerCardDetailFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * Seeded with the saved list state, the same as the favourite list and the post office detail
     * below.
     */
    private fun getFragmentPostOfficeList(containerId: Int): FragmentInfo<PostOfficeListFragment> {
        val fragmentPostOfficeList = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPostOfficeList != null && fragmentPostOfficeList is PostOfficeListFragment) {
            FragmentInfo(fragmentPostOfficeList, false)
        } else {
            val result = PostOfficeListFragment()
            result.setInitialSavedState(mFragmentStatePostOfficeList)
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPostOfficeFavourite(containerId: Int): FragmentInfo<PostOfficeFavouriteFragment> {
        val fragmentPostOfficeFavourite = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPostOfficeFavourite != null && fragmentPostOfficeFavourite is PostOfficeFavouriteFragment) {
            FragmentInfo(fragmentPostOfficeFavourite, false)
        } else {
            val result = PostOfficeFavouriteFragment()
            result.setInitialSavedState(mFragmentStatePostOfficeFavourite)
            FragmentInfo(result, true)
        }
    }

    /**
     * The saved detail state is shared by both panes: whichever container the outgoing detail
     * occupied, its state seeds the next new instance.
     */
    private fun getFragmentPostOfficeDetail(containerId: Int): FragmentInfo<PostOfficeDetailFragment> {
        val fragmentPostOfficeDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPostOfficeDetail != null && fragmentPostOfficeDetail is PostOfficeDetailFragment) {
            FragmentInfo(fragmentPostOfficeDetail, false)
        } else {
            val result = PostOfficeDetailFragment()
            result.setInitialSavedState(mFragmentStatePostOfficeDetail)
            FragmentInfo(result, true)
        }
    }

    /**
     * Same reuse-or-create rule written with a shorter local name.
     */
    private fun getFragmentCzechPoint(containerId: Int): FragmentInfo<CzechPointFragment> {
        val result = supportFragmentManager.findFragmentById(containerId)
        return if (result != null && result is CzechPointFragment) {
            FragmentInfo(result, false)
        } else {
            FragmentInfo(CzechPointFragment(), true)
        }
    }

    /**
     * Relies on the is check alone, which is false for null.
     */
    private fun getFragmentCzechPointHowItWorks(containerId: Int): FragmentInfo<CzechPointHowItWorksFragment> {
        val result = supportFragmentManager.findFragmentById(containerId)
        return if (result is CzechPointHowItWorksFragment) {
            FragmentInfo(result, false)
        } else {
            FragmentInfo(CzechPointHowItWorksFragment(), true)
        }
    }

    /**
     * Seeded with mFragmentStatePackageList, the only package screen whose state is kept.
     */
    private fun getFragmentPackageList(containerId: Int): FragmentInfo<PackageListFragment> {
        val fragmentPackageList = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageList != null && fragmentPackageList is PackageListFragment) {
            FragmentInfo(fragmentPackageList, false)
        } else {
            val result = PackageListFragment()
            result.setInitialSavedState(mFragmentStatePackageList)
            FragmentInfo(result, true)
        }
    }

    /**
     * Package detail keeps no saved state; in two-pane mode it is looked up in the detail
     * container.
     */
    private fun getFragmentPackageDetail(containerId: Int): FragmentInfo<PackageDetailFragment> {
        val fragmentPackageDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageDetail != null && fragmentPackageDetail is PackageDetailFragment) {
            FragmentInfo(fragmentPackageDetail, false)
        } else {
            val result = PackageDetailFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPackageTransfer(containerId: Int): FragmentInfo<PackageTransferFragment> {
        val fragmentPackageTransfer = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageTransfer != null && fragmentPackageTransfer is PackageTransferFragment) {
            FragmentInfo(fragmentPackageTransfer, false)
        } else {
            val result = PackageTransferFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPackageEvaluation(containerId: Int): FragmentInfo<PackageEvaluationFragment> {
        val fragmentPackageEvaluation = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageEvaluation != null && fragmentPackageEvaluation is PackageEvaluationFragment) {
            FragmentInfo(fragmentPackageEvaluation, false)
        } else {
            val result = PackageEvaluationFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPackageBarcode(containerId: Int): FragmentInfo<PackageBarcodeFragment> {
        val fragmentPackageBarcode = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageBarcode != null && fragmentPackageBarcode is PackageBarcodeFragment) {
            FragmentInfo(fragmentPackageBarcode, false)
        } else {
            val result = PackageBarcodeFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPackageQrCode(containerId: Int): FragmentInfo<PackageQrCodeFragment> {
        val fragmentPackageQrCode = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPackageQrCode != null && fragmentPackageQrCode is PackageQrCodeFragment) {
            FragmentInfo(fragmentPackageQrCode, false)
        } else {
            val result = PackageQrCodeFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPickupDetail(containerId: Int): FragmentInfo<PickupDetailFragment> {
        val fragmentPickupDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPickupDetail != null && fragmentPickupDetail is PickupDetailFragment) {
            FragmentInfo(fragmentPickupDetail, false)
        } else {
            val result = PickupDetailFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentPickupUpdate(containerId: Int): FragmentInfo<PickupUpdateFragment> {
        val fragmentPickupUpdate = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentPickupUpdate != null && fragmentPickupUpdate is PickupUpdateFragment) {
            FragmentInfo(fragmentPickupUpdate, false)
        } else {
            val result = PickupUpdateFragment()
            FragmentInfo(result, true)
        }
    }

    /**
     * Written with the is check alone, as for the how-it-works helper.
     */
    private fun getFragmentAboutApp(containerId: Int): FragmentInfo<AboutAppFragment> {
        val result = supportFragmentManager.findFragmentById(containerId)
        return if (result is AboutAppFragment) {
            FragmentInfo(result, false)
        } else {
            FragmentInfo(AboutAppFragment(), true)
        }
    }

    private fun getFragmentCustomsFeesDetail(containerId: Int): FragmentInfo<CustomsFeesDetailFragment> {
        val fragmentCustomsFeesDetail = supportFragmentManager.findFragmentById(containerId)
        return if (fragmentCustomsFeesDetail != null && fragmentCustomsFeesDetail is CustomsFeesDetailFragment) {
            FragmentInfo(fragmentCustomsFeesDetail, false)
        } else {
            val result = CustomsFeesDetailFragment()
            FragmentInfo(result, true)
        }
    }

    private fun getFragmentCustomsFeesHelpInfo(containerId: Int): FragmentInfo<CustomsFeesHelpInfoFragment> {
        val result = supportFragmentManager.findFragmentById(containerId)
        return if (result != null && result is CustomsFeesHelpInfoFragment) {
            FragmentInfo(result, false)
        } else {
            FragmentInfo(CustomsFeesHelpInfoFragment(), true)
        }
    }

    /**
     * Reuse-or-create for the AR overview, with no saved state.
     */
    private fun getFragmentArOverview(containerId: Int): FragmentInfo<ArOverviewFragment> {
        val result = supportFragmentManager.findFragmentById(containerId)
        return if (result is ArOverviewFragment) {
            FragmentInfo(result, false)
        } else {
            FragmentInfo(ArOverviewFragment(), true)
        }
    }

    /**
     * Empties the detail pane so nothing from the last two-pane screen remains when the detail
     * view is hidden.
     */
    private fun clearChildFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_detail_container)
        if (fragment != null) {
            // Uses commit, not commitAllowingStateLoss as displayFragment does, so calling this
            // after the activity has saved its state throws; the exception is caught and logged by
            // switchToFragment.
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Commits only new fragments. A reused fragment is already in place, so the caller's setBundle
     * or arguments call is the whole update.
     */
    private fun displayFragment(fragmentInfo: FragmentInfo<out Fragment>, targetContainerId: Int) {
        // For example, opening package detail twice in a row reuses the first instance: isNew is
        // false and no transaction happens.
        if (fragmentInfo.isNew) {
            // Must run before replace, while the outgoing fragment is still in the container, or
            // its state would be lost.
            saveFragmentState(targetContainerId)
            // The transaction is not added to the back stack, and commitAllowingStateLoss lets a
            // switch happen after onSaveInstanceState without throwing.
            supportFragmentManager.beginTransaction()
                    .replace(targetContainerId, fragmentInfo.fragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * The main page is single-pane even on wide layouts: the detail view is hidden and emptied.
     */
    private fun switchToFragmentMain(bundle: Bundle?) {
        val fragmentMainPage = getFragmentMainPage(R.id.fragment_container)
        fragmentMainPage.fragment.setBundle(bundle)
        displayFragment(fragmentMainPage, R.id.fragment_container)
        // The detail fragment is removed as well as hidden, so the next two-pane screen creates a
        // fresh detail instead of reusing a stale one.
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.GONE
            clearChildFragment()
        }
    }

    /**
     * List screen: the list goes to the main container and, in two-pane mode, a package detail
     * with a null bundle fills the pane beside it.
     */
    private fun switchToFragmentPackageList(bundle: Bundle?) {
        val fragmentPackageList = getFragmentPackageList(R.id.fragment_container)
        fragmentPackageList.fragment.setBundle(bundle)
        displayFragment(fragmentPackageList, R.id.fragment_container)
        // Uses the ?. call after a non-null check; the field is only set in prepareBottomBar, so
        // the two reads agree.
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentPackageDetail = getFragmentPackageDetail(R.id.fragment_detail_container)
            // A reused detail is given null too, so whatever it was showing gets the null bundle
            // through setBundle.
            fragmentPackageDetail.fragment.setBundle(null)
            displayFragment(fragmentPackageDetail, R.id.fragment_detail_container)
        }
    }

    /**
     * The detail is fetched from the detail pane when one exists and from the main container
     * otherwise, and the list beside it is restored in two-pane mode.
     */
    private fun switchToFragmentPackageDetail(bundle: Bundle?) {

        // The container chosen here must match the one passed to displayFragment below, or reuse
        // would be checked in one pane and the commit made in another.
        val fragmentPackageDetail = getFragmentPackageDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPackageDetail.fragment.setBundle(bundle)
        // Both list and detail receive the same bundle, so the list can react to the item opened.
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentPackageList = getFragmentPackageList(R.id.fragment_container)
            // The list is given the detail's bundle, unlike the list-only screen which passes the
            // caller's bundle to the list and null to the detail.
            fragmentPackageList.fragment.setBundle(bundle)
            displayFragment(fragmentPackageList, R.id.fragment_container)
            displayFragment(fragmentPackageDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPackageDetail, R.id.fragment_container)
        }
    }

    /**
     * Transfer only takes over the detail pane in two-pane mode and leaves the list in the main
     * container as it was; evaluation, barcode and QR code below follow the same shape.
     */
    private fun switchToFragmentPackageTransfer(bundle: Bundle?) {
        val fragmentPackageTransfer = getFragmentPackageTransfer(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPackageTransfer.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            displayFragment(fragmentPackageTransfer, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPackageTransfer, R.id.fragment_container)
        }
    }

    private fun switchToFragmentPackageEvaluation(bundle: Bundle?) {
        val fragmentPackageEvaluation = getFragmentPackageEvaluation(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPackageEvaluation.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            displayFragment(fragmentPackageEvaluation, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPackageEvaluation, R.id.fragment_container)
        }
    }

    private fun switchToFragmentPackageBarcode(bundle: Bundle?) {
        val fragmentPackageBarcode = getFragmentPackageBarcode(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPackageBarcode.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            displayFragment(fragmentPackageBarcode, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPackageBarcode, R.id.fragment_container)
        }
    }

    private fun switchToFragmentPackageQrCode(bundle: Bundle?) {
        val fragmentPackageQrCode = getFragmentPackageQrCode(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPackageQrCode.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            displayFragment(fragmentPackageQrCode, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPackageQrCode, R.id.fragment_container)
        }
    }

    /**
     * Pickup update is single-pane like the main page: the detail view is hidden and its fragment
     * removed.
     */
    private fun switchToFragmentPickupUpdate(bundle: Bundle?) {
        val fragmentPickupUpdate = getFragmentPickupUpdate(R.id.fragment_container)
        fragmentPickupUpdate.fragment.setBundle(bundle)
        displayFragment(fragmentPickupUpdate, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.GONE
            clearChildFragment()
        }
    }

    /**
     * In two-pane mode a pickup detail is shown beside the package list, which gets the same
     * bundle, matching the package detail flow.
     */
    private fun switchToFragmentPickupDetail(bundle: Bundle?) {

        val fragmentPickupDetail = getFragmentPickupDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPickupDetail.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            // The list is taken from the main container, so an existing package list is reused,
            // not recreated.
            val fragmentPackageList = getFragmentPackageList(R.id.fragment_container)
            fragmentPackageList.fragment.setBundle(bundle)
            displayFragment(fragmentPackageList, R.id.fragment_container)
            displayFragment(fragmentPickupDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPickupDetail, R.id.fragment_container)
        }
    }

    /**
     * The list is wired to the detail through setMarkerMapListener before either is committed, so
     * the link exists by the time the fragments are attached.
     */
    private fun switchToFragmentPostOfficeList(bundle: Bundle?) {
        val fragmentPostOfficeList = getFragmentPostOfficeList(R.id.fragment_container)
        fragmentPostOfficeList.fragment.setBundle(bundle)
        displayFragment(fragmentPostOfficeList, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            // The detail starts with a null bundle until an item is chosen.
            val fragmentPostOfficeDetail = getFragmentPostOfficeDetail(R.id.fragment_detail_container)
            fragmentPostOfficeDetail.fragment.setBundle(null)
            // The detail instance is passed even when it is new and not yet added; the link is
            // made to this object, which displayFragment then commits.
            fragmentPostOfficeList.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
            displayFragment(fragmentPostOfficeDetail, R.id.fragment_detail_container)
        }
    }

    /**
     * Same as the list screen but with the favourite list on the left.
     */
    private fun switchToFragmentPostOfficeFavourite(bundle: Bundle?) {
        val fragmentPostOfficeFavourite = getFragmentPostOfficeFavourite(R.id.fragment_container)
        fragmentPostOfficeFavourite.fragment.setBundle(bundle)
        displayFragment(fragmentPostOfficeFavourite, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentPostOfficeDetail = getFragmentPostOfficeDetail(R.id.fragment_detail_container)
            fragmentPostOfficeDetail.fragment.setBundle(null)
            fragmentPostOfficeFavourite.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
            displayFragment(fragmentPostOfficeDetail, R.id.fragment_detail_container)
        }
    }

    /**
     * Opens a post office detail. In two-pane mode it also decides which list should be beside it,
     * using the optional int "ListSource" in the bundle.
     */
    private fun switchToFragmentPostOfficeDetail(bundle: Bundle?) {

        // The detail is prepared first because each branch below links the chosen list to this
        // instance.
        val fragmentPostOfficeDetail = getFragmentPostOfficeDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentPostOfficeDetail.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {

            // "ListSource" holds a screen id. FRAGMENT_POST_OFFICE_FAVOURITE (31) selects the
            // favourite list and FRAGMENT_POST_OFFICE_LIST (30) the plain list; any other value is
            // handled like a missing key.
            if (bundle != null && bundle.containsKey("ListSource")) {
                // For example, a bundle with ListSource = 31 while the plain list is showing
                // replaces it with the favourite list and links that list to the detail.
                if (bundle.getInt("ListSource") == FRAGMENT_POST_OFFICE_FAVOURITE) {
                    val fragmentPostOfficeFavourite =
                            getFragmentPostOfficeFavourite(R.id.fragment_container)
                    fragmentPostOfficeFavourite.fragment.setBundle(bundle)
                    fragmentPostOfficeFavourite.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
                    displayFragment(fragmentPostOfficeFavourite, R.id.fragment_container)
                } else if (bundle.getInt("ListSource") == FRAGMENT_POST_OFFICE_LIST) {
                    // ListSource = 30 makes sure the plain list is on the left, creating it if the
                    // favourite list was there.
                    val fragmentPostOfficeList = getFragmentPostOfficeList(R.id.fragment_container)
                    fragmentPostOfficeList.fragment.setBundle(bundle)
                    fragmentPostOfficeList.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
                    displayFragment(fragmentPostOfficeList, R.id.fragment_container)
                } else {
                    // Other ListSource values keep whichever of the two lists is already showing
                    // and only hand it the bundle; setMarkerMapListener is not called again on
                    // that path.
                    val fragmentCurrent = supportFragmentManager.findFragmentById(R.id.fragment_container)
                    if (fragmentCurrent is PostOfficeListFragment) {
                        getFragmentPostOfficeList(R.id.fragment_container).fragment.setBundle(bundle)
                    } else if (fragmentCurrent is PostOfficeFavouriteFragment) {
                        getFragmentPostOfficeFavourite(R.id.fragment_container).fragment.setBundle(bundle)
                    } else {
                        // When neither list is showing, the plain list is created and linked to
                        // the detail.
                        val fragmentPostOfficeList = getFragmentPostOfficeList(R.id.fragment_container)
                        fragmentPostOfficeList.fragment.setBundle(bundle)
                        fragmentPostOfficeList.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
                        displayFragment(fragmentPostOfficeList, R.id.fragment_container)
                    }
                }
            } else {
                // Same choice as the unknown ListSource case above, for a null bundle or one
                // without the key.
                val fragmentCurrent = supportFragmentManager.findFragmentById(R.id.fragment_container)
                if (fragmentCurrent is PostOfficeListFragment) {
                    getFragmentPostOfficeList(R.id.fragment_container).fragment.setBundle(bundle)
                } else if (fragmentCurrent is PostOfficeFavouriteFragment) {
                    getFragmentPostOfficeFavourite(R.id.fragment_container).fragment.setBundle(bundle)
                } else {
                    val fragmentPostOfficeList = getFragmentPostOfficeList(R.id.fragment_container)
                    fragmentPostOfficeList.fragment.setBundle(bundle)
                    fragmentPostOfficeList.fragment.setMarkerMapListener(fragmentPostOfficeDetail.fragment)
                    displayFragment(fragmentPostOfficeList, R.id.fragment_container)
                }
            }

            // Set after the list choice, so the pane appears only once the left side has been
            // decided.
            mViewDetailContainer!!.visibility = View.VISIBLE
            displayFragment(fragmentPostOfficeDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentPostOfficeDetail, R.id.fragment_container)
        }
    }

    /**
     * Card list on the left with an empty card detail beside it in two-pane mode.
     */
    private fun switchToFragmentCustomerCardList(bundle: Bundle?) {
        val fragmentCustomerCardList = getFragmentCustomerCardList(R.id.fragment_container)
        fragmentCustomerCardList.fragment.setBundle(bundle)
        displayFragment(fragmentCustomerCardList, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentCustomerCardDetail = getFragmentCustomerCardDetail(R.id.fragment_detail_container)
            fragmentCustomerCardDetail.fragment.setBundle(null)
            displayFragment(fragmentCustomerCardDetail, R.id.fragment_detail_container)
        }
    }

    /**
     * The list beside the detail gets no new bundle here, unlike the package and settings flows,
     * so a reused list keeps what it last had.
     */
    private fun switchToFragmentCustomerCardDetail(bundle: Bundle?) {

        val fragmentCustomerCardDetail = getFragmentCustomerCardDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentCustomerCardDetail.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            // A new list is created only when the main container holds something else.
            val fragmentCustomerCardList = getFragmentCustomerCardList(R.id.fragment_container)
            displayFragment(fragmentCustomerCardList, R.id.fragment_container)
            displayFragment(fragmentCustomerCardDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentCustomerCardDetail, R.id.fragment_container)
        }
    }

    /**
     * Logs the open event on every switch, including a return from a detail, then shows the search
     * with an empty result pane in two-pane mode.
     */
    private fun switchToFragmentFindPostcode(bundle: Bundle?) {
        logCustomEvent("FindPostcodeOpen")
        val fragmentFindPostcode = getFragmentFindPostcode(R.id.fragment_container)
        fragmentFindPostcode.fragment.setBundle(bundle)
        displayFragment(fragmentFindPostcode, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentFindPostcodeResult = getFragmentFindPostcodeResult(R.id.fragment_detail_container)
            fragmentFindPostcodeResult.fragment.setBundle(null)
            displayFragment(fragmentFindPostcodeResult, R.id.fragment_detail_container)
        }
    }

    /**
     * A result shown in two-pane mode puts the search form back on the left; a reused form is left
     * untouched.
     */
    private fun switchToFragmentFindPostcodeResult(bundle: Bundle?) {

        val fragmentFindPostcodeResult = getFragmentFindPostcodeResult(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentFindPostcodeResult.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentFindPostcode = getFragmentFindPostcode(R.id.fragment_container)
            displayFragment(fragmentFindPostcode, R.id.fragment_container)
            displayFragment(fragmentFindPostcodeResult, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentFindPostcodeResult, R.id.fragment_container)
        }
    }


    /**
     * Uses arguments instead of setBundle for both services and CzechPoint. The analytics event is
     * logged only when the switch came from a bottom bar click, which is the clicked flag from
     * selectButton.
     */
    private fun switchToFragmentPostOfficeServices(bundle: Bundle?, clicked: Boolean) {
        if (clicked) logEventCustom("PostOfficeOrderBottomMenu")
        //Container fields
        val fragmentPostOfficeServices = getFragmentPostOfficeServices(R.id.fragment_container)
        // Assigning arguments to a reused fragment replaces the Bundle it reads through
        // getArguments.
        fragmentPostOfficeServices.fragment.arguments = bundle
        displayFragment(fragmentPostOfficeServices, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visible()
            // In two-pane mode CzechPoint fills the detail pane with the same bundle.
            val fragmentCzechPoint = getFragmentCzechPoint(R.id.fragment_detail_container)
            fragmentCzechPoint.fragment.arguments = bundle
            displayFragment(fragmentCzechPoint, R.id.fragment_detail_container)
        }
    }

    /**
     * Logs an event on each open, then shows the tickets list with an empty tickets detail linked
     * through setMarkerMapListener.
     */
    private fun switchToFragmentTickets(bundle: Bundle?) {
        logEventCustom("QueueSystemMenuList")
        val fragmentTickets = getFragmentTickets(R.id.fragment_container)
        fragmentTickets.fragment.setBundle(bundle)
        displayFragment(fragmentTickets, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentTicketsDetail = getFragmentTicketsDetail(R.id.fragment_detail_container)
            fragmentTicketsDetail.fragment.setBundle(null)
            // The link is made before commit so that selecting a marker on the list can reach this
            // detail instance.
            fragmentTickets.fragment.setMarkerMapListener(fragmentTicketsDetail.fragment)
            displayFragment(fragmentTicketsDetail, R.id.fragment_detail_container)
        }
    }

    /**
     * Logs its own event, then in two-pane mode restores the list, passes it the same bundle and
     * links it again to this detail.
     */
    private fun switchToFragmentTicketsDetail(bundle: Bundle?) {
        logEventCustom("QueueSystemMenuDetail")

        val fragmentTicketsDetail = getFragmentTicketsDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentTicketsDetail.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentTickets = getFragmentTickets(R.id.fragment_container)
            fragmentTickets.fragment.setBundle(bundle)
            fragmentTickets.fragment.setMarkerMapListener(fragmentTicketsDetail.fragment)
            displayFragment(fragmentTickets, R.id.fragment_container)
            displayFragment(fragmentTicketsDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentTicketsDetail, R.id.fragment_container)
        }
    }

    /**
     * The three verified contact settings screens fill only the main container and let
     * applyFakeDetailFragment handle the detail pane.
     */
    private fun switchToFragmentVerifiedContactSettingsANZ(bundle: Bundle?) {
        val fragmentVerifiedContactSettingsANZ = getFragmentVerifiedContactSettingsANZ(R.id.fragment_container)
        fragmentVerifiedContactSettingsANZ.fragment.setBundle(bundle)
        displayFragment(fragmentVerifiedContactSettingsANZ, R.id.fragment_container)
        // Keeps the two-pane layout from showing whatever detail was there before.
        applyFakeDetailFragment()
    }

    private fun switchToFragmentVerifiedContactSettingsZKV(bundle: Bundle?) {
        val fragmentVerifiedContactSettingsZKV = getFragmentVerifiedContactSettingsZKV(R.id.fragment_container)
        fragmentVerifiedContactSettingsZKV.fragment.setBundle(bundle)
        displayFragment(fragmentVerifiedContactSettingsZKV, R.id.fragment_container)
        applyFakeDetailFragment()
    }

    private fun switchToFragmentVerifiedContactSettingsDZD(bundle: Bundle?) {
        val fragmentVerifiedContactSettingsDZD = getFragmentVerifiedContactSettingsDZD(R.id.fragment_container)
        fragmentVerifiedContactSettingsDZD.fragment.setBundle(bundle)
        displayFragment(fragmentVerifiedContactSettingsDZD, R.id.fragment_container)
        applyFakeDetailFragment()
    }

    /**
     * Settings on the left with the notification settings in the detail pane in two-pane mode.
     */
    private fun switchToFragmentSettings(bundle: Bundle?) {
        val fragmentSettings = getFragmentSettings(R.id.fragment_container)
        fragmentSettings.fragment.setBundle(bundle)
        displayFragment(fragmentSettings, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentSettingsNotification = getFragmentSettingsNotification(R.id.fragment_detail_container)
            fragmentSettingsNotification.fragment.setBundle(null)
            displayFragment(fragmentSettingsNotification, R.id.fragment_detail_container)
        }
    }

    /**
     * The settings sub-screens below share this shape: detail pane in two-pane mode with settings
     * on the left receiving the same bundle, otherwise the main container.
     */
    private fun switchToFragmentSettingsNotification(bundle: Bundle?) {

        val fragmentSettingsNotification = getFragmentSettingsNotification(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentSettingsNotification.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentSettings = getFragmentSettings(R.id.fragment_container)
            fragmentSettings.fragment.setBundle(bundle)
            displayFragment(fragmentSettings, R.id.fragment_container)
            displayFragment(fragmentSettingsNotification, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentSettingsNotification, R.id.fragment_container)
        }
    }

    /**
     * The unlock screen takes the detail pane and keeps settings on the left.
     */
    private fun switchToFragmentSettingsUnlock(bundle: Bundle?) {

        val fragmentSettingsUnlock = getFragmentSettingsUnlock(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentSettingsUnlock.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentSettings = getFragmentSettings(R.id.fragment_container)
            fragmentSettings.fragment.setBundle(bundle)
            displayFragment(fragmentSettings, R.id.fragment_container)
            displayFragment(fragmentSettingsUnlock, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentSettingsUnlock, R.id.fragment_container)
        }
    }

    /**
     * Same two-pane layout as the unlock screen, for the unlock update screen.
     */
    private fun switchToFragmentSettingsUnlockUpdate(bundle: Bundle?) {
        val fragmentSettingsUnlockUpdate = getFragmentSettingsUnlockUpdate(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentSettingsUnlockUpdate.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentSettings = getFragmentSettings(R.id.fragment_container)
            fragmentSettings.fragment.setBundle(bundle)
            displayFragment(fragmentSettings, R.id.fragment_container)
            displayFragment(fragmentSettingsUnlockUpdate, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentSettingsUnlockUpdate, R.id.fragment_container)
        }
    }

    /**
     * In two-pane mode the help list goes into the detail pane and the main container is left as
     * it is; the detail view's visibility is not changed here.
     */
    private fun switchToFragmentHelpPage(bundle: Bundle?) {

        val fragmentHelpPageList = getFragmentHelpPageList(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentHelpPageList.fragment.setBundle(bundle)
        // The pane is shown only if an earlier switch made it visible, so reaching help from the
        // main page, which hides it, leaves the list in a hidden view.
        if (mViewDetailContainer != null) {
            displayFragment(fragmentHelpPageList, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentHelpPageList, R.id.fragment_container)
        }
    }

    /**
     * Help detail replaces the help list in the same pane, so in two-pane mode the list and detail
     * are never side by side.
     */
    private fun switchToFragmentHelpPageDetail(bundle: Bundle?) {

        val fragmentHelpPageDetail = getFragmentHelpPageDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentHelpPageDetail.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            displayFragment(fragmentHelpPageDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentHelpPageDetail, R.id.fragment_container)
        }
    }

    /**
     * In two-pane mode CzechPoint sits in the detail pane beside the services fragment, and both
     * get the bundle as arguments.
     */
    private fun switchToFragmentCzechPoint(bundle: Bundle?) {

        val fragmentCzechPoint = getFragmentCzechPoint(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentCzechPoint.fragment.arguments = bundle
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visible()

            val fragmentPostOfficeServices = getFragmentPostOfficeServices(R.id.fragment_container)
            fragmentPostOfficeServices.fragment.arguments = bundle

            // A missing bundle or key gives an empty post code string.
            val postCode = bundle?.getString("PostOfficeCode") ?: ""
            // Only an instance already added has its model updated directly; a new instance only
            // has the bundle set as its arguments.
            if (fragmentCzechPoint.fragment.isAdded) fragmentCzechPoint.fragment.model.postCode.value = postCode
            displayFragment(fragmentPostOfficeServices, R.id.fragment_container)
            displayFragment(fragmentCzechPoint, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentCzechPoint, R.id.fragment_container)
        }
    }

    private fun switchToFragmentCzechPointHowItWorks(bundle: Bundle?) {
        // The single-pane layout uses a third container, fragment_special_container, which
        // removeSpecialFragmentIfAny clears at the start of the next switchToFragment, so this
        // screen sits over the current one until any navigation.
        val containerId = if (mViewDetailContainer != null) {
            R.id.fragment_detail_container
        } else {
            R.id.fragment_special_container
        }
        val fragmentCzechPointHowItWorks = getFragmentCzechPointHowItWorks(containerId)
        fragmentCzechPointHowItWorks.fragment.arguments = bundle
        // Neither the detail view's visibility nor the history is changed here beyond what
        // switchToFragment already did.
        displayFragment(fragmentCzechPointHowItWorks, containerId)
    }

    /**
     * The annotation only documents that exceptions may pass through; switchToFragment catches
     * every Exception around all these calls.
     */
    @Throws(Exception::class)
    private fun switchToFragmentCalculator(bundle: Bundle?) {
        val fragmentCalculator = getFragmentCalculator(R.id.fragment_container)
        fragmentCalculator.fragment.setBundle(bundle)
        displayFragment(fragmentCalculator, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentCalculatorResult = getFragmentCalculatorResult(R.id.fragment_detail_container)
            fragmentCalculatorResult.fragment.setBundle(null)
            displayFragment(fragmentCalculatorResult, R.id.fragment_detail_container)
        }
    }

    /**
     * Takes no bundle; the maintenance screen fills only the main container.
     */
    private fun switchToFragmentCalculatorMaintenance() {
        val fragmentCalculatorMaintenance = getFragmentCalculatorMaintenance(R.id.fragment_container)
        displayFragment(fragmentCalculatorMaintenance, R.id.fragment_container)
    }


    /**
     * In two-pane mode the calculator form is restored on the left without a new bundle, and the
     * result takes the detail pane.
     */
    private fun switchToFragmentCalculatorResult(bundle: Bundle?) {
        val fragmentCalculatorResult = getFragmentCalculatorResult(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentCalculatorResult.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentCalculator = getFragmentCalculator(R.id.fragment_container)
            displayFragment(fragmentCalculator, R.id.fragment_container)
            displayFragment(fragmentCalculatorResult, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentCalculatorResult, R.id.fragment_container)
        }
    }

    /**
     * Logs the open event each time, then shows the form with an empty result beside it.
     */
    private fun switchToFragmentDeliveryInfo(bundle: Bundle?) {
        logCustomEvent("DeliveryInformationOpen")
        val fragmentDeliveryInfo = getFragmentDeliveryInfo(R.id.fragment_container)
        fragmentDeliveryInfo.fragment.setBundle(bundle)
        displayFragment(fragmentDeliveryInfo, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentDeliveryInfoResult = getFragmentDeliveryInfoResult(R.id.fragment_detail_container)
            fragmentDeliveryInfoResult.fragment.setBundle(null)
            displayFragment(fragmentDeliveryInfoResult, R.id.fragment_detail_container)
        }
    }

    /**
     * Same as the calculator result flow: form restored on the left, result in the detail pane.
     */
    private fun switchToFragmentDeliveryInfoResult(bundle: Bundle?) {

        val fragmentDeliveryInfoResult = getFragmentDeliveryInfoResult(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentDeliveryInfoResult.fragment.setBundle(bundle)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentDeliveryInfo = getFragmentDeliveryInfo(R.id.fragment_container)
            displayFragment(fragmentDeliveryInfo, R.id.fragment_container)
            displayFragment(fragmentDeliveryInfoResult, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentDeliveryInfoResult, R.id.fragment_container)
        }
    }

    /**
     * In two-pane mode About is paired with the help list in the detail pane, which starts with a
     * null bundle.
     */
    private fun switchToFragmentAboutApp(bundle: Bundle?) {
        val fragmentAboutApp = getFragmentAboutApp(R.id.fragment_container)
        fragmentAboutApp.fragment.setBundle(bundle)
        displayFragment(fragmentAboutApp, R.id.fragment_container)
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            // The help list is looked up in the detail container, so a help list already shown
            // there is reused.
            val fragmentHelpPageList = getFragmentHelpPageList(R.id.fragment_detail_container)
            fragmentHelpPageList.fragment.setBundle(null)
            displayFragment(fragmentHelpPageList, R.id.fragment_detail_container)
        }
    }

    /**
     * Customs screens take the detail pane in two-pane mode without changing its visibility and
     * receive data through arguments.
     */
    private fun switchToFragmentCustomsFeesDetail(bundle: Bundle?) {
        val fragmentCustomsFeesDetail = getFragmentCustomsFeesDetail(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        // Assigned before display, so a new instance has the bundle when it is attached.
        fragmentCustomsFeesDetail.fragment.arguments = bundle
        if (mViewDetailContainer != null) {
            displayFragment(fragmentCustomsFeesDetail, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentCustomsFeesDetail, R.id.fragment_container)
        }
    }

    /**
     * Same pane choice as customs fees detail.
     */
    private fun switchToFragmentCustomsFeesHelpInfo(bundle: Bundle?) {
        val fragmentCustomsFeesHelpInfo = getFragmentCustomsFeesHelpInfo(if (mViewDetailContainer != null) R.id.fragment_detail_container else R.id.fragment_container)
        fragmentCustomsFeesHelpInfo.fragment.arguments = bundle
        if (mViewDetailContainer != null) {
            displayFragment(fragmentCustomsFeesHelpInfo, R.id.fragment_detail_container)
        } else {
            displayFragment(fragmentCustomsFeesHelpInfo, R.id.fragment_container)
        }
    }

    /**
     * The AR overview fills the main container, and the detail pane gets the same placeholder as
     * the verified contact settings screens.
     */
    private fun switchToFragmentArOverview(bundle: Bundle?) {
        val fragmentArOverview = getFragmentArOverview(R.id.fragment_container)
        fragmentArOverview.fragment.setBundle(bundle)
        displayFragment(fragmentArOverview, R.id.fragment_container)
        applyFakeDetailFragment()
    }

    /**
     * In two-pane mode shows a DeliveryInfoResultFragment with a null bundle in the detail pane,
     * so the pane never keeps the previous screen's detail; a result already there is reused and
     * given null.
     */
    private fun applyFakeDetailFragment() {
        if (mViewDetailContainer != null) {
            mViewDetailContainer?.visibility = View.VISIBLE
            val fragmentDeliveryInfoResult = getFragmentDeliveryInfoResult(R.id.fragment_detail_container)
            fragmentDeliveryInfoResult.fragment.setBundle(null)
            displayFragment(fragmentDeliveryInfoResult, R.id.fragment_detail_container)
        }
    }

    /**
     * Called only from displayFragment just before a replace. It stores the outgoing fragment's
     * state in the field matching its type; any other type leaves all fields as they are.
     */
    private fun saveFragmentState(containerId: Int) {
        val fragment = supportFragmentManager.findFragmentById(containerId)
        if (fragment is CalculatorFragment) {
            mFragmentStateCalculator = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is FindPostcodeFragment) {
            mFragmentStateFindPostCode = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is TicketsFragment) {
            mFragmentStateTickets = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is DeliveryInfoFragment) {
            mFragmentStateDeliveryInfo = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is PostOfficeListFragment) {
            mFragmentStatePostOfficeList = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is PostOfficeFavouriteFragment) {
            mFragmentStatePostOfficeFavourite = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is PostOfficeDetailFragment) {
            mFragmentStatePostOfficeDetail = supportFragmentManager.saveFragmentInstanceState(fragment)
        } else if (fragment is PackageListFragment) {
            mFragmentStatePackageList = supportFragmentManager.saveFragmentInstanceState(fragment)
        }
    }

    /**
     * Default overload for calls not coming from a bottom bar click; open so subclasses can
     * intercept every navigation that goes through it.
     */
    open fun switchToFragment(fragmentId: Int, bundle: Bundle?, queueAction: Int) {
        switchToFragment(fragmentId, bundle, queueAction, false)
    }

    /**
     * Navigation order: clear any special overlay, update the history for queueAction, record the
     * new current screen, then dispatch by id. Any exception is logged and reported, and the
     * history has already changed by then.
     */
    fun switchToFragment(fragmentId: Int, bundle: Bundle?, queueAction: Int, clicked: Boolean) {
        // Runs before the history update, so even an unknown id removes the overlay.
        removeSpecialFragmentIfAny()
        try {
            // The history is edited before the switch, so the pushed entry is the previous
            // mLastFragment and mLastBundle.
            when (queueAction) {
                // RESET is what selectButton and the empty-history case of switchBack use.
                QUEUE_ACTION_RESET -> //Clear fragment queue
                    mFragmentQueue!!.clear()
                // For example, going from list (10, B) to detail (11, D) with ADD pushes (10, B);
                // a later switchBack shows 10 with B again.
                QUEUE_ACTION_ADD -> {
                    val item = FragmentQueueItem()
                    item.fragment = mLastFragment
                    item.bundle = mLastBundle
                    mFragmentQueue!!.add(item)
                }
                // Intentionally empty: the history stays as it is and only the current screen
                // changes.
                QUEUE_ACTION_REPLACE -> {
                }
                // switchBack reads the top entry and then comes here to drop it, so the entry it
                // navigates to is no longer in the list.
                QUEUE_ACTION_BACK ->
                    if (mFragmentQueue!!.size > 0) {
                        mFragmentQueue!!.removeAt(mFragmentQueue!!.size - 1)
                    }
            }

            //Update current item
            mLastFragment = fragmentId
            // Updated before dispatch, so an id that matches no branch still becomes the current
            // screen and can be pushed by a later ADD while nothing new is shown.
            mLastBundle = bundle
            //Switch fragment
            when (fragmentId) {
                // The one branch without a return; it falls out of the when to the end of the try,
                // with the same effect.
                FRAGMENT_MAIN -> switchToFragmentMain(bundle)
                // Each return leaves the method inside the try, skipping nothing since the catch
                // only runs on an exception.
                FRAGMENT_PACKAGE_LIST -> {
                    switchToFragmentPackageList(bundle)
                    return
                }
                FRAGMENT_PACKAGE_DETAIL -> {
                    switchToFragmentPackageDetail(bundle)
                    return
                }
                FRAGMENT_PACKAGE_TRANSFER -> {
                    switchToFragmentPackageTransfer(bundle)
                    return
                }
                FRAGMENT_PACKAGE_EVALUATION -> {
                    switchToFragmentPackageEvaluation(bundle)
                    return
                }
                FRAGMENT_PACKAGE_BARCODE -> {
                    switchToFragmentPackageBarcode(bundle)
                    return
                }
                FRAGMENT_PACKAGE_QR_CODE -> {
                    switchToFragmentPackageQrCode(bundle)
                    return
                }
                FRAGMENT_PICKUP_UPDATE -> {
                    switchToFragmentPickupUpdate(bundle)
                    return
                }
                FRAGMENT_PICKUP_DETAIL -> {
                    switchToFragmentPickupDetail(bundle)
                    return
                }
                FRAGMENT_POST_OFFICE_LIST -> {
                    switchToFragmentPostOfficeList(bundle)
                    return
                }
                FRAGMENT_POST_OFFICE_FAVOURITE -> {
                    switchToFragmentPostOfficeFavourite(bundle)
                    return
                }
                FRAGMENT_POST_OFFICE_DETAIL -> {
                    switchToFragmentPostOfficeDetail(bundle)
                    return
                }
                FRAGMENT_CUSTOMER_CARD_LIST -> {
                    switchToFragmentCustomerCardList(bundle)
                    return
                }
                FRAGMENT_CUSTOMER_CARD_DETAIL -> {
                    switchToFragmentCustomerCardDetail(bundle)
                    return
                }
                FRAGMENT_FIND_POSTCODE -> {
                    switchToFragmentFindPostcode(bundle)
                    return
                }
                FRAGMENT_FIND_POSTCODE_RESULT -> {
                    switchToFragmentFindPostcodeResult(bundle)
                    return
                }
                FRAGMENT_QUEUE -> {
                    switchToFragmentTickets(bundle)
                    return
                }
                FRAGMENT_QUEUE_DETAIL -> {
                    switchToFragmentTicketsDetail(bundle)
                    return
                }
                FRAGMENT_SETTINGS -> {
                    switchToFragmentSettings(bundle)
                    return
                }
                FRAGMENT_SETTINGS_NOTIFICATION -> {
                    switchToFragmentSettingsNotification(bundle)
                    return
                }
                FRAGMENT_SETTINGS_UNLOCK -> {
                    switchToFragmentSettingsUnlock(bundle)
                    return
                }
                FRAGMENT_SETTINGS_UNLOCK_UPDATE -> {
                    switchToFragmentSettingsUnlockUpdate(bundle)
                    return
                }
                FRAGMENT_HELP_PAGE -> {
                    switchToFragmentHelpPage(bundle)
                    return
                }
                FRAGMENT_HELP_PAGE_DETAIL -> {
                    switchToFragmentHelpPageDetail(bundle)
                    return
                }
                FRAGMENT_POST_OFFICE_SERVICES -> {
                    switchToFragmentPostOfficeServices(bundle, clicked)
                    return
                }
                FRAGMENT_CZECH_POINT -> {
                    switchToFragmentCzechPoint(bundle)
                    return
                }
                FRAGMENT_CZECH_POINT_HOW_IT_WORKS -> {
                    switchToFragmentCzechPointHowItWorks(bundle)
                    return
                }
                FRAGMENT_CALCULATOR -> {
                    // The maintenance check happens at dispatch time, so history entries holding
                    // 110 show maintenance too.
                    if (IS_CALCULATOR_UNDER_MAINTENANCE) {
                        switchToFragmentCalculatorMaintenance()
                    } else {
                        switchToFragmentCalculator(bundle)
                    }
                    return
                }
                FRAGMENT_CALCULATOR_RESULT -> {
                    switchToFragmentCalculatorResult(bundle)
                    return

                }
                FRAGMENT_DELIVERY_INFO -> {
                    switchToFragmentDeliveryInfo(bundle)
                    return
                }
                FRAGMENT_DELIVERY_INFO_RESULT -> {
                    switchToFragmentDeliveryInfoResult(bundle)
                    return
                }
                FRAGMENT_SETTINGS_ANZ -> {
                    switchToFragmentVerifiedContactSettingsANZ(bundle)
                    return
                }
                FRAGMENT_SETTINGS_ZKV -> {
                    switchToFragmentVerifiedContactSettingsZKV(bundle)
                    return
                }
                FRAGMENT_SETTINGS_DZD -> {
                    // This analytics event is logged here rather than in the switch method, so it
                    // fires for every route to this screen.
                    logEventCustom("DzdLeftMenuList")
                    switchToFragmentVerifiedContactSettingsDZD(bundle)
                    return
                }
                FRAGMENT_ABOUT_APP -> {
                    switchToFragmentAboutApp(bundle)
                    return
                }
                FRAGMENT_CUSTOMS_FEES_DETAIL -> {
                    switchToFragmentCustomsFeesDetail(bundle)
                    return
                }
                FRAGMENT_CUSTOMS_FEES_HELP_INFO -> {
                    switchToFragmentCustomsFeesHelpInfo(bundle)
                    return
                }
                FRAGMENT_AR_OVERVIEW -> {
                    switchToFragmentArOverview(bundle)
                    return
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Both the log and Crashlytics get the exception together with the requested id.
            Timber.e(e, "SwitchToFragment %s", fragmentId)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Removes any fragment in fragment_special_container, where the single-pane how-it-works
     * screen is put; state loss is allowed so it works after onSaveInstanceState.
     */
    private fun removeSpecialFragmentIfAny() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_special_container)
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction().remove(currentFragment).commitAllowingStateLoss()
        }
    }

    /**
     * Lets a BaseMainPageFragment in the main container veto leaving for fragmentId, passing false
     * as its first argument; any other fragment, or none, always allows it.
     */
    fun canLeaveFragment(fragmentId: Int): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The is check also covers an empty container, which falls through to true.
        if (fragment is BaseMainPageFragment) {
            Timber.d("canLeave BaseMainPageFragment implementation")
            return fragment.canLeaveFragment(false, fragmentId)
        }
        return true
    }

    /**
     * With history, shows the top entry through QUEUE_ACTION_BACK, which pops it; with empty
     * history, goes to the main page and resets.
     */
    fun switchBack() {
        if (mFragmentQueue!!.size > 0) {
            // Reads without removing; switchToFragment does the removal so history and display
            // change in one call.
            val item = mFragmentQueue!![mFragmentQueue!!.size - 1]
            switchToFragment(item.fragment, item.bundle, QUEUE_ACTION_BACK)
        } else {
            // For example, after a tab click resets history, one back step here lands on
            // FRAGMENT_MAIN with a null bundle.
            switchToFragment(FRAGMENT_MAIN, null, QUEUE_ACTION_RESET)
        }
    }

    /**
     * Pops entries from the end of the history while they match and stops at the first one that
     * does not. It returns true if at least one entry was removed.
     */
    fun revertFragmentQueue(fragment: Int, requiredListSource: Int?, isKeepEmpty: Boolean, emptyField: String?): Boolean {
        var result = false
        // An empty history returns false without looping.
        if (mFragmentQueue!!.size > 0) {
            for (i in mFragmentQueue!!.size - 1 downTo 0) {
                // Match rule: the id must equal fragment. A null bundle always matches. Otherwise
                // requiredListSource, when given, must equal the bundle's "ListSource" or that key
                // must be absent, and with isKeepEmpty the bundle's value for emptyField must not
                // be null.
                var isOk = mFragmentQueue!![i].fragment == fragment
                if (isOk) {
                    // A null bundle skips both extra checks, so such an entry is removed whatever
                    // requiredListSource and isKeepEmpty say.
                    if (mFragmentQueue!![i].bundle == null) {
                        isOk = true
                    } else {
                        // When requiredListSource is null, isOk keeps the true from the id
                        // comparison.
                        if (requiredListSource != null) {
                            isOk = !mFragmentQueue!![i].bundle!!.containsKey("ListSource") || mFragmentQueue!![i].bundle!!.getInt("ListSource") == requiredListSource
                        }
                        // This check runs after the ListSource one and can only turn a match into
                        // a miss.
                        if (isKeepEmpty && mFragmentQueue!![i].bundle!!.get(emptyField) == null) {
                            isOk = false
                        }
                    }
                }
                // For example, history [(30,null),(32,{ListSource:31}),(32,{ListSource:30})] with
                // fragment 32 and requiredListSource 30 removes the last entry, stops at the one
                // with 31 and returns true.
                if (isOk) {
                    mFragmentQueue!!.removeAt(i)
                    result = true
                } else {
                    // Stopping here means only a matching run at the end is removed, never entries
                    // deeper in the history.
                    break
                }
            }
        }
        return result
    }

    /**
     * Drops the newest history entry without navigating; it does nothing on empty history.
     */
    fun revertFragmentQueue() {
        if (mFragmentQueue!!.size > 0) {
            mFragmentQueue!!.removeAt(mFragmentQueue!!.size - 1)
        }
    }

    /**
     * Changes the recorded current screen without showing anything, so the next QUEUE_ACTION_ADD
     * pushes this id and bundle instead of what was last displayed.
     */
    fun updateFragmentQueue(fragmentId: Int, bundle: Bundle?) {
        mLastFragment = fragmentId
        mLastBundle = bundle
    }

    /**
     * Restores the history and the saved fragment states written by onSaveInstanceState; on a
     * first launch the defaults from the field initialisers stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved list replaces the initial empty ArrayList, so entries pushed before
            // recreation come back in order.
            mFragmentQueue = savedInstanceState.getParcelableArrayList(KEY_FRAGMENT_QUEUE)
            mFragmentStateCalculator = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_CALCULATOR)
            mFragmentStateFindPostCode = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_FIND_POST_CODE)
            mFragmentStateTickets = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_TICKETS)
            mFragmentStateDeliveryInfo = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_DELIVERY_INFO)
            mFragmentStatePostOfficeList = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_LIST)
            mFragmentStatePostOfficeFavourite = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_FAVOURITE)
            mFragmentStatePostOfficeDetail = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_DETAIL)
            mFragmentStatePackageList = savedInstanceState.getParcelable(KEY_FRAGMENT_STATE_PACKAGE_LIST)
        }
    }

    /**
     * Persists the history and every stored fragment state under the keys above; mLastFragment and
     * mLastBundle are not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // FragmentQueueItem has to be Parcelable for this call to accept the list.
        outState.putParcelableArrayList(KEY_FRAGMENT_QUEUE, mFragmentQueue)
        outState.putParcelable(KEY_FRAGMENT_STATE_CALCULATOR, mFragmentStateCalculator)
        outState.putParcelable(KEY_FRAGMENT_STATE_FIND_POST_CODE, mFragmentStateFindPostCode)
        outState.putParcelable(KEY_FRAGMENT_STATE_TICKETS, mFragmentStateTickets)
        outState.putParcelable(KEY_FRAGMENT_STATE_DELIVERY_INFO, mFragmentStateDeliveryInfo)
        outState.putParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_LIST, mFragmentStatePostOfficeList)
        outState.putParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_FAVOURITE, mFragmentStatePostOfficeFavourite)
        outState.putParcelable(KEY_FRAGMENT_STATE_POST_OFFICE_DETAIL, mFragmentStatePostOfficeDetail)
        outState.putParcelable(KEY_FRAGMENT_STATE_PACKAGE_LIST, mFragmentStatePackageList)
    }

}
