/*
 * Bottom sheet that saves a pickup person into the device contacts, either as a new contact or by
 * adding missing details to an existing one picked in another activity. setupDialog reads the
 * person from the arguments, starts ContactsListDbTask for that person, and leaves both buttons
 * disabled until WRITE_CONTACTS is granted. The task callback swaps the progress bar for the
 * dialog content, keeps the returned list, and hides the update button when the list is empty.
 * Create runs a batch insert at once. Update first opens a selection activity, and its result
 * drives updateContact. After either save succeeds, the parent fragment or activity is told
 * through ResultListener and the sheet is dismissed.
 */
package cz.telrivex.postaonline2.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.ContactFilteredSelectListActivity;
import cz.telrivex.postaonline2.database.tasks.ContactsListDbTask;
import cz.telrivex.postaonline2.database.tasks.model.ContactListParamModel;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.ExceptionExtKt;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactSaveDialog extends BottomSheetDialogFragment implements ContactsListDbTask.ContactListCallback {
    private static final String TAG = "ContactSaveDialog";
    private static final String ARG_PICKUP_PERSON = "pickupPerson";
    private static final int PERMISSIONS_REQUEST_WRITE_CONTACTS = 100;
    private static final int REQUEST_SELECT_CONTACT = 1;

    /**
     * Read from the fragment arguments in setupDialog, and used by both save paths as the source
     * of every written value.
     */
    private PickupPerson mPickupPerson;
    /**
     * Contacts loaded by the background task, passed as an extra to the selection activity; stays
     * null until the task reports back.
     */
    private ArrayList<ContactListInfo> mContactResults;

    /**
     * Only a reference holder; onDestroy clears it.
     */
    private ContactsListDbTask mLoadButtonTask;

    private BottomSheetDialog mBottomSheetDialog;
    private View mContentView;
    private Button mButtonCreateNew;
    private Button mButtonUpdate;
    private LinearLayout mLinearDialogue;
    private ProgressBar mProgressBar;
    /**
     * Dismisses the fragment when the user swipes the sheet fully hidden, so hiding the sheet also
     * closes the fragment.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The person is stored in the arguments Bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static ContactSaveDialog newInstance(PickupPerson pickupPerson) {

        ContactSaveDialog dialog = new ContactSaveDialog();

        Bundle args = new Bundle();
        // PickupPerson must be Serializable for this; it is read back with the same key in
        // setupDialog.
        args.putSerializable(ARG_PICKUP_PERSON, pickupPerson);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Callback from ContactsListDbTask; it runs after setupDialog has assigned the progress bar,
     * the layout and the buttons it touches here.
     */
    @Override
    public void onContactListTaskFinish(List<ContactListInfo> resultList) {
        mLinearDialogue.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        // With no contacts to choose from, updating makes no sense, so only the create option
        // stays visible.
        if (resultList == null || resultList.size() == 0) {
            mButtonUpdate.setVisibility(View.GONE);
        }

        // The cast assumes the task hands back an ArrayList, the type the Intent extra accepts.
        mContactResults = (ArrayList<ContactListInfo>) resultList;

        // The content height changed from the progress bar to the full form, so the sheet is
        // re-measured and re-expanded.
        expandPanel();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        mContentView = View.inflate(getContext(), R.layout.dialog_contact_save, null);
        dialog.setContentView(mContentView);

        // After setContentView the content view's parent is the bottom sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior that the hide callback is
        // attached to.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) mContentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // Must be read before the task starts, because the task parameters and both save methods
        // use it.
        mPickupPerson = (PickupPerson) getArguments().getSerializable(ARG_PICKUP_PERSON);

        // The task reports back through onContactListTaskFinish, since this fragment is its
        // callback.
        mLoadButtonTask = new ContactsListDbTask(this);
        mLoadButtonTask.execute(new ContactListParamModel(getContext(), mPickupPerson));

        mProgressBar = mContentView.findViewById(R.id.contacts_progress_bar);
        mLinearDialogue = mContentView.findViewById(R.id.linear_save_contact);
        // Buttons must exist before showContacts runs, because showContacts enables them when the
        // permission is already held.
        prepareButtons(mContentView);

        showContacts();

        mBottomSheetDialog = (BottomSheetDialog) dialog;
        // Expands the sheet once the first layout pass gives the content a size; the listener
        // removes itself so later layouts do not force the sheet open again.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                expandPanel();

                mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick from the selection activity, launched with REQUEST_SELECT_CONTACT,
        // leads to an update; a cancelled pick leaves the dialog open.
        if (requestCode == REQUEST_SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            ContactListInfo selectedContact = (ContactListInfo) data.getSerializableExtra("Selection");

            // The listener is notified only when the batch produced results; failure toasts come
            // from updateContact itself.
            if (updateContact(selectedContact)) {
                ResultListener listener = getResultListener();
                if (listener != null) {
                    listener.onContactSaved();
                }

                // Dismissal is posted to the view's queue so it runs after this result callback
                // has returned, not during it.
                mButtonUpdate.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check if the only required permission has been granted
        if (requestCode == PERMISSIONS_REQUEST_WRITE_CONTACTS) {
            // Only one permission is requested, so only the first grant result is checked; on
            // success the same check runs again and enables the buttons.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showContacts();
            } else {
                // On denial the buttons stay disabled and only create-less viewing remains
                // possible until the dialog is reopened.
                Toast.makeText(getContext(), getString(R.string.permission_failed_contact_save), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the task reference when the fragment is destroyed.
        mLoadButtonTask = null;
    }

    /**
     * Gates both save buttons on WRITE_CONTACTS. When the permission is missing it asks for it and
     * returns, and the answer arrives in onRequestPermissionsResult, which calls this again.
     */
    private void showContacts() {
        // Check permission
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS},
                    PERMISSIONS_REQUEST_WRITE_CONTACTS);

            // Done
            return;
        }

        // Reached only with the permission held, either at setup or after a grant.
        mButtonCreateNew.setEnabled(true);
        mButtonUpdate.setEnabled(true);
    }

    private void prepareButtons(View contentView) {
        // Create
        mButtonCreateNew = contentView.findViewById(R.id.button_create);
        mButtonUpdate = contentView.findViewById(R.id.button_update);

        // Buttons are disabled until the permissions have been confirmed
        mButtonCreateNew.setEnabled(false);
        // A successful create notifies the listener and closes the sheet. A failure keeps it open,
        // after createContact has shown its own toast.
        mButtonCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createContact()) {
                    ResultListener listener = getResultListener();
                    if (listener != null) {
                        listener.onContactSaved();
                    }

                    dismiss();
                }
            }
        });

        // Update
        mButtonUpdate.setEnabled(false);
        // Opens the selection list with the loaded contacts; the "Selection" flag is set to true
        // and the pick comes back through onActivityResult under REQUEST_SELECT_CONTACT.
        mButtonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContactFilteredSelectListActivity.class);
                if (mContactResults != null) {
                    intent.putExtra("SelectListResult", mContactResults);
                }
                intent.putExtra("Selection", true);

                startActivityForResult(intent, REQUEST_SELECT_CONTACT);
            }
        });
    }

    /**
     * Builds one batch for a new contact and applies it in one call. It returns true when the
     * provider returned any result and false after an exception or an empty result, showing a
     * matching toast in each case.
     */
    private boolean createContact() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Operation index 0 creates the raw contact with null account type and name; every later
        // row takes its RAW_CONTACT_ID from this operation's result through the back reference to
        // index 0.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        // Name and postal rows are always added, even when the person's fields are empty.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, mPickupPerson.getFullName())
                .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, mPickupPerson.getName())
                .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, mPickupPerson.getSurname())
                .build());

        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, mPickupPerson.getStructuredStreet())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, mPickupPerson.getPostCode())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, mPickupPerson.getCity())
                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, mPickupPerson.getDistrict())
                .build());

        // Phone, email and company rows are added only when the value is not null or blank; for
        // example, a person with only a phone yields four operations: raw contact, name, postal
        // and phone.
        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getPhone())) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mPickupPerson.getPhone())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .build());
        }

        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getEmail())) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, mPickupPerson.getEmail())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                    .build());
        }

        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getCompany())) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.DATA, mPickupPerson.getCompany())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .build());
        }

        // Any exception from the batch is logged as non-fatal and falls through to the failure
        // toast and false.
        try {
            ContentProviderResult[] results = getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
            if (results.length > 0) {
                Toast.makeText(getContext(), getString(R.string.contact_save_create_success), Toast.LENGTH_LONG).show();
                return true;
            }
        } catch (Exception e) {
            ExceptionExtKt.logNonFatalException(e);
        }

        Toast.makeText(getContext(), getString(R.string.contact_save_create_failed), Toast.LENGTH_LONG).show();

        return false;
    }

    /**
     * Adds only the details the chosen contact lacks, writing rows straight against
     * selectedContact.getIdent() as the raw contact id. It returns true only when the batch
     * produced results.
     */
    private boolean updateContact(ContactListInfo selectedContact) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getStructuredStreet()) &&
                !StringUtils.isNullOrWhiteSpace(mPickupPerson.getStructuredStreet()) &&
                !StringUtils.isNullOrWhiteSpace(mPickupPerson.getStructuredStreet())) {
            boolean found = false;

            // An address counts as present only if street, postcode, city, district and house
            // number all match one existing address. For example, an entry that differs only in
            // house number leaves found false, and a new postal row is added.
            for (ContactAddressInfo item:selectedContact.getAddresses()) {
                if (TextUtils.equals(mPickupPerson.getStreet(), item.getStreet()) &&
                        TextUtils.equals(mPickupPerson.getPostCode(), item.getPostCode()) &&
                        TextUtils.equals(mPickupPerson.getCity(), item.getCity()) &&
                        TextUtils.equals(mPickupPerson.getDistrict(), item.getDistrict()) &&
                        TextUtils.equals(mPickupPerson.getHouseNumber(), item.getHouseNumber())){
                    found = true;
                    break;
                }
            }

            if (!found) {
                // The stored street comes from getStructuredStreet, while the match above compares
                // getStreet and getHouseNumber.
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Contacts.Data.RAW_CONTACT_ID, selectedContact.getIdent())
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, mPickupPerson.getStructuredStreet())
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, mPickupPerson.getPostCode())
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, mPickupPerson.getCity())
                        .withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, mPickupPerson.getDistrict())
                        .build());
            }
        }

        // Phones and emails are matched by exact text with TextUtils.equals, so the same number
        // written with different spacing counts as new.
        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getPhone())) {
            boolean found = false;

            for (ContactAddressInfo item:selectedContact.getPhones()) {
                if (TextUtils.equals(item.getInfo(), mPickupPerson.getPhone())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Contacts.Data.RAW_CONTACT_ID, selectedContact.getIdent())
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mPickupPerson.getPhone())
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build());
            }
        }

        if (!StringUtils.isNullOrWhiteSpace(mPickupPerson.getEmail())) {
            boolean found = false;

            for (ContactAddressInfo item:selectedContact.getEmails()) {
                if (TextUtils.equals(item.getInfo(), mPickupPerson.getEmail())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Contacts.Data.RAW_CONTACT_ID, selectedContact.getIdent())
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.DATA, mPickupPerson.getEmail())
                        .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER)
                        .build());
            }
        }

        // This check uses TextUtils.isEmpty rather than the blank check used elsewhere, so a
        // company of only spaces still passes.
        if (!TextUtils.isEmpty(mPickupPerson.getCompany())) {
            // A differing company adds another organisation row beside the existing one; nothing
            // is replaced.
            if (!TextUtils.equals(mPickupPerson.getCompany(), selectedContact.getCompany())) {
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Contacts.Data.RAW_CONTACT_ID, selectedContact.getIdent())
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.DATA, mPickupPerson.getCompany())
                        .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                        .build());
            }
        }

        try {
            ContentProviderResult[] results = getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
            // When every detail is already present the batch is empty, results has length zero,
            // and the failure toast is shown with false returned.
            if (results.length > 0) {
                Toast.makeText(getContext(), getString(R.string.contact_save_update_success), Toast.LENGTH_LONG).show();
                return true;
            }
        } catch (Exception e) {
            ExceptionExtKt.logNonFatalException(e);
        }

        Toast.makeText(getContext(), getString(R.string.contact_save_update_failed), Toast.LENGTH_LONG).show();

        return false;
    }

    /**
     * Sizes the sheet to its content: the measured content height becomes the peek height, and the
     * sheet is then set fully expanded.
     */
    private void expandPanel() {
        FrameLayout bottomSheet = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        // Measuring here gives a height even before the view has been laid out, which the
        // onGlobalLayout and task callbacks depend on.
        mContentView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int targetHeight = mContentView.getMeasuredHeight();
        Timber.d("targetHeight = %s", targetHeight);

        // If the material container view cannot be found, the sheet is left as it is.
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(targetHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Looks for a listener first on the parent fragment, then on the host activity, and returns
     * null if neither implements it; callers skip the notification on null.
     */
    private ResultListener getResultListener() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof ResultListener) {
            return (ResultListener) fragment;
        }

        Activity activity = getActivity();
        if (activity instanceof ResultListener) {
            return (ResultListener) activity;
        }

        return null;
    }

    /**
     * Implemented by the hosting fragment or activity to learn that a contact was created or
     * updated; it is called just before the sheet is dismissed.
     */
    public interface ResultListener {
        void onContactSaved();
    }
}
