/*
 * Adds a navigation drawer and toolbar to the bottom-bar activity and ties the drawer menu to the
 * fragment shown in R.id.fragment_container. Subclasses must call prepareDrawer after their layout
 * is set; if any of the three views is missing, the toggle is never created and the drawer helpers
 * do nothing. A tapped item first goes to processLinkButton, and if that declines it, to
 * convertToFragment and switchToFragment. Every fragment switch then posts updateCurrentFragment,
 * which re-checks the menu item matching the fragment actually displayed.
 */
package cz.telrivex.postaonline2.activity.base

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.fragment.ar.ArOverviewFragment
import cz.telrivex.postaonline2.fragment.deliveryinfo.DeliveryInfoFragment
import cz.telrivex.postaonline2.fragment.findpostcode.FindPostcodeFragment
import cz.telrivex.postaonline2.fragment.settings.SettingsFragment
import cz.telrivex.postaonline2.fragment.tickets.TicketsFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsANZFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsDZDFragment
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifiedContactSettingsZKVFragment
import cz.telrivex.postaonline2.utils.logCustomEvent
import cz.telrivex.postaonline2.utils.navigateToWebCalculator
import cz.telrivex.postaonline2.utils.navigateToWebParcelPosting

/**
 * Application Drawer Activity.
 */
abstract class BaseDrawerActivity : BaseBottomBarActivity() {

    /**
     * Set from findViewById in prepareDrawer, so they stay null when the layout lacks the views;
     * isDrawerOpen, closeDrawer and openDrawer need both layout and navigation view to be
     * non-null.
     */
    private var mDrawerLayout: DrawerLayout? = null
    private var mNavigationView: NavigationView? = null
    private var mDrawerToggle: ActionBarDrawerToggle? = null

    /**
     * Handles items that leave the fragment container, returning true when the tap is consumed.
     * The two navigateTo helpers pass their own result through, so a false from them lets that id
     * fall through to convertToFragment, which has no case for it and yields FRAGMENT_MAIN.
     */
    private fun processLinkButton(@IdRes menuItemId: Int): Boolean {
        return when (menuItemId) {
            R.id.menu_item_parcel_posting -> navigateToWebParcelPosting()
            R.id.menu_item_complaint -> true
            R.id.menu_item_calculator -> navigateToWebCalculator()
            R.id.menu_item_pickup -> {
                // Opens the page in whatever app handles ACTION_VIEW for this URI.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.postaonline.cz/zmenadorucenionline")))
                true
            }
            R.id.menu_item_postcard -> {
                logCustomEvent("PostcardAppLink")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cz.pohledniceonline.android")))
                true
            }
            else -> false
        }
    }

    /**
     * Maps a drawer item id to the fragment constant used by switchToFragment, and any unlisted id
     * becomes FRAGMENT_MAIN. The analytics calls run here, before canLeaveFragment is asked, so an
     * event is logged even when the switch is then refused.
     */
    @SuppressLint("NonConstantResourceId")
    private fun convertToFragment(@IdRes menuItemId: Int): Int {
        return when (menuItemId) {
            R.id.menu_item_find_postcode -> FRAGMENT_FIND_POSTCODE
            R.id.menu_item_queue -> FRAGMENT_QUEUE
            R.id.menu_item_delivery_info -> FRAGMENT_DELIVERY_INFO
            R.id.menu_item_settings -> FRAGMENT_SETTINGS
            R.id.menu_item_about_app -> FRAGMENT_ABOUT_APP
            R.id.menu_item_anz -> {
                logEventCustom("MenuAnz")
                FRAGMENT_SETTINGS_ANZ
            }
            R.id.menu_item_zkv -> {
                logEventCustom("MenuKv")
                FRAGMENT_SETTINGS_ZKV
            }
            R.id.menu_item_dzd -> FRAGMENT_SETTINGS_DZD
            R.id.menu_item_ar -> {
                logEventCustom("ARModulLaunch")
                FRAGMENT_AR_OVERVIEW
            }
            else -> FRAGMENT_MAIN
        }
    }

