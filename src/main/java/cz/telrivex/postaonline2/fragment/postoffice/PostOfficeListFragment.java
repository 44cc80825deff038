/*
 * Shows post offices as a list and as clustered map markers, both read from the database by two
 * background tasks that get the same PostOfficeFilter. onActivityCreated sets up the views and the
 * filter and starts the marker load, and on tablets the list load too. On phones the list load
 * waits for onMapReady, so it gets the location the map has just shown. The search text, the
 * filter screen's result, the reset button and update broadcasts change mCurrentFilter or simply
 * call reloadData, which restarts both loads. The task callbacks then give a cursor to the adapter
 * and a marker list to the phone map or to the tablet's marker listener, while MainPageActivity's
 * location updates move the location marker.
 */
package cz.telrivex.postaonline2.fragment.postoffice;

import android.app.Activity;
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

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.ClusterManager;
import com.j256.ormlite.stmt.PreparedQuery;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.PostOfficeFilterActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.adapter.PostOfficeListCursorAdapter;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.tasks.PostOfficeListDbTask;
import cz.telrivex.postaonline2.database.tasks.PostOfficeMarkerDbTask;
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeListBinding;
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

/**
 * All post offices, in a list and on a map, narrowed by the search text and by the filter screen.
 * On tablets the map belongs to the detail pane beside the list, which gets the markers through
 * its IMarkerMapListener.
 */
