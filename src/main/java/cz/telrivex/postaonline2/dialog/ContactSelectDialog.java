/*
 * Shows one phone contact's details so the user can pick a postal address, an email and a phone
 * number, and hands them back to a parent fragment together with the name and company. The contact
 * arrives as a serialized ContactListInfo in the arguments. onCreateView builds three empty lists,
 * then showContacts either asks for READ_CONTACTS or starts a CursorLoader. The loader fetches
 * every Data row that shares the contact's lookup key, and onLoadFinished sorts those rows by MIME
 * type into the three adapters, the company label and the name fields. The Use button reads each
 * adapter's selection and reports it through ResultListener before dismissing.
 */
package cz.telrivex.postaonline2.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.ContactAddressAdapter;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.util.ArrayList;

public class ContactSelectDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id passed to restartLoader. onCreateLoader ignores the id, so it only keeps this
     * query apart from other loaders on the same manager.
     */
    private static final int LOADER_DETAIL = 2;

    /**
     * Columns fetched for each Data row. MIMETYPE must stay at index 1 because onLoadFinished
     * reads it by position. Every other value is looked up by name through getColumnIndex, so the
     * kind-specific column names used there must each map to one of these DATA columns.
     */
    private static final String[] PROJECTION =
            {
                    ContactsContract.Contacts.Data._ID,
                    ContactsContract.Contacts.Data.MIMETYPE,
                    ContactsContract.Contacts.Data.DATA1,
                    ContactsContract.Contacts.Data.DATA2,
                    ContactsContract.Contacts.Data.DATA3,
                    ContactsContract.Contacts.Data.DATA4,
                    ContactsContract.Contacts.Data.DATA5,
                    ContactsContract.Contacts.Data.DATA6,
                    ContactsContract.Contacts.Data.DATA7,
                    ContactsContract.Contacts.Data.DATA8,
                    ContactsContract.Contacts.Data.DATA9,
                    ContactsContract.Contacts.Data.DATA10,
                    ContactsContract.Contacts.Data.DATA11,
                    ContactsContract.Contacts.Data.DATA12,
                    ContactsContract.Contacts.Data.DATA13,
                    ContactsContract.Contacts.Data.DATA14,
                    ContactsContract.Contacts.Data.DATA15
            };

    /**
     * Groups rows by MIME type; the order within a group is left to the content provider.
     */
    private static final String SORT_ORDER = ContactsContract.Contacts.Data.MIMETYPE;

    /**
     * Matches every Data row whose lookup key equals the key from ContactListInfo, which
     * onCreateLoader binds as the only selection argument.
     */
    private static final String SELECTION = ContactsContract.Contacts.LOOKUP_KEY + " = ?";

    private static final String ARG_CONTACT_LIST_INFO = "contactListInfo";

    /**
     * Filled and made visible only when an organization row carries a non-blank company. The Use
     * button reads its current text, whatever it holds.
     */
    private TextView mTextViewCompany;

    private ContactAddressAdapter mAdapterAddress;

    private ContactAddressAdapter mAdapterEmail;

    private ContactAddressAdapter mAdapterPhone;

    /**
     * Read from the arguments in onCreateView. onCreateLoader needs its key, so it must be set
     * before showContacts runs.
     */
    private ContactListInfo mContactListInfo;

    /**
     * Given and family name from the last structured-name row read. Both stay null until a load
     * delivers such a row.
     */
    private String mName;

    private String mSurname;

    public static ContactSelectDialog newInstance(ContactListInfo contactListInfo) {
        ContactSelectDialog dialog = new ContactSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTACT_LIST_INFO, contactListInfo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Without READ_CONTACTS this only asks for it; loading resumes from onRequestPermissionsResult
     * once the request comes back granted.
     */
    private void showContacts() {
        // Check whether the permission is already granted or not.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Fetching contacts required the READ_CONTACTS permission.  Therefore, we will ask
            // user for permission if the permission has not been granted yet.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, Constants.PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            // restartLoader drops any earlier loader with this id and runs a fresh query, with
            // this fragment receiving the callbacks. It is registered on the activity's loader
            // manager, not the fragment's.
            getActivity().getSupportLoaderManager().restartLoader(LOADER_DETAIL, null, this);
        }
    }

    /**
     * Removes every ordinary space, trims other whitespace at the ends, then drops a leading
     * "+420" when more characters follow. Example: "+420 603 123 456" becomes "+420603123456",
     * which starts with "+420" and is longer than 4, so "603123456" is returned. A bare "+420"
     * stays as it is, and any other prefix is kept.
     */
    private String shortenPhoneString(String origPhone) {
        String modifiedPhone = origPhone.replace(" ", "").trim();
        if (modifiedPhone.startsWith("+420")) {
            if (modifiedPhone.length() > 4) {
                modifiedPhone = modifiedPhone.substring(4);
            }
        }
        return modifiedPhone;
    }

    /**
     * Interface used to notify the parent fragment of the selected contact.
     */
    public interface ResultListener {
        /**
         * The user has selected contact.
         */
        void onContactSelected(String name, String surname, ContactAddressInfo addressInfo, ContactAddressInfo emailInfo, ContactAddressInfo phoneInfo, String company);
    }

    public ContactSelectDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contact_select, container, false);

        TextView textViewName = view.findViewById(R.id.text_view_name);
        mTextViewCompany = view.findViewById(R.id.text_view_company);
        ImageButton imageButtonClose = view.findViewById(R.id.button_close);
        Button buttonCancel = view.findViewById(R.id.button_cancel);
        Button buttonUse = view.findViewById(R.id.button_use);
        RecyclerView recyclerViewAddress = view.findViewById(R.id.recycler_view_address);
        RecyclerView recyclerViewEmail = view.findViewById(R.id.recycler_view_email);
        RecyclerView recyclerViewPhone = view.findViewById(R.id.recycler_view_phone);

        mContactListInfo = (ContactListInfo) getArguments().getSerializable(ARG_CONTACT_LIST_INFO);
        // The adapters start with no data. onLoadFinished replaces their lists once the query
        // completes, and onLoaderReset empties them again.
        mAdapterAddress = new ContactAddressAdapter(null);
        mAdapterEmail = new ContactAddressAdapter(null);
        mAdapterPhone = new ContactAddressAdapter(null);

        // Address
        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewAddress.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAddress.setAdapter(mAdapterAddress);
        recyclerViewAddress.setHasFixedSize(false);

        // Email
        recyclerViewEmail.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewEmail.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEmail.setAdapter(mAdapterEmail);
        recyclerViewEmail.setHasFixedSize(false);

        // Phone
        recyclerViewPhone.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewPhone.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPhone.setAdapter(mAdapterPhone);
        recyclerViewPhone.setHasFixedSize(false);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        imageButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        buttonUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and surname come from the last load and are null if no name row has arrived
                // yet; each adapter's getSelectedInfo supplies its chosen entry. With no listening
                // parent the choice is dropped, but the dialog still closes.
                String company = mTextViewCompany.getText().toString();
                ContactAddressInfo address = mAdapterAddress.getSelectedInfo();
                ContactAddressInfo email = mAdapterEmail.getSelectedInfo();
                ContactAddressInfo phone = mAdapterPhone.getSelectedInfo();
                ResultListener resultListener = getResultListener();
                if (resultListener != null) {
                    resultListener.onContactSelected(mName, mSurname, address, email, phone, company);
                }
                dismiss();
            }
        });

        textViewName.setText(mContactListInfo.getName());

        // Runs last so that all views, adapters and mContactListInfo exist before a load can
        // finish or the permission prompt can return.
        showContacts();

        return view;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the contacts request code is handled here. A granted result calls showContacts
        // again, which now passes the permission check and starts the loader.
        if (requestCode == Constants.PERMISSIONS_REQUEST_READ_CONTACTS) {
            if(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // We can now safely use the API we requested access to
                showContacts();
            } else {
                // Permission was denied or request was cancelled
                Toast.makeText(getContext(), getString(R.string.permission_failed_contact_selection), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the generic Data table rather than a single data kind, so one cursor returns the
        // contact's email, phone, postal, organization and name rows together.
        return new CursorLoader(
                getContext(),
                ContactsContract.Data.CONTENT_URI,
                PROJECTION,
                SELECTION,
                new String[]{mContactListInfo.getKey()},
                SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<ContactAddressInfo> addressList = new ArrayList<>();
        ArrayList<ContactAddressInfo> emailList = new ArrayList<>();
        ArrayList<ContactAddressInfo> phoneList = new ArrayList<>();
        // Rewinds to before the first row so the whole cursor is read, even when the loader
        // delivers a cursor that was already iterated.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            // Index 1 is MIMETYPE in PROJECTION. Each branch below handles one data kind, and rows
            // of any other kind are skipped.
            String mimeType = cursor.getString(1);

            if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                int email = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                String emailWrapper = cursor.getString(email);
                emailList.add(new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_EMAIL, emailWrapper));

            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                int phone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String originalPhone = cursor.getString(phone);
                originalPhone = shortenPhoneString(originalPhone);
                phoneList.add(new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_PHONE, originalPhone));

            } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                int street = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
                int city = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
                int neighborhood = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD);
                int postCode = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
                ContactAddressInfo info = new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_ADDRESS);
                info.setStreet(cursor.getString(street));
                info.setCity(cursor.getString(city));
                info.setDistrict(cursor.getString(neighborhood));
                info.setPostCode(cursor.getString(postCode));
                // Only addresses accepted by processAndValidateAddress are offered; the rest are
                // dropped without notice.
                if (info.processAndValidateAddress()){
                    addressList.add(info);
                }

            } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);
                String companyName = cursor.getString(column);
                // A blank company leaves the label unchanged. When there are several organization
                // rows, the last non-blank one wins.
                if (!StringUtils.isNullOrWhiteSpace(companyName)) {
                    mTextViewCompany.setText(companyName);
                    mTextViewCompany.setVisibility(View.VISIBLE);
                }
            } else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                int firstName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                int familyName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
                // Each name row overwrites both fields, so the last row read decides the name, and
                // a missing part sets its field to null.
                mName = cursor.getString(firstName);
                mSurname = cursor.getString(familyName);
            }
        }
        // Fresh lists replace the adapters' content on every load, so repeated loads never pile up
        // duplicate entries.
        mAdapterAddress.setAddressList(addressList);
        mAdapterEmail.setAddressList(emailList);
        mAdapterPhone.setAddressList(phoneList);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the lists when the loader's cursor is reset, so the adapters keep no data taken
        // from the released cursor.
        mAdapterAddress.setAddressList(null);
        mAdapterEmail.setAddressList(null);
        mAdapterPhone.setAddressList(null);
    }

    /**
     * Returns the parent fragment only when it implements ResultListener, otherwise null. A dialog
     * shown without such a parent therefore reports nothing.
     */
    private ResultListener getResultListener() {
        Fragment parent = getParentFragment();
        ResultListener listener;
        if (parent instanceof ResultListener) {
            listener = (ResultListener) parent;
        } else {
            listener = null;
        }

        return listener;
    }
}
