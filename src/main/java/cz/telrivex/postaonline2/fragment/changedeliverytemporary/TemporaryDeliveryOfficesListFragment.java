/*
 * Lets the user pick a post office for temporary delivery from a filtered set, shown both as a
 * list and as clustered map markers. onActivityCreated builds the shared filter (post codes of
 * offices that can prolong, plus any search text) and reads a stored location. It then starts
 * background database queries whose delegate callbacks fill the cursor adapter and the cluster
 * manager. Search text changes and a local update broadcast rerun the queries with the same
 * filter. Tapping a list row or a marker's info window hands the office to the parent activity and
 * triggers its back handling. On phones the list sits in a bottom sheet over the map; on tablets
 * it sits beside it and markers go to a listener.
 */
package cz.telrivex.postaonline2.fragment.changedeliverytemporary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.j256.ormlite.stmt.PreparedQuery;

import com.google.maps.android.clustering.ClusterManager;
import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.adapter.PostOfficeListCursorAdapter;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.tasks.PostOfficeListDbTask;
import cz.telrivex.postaonline2.database.tasks.PostOfficeLoadByPscDbTask;
import cz.telrivex.postaonline2.database.tasks.PostOfficeMarkerDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.common.BaseBottomSheetCallback;
import cz.telrivex.postaonline2.fragment.common.PostOfficeListMapHelper;
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice;
import cz.telrivex.postaonline2.interfaces.IMarkerMapListener;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.model.PostOfficeMarker;
import cz.telrivex.postaonline2.model.changetemporarydelivery.PostOfficesModel;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as delegate for three database tasks, the map-ready callback, the adapter's selection
 * listener and the search box listener, so every asynchronous result and UI event is routed back
 * into this one fragment's fields.
 */
