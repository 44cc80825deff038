/*
 * Lets the user pick or type an email address or phone number to verify for one service, then asks
 * the server whether a verification code may be sent. On start it runs three database tasks in a
 * chain: unlock items, then customer cards, then verified contacts. Each callback appends valid,
 * normalized contacts to a shared list and starts the next task, and the last one deduplicates the
 * list and shows either the found-contacts list or the manual entry field. The send button checks
 * the legal switch and the chosen or typed contact, then starts the request task behind a counted
 * progress dialog. The task's callback may open the activity's PIN entry screen.
 */
package cz.telrivex.postaonline2.fragment.verifiedcontacts;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.google.android.material.textfield.TextInputLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.adapter.ContactToConfirmAdapter;
import cz.telrivex.postaonline2.customview.SimpleTextWatcher;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.tasks.CustomerCardListDbTask;
import cz.telrivex.postaonline2.database.tasks.UnlockItemListDbTask;
import cz.telrivex.postaonline2.database.tasks.VerifiedContactLoadDbTask;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.utils.ValidationUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactRequestTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four task callbacks. Three of them fire in a fixed order, each started by the
 * previous one, and the request callback fires only after the send button is pressed.
 */
public class VerifyContactCreateFragment extends BaseDetailFragment implements VerifiedContactRequestTaskV2.ResultDelegate, UnlockItemListDbTask.ResultDelegate, VerifiedContactLoadDbTask.ResultDelegate, CustomerCardListDbTask.ResultDelegate {

    private static final String TAG = VerifyContactCreateFragment.class.getSimpleName();

    /**
     * Read from the "verified_contact_type" argument written by newInstance. It picks the
     * analytics events, the info dialog text and which stored verified contacts count as already
     * verified.
     */
    private VerifiedContact.Service mService;

    private TextView mTextViewLegal;
    private TextInputLayout mLayoutTextEditEmailOrPhone;
    private EditText mTextEditEmailOrPhone;
    private SwitchCompat mSwitchLegal;
    private RecyclerView mRecyclerView;
    private Button mButtonAddAnotherContact;
    private Button mButtonSendVerificationCode;
    private ViewGroup mLayoutAnotherContact;
    private ViewGroup mLayoutFoundContacts;

    private ProgressDialog mProgressDialog;
    /**
     * Number of started operations still waiting for the dialog. The dialog exists only while this
     * is above zero.
     */
    private int mProgressCount;
    /**
     * Stays null until showAdapter first calls showFoundContacts, so until then the send button
     * takes the typed-text path.
     */
    private ScreenMode mScreenMode;
    private VerifiedContactsActivity mParentActivity;
    /**
     * Created only in showAdapter, right after FOUND_CONTACTS mode is set, so it is never null
     * when the send button reads its selection in that mode.
     */
    private ContactToConfirmAdapter mAdapter;

    /**
     * Filled by all three database callbacks and may hold duplicates; showAdapter removes them
     * when it builds the adapter list.
     */
    private List<String> contacts = new ArrayList<>();

    /**
     * Chooses which of the two layouts is visible: the manual entry field or the list of found
     * contacts.
     */
    private enum ScreenMode {
        ANOTHER_CONTACT, FOUND_CONTACTS
    }

