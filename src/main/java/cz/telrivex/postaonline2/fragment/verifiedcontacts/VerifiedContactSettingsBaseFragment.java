/*
 * Shows the verified contacts of one service, picked by the subclass through getService(), and
 * lets the user add, continue, select and delete them. Each refresh runs as a chain: a status
 * task, then a database load task, then updateViews filling the adapter. Every delete path goes
 * through handleContactRemove's confirmation dialog and startVerifiedContactRemoveTask, then ends
 * in a fresh status task. Only one progress dialog is shared: each task start shows it, and the
 * end of the chain hides it. Multi-action mode is on exactly while mViewMultiAction is non-null,
 * and the adapter holds the matching state.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.adapter.VerifiedContactAdapter;
import cz.telrivex.postaonline2.customview.DividerDecoratorWithoutLast;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.tasks.VerifiedContactLoadDbTask;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.infrastructure.RecyclerViewHelper;
import cz.telrivex.postaonline2.interfaces.IScrollEventListener;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContactRequest;
import cz.telrivex.postaonline2.multiaction.OnMultiActionItemClickListener;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.DZDRemoveTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactRemoveTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactRequestTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactStatusForIIDTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Implements the callback of every task it starts, so results come back here; subclasses supply
 * only getService().
 */
abstract class VerifiedContactSettingsBaseFragment extends BaseMainPageFragment implements
		VerifiedContactLoadDbTask.ResultDelegate,
		VerifiedContactRemoveTaskV2.ResultDelegate,
		VerifiedContactStatusForIIDTaskV2.ResultDelegate,
		VerifiedContactRequestTaskV2.ResultDelegate,
		DZDRemoveTaskV2.ResultDelegate,
		IScrollEventListener,
		OnMultiActionItemClickListener<VerifiedContact>
{

	/**
	 * Also used as the analytics name in the constructor.
	 */
	private static final String TAG = "VerifiedContactSettingsBaseFragment ";

	/**
	 * Set in onActivityCreated and cleared in onDetach.
	 */
	private BaseDrawerActivity mParentActivity;

	/**
	 * Non-null only while a dialog is shown; showProgressDialog reuses it, so chained tasks never
	 * stack dialogs, and hideProgressDialog sets it back to null.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Null until onActivityCreated, which is why onCreateOptionsMenu checks it.
	 */
	private VerifiedContactAdapter mAdapter;

	private TextView mTextViewDescription;
	private TextView mTextViewListTitle;
	private TextView mTextViewEmpty;
	private Button mButtonAddNew;
	private ImageView mIconVCService;
	private RecyclerView mRecyclerView;
	private ViewGroup mLayoutHowItWorks;

	/**
	 * Non-null exactly while multi-action mode is on; onListItemClicked and canLeaveFragment
	 * branch on it.
	 */
	private View mViewMultiAction;
	/**
	 * Lives inside the multi-action view and is only written while that view exists.
	 */
	private TextView mTextViewSelected;

	public VerifiedContactSettingsBaseFragment() {
		mAnalyticsName = TAG;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view itself.
		return inflater.inflate(R.layout.fragment_verified_contacts_settings, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are only looked up here; texts, listeners and the list are set in
		// onActivityCreated, once the activity and its action bar exist.
		mTextViewDescription = view.findViewById(R.id.text_view_description);
		mTextViewListTitle = view.findViewById(R.id.text_view_list_title);
		mTextViewEmpty = view.findViewById(R.id.text_view_empty);
		mButtonAddNew = view.findViewById(R.id.button_add_new);
		mLayoutHowItWorks = view.findViewById(R.id.layout_how_it_works);
		mRecyclerView = view.findViewById(R.id.recycler_view);
		mIconVCService = view.findViewById(R.id.icon_vc_service);

		// Needed so onCreateOptionsMenu and onOptionsItemSelected get called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host activity must be a BaseDrawerActivity, or this cast throws.
		mParentActivity = (BaseDrawerActivity) getActivity();
		// Kept in the inherited field so the multi-action methods can later swap the custom view
		// in and out.
		mActionBar = mParentActivity.getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setTitle(getService().getTitle(requireActivity()));
			mActionBar.setDisplayUseLogoEnabled(false);
			mActionBar.setDisplayShowCustomEnabled(true);
			// Clears any custom view left in the shared action bar.
			mActionBar.setCustomView(null);
		}

		// ANZ and ZKV keep the three defaults below and differ only in icon and description; DZD
		// also overrides list title, empty text and button label.
		int drawableRes;
		int descRes;
		int listTitleRes = R.string.verified_contacts_settings_list_title;
		int emptyRes = R.string.verified_contacts_settings_empty;
		int addNewRes = R.string.verified_contacts_common_add_contact;
		switch (getService()) {
			case ANZ:
				drawableRes = R.drawable.ic_anz__a;
				descRes = R.string.verified_contacts_settings_description_anz;
				break;
			case ZKV:
				drawableRes = R.drawable.ic_kpv__a;
				descRes = R.string.verified_contacts_settings_description_kvz;
				break;
			case DZD:
				drawableRes = R.drawable.ic_dzd__a;
				descRes = R.string.verified_contacts_settings_description_dzd;
				listTitleRes = R.string.verified_contacts_settings_list_title_dzd;
				emptyRes = R.string.verified_contacts_settings_empty_dzd;
				addNewRes = R.string.verified_contacts_settings_button_add_dzd;
				break;
			default:
				// So getService() must return ANZ, ZKV or DZD.
				throw new IllegalStateException("Should not occurs!");
		}

		// Starts empty; the real list arrives through updateViews after the database load.
		mAdapter = new VerifiedContactAdapter(Collections.emptyList(), this);

		mIconVCService.setImageResource(drawableRes);
		mTextViewDescription.setText(descRes);
		mTextViewListTitle.setText(listTitleRes);
		mTextViewEmpty.setText(emptyRes);
		mButtonAddNew.setText(addNewRes);

		mButtonAddNew.setOnClickListener(v -> {
			if (getService() == VerifiedContact.Service.DZD) {
				// The button and the menu item start the same flow, but for DZD they log different
				// events ("ListDzdAddNext" here, "ListDzdAddPlus" in the menu), which tells the
				// two entry points apart.
				logEventCustom("ListDzdAddNext");
			}
			startVerifiedContactFlow();
		});
		mLayoutHowItWorks.setOnClickListener(v -> startHowItWorksScreen());

		RecyclerView.ItemDecoration itemDecoration = new DividerDecoratorWithoutLast(requireActivity());
		mRecyclerView.addItemDecoration(itemDecoration);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setHasFixedSize(false);
		mRecyclerView.setAdapter(mAdapter);

		// The scroll callbacks are empty in this class.
		RecyclerViewHelper.setRecyclerViewScrollListener(mRecyclerView, this);

		// Swipe left or right to delete
		DeleteItemTouchHelper itemTouchHelper = new DeleteItemTouchHelper(
				new DeleteItemTouchHelper.SimpleCallback(
						ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT));
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; true skips the refresh when a dialog is already showing, so a
		// resume during a running task does not start a second chain.
		startVerifiedContactStatusForIIDTask(true);
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// In multi-action mode the add item is left out; entering and leaving the mode call
		// invalidateOptionsMenu so this runs again.
		if (mAdapter != null && mAdapter.isIsMultiActionState()) {
			return;
		}
		inflater.inflate(R.menu.settings_add_contact_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_item_add_contact) {
			if (getService() == VerifiedContact.Service.DZD) {
				logEventCustom("ListDzdAddPlus");
			}
			startVerifiedContactFlow();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		// Dismissed before the view goes away so the dialog does not outlive the screen.
		hideProgressDialog();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mParentActivity = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/* ******************************************************************** */
	/* ********************** PRIVATE METHODS *************************** */
	/* ******************************************************************** */

	private void showProgressDialog() {
		if (mProgressDialog == null) {
			// Indeterminate and without a title; not cancelable, so only hideProgressDialog closes
			// it.
			mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
			mProgressDialog.setCancelable(false);
		}
	}

	private void hideProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	private void handleContinueFlow(VerifiedContact item) {
		// Checked in this order: a contact needing a new request goes to the request task first,
		// whose callback then opens the requested flow; a requested contact opens that flow at
		// once, after logging a per-service event; a confirmed DZD contact opens its overview.
		// Other cases, such as a confirmed ZKV contact, do nothing.
		if (item.shouldContactRequestedAgain()) {
			startVerifiedContactRequestTask(item);
			return;
		}

		if (item.isStatusRequested()) {
			switch (item.getService())
			{
				case ANZ:
					logEventCustom("ListAnzFinishVerify");
					break;
				case ZKV:
					logEventCustom("ListKvFinishVerify");
					break;
				case DZD:
					logEventCustom("ListDzdFinishVerify");
					break;
			}
			item.startRequestedVerifiedContactFlow(this);
			return;
		}

		if (item.isStatusConfirmed() && item.getService() == VerifiedContact.Service.DZD
				&& item.isStatusConfirmed()) {
			item.startOverviewScreen(this);
		}
	}

	/**
	 * For DZD the dialog is chosen by list size and status: one confirmed contact, one requested
	 * or expired contact, or several of any mix. An empty list shows nothing for DZD. Every
	 * positive button passes the same list to startVerifiedContactRemoveTask.
	 */
	private void handleContactRemove(List<VerifiedContact> verifiedContacts)
	{
		if (getService() == VerifiedContact.Service.DZD)
		{
			if (verifiedContacts.size() == 1)
			{
				if (verifiedContacts.get(0).isStatusConfirmed())
				{
					// Confirmed contact delete attempt
					new CustomMaterialDialogBuilder(requireActivity())
							.setCustomMessage(HtmlCompat.fromHtml(getString(R.string.verified_contacts_dzd_delete_confirmed_contact_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY))
							.setTitle(getString(R.string.verified_contacts_dzd_delete_confirmed_contact_dialog_title))
							.setPositiveButton(getString(R.string.verified_contacts_dzd_delete_confirmed_contact_dialog_confirm_button), (dialog, which) -> startVerifiedContactRemoveTask(verifiedContacts))
							.setNegativeButton(getString(R.string.verified_contacts_dzd_delete_confirmed_contact_dialog_cancel_button), null)
							.show();
				}
				else
				{
					// Requested or Expired contact delete attempt
					new CustomMaterialDialogBuilder(requireActivity())
							.setCustomMessage(HtmlCompat.fromHtml(getString(R.string.verified_contacts_dzd_delete_requested_or_expired_contact_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY))
							.setTitle(getString(R.string.verified_contacts_dzd_delete_requested_or_expired_contact_dialog_title))
							.setPositiveButton(getString(R.string.verified_contacts_dzd_delete_requested_or_expired_contact_dialog_confirm_button), (dialog, which) -> startVerifiedContactRemoveTask(verifiedContacts))
							.setNegativeButton(getString(R.string.verified_contacts_dzd_delete_requested_or_expired_contact_dialog_cancel_button), null)
							.show();
				}
			}
			else if (verifiedContacts.size() > 1)
			{
				// Multiple contacts at once (even combination of confirmed and requested ones)
				new CustomMaterialDialogBuilder(requireActivity())
						.setCustomMessage(HtmlCompat.fromHtml(getString(R.string.verified_contacts_dzd_delete_multiple_contacts_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY))
						.setTitle(getString(R.string.verified_contacts_dzd_delete_multiple_contacts_dialog_title))
						.setPositiveButton(getString(R.string.verified_contacts_dzd_delete_multiple_contacts_dialog_confirm_button), (dialog, which) -> startVerifiedContactRemoveTask(verifiedContacts))
						.setNegativeButton(getString(R.string.verified_contacts_dzd_delete_multiple_contacts_dialog_cancel_button), null)
						.show();
			}
		}
		else
		{
			// Other services get one plain delete dialog, whatever the count or status.
			new CustomMaterialDialogBuilder(requireActivity())
					.setTitle(getString(R.string.verified_contacts_dialog_contact_delete_title))
					.setPositiveButton(R.string.menu_item_delete, (dialog, which) -> startVerifiedContactRemoveTask(verifiedContacts))
					.setNegativeButton(R.string.button_cancel, (dialog, which) -> dialog.dismiss())
					.show();
		}
	}

	/* ******************************************************************** */
	/* ******************* NAVIGATION METHODS *************************** */
	/* ******************************************************************** */

	private void startVerifiedContactFlow() {
		// Multi-action is closed first so the toolbar and adapter are back to normal when the user
		// returns.
		closeMultiAction();
		VerifiedContact.startNewVerifiedContactFlow(this, mIsTablet, getService());
	}

	private void startHowItWorksScreen() {
		closeMultiAction();
		getService().startVerifiedContactsFlow(this, true, mIsTablet);
	}

	/* ******************************************************************** */
	/* ******************* VC LOAD FROM DATABASE TASK ******************* */
	/* ******************************************************************** */

	private void startVerifiedContactLoadFromDb(boolean showProgressDialog) {
		if (!isFragmentReady()) {
			return;
		}
		if (showProgressDialog) {
			showProgressDialog();
		}
		// Runs on the thread pool rather than AsyncTask's default serial executor; the result
		// comes back in onVerifiedContactListDbTaskFinished.
		new VerifiedContactLoadDbTask(this, OpenHelperManager.getHelper(requireActivity(), DatabaseHelper.class), getService()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
	}

	/* ******************************************************************** */
	/* *************** VERIFIED CONTACT REMOVE TASK ****************** */
	/* ******************************************************************** */

	private void startVerifiedContactRemoveTask(List<VerifiedContact> verifiedContacts) {
		if (!isFragmentReady()) {
			return;
		}
		// Shown for both branches; the DZD branch hides it in its finally block, the other in
		// onVerifiedContactRemoveTaskFinished or at the end of the refresh chain.
		showProgressDialog();

		if (getService() == VerifiedContact.Service.DZD)
		{
			// DZD contacts are removed one by one on a background thread, each synchronously, with
			// one analytics event per batch. An exception ends the loop, so later contacts are
			// skipped and a failure is reported on the UI thread. The finally block always returns
			// to the UI thread to close multi-action, hide the dialog and refresh, which is why
			// onDzdRemoveTaskFinished does nothing.
			AsyncTask.execute(() -> {
				Activity activity = requireActivity();
				try {
					logEventCustom("DzdContactDeleted");
					for (VerifiedContact verifiedContact : verifiedContacts) {
						new DZDRemoveTaskV2(this, verifiedContact).executeOnCurrentThreadV2(activity);
					}
				} catch (Exception e) {
					Timber.e(e, "DZDRemoveTaskV2 failed");
					FirebaseCrashlytics.getInstance().recordException(e);
					activity.runOnUiThread(() -> BaseUIFragment.processServiceResult(LoadStatus.FAILED, getContext()));
				} finally {
					activity.runOnUiThread(() -> {
						closeMultiAction();
						hideProgressDialog();
						startVerifiedContactStatusForIIDTask(false);
					});
				}
			});
		}
		else
		{
			// One task for the whole list; its result arrives in
			// onVerifiedContactRemoveTaskFinished.
			new VerifiedContactRemoveTaskV2(this, verifiedContacts).execute(new TaskParamModel(requireActivity()));
		}
	}

	/* ******************************************************************** */
	/* ********************* VC STATUS TASK ************************* */
	/* ******************************************************************** */

	private void startVerifiedContactStatusForIIDTask(boolean skipIfShowingProgress) {
		// Only onResume passes true. Refreshes after a removal pass false, so they still run when
		// the remove dialog is showing, and showProgressDialog then just keeps that dialog.
		if (skipIfShowingProgress && mProgressDialog != null && mProgressDialog.isShowing()) {
			return;
		}
		if (!isFragmentReady()) {
			return;
		}
		showProgressDialog();
		// Its callback goes on to start the database load.
		new VerifiedContactStatusForIIDTaskV2(this, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class)).execute(new TaskParamModel(requireActivity()));
	}

	/* ******************************************************************** */
	/* ********************** PUBLIC METHODS **************************** */
	/* ******************************************************************** */

	@Override
	public void onVerifiedContactListDbTaskFinished(LoadStatus status, List<VerifiedContact> items) {
		if (!isFragmentReady()) {
			return;
		}
		hideProgressDialog();
		// The list is updated only when processServiceResult returns false; otherwise the previous
		// list stays.
		if (!processServiceResult(status, getContext())) {
			updateViews(items);
		}
	}

	private void updateViews(List<VerifiedContact> items) {
		// Example: ZKV with 0 contacts shows the empty text and "add contact"; with 2 contacts the
		// text is hidden and the label is "add next contact". DZD always keeps its own label.
		boolean isEmpty = items.isEmpty();

		mTextViewEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

		mAdapter.setList(items);

		switch(getService()) {
			case DZD:
				mButtonAddNew.setText(R.string.verified_contacts_settings_button_add_dzd);
				break;
			default:
				mButtonAddNew.setText(isEmpty ? R.string.verified_contacts_common_add_contact :
						R.string.verified_contacts_common_add_next_contact);
		}
	}

	@Override
	public void onVerifiedContactRemoveTaskFinished(LoadStatus status, List<VerifiedContactRequest> items, VerifiedContactRemoveTaskV2.VCRemoveResponseModel response) {
		if (!isFragmentReady()) {
			return;
		}
		// Runs before the status check so the selection is cleared whatever the result.
		closeMultiAction();
		// A status handled here ends the flow, with no refresh.
		if (BaseUIFragment.processServiceResult(status, getContext(), true)) {
			hideProgressDialog();
			return;
		}

		// SUCCESS keeps the dialog open and refreshes. FAILED reports a failure, then refreshes.
		// Any other value only hides the dialog, with no refresh.
		int statusCode = response.status;
		if (statusCode != VerifiedContactRemoveTaskV2.VCRemoveResponseModel.SUCCESS) {
			hideProgressDialog();
		}

		if (statusCode == VerifiedContactRemoveTaskV2.VCRemoveResponseModel.SUCCESS) {
			startVerifiedContactStatusForIIDTask(false);
		} else if (statusCode == VerifiedContactRemoveTaskV2.VCRemoveResponseModel.FAILED) {
			processServiceResult(LoadStatus.FAILED, getContext());
			startVerifiedContactStatusForIIDTask(false);
		}
	}

	@Override
	public void onVerifiedContactStatusForIIDTaskFinished(LoadStatus status, List<VerifiedContact> results) {
		if (!isFragmentReady()) {
			return;
		}
		// On a handled status the dialog is hidden; either way the database is then loaded with
		// false, so on success the same dialog stays until onVerifiedContactListDbTaskFinished
		// hides it.
		if (BaseUIFragment.processServiceResult(status, getContext(), false)) {
			hideProgressDialog();
		}
		startVerifiedContactLoadFromDb(false);
	}

	/* ******************************************************************** */
	/* ******************* VC REQUEST TASKS ************************* */
	/* ******************************************************************** */

	private void startVerifiedContactRequestTask(VerifiedContact item) {
		showProgressDialog();
		new VerifiedContactRequestTaskV2(this, item, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class)).execute(new TaskParamModel(requireActivity()));
	}

	@Override
	public void onVerifiedContactRequestTaskFinished(LoadStatus status, VerifiedContact item, VerifiedContactRequestTaskV2.VCRequestResponseModel response) {
		if (!isFragmentReady()) {
			return;
		}
		hideProgressDialog();
		// Short-circuit order: handleInvalidStatus is only consulted when processServiceResult
		// returns false; either one returning true stops the flow.
		if (BaseUIFragment.processServiceResult(status, getContext(), true) || response.handleInvalidStatus(requireActivity())) {
			return;
		}
		item.startRequestedVerifiedContactFlow(this);
	}

	/* ******************************************************************** */
	/* ***************** ON MULTIACTION ITEM CLICKS  ********************* */
	/* ******************************************************************** */

	@Override
	public void onListItemClicked(VerifiedContact item) {
		// Outside multi-action a tap continues the contact's flow; inside it, the tap only
		// refreshes the selected-count label.
		if (mViewMultiAction == null) {
			clickListItem(item, false);
		} else {
			mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected), getMultiActionSize()));
		}
	}

	@Override
	public void onListItemLongClicked(VerifiedContact item) {
		// A long press enters multi-action, handing the pressed item to the adapter.
		onStartMultiAction(item);
	}

	@Override
	public void onListItemDeleted(VerifiedContact item)
	{
		// A single swipe delete is wrapped in a one-element list so it shares the dialogs and the
		// remove path with batch deletes; for DZD this picks the single-contact dialog by status.
		List<VerifiedContact> items = new ArrayList<>();
		items.add(item);
		handleContactRemove(items);
	}

	@Override
	public void onListItemArchived(VerifiedContact item)
	{
		// Not used in VC fragments
	}

	/* ******************************************************************** */
	/* ************************ MULTIACTION FUNCTIONS ******************* */
	/* ******************************************************************** */

	private void onStartMultiAction(VerifiedContact item) {
		// Swaps the action bar's custom view for the multi-action toolbar, removes the drawer icon
		// and rebuilds the options menu.
		mViewMultiAction = getActivity().getLayoutInflater().inflate(R.layout.custom_view_toolbar_multi_action, (ViewGroup) getView(), false);
		mToolbar.setNavigationIcon(null);
		requireActivity().invalidateOptionsMenu();
		mActionBar.setCustomView(mViewMultiAction, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Archiving is not offered here, matching the empty onListItemArchived.
		mViewMultiAction.findViewById(R.id.button_archivate).setVisibility(View.GONE);
		mViewMultiAction.findViewById(R.id.button_back).setOnClickListener(view -> closeMultiAction());

		mViewMultiAction.findViewById(R.id.button_select_all).setOnClickListener(view -> {
			selectMultiAll();
			mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected), getMultiActionSize()));
		});

		// Deletes whatever the adapter holds as selected when the button is tapped.
		mViewMultiAction.findViewById(R.id.button_delete).setOnClickListener(view -> handleContactRemove(mAdapter.getMultiList()));

		// The adapter state is set before the count is read below, so the label includes the
		// pressed item.
		setMultiActionState(true, item);

		mTextViewSelected = mViewMultiAction.findViewById(R.id.text_view_selected);
		mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected), getMultiActionSize()));
	}

	private void clickListItem(VerifiedContact item, boolean multiActionRequest) {
		handleContinueFlow(item);
	}

	private void selectMultiAll() {
		mAdapter.selectMultiAll();
	}

	private void setMultiActionState(boolean isMultiAction, VerifiedContact item) {
		mAdapter.setMultiActionState(isMultiAction, item);
	}

	private void closeMultiAction() {
		// Also runs when multi-action is off, for example after a swipe delete, and then only
		// resets the toolbar, drawer icon and menu.
		mViewMultiAction = null;
		setMultiActionState(false, null);
		mActionBar.setCustomView(null);
		mToolbar.setNavigationIcon(R.drawable.ic_drawer);
		requireActivity().invalidateOptionsMenu();
	}

	private int getMultiActionSize() {
		return mAdapter.getMultiListSize();
	}

	@Override
	public boolean canLeaveFragment(boolean fromNavigation, int menuId) {
		// While in multi-action, a leave attempt only closes that mode and is refused; the next
		// attempt goes to the base class.
		if (mViewMultiAction != null) {
			closeMultiAction();
			return false;
		}
		return super.canLeaveFragment(fromNavigation, menuId);
	}

	@Override
	public void onScrolledUp()
	{
		// Unused event
	}

	@Override
	public void onScrolledDown()
	{
		// Unused event
	}

	@Override
	public void onDzdRemoveTaskFinished(LoadStatus status, VerifiedContact item, DZDRemoveTaskV2.DZDRemoveResponseModel response)
	{
		// Unused event, callback from DZDRemoveTaskV2 - special case
	}

	/**
	 * Must return ANZ, ZKV or DZD, and the same value on every call, since each step of the screen
	 * rereads it.
	 */
	abstract VerifiedContact.Service getService();

}