public class TemporaryDeliveryOfficesListFragment extends BaseDetailFragment implements PostOfficeListDbTask.ResultDelegate, PostOfficeMarkerDbTask.ResultDelegate,
        OnMapReadyCallback, PostOfficeListCursorAdapter.PostOfficeSelectedListener, SearchView.OnQueryTextListener, PostOfficeLoadByPscDbTask.ResultDelegate {

    /**
     * The list query in flight: cleared when a non-cancelled result arrives, and cancelled by
     * onQueryTextChange before a newer one starts.
     */
    private PostOfficeListDbTask mPostOfficeListDbTask;
    private PostOfficeMarkerDbTask mPostOfficeMarkerDbTask;
    /**
     * Markers from the last marker query waiting to be shown; on phones updateMarkerList sets it
     * back to null once handed to the cluster manager, so a later call without new data does
     * nothing.
     */
    private ArrayList<PostOfficeMarker> mPostOfficeMarkerList;

    private PostOfficeListCursorAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private View mViewProgress;
    private View mViewEmpty;
    private View mViewTabletContent;

    private SearchView mSearchView;

    private View mBottomSheetList;
    /**
     * Set only on phones in prepareSlidingPanels; the search listeners that use it are attached
     * only when mIsTablet is false.
     */
    private BottomSheetBehavior mBottomSheetBehaviorList;
    private View mButtonShowList;
    private FloatingActionButton mButtonLocate;
    private View mGoogleMapFragmentContainer;

    /**
     * Built from stored preferences in onActivityCreated; null when none are stored, which makes
     * showLocation use its fallback view and skips the location marker.
     */
    private Location mCurrentLocation;
    /**
     * Shared by every list and marker query; created only while null, so a surviving instance
     * keeps the text filter that onCreateOptionsMenu puts back into the search box.
     */
    private PostOfficeFilter mCurrentFilter;

    private GoogleMap mGoogleMap;
    private ClusterManager<PostOfficeMarker> mClusterManager;
    private IMarkerMapListener mMarkerMapListener;

    protected ActionBar mActionBar;
    protected Toolbar mToolbar;

    /**
     * Marker for the current location; reset to null whenever the map is cleared, because
     * GoogleMap.clear removes it and a new one must be added.
     */
    private Marker mMarkerLocation;

    private PostOfficeUpdateReceiver mUpdateReceiver;

    /**
     * Offices from the parent activity's response, read once to build the post code restriction.
     */
    private ArrayList<PostOfficesModel> postOfficesToFilter;
    private ArrayList<String> postCodeList;

    private VerifiedContactsActivity mParentActivity;

    public static TemporaryDeliveryOfficesListFragment newInstance() {
        return new TemporaryDeliveryOfficesListFragment();
    }

    /**
     * Vertical linear list with dividers; the adapter gets this fragment as its selection
     * listener, so taps arrive in onPostOfficeSelected.
     */
    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(), layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new PostOfficeListCursorAdapter(this, true, true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Makes one of list, empty view and progress bar visible. Example: show=false, isEmpty=true
     * gives list INVISIBLE, empty VISIBLE, progress GONE; show=true hides both list and empty view
     * whatever isEmpty is.
     */
    private void showProgress(boolean show, boolean isEmpty) {
        mRecyclerView.setVisibility(!show && !isEmpty ? View.VISIBLE : View.INVISIBLE);
        mViewEmpty.setVisibility(show || !isEmpty ? View.GONE : View.VISIBLE);
        mViewProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onPostOfficeSelected(PostOffice postOffice) {
        selectPostOfficeAndGoBack(postOffice);
    }

    /**
     * Hides the keyboard first, while the view still exists, then gives the office to the parent
     * activity and runs its back handling.
     */
    private void selectPostOfficeAndGoBack(PostOffice postOffice) {
        ViewWorkUtils.hideKeyboard(getContext(), getView());
        mParentActivity.setPostOffice(postOffice);
        mParentActivity.onBackPressed();
    }

    private void prepareSlidingPanels() {
        // On tablets the list height is set to the content view's height after a layout pass, when
        // that height is known; the listener removes itself so this runs once.
        if (mIsTablet) {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                            params.height = mViewTabletContent.getHeight();
                            mRecyclerView.setLayoutParams(params);
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else {
            // On phones the list lives in a hideable bottom sheet that starts collapsed; each
            // slide step recomputes the map padding from the map container and the sheet.
            mBottomSheetBehaviorList = BottomSheetBehavior.from(mBottomSheetList);
            mBottomSheetBehaviorList.setHideable(true);
            mBottomSheetBehaviorList.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
            mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheetBehaviorList.setBottomSheetCallback(new BaseBottomSheetCallback() {

                @Override
                public void onSlide(View view, float slideOffset) {
                    setMapPadding();
                }
            });

            // The show-list button may be absent from the layout, hence the null check; a click
            // puts the sheet back into the collapsed state.
            if (mButtonShowList != null) {
                mButtonShowList.setOnClickListener(view ->
                        mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
    }

    /**
     * Called once the map is ready and on every sheet slide.
     */
    private void setMapPadding() {
        PostOfficeListMapHelper.setMapPadding(mGoogleMap, mGoogleMapFragmentContainer, mBottomSheetList);
    }

    private void prepareButtons() {
        // Wired only on phones; a click recentres the camera on the stored location or the
        // fallback view.
        if (!mIsTablet) {
            mButtonLocate.setOnClickListener(view -> showLocation());
        }
    }

    /**
     * Created once here; onResume registers it and onPause unregisters it, so broadcasts reach it
     * only while the fragment is resumed.
     */
    private void prepareUpdateService() {
        mUpdateReceiver = new PostOfficeUpdateReceiver();
    }

    /**
     * Reruns both queries with the current filter and location when the update broadcast arrives;
     * does nothing while the parent activity reference is unset.
     */
    private class PostOfficeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mParentActivity != null) {
                showProgress(true, true);
                mPostOfficeListDbTask = new PostOfficeListDbTask(TemporaryDeliveryOfficesListFragment.this,
                        mParentActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
                // Both tasks run on the thread pool here, so they may finish in either order; each
                // callback updates only its own part of the screen.
                mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new TaskParamModel(getContext()));

                mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(TemporaryDeliveryOfficesListFragment.this,
                        mParentActivity.getHelper(), mCurrentFilter);
                mPostOfficeMarkerDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new TaskParamModel(getContext()));
            }
        }
    }

    /**
     * Sets up clustering, moves the camera, shows markers already loaded and starts the list
     * query; on phones the first list load therefore waits for the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // Camera-idle events recluster the markers and info window clicks go to the cluster
        // manager, which calls the item listener set below.
        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        mClusterManager.setAnimation(false);
        mClusterManager.setRenderer(new ClusterRendererPostOffice(getContext(), mGoogleMap, mClusterManager));
        // The lookup is posted to the list view, so it runs on the main thread after the current
        // click handling returns.
        mClusterManager.setOnClusterItemInfoWindowClickListener(
                postOfficeMarker -> mRecyclerView.post(() -> {
                    findPostOffice(postOfficeMarker);
                }));

        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        mGoogleMap.setOnInfoWindowClickListener(mClusterManager);

        setMapPadding();
        showLocation();
        // Markers loaded before the map was ready were kept in mPostOfficeMarkerList and are added
        // now.
        updateMarkerList();

        mPostOfficeListDbTask = new PostOfficeListDbTask(this, mParentActivity.getHelper(),
                mCurrentFilter, mCurrentLocation, 0);
        mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new TaskParamModel(getContext()));
    }

    /**
     * Loads the full office by the marker's post code on AsyncTask's default serial executor; the
     * result arrives in onPostOfficeLoadByPscDbTaskFinished.
     */
    private void findPostOffice(PostOfficeMarker postOfficeMarker) {
        (new PostOfficeLoadByPscDbTask(this, mParentActivity.getHelper(), postOfficeMarker.getPostcode()))
                .execute();
    }

    /**
     * Runs the back handling whatever the outcome; setPostOffice is called only on SUCCESS, so a
     * failed lookup leaves the parent's selection untouched.
     */
    @Override
    public void onPostOfficeLoadByPscDbTaskFinished(LoadStatus result, PostOffice postOffice) {
        if (result == LoadStatus.SUCCESS) {
            mParentActivity.setPostOffice(postOffice);
        }
        mParentActivity.onBackPressed();
    }

    /**
     * Adds the location marker once and afterwards only moves it; needs both a location and a map.
     */
    private void updateMarkerLocation() {
        if (mCurrentLocation != null && mGoogleMap != null) {
            if (mMarkerLocation == null) {
                mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                        .title(getString(R.string.post_office_location_title)));
            } else {
                mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            }
        }
    }

    /**
     * Zooms to level 14 around the stored location, or to level 6 around fixed coordinates when
     * none is stored. While the map exists the adapter is also given the location, null included.
     */
    private void showLocation() {
        if (mGoogleMap != null) {
            if (mCurrentLocation != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14));

                updateMarkerLocation();
            } else {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6));
            }

            mAdapter.setCurrentLocation(mCurrentLocation);
        }
    }

    /**
     * On tablets the list goes to the marker listener and is kept. On phones the whole map is
     * cleared, including the location marker, the clusters are rebuilt, and the location marker is
     * added again.
     */
    private void updateMarkerList() {

        if (mIsTablet) {
            if (mPostOfficeMarkerList != null && mMarkerMapListener != null) {
                mMarkerMapListener.onMarkerListChanged(mPostOfficeMarkerList);
            }
        } else {
            if (mGoogleMap != null && mPostOfficeMarkerList != null) {
                mGoogleMap.clear();
                mClusterManager.clearItems();
                mClusterManager.addItems(mPostOfficeMarkerList);
                mClusterManager.cluster();

                // Dropping the list marks it as consumed; clearing mMarkerLocation makes
                // updateMarkerLocation add a new marker instead of moving the one clear removed.
                mPostOfficeMarkerList = null;
                mMarkerLocation = null;

                updateMarkerLocation();
            }
        }
    }

    @Override
    public void onPostOfficeLoadDbTaskFinished(LoadStatus result, PostOfficeFilter filter, final Cursor data,
                                               PreparedQuery<PostOfficeEntity> query, int extra) {
        // A cancelled task was replaced by a newer one, whose result is still to come.
        if (result == LoadStatus.CANCELED) {
            return;
        }
        // Cleared only for results that were not cancelled, so a newer task stays referenced and
        // can still be cancelled.
        mPostOfficeListDbTask = null;

        // Results that arrive after the view is gone are dropped.
        if (!isFragmentUIActive()) {
            return;
        }

        // When processDbResult returns true the list stops loading and shows the empty view
        // instead of using the data.
        if (BaseUIFragment.processDbResult(result, getContext())) {
            showProgress(false, true);
            return;
        }

        if (result == LoadStatus.SUCCESS) {
            // The adapter takes the new cursor with its query; showProgress then picks list or
            // empty view by row count, for example 0 rows shows the empty view.
            mAdapter.changeCursor(data, query);
            showProgress(false, data.getCount() == 0);
        }
    }

    @Override
    public void onPostOfficeMarkerDbTaskFinished(LoadStatus result, List<PostOfficeMarker> markerList) {
        // Cleared first, before any early return, so the reference never outlives its result.
        mPostOfficeMarkerDbTask = null;

        if (!isFragmentUIActive()) {
            return;
        }

        if (BaseUIFragment.processDbResult(result, getContext())) {
            return;
        }

        if (result == LoadStatus.SUCCESS) {
            // Stored before updateMarkerList so that, if the map is not ready yet, onMapReady can
            // take the list later.
            mPostOfficeMarkerList = (ArrayList) markerList;
            updateMarkerList();
        }
    }

    /**
     * Whitespace-only text clears the text filter rather than searching for blanks.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (StringUtils.isNullOrWhiteSpace(newText)) {
            mCurrentFilter.setTextFilter(null);
        } else {
            mCurrentFilter.setTextFilter(newText);
        }

        // Every keystroke starts new list and marker queries. An earlier list task is cancelled
        // so its result cannot replace a newer one; marker tasks run serially.
        showProgress(true, true);

        if (mPostOfficeListDbTask != null) {
            mPostOfficeListDbTask.cancel(false);
        }
        mPostOfficeListDbTask = new PostOfficeListDbTask(this, mParentActivity.getHelper(),
                mCurrentFilter, mCurrentLocation, 0);
        mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new TaskParamModel(getContext()));

        mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mParentActivity.getHelper(),
                mCurrentFilter);
        mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));

        // Returning true tells SearchView the change is handled here.
        return true;
    }

    /**
     * Only hides the keyboard; returning false leaves SearchView its own submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String newText) {
        ViewWorkUtils.hideKeyboard(getContext(), mRecyclerView);

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only finds views here; setup that needs the parent activity waits for onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_temporary_delivery_offices_list, container, false);

        mViewTabletContent = view.findViewById(R.id.view_content);
        mRecyclerView = view.findViewById(R.id.recycler_view_post_office);
        mViewProgress = view.findViewById(R.id.progress_bar);
        mViewEmpty = view.findViewById(R.id.view_empty);
        mBottomSheetList = view.findViewById(R.id.bottom_sheet_list);
        mButtonShowList = view.findViewById(R.id.button_show_list);
        mButtonLocate = view.findViewById(R.id.button_locate);
        mGoogleMapFragmentContainer = view.findViewById(R.id.google_map_fragment_container);

        setHasOptionsMenu(true);

        // The map is a child fragment; getMapAsync calls onMapReady later, and if the layout has
        // no map fragment onMapReady never runs.
        SupportMapFragment map = (SupportMapFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.google_map);
        if (map != null) {
            map.getMapAsync(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host is cast to VerifiedContactsActivity; its database helper, office response and
        // setPostOffice are used throughout.
        mParentActivity = (VerifiedContactsActivity) getActivity();
        //Toolbar setup
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_back);

        updateActionBar(R.string.change_temporary_delivery_maps_bar_title);

        postOfficesToFilter = mParentActivity.getPostOfficesResponse();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mParentActivity.getApplicationContext());
        // A Location object is created only when coordinates were stored; otherwise the location
        // stays null and the map uses its fallback view.
        mCurrentLocation = null;
        // Coordinates are stored as long bits, so each is turned back with longBitsToDouble; both
        // keys must exist, otherwise the location stays null.
        if (settings.contains("longitude") && settings.contains("latitude")) {
            mCurrentLocation = new Location("sharedPrefs");
            mCurrentLocation.setLongitude(Double.longBitsToDouble(settings.getLong("longitude", 0)));
            mCurrentLocation.setLatitude(Double.longBitsToDouble(settings.getLong("latitude", 0)));
        }

        // Built only while null. Example: a response of three offices, two of them with
        // isCanProlong, gives a filter with a post code list of two.
        if (mCurrentFilter == null) {
            if (postOfficesToFilter != null) {
                //restrict the database query to post codes of offices that allow prolongation
                postCodeList = new ArrayList<>();
                for (PostOfficesModel model : postOfficesToFilter) {
                    if (model.isCanProlong()) {
                        postCodeList.add(model.getPostCode());
                    }
                }
                mCurrentFilter = new PostOfficeFilter(false);
                mCurrentFilter.setPostCodeList(postCodeList);
            } else {
                mCurrentFilter = new PostOfficeFilter(false);
            }
        }

        // Order matters: adapter and panels must exist before showProgress and the first results,
        // and the receiver before onResume registers it.
        prepareRecyclerView();
        prepareSlidingPanels();
        prepareButtons();
        prepareUpdateService();
        showProgress(true, true);

        // On tablets the list loads at once; on phones it first starts in onMapReady. Markers load
        // on both and wait in mPostOfficeMarkerList until the map or listener can take them.
        if (mIsTablet) {
            mPostOfficeListDbTask = new PostOfficeListDbTask(this, mParentActivity.getHelper(),
                    mCurrentFilter, mCurrentLocation, 0);
            mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new TaskParamModel(getContext()));
        }

        mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mParentActivity.getHelper(), mCurrentFilter);
        mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));
    }

    private void updateActionBar(int titleRes) {
        //Actionbar setup
        ActionBar supportActionBar = mParentActivity.getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setTitle(titleRes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens for the update broadcast only while resumed; onPause undoes the registration.
        IntentFilter filter = new IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any earlier search view's listeners are detached before it is replaced, so an old view
        // no longer calls back into this fragment.
        inflater.inflate(R.menu.address_search_menu, menu);

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setOnSearchClickListener(null);
            mSearchView.setOnCloseListener(null);
        }

        MenuItem item = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) item.getActionView();
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setFocusable(true);

        // On phones opening the search expands the list sheet and closing it collapses it;
        // returning false keeps SearchView's own close behaviour.
        if (!mIsTablet) {
            mSearchView.setOnSearchClickListener(view ->
                    mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_EXPANDED));

            mSearchView.setOnCloseListener(() -> {
                mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return false;
            });
        }

        // Puts a saved text filter back into the box without submitting it and expands the box to
        // show it.
        if (!StringUtils.isNullOrWhiteSpace(mCurrentFilter.getTextFilter())) {
            mSearchView.setQuery(mCurrentFilter.getTextFilter(), false);
            mSearchView.setIconified(false);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches listeners from views and the cluster manager so they no longer call into this
        // fragment after it is destroyed.
        super.onDestroy();

        if (mButtonShowList != null) {
            mButtonShowList.setOnClickListener(null);
        }

        if (mButtonLocate != null) {
            mButtonLocate.setOnClickListener(null);
        }

        if (mClusterManager != null) {
            mClusterManager.setOnClusterItemInfoWindowClickListener(null);
        }

        mMarkerMapListener = null;

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setOnSearchClickListener(null);
            mSearchView.setOnCloseListener(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the location marker reference, so a later map setup adds a fresh marker instead of
        // moving a stale one.
        mMarkerLocation = null;
    }

    @Override
    public void onPostOfficeNavigation(PostOffice postOffice) {

    }
}
