/*
 * Runs the app's main screen around the base class's fragment queue. At a fresh start and on each
 * new intent, openRequestedFragment reads the intent's extras once, empties them and switches to a
 * ticket detail, the package list or the main page. A package notification also starts a database
 * read, and its callback opens that package's detail. Location updates run from onResume to
 * onPause while the location preference is on, and every fix is stored in currentLocation and
 * passed to the registered listeners. Back closes layers from the top down before walking back the
 * queue.
 */
package cz.telrivex.postaonline2.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import cz.telrivex.postaonline2.database.tasks.PackageDetailDbTask
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardListFragment
import cz.telrivex.postaonline2.fragment.mainpage.MainPageFragment
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragment
import cz.telrivex.postaonline2.fragment.packages.PackageListFragment
import cz.telrivex.postaonline2.fragment.tickets.TicketsDetailFragment
import cz.telrivex.postaonline2.model.FirebaseNotificationModel
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import timber.log.Timber

/**
 * The launcher: drawer, bottom bar and the fragment containers that the base classes switch. It
 * opens the screen that its intent asks for (a ticket, a package or pickup notification, an app
 * link) or the main page, and hands the device location to the fragments that listen for it.
 */
class MainPageActivity : BaseDrawerActivity(), PackageDetailDbTask.ResultDelegate {

    companion object {
        /** Key under which an app link reaches the main page fragment. */
        const val EXTRA_URI_LINK = "UriLink"

        /**
         * Matched in onRequestPermissionsResult; other codes go on to the base classes.
         */
        private const val REQUEST_LOCATION_PERMISSION = 101
        /**
         * In milliseconds, so updates are asked for about every 10 seconds.
         */
        private const val LOCATION_INTERVAL = 10000L
        private const val ACTION_ON_BOARDING = "action_verified_contacts_on_boarding_2019"
    }

    /**
     * Registered by fragments; duplicates are kept out and the list is copied before each
     * notification.
     */
    private val mLocationListeners = ArrayList<LocationListener>()
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set only once requestLocationUpdates has returned, so a SecurityException leaves it false
     * and the next resume tries again; it also stops a second request and a removal with nothing
     * to remove.
     */
    private var mLocationUpdatesRunning = false

    /** Last known device location, null until one arrives or while location is switched off. */
    var currentLocation: Location? = null
        private set

    /** Forwards every new location to the fragments that registered for it. */
    private val mLocationListener = LocationListener { location -> onLocationChanged(location) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_page)

        prepareDrawer()
        prepareBottomBar()

