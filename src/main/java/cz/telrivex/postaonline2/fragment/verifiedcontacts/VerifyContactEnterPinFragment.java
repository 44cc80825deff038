/*
 * Lets the user type a four-character PIN sent to a verified contact and confirms it with the
 * server. onActivityCreated wires the keyboard Done action and the two buttons; with a forced
 * request it first asks for a new PIN. A confirmed PIN triggers a status refresh, which then
 * starts the transparent confirmation activity for a result; that result code is passed to the
 * host activity, which is then finished. One shared progress dialog spans each network step.
 * mParentActivity is set in onActivityCreated and cleared in onDetach.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.activity.VerifiedContactsTransparentActivity;
import cz.telrivex.postaonline2.customview.PinView;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact.ContactType;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact.Service;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactConfirmTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactRequestTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactRequestTaskV2.VCRequestResponseModel;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactStatusForIIDTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public class VerifyContactEnterPinFragment extends BaseDetailFragment
        implements IOnBackPressed, VerifiedContactConfirmTaskV2.ResultDelegate,
        VerifiedContactStatusForIIDTaskV2.ResultDelegate, VerifiedContactRequestTaskV2.ResultDelegate {

    /**
     * Passed to the base class as the analytics name in the constructor.
     */
    private static final String TAG = "VerifyContactEnterPinFragment";

    /**
     * Also used as the intent extra key when the contact is handed to the transparent activity.
     */
    private static final String ARG_VERIFIED_CONTACT = "verified_contact";
    private static final String ARG_FORCED_REQUEST = "forced_request";

    private Button mButtonRequestAgain;
    private Button mButtonVerifyContact;
    private PinView mPinView;
    private TextView mTextViewDescription;
    /**
     * Null whenever no dialog is showing; showProgressDialog and hideProgressDialog keep it that
     * way, so at most one dialog exists.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Set in onActivityCreated and cleared in onDetach; onBackPressed and
     * startVerifiedContactsTransparentActivity dereference it without a null check.
     */
    private VerifiedContactsActivity mParentActivity;

    private VerifiedContact mVerifiedContact;
    /**
     * Service of the contact; its request code is used when starting the transparent activity.
     */
    private Service mType;

    /**
     * When true, a new PIN is requested as soon as the screen is set up, and a successful request
     * opens the keyboard instead of showing the "sent again" dialog.
     */
    private boolean mForcedRequest;

    // region Dialog Listeners

    private DialogInterface.OnClickListener clearPinListener = (dialog, which) -> {
        // Runs after a wrong code: empties the PIN field and reopens the keyboard after 200 ms so
        // the user can retype.
        mPinView.getEditableText().clear();
        ViewWorkUtils.showKeyboardDelayed(getActivity(), mPinView, 200);
    };

    private DialogInterface.OnClickListener finishActivityListener = (dialog, which) -> {
        // Used for the expired and attempts-exceeded dialogs; hides the keyboard and closes the
        // whole host activity, ending the flow.
        ViewWorkUtils.hideKeyboardV2(requireActivity(), requireActivity().getCurrentFocus());
        requireActivity().finish();
    };

    private DialogInterface.OnClickListener showKeyboardListener = (dialog, which) -> {
        // Runs after the "sent again" dialog so typing can resume at once.
        ViewWorkUtils.showKeyboardDelayed(getActivity(), mPinView, 200);
    };

    // endregion

    // region Constructors / Creating
    public VerifyContactEnterPinFragment() {
        this.mAnalyticsName = TAG;
    }

    /**
     * The contact is stored as Serializable; both arguments are read back in onCreate and again in
     * onViewCreated.
     */
    public static Fragment newInstance(VerifiedContact verifiedContact, boolean forcedRequest) {
        Fragment fragment = new VerifyContactEnterPinFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_VERIFIED_CONTACT, verifiedContact);
        bundle.putSerializable(ARG_FORCED_REQUEST, forcedRequest);
        fragment.setArguments(bundle);

        return fragment;
    }
    // endregion

    // region Progress Dialog
    private void showProgressDialog() {
        // When a dialog already exists nothing is created, so the confirm step and the status step
        // that follows it share one dialog. It cannot be cancelled, so it stays until a callback
        // or onDestroyView hides it.
        if (mProgressDialog == null) {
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
    // endregion
    // region Fragment Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Relies on arguments set by newInstance; a missing bundle or contact throws here.
        mVerifiedContact = (VerifiedContact) args.getSerializable(ARG_VERIFIED_CONTACT);
        mForcedRequest = args.getBoolean(ARG_FORCED_REQUEST);
        mType = mVerifiedContact.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_contact_enter_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPinView = view.findViewById(R.id.pin_view);
        mTextViewDescription = view.findViewById(R.id.text_description);
        mButtonRequestAgain = view.findViewById(R.id.button_request_again);
        mButtonVerifyContact = view.findViewById(R.id.button_verify_contact);

        // Reads the same arguments as onCreate, so the fields end with the same values.
        Bundle args = getArguments();
        mVerifiedContact = (VerifiedContact) args.getSerializable(ARG_VERIFIED_CONTACT);
        mForcedRequest = args.getBoolean(ARG_FORCED_REQUEST);
        mType = mVerifiedContact.getService();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is VerifiedContactsActivity; any other host throws
        // ClassCastException.
        mParentActivity = (VerifiedContactsActivity) getActivity();
        ActionBar actionBar = mParentActivity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.verified_contacts_pin_title));
            mParentActivity.hideAppBarMessage();
        }

        // Only EMAIL selects the email text; every other contact type gets the phone text. The
        // display form of the contact is inserted and the result is parsed as HTML.
        int description = mVerifiedContact.getContactType() == ContactType.EMAIL
                ? R.string.verified_contacts_verify_contact_description_email
                : R.string.verified_contacts_verify_contact_description_phone;
        mTextViewDescription.setText(Html.fromHtml(getString(description, mVerifiedContact.getContactToDisplay())));

        // The keyboard Done action takes the same path as the verify button; returning true
        // consumes it, and other actions fall through to default handling.
        mPinView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                tryActionDone();
                return true;
            }
            return false;
        });

        mButtonVerifyContact.setOnClickListener(view -> tryActionDone());

        // Logs an event for ANZ, ZKV or DZD, and nothing for any other service, then asks the
        // server to send a new PIN.
        mButtonRequestAgain.setOnClickListener(v -> {
            switch (mVerifiedContact.getService()) {
                case ANZ:
                    logEventCustom("PinAnzAgain");
                    break;
                case ZKV:
                    logEventCustom("PinKvAgain");
                    break;
                case DZD:
                    logEventCustom("PinDzdAgain");
                    break;
            }
            startVerifiedContactRequestTask(mVerifiedContact);
        });

        // A forced request covers the keyboard and runs the request at once; otherwise the
        // keyboard opens after 200 ms.
        if (mForcedRequest) {
            startVerifiedContactRequestTask(mVerifiedContact);
        } else {
            ViewWorkUtils.showKeyboardDelayed(getActivity(), mPinView, 200);
        }
    }

    private void tryActionDone() {
        // Input of any length other than 4 is ignored without feedback; for example, with three
        // characters typed neither the button nor Done does anything.
        if (mPinView.getEditableText().length() != 4) {
            return;
        }
        if (mVerifiedContact.getService() == Service.DZD) {
            logEventCustom("PinDzdDone");
        }
        // Focus is cleared before the keyboard is hidden.
        View currentFocus = requireActivity().getCurrentFocus();

        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        ViewWorkUtils.hideKeyboardV2(getContext(), requireActivity().getCurrentFocus());
        // The PIN text read here is read again later and passed to the transparent activity.
        startVerifiedContactConfirmTask(mPinView.getEditableText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result code the transparent activity returns is passed on to the host activity,
        // which then finishes. The request code is not checked.
        requireActivity().setResult(resultCode);
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still open, such as the one left showing after the status
        // step starts the next activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        ViewWorkUtils.hideKeyboardV2(requireActivity(), requireActivity().getCurrentFocus());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment holds no reference to the activity.
        this.mParentActivity = null;
    }

    // endregion

    // region IOnBackPressed Implementation
    @Override
    public boolean onBackPressed(boolean isBottomBackAction) {
        // Logs a skip for DZD only, then closes the whole host activity instead of popping a back
        // stack entry. Returning true marks the back press as handled; isBottomBackAction is not
        // read.
        if (mVerifiedContact.getService() == Service.DZD) {
            logEventCustom("PinDzdSkip");
        }
        ViewWorkUtils.hideKeyboardV2(requireActivity(), getView());
        this.mParentActivity.finish();
        return true;
    }
    // endregion

    // region VerifiedContactConfirmTaskV2 Implementation
    private void startVerifiedContactConfirmTask(String pin) {
        // The dialog stays open through the confirm call; the confirm callback decides whether to
        // hide it.
        showProgressDialog();
        new VerifiedContactConfirmTaskV2(this, pin, mVerifiedContact)
                .execute(new TaskParamModel(requireActivity()));
    }

    /**
     * After a wrong code the PIN is cleared through clearPinListener, and the user stays on this
     * screen.
     */
    private void showWrongCodeDialogMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_wrong_code_message))
                .setTitle(getString(R.string.verified_contacts_dialog_wrong_code_title))
                .setPositiveButton(getString(R.string.button_understand), clearPinListener)
                .show();
    }

    private void showHashExpiredDialogMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_hash_expired_message))
                .setTitle(getString(R.string.verified_contacts_dialog_hash_expired_title))
                .setPositiveButton(getString(R.string.button_understand), finishActivityListener)
                .show();
    }

    private void showAttemptsExceededDialogMessage() {
        // Logs for ANZ and ZKV only; DZD and other services log nothing before the dialog.
        switch (mVerifiedContact.getService()) {
            case ANZ:
                logEventCustom("VerifiedAnzUnsuccessBlocked");
                break;
            case ZKV:
                logEventCustom("VerifiedKvUnsucccessBlocked");
                break;
        }
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_hash_attempts_exceeded_message))
                .setTitle(getString(R.string.verified_contacts_dialog_hash_attempts_exceeded_title))
                .setPositiveButton(getString(R.string.button_understand), finishActivityListener)
                .show();
    }

    private void showRequestAgainMessage(VerifiedContact verifiedContact) {
        // The message text depends on isEmail, which the request callback takes from the contact
        // it receives.
        boolean isEmail = verifiedContact.isEmail();

        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(isEmail ? R.string.verified_contacts_dialog_request_again_message_email : R.string.verified_contacts_dialog_request_again_message_phone))
                .setTitle(getString(R.string.verified_contacts_dialog_request_again_title))
                .setPositiveButton(getString(R.string.button_understand), showKeyboardListener)
                .show();
    }

    /**
     * The confirmed contact is not read here; the progress dialog stays open and the status
     * refresh starts next.
     */
    private void handleConfirmed(VerifiedContact verifiedContact) {
        startVerifiedContactStatusForIIDTask();
    }

    @Override
    public void onVerifiedContactRequestTaskFinished(LoadStatus loadStatus, VerifiedContact verifiedContact, VerifiedContactConfirmTaskV2.VCConfirmResponseModel vcConfirmResponseModel) {
        if (isFragmentReady() == false) {
            return;
        }

        // A true result means the failure was already handled, so only the dialog is closed.
        if (BaseUIFragment.processServiceResult(loadStatus, getContext(), true)) {
            hideProgressDialog();
            return;
        }
        // Assumes the response model is present whenever processServiceResult returns false.
        int status = vcConfirmResponseModel.status;

        // The dialog is closed for every status except CONFIRMED, because the confirmed path keeps
        // it open for the status task.
        if (status != VerifiedContactConfirmTaskV2.VCConfirmResponseModel.CONFIRMED) {
            hideProgressDialog();
        }
        if (status == VerifiedContactConfirmTaskV2.VCConfirmResponseModel.CONFIRMED) {
            handleConfirmed(verifiedContact);
            return;
        }
        // Other status codes only close the progress dialog; no message is shown.
        switch (status) {
            case VerifiedContactConfirmTaskV2.VCConfirmResponseModel.WRONG_CODE:
                showWrongCodeDialogMessage();
                break;
            case VerifiedContactConfirmTaskV2.VCConfirmResponseModel.HASH_EXPIRED:
                showHashExpiredDialogMessage();
                break;
            case VerifiedContactConfirmTaskV2.VCConfirmResponseModel.ATTEMPTS_EXCEEDED:
                showAttemptsExceededDialogMessage();
                break;
        }
    }
    // endregion

    // region VerifiedContactStatusForIIDTaskV2 Implementation
    private void startVerifiedContactStatusForIIDTask() {
        // Reuses the dialog still open from the confirm step, since showProgressDialog does
        // nothing when one exists.
        showProgressDialog();
        new VerifiedContactStatusForIIDTaskV2(this, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class))
                .execute(new TaskParamModel(requireActivity()));
    }

    @Override
    public void onVerifiedContactStatusForIIDTaskFinished(LoadStatus loadStatus, List<VerifiedContact> verifiedContacts) {
        // Unlike the other callbacks there is no isFragmentReady check here. On success the dialog
        // stays open while the transparent activity starts.
        if (BaseUIFragment.processServiceResult(loadStatus, getContext(), true)) {
            hideProgressDialog();
            return;
        }
        startVerifiedContactsTransparentActivity();
    }

    private void startVerifiedContactsTransparentActivity() {
        // Returns silently when the fragment has no activity, so nothing is started.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VerifiedContactsTransparentActivity.class);
        intent.putExtra(ARG_VERIFIED_CONTACT, mVerifiedContact);
        // Passes the contact, the PIN text still in the field, and the parent's skip flag, and
        // starts the activity with the service's request code; the result comes back in
        // onActivityResult.
        intent.putExtra("verified_contact_pin", mPinView.getEditableText().toString());
        intent.putExtra("is_already_dzd_dialog", mParentActivity.isSkipAlreadyDzdDialog());
        intent.setAction("action_verified_contacts_confirmation");
        startActivityForResult(intent, mType.getRequestCode());
    }
    // endregion

    // region VerifiedContactRequestTaskV2 Implementation
    private void startVerifiedContactRequestTask(VerifiedContact verifiedContact) {
        // The keyboard is hidden before the dialog opens, both for the request-again button and
        // for a forced request.
        ViewWorkUtils.hideKeyboardV2(getActivity(), requireActivity().getCurrentFocus());
        showProgressDialog();
        new VerifiedContactRequestTaskV2(this, verifiedContact, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class))
                .execute(new TaskParamModel(requireActivity()));
    }

    @Override
    public void onVerifiedContactRequestTaskFinished(LoadStatus loadStatus, VerifiedContact verifiedContact, VCRequestResponseModel vcRequestResponseModel) {
        if (isFragmentReady() == false) {
            return;
        }

        hideProgressDialog();

        if (BaseUIFragment.processServiceResult(loadStatus, getContext(), true)) {
            return;
        }

        // A true result means the invalid status was already dealt with against the activity, so
        // nothing more is done here.
        if (vcRequestResponseModel.handleInvalidStatus(requireActivity())) {
            return;
        }

        // After a manual request-again the "sent again" dialog is shown and the keyboard reopens
        // when it closes; after a forced request the PIN field takes focus and the keyboard opens
        // after 200 ms.
        if (mForcedRequest == false) {
            showRequestAgainMessage(verifiedContact);
        } else {
            mPinView.requestFocus();
            mPinView.requestFocusFromTouch();
            ViewWorkUtils.showKeyboardDelayed(getActivity(), mPinView, 200);
        }
    }
    // endregion
}
