/*
 * Shows post offices in a searchable list and, on phones, on a clustered map under a bottom sheet,
 * and opens the queue detail screen when one is picked from the list or from a marker's info
 * window. Two database tasks run in the background with the shared filter: the list task returns a
 * cursor for the adapter, and the marker task returns markers for the cluster manager, or for the
 * tablet's marker listener. Their results come back through the delegate callbacks. onCreateView
 * asks for the map, and onActivityCreated sets up the views and starts the first queries.
 * onMapReady then starts the list query, and on tablets onActivityCreated starts it as well.
 * Typing in the search field, or a local broadcast received while the fragment is resumed, reruns
 * both queries. Location updates from the activity move the user's marker and are passed to the
 * adapter.
 */
package cz.telrivex.postaonline2.fragment.tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationListener;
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
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.adapter.PostOfficeListCursorAdapter;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.tasks.PostOfficeListDbTask;
import cz.telrivex.postaonline2.database.tasks.PostOfficeMarkerDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.common.BaseBottomSheetCallback;
import cz.telrivex.postaonline2.fragment.common.PostOfficeListMapHelper;
import cz.telrivex.postaonline2.infrastructure.ClusterRendererPostOffice;
import cz.telrivex.postaonline2.interfaces.IMarkerMapListener;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.model.PostOfficeMarker;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the delegate for both database tasks, the map callback, the activity's location
 * listener, the adapter's selection listener and the search field's listener, so all of these
 * inputs end up in the fields below.
 */
