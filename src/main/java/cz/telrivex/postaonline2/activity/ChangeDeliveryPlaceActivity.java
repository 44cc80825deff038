/*
 * Exposes the package and its change options through getters, and takes the user's choice back
 * through selectAddress or selectPostOffice, each of which builds the result intent and finishes.
 * Location flows one way: onStart asks the fused provider for updates when that is allowed, each
 * update arrives in onLocationChanged on the main thread, and onLocationChanged forwards it to the
 * listener set through setLocationListener. onStop removes the updates, and the
 * mLocationUpdatesRequested flag keeps the request and the removal paired, so updates are
 * requested at most once per start.
 */
package cz.telrivex.postaonline2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.fragment.changedelivery.AddressSelectFragment;
import cz.telrivex.postaonline2.fragment.changedelivery.PostOfficeSelectFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel;

/**
 * Lets the user pick a new place of delivery for the package in EXTRA_PACKAGE, with the options
 * of EXTRA_CHANGES: a new address on one tab, a post office on the other. The choice returns with
 * RESULT_OK, either as EXTRA_ADDRESS, EXTRA_NOTE and EXTRA_DELIVER_STORED (address) or as
 * EXTRA_POST_CODE and EXTRA_POST_NAME (post office), each with its price in EXTRA_PRICE.
 * While the post office list is shown, the device location is passed to it so it can sort
 * offices by distance.
 */
public class ChangeDeliveryPlaceActivity extends BaseDbHelperActivity implements LocationListener {

    /**
     * Input extras; if either one is missing, onCreate closes the screen.
     */
    public static final String EXTRA_PACKAGE = "Package";
    public static final String EXTRA_CHANGES = "Changes";

    /**
     * Result extras. Which group is filled tells the caller whether an address or a post office
     * was chosen, and EXTRA_PRICE is present in both cases.
     */
    public static final String EXTRA_ADDRESS = "Address";
    public static final String EXTRA_NOTE = "Note";
    public static final String EXTRA_DELIVER_STORED = "DeliverStored";
    public static final String EXTRA_POST_CODE = "PostCode";
    public static final String EXTRA_POST_NAME = "PostName";
    public static final String EXTRA_PRICE = "Price";

    /**
     * The address tab is the first page; every other position is the post office tab.
     */
    private static final int PAGE_ADDRESS = 0;

    private PackageItem mPackageItem;
    private ChangeDeliveryChangesModel mCurrentModel;
    @Nullable
    private LocationListener mLocationListener;
    private FusedLocationProviderClient mLocationClient;
    /**
     * True from a successful request until its removal in onStop. It prevents this activity from
     * being registered as a listener a second time.
     */
    private boolean mLocationUpdatesRequested;

    public PackageItem getPackageItem() {
        return mPackageItem;
    }

    public ChangeDeliveryChangesModel getCurrentModel() {
        return mCurrentModel;
    }

    /**
     * The listener gets every location update from now on; null stops passing them on.
     */
    public void setLocationListener(@Nullable LocationListener listener) {
        // Only one listener is held at a time, so a new call replaces the previous one.
        mLocationListener = listener;
    }

    /**
     * Returns the new address chosen on the address tab. With deliverStored the package goes to
     * its stored address and person, price and note are not used.
     */
    public void selectAddress(@Nullable PickupPerson address, double price, @Nullable String note, boolean deliverStored) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ADDRESS, address);
        data.putExtra(EXTRA_PRICE, price);
        data.putExtra(EXTRA_NOTE, note);
        data.putExtra(EXTRA_DELIVER_STORED, deliverStored);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the post office chosen on the post office tab.
     */
    public void selectPostOffice(String postCode, String postName, double price) {
        Intent data = new Intent();
        data.putExtra(EXTRA_POST_CODE, postCode);
        data.putExtra(EXTRA_POST_NAME, postName);
        data.putExtra(EXTRA_PRICE, price);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mPackageItem = (PackageItem) intent.getSerializableExtra(EXTRA_PACKAGE);
        mCurrentModel = (ChangeDeliveryChangesModel) intent.getSerializableExtra(EXTRA_CHANGES);
        // Both tabs need the package and its change options.
        if (mPackageItem == null || mCurrentModel == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_change_delivery_place);
        setTitle(R.string.action_change_delivery_place_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        // The client is created once; updates are requested on each start in onStart.
        mLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requested on every start and removed in onStop, so no updates arrive while the activity
        // is stopped.
        requestLocationUpdates();
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop. Clearing the flag lets the next onStart request updates
        // again.
        if (mLocationUpdatesRequested) {
            mLocationClient.removeLocationUpdates(this);
            mLocationUpdatesRequested = false;
        }
        super.onStop();
    }

    /**
     * Location is used only when the user allowed it in the settings and the permission is
     * granted; this screen does not ask for the permission itself.
     */
    private void requestLocationUpdates() {
        // Returns early when updates are already requested, when the location preference is off,
        // or without the fine location permission. In the last two cases the listener simply gets
        // no location.
        if (mLocationUpdatesRequested || !mPreferences.getPreferencesLocation()
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(Constants.LOCATION_UPDATE_INTERVAL)
                .setFastestInterval(Constants.LOCATION_FASTEST_INTERVAL);
        // Updates are delivered on the main looper, so onLocationChanged and the registered
        // listener run on the main thread.
        mLocationClient.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        mLocationUpdatesRequested = true;
        // Any last known fix is passed on at once, so the listener has a position before the first
        // fresh update. A listener added with an activity is removed when that activity stops.
        mLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                onLocationChanged(location);
            }
        });
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Nothing happens while no listener is set.
        if (mLocationListener != null) {
            mLocationListener.onLocationChanged(location);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen without a result, which the caller receives as RESULT_CANCELED.
        finish();
        return false;
    }

    /**
     * The address tab gets the package and the change options, the post office tab the package
     * type for its list of allowed offices.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the tab on screen is resumed; the other tab is held at most
            // in the started state.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Arguments are set once, when the fragment is created. FragmentPagerAdapter calls
            // getItem only for a page whose fragment the manager does not already hold, so a
            // restored tab keeps its saved arguments.
            Bundle args = new Bundle();
            Fragment fragment;
            if (position == PAGE_ADDRESS) {
                fragment = new AddressSelectFragment();
                args.putSerializable(EXTRA_PACKAGE, mPackageItem);
                args.putSerializable(EXTRA_CHANGES, mCurrentModel);
            } else {
                fragment = new PostOfficeSelectFragment();
                // The post office tab receives only the package type id, not the whole change
                // model.
                args.putString(PostOfficeSelectFragment.EXTRA_PACKAGE_TYPE_ID, mCurrentModel.packageTypeId);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // There are two fixed tabs. getItem and getPageTitle treat any position other than
            // PAGE_ADDRESS as the post office tab.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == PAGE_ADDRESS
                    ? R.string.change_delivery_place_tab_address : R.string.change_delivery_place_tab_post_office);
        }
    }
}
