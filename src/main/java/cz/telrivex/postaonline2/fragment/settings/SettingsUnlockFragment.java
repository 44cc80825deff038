/*
 * Shows two read-only lists of unlock items, one for email and one for phone, with an empty-state
 * view for each. Every onResume rebuilds both adapters, hides both lists and starts a database
 * list task on the thread pool. When the task calls onUnlockItemListDbTaskFinished, it fills the
 * adapters and shows either each list or its empty view. On phones the toolbar gets a custom
 * back-and-title view, and an options menu opens a separate update activity. On tablets the edit
 * button switches the main activity to the update fragment instead.
 */
package cz.telrivex.postaonline2.fragment.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.SettingsUnlockUpdateActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.adapter.UnlockItemAdapter;
import cz.telrivex.postaonline2.database.tasks.UnlockItemListDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

/**
 * Implements the list task's delegate so the task can hand the email and phone lists back to this
 * fragment.
 */
public class SettingsUnlockFragment extends BaseDetailFragment
		implements UnlockItemListDbTask.ResultDelegate {
	private static final String TAG = "SettingsUnlock";

	private MainPageActivity mMainPageActivity;
	private ImageButton mButtonDrawer;
	private ImageButton mImageButtonEdit;
	private View mViewEmailEmpty;
	private View mViewPhoneEmpty;
	private RecyclerView mRecyclerViewEmail;
	private RecyclerView mRecyclerViewPhone;
	private UnlockItemAdapter mAdapterEmail;
	private UnlockItemAdapter mAdapterPhone;

	/**
	 * Set to the running list task when it starts and cleared to null when its result arrives.
	 */
	private UnlockItemListDbTask mUnlockItemListDbTask;

	public SettingsUnlockFragment() {
		super();
		mAnalyticsName = TAG;
	}

	/**
	 * Runs on every resume, so each call replaces both adapters with fresh empty ones. Each list
	 * gets its own vertical LinearLayoutManager, default animator and divider. The empty views
	 * keep whatever visibility they last had until a result arrives.
	 */
	private void prepareRecyclerView() {
		mAdapterEmail = new UnlockItemAdapter(null);
		mAdapterPhone = new UnlockItemAdapter(null);

		LinearLayoutManager layoutManagerEmail = new LinearLayoutManager(getContext());
		mRecyclerViewEmail.setLayoutManager(layoutManagerEmail);
		RecyclerView.ItemAnimator itemAnimatorEmail = new DefaultItemAnimator();
		mRecyclerViewEmail.setItemAnimator(itemAnimatorEmail);
		mRecyclerViewEmail.setAdapter(mAdapterEmail);
		mRecyclerViewEmail.setHasFixedSize(false);
		// Lists start hidden, so only a successful result with at least one item makes them
		// visible.
		mRecyclerViewEmail.setVisibility(View.GONE);
		mRecyclerViewEmail.addItemDecoration(new DividerItemDecoration(mRecyclerViewEmail.getContext(), layoutManagerEmail.getOrientation()));

		LinearLayoutManager layoutManagerPhone = new LinearLayoutManager(getContext());
		mRecyclerViewPhone.setLayoutManager(layoutManagerPhone);
		RecyclerView.ItemAnimator itemAnimatorPhone = new DefaultItemAnimator();
		mRecyclerViewPhone.setItemAnimator(itemAnimatorPhone);
		mRecyclerViewPhone.setAdapter(mAdapterPhone);
		mRecyclerViewPhone.setHasFixedSize(false);
		mRecyclerViewPhone.setVisibility(View.GONE);
		mRecyclerViewPhone.addItemDecoration(new DividerItemDecoration(mRecyclerViewPhone.getContext(), layoutManagerPhone.getOrientation()));
	}

	/**
	 * Clears the task reference first, then ignores the result if the fragment is no longer ready.
	 * processDbResult returning true means it handled the status itself, so the lists change only
	 * when it returns false and the status is SUCCESS. Any other status leaves the views as they
	 * were.
	 */
	@Override
	public void onUnlockItemListDbTaskFinished(LoadStatus loadStatus, List<UnlockItem> resultListEmail, List<UnlockItem> resultListPhone) {
		mUnlockItemListDbTask = null;
		if (isFragmentReady()) {
			if (!BaseUIFragment.processDbResult(loadStatus, getContext())) {
				if (loadStatus == LoadStatus.SUCCESS) {
					mAdapterEmail.setUnlockItemList(resultListEmail);
					// Example: two email items and zero phone items show the email list and the
					// phone empty view, hiding the email empty view and the phone list.
					if (resultListEmail.size() > 0) {
						mRecyclerViewEmail.setVisibility(View.VISIBLE);
						mViewEmailEmpty.setVisibility(View.GONE);
					} else {
						mRecyclerViewEmail.setVisibility(View.GONE);
						mViewEmailEmpty.setVisibility(View.VISIBLE);
					}

					mAdapterPhone.setUnlockItemList(resultListPhone);
					if (resultListPhone.size() > 0) {
						mRecyclerViewPhone.setVisibility(View.VISIBLE);
						mViewPhoneEmpty.setVisibility(View.GONE);
					} else {
						mRecyclerViewPhone.setVisibility(View.GONE);
						mViewPhoneEmpty.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_settings_unlock, container, false);

		mViewEmailEmpty = rootView.findViewById(R.id.view_email_empty);
		mViewPhoneEmpty = rootView.findViewById(R.id.view_phone_empty);
		mRecyclerViewEmail = (RecyclerView) rootView.findViewById(R.id.recycler_view_email);
		mRecyclerViewPhone = (RecyclerView) rootView.findViewById(R.id.recycler_view_phone);
		mImageButtonEdit = (ImageButton) rootView.findViewById(R.id.button_edit);
		// The options menu exists only on phones; on tablets the edit button bound above replaces
		// it.
		setHasOptionsMenu(!mIsTablet);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a MainPageActivity, or this cast throws ClassCastException; its helper
		// feeds the list task in onResume.
		mMainPageActivity = (MainPageActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The phone layout replaces the navigation icon and logo with a custom view. This happens
		// on every resume, so the toolbar is set again each time the fragment returns.
		if (!mIsTablet) {
			mToolbar.setNavigationIcon(null);
			mActionBar.setDisplayUseLogoEnabled(false);

			mActionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = getActivity().getLayoutInflater();
			View customView = inflator.inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);
			mButtonDrawer = (ImageButton) customView.findViewById(R.id.button_back);
			mButtonDrawer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The null check matters because onDetach clears mMainPageActivity.
					if (mMainPageActivity != null) {
						mMainPageActivity.switchBack();
					}
				}
			});
			TextView textViewTitle = (TextView) customView.findViewById(R.id.text_view_title);
			textViewTitle.setText(R.string.action_settings_unlock_title);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			mActionBar.setCustomView(customView, params);
		} else {
			// On a tablet the edit button pushes the update fragment inside the main activity
			// rather than opening a separate activity.
			mImageButtonEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainPageActivity) getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_SETTINGS_UNLOCK_UPDATE, null, BaseBottomBarActivity.QUEUE_ACTION_ADD);
				}
			});
		}

		// Reloading on every resume keeps both lists matching the database each time the fragment
		// comes back into view.
		prepareRecyclerView();
		mUnlockItemListDbTask = new UnlockItemListDbTask(this, mMainPageActivity.getHelper());
		mUnlockItemListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (!mIsTablet) {
			inflater.inflate(R.menu.settings_unlock_menu, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The update item opens SettingsUnlockUpdateActivity, but the return value still comes
		// from super rather than reporting the item as handled here.
		if (id == R.id.menu_item_update) {
			Intent intentUpdate = new Intent(getContext(), SettingsUnlockUpdateActivity.class);
			startActivity(intentUpdate);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared here so the back button's null check skips switchBack after detach.
		mMainPageActivity = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both buttons are null-checked because only one of them gets a listener, depending on
		// whether the device is a tablet.
		if (mButtonDrawer != null) {
			mButtonDrawer.setOnClickListener(null);
		}
		if (mImageButtonEdit != null) {
			mImageButtonEdit.setOnClickListener(null);
		}
	}

}