    public VerifyContactCreateFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * Reference-counted show: only the first call creates the non-cancelable dialog, and each call
     * adds one. For example, two shows followed by one hide leave the dialog on screen with a
     * count of 1.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
        mProgressCount += 1;
    }

    /**
     * The count never drops below zero, so extra hides do nothing. The dialog is dismissed and
     * released only when the count reaches zero.
     */
    private void hideProgressDialog() {
        if (mProgressCount > 0) {
            mProgressCount -= 1;
        }
        if (mProgressCount == 0 && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public static Fragment newInstance(VerifiedContact.Service service) {
        Fragment fragment = new VerifyContactCreateFragment();
        Bundle args = new Bundle();
        args.putSerializable("verified_contact_type", service);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast means this fragment may only be attached to a VerifiedContactsActivity, or it fails
     * with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentActivity = (VerifiedContactsActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_contact_create, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewLegal = view.findViewById(R.id.text_view_legal);
        mLayoutTextEditEmailOrPhone = view.findViewById(R.id.text_layout_phone);
        mTextEditEmailOrPhone = view.findViewById(R.id.text_edit_phone);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mButtonAddAnotherContact = view.findViewById(R.id.button_add_another_contact);
        mButtonSendVerificationCode = view.findViewById(R.id.button_send_verification_code);
        mLayoutAnotherContact = view.findViewById(R.id.layout_another_contact);
        mLayoutFoundContacts = view.findViewById(R.id.layout_found_contacts);
        mSwitchLegal = view.findViewById(R.id.switch_legal);
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        mService = (VerifiedContact.Service) getArguments().getSerializable("verified_contact_type");

        // Needed so onCreateOptionsMenu adds the "how it works" item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the new-contact app bar message until the database chain decides which mode
        // applies.
        updateActionBar(ScreenMode.ANOTHER_CONTACT);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);

        mTextViewLegal.setText(Html.fromHtml(getString(R.string.verified_contacts_common_legal)));
        mTextViewLegal.setMovementMethod(LinkMovementMethod.getInstance());

        // Switches to manual entry, which also focuses the field and opens the keyboard.
        mButtonAddAnotherContact.setOnClickListener(v -> showFoundContacts(false));
        mButtonSendVerificationCode.setOnClickListener(v -> {
            ViewWorkUtils.hideKeyboard(getContext(), v);
            // In list mode, the contact comes from the adapter selection and does not need format
            // validation. That is because tryAddContact only let valid contacts into the list.
            if (mScreenMode == ScreenMode.FOUND_CONTACTS) {
                String selectedContact = mAdapter.getSelectedItem();
                boolean legalCheck = mSwitchLegal.isChecked();
                boolean contactCheck = selectedContact != null;
                // Missing consent and a missing selection get one combined dialog rather than two
                // separate ones.
                if (!legalCheck && !contactCheck) {
                    showLegalAndContactMessage();
                    return;
                }
                if (!legalCheck) {
                    showLegalMessage();
                    return;
                }
                if (!contactCheck) {
                    showContactMessage();
                    return;
                }
                logVerifySendCode();
                // A contact that fails the email check is sent as a phone number.
                boolean isEmail = ValidationUtils.isEmailValid(selectedContact);
                tryLogVerifyDzdInput(isEmail);
                startVerifiedContactRequestTask(selectedContact, VerifiedContact.ContactType.get(isEmail));
                return;
            }

            // Typed-text path: checkEmailOrPhoneValidity shows its own dialog or field error and
            // returns false when the input cannot be sent.
            String text = mTextEditEmailOrPhone.getText().toString();
            if (checkEmailOrPhoneValidity(text)) {
                logVerifySendCode();
                boolean isEmail = ValidationUtils.isEmailValid(text);
                tryLogVerifyDzdInput(isEmail);
                startVerifiedContactRequestTask(text, VerifiedContact.ContactType.get(isEmail));
            }
        });

        // On every edit, replaces the wrong-format error set by checkEmailOrPhoneValidity with an
        // empty one.
        mTextEditEmailOrPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLayoutTextEditEmailOrPhone.setError("");
            }
        });

        mTextEditEmailOrPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ViewWorkUtils.hideKeyboard(v.getContext(), v);
            }
        });

        // Starts the chain that fills the found-contacts list. Its callback starts
        // CustomerCardListDbTask, whose callback starts VerifiedContactLoadDbTask.
        new UnlockItemListDbTask(this, mParentActivity.getHelper())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    /**
     * Logs a service-specific event. A service value without a case here logs nothing.
     */
    private void logVerifySendCode() {
        switch (mService) {
            case ANZ:
                logEventCustom("VerifyAnzSendCode");
                break;
            case ZKV:
                logEventCustom("VerifyKvSendCode");
                break;
            case DZD:
                logEventCustom("VerifyDzdSendCode");
                break;
        }
    }

    /**
     * The extra input-type event is logged only for the DZD service.
     */
    private void tryLogVerifyDzdInput(boolean isEmail) {
        if (mService == VerifiedContact.Service.DZD) {
            if (isEmail) {
                logEventCustom("VerifyDzdInputMail");
            } else {
                logEventCustom("VerifyDzdInputPhone");
            }
        }
    }

    /**
     * Does nothing after onDetach has cleared mParentActivity, or when the activity has no support
     * action bar. The title is the same in both modes and only the app bar message changes.
     */
    private void updateActionBar(ScreenMode mode) {
        if (mParentActivity != null) {
            ActionBar supportActionBar = mParentActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(getString(R.string.verified_contacts_create_contact_title));
                int resource;
                if (mode == ScreenMode.ANOTHER_CONTACT) {
                    resource = R.string.verified_contacts_create_contact_message_new;
                } else {
                    resource = R.string.verified_contacts_create_contact_message_found;
                }
                mParentActivity.showAppBarMessage(resource);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here whatever mProgressCount is, so the dialog does not outlive the fragment's
        // view.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later callbacks and updateActionBar can tell the fragment is no longer
        // attached.
        mParentActivity = null;
    }

    /**
     * asynchronní task načítající z webu vysledek kontroly zda-li můžeme kód odeslat
     */
    private void startVerifiedContactRequestTask(String contact, VerifiedContact.ContactType type) {
        // Each request adds one to the progress count, and onVerifiedContactRequestTaskFinished
        // removes it.
        showProgressDialog();
        VerifiedContact verifiedContact = new VerifiedContact(contact, type, mService);
        new VerifiedContactRequestTaskV2(this, verifiedContact, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class))
                .execute(new TaskParamModel(requireActivity()));
    }

    /**
     * Zpracování výsledku kontroly jestli můžeme kód odeslat přesměruje nás na obrazovku pro odeslání kódu
     * nebo vypíše chybu
     */
    @Override
    public void onVerifiedContactRequestTaskFinished(LoadStatus serviceResult, VerifiedContact verifiedContact, VerifiedContactRequestTaskV2.VCRequestResponseModel responseModel) {
        // When the fragment is no longer ready, the method returns before hiding the progress
        // dialog; onDestroyView dismisses the dialog instead.
        if (!isFragmentReady()) {
            return;
        }
        hideProgressDialog();
        // The PIN entry screen opens only when processServiceResult returns false and the response
        // model's handleInvalidStatus also returns false. Otherwise those calls deal with the
        // outcome themselves.
        if (!BaseUIFragment.processServiceResult(serviceResult, getContext(), true)) {
            if (!responseModel.handleInvalidStatus(requireActivity())) {
                mParentActivity.startEnterPinScreen(verifiedContact);
            }
        }
    }

    private void showLegalAndContactMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_legal_and_contact_message))
                .setTitle(getString(R.string.verified_contacts_dialog_legal_and_contact_title))
                .setPositiveButton(getString(R.string.button_understand), null)
                .show();
    }

    private void showLegalMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_legal_message))
                .setTitle(getString(R.string.verified_contacts_dialog_legal_title))
                .setPositiveButton(getString(R.string.button_understand), null)
                .show();
    }

    private void showContactMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(getString(R.string.verified_contacts_dialog_contact_message))
                .setTitle(getString(R.string.verified_contacts_dialog_contact_title))
                .setPositiveButton(getString(R.string.button_understand), null)
                .show();
    }

    private void showInfoMessage() {
        new CustomMaterialDialogBuilder(requireActivity())
                .setCustomMessage(mService.getInfoDialogMessage(requireActivity()))
                .setTitle(mService.getInfoDialogTitle(requireActivity()))
                .setPositiveButton(getString(R.string.button_understand), null)
                .show();
    }

    /**
     * Switches the visible layout and the app bar message together so they always match
     * mScreenMode.
     */
    private void showFoundContacts(boolean show) {
        if (show) {
            mScreenMode = ScreenMode.FOUND_CONTACTS;
            mLayoutAnotherContact.setVisibility(View.GONE);
            mLayoutFoundContacts.setVisibility(View.VISIBLE);
            updateActionBar(mScreenMode);
        } else {
            mScreenMode = ScreenMode.ANOTHER_CONTACT;
            mLayoutAnotherContact.setVisibility(View.VISIBLE);
            mLayoutFoundContacts.setVisibility(View.GONE);
            updateActionBar(mScreenMode);
            mTextEditEmailOrPhone.requestFocus();
            mTextEditEmailOrPhone.requestFocusFromTouch();
            // Opens the keyboard after a 200 ms delay, once the focus request above has taken
            // effect.
            ViewWorkUtils.showKeyboardDelayed(getActivity(), mTextEditEmailOrPhone, 200);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.verify_contact_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_how_it_works) {
            showInfoMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Format check only, with no dialogs or field errors, so tryAddContact can filter stored
     * contacts quietly.
     */
    private boolean checkEmailOrPhoneValidityOnly(@Nullable String inputCandidate) {
        boolean isEmailValid = ValidationUtils.isEmailValid(inputCandidate);
        boolean isPhoneValid = ValidationUtils.isPhoneValidDueCzechPostRules(inputCandidate);
        return isEmailValid || isPhoneValid;
    }

    /**
     * Checks run in a fixed order: missing consent and missing text are reported first by dialog,
     * and only then is the format checked. For example, with the switch on and "abc" typed, the
     * wrong-format error is set on the field layout.
     */
    private boolean checkEmailOrPhoneValidity(@Nullable String inputCandidate) {
        boolean legalCheck = mSwitchLegal.isChecked();
        boolean contactCheck =
                inputCandidate != null
                        && inputCandidate.length() != 0;
        // A null or zero-length input counts as missing, so the format check never sees an empty
        // string.
        if (!legalCheck && !contactCheck) {
            showLegalAndContactMessage();
            return false;
        }
        if (!legalCheck) {
            showLegalMessage();
            return false;
        }
        if (!contactCheck) {
            showContactMessage();
            return false;
        }

        boolean isEmailValid = ValidationUtils.isEmailValid(inputCandidate);
        boolean isPhoneValid = ValidationUtils.isPhoneValidDueCzechPostRules(inputCandidate);
        if (!isEmailValid && !isPhoneValid) {
            mLayoutTextEditEmailOrPhone.setError(getString(R.string.verified_contacts_validation_wrong_format));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onUnlockItemListDbTaskFinished(LoadStatus serviceResult, List<UnlockItem> mailList, List<UnlockItem> phoneList) {
        // Both lists may be null and are then skipped. Item names are treated as contacts and
        // filtered by tryAddContact.
        if (mailList != null) {
            for (UnlockItem item : mailList) {
                tryAddContact(item.getName());
            }
        }

        if (phoneList != null) {
            for (UnlockItem item : phoneList) {
                tryAddContact(item.getName());
            }
        }

        // Like the final callback, this one checks isFragmentReady. It only appends to
        // the list and starts the next task.
        if (!isFragmentReady()) {
            return;
        }
        // Passes the next step in the chain the OpenHelperManager database helper instead of the
        // activity's one.
        new CustomerCardListDbTask(this, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class), false)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onCustomerCardListDbTaskFinished(LoadStatus serviceResult, List<CustomerCard> response) {
        // Each card can add up to two contacts. Empty email or phone fields are skipped before
        // validation.
        if (response != null) {
            for (CustomerCard card : response) {
                String email = card.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    tryAddContact(email);
                }

                String phone = card.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    tryAddContact(phone);
                }
            }
        }

        // Last step in the chain; its callback builds the list shown to the user.
        new VerifiedContactLoadDbTask(this, OpenHelperManager.getHelper(getContext(), DatabaseHelper.class), null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

    }

    @Override
    public void onVerifiedContactListDbTaskFinished(LoadStatus serviceResult, List<VerifiedContact> contactList) {
        // A null list returns before showAdapter, so the screen stays in its initial state.
        if (!isFragmentReady() || mParentActivity == null) {
            return;
        }
        if (contactList == null) {
            return;
        }
        // Offers contacts verified for other services but not yet for this one. For example, with
        // a@x verified for ANZ and DZD, b@x for ZKV and mService DZD: current is [a@x], other is
        // [a@x, b@x], and only b@x is added.
        List<String> currentServiceContacts = Stream.of(contactList)
                .filter(value -> value.getService() == mService)
                .map(VerifiedContact::getContact)
                .toList();
        List<String> otherServiceContacts = Stream.of(contactList)
                .filter(value -> value.getService() != mService)
                .map(VerifiedContact::getContact)
                .toList();
        // The contains check compares raw stored strings, before any normalization.
        List<String> filteredContacts = Stream.of(otherServiceContacts)
                .filterNot(currentServiceContacts::contains)
                .toList();
        for (String contact : filteredContacts) {
            tryAddContact(contact);

        }
        showAdapter();
    }

    /**
     * Invalid entries are dropped, and valid ones are stored in normalized form so that the
     * distinct step in showAdapter compares normalized strings.
     */
    private void tryAddContact(String contact) {
        if(!checkEmailOrPhoneValidityOnly(contact)) {
            return;
        }
        String normalizedContact = ValidationUtils.normalizeEmailOrPhone(contact);
        contacts.add(normalizedContact);


    }

    private void showAdapter() {
        // Removes duplicates from all three sources, so a contact found both on a card and among
        // verified contacts appears once.
        List<String> distinctList = Stream.of(contacts).distinct().toList();
        if (!distinctList.isEmpty()) {
            showFoundContacts(true);
        } else {
            showFoundContacts(false);
        }


        // The adapter gets its own copy of the distinct list and is set even when that list is
        // empty, in which case the manual entry layout is shown instead.
        mAdapter = new ContactToConfirmAdapter(new ArrayList<>(distinctList));

        mRecyclerView.setAdapter(mAdapter);
    }
}