public class TicketsFragment extends BaseMainPageFragment implements PostOfficeListDbTask.ResultDelegate,
        PostOfficeMarkerDbTask.ResultDelegate, OnMapReadyCallback, LocationListener,
        PostOfficeListCursorAdapter.PostOfficeSelectedListener, SearchView.OnQueryTextListener {

    private static final String TAG = "TicketsFragment";
    private MainPageActivity mMainPageActivity;

    private View mViewTabletContent;
    private RecyclerView mRecyclerView;
    private View mViewProgress;
    private View mViewEmpty;

    /**
     * Created in onMapReady together with mGoogleMap, so the phone branch of updateMarkerList,
     * which checks mGoogleMap, never finds it null.
     */
    private ClusterManager<PostOfficeMarker> mClusterManager;
    private GoogleMap mGoogleMap;
    /**
     * Holds a marker query result until it can be applied. On phones it is set to null once added
     * to the cluster manager, so a result that arrives before the map is ready waits here until
     * onMapReady applies it.
     */
    private ArrayList<PostOfficeMarker> mPostOfficeMarkerList;

    private View mBottomSheetList;
    /**
     * Set only on phones in prepareSlidingPanels; only phone-only code reads it.
     */
    private BottomSheetBehavior mBottomSheetBehaviorList;
    private View mButtonShowList;

    private FloatingActionButton mButtonLocate;

    /**
     * Last known user location, from the activity or the location callback; may be null, and is
     * passed as is to the list query and the adapter.
     */
    private Location mCurrentLocation;
    /**
     * The user's own marker. It is reset to null whenever the map is cleared, so
     * updateMarkerLocation adds a fresh one instead of moving a removed marker.
     */
    private Marker mMarkerLocation;
    private PostOfficeListCursorAdapter mAdapter;

    /**
     * The latest list query, or null once its result has been taken; kept so that the next
     * keystroke can cancel it.
     */
    private PostOfficeListDbTask mPostOfficeListDbTask;
    private PostOfficeMarkerDbTask mPostOfficeMarkerDbTask;

    /**
     * Shared by every query. It is created only when null, so the search text it carries survives
     * a recreated view, and the search field changes it in place.
     */
    private PostOfficeFilter mCurrentFilter;

    private View mGoogleMapFragmentContainer;

    private PostOfficeUpdateReceiver mUpdateReceiver;

    /**
     * On tablets, receives marker lists in place of the local map.
     */
    private IMarkerMapListener mMarkerMapListener;

    private SearchView mSearchView;

    /**
     * Must run before any list result arrives, because the task callbacks and showLocation call
     * mAdapter.
     */
    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new PostOfficeListCursorAdapter(this, false, false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Traced: (true, any) shows the progress and hides the list; (false, true) hides the list and
     * shows the empty view; (false, false) shows the list. Callers pass true as the second
     * argument both while loading and when a result is empty or failed.
     */
    private void showProgress(boolean show, boolean inSearch) {
        mRecyclerView.setVisibility((show || inSearch) ? View.INVISIBLE : View.VISIBLE);
        mViewEmpty.setVisibility((!show && inSearch) ? View.VISIBLE : View.GONE);
        mViewProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostOfficeSelected(final PostOffice postOffice) {
        // The keyboard is hidden first so that it does not stay open over the detail screen. The
        // same three bundle keys are filled from a marker in onMapReady.
        ViewWorkUtils.hideKeyboard(getContext(), getView());
        Bundle bundle = new Bundle();
        bundle.putString("PostOfficeCode", postOffice.getPostcode());
        bundle.putString("PostOfficeName", postOffice.getName());
        bundle.putParcelable("PostOfficeLocation",
                new LatLng(postOffice.getLatitude(), postOffice.getLongitude()));
        mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
    }

    @Override
    public void onPostOfficeNavigation(PostOffice postOffice) {
    }

    /**
     * On tablets the list's height is set to that of the content view. On phones the list lives in
     * a bottom sheet.
     */
    private void prepareSlidingPanels() {
        if (mIsTablet) {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                    // getHeight is 0 until layout has run, which is why this waits for the global
                    // layout pass.
                    params.height = mViewTabletContent.getHeight();
                    mRecyclerView.setLayoutParams(params);
                    // The listener removes itself, so the height is copied only once, after the
                    // first layout.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            mBottomSheetBehaviorList = BottomSheetBehavior.from(mBottomSheetList);
            // The sheet can be hidden, but it starts collapsed at the automatic peek height.
            mBottomSheetBehaviorList.setHideable(true);
            mBottomSheetBehaviorList.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
            mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheetBehaviorList.setBottomSheetCallback(new BaseBottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // Recomputes the map padding from the sheet's position at every slide step.
                    setMapPadding();
                }
            });

            // The layout may have no show-list button, hence the null check. A click brings a
            // hidden sheet back to the collapsed state.
            if (mButtonShowList != null) {
                mButtonShowList.setOnClickListener((view) ->
                        mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED));
            }
        }
    }

    private void setMapPadding() {
        PostOfficeListMapHelper.setMapPadding(mGoogleMap, mGoogleMapFragmentContainer, mBottomSheetList);
    }

    /**
     * The locate button is wired only on phones. A click recenters the camera on the location the
     * activity reports now.
     */
    private void prepareButtons() {
        if (!mIsTablet) {
            mButtonLocate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLocation();
                }
            });
        }
    }

    /**
     * Created once here, registered in onResume and unregistered in onPause, so broadcasts trigger
     * reloads only while the fragment is resumed.
     */
    private void prepareUpdateService() {
        mUpdateReceiver = new PostOfficeUpdateReceiver();
    }

    /**
     * Order matters: showLocation reads mCurrentLocation before the list task captures it.
     * updateMarkerList applies any marker result that arrived before the map existed.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        // Cluster changes are drawn without animation.
        mClusterManager.setAnimation(false);

        mClusterManager.setRenderer(new ClusterRendererPostOffice(getContext(), mGoogleMap, mClusterManager));
        mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<PostOfficeMarker>() {
            @Override
            public void onClusterItemInfoWindowClick(PostOfficeMarker postOfficeMarker) {
                Timber.d(postOfficeMarker.getTitle());

                // Posting the switch runs it on a later pass of the main loop, after the map's
                // click handling has returned.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("PostOfficeCode", postOfficeMarker.getPostcode());
                        bundle.putString("PostOfficeName", postOfficeMarker.getTitle());
                        bundle.putParcelable("PostOfficeLocation", postOfficeMarker.getPosition());
                        mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL,
                                bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
                    }
                });

            }
        });

        // The cluster manager reclusters when the camera stops. Info-window clicks are routed to
        // it so that the item listener set above fires.
        mGoogleMap.setOnCameraIdleListener(mClusterManager);

        mGoogleMap.setOnInfoWindowClickListener(mClusterManager);
        setMapPadding();
        showLocation();
        updateMarkerList();
        mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
        // noinspection unchecked
        mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    /**
     * Adds the user's marker once and afterwards only moves it. The return prevents the new marker
     * from being positioned twice. With no location or no map, nothing happens.
     */
    private void updateMarkerLocation() {
        if (mCurrentLocation != null && mGoogleMap != null) {
            if (mMarkerLocation == null) {
                mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                        .title(getString(R.string.post_office_location_title)));
                return;
            }

            mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        }
    }

    /**
     * Rereads the location from the activity. With a location, the camera zooms to 14 on the user;
     * without one, it falls back to the fixed center at zoom 6, a much wider view. The adapter
     * gets the location even when it is null.
     */
    private void showLocation() {
        if (mGoogleMap != null) {
            mCurrentLocation = mMainPageActivity.getCurrentLocation();

            if (mCurrentLocation != null) {
                Timber.d("current location: %s", mCurrentLocation.toString());
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()),
                        14f));
                updateMarkerLocation();
            } else {
                LatLng czechRepublicCenter = new LatLng(49.849012, 15.562145);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        czechRepublicCenter,
                        6f));
            }

            mAdapter.setCurrentLocation(mCurrentLocation);
        }
    }

    /**
     * Tablets forward the list and keep it. Phones rebuild the clusters from it, then drop it.
     */
    private void updateMarkerList() {
        if (mIsTablet) {
            if (mPostOfficeMarkerList != null && mMarkerMapListener != null) {
                mMarkerMapListener.onMarkerListChanged(mPostOfficeMarkerList);
            }
        } else {
            if (mGoogleMap != null && mPostOfficeMarkerList != null) {
                // clear removes every marker, including the user's marker, which is why
                // mMarkerLocation is reset and re-added below.
                mGoogleMap.clear();
                mClusterManager.clearItems();
                mClusterManager.addItems(mPostOfficeMarkerList);
                mClusterManager.cluster();
                // Set to null so that a later call, such as the one in onMapReady, does not re-add
                // the same markers.
                mPostOfficeMarkerList = null;
                mMarkerLocation = null;
                updateMarkerLocation();
            }
        }
    }

    @Override
    public void onPostOfficeLoadDbTaskFinished(LoadStatus loadStatus, PostOfficeFilter filter,
                                               Cursor result, PreparedQuery<PostOfficeEntity> preparedQuery, int extra) {
        // A cancelled task was replaced by a newer one, whose result is still to come.
        if (loadStatus == LoadStatus.CANCELED) {
            return;
        }
        // Cleared only for a result that was not cancelled, so a newer task stored after a cancel
        // is never wiped by the old one.
        mPostOfficeListDbTask = null;

        // A result that arrives while the UI is not active is dropped and leaves the views
        // unchanged.
        if (!isFragmentUIActive()) {
            return;
        }

        // When processDbResult returns true, the result is not used, and the list stays hidden
        // with the empty view shown.
        if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
            showProgress(false, true);
            return;
        }

        if (loadStatus == LoadStatus.SUCCESS) {
            mAdapter.changeCursor(result, preparedQuery);
            // A cursor with a count of 0 calls showProgress(false, true), so the empty view
            // replaces the list.
            showProgress(false, result.getCount() == 0);
        }
    }

    /**
     * Unlike the list callback, no CANCELED check is made, because marker tasks are never
     * cancelled. Tasks started with execute() run on AsyncTask's serial executor, so search
     * results arrive in the order the searches were typed.
     */
    @Override
    public void onPostOfficeMarkerDbTaskFinished(LoadStatus status, List<PostOfficeMarker> result) {
        mPostOfficeMarkerDbTask = null;
        if (!isFragmentUIActive()) {
            return;
        }

        if (BaseUIFragment.processDbResult(status, getContext())) {
            return;
        }

        if (status == LoadStatus.SUCCESS) {
            // The cast requires the task to deliver an ArrayList.
            mPostOfficeMarkerList = (ArrayList<PostOfficeMarker>) result;
            updateMarkerList();
        }
    }

    /**
     * Moves only the user's marker and updates the adapter. The camera stays put, and no query is
     * rerun.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        updateMarkerLocation();
        mAdapter.setCurrentLocation(mCurrentLocation);
    }


    /**
     * The query was already applied on each change. Returning false leaves the submit to
     * SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ViewWorkUtils.hideKeyboard(getContext(), mRecyclerView);
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Blank or whitespace-only text, for example "  ", clears the text filter instead of
        // searching for spaces.
        if (StringUtils.isNullOrWhiteSpace(newText)) {
            mCurrentFilter.setTextFilter(null);
        } else {
            mCurrentFilter.setTextFilter(newText);
        }

        // Every keystroke starts new list and marker queries; an earlier list task is cancelled so
        // only the latest list query sets the list.
        showProgress(true, true);

        // cancel(false) does not interrupt a query that is already running, and the old task is
        // not waited for.
        if (mPostOfficeListDbTask != null) {
            mPostOfficeListDbTask.cancel(false);
        }
        mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
        // noinspection unchecked
        mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

        // The marker task is not cancelled. Serial execution means the last one started is the
        // last one applied.
        mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
        // noinspection unchecked
        mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));
        return true;
    }

    /**
     * A bundle with a postcode highlights that post office in the adapter. With no bundle, tablets
     * clear the highlight and replace the detail pane with an empty postcode. Phones do nothing in
     * that case.
     */
    private void setBundleInternal() {
        if (mBundle != null) {
            if (mBundle.containsKey("PostOfficeCode")) {
                String postofficeCode = mBundle.getString("PostOfficeCode", null);
                if (mAdapter != null) {
                    mAdapter.setSelectedPostcode(postofficeCode);
                }
            }
        } else {
            if (mIsTablet) {
                if (mAdapter != null) {
                    mAdapter.setSelectedPostcode(null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("PostOfficeCode", null);
                mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_QUEUE_DETAIL,
                        bundle, BaseBottomBarActivity.QUEUE_ACTION_REPLACE);
            }
        }
    }

    /**
     * The bundle is always stored by super, but it is applied here only while the UI is active.
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        if (isFragmentUIActive()) {
            setBundleInternal();
        }
    }

    /**
     * On tablets, a marker result that arrives before this is set is kept, and forwarded on the
     * next updateMarkerList call.
     */
    public void setMarkerMapListener(IMarkerMapListener listener) {
        mMarkerMapListener = listener;
    }

    /**
     * Reports this fragment to analytics under TAG.
     */
    public TicketsFragment() {
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tickets, container, false);

        mViewTabletContent = rootView.findViewById(R.id.view_content);
        mRecyclerView = rootView.findViewById(R.id.recycler_view_post_office);
        mViewProgress = rootView.findViewById(R.id.progress_bar);
        mViewEmpty = rootView.findViewById(R.id.view_empty);

        mBottomSheetList = rootView.findViewById(R.id.bottom_sheet_list);
        mButtonShowList = rootView.findViewById(R.id.button_show_list);

        mButtonLocate = rootView.findViewById(R.id.button_locate);

        mGoogleMapFragmentContainer = rootView.findViewById(R.id.google_map_fragment_container);

        // When the layout has no map fragment, onMapReady never runs. The tablet path in
        // onActivityCreated is then what starts the list query.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * The activity is stored first because every task needs its helper. prepareRecyclerView runs
     * before the queries because their callbacks use mAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainPageActivity = (MainPageActivity) getActivity();
        // Paired with removeLocationListener in onDetach.
        mMainPageActivity.addLocationListener(this);
        mCurrentLocation = mMainPageActivity.getCurrentLocation();

        // Created only once, so a returning fragment keeps its filter and search text.
        if (mCurrentFilter == null) {
            mCurrentFilter = new PostOfficeFilter(false);
            mCurrentFilter.setCallServiceOnline(true);
        }

        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.action_tickets_title));
        mActionBar.setDisplayUseLogoEnabled(false);

        prepareRecyclerView();
        prepareSlidingPanels();
        prepareButtons();
        prepareUpdateService();

        // Shows the progress until the first list result replaces it.
        showProgress(true, true);

        // Tablets start the list query here. Phones wait for onMapReady, so the query gets the
        // location that showLocation has just read.
        if (mIsTablet) {
            mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
            // noinspection unchecked
            mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        }

        mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
        // noinspection unchecked
        mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));
    }

    /**
     * When the menu is recreated, listeners are first taken off the previous SearchView, so the
     * old view no longer calls back into this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.address_search_menu, menu);

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setOnSearchClickListener(null);
            mSearchView.setOnCloseListener(null);
        }

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        mSearchView = (SearchView) searchMenuItem.getActionView();
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setFocusable(true);

        // On phones, opening the search expands the sheet to show results, and closing it
        // collapses the sheet. Returning false from the close listener keeps SearchView's default
        // close behaviour.
        if (!mIsTablet) {
            mSearchView.setOnSearchClickListener((view) ->
                    mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_EXPANDED));

            mSearchView.setOnCloseListener(() -> {
                mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return false;
            });
        }

        // Restores a saved search into the new SearchView and opens it.
        if (!StringUtils.isNullOrWhiteSpace(mCurrentFilter.getTextFilter())) {
            mSearchView.setQuery(mCurrentFilter.getTextFilter(), false);
            mSearchView.setIconified(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The broadcast asks for a reload of the post office data, and this filter matches only
        // that action.
        IntentFilter intentFilter = new IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
    }

    /**
     * Once mMainPageActivity is null, the receiver's check turns later broadcasts into no-ops. The
     * user's marker is forgotten so that it is re-added on the next map.
     */
    @Override
    public void onDetach() {
        mMainPageActivity.removeLocationListener(this);
        mMainPageActivity = null;
        mMarkerLocation = null;
        super.onDetach();
    }

    /**
     * Takes off listeners that capture this fragment from views and the cluster manager.
     */
    @Override
    public void onDestroy() {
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

    /**
     * Reruns both queries on the thread pool with the current filter and location, and shows the
     * progress until the list result arrives.
     */
    private class PostOfficeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMainPageActivity != null) {
                showProgress(true, true);

                mPostOfficeListDbTask = new PostOfficeListDbTask(TicketsFragment.this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
                // noinspection unchecked
                mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

                mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(TicketsFragment.this, mMainPageActivity.getHelper(), mCurrentFilter);
                // noinspection unchecked
                mPostOfficeMarkerDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

            }
        }
    }
}