    /**
     * Must run after setContentView. The toolbar is installed as the action bar, the item listener
     * is attached, and the toggle is stored for onPostCreate to sync.
     */
    fun prepareDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout)
        mNavigationView = findViewById(R.id.navigation_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (mNavigationView != null && mDrawerLayout != null && toolbar != null) {
            // The empty title leaves only the logo set below visible.
            toolbar.title = ""
            setSupportActionBar(toolbar)

            toolbar.setLogo(R.drawable.logo_img_large)
            toolbar.setNavigationIcon(R.drawable.ic_drawer)

            // A null tint list keeps each menu icon's own colours instead of one tint.
            mNavigationView!!.itemIconTintList = null
            mNavigationView!!.setNavigationItemSelectedListener { menuItem ->
                mDrawerLayout?.closeDrawers()
                // Tapping the item for the current screen only closes the drawer, so the current
                // fragment is not rebuilt.
                if (menuItem.isChecked)
                    return@setNavigationItemSelectedListener true
                val linkConsumed = processLinkButton(menuItem.itemId)
                if (!linkConsumed) {
                    val fragmentId = convertToFragment(menuItem.itemId)
                    if (canLeaveFragment(fragmentId)) {
                        switchToFragment(fragmentId, intent.extras, QUEUE_ACTION_RESET)
                    }
                }
                true
            }

            // Each finished open or close invalidates the options menu, so it is rebuilt for the
            // new drawer state.
            val toggle = object : ActionBarDrawerToggle(this@BaseDrawerActivity, mDrawerLayout, toolbar, R.string.menu_drawer_open, R.string.menu_drawer_close) {
                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    invalidateOptionsMenu()
                }

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    invalidateOptionsMenu()
                }
            }.also {
                mDrawerToggle = it
            }
            // With the built-in indicator off, the toolbar keeps the custom ic_drawer icon, and
            // its clicks go to the listener below.
            toggle.isDrawerIndicatorEnabled = false
            // Reads the fields at click time and flips the drawer between open and closed.
            toggle.toolbarNavigationClickListener = View.OnClickListener {
                val drawerLayout = mDrawerLayout
                val navigationView = mNavigationView
                if (drawerLayout != null && navigationView != null) {
                    if (drawerLayout.isDrawerOpen(navigationView)) {
                        drawerLayout.closeDrawer(navigationView)
                    } else {
                        drawerLayout.openDrawer(navigationView)
                    }
                }
            }
            // Without this registration the overridden open and close callbacks would never run.
            mDrawerLayout!!.addDrawerListener(toggle)
        }
    }

    /**
     * Syncing after onRestoreInstanceState matches the indicator to the restored drawer state. The
     * toggle is null when prepareDrawer did not finish its setup.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mDrawerToggle?.syncState()
    }

    override fun updateMenu() {
        updateCurrentFragment()
    }

    /**
     * Unchecks every top-level item and every child of a sub-menu, then checks the item for the
     * fragment in fragment_container. For example, a TicketsFragment leaves only menu_item_queue
     * checked, while a fragment with no case here leaves nothing checked. super runs afterwards in
     * every case.
     */
    override fun updateCurrentFragment() {
        mNavigationView?.let { navigationView ->

            for (i in 0 until navigationView.menu.size()) {
                val item = navigationView.menu.getItem(i)
                if (item.hasSubMenu()) {
                    val sub = item.subMenu
                    if (sub != null) {
                        for (subIndex in 0 until sub.size()) {
                            sub.getItem(subIndex).isChecked = false
                        }
                    }
                } else {
                    item.isChecked = false
                }
            }
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is VerifiedContactSettingsANZFragment) {
                navigationView.menu.findItem(R.id.menu_item_anz).isChecked = true
            }
            if (fragment is VerifiedContactSettingsZKVFragment) {
                navigationView.menu.findItem(R.id.menu_item_zkv).isChecked = true
            }
            if (fragment is VerifiedContactSettingsDZDFragment) {
                navigationView.menu.findItem(R.id.menu_item_dzd).isChecked = true
            }
            if (fragment is FindPostcodeFragment) {
                navigationView.menu.findItem(R.id.menu_item_find_postcode).isChecked = true
            }

            if (fragment is TicketsFragment) {
                navigationView.menu.findItem(R.id.menu_item_queue).isChecked = true
            }

            if (fragment is DeliveryInfoFragment) {
                navigationView.menu.findItem(R.id.menu_item_delivery_info).isChecked = true
            }

            if (fragment is SettingsFragment) {
                navigationView.menu.findItem(R.id.menu_item_settings).isChecked = true
            }

            if (fragment is ArOverviewFragment) {
                navigationView.menu.findItem(R.id.menu_item_ar).isChecked = true
            }
        }
        super.updateCurrentFragment()
    }

    /**
     * False whenever either view is missing, so callers never have to null-check.
     */
    val isDrawerOpen: Boolean
        get() {
            val layout = mDrawerLayout
            val drawer = mNavigationView
            return layout != null && drawer != null && layout.isDrawerOpen(drawer)
        }

    /**
     * Returns Unit when a close was requested and null when the views are missing. Callers can
     * branch with ?: on that result; openDrawer behaves the same way.
     */
    fun closeDrawer(): Unit? {
        val layout = mDrawerLayout
        val drawer = mNavigationView
        return if (layout != null && drawer != null) {
            layout.closeDrawer(drawer)
        } else {
            null
        }
    }

    fun openDrawer(): Unit? {
        val layout = mDrawerLayout
        val drawer = mNavigationView
        return if (layout != null && drawer != null) {
            layout.openDrawer(drawer)
        } else {
            null
        }
    }

    /**
     * The refresh is posted, so it runs on a later main-thread pass, after a fragment transaction
     * committed by super has had a chance to execute. With no navigation view nothing is posted,
     * and super.updateCurrentFragment is not reached through this path.
     */
    override fun switchToFragment(fragmentId: Int, bundle: Bundle?, queueAction: Int) {
        super.switchToFragment(fragmentId, bundle, queueAction)
        mNavigationView?.post {
            updateCurrentFragment()
        }
    }
}
