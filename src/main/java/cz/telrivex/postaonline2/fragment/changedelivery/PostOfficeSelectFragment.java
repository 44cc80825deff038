/*
 * Lets the user pick a post office as the parcel's new delivery place and prices that choice. A
 * web task first fetches the allowed post codes for the package type. These go into one shared
 * filter, which drives local database queries whose cursor feeds the list. Switching to
 * favourites, typing a search, returning from the map and receiving broadcasts all re-run that
 * query through the same filter. Picking an office from the list or the map starts a price
 * request, and a zero result code shows the price and arms the use button, which hands postcode,
 * name and price to the hosting activity.
 */
package cz.telrivex.postaonline2.fragment.changedelivery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationListener;
import com.google.android.material.textfield.TextInputEditText;
import com.j256.ormlite.stmt.PreparedQuery;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPlaceActivity;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPostMapActivity;
import cz.telrivex.postaonline2.adapter.PostOfficeListCursorAdapter;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.tasks.PostOfficeListDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryModeEnum;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.utils.IntentExtKt;
import cz.telrivex.postaonline2.utils.IntentUtils;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryAddressPriceParamModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.ChangeDeliveryAddressPriceTask;
import cz.telrivex.postaonline2.webservice.task.ChangeDeliveryPostOfficeListTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class PostOfficeSelectFragment extends BaseUIFragment implements LocationListener,
		PostOfficeListDbTask.ResultDelegate, ChangeDeliveryAddressPriceTask.ResultDelegate,
		PostOfficeListCursorAdapter.PostOfficeSelectedListener, ChangeDeliveryPostOfficeListTask.ResultDelegate {

	/**
	 * Argument key for the package type id; onActivityCreated throws if the fragment has no
	 * arguments, and this id is sent to the web task that fetches the allowed post codes.
	 */
	public static final String EXTRA_PACKAGE_TYPE_ID = "packageTypeId";

	private static final String TAG = "PostOfficeSelectFragment";

	private ImageButton mButtonList;
	private ImageButton mButtonFavourite;
	private ImageButton mButtonClear;
	private TextInputEditText mTextEditFilter;

	private Button mButtonUse;
	private TextView mTextViewPrice;
	private TextView mTextViewNoPost;
	private View mViewBottomLine;

	private View mViewEmpty;
	private TextView mTextViewEmpty;
	private View mViewFavourite;
	private View mViewList;

	private RecyclerView mRecyclerView;
	private View mViewProgress;
	private View mViewPostList;
	private View mViewTabletContent;

	/**
	 * Non-null exactly while a database query is running; startUpdateTask checks it to keep
	 * queries to one at a time.
	 */
	private PostOfficeListDbTask mPostOfficeListDbTask;
	/**
	 * Set when a query is requested while another is running; the finishing query then discards
	 * its cursor and runs again.
	 */
	private boolean mUpdatePending;
	private PostOfficeUpdateReceiver mUpdateReceiver;
	/**
	 * Single mutable filter shared by the buttons, the text watcher, the map intent and every
	 * database query, so changing it affects whichever query reads it next.
	 */
	private PostOfficeFilter mCurrentFilter;
	private Location mCurrentLocation;
	private ChangeDeliveryPlaceActivity mActivity;
	private PostOfficeListCursorAdapter mAdapter;

	private ProgressDialog mProgressDialog;
	/**
	 * Number of outstanding requests holding the progress dialog; the dialog is created on the
	 * first show and dismissed only when the count returns to zero.
	 */
	private int mProgressCount;

	/**
	 * Counts calls so overlapping requests share one dialog: two price requests raise the count to
	 * 2, the first finish lowers it to 1 and keeps the dialog, and the second finish lowers it to
	 * 0 and dismisses it.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
			mProgressDialog.setCancelable(false);
		}
		mProgressCount++;
	}

	private void hideProgressDialog() {
		// The count never goes below zero, so a hide with no matching show leaves it at zero and
		// only dismisses a dialog if one exists.
		if (mProgressCount > 0)
			mProgressCount--;

		if (mProgressCount == 0 && mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Registered only between onResume and onPause; each broadcast re-runs the query with extra 0,
	 * so an empty favourites result stays shown as empty.
	 */
	private class PostOfficeUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			startUpdateTask(false);
		}
	}

	public PostOfficeSelectFragment() {
		mAnalyticsName = TAG;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored for later queries and passed to the adapter; a query already running keeps the
		// location it was started with.
		mCurrentLocation = location;
		mAdapter.setCurrentLocation(location);
	}

	/**
	 * The list, empty view and spinner are mutually exclusive, and progress wins over empty. The
	 * empty message depends only on whether a text filter is set, so list mode with no search text
	 * shows the favourites-empty message.
	 */
	private void showProgress(boolean progress, boolean empty) {
		boolean filter = mCurrentFilter.getTextFilter() != null;
		mRecyclerView.setVisibility(progress || empty ? View.GONE : View.VISIBLE);
		mViewEmpty.setVisibility(progress || !empty ? View.GONE : View.VISIBLE);
		mTextViewEmpty.setText(getString(filter ? R.string.post_office_list_empty : R.string.change_delivery_place_favourite_empty));
		mViewProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
	}

	private void startUpdateTask(boolean userRefresh) {
		showProgress(true, false);

		// Only one database query runs at a time; a request made while one is in flight is
		// deferred and run once it finishes, and the running task reads the filter object it was
		// given, so later filter edits reach it only if it has not read them yet.
		if (mPostOfficeListDbTask == null) {
			// userRefresh becomes the extra value 1 that comes back in
			// onPostOfficeLoadDbTaskFinished.
			mPostOfficeListDbTask = new PostOfficeListDbTask(this, mActivity.getHelper(),
					mCurrentFilter, mCurrentLocation, userRefresh ? 1 : 0);

			mPostOfficeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new TaskParamModel(getContext()));
		} else {
			mUpdatePending = true;
		}
	}

	private void updatePostView(boolean favourite) {
		if (favourite) {
			mViewList.setVisibility(View.GONE);
			mViewFavourite.setVisibility(View.VISIBLE);

			// Clearing the edit text fires the text watcher, which may start a query itself; the
			// caller's following startUpdateTask is then deferred through mUpdatePending and runs
			// on the updated filter.
			mTextEditFilter.setText(null);
			mCurrentFilter.setTextFilter(null);
			mCurrentFilter.setFavourite(true);
		} else {
			mViewList.setVisibility(View.VISIBLE);
			mViewFavourite.setVisibility(View.GONE);

			// Leaving favourites keeps any text filter, so the full list opens still filtered by
			// the previous search.
			mCurrentFilter.setFavourite(false);
		}
	}

	private void prepareButtons() {
		mButtonFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updatePostView(true);
				startUpdateTask(false);
			}
		});

		mButtonList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updatePostView(false);
				startUpdateTask(false);
			}
		});

		mButtonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the text to null fires the watcher, which clears the filter and
				// re-queries only if a search was active; the next line leaves the filter null
				// either way.
				mTextEditFilter.setText(null);
				mCurrentFilter.setTextFilter(null);
			}
		});

		mTextEditFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String current = mCurrentFilter.getTextFilter();

				// Empty text is stored as null, not as an empty string, so showProgress and the
				// comparison below treat a cleared field as no filter.
				if (s.length() > 0)
					mCurrentFilter.setTextFilter(s.toString());
				else
					mCurrentFilter.setTextFilter(null);

				// Re-querying only on a real change avoids a query when, for example,
				// updatePostView clears a field that was already empty.
				if (!StringUtils.stringEquals(current, mCurrentFilter.getTextFilter())) {
					startUpdateTask(false);
					mRecyclerView.scrollToPosition(0);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void preparePostOffice() {
		// The list is offered when the change mode is CAN_CHANGE or REQUIRED, or when canStore is
		// true; with no activity or no current model the "no post" text is shown instead.
		boolean canChange = mActivity != null && mActivity.getCurrentModel() != null && (mActivity.getCurrentModel().changePostMode == ChangeDeliveryModeEnum.CAN_CHANGE
		|| mActivity.getCurrentModel().changePostMode == ChangeDeliveryModeEnum.REQUIRED
		|| mActivity.getCurrentModel().canStore);

		mTextViewNoPost.setVisibility(canChange ? View.GONE : View.VISIBLE);
		mViewPostList.setVisibility(canChange ? View.VISIBLE : View.GONE);

		// The screen always opens in favourites mode with the full-list panel hidden.
		mViewFavourite.setVisibility(View.VISIBLE);
		mViewList.setVisibility(View.GONE);
	}

	private void prepareRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(true);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
				layoutManager.getOrientation());
		mRecyclerView.addItemDecoration(itemDecoration);
		// The fragment is the adapter's listener for both selection and navigation callbacks.
		mAdapter = new PostOfficeListCursorAdapter(this, true, false);
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_change_delivery_post_office_select, container, false);

		mViewPostList = view.findViewById(R.id.view_post_list);
		mTextViewNoPost = view.findViewById(R.id.text_view_no_post);
		mButtonList = view.findViewById(R.id.button_list);
		mButtonFavourite = view.findViewById(R.id.button_favourite);
		mButtonClear = view.findViewById(R.id.button_clear);
		mTextEditFilter = view.findViewById(R.id.text_edit_filter);
		mViewList = view.findViewById(R.id.view_list);
		mViewFavourite = view.findViewById(R.id.view_favourite);
		mViewProgress = view.findViewById(R.id.view_progress);
		mViewEmpty = view.findViewById(R.id.view_empty);
		mTextViewEmpty = view.findViewById(R.id.text_view_empty);
		mViewBottomLine = view.findViewById(R.id.bottom_line);
		mTextViewPrice = view.findViewById(R.id.text_view_price);
		mButtonUse = view.findViewById(R.id.button_use);
		mRecyclerView = view.findViewById(R.id.recycler_view);

		mViewTabletContent = view.findViewById(R.id.view_content);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The activity must be set before any query starts, because startUpdateTask takes the
		// database helper from it.
		mActivity = (ChangeDeliveryPlaceActivity) getActivity();
		if (mActivity != null) {
			mActivity.setLocationListener(this);
		}

		if (getArguments() == null) {
			throw new IllegalStateException("Arguments are required");
		}

		String packageTypeId = getArguments().getString(EXTRA_PACKAGE_TYPE_ID);

		mUpdateReceiver = new PostOfficeUpdateReceiver();

		// The filter is created before prepareButtons and the first query, since the listeners and
		// result callbacks all read it.
		mCurrentFilter = new PostOfficeFilter(true);
		mCurrentFilter.setOfficeTypePostOffice(true);

		prepareButtons();
		preparePostOffice();
		prepareRecyclerView();


		// The price bar stays hidden until a price request succeeds with result code 0.
		mViewBottomLine.setVisibility(View.GONE);

		if (getResources().getBoolean(R.bool.isTablet)) {
			// On tablets the list height is matched once to the content area after the first
			// layout pass; the listener then removes itself so later layouts keep that height.
			mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
					params.height = mViewTabletContent.getHeight();
					mRecyclerView.setLayoutParams(params);
					mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}

		setHasOptionsMenu(true);

		// Nothing is queried from the database until this task returns the allowed post codes; its
		// success starts the first query with userRefresh true.
		ChangeDeliveryPostOfficeListTask deliveryPostOfficeListTask = new ChangeDeliveryPostOfficeListTask(this, packageTypeId);
		deliveryPostOfficeListTask.execute(new TaskParamModel(getContext()));
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getContext() != null) {
			IntentFilter filter = new IntentFilter("cz.telrivex.postaonline2.postofficeupdate.BROADCAST");
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(mUpdateReceiver, filter);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();

		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUpdateReceiver);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		mActivity.setLocationListener(null);
		mActivity = null;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.change_delivery_place, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_post_map:
				startMapActivity();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void startMapActivity()
	{
		// The map receives the current filter, including the allowed post codes, and the request
		// code matches the check in onActivityResult.
		Intent intent = new Intent(getContext(), ChangeDeliveryPostMapActivity.class)
				.putExtra("Filter", mCurrentFilter);

		startActivityForResult(intent, Constants.REQUEST_CHANGE_DELIVERY_POST_MAP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for the map request is consumed here even when nothing was picked, so it
		// never reaches the superclass.
		if (requestCode == Constants.REQUEST_CHANGE_DELIVERY_POST_MAP) {
			if (data != null && data.hasExtra("PostCode")) {
				String postCode = data.getStringExtra("PostCode");
				String postName = data.getStringExtra("PostName");

				// Marks the office picked on the map as selected in the list before its price is
				// requested.
				mAdapter.setSelectedPostcode(postCode);

				// Hiding the bar removes the old price and use button until the new price arrives.
				mViewBottomLine.setVisibility(View.GONE);
				showProgressDialog();
				ChangeDeliveryAddressPriceParamModel param = new ChangeDeliveryAddressPriceParamModel();
				// The price request identifies the parcel by the addressee's generated id and its
				// barcode, as in onPostOfficeSelected.
				param.pin = mActivity.getPackageItem().getAddresseeGeneratedId();
				param.packageCode = mActivity.getPackageItem().getBarcode();
				param.postCode = postCode;
				param.postName = postName;
				ChangeDeliveryAddressPriceTask priceTask = new ChangeDeliveryAddressPriceTask(this, param);
				priceTask.execute(new TaskParamModel(getContext()));
			}

			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onChangeDeliveryPostOfficeListTaskFinished(LoadStatus loadStatus, String errorMessage, ArrayList<String> postCodeList) {
		if (!BaseUIFragment.isFragmentReady(this)) {
			return;
		}

		hideProgressDialog();

		if (processDbResult(loadStatus, getContext()))
			return;

		if (loadStatus == LoadStatus.SUCCESS) {
			// The allowed post codes narrow every later query, because they stay in the shared
			// filter.
			mCurrentFilter.setPostCodeList(postCodeList);
			startUpdateTask(true);
		}
	}

	@Override
	public void onPostOfficeLoadDbTaskFinished(LoadStatus loadStatus, PostOfficeFilter filter,
											   Cursor cursor, PreparedQuery<PostOfficeEntity> query, int extra) {
		// The task reference and pending flag are cleared before the readiness check, so a later
		// request can still start a fresh query after an early return.
		mPostOfficeListDbTask = null;
		boolean pending = mUpdatePending;
		mUpdatePending = false;

		if (!isFragmentReady()) {
			return;
		}

		if (pending) {
			// A deferred request makes this cursor stale, so it is closed rather than shown, and
			// the query runs again with the current filter.
			if (cursor != null)
				cursor.close();
			startUpdateTask(false);
			return;
		}

		if (processDbResult(loadStatus, getContext())) {
			// A failed load shows the empty view instead of leaving the spinner up.
			showProgress(false, true);
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			// On the first load only, an empty favourites list switches to the full list and
			// queries again; with extra 0 an empty favourites list is shown as empty instead of
			// looping back.
			if (extra == 1 && filter.isFavourite() && cursor.getCount() == 0) {
				updatePostView(false);
				startUpdateTask(false);
				return;
			}

			// The adapter takes the new cursor together with the query that produced it.
			mAdapter.changeCursor(cursor, query);

			showProgress(false, cursor.getCount() == 0);
		}
	}

	@Override
	public void onChangeDeliveryAddressPriceTaskFinished(LoadStatus loadStatus, String errorMessage, Integer officialCode,
														 String postCode, String postName, int resultCode, double price) {
		if (!isFragmentReady()) {
			return;
		}

		hideProgressDialog();

		if (processServiceResult(loadStatus, getContext())) {
			return;
		}

		if (loadStatus == LoadStatus.SUCCESS) {
			// Result code 0 is the only accepted price; any other code shows an error dialog and
			// leaves the price bar hidden.
			if (resultCode == 0) {
				mViewBottomLine.setVisibility(View.VISIBLE);
				mTextViewPrice.setText(String.format(getString(R.string.change_delivery_address_price), StringFormatting.formatCurrency(getContext(), price)));

				// The listener is replaced on each successful price, so the use button always
				// sends the postcode, name and price of the latest priced office.
				mButtonUse.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ChangeDeliveryPlaceActivity activity = (ChangeDeliveryPlaceActivity) getActivity();
						if (activity != null) {
							activity.selectPostOffice(postCode, postName, price);
						}
					}
				});
			} else {
				new AlertDialog.Builder(getContext())
						.setTitle(R.string.alert_error_title)
						.setMessage(getString(R.string.change_delivery_price_failed))
						.setPositiveButton(R.string.button_ok, null)
						.show();
			}
		}
	}

	@Override
	public void onPostOfficeSelected(PostOffice postOffice) {
		// The keyboard is hidden so it does not cover the progress dialog and the price bar that
		// follow.
		ViewWorkUtils.hideKeyboard(getContext(), getView());

		mViewBottomLine.setVisibility(View.GONE);
		showProgressDialog();

		ChangeDeliveryAddressPriceParamModel param = new ChangeDeliveryAddressPriceParamModel();
		// Same request as after a map pick, but the postcode and name come from the tapped list
		// row.
		param.pin = mActivity.getPackageItem().getAddresseeGeneratedId();
		param.packageCode = mActivity.getPackageItem().getBarcode();
		param.postCode = postOffice.getPostcode();
		param.postName = postOffice.getName();
		ChangeDeliveryAddressPriceTask priceTask = new ChangeDeliveryAddressPriceTask(this, param);
		priceTask.execute(new TaskParamModel(getContext()));
	}

	@Override
	public void onPostOfficeNavigation(PostOffice postOffice) {
		// Builds a map query for the office's coordinates and starts it only when some installed
		// app can handle it, so a device without a maps app does nothing.
		Intent intent = IntentUtils.createGeoQueryIntent(postOffice.getLatitude(), postOffice.getLongitude());

		if (IntentExtKt.canBeHandled(intent, requireContext())) {
			startActivity(intent);
		}
	}
}
