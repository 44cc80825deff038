/*
 * Shows a filtered list of post offices next to a clustered map of their markers, and keeps both
 * in step with the search text, the user's location and data-update broadcasts. onActivityCreated
 * prepares the filter, views and toolbar, then starts the marker load; the list load starts there
 * on tablets and in onMapReady on phones. Database tasks report back through the two result
 * callbacks, which fill the cursor adapter and the cluster manager. Each search keystroke changes
 * the shared filter and restarts both loads, and the update receiver does the same while the
 * fragment is resumed.
 */
package cz.telrivex.postaonline2.fragment.postoffice;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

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
import cz.telrivex.postaonline2.utils.IntentExtKt;
import cz.telrivex.postaonline2.utils.IntentUtils;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PostOfficeFavouriteFragment extends BaseMainPageFragment
		implements PostOfficeListDbTask.ResultDelegate, PostOfficeMarkerDbTask.ResultDelegate, OnMapReadyCallback,
				   LocationListener, SearchView.OnQueryTextListener, PostOfficeListCursorAdapter.PostOfficeSelectedListener {

	/**
	 * Besides tagging, it becomes the analytics name in the constructor.
	 */
	private final static String TAG = "PostOfficeFavFragment";

	/**
	 * Bundle key under which the current filter survives recreation; written in
	 * onSaveInstanceState and read in onActivityCreated.
	 */
	private final static String KEY_FILTER = "filter";

	/**
	 * Set in onActivityCreated; every callback that loads data, switches fragments or reads the
	 * location goes through it.
	 */
	private MainPageActivity mMainPageActivity;

	//view
	private View mViewTabletContent;
	private TextView mTextViewEmpty;
	private View mViewEmpty;
	private View mViewProgress;
	private View mBottomSheetList;
	private FloatingActionButton mButtonLocate;
	private RecyclerView mRecyclerView;
	private PostOfficeUpdateReceiver mUpdateReceiver;
	private View mButtonShowList;
	private View mGoogleMapFragmentContainer;

	private BottomSheetBehavior mBottomSheetBehaviorList;

	/**
	 * Most recent list task, kept so a new query can cancel it; the finish callback clears it
	 * unless the task was cancelled.
	 */
	private PostOfficeListDbTask mPostOfficeListDbTask;
	/**
	 * Most recent marker task; it is replaced but never cancelled, so older results still reach
	 * the callback.
	 */
	private PostOfficeMarkerDbTask mPostOfficeMarkerDbTask;

	private PostOfficeListCursorAdapter mAdapter;

	//filters
	private PostOfficeFilter mCurrentFilter;

	//location
	private Location mCurrentLocation;
	/**
	 * Marker for the user's position, added lazily by updateMarkerLocation and reset to null
	 * whenever the map is cleared so the next update adds it again.
	 */
	private Marker mMarkerLocation;

	//map
	private GoogleMap mGoogleMap;
	/**
	 * Null until onMapReady runs, so code reaching it must wait for the map.
	 */
	private ClusterManager<PostOfficeMarker> mClusterManager;
	/**
	 * Loaded markers waiting to be shown; on phones they are consumed once and set back to null,
	 * on tablets they are kept and handed to the listener.
	 */
	private ArrayList<PostOfficeMarker> mPostOfficeMarkerList;
	/**
	 * Tablet-only receiver of the marker list, set through setMarkerMapListener.
	 */
	private IMarkerMapListener mMarkerMapListener;
	private SearchView mSearchView;

	public PostOfficeFavouriteFragment() {
		mAnalyticsName = TAG;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_post_office_favourite, container, false);

        //find view
        mViewTabletContent = view.findViewById(R.id.view_content);
        mRecyclerView = view.findViewById(R.id.recycler_view_post_office);
        mViewProgress = view.findViewById(R.id.progress_bar);
        mViewEmpty = view.findViewById(R.id.view_empty);
        mTextViewEmpty = view.findViewById(R.id.text_view_empty);
		mBottomSheetList = view.findViewById(R.id.bottom_sheet_list);
		mButtonShowList = view.findViewById(R.id.button_show_list);
		mButtonLocate = view.findViewById(R.id.button_locate);
		mGoogleMapFragmentContainer = view.findViewById(R.id.google_map_fragment_container);

		// The map is a child fragment; getMapAsync later calls onMapReady, which finishes the
		// map-dependent setup.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.google_map);

		if (mapFragment != null) {
			mapFragment.getMapAsync(this);
		}

		// Needed so onCreateOptionsMenu runs and the search view is created.
		setHasOptionsMenu(true);

        return view;
    }

	private void prepareRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(true);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
				layoutManager.getOrientation());
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// The fragment is the selection listener, so taps come back to onPostOfficeSelected and
		// onPostOfficeNavigation.
		mAdapter = new PostOfficeListCursorAdapter(this, true, false);
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Exactly one of list, empty view and progress is visible: loading shows only progress,
	 * otherwise an empty result shows the empty view and a non-empty one the list. Example:
	 * (false, true, false) shows the empty view with the favourite-empty text; allOffices=true
	 * picks the general empty text.
	 */
	private void showProgress(boolean isLoading, boolean isEmpty, boolean allOffices) {
		mRecyclerView.setVisibility((isLoading || isEmpty) ? View.GONE : View.VISIBLE);
		mViewEmpty.setVisibility((isLoading || !isEmpty) ? View.GONE : View.VISIBLE);
		mTextViewEmpty.setText(getString(allOffices ? R.string.post_office_list_empty : R.string.post_office_favourite_empty));
		mViewProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPostOfficeSelected(PostOffice postOffice) {
		// Hidden first so the keyboard does not stay over the detail screen.
		ViewWorkUtils.hideKeyboard(getContext(), getView());

		Bundle bundle = new Bundle();
		// The detail screen reads the postcode under "PostOffice" and uses "ListSource" to know
		// which list opened it.
		bundle.putString("PostOffice", postOffice.getPostcode());
		bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE);

		mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
	}

	@Override
	public void onPostOfficeNavigation(PostOffice postOffice) {
		Intent intent = IntentUtils.createGeoQueryIntent(postOffice.getLatitude(), postOffice.getLongitude());
		// The geo intent is started only when some app can handle it; otherwise the tap does
		// nothing.
		if (IntentExtKt.canBeHandled(intent, requireContext())) {
			startActivity(intent);
		}
	}

	private void prepareSlidingPanels() {
		// On tablets the list is sized to the content area once its height is known after layout;
		// removing the listener keeps this to a single run.
		if (mIsTablet){
			mRecyclerView.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
							layoutParams.height = mViewTabletContent.getHeight();
							mRecyclerView.setLayoutParams(layoutParams);
							mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					});
		}
		else {
			// On phones the list lives in a hideable bottom sheet that starts collapsed, and every
			// slide recomputes the map padding from the sheet's position.
			mBottomSheetBehaviorList = BottomSheetBehavior.from(mBottomSheetList);
			mBottomSheetBehaviorList.setHideable(true);
			// With PEEK_HEIGHT_AUTO the collapsed height is chosen by the behaviour.
			mBottomSheetBehaviorList.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
			mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
			mBottomSheetBehaviorList.setBottomSheetCallback(new BaseBottomSheetCallback(){
				@Override
				public void onSlide(View view, float slideOffset) {
					setMapPadding();
				}
			});

			if (mButtonShowList != null) {
				mButtonShowList.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Brings a hidden sheet back to its collapsed height.
						mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
					}
				});
			}
		}
	}

	private void setMapPadding(){
		PostOfficeListMapHelper.setMapPadding(mGoogleMap, mGoogleMapFragmentContainer, mBottomSheetList);
	}

	private void prepareButtons() {
		// The locate button is wired only on phones.
		if (!mIsTablet) {
			mButtonLocate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLocation();
				}
			});
		}
	}

	private void prepareUpdateService() {
		// Created once here; onResume registers it and onPause unregisters it.
		mUpdateReceiver = new PostOfficeUpdateReceiver();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mGoogleMap = googleMap;

		googleMap.getUiSettings().setMapToolbarEnabled(false);

		mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
		// Clustering runs without animation.
		mClusterManager.setAnimation(false);
		ClusterRendererPostOffice renderer = new ClusterRendererPostOffice(getContext(), mGoogleMap, mClusterManager);
		mClusterManager.setRenderer(renderer);
		// Tapping a marker's info window opens that office's detail; the switch is posted to the
		// list's message queue, so it runs after the map callback returns.
		mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<PostOfficeMarker>() {
			@Override
			public void onClusterItemInfoWindowClick(final PostOfficeMarker postOfficeMarker) {
				Timber.d(postOfficeMarker.getTitle());
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						Bundle bundle = new Bundle();
						bundle.putSerializable("PostOffice", postOfficeMarker.getPostcode());
						bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE);

						mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
					}
				});

			}
		});
		// The cluster manager re-clusters when the camera stops and routes info-window clicks to
		// the item listener above.
		mGoogleMap.setOnCameraIdleListener(mClusterManager);
		mGoogleMap.setOnInfoWindowClickListener(mClusterManager);

		// Order matters: showLocation fills mCurrentLocation before the list task is built with
		// it, and markers that loaded before the map existed are applied now.
		setMapPadding();
		showLocation();
		updateMarkerList();

		// The list load waits for the map so it gets the location; onActivityCreated starts one
		// for tablets.
		mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
		mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	private void updateMarkerLocation() {
		if (mCurrentLocation != null && mGoogleMap != null) {
			// The first known location adds the marker; later ones only move it.
			if (mMarkerLocation == null) {
				mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
						.position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
						.title(getString(R.string.post_office_location_title)));
			}
			else {
				mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
			}
		}
	}

	/**
	 * With no map yet nothing happens, not even the adapter's location update.
	 */
	private void showLocation() {
		if (mGoogleMap != null) {
			mCurrentLocation = mMainPageActivity.getCurrentLocation();
			if (mCurrentLocation != null) {
				Timber.d("current location: %s", mCurrentLocation.toString());
				// Zooms to 14 on the user when a location is known, otherwise shows a fixed
				// fallback view at zoom 6.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14));
				updateMarkerLocation();
			} else {
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6));
			}
			// Passes the location to the adapter even when it is null.
			mAdapter.setCurrentLocation(mCurrentLocation);
		}
	}

	private void updateMarkerList() {
		// Tablets forward the list to the listener and keep it; phones replace all clusters.
		if (mIsTablet) {
			if (mPostOfficeMarkerList != null && mMarkerMapListener != null) {
				mMarkerMapListener.onMarkerListChanged(mPostOfficeMarkerList);
			}
		}
		else {
			if (mGoogleMap != null && mPostOfficeMarkerList != null) {
				// clear() removes every marker, the location marker included, which is why
				// mMarkerLocation is nulled below; if the map is not ready yet the list is kept
				// for onMapReady.
				mGoogleMap.clear();
				mClusterManager.clearItems();
				mClusterManager.addItems(mPostOfficeMarkerList);
				mClusterManager.cluster();

				mPostOfficeMarkerList = null;
				mMarkerLocation = null;
			}
		}
	}

	@Override
	public void onPostOfficeLoadDbTaskFinished(LoadStatus loadStatus, PostOfficeFilter filter, Cursor cursor, PreparedQuery<PostOfficeEntity> query, int extra) {
		// A cancelled task was replaced by a newer one, whose result is still to come.
		if (loadStatus == LoadStatus.CANCELED) {
			return;
		}
		// Only a finished, non-cancelled task clears the reference.
		mPostOfficeListDbTask = null;

		// The result can arrive after the fragment has left the screen, and then it is dropped.
		if (!isFragmentReady()) {
			return;
		}

		// When processDbResult returns true the cursor is not used and the empty view is shown
		// instead.
		if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
			showProgress(false, true, false);
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			mAdapter.changeCursor(cursor, query);
			// An active text filter selects the general empty text instead of the favourite one.
			showProgress(false, (cursor.getCount() == 0), (filter.getTextFilter() != null));
		}
	}

	@Override
	public void onPostOfficeMarkerDbTaskFinished(LoadStatus loadStatus, List<PostOfficeMarker> postOfficeList) {
		// Marker results are not checked for cancellation; each finished task overwrites the list.
		mPostOfficeMarkerDbTask = null;

		if (!isFragmentReady()) {
			return;
		}

		if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			// The cast assumes the task delivers an ArrayList.
			mPostOfficeMarkerList = (ArrayList<PostOfficeMarker>) postOfficeList;
			updateMarkerList();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Location updates move the marker and refresh distances in the adapter but leave the
		// camera where it is.
		mCurrentLocation = location;
		updateMarkerLocation();
		mAdapter.setCurrentLocation(mCurrentLocation);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Blank input such as "  " clears the text filter rather than searching for spaces.
		if (StringUtils.isNullOrWhiteSpace(newText)){
			mCurrentFilter.setTextFilter(null);
		}
		else {
			mCurrentFilter.setTextFilter(newText);
		}

		// Each keystroke starts new list and marker tasks; a pending list task is cancelled, while
		// earlier marker tasks are not and their results still arrive through the same callbacks.
		showProgress(true, true, false);

		// cancel(false) does not interrupt the running task; its result arrives as CANCELED and is
		// ignored.
		if (mPostOfficeListDbTask != null) {
			mPostOfficeListDbTask.cancel(false);
		}
		mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
		mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

		mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
		// execute() uses AsyncTask's serial executor, so marker loads run one after another in
		// order.
		mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		ViewWorkUtils.hideKeyboard(getContext(), mRecyclerView);
		// Returning false leaves the submit to SearchView's default handling after hiding the
		// keyboard.
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be a MainPageActivity, or this cast throws.
		mMainPageActivity = (MainPageActivity) getActivity();

		mMainPageActivity.addLocationListener(this);

		// A saved filter wins; otherwise a new one is made with the true flag.
		if (savedInstanceState != null) {
			mCurrentFilter = (PostOfficeFilter) savedInstanceState.getSerializable(KEY_FILTER);
		}

		if (mCurrentFilter == null) {
			mCurrentFilter = new PostOfficeFilter(true);
		}

		mToolbar.setNavigationIcon(R.drawable.icon_back);
		mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
		mToolbar.setTitle(getString(R.string.action_post_office_favourite_title));
		// Back from the toolbar first reverts the fragment queue, then switches back.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mMainPageActivity != null) {
					mMainPageActivity.revertFragmentQueue(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE, false, null);
					mMainPageActivity.switchBack();
				}
			}
		});

		mActionBar.setDisplayUseLogoEnabled(false);

		// The recycler and adapter must exist before the panels and setBundleInternal use them.
		prepareRecyclerView();
		prepareSlidingPanels();
		prepareButtons();
		prepareUpdateService();

		showProgress(true, true, false);

		setBundleInternal();

		// On phones the list load is started in onMapReady instead.
		if (mIsTablet) {
			mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
			mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}

		// Markers load at once on both layouts; on phones they wait in mPostOfficeMarkerList until
		// the map exists.
		mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
		mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.address_search_menu, menu);

		// When the menu is rebuilt, listeners are removed from the old search view first.
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(null);
			if (!mIsTablet) {
				mSearchView.setOnSearchClickListener(null);
			}
		}

		mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setFocusable(true);

		if (!mIsTablet) {
			// On phones, opening search expands the sheet and closing it collapses it; returning
			// false keeps SearchView's own close behaviour.
			mSearchView.setOnSearchClickListener(view -> mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_EXPANDED));
			mSearchView.setOnCloseListener(() -> {
				mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
				return false;
			});
		}

		// Restores a saved query into the search view and opens it.
		if (!StringUtils.isNullOrWhiteSpace(mCurrentFilter.getTextFilter())) {
			mSearchView.setQuery(mCurrentFilter.getTextFilter(), false);
			mSearchView.setIconified(false);
		}
	}


	/**
	 * A bundle with "PostOffice" preselects that postcode; with no bundle on a tablet, nothing is
	 * selected and the detail pane is replaced with an empty postcode.
	 */
	private void setBundleInternal() {
		if (mBundle != null) {
			if (mBundle.containsKey("PostOffice")) {
				String postcode = mBundle.getString("PostOffice", null);
				if (mAdapter != null) {
					mAdapter.setSelectedPostcode(postcode);
				}
			}
		}
		else if (mIsTablet) { //select default element when is nothing selected
			if (mAdapter != null) {
				mAdapter.setSelectedPostcode(null);
			}
			Bundle bundle = new Bundle();
			bundle.putString("PostOffice", null);
			bundle.putInt("ListSource", BaseBottomBarActivity.FRAGMENT_POST_OFFICE_FAVOURITE);
			mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_REPLACE);
		}
	}

	@Override
	public void setBundle(Bundle bundle) {
		super.setBundle(bundle);
		// While the UI is inactive the bundle is only stored, and onActivityCreated applies it
		// later.
		if (isFragmentUIActive()) {
			setBundleInternal();
		}
	}

	/**
	 * Only used on tablets, by updateMarkerList.
	 */
	public void setMarkerMapListener(IMarkerMapListener markerMapListener) {
		mMarkerMapListener = markerMapListener;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so the search text and filter survive recreation.
		outState.putSerializable(KEY_FILTER, mCurrentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, so broadcasts during pause trigger no reload.
		IntentFilter dataUpdateFilter = new IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST");
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, dataUpdateFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
	}

	@Override
	public void onDetach() {
		// Stops location callbacks, paired with addLocationListener in onActivityCreated.
		mMainPageActivity.removeLocationListener(this);
		mMarkerLocation = null;
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches listeners that still point at this fragment.
		if (mSearchView != null){
			mSearchView.setOnQueryTextListener(null);
			if (!mIsTablet) {
				mSearchView.setOnSearchClickListener(null);
			}
		}

		if (mButtonShowList != null){
			mButtonShowList.setOnClickListener(null);
		}

		if (mClusterManager != null) {
			mClusterManager.setOnClusterItemInfoWindowClickListener(null);
		}

		// Leaves the toolbar with a plain back press instead of the queue-reverting handler.
		mToolbar.setNavigationOnClickListener((view) -> mMainPageActivity.onBackPressed());
	}

	/**
	 * On each data-update broadcast both lists reload with the current filter and location;
	 * pending tasks are replaced, not cancelled.
	 */
	private class PostOfficeUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			// allOffices only picks the empty text, which stays hidden while loading.
			showProgress(true, true, true);

			mPostOfficeListDbTask = new PostOfficeListDbTask(PostOfficeFavouriteFragment.this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
			mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

			mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(PostOfficeFavouriteFragment.this, mMainPageActivity.getHelper(), mCurrentFilter);
			mPostOfficeMarkerDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
	}

}
