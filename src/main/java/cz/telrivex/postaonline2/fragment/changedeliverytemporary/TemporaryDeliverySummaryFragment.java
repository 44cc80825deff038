/*
 * Shows one verified contact's temporary delivery change in one of two modes, chosen by an
 * argument. Summary mode shows values entered earlier, which the user confirms or goes back to
 * edit. Overview mode loads the current change from the server and lets the user cancel it or set
 * it up again. Arguments are copied into fields in onCreate, views are bound in onCreateView, and
 * onActivityCreated picks the mode. Background tasks report through the delegate callbacks, and
 * initViews renders whatever the fields hold when it runs, so the overview refills them from the
 * loaded data first.
 */
package cz.telrivex.postaonline2.fragment.changedeliverytemporary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.database.tasks.VerifiedContactModifyDbTask;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdLoad;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.utils.DateUtils;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.DZDLoadTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.DZDRemoveTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.DZDUpdateTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TemporaryDeliverySummaryFragment extends BaseDetailFragment implements DZDLoadTaskV2.ResultDelegate, DZDRemoveTaskV2.ResultDelegate, DZDUpdateTaskV2.ResultDelegate, VerifiedContactModifyDbTask.ResultDelegate {

    protected ActionBar mActionBar;
    protected Toolbar mToolbar;

    private VerifiedContactsActivity mParentActivity;
    private SwipeRefreshLayout mSwipeRefresh;
    private View mLayoutRoot;
    private Button mButtonConfirm;
    private TextView mButtonEdit;
    private TextView txtIsProlongedTitle, txtIsProlongedMessage;
    private TextView txtValidityTitle, txtValidityPeriod;
    private TextView txtContactName;
    private TextView txtAddressTitle, txtAddressText;

    /**
     * Fields below start from the fragment arguments; in overview mode the post office, dates and
     * prolongation are overwritten by the server load.
     */
    private VerifiedContact verifiedContact;
    private Date validityStart;
    private Date validityEnd;
    private String postOfficeAddress;
    private String postOfficeName;
    private String psc;
    /**
     * Stays false unless the argument or the loaded change says otherwise; when false, initViews
     * hides both prolongation views.
     */
    private boolean prolongation = false;
    private String verificationCode;

    /**
     * Selects the mode for the fragment's lifetime; it also enables pull-to-refresh.
     */
    private boolean isOverview = false;
    /**
     * Non-null only while a dialog is on screen, so showProgressDialog and hideProgressDialog can
     * pair up without stacking dialogs.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The bundle keys written here must match those read in onCreate. With a null postOffice,
     * address, name and psc are stored as null, so isPostOfficeSet is false and the address block
     * is hidden.
     */
    public static TemporaryDeliverySummaryFragment newInstance(VerifiedContact verifiedContact, boolean isOverview, String verificationCode, Date validityStart, Date validityEnd, PostOffice postOffice, Boolean prolongation) {
        TemporaryDeliverySummaryFragment fragment = new TemporaryDeliverySummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("verifiedcontact", verifiedContact);
        args.putString("verified_contact_pin", verificationCode);
        args.putBoolean("dzd_is_overview", isOverview);
        args.putSerializable("start", validityStart);
        args.putSerializable("end", validityEnd);

        String address = postOffice != null ? postOffice.getAddressString() : null;
        String name = postOffice != null ? postOffice.getName() : null;
        String psc = postOffice != null ? postOffice.getPostcode() : null;

        args.putString("address", address);
        args.putString("officeName", name);
        args.putString("psc", psc);

        args.putBoolean("prolongation", prolongation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is assigned only when its key exists; otherwise it keeps its declared
        // default.
        if (getArguments().containsKey("dzd_is_overview"))
            this.isOverview = getArguments().getBoolean("dzd_is_overview");

        if (getArguments().containsKey("verifiedcontact"))
            verifiedContact = (VerifiedContact) getArguments().getSerializable("verifiedcontact");

        if (getArguments().containsKey("start"))
            validityStart = (Date) getArguments().getSerializable("start");

        if (getArguments().containsKey("end"))
            validityEnd = (Date) getArguments().getSerializable("end");
        if (getArguments().containsKey("address"))
            postOfficeAddress = getArguments().getString("address");

        if (getArguments().containsKey("officeName"))
            postOfficeName = getArguments().getString("officeName");

        if (getArguments().containsKey("psc"))
            psc = getArguments().getString("psc");

        if (getArguments().containsKey("prolongation"))
            prolongation = getArguments().getBoolean("prolongation", false);

        if (getArguments().containsKey("verified_contact_pin"))
            verificationCode = getArguments().getString("verified_contact_pin");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temporary_delivery_summary, container, false);
        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mLayoutRoot = view.findViewById(R.id.view_root);
        mButtonConfirm = (Button) view.findViewById(R.id.button_confirm);
        mButtonEdit = (TextView) view.findViewById(R.id.button_edit);

        txtIsProlongedTitle = (TextView) view.findViewById(R.id.txt_extend_title);
        txtIsProlongedMessage = (TextView) view.findViewById(R.id.txt_prolongation);

        txtValidityTitle = (TextView) view.findViewById(R.id.txt_period_title);
        txtValidityPeriod = (TextView) view.findViewById(R.id.txt_period_text);

        txtContactName = (TextView) view.findViewById(R.id.txt_contact_name);

        txtAddressTitle = (TextView) view.findViewById(R.id.txt_address_title);
        txtAddressText = (TextView) view.findViewById(R.id.txt_address_text);

        // Only the overview branch of startFlow installs a refresh listener, so the gesture is
        // disabled in summary mode.
        mSwipeRefresh.setEnabled(isOverview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the hosting activity to be VerifiedContactsActivity; any other host
        // fails here with a ClassCastException.
        mParentActivity = (VerifiedContactsActivity) getActivity();
        mToolbar = getActivity().findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        // Runs here, not in onCreateView, because both flows use mParentActivity and the
        // activity's toolbar.
        startFlow();
    }

    private void startFlow() {
        if (isOverview) {
            startOverviewFlow();
            // A refresh hides the content until the reload finishes; initViews, reached through
            // showOverviewFlow, makes the root visible again.
            mSwipeRefresh.setOnRefreshListener(() -> {
                mLayoutRoot.setVisibility(View.GONE);
                startOverviewFlow();
            });
        } else {
            handleSummaryFlow();
        }
    }

    private void handleSummaryFlow() {
        updateActionBarSummary();
        mButtonConfirm.setOnClickListener(v -> {
            if (verifiedContact.isEmail()) {
                logEventCustom("DzdMailFinished");
            } else {
                logEventCustom("DzdPhoneFinished");
            }
            // Whole days are sent in the device time zone. A range from day A to day B goes out as
            // "A 00:00:00" to "B 23:59:59". Both dates must be set before this runs.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String start = sdf.format(validityStart) + " 00:00:00";
            String end = sdf.format(validityEnd) + " 23:59:59";
            DZDUpdateTaskV2 dzdUpdateTaskV2 = new DZDUpdateTaskV2(this, verifiedContact, verificationCode, psc, prolongation, start, end);
            dzdUpdateTaskV2.execute(new TaskParamModel(requireActivity()));
            // The progress dialog is hidden in onDzdUpdateRequestTaskFinished.
            showProgressDialog();
        });
        mButtonEdit.setOnClickListener(v -> {
            logEventCustom("DzdSetUpdate");
            // Editing means going back to the previous screen of the same activity.
            mParentActivity.onBackPressed();
        });

        initViews();
    }

    private void startOverviewFlow() {
        showProgressDialog();
        // Loads the change for the contact string, using the activity's database helper.
        DZDLoadTaskV2 dzdLoadTaskV2 = new DZDLoadTaskV2(this, mParentActivity.getHelper(), verifiedContact.getContact());
        dzdLoadTaskV2.execute(new TaskParamModel(requireActivity()));
    }

    @Override
    public void onDzdLoadRequestTaskFinished(LoadStatus taskLoadStatus, String code, DzdLoad load) {
        // When the fragment is not ready, the callback returns before touching any view or the
        // progress dialog.
        if (!isFragmentReady()) return;
        hideProgressDialog();
        // The loaded model reaches the activity before the status check, so it is passed on even
        // when processServiceResult then ends the callback.
        mParentActivity.setDzdLoadModel(load);
        if (processServiceResult(taskLoadStatus, getContext(), true)) return;
        PostOffice postOffice = load.getPostOffice();
        if (postOffice != null) {
            postOfficeName = postOffice.getName();
            postOfficeAddress = postOffice.getAddressString();
        } else {
            postOfficeName = "";
            postOfficeAddress = "";
        }
        validityStart = load.getStart();
        validityEnd = load.getEnd();
        prolongation = load.isProlongation();

        // The expiry check runs after showOverviewFlow so that, for an expired change, its button
        // text replaces the edit text set there.
        showOverviewFlow();
        checkDzdExpiration();
    }

    /**
     * Renders the current fields into the views. It only ever hides the optional rows, and it also
     * undoes the GONE set by a refresh.
     */
    private void initViews() {
        mLayoutRoot.setVisibility(View.VISIBLE);
        if (prolongation) {
            txtIsProlongedMessage.setText(R.string.change_temporary_delivery_summary_prolongued);
        } else {
            txtIsProlongedMessage.setVisibility(View.GONE);
            txtIsProlongedTitle.setVisibility(View.GONE);
        }

        if (isPostOfficeSet()) {
            String msg;
            msg = postOfficeName;
            // The name comes first, then the address on the next line with every comma turned into
            // a line break.
            if (postOfficeAddress != null)
                msg += "\n" + addNewLinePeriod(postOfficeAddress);

            txtAddressText.setText(msg);
        } else {
            txtAddressTitle.setVisibility(View.GONE);
            txtAddressText.setVisibility(View.GONE);
        }

        txtContactName.setText(verifiedContact.getContact());
        if (isDzdSet()) {
            // Dates use the default locale's default date style.
            DateFormat formatter = DateFormat.getDateInstance();
            Resources resources = getResources();
            if (validityStart != null && validityEnd != null) {
                String msg = String.format(resources.getString(R.string.change_temporary_delivery_summary_dates),
                        formatter.format(validityStart), formatter.format(validityEnd));
                txtValidityPeriod.setText(msg);
            }
        } else {
            txtValidityTitle.setVisibility(View.GONE);
            txtValidityPeriod.setVisibility(View.GONE);
        }
    }

    /**
     * Both name and address must be non-empty; a name alone is treated as no post office.
     */
    private boolean isPostOfficeSet() {
        return !StringUtils.isNullOrEmpty(postOfficeName) && !StringUtils.isNullOrEmpty(postOfficeAddress);
    }

    private boolean isDzdSet() {
        return validityStart != null && validityEnd != null;
    }

    private void showOverviewFlow() {
        String title;
        if (isPostOfficeSet()) {
            // With name "Office" and address "Street 1, City", the title reads "Office, Street 1,
            // City".
            title = postOfficeName + ", " + postOfficeAddress;
        } else {
            title = getString(R.string.change_temporary_delivery_bar_summary_title);
        }
        updateActionBarOverview(title);

        // In overview mode the confirm button becomes a cancel-change button with its own colour,
        // and the edit button gets overview text.
        mButtonConfirm.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.btn_cancel_delivery, null));
        mButtonConfirm.setText(R.string.change_temporary_delivery_summary_cancel_change_fromClick);
        mButtonEdit.setText(R.string.change_temporary_delivery_summary_edit_fromClick);

        mButtonConfirm.setOnClickListener(v -> {
            logEventCustom("DzdDeleted");
            showDeleteDeliveryChangeDialog();
        });

        mButtonEdit.setOnClickListener(v -> {
            // When the debug preference is set, the form opens in a new VerifiedContactsActivity
            // with the pin from this fragment's arguments, skipping the database step in
            // startDzdFlow.
            if (mPreferences.getDebugSkipDzdVerifiedContact()) {
                Intent intent = new Intent(requireActivity(), VerifiedContactsActivity.class);
                intent.putExtra("verified_contact_pin", getArguments().getString("verified_contact_pin"));
                intent.putExtra("verified_contact", verifiedContact);
                intent.putExtra("is_already_dzd_dialog", false);
                intent.setAction("action_change_delivery_temporary_form");
                startActivity(intent);
                return;
            }
            // The "set again" event is logged only for an expired change; the flow that follows is
            // the same either way.
            if (isDzdExpired()) logEventCustom("DzdSetAgain");
            startDzdFlow();
        });
        initViews();
    }

    /**
     * onVerifiedContactModifyDbTaskFinished continues this flow by opening PIN entry and closing
     * the activity.
     */
    private void startDzdFlow() {
        showProgressDialog();
        VerifiedContactModifyDbTask modifyDbTask = new VerifiedContactModifyDbTask(this, mParentActivity.getHelper(), verifiedContact);
        modifyDbTask.execute(new TaskParamModel(requireActivity()));
    }

    /// Replaces each comma with a new line and returns the formatted string
    private String addNewLinePeriod(String postOfficeAddress) {
        // Copies the address character by character, putting "\n" in place of each comma. Spaces
        // after a comma are kept, so "Street 1, City" becomes "Street 1\n City".
        StringBuilder addressWithPeriod = new StringBuilder();

        for (int i = 0; i < postOfficeAddress.length(); i++) {
            char character = postOfficeAddress.charAt(i);
            if (character == ',') {
                addressWithPeriod.append("\n");
            } else {
                addressWithPeriod.append(postOfficeAddress.charAt(i));
            }
        }
        return addressWithPeriod.toString();
    }

    private void updateActionBarSummary() {
        // Both the title and the activity's app-bar message are set only when an action bar
        // exists.
        ActionBar bar = mParentActivity.getSupportActionBar();
        if (bar != null) {
            bar.setTitle(getString(R.string.change_temporary_delivery_bar_summary_title));
            mParentActivity.showAppBarMessage(R.string.change_temporary_delivery_bar_summary_subtitle);
        }
    }

    private void updateActionBarOverview(String title) {
        ActionBar bar = mParentActivity.getSupportActionBar();
        // The toolbar is installed as the support action bar only when one already exists; the
        // title is then set on the bar reference read before that call.
        if (bar != null) mParentActivity.setSupportActionBar(mToolbar);

        if (bar != null) {
            bar.setTitle(title);
        }
    }


    private void startTemporaryDeliveryConfirmationFragment() {
        // Called only after a successful update, from onDzdUpdateRequestTaskFinished.
        mParentActivity.startDetailFragment("action_change_delivery_temporary_confirmation", verifiedContact, false);
    }

    /**
     * Delete delivery change (dzd)
     */
    private void showDeleteDeliveryChangeDialog() {
        // Builds a non-cancelable dialog, so the user must choose a button. Confirming runs the
        // remove task without a progress dialog; cancelling navigates back.
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(HtmlCompat.fromHtml(getString(R.string.change_temporary_delivery_summary_delete_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setTitle(getString(R.string.change_temporary_delivery_summary_delete_dialog_title))
                .setPositiveButton(getString(R.string.change_temporary_delivery_summary_delete_confirm_button), (dialog, which) -> {
                    DZDRemoveTaskV2 newTask = new DZDRemoveTaskV2(TemporaryDeliverySummaryFragment.this, verifiedContact);
                    newTask.execute(new TaskParamModel(requireActivity()));
                })
                .setCancelable(false)
                .setNegativeButton(getString(R.string.change_temporary_delivery_summary_delete_cancel_button), (dialog, which) -> mParentActivity.onBackPressed())
                .show();
    }

    private void showProgressDialog() {
        // A dialog that is already shown is reused, so repeated calls still leave one dialog for
        // hideProgressDialog to dismiss.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
    }

    private void hideProgressDialog() {
        // The same hide path stops the pull-to-refresh spinner, so a refresh ends when its load
        // callback arrives.
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void checkDzdExpiration() {
        // The dialog is informational, with no action on its button; the edit button's label
        // switches to the use-again text.
        if (isDzdExpired()) {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(getString(R.string.verified_contacts_dzd_expired_dialog_message))
                    .setTitle(getString(R.string.verified_contacts_dzd_expired_dialog_title))
                    .setPositiveButton(getString(R.string.button_understand), null)
                    .show();
            mButtonEdit.setText(R.string.change_temporary_delivery_summary_use_again_button);
        }
    }

    private boolean isDzdExpired() {
        // Moves the end forward one day and back one second. An end at 00:00:00 on some day
        // becomes 23:59:59 that same day, which is passed to DateUtils.beforeNow. Without an end
        // date the change never counts as expired.
        if (validityEnd != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(validityEnd);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.SECOND, -1);
            return DateUtils.beforeNow(cal);
        }
        return false;
    }

    @Override
    public void onDzdRemoveTaskFinished(LoadStatus taskLoadStatus, VerifiedContact verifiedContact, DZDRemoveTaskV2.DZDRemoveResponseModel removeResponseModel) {
        // A successful removal closes the whole activity instead of refreshing this screen.
        hideProgressDialog();
        if (processServiceResult(taskLoadStatus, getContext())) return;

        mParentActivity.finish();
    }

    @Override
    public void onDzdUpdateRequestTaskFinished(LoadStatus taskLoadStatus, VerifiedContact model, DZDUpdateTaskV2.DzdUpdateResponseModel updateResponseModel) {
        if (!isFragmentReady()) return;
        hideProgressDialog();
        if (processServiceResult(taskLoadStatus, getContext())) return;
        // A null response model, or a status that handleInvalidStatus reports as handled, stops
        // here without opening the confirmation screen.
        if (updateResponseModel == null || updateResponseModel.handleInvalidStatus(requireActivity())) return;
        startTemporaryDeliveryConfirmationFragment();
    }

    @Override
    public void onVerifiedContactModifyDbTaskFinished(LoadStatus taskLoadStatus, VerifiedContact verifiedContact) {
        hideProgressDialog();
        // The fragment's own contact is used, not the callback argument, and taskLoadStatus is not
        // checked before PIN entry opens and the activity closes.
        this.verifiedContact.startEnterPinCodeScreen(this, true, true);
        mParentActivity.finish();
    }
}
