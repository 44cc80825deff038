/*
 * Lets the user add and delete email and phone unlock items. onActivityCreated sets up both lists,
 * starts the first list task and wires the two inputs. Pressing Done in an input, or leaving it
 * non-empty, starts a create task with type 0 for email or 1 for phone. Create and delete results
 * each start a new list task, and the list result refills both adapters, clears both inputs and
 * hides an input once its list reaches Constants.MAX_UNLOCK_ITEM_COUNT. The delete action gathers
 * the selected items of both adapters into one task and is reached through the tablet delete
 * button or the phone options menu.
 */
package cz.telrivex.postaonline2.fragment.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.adapter.UnlockItemUpdateAdapter;
import cz.telrivex.postaonline2.database.tasks.UnlockItemCreateDbTask;
import cz.telrivex.postaonline2.database.tasks.UnlockItemDeleteDbTask;
import cz.telrivex.postaonline2.database.tasks.UnlockItemListDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the delegate for the list, create and delete tasks; each task's field is set when it
 * starts and nulled in its callback.
 */
public class SettingsUnlockUpdateFragment extends BaseDetailFragment
		implements UnlockItemListDbTask.ResultDelegate, UnlockItemCreateDbTask.ResultDelegate, UnlockItemDeleteDbTask.ResultDelegate {
	private static final String TAG = "SettingsUnlockUpdateFragment";

	private MainPageActivity mMainPageActivity;
	private AppBarLayout mAppBar;
	private View mViewHeader;

	private View mButtonBack;
	private View mButtonDelete;
	private RecyclerView mRecyclerViewEmail;
	private RecyclerView mRecyclerViewPhone;
	private UnlockItemUpdateAdapter mAdapterEmail;
	private UnlockItemUpdateAdapter mAdapterPhone;
	private EditText mEditTextEmail;
	private EditText mEditTextPhone;

	/**
	 * Holds the latest task of each kind; starting another of the same kind simply replaces the
	 * reference.
	 */
	private UnlockItemListDbTask mUnlockItemListDbTask;
	private UnlockItemCreateDbTask mUnlockItemCreateDbTask;
	private UnlockItemDeleteDbTask mUnlockItemDeleteDbTask;

	public SettingsUnlockUpdateFragment() {
		super();
		mAnalyticsName = TAG;
	}

	/**
	 * Besides configuring both lists, this starts the first list task. It therefore needs the
	 * views bound and the host cast to BaseDbHelperActivity for its helper. Unlike the read-only
	 * screen, the lists are never hidden here.
	 */
	private void prepareRecyclerView() {
		mAdapterEmail = new UnlockItemUpdateAdapter(null);
		mAdapterPhone = new UnlockItemUpdateAdapter(null);

		LinearLayoutManager layoutManagerEmail = new LinearLayoutManager(getContext());
		mRecyclerViewEmail.setLayoutManager(layoutManagerEmail);
		RecyclerView.ItemAnimator itemAnimatorEmail = new DefaultItemAnimator();
		mRecyclerViewEmail.setItemAnimator(itemAnimatorEmail);
		mRecyclerViewEmail.setAdapter(mAdapterEmail);
		mRecyclerViewEmail.setHasFixedSize(false);
		DividerItemDecoration dividerItemDecorationEmail = new DividerItemDecoration(mRecyclerViewEmail.getContext(), layoutManagerEmail.getOrientation());
		mRecyclerViewEmail.addItemDecoration(dividerItemDecorationEmail);

		LinearLayoutManager layoutManagerPhone = new LinearLayoutManager(getContext());
		mRecyclerViewPhone.setLayoutManager(layoutManagerPhone);
		RecyclerView.ItemAnimator itemAnimatorPhone = new DefaultItemAnimator();
		mRecyclerViewPhone.setItemAnimator(itemAnimatorPhone);
		mRecyclerViewPhone.setAdapter(mAdapterPhone);
		mRecyclerViewPhone.setHasFixedSize(false);
		DividerItemDecoration dividerItemDecorationPhone = new DividerItemDecoration(mRecyclerViewPhone.getContext(), layoutManagerPhone.getOrientation());
		mRecyclerViewPhone.addItemDecoration(dividerItemDecorationPhone);

		BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
		mUnlockItemListDbTask = new UnlockItemListDbTask(this, baseDbHelperActivity.getHelper());
		mUnlockItemListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	/**
	 * Wires each input so that a create task starts when the user presses Done or when the field
	 * loses focus with text in it. Type 0 marks email and type 1 marks phone, matching the checks
	 * in onUnlockItemCrateDbTaskFinished.
	 */
	private void prepareEditFields() {
		// Done on the keyboard creates an email item when the text is not empty. Returning false
		// lets the default Done handling continue as well.
		mEditTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE && mEditTextEmail.getText().length() > 0) {
					BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
					mUnlockItemCreateDbTask = new UnlockItemCreateDbTask(SettingsUnlockUpdateFragment.this,
							baseDbHelperActivity.getHelper(), mEditTextEmail.getText().toString(), 0);
					mUnlockItemCreateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

				}
				return false;
			}
		});
		mEditTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Example: typing into the email field and then tapping the phone field takes
				// focus from the email field, which starts a create task with type 0 if the text
				// is not empty.
				if (!hasFocus) {
					if (mEditTextEmail.getText().length() > 0) {
						BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
						mUnlockItemCreateDbTask = new UnlockItemCreateDbTask(SettingsUnlockUpdateFragment.this,
								baseDbHelperActivity.getHelper(), mEditTextEmail.getText().toString(), 0);
						mUnlockItemCreateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
					}
				}
			}
		});
		// Works like the email input but creates items with type 1.
		mEditTextPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE && mEditTextPhone.getText().length() > 0) {
					BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
					mUnlockItemCreateDbTask = new UnlockItemCreateDbTask(SettingsUnlockUpdateFragment.this,
							baseDbHelperActivity.getHelper(), mEditTextPhone.getText().toString(), 1);
					mUnlockItemCreateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
				}
				return false;
			}
		});
		mEditTextPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (mEditTextPhone.getText().length() > 0) {
						BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
						mUnlockItemCreateDbTask = new UnlockItemCreateDbTask(SettingsUnlockUpdateFragment.this,
								baseDbHelperActivity.getHelper(), mEditTextPhone.getText().toString(), 1);
						mUnlockItemCreateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
					}
				}
			}
		});
	}

	/**
	 * Merges the selected items of both adapters, email first, into one list. If nothing is
	 * selected, no task starts. Example: one selected email and two selected phones give a single
	 * delete task holding three items.
	 */
	private void processDeleteButton() {
		List<UnlockItem> resultList = new ArrayList<>();
		resultList.addAll(mAdapterEmail.getSelectedList());
		resultList.addAll(mAdapterPhone.getSelectedList());

		if (resultList.size() > 0) {
			BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
			mUnlockItemDeleteDbTask = new UnlockItemDeleteDbTask(this, baseDbHelperActivity.getHelper(), resultList);
			mUnlockItemDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
		}
	}

	/**
	 * Uses the same gating as the other callbacks: the result is dropped if the fragment is not
	 * ready, and the views change only when processDbResult returns false and the status is
	 * SUCCESS. On success both lists are replaced and both inputs are emptied, whichever input
	 * started the reload.
	 */
	@Override
	public void onUnlockItemListDbTaskFinished(LoadStatus loadStatus, List<UnlockItem> resultListEmail, List<UnlockItem> resultListPhone) {
		mUnlockItemListDbTask = null;
		if (isFragmentReady()) {
			if (!BaseUIFragment.processDbResult(loadStatus, getContext())) {
				if (loadStatus == LoadStatus.SUCCESS) {
					mAdapterEmail.setUnlockItemList(resultListEmail);
					mAdapterPhone.setUnlockItemList(resultListPhone);
					mEditTextPhone.setText(null);
					mEditTextEmail.setText(null);
					// Each input hides once its list holds the maximum number of items and shows
					// again when the count drops below it.
					mEditTextEmail.setVisibility(resultListEmail.size() >= Constants.MAX_UNLOCK_ITEM_COUNT ? View.GONE : View.VISIBLE);
					mEditTextPhone.setVisibility(resultListPhone.size() >= Constants.MAX_UNLOCK_ITEM_COUNT ? View.GONE : View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Clears only the input and adapter of the created item's type; the following list task then
	 * refills both adapters. Example: a new phone item (type 1) empties the phone field and phone
	 * list, while the email list stays shown until the reload result. A type other than 0 or 1
	 * clears nothing but still reloads.
	 */
	@Override
	public void onUnlockItemCrateDbTaskFinished(LoadStatus loadStatus, UnlockItem createdUnlockItem) {
		mUnlockItemCreateDbTask = null;
		if (isFragmentReady()) {
			if (!BaseUIFragment.processDbResult(loadStatus, getContext())) {
				if (loadStatus == LoadStatus.SUCCESS) {
					if (createdUnlockItem.getItemType() == 0) {
						mEditTextEmail.setText(null);
						mAdapterEmail.setUnlockItemList(null);
					} else if (createdUnlockItem.getItemType() == 1) {
						mEditTextPhone.setText(null);
						mAdapterPhone.setUnlockItemList(null);
					}
					BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
					mUnlockItemListDbTask = new UnlockItemListDbTask(this, baseDbHelperActivity.getHelper());
					mUnlockItemListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
				}
			}
		}

	}

	/**
	 * A successful delete only starts a reload; the list callback then replaces both adapters'
	 * contents.
	 */
	@Override
	public void onUnlockItemDeleteDbTaskFinished(LoadStatus loadStatus) {
		mUnlockItemDeleteDbTask = null;
		if (isFragmentReady()) {
			if (!BaseUIFragment.processDbResult(loadStatus, getContext())) {
				if (loadStatus == LoadStatus.SUCCESS) {
					BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
					mUnlockItemListDbTask = new UnlockItemListDbTask(this, baseDbHelperActivity.getHelper());
					mUnlockItemListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
				}
			}
		}
	}

	/**
	 * Binds every view for both layouts, although the header, back and delete buttons get
	 * behaviour only on tablets. Phones get the options menu instead.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_settings_unlock_update, container, false);

		mViewHeader = rootView.findViewById(R.id.view_header);
		mButtonBack = rootView.findViewById(R.id.button_back);
		mButtonDelete = rootView.findViewById(R.id.button_delete);
		mRecyclerViewEmail = (RecyclerView) rootView.findViewById(R.id.recycler_view_email);
		mRecyclerViewPhone = (RecyclerView) rootView.findViewById(R.id.recycler_view_phone);
		mEditTextEmail = (EditText) rootView.findViewById(R.id.text_edit_email);
		mEditTextPhone = (EditText) rootView.findViewById(R.id.text_edit_phone);
		setHasOptionsMenu(!mIsTablet);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// In the tablet branch, mMainPageActivity is set only here, so the back button's null
		// check skips switchBack on other layouts. The host must also be a BaseDrawerActivity
		// holding the app bar.
		if (mIsTablet) {
			mMainPageActivity = (MainPageActivity) getActivity();
			mAppBar = (AppBarLayout) ((BaseDrawerActivity) getActivity()).findViewById(R.id.app_bar);
			// The app bar's height is read inside a global layout callback because a view has no
			// measured height before its first layout. The listener removes itself so the header
			// height is set only once.
			mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ViewGroup.LayoutParams layoutParams = mViewHeader.getLayoutParams();
					layoutParams.height = mAppBar.getHeight();
					mViewHeader.setLayoutParams(layoutParams);
					mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
			mButtonBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMainPageActivity != null) {
						mMainPageActivity.switchBack();
					}
				}
			});
			mButtonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					processDeleteButton();
				}
			});
		}

		// Runs for both layouts. prepareRecyclerView also starts the initial load, and it relies
		// on the edit texts bound in onCreateView, which the list callback later updates.
		prepareRecyclerView();
		prepareEditFields();
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (!mIsTablet) {
			inflater.inflate(R.menu.settings_unlock_update_menu, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Consumes the delete item; any other item goes to super.
		if (id == R.id.menu_item_delete) {
			processDeleteButton();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The back and delete buttons are null-checked, but the edit-text listeners are removed
	 * unconditionally, which relies on onCreateView having bound both inputs.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mButtonBack != null) {
			mButtonBack.setOnClickListener(null);
		}
		if (mButtonDelete != null) {
			mButtonDelete.setOnClickListener(null);
		}
		mEditTextEmail.setOnEditorActionListener(null);
		mEditTextEmail.setOnFocusChangeListener(null);
		mEditTextPhone.setOnEditorActionListener(null);
		mEditTextPhone.setOnFocusChangeListener(null);
	}

}
