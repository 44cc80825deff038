/*
 * A form for setting temporary delivery: start and end dates, an optional post office and a
 * prolongation switch. With no loaded model in the host activity, onActivityCreated chains
 * DZDParametersTaskV2 (post offices and date bounds) into DZDLoadTaskV2 (the contact's existing
 * setting). The final result is handled at once if resumed, otherwise deferred to onResume. If the
 * activity already holds a model, the form is rebuilt from its update model without loading. All
 * form state lives in VerifiedContactsActivity and is read through getters, so it survives
 * switching to the map and summary fragments.
 */
package cz.telrivex.postaonline2.fragment.changedeliverytemporary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.annimon.stream.Stream;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.dialog.DzdSettingsDialog;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdConfigObjectResponse;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdLoad;
import cz.telrivex.postaonline2.model.changetemporarydelivery.PostOfficesModel;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.utils.DateUtils;
import cz.telrivex.postaonline2.utils.Objects;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.DZDLoadTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.DZDParametersTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Acts as the result delegate for both web tasks and as the listener for DzdSettingsDialog
 * buttons, and it also takes over the back button.
 */
public class TemporaryDeliveryFormFragment extends BaseDetailFragment implements IOnBackPressed,
        DzdSettingsDialog.ResultListener, DZDLoadTaskV2.ResultDelegate, DZDParametersTaskV2.ResultDelegate {
    public static final String TAG = TemporaryDeliveryFormFragment.class.getSimpleName();
    /**
     * Date picker callbacks, recreated on each prepareDates call and passed to each new dialog
     * instance.
     */
    private DatePickerDialog.OnDateSetListener endDateListener;
    private DatePickerDialog.OnDateSetListener startDateListener;

    protected Toolbar mToolbar;
    protected ActionBar mActionBar;

    private VerifiedContact mVerifiedContact;

    private TextView mTextViewStartDate;
    private TextView mTextViewEndDate;
    private ViewGroup mLayoutOpenMap;
    private SwitchCompat mSwitch;
    private Button mButtonConfirmChange;
    private VerifiedContactsActivity mParentActivity;
    private DatePickerDialog endDateDialog;
    private DatePickerDialog startDateDialog;
    /**
     * Lower bound for both pickers and the fallback start date. If the server value is null or
     * cannot be parsed, it stays at the moment of parsing; it is reset to midnight only after a
     * successful parse.
     */
    private Calendar minValidityStartDate;
    /**
     * Upper bound for both pickers. It is also used as the end date when a loaded end precedes the
     * minimum start.
     */
    private Calendar maxValidityEndDate;
    private View mLayoutRoot;
    private TextView mTextOfficeSelected;
    private ProgressDialog mProgressDialog;
    /**
     * Set when the load result arrives while the fragment is not resumed. onResume clears it and
     * replays the activity's stored model, so views and dialogs are not touched while paused.
     */
    private boolean isHandleDzdLoadInPending;
    private ImageButton mButtonPostOfficeClear;
    private TextView mTextViewPostOfficeHintButton;
    private TextView mTextViewProlongateHintButton;
    private ImageView mImageViewPostOfficeAction;

    private static final String ARG_VERIFIED_CONTACT = "verified_contact";

    /**
     * The contact is serialized into the arguments, so onCreate can read it back after the
     * fragment is recreated.
     */
    public static TemporaryDeliveryFormFragment newInstance(VerifiedContact verifiedContact) {
        TemporaryDeliveryFormFragment fragment = new TemporaryDeliveryFormFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_VERIFIED_CONTACT, verifiedContact);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The null check makes repeated calls no-ops, so only one dialog exists at a time. It cannot
     * be cancelled, which blocks the form until the task chain hides it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
    }

    /**
     * Clearing the field lets the next showProgressDialog create a new dialog.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built by newInstance; otherwise getArguments is null.
        mVerifiedContact = (VerifiedContact) getArguments().getSerializable(ARG_VERIFIED_CONTACT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_temporary_delivery_form, container, false);

        mLayoutRoot = view.findViewById(R.id.view_root);
        mTextViewStartDate = view.findViewById(R.id.txt_start_date);
        mTextViewEndDate = view.findViewById(R.id.txt_end_date);
        mSwitch = view.findViewById(R.id.switchButton);
        mLayoutOpenMap = view.findViewById(R.id.layout_post_office);
        mButtonConfirmChange = view.findViewById(R.id.button_confirm_change);
        mTextOfficeSelected = view.findViewById(R.id.txt_office_selected);
        mTextViewPostOfficeHintButton = view.findViewById(R.id.text_view_post_office_hint_button);
        mTextViewProlongateHintButton = view.findViewById(R.id.text_view_prolongate_hint_button);
        mImageViewPostOfficeAction = view.findViewById(R.id.image_view_post_office_action);
        mButtonPostOfficeClear = view.findViewById(R.id.button_post_office_clear);
        mButtonPostOfficeClear.setOnClickListener(v -> clearPostOffice());

        // Hint listeners only open informational dialogs, so they can be attached before any data
        // is loaded.
        prepareHintButtons();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This must run before updateActionBar, which reads the action bar through
        // mParentActivity.
        mParentActivity = (VerifiedContactsActivity) getActivity();

        updateActionBar(R.string.change_temporary_delivery_form_bar_title);
        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_clear_blue_24dp);

        // A null model means nothing has been loaded yet in this activity. Otherwise the form is
        // rebuilt from the activity's update model, for example when returning from the post
        // office map.
        if (mParentActivity.getDzdLoadModel() == null) {
            startLoadData();
        } else {
            handleDzdLoad(mParentActivity.getDzdModelForDZDUpdate());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This replays a load result that arrived while the fragment was paused (see
        // onDzdLoadRequestTaskFinished).
        if (isHandleDzdLoadInPending) {
            isHandleDzdLoadInPending = false;
            handleLoadDataInPending(mParentActivity.getDzdLoadModel());
        }
    }

    /**
     * The progress dialog stays up across both chained tasks. It is hidden when the parameters
     * request fails, or once the load task finishes.
     */
    private void startLoadData() {
        showProgressDialog();
        new DZDParametersTaskV2(this).execute(new TaskParamModel(requireActivity()));
    }

    @Override
    public boolean onBackPressed(boolean isPhysicalBackButton) {
        logEventCustom("DzdSetCancel");
        showExitDZDSettingsDialog();
        return true;
    }

    private void showExitDZDSettingsDialog() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_message))
                .setTitle(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_title))
                .setPositiveButton(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_later_button), (dialog, which) -> {
                    mParentActivity.finish();
                })
                .setNegativeButton(getString(R.string.change_temporary_delivery_exit_dzd_settings_dialog_cancel_button), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * The choice comes back through onButtonClicked. Because the dialog cannot be cancelled, the
     * user must pick one of its buttons.
     */
    private void showContactWithDZDSettingsDialog() {
        final DzdSettingsDialog dzdSettingsDialog = DzdSettingsDialog.newInstance(this, mVerifiedContact.getContact());
        dzdSettingsDialog.setCancelable(false);
        dzdSettingsDialog.show(getChildFragmentManager(), "verification");
    }

    /**
     * Post offices are kept in the activity so the map fragment and handleDzdLoad can reach the
     * same list.
     */
    private void setDzdParametersPostOffices(ArrayList<PostOfficesModel> postOfficesResponse) {
        mParentActivity.setPostOfficesResponse(postOfficesResponse);
    }

    /**
     * Expects the form "yyyy-MM-dd HH:mm:ss". A value with a time of 14:30:00 becomes midnight of
     * the same day, so a start picked on that day is not earlier than the bound.
     */
    private void setDzdParametersMinStartDate(String minStartDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        minValidityStartDate = Calendar.getInstance();
        if (minStartDateString == null) {
            Timber.i("minValidityStartDate not set");
            return;
        }
        try {
            minValidityStartDate.setTime(sdf.parse(minStartDateString));
            DateUtils.resetToMidnight(minValidityStartDate);
        } catch (ParseException e) {
            Timber.d(e);
        }
    }

    /**
     * Unlike the minimum start, the parsed time of day is kept, not reset to midnight.
     */
    private void setDzdParametersMaxEndDate(String maxEndDateString) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        maxValidityEndDate = Calendar.getInstance();
        if (maxEndDateString == null) {
            Timber.i("maxValidityEndDate not set");
            return;
        }
        try {
            maxValidityEndDate.setTime(sdf.parse(maxEndDateString));
        } catch (ParseException e) {
            Timber.d(e);
        }
    }

    private void updateActionBar(int labelResId) {
        final ActionBar actionBar = mParentActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(labelResId));
        }
    }

    /**
     * Uses the default locale's date format. It also switches the text colour from the gray
     * placeholder to black.
     */
    private void showDate(TextView textView, Date date) {
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        textView.setText(dateFormat.format(date));
        textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
    }

    /**
     * The start date written to the activity is the loaded start, or the minimum start when the
     * loaded start is missing or earlier. Example: a loaded start three days before a minimum of
     * today at midnight becomes today.
     */
    private void prepareDates(DzdLoad dzdLoadModel) {
        mTextViewStartDate.setClickable(true);
        mTextViewEndDate.setClickable(true);

        if (dzdLoadModel.getStart() == null || dzdLoadModel.getStart().before(minValidityStartDate.getTime())) {
            mParentActivity.setStartDate(minValidityStartDate.getTime());
        } else {
            mParentActivity.setStartDate(dzdLoadModel.getStart());
        }
        showDate(mTextViewStartDate, getStartDate());

        // An end earlier than the minimum start is replaced by the maximum end. With no end, a
        // gray placeholder is shown and the activity's end date is left untouched, so
        // missingEndDate decides at confirmation.
        if (dzdLoadModel.getEnd() != null) {
            if (dzdLoadModel.getEnd().before(minValidityStartDate.getTime())) {
                mParentActivity.setEndDate(maxValidityEndDate.getTime());
            } else {
                mParentActivity.setEndDate(dzdLoadModel.getEnd());
            }
            showDate(mTextViewEndDate, getEndDate());
        } else {
            mTextViewEndDate.setText(R.string.change_temporary_delivery_form_calendar_2_default);
            mTextViewEndDate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.date_default_gray, null));
        }

        // Calendar.set keeps the current time of day, so the time is reset to midnight to make
        // picked dates comparable. monthOfYear is zero-based, matching Calendar.
        startDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            DateUtils.resetToMidnight(calendar);
            Date startDate = calendar.getTime();
            mParentActivity.setStartDate(startDate);
            showDate(mTextViewStartDate, startDate);
        };
        // The picker opens on the activity's current start date, limited to the server bounds.
        mTextViewStartDate.setOnClickListener(textView -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getStartDate());
            startDateDialog = DatePickerDialog.newInstance(
                    startDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            startDateDialog.setMinDate(minValidityStartDate);
            startDateDialog.setMaxDate(maxValidityEndDate);
            startDateDialog.show(getChildFragmentManager(), "startDatePicker");
        });

        endDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);
            DateUtils.resetToMidnight(calendar);
            Date endDate = calendar.getTime();
            mParentActivity.setEndDate(endDate);
            showDate(mTextViewEndDate, endDate);
        };
        // The end picker opens on the minimum start date, not the current end, and uses the same
        // bounds as the start picker.
        mTextViewEndDate.setOnClickListener(textView -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(minValidityStartDate.getTime());
            endDateDialog = DatePickerDialog.newInstance(
                    endDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            );
            endDateDialog.setMinDate(minValidityStartDate);
            endDateDialog.setMaxDate(maxValidityEndDate);
            endDateDialog.show(getChildFragmentManager(), "startDatePicker");
        });
    }

    /**
     * Both hint dialogs use a null positive listener, so the button only closes the dialog.
     */
    private void prepareHintButtons() {
        mTextViewPostOfficeHintButton.setOnClickListener(view -> {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(getString(R.string.change_temporary_delivery_form_post_office_hint_message))
                    .setTitle(getString(R.string.change_temporary_delivery_form_post_office_hint_title))
                    .setPositiveButton(getString(R.string.button_understand), null)
                    .show();
        });
        mTextViewProlongateHintButton.setOnClickListener(view -> {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(getString(R.string.change_temporary_delivery_form_prolongate_hint_message))
                    .setTitle(getString(R.string.change_temporary_delivery_form_prolongate_hint_title))
                    .setPositiveButton(getString(R.string.button_understand), null)
                    .show();
        });
    }

    /**
     * Handles the buttons of DzdSettingsDialog. Changing settings copies the existing setting into
     * the activity and redraws the form. A new contact starts its own flow and closes this
     * activity. Cancel just closes it.
     */
    @Override
    public void onButtonClicked(int clickedButtonId) {
        switch (clickedButtonId) {
            case R.id.btn_change_settings:
                initViewsExistentDZD();
                handleDzdLoad(mParentActivity.getDzdLoadModel());
                return;
            case R.id.btn_new_contact:
                mVerifiedContact.startNewVerifiedContactFlow(this, mIsTablet);
                mParentActivity.finish();
                return;
            case R.id.btn_cancel:
                mParentActivity.finish();
            default:
        }
    }

    /**
     * updateCurrentDzdData must run first so the getters below read the existing setting's values.
     */
    private void initViewsExistentDZD() {
        mParentActivity.updateCurrentDzdData();
        mSwitch.setChecked(isProlonged());
        mTextOfficeSelected.setText(getString(R.string.change_temporary_delivery_form_post_office, getPostOfficeName(), getPostOfficeAddress()));
        showDate(mTextViewStartDate, getStartDate());
        showDate(mTextViewEndDate, getEndDate());
    }

    /**
     * isFragmentReady drops results that arrive after the fragment is gone. A true result from
     * processServiceResult means failure. On success the bounds and offices are stored and the
     * load task is started, while the progress dialog stays up.
     */
    @Override
    public void onDZDParametersFinished(LoadStatus status, DzdConfigObjectResponse dzdConfigObjectResponse) {
        if (!isFragmentReady()) {
            return;
        }
        boolean loadFailed = BaseUIFragment.processServiceResult(status, getContext(), true);
        if (loadFailed) {
            hideProgressDialog();
            return;
        }
        setDzdParametersPostOffices(dzdConfigObjectResponse.getPostoffices());
        setDzdParametersMinStartDate(dzdConfigObjectResponse.getMinValidityStart());
        setDzdParametersMaxEndDate(dzdConfigObjectResponse.getMaxValidityEnd());
        new DZDLoadTaskV2(this, mParentActivity.getHelper(), mVerifiedContact.getContact()).execute(new TaskParamModel(requireActivity()));
    }

    /**
     * The model is stored in the activity before the status check, so even a failed load replaces
     * the previous one.
     */
    @Override
    public void onDzdLoadRequestTaskFinished(LoadStatus status, String message, DzdLoad dzdLoadModel) {
        if (!isFragmentReady()) {
            return;
        }

        hideProgressDialog();

        mParentActivity.setDzdLoadModel(dzdLoadModel);

        boolean loadFailed = BaseUIFragment.processServiceResult(status, getContext(), true);
        if (loadFailed) {
            return;
        }

        // When not resumed, the model is already stored in the activity, so onResume can pick it
        // up by flag.
        if (!isResumed()) {
            isHandleDzdLoadInPending = true;
            return;
        }

        handleLoadDataInPending(dzdLoadModel);
    }

    /**
     * For a valid existing setting, the dialog is offered unless the activity says to skip it, and
     * the views are prefilled. Every model then goes through handleDzdLoad.
     */
    private void handleLoadDataInPending(DzdLoad dzdLoadModel) {
        if (dzdLoadModel.isValid()) {
            if (!mParentActivity.isSkipAlreadyDzdDialog()) {
                showContactWithDZDSettingsDialog();
            }
            initViewsExistentDZD();
        }
        handleDzdLoad(dzdLoadModel);
    }

    /**
     * Called on each load, redraw and post office clear. Each call reveals the root layout,
     * replaces all listeners and sets the post office row. For a valid model only, it also copies
     * the post office and switch state and decides whether prolongation is allowed.
     */
    private void handleDzdLoad(DzdLoad dzdLoadModel) {
        mLayoutRoot.setVisibility(View.VISIBLE);

        prepareDates(dzdLoadModel);
        mButtonConfirmChange.setOnClickListener(view -> {
            validationOfConfirmation();
        });

        mLayoutOpenMap.setOnClickListener(view -> {
            logEventCustom("DzdOfficeConfirmed");
            startTemporaryDeliveryOfficesListFragment();
        });
        // isPressed separates user taps, which are logged, from setChecked calls made in code; the
        // activity's prolonged flag is updated in both cases.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSwitch.isPressed()) {
                if (isChecked) {
                    logEventCustom("DzdExtendDepositConfirmed");
                } else {
                    logEventCustom("DzdExtendDepositCanceled");
                }
            }
            mParentActivity.setProlonged(isChecked);
        });

        // Shown as selected only when both the name and the address are non-empty; then the clear
        // button replaces the action icon.
        if (isPostOfficeSet()) {
            mTextOfficeSelected.setText(getString(R.string.change_temporary_delivery_form_post_office,
                    getPostOfficeName(), getPostOfficeAddress()));
            mButtonPostOfficeClear.setVisibility(View.VISIBLE);
            mImageViewPostOfficeAction.setVisibility(View.GONE);
        } else {
            mTextOfficeSelected.setText(R.string.change_temporary_delivery_form_select_post_office_button);
            mButtonPostOfficeClear.setVisibility(View.GONE);
            mImageViewPostOfficeAction.setVisibility(View.VISIBLE);
        }

        // this handle ONLY VALID DZD!
        if (!dzdLoadModel.isValid()) {
            return;
        }
        final PostOffice dzdPostOffice = dzdLoadModel.getPostOffice();
        mParentActivity.setPostOffice(dzdPostOffice);
        mSwitch.setChecked(dzdLoadModel.isProlongation());
        // Offices come from the parameters response; a model reused from the activity relies on
        // that same stored list.
        final ArrayList<PostOfficesModel> postOfficesResponse = mParentActivity.getPostOfficesResponse();
        if (dzdPostOffice != null) {
            final String postOfficeCode = dzdPostOffice.getPostcode();
            // Matches the office by postcode and takes the first match, or null if there is none.
            PostOfficesModel selectedPostOffice = Stream.of(postOfficesResponse).filter(item -> Objects.equals(item.getPostCode(), postOfficeCode)).findFirst().orElse(null);
            // An office missing from the list or unable to prolong forces the switch off and
            // disables it. The return skips the enabling below.
            if (selectedPostOffice == null || !selectedPostOffice.isCanProlong()) {
                mSwitch.setChecked(false);
                mParentActivity.setProlonged(false);
                mSwitch.setEnabled(false);
                return;
            }
        }
        // Reached for a valid setting whose office allows prolongation, or which has no office.
        mSwitch.setEnabled(true);
    }

    private boolean isPostOfficeSet() {
        return !StringUtils.isNullOrEmpty(getPostOfficeName())
                && !StringUtils.isNullOrEmpty(getPostOfficeAddress());
    }

    /**
     * Checks run in order. With no end date, no office and prolongation off, the all-missing
     * message appears. With an end date but no office and no prolongation, the
     * office-or-prolongation message appears, so either one is enough. The start-after-end check
     * is reached only once an end date exists.
     */
    private void validationOfConfirmation() {
        if (missingEndDate() && missingPostOffice() && missingProlongation()) {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(R.string.change_temporary_delivery_form_all_missing_dialog_message)
                    .setTitle(R.string.change_temporary_delivery_form_all_missing_dialog_title)
                    .setPositiveButton(R.string.button_understand, null)
                    .show();
        } else if (missingEndDate()) {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(R.string.change_temporary_delivery_form_end_date_missing_dialog_message)
                    .setTitle(R.string.change_temporary_delivery_form_end_date_missing_dialog_title)
                    .setPositiveButton(R.string.button_understand, null)
                    .show();
        } else if (missingPostOffice() && missingProlongation()) {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(R.string.change_temporary_delivery_form_post_office_or_prolongation_missing_dialog_message)
                    .setTitle(R.string.change_temporary_delivery_form_post_office_or_prolongation_missing_dialog_title)
                    .setPositiveButton(R.string.button_understand, null)
                    .show();
        } else if (getStartDate().after(getEndDate())) {
            new CustomMaterialDialogBuilder(requireActivity())
                    .setCustomMessage(R.string.change_temporary_delivery_form_end_before_start_dialog_message)
                    .setTitle(R.string.change_temporary_delivery_form_end_before_start_dialog_title)
                    .setPositiveButton(R.string.button_understand, null)
                    .show();
        } else {
            logEventCustom("DzdSetConfirmed");
            startTemporaryDeliverySummaryFragment();
        }
    }

    /**
     * The summary reads the dates, office and prolongation from the activity, so nothing else is
     * passed except the contact.
     */
    private void startTemporaryDeliverySummaryFragment() {
        mParentActivity.startDetailFragment("action_change_delivery_temporary_summary",
                mParentActivity.getVerifiedContact(),
                false
        );
    }

    /**
     * The map fragment is expected to store the chosen office in the activity; the form redraws
     * through onActivityCreated.
     */
    private void startTemporaryDeliveryOfficesListFragment() {
        mParentActivity.startDetailFragment("action_change_delivery_temporary_map", null, false);
    }

    private Date getStartDate() {
        return mParentActivity.getStartDate();
    }

    private Date getEndDate() {
        return mParentActivity.getEndDate();
    }

    private boolean isProlonged() {
        return mParentActivity.isProlonged();
    }

    private PostOffice getPostOffice() {
        return mParentActivity.getPostOffice();
    }

    /**
     * Null-safe accessors return null when no office is selected, which isPostOfficeSet treats as
     * not set.
     */
    private String getPostOfficeName() {
        PostOffice postOffice = mParentActivity.getPostOffice();
        return postOffice == null ? null : postOffice.getName();
    }

    private String getPostOfficeAddress() {
        PostOffice postOffice = mParentActivity.getPostOffice();
        return postOffice == null ? null : postOffice.getAddressString();
    }

    private String getPostOfficeCode() {
        PostOffice postOffice = mParentActivity.getPostOffice();
        return postOffice == null ? null : postOffice.getPostcode();
    }

    /**
     * Clears the office in the activity, then redraws the whole form through handleDzdLoad with
     * the activity's update model.
     */
    private void clearPostOffice() {
        logEventCustom("DzdOfficeCanceled");
        mParentActivity.setPostOffice(null);
        handleDzdLoad(mParentActivity.getDzdModelForDZDUpdate());
    }

    /**
     * A null end date means neither the loaded setting nor the end picker supplied one.
     */
    private boolean missingEndDate() {
        return getEndDate() == null;
    }

    private boolean missingProlongation() {
        return !isProlonged();
    }

    private boolean missingPostOffice() {
        return mParentActivity.getPostOffice() == null;
    }
}