public class PostOfficeListFragment extends BaseMainPageFragment
		implements PostOfficeListDbTask.ResultDelegate, PostOfficeMarkerDbTask.ResultDelegate, OnMapReadyCallback,
				   LocationListener, SearchView.OnQueryTextListener, PostOfficeListCursorAdapter.PostOfficeSelectedListener {

	/**
	 * Also serves as the analytics name, set in the constructor.
	 */
	private final static String TAG = "PostOfficeListFragment";

	/**
	 * Bundle key under which onSaveInstanceState stores the whole filter, search text included,
	 * and onActivityCreated reads it back.
	 */
	private final static String KEY_FILTER = "filter";

	/**
	 * Request code that matches the filter screen's result in onActivityResult.
	 */
	private final static int REQUEST_FILTER = 301;

	/**
	 * Put under "ListSource" in every bundle this fragment passes to the detail fragment.
	 */
	private static final int LIST_SOURCE = BaseBottomBarActivity.FRAGMENT_POST_OFFICE_LIST;

	private MainPageActivity mMainPageActivity;

	private FragmentPostOfficeListBinding mBinding;
	/**
	 * Created in onActivityCreated and registered only between onResume and onPause.
	 */
	private PostOfficeUpdateReceiver mUpdateReceiver;

	/**
	 * Set only on phones, in prepareSlidingPanels; on tablets it stays null, so every use of it
	 * sits behind a !mIsTablet check.
	 */
	private BottomSheetBehavior mBottomSheetBehaviorList;

	/**
	 * The list load that is running, or null once its result has arrived; onQueryTextChange
	 * cancels it before starting a new one.
	 */
	private PostOfficeListDbTask mPostOfficeListDbTask;
	/**
	 * The marker load that is running, or null once its result has arrived; it is cancelled in the
	 * same way as the list load.
	 */
	private PostOfficeMarkerDbTask mPostOfficeMarkerDbTask;

	private PostOfficeListCursorAdapter mAdapter;

	//filters
	private PostOfficeFilter mCurrentFilter;

	//location
	private Location mCurrentLocation;
	/**
	 * Set to null whenever mGoogleMap.clear() removes the marker or the fragment detaches, so
	 * updateMarkerLocation then adds a new marker instead of moving a removed one.
	 */
	private Marker mMarkerLocation;

	//map
	private GoogleMap mGoogleMap;
	/**
	 * Built in onMapReady, so it stays null until the map exists; it only draws markers on phones.
	 */
	private ClusterManager<PostOfficeMarker> mClusterManager;
	/**
	 * Markers waiting to be shown. The marker load sets it; on phones updateMarkerList clears it
	 * once it has been drawn, while on tablets it is kept so a listener set later still gets it.
	 */
	private ArrayList<PostOfficeMarker> mPostOfficeMarkerList;
	/**
	 * Listener of the tablet detail pane, set through setMarkerMapListener.
	 */
	private IMarkerMapListener mMarkerMapListener;
	/**
	 * Search view of the latest menu inflation, kept so its listeners can be detached when the
	 * menu is inflated again and in onDestroy.
	 */
	private SearchView mSearchView;

	public PostOfficeListFragment() {
		mAnalyticsName = TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = FragmentPostOfficeListBinding.inflate(inflater, container, false);

		// The map is a child fragment of the inflated layout; getMapAsync calls onMapReady later,
		// and on phones that is what starts the first list load.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
				.findFragmentById(R.id.google_map);

		if (mapFragment != null) {
			mapFragment.getMapAsync(this);
		}

		// Without this, onCreateOptionsMenu is never called and the search view never exists.
		setHasOptionsMenu(true);

		return mBinding.getRoot();
	}

	private void prepareRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mBinding.recyclerViewPostOffice.setLayoutManager(layoutManager);
		mBinding.recyclerViewPostOffice.setItemAnimator(new DefaultItemAnimator());
		mBinding.recyclerViewPostOffice.setHasFixedSize(true);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mBinding.recyclerViewPostOffice.getContext(),
				layoutManager.getOrientation());
		mBinding.recyclerViewPostOffice.addItemDecoration(dividerItemDecoration);

		// The fragment is the adapter's PostOfficeSelectedListener, so row taps come back to
		// onPostOfficeSelected and onPostOfficeNavigation.
		mAdapter = new PostOfficeListCursorAdapter(this, true, false);
		mBinding.recyclerViewPostOffice.setAdapter(mAdapter);
	}

	/**
	 * The three views exclude one another: while loading only the progress bar shows, after an
	 * empty load only viewEmpty, otherwise only the list; e.g. (false, true) hides the list and
	 * the progress bar and shows viewEmpty.
	 */
	private void showProgress(boolean isLoading, boolean isEmpty) {
		mBinding.recyclerViewPostOffice.setVisibility((isLoading || isEmpty) ? View.GONE : View.VISIBLE);
		mBinding.viewEmpty.setVisibility((isLoading || !isEmpty) ? View.GONE : View.VISIBLE);
		mBinding.textViewEmpty.setText(getString(R.string.post_office_list_empty));
		mBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	/**
	 * The reset button is offered only while the filter screen has narrowed the list.
	 */
	private void updateResetButton() {
		// Some layouts have no reset button, so the binding field can be null.
		if (mBinding.buttonReset != null) {
			mBinding.buttonReset.setVisibility(isFilterSet() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * True when any criterion other than the search text is set.
	 */
	private boolean isFilterSet() {
		// The text filter is cleared only for the isFiltering call and then put back, so search
		// text alone does not count; e.g. a filter whose only criterion is a search text gives
		// false.
		String textFilter = mCurrentFilter.getTextFilter();
		mCurrentFilter.setTextFilter(null);
		boolean result = mCurrentFilter.isFiltering();
		mCurrentFilter.setTextFilter(textFilter);
		return result;
	}

	@Override
	public void onPostOfficeSelected(PostOffice postOffice) {
		ViewWorkUtils.hideKeyboard(getContext(), getView());

		Bundle bundle = new Bundle();
		// The detail is keyed by postcode under "PostOffice", the same key setBundleInternal reads
		// to mark the selected row.
		bundle.putString("PostOffice", postOffice.getPostcode());
		bundle.putInt("ListSource", LIST_SOURCE);

		// ADD is used here, while the empty tablet detail in setBundleInternal uses REPLACE.
		mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
	}

	@Override
	public void onPostOfficeNavigation(PostOffice postOffice) {
		Intent intent = IntentUtils.createGeoQueryIntent(postOffice.getLatitude(), postOffice.getLongitude());
		// The geo intent is started only if some app can handle it; otherwise the tap does
		// nothing.
		if (IntentExtKt.canBeHandled(intent, requireContext())) {
			startActivity(intent);
		}
	}

	private void prepareSlidingPanels() {
		// Tablets show the list as a fixed column; phones show it in a bottom sheet over the map.
		if (mIsTablet) {
			mBinding.recyclerViewPostOffice.getViewTreeObserver()
					.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The list takes the height of the tablet content view, once known.
							ViewGroup.LayoutParams layoutParams = mBinding.recyclerViewPostOffice.getLayoutParams();
							layoutParams.height = mBinding.viewContent.getHeight();
							mBinding.recyclerViewPostOffice.setLayoutParams(layoutParams);
							// The listener removes itself after the first layout, so the height is
							// set only once.
							mBinding.recyclerViewPostOffice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					});
		}
		else {
			mBottomSheetBehaviorList = BottomSheetBehavior.from(mBinding.bottomSheetList);
			// Hideable lets the sheet be swiped off the map; buttonShowList brings it back to the
			// collapsed state.
			mBottomSheetBehaviorList.setHideable(true);
			mBottomSheetBehaviorList.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
			mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
			mBottomSheetBehaviorList.addBottomSheetCallback(new BaseBottomSheetCallback() {
				@Override
				public void onSlide(View view, float slideOffset) {
					// The map padding follows the sheet, so map controls stay above it.
					setMapPadding();
				}
			});

			// Some layouts have no show-list button, so the binding field can be null.
			if (mBinding.buttonShowList != null) {
				mBinding.buttonShowList.setOnClickListener(v -> mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED));
			}
		}
	}

	private void setMapPadding() {
		// The helper gets the map container and the sheet, so the map's padding can follow where
		// the sheet lies.
		PostOfficeListMapHelper.setMapPadding(mGoogleMap, mBinding.googleMapFragmentContainer, mBinding.bottomSheetList);
	}

	private void prepareButtons() {
		// Some layouts have no locate button, so the binding field can be null.
		if (mBinding.buttonLocate != null) {
			mBinding.buttonLocate.setOnClickListener(v -> showLocation());
		}
		mBinding.buttonFilter.setOnClickListener(v -> {
			Intent intent = new Intent(getContext(), PostOfficeFilterActivity.class);
			// The current filter goes to the filter screen, and onActivityResult reads the result
			// back under the same extra.
			intent.putExtra(PostOfficeFilterFragment.EXTRA_FILTER, mCurrentFilter);
			startActivityForResult(intent, REQUEST_FILTER);
		});
		if (mBinding.buttonReset != null) {
			mBinding.buttonReset.setOnClickListener(v -> {
				// Only the filter screen's criteria are dropped; the search text stays.
				PostOfficeFilter filter = new PostOfficeFilter(false);
				filter.setTextFilter(mCurrentFilter.getTextFilter());
				mCurrentFilter = filter;
				updateResetButton();
				reloadData();
			});
		}
		// Sets the starting visibility from the filter, which onActivityCreated has restored or
		// created before this runs.
		updateResetButton();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mGoogleMap = googleMap;

		// Turns off the map toolbar that the map shows for a tapped marker.
		googleMap.getUiSettings().setMapToolbarEnabled(false);

		// Registered below as the camera-idle and info-window listener, so it reclusters after
		// each camera move and receives info window taps.
		mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
		mClusterManager.setAnimation(false);
		ClusterRendererPostOffice renderer = new ClusterRendererPostOffice(getContext(), mGoogleMap, mClusterManager);
		mClusterManager.setRenderer(renderer);
		mClusterManager.setOnClusterItemInfoWindowClickListener(postOfficeMarker -> {
			Timber.d(postOfficeMarker.getTitle());
			// The switch is posted instead of running inside the map's click callback.
			mBinding.recyclerViewPostOffice.post(() -> {
				Bundle bundle = new Bundle();
				bundle.putString("PostOffice", postOfficeMarker.getPostcode());
				bundle.putInt("ListSource", LIST_SOURCE);

				mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
			});
		});
		mGoogleMap.setOnCameraIdleListener(mClusterManager);
		mGoogleMap.setOnInfoWindowClickListener(mClusterManager);

		// The padding is set once the map exists, so its controls start clear of the sheet.
		setMapPadding();
		// showLocation fills mCurrentLocation, which the list task sorts by.
		showLocation();
		// Draws markers that the marker load may have delivered before the map was ready.
		updateMarkerList();

		// The list load starts only after showLocation has read the location, so on phones the
		// first list already has it.
		mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
		mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	private void updateMarkerLocation() {
		// Does nothing without both a location and a map; showLocation and onLocationChanged call
		// it again once they exist.
		if (mCurrentLocation != null && mGoogleMap != null) {
			if (mMarkerLocation == null) {
				mMarkerLocation = mGoogleMap.addMarker(new MarkerOptions()
						.position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
						.title(getString(R.string.post_office_location_title)));
			}
			else {
				// An existing marker is moved rather than a second one added.
				mMarkerLocation.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
			}
		}
	}

	private void showLocation() {
		// Before onMapReady nothing happens, so an early tap on the locate button has no effect.
		if (mGoogleMap != null) {
			// Reads the location from the activity, which also feeds the later list loads.
			mCurrentLocation = mMainPageActivity.getCurrentLocation();
			if (mCurrentLocation != null) {
				// Zoom 14 centres the camera on the known location.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14));
				updateMarkerLocation();
			} else {
				// Without a location the whole country is shown.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.849012, 15.562145), 6));
			}
			// The adapter gets the location even when it is null.
			mAdapter.setCurrentLocation(mCurrentLocation);
		}
	}

	private void updateMarkerList() {
		// The tablet gets the markers through its listener; this fragment's map is not used for
		// them.
		if (mIsTablet) {
			// Tablets draw the markers on the detail pane's map.
			if (mPostOfficeMarkerList != null && mMarkerMapListener != null) {
				mMarkerMapListener.onMarkerListChanged(mPostOfficeMarkerList);
			}
		}
		else {
			// Drawing needs both the map and a loaded list, so whichever of onMapReady and the
			// marker load comes last draws the markers.
			if (mGoogleMap != null && mPostOfficeMarkerList != null) {
				// clear() also removes the location marker, which is added again below.
				mGoogleMap.clear();
				mClusterManager.clearItems();
				mClusterManager.addItems(mPostOfficeMarkerList);
				mClusterManager.cluster();

				// Dropped once drawn, so a later call without new data does not clear and redraw
				// the map.
				mPostOfficeMarkerList = null;
				// The old location marker is gone after clear(), so it is forgotten and
				// updateMarkerLocation adds it again.
				mMarkerLocation = null;
				updateMarkerLocation();
			}
		}
	}

	/**
	 * Reloads the list and the markers with the current filter and location.
	 */
	private void reloadData() {
		// Hides the list and shows the progress bar until the list load ends.
		showProgress(true, true);

		// The list load gets mCurrentLocation, which is null until a location is known.
		mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
		mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

		mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
		mPostOfficeMarkerDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	@Override
	public void onPostOfficeLoadDbTaskFinished(LoadStatus loadStatus, PostOfficeFilter filter, Cursor cursor, PreparedQuery<PostOfficeEntity> query, int extra) {
		// A cancelled task was replaced by a newer one, whose result is still to come.
		if (loadStatus == LoadStatus.CANCELED) {
			return;
		}
		// The field is cleared only by a task that was not cancelled, so an old task never clears
		// the field of the newer load.
		mPostOfficeListDbTask = null;

		// The fragment or its views may be gone by the time the background load ends.
		if (!isFragmentReady() || mBinding == null) {
			return;
		}

		// When processDbResult reports that it dealt with the status, the empty view is shown
		// instead of the list.
		if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
			showProgress(false, true);
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			mAdapter.changeCursor(cursor, query);
			// An empty cursor, e.g. a search text that matches nothing, shows viewEmpty.
			showProgress(false, cursor.getCount() == 0);
		}
	}

	@Override
	public void onPostOfficeMarkerDbTaskFinished(LoadStatus loadStatus, List<PostOfficeMarker> postOfficeList) {
		// A cancelled task was replaced by a newer one, whose result is still to come.
		if (loadStatus == LoadStatus.CANCELED) {
			return;
		}
		mPostOfficeMarkerDbTask = null;

		// The map may have gone with the fragment, so nothing is drawn.
		if (!isFragmentReady()) {
			return;
		}

		if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			// A copy of the delivered list is stored, then drawn or passed on by updateMarkerList.
			mPostOfficeMarkerList = new ArrayList<>(postOfficeList);
			updateMarkerList();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each update replaces mCurrentLocation, which the next reloadData uses; the camera does
		// not move.
		mCurrentLocation = location;
		updateMarkerLocation();
		// The adapter exists only after onActivityCreated, while updates can arrive earlier.
		if (mAdapter != null) {
			mAdapter.setCurrentLocation(mCurrentLocation);
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Blank input clears the text filter.
		if (StringUtils.isNullOrWhiteSpace(newText)) {
			mCurrentFilter.setTextFilter(null);
		}
		else {
			mCurrentFilter.setTextFilter(newText);
		}

		// Loads started for an earlier search text deliver no results.
		if (mPostOfficeListDbTask != null) {
			// Every keystroke starts a fresh pair of loads; e.g. typing three letters starts three
			// pairs and cancels the first two.
			mPostOfficeListDbTask.cancel(false);
		}
		if (mPostOfficeMarkerDbTask != null) {
			mPostOfficeMarkerDbTask.cancel(false);
		}

		reloadData();

		// True tells the SearchView that the change has been handled.
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		ViewWorkUtils.hideKeyboard(getContext(), mBinding.recyclerViewPostOffice);
		// False leaves the submit to the SearchView's own handling once the keyboard is hidden.
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fragment is assumed to live in a MainPageActivity, which supplies the location, the
		// database helper and screen switching.
		mMainPageActivity = (MainPageActivity) getActivity();

		// Receives location updates until onDetach removes the listener.
		mMainPageActivity.addLocationListener(this);
		mCurrentLocation = mMainPageActivity.getCurrentLocation();

		// A filter saved in onSaveInstanceState is restored; otherwise all offices are shown.
		if (savedInstanceState != null) {
			mCurrentFilter = (PostOfficeFilter) savedInstanceState.getSerializable(KEY_FILTER);
		}

		if (mCurrentFilter == null) {
			mCurrentFilter = new PostOfficeFilter(false);
		}

		// Applies the list screen's title colour and title to the shared toolbar.
		mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
		mToolbar.setTitle(getString(R.string.action_post_office_list_title));

		mActionBar.setDisplayUseLogoEnabled(false);

		// prepareButtons reads mCurrentFilter, so the filter has to be set before these calls.
		prepareRecyclerView();
		prepareSlidingPanels();
		prepareButtons();
		// Registered only in onResume, which runs after this.
		mUpdateReceiver = new PostOfficeUpdateReceiver();

		// Starts with only the progress bar visible until the first list load ends.
		showProgress(true, true);

		// setBundleInternal needs the adapter.
		setBundleInternal();

		// Phones load the list once the map is ready, with the location it has shown.
		if (mIsTablet) {
			// Tablets do not wait for the map, so the list loads at once with the location the
			// activity has now.
			mPostOfficeListDbTask = new PostOfficeListDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter, mCurrentLocation, 0);
			mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}

		mPostOfficeMarkerDbTask = new PostOfficeMarkerDbTask(this, mMainPageActivity.getHelper(), mCurrentFilter);
		// execute runs on AsyncTask's serial executor, unlike the later loads, which use the
		// thread pool.
		mPostOfficeMarkerDbTask.execute(new TaskParamModel(getContext()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results leave the current filter as it was.
		if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK
				&& data != null && data.hasExtra(PostOfficeFilterFragment.EXTRA_FILTER)) {
			PostOfficeFilter filter = (PostOfficeFilter) data.getSerializableExtra(PostOfficeFilterFragment.EXTRA_FILTER);
			if (filter != null) {
				// The search text belongs to this screen, not to the filter screen.
				filter.setTextFilter(mCurrentFilter.getTextFilter());
				mCurrentFilter = filter;
				// The new filter may have set or removed criteria, so the reset button is updated
				// before reloading.
				updateResetButton();
				reloadData();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is inflated again on each call, so a new SearchView comes with each inflation.
		inflater.inflate(R.menu.address_search_menu, menu);

		// A SearchView of an earlier inflation no longer calls into this fragment.
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(null);
			if (!mIsTablet) {
				mSearchView.setOnSearchClickListener(null);
			}
		}

		mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		mSearchView.setOnQueryTextListener(this);
		// Makes the search view focusable.
		mSearchView.setFocusable(true);

		if (!mIsTablet) {
			// On phones opening the search expands the sheet, so the matching rows are visible.
			mSearchView.setOnSearchClickListener(view -> mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_EXPANDED));
			mSearchView.setOnCloseListener(() -> {
				mBottomSheetBehaviorList.setState(BottomSheetBehavior.STATE_COLLAPSED);
				// False keeps the SearchView's own close handling.
				return false;
			});
		}

		// A restored search text is put back without submitting it.
		if (!StringUtils.isNullOrWhiteSpace(mCurrentFilter.getTextFilter())) {
			mSearchView.setQuery(mCurrentFilter.getTextFilter(), false);
			// setIconified(false) opens the field, so the restored text is visible.
			mSearchView.setIconified(false);
		}
	}

	private void setBundleInternal() {
		// Runs from onActivityCreated or, once the UI is active, from setBundle; a bundle with
		// "PostOffice" marks that postcode's row as selected.
		if (mBundle != null && mBundle.containsKey("PostOffice")) {
			String postcode = mBundle.getString("PostOffice", null);
			if (mAdapter != null) {
				mAdapter.setSelectedPostcode(postcode);
			}
		}
		else if (mIsTablet) {
			// A tablet shows the detail pane with nothing selected.
			if (mAdapter != null) {
				mAdapter.setSelectedPostcode(null);
			}
			Bundle bundle = new Bundle();
			bundle.putString("PostOffice", null);
			bundle.putInt("ListSource", LIST_SOURCE);
			// REPLACE puts the empty detail beside the list, with a null postcode.
			mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_REPLACE);
		}
	}

	@Override
	public void setBundle(Bundle bundle) {
		super.setBundle(bundle);
		// Before the UI exists the bundle is only stored; onActivityCreated applies it.
		if (isFragmentUIActive()) {
			setBundleInternal();
		}
	}

	/**
	 * Any markers already loaded are passed to the new listener at once.
	 */
	public void setMarkerMapListener(IMarkerMapListener markerMapListener) {
		mMarkerMapListener = markerMapListener;
		updateMarkerList();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the whole filter, search text included, which onCreateOptionsMenu later puts back
		// into the search view.
		outState.putSerializable(KEY_FILTER, mCurrentFilter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Update broadcasts reload the data only while resumed.
		IntentFilter dataUpdateFilter = new IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST");
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateReceiver, dataUpdateFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistered in onPause to balance the registration in onResume.
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateReceiver);
	}

	@Override
	public void onDetach() {
		if (mMainPageActivity != null) {
			// Stops location updates to this fragment once it leaves the activity.
			mMainPageActivity.removeLocationListener(this);
		}
		// Forgets the location marker, so a later updateMarkerLocation adds a new one instead of
		// moving this one.
		mMarkerLocation = null;
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the last search view's listeners, which point back to this fragment.
		if (mSearchView != null) {
			mSearchView.setOnQueryTextListener(null);
			if (!mIsTablet) {
				mSearchView.setOnSearchClickListener(null);
			}
		}

		if (mClusterManager != null) {
			// The info window lambda captures this fragment, so clearing it detaches the cluster
			// manager's callback from the fragment.
			mClusterManager.setOnClusterItemInfoWindowClickListener(null);
		}
	}

	/**
	 * Inner class, so it can call the fragment's reloadData directly.
	 */
	private class PostOfficeUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			// New post office data: list and markers are loaded again.
			reloadData();
		}
	}

}