        // Created before the first onResume, where startLocationUpdates uses it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // A recreated activity gets its fragments back from the fragment manager, so the intent
        // is only acted on at a fresh start.
        if (savedInstanceState == null) {
            (application as PostOfficeOnlineApp).startupServiceRun()
            openRequestedFragment(intent)

            // This activity only reads the flag; the onboarding screen is started on each fresh
            // start until the flag is set.
            if (!mPreferences.onBoardSeen2019) {
                startActivity(Intent(this, VerifiedContactsTransparentActivity::class.java).setAction(ACTION_ON_BOARDING))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest intent, whose extras openRequestedFragment then
        // empties.
        setIntent(intent)
        openRequestedFragment(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the running flag turns repeat calls into no-ops.
        if (mPreferences.preferencesLocation) {
            startLocationUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause, whatever the preference; currentLocation keeps its last value
        // while paused.
        stopLocationUpdates()
    }

    /**
     * Ticket notifications open the ticket detail, package and pickup notifications the package
     * list (a package notification then that package's detail), anything else (a plain start, a forced reload, an app link) the main page. The extras
     * are consumed here, so later drawer and bottom bar switches, which pass the activity's
     * extras on, don't repeat them.
     */
    private fun openRequestedFragment(intent: Intent) {
        // getExtras hands back a copy, so this bundle survives the replaceExtras below; with no
        // extras, an empty bundle leads to the main page.
        val bundle = intent.extras ?: Bundle()
        if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
            // The link's full string joins the extras; without ticket or package keys it ends in
            // the main page branch.
            bundle.putString(EXTRA_URI_LINK, intent.dataString)
        }
        intent.replaceExtras(Bundle())

        when {
            // Both keys are needed; a ticket without the post office code falls through to the
            // later branches.
            bundle.containsKey(TicketsDetailFragment.EXTRA_TICKET) && bundle.containsKey(TicketsDetailFragment.EXTRA_POST_OFFICE_CODE) ->
                switchToFragment(FRAGMENT_QUEUE_DETAIL, bundle, QUEUE_ACTION_RESET)
            // A pickup notification stops at the list, as only DATA_PACKAGE holds a barcode to
            // open.
            bundle.containsKey(FirebaseNotificationModel.DATA_PACKAGE) || bundle.containsKey(FirebaseNotificationModel.DATA_PICKUP) -> {
                switchToFragment(FRAGMENT_PACKAGE_LIST, bundle, QUEUE_ACTION_RESET)
                // A package notification then opens that package, once it is read from the database.
                bundle.getString(FirebaseNotificationModel.DATA_PACKAGE)?.let { barcode ->
                    PackageDetailDbTask(this, helper, barcode, null, null)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TaskParamModel(this))
                }
            }
            else -> {
                // Read before the switch, so this is the fragment that was on screen when the
                // intent came.
                val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
                switchToFragment(FRAGMENT_MAIN, bundle, QUEUE_ACTION_RESET)
                // A main page already shown reads its bundle only on resume, which handles the app
                // link but not the reload.
                if (current is MainPageFragment && current.isAdded && bundle.containsKey(FirebaseNotificationModel.DATA_ANOTHER_FORCED_RELOAD)) {
                    current.manualRefresh()
                }
            }
        }
    }

    /** The package of a notification, over the package list as when it is picked there. */
    override fun onPackageDetailDbTaskFinished(loadStatus: LoadStatus, packageItem: PackageItem?, zdo: Boolean?, validateResultForUnlock: Boolean?) {
        // A failed read, no package or a closing activity leaves the package list showing; the zdo
        // and unlock results are not used here.
        if (loadStatus == LoadStatus.SUCCESS && packageItem != null && !isFinishing) {
            val bundle = Bundle()
            bundle.putSerializable(PackageDetailFragment.EXTRA_PACKAGE, packageItem)
            switchToFragment(FRAGMENT_PACKAGE_DETAIL, bundle, QUEUE_ACTION_ADD)
        }
    }

    /**
     * Back closes, in this order: the drawer, an overlay in the special container, an add dialog
     * view of the current screen; then it goes back through the fragment queue, and leaves the app
     * from the main page.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The drawer is closed first, as it lies over every other layer.
        if (isDrawerOpen) {
            closeDrawer()
            return
        }

        val special = supportFragmentManager.findFragmentById(R.id.fragment_special_container)
        if (special != null) {
            // commitAllowingStateLoss avoids an exception when Back comes after the state was
            // saved; the removal is then just not in that saved state.
            supportFragmentManager.beginTransaction().remove(special).commitAllowingStateLoss()
            return
        }

        when (val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is MainPageFragment -> {
                if (fragment.isModalVisible) {
                    fragment.hideAddPackageView()
                } else {
                    super.onBackPressed()
                }
            }
            is PackageListFragment -> {
                if (fragment.isModalVisible) {
                    fragment.hideAddPackageView()
                } else if (canLeaveFragment(FRAGMENT_MAIN)) {
                    switchBack()
                }
            }
            is CustomerCardListFragment -> {
                if (fragment.isModalVisible) {
                    fragment.hideAddCustomerCardView()
                } else if (canLeaveFragment(FRAGMENT_MAIN)) {
                    switchBack()
                }
            }
            else -> {
                if (canLeaveFragment(FRAGMENT_MAIN)) {
                    switchBack()
                }
            }
        }
    }

    //region Location

    fun addLocationListener(listener: LocationListener) {
        // A duplicate would receive every location twice, so a listener already present is
        // ignored.
        if (!mLocationListeners.contains(listener)) {
            mLocationListeners.add(listener)
        }
    }

    fun removeLocationListener(listener: LocationListener) {
        // Removing a listener that isn't registered changes nothing.
        mLocationListeners.remove(listener)
    }

    /**
     * Turns location updates on or off as the settings switch changes. Off also forgets the last
     * location, so no screen keeps using it.
     */
    fun switchLocationListener(enabled: Boolean) {
        if (enabled) {
            startLocationUpdates()
        } else {
            stopLocationUpdates()
            currentLocation = null
        }
    }

    /**
     * Only fine location counts; a grant of coarse location alone fails this check.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Without the permission it is asked for once per install; the settings screen asks again when
     * the user turns location on there.
     */
    private fun startLocationUpdates() {
        // Already running: a repeated onResume or settings switch makes no second request.
        if (mLocationUpdatesRunning) return
        if (!hasLocationPermission()) {
            if (!mPreferences.permissionsRequestedOnce) {
                // Stored before the dialog shows, so a dismissed or denied dialog is not raised
                // again on the next resume.
                mPreferences.permissionsRequestedOnce = true
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
            }
            return
        }
        val client = mFusedLocationClient ?: return
        // The permission can be withdrawn after the check; the exception is then logged and
        // updates stay off.
        try {
            client.lastLocation.addOnSuccessListener { location ->
                // A fresh update may have arrived before the stored one, so it is not overwritten.
                if (location != null && currentLocation == null) {
                    onLocationChanged(location)
                }
            }
            // Balanced power accuracy trades precision for battery use, at the 10000 ms interval.
            val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, LOCATION_INTERVAL).build()
            // Callbacks arrive on the main looper, and the success listener above also runs on the
            // main thread, so currentLocation and the listeners are touched only on the UI thread.
            client.requestLocationUpdates(request, mLocationListener, Looper.getMainLooper())
            mLocationUpdatesRunning = true
        } catch (e: SecurityException) {
            Timber.e(e, "Location updates not allowed")
        }
    }

    private fun stopLocationUpdates() {
        if (mLocationUpdatesRunning) {
            mFusedLocationClient?.removeLocationUpdates(mLocationListener)
            mLocationUpdatesRunning = false
        }
    }

    private fun onLocationChanged(location: Location) {
        // Every fix, stored or live, goes through here, so currentLocation and the listeners see
        // the same value.
        currentLocation = location
        // A copy, as a listener may remove itself while being called.
        for (listener in ArrayList(mLocationListeners)) {
            listener.onLocationChanged(location)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result means the request was interrupted, and it counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The user may have turned location off meanwhile, so the preference is checked
                // again.
                if (mPreferences.preferencesLocation) {
                    startLocationUpdates()
                }
            } else if (!mPreferences.permissionLocationDeniedToastShown) {
                // The flag is stored in preferences, so the denial toast appears only once.
                mPreferences.permissionLocationDeniedToastShown = true
                Toast.makeText(this, R.string.permission_failed_location, Toast.LENGTH_LONG).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    //endregion
}
