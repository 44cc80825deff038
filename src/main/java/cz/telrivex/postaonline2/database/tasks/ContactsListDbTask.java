/*
 * Queries the Android contacts data table for rows whose display name matches a search term taken
 * from a pickup person, and folds those rows into one ContactListInfo per raw contact. The work
 * runs on a background thread. getSearchName picks the term, and one query returns every data row
 * of every matching contact in sort order. A LinkedHashMap groups the rows by raw contact id and
 * keeps that order, and addData fills in each row by MIME type. The finished list is handed to the
 * weakly held callback on the main thread.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import cz.telrivex.postaonline2.database.tasks.model.ContactListParamModel;
import cz.telrivex.postaonline2.model.ContactAddressInfo;
import cz.telrivex.postaonline2.model.ContactListInfo;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Lists the phone book contacts whose display name contains the person's surname (or name, or
 * company, when the surname is blank), each with its addresses, phone numbers, emails and company,
 * so one of them can be updated with the person's data. The ident of each result is its raw
 * contact id.
 */
public class ContactsListDbTask extends AsyncTask<ContactListParamModel, Void, List<ContactListInfo>> {

    public interface ContactListCallback {
        void onContactListTaskFinish(List<ContactListInfo> resultList);
    }

    /**
     * Data rows reuse the generic DATAn columns: the email address, phone number and company come
     * from DATA1, and the postal street, neighbourhood, city and postcode come from DATA4, DATA6,
     * DATA7 and DATA9. addData reads them through the typed aliases, so any new field needs its
     * column added here. Otherwise getColumnIndexOrThrow throws and the whole list comes back
     * empty.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.DISPLAY_NAME_PRIMARY,
            ContactsContract.Data.STARRED,
            ContactsContract.Data.PHOTO_THUMBNAIL_URI,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA4,
            ContactsContract.Data.DATA6,
            ContactsContract.Data.DATA7,
            ContactsContract.Data.DATA9
    };

    /**
     * The argument is wrapped in percent signs, so the term matches anywhere in the name; for
     * example, Smith matches John Smith.
     */
    private static final String SELECTION = ContactsContract.Data.DISPLAY_NAME_PRIMARY + " LIKE ?";

    // Starred contacts first, then by display name
    private static final String SORT_ORDER = ContactsContract.Data.STARRED + " DESC, "
            + ContactsContract.Data.DISPLAY_NAME_PRIMARY + " COLLATE NOCASE";

    private final WeakReference<ContactListCallback> mCallback;

    public ContactsListDbTask(ContactListCallback callback) {
        mCallback = new WeakReference<>(callback);
    }

    /**
     * Always returns an ArrayList, empty when nothing matches or the contacts cannot be read.
     */
    @Override
    protected List<ContactListInfo> doInBackground(ContactListParamModel... params) {
        // Created before the try so the catch path can still return it; it stays empty unless
        // every row was read.
        ArrayList<ContactListInfo> result = new ArrayList<>();
        try {
            ContactListParamModel param = params[0];
            String searchName = getSearchName(param.person);
            if (searchName == null) {
                return result;
            }
            ContentResolver resolver = param.context.getContentResolver();
            Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, PROJECTION, SELECTION,
                    new String[]{"%" + searchName + "%"}, SORT_ORDER);
            if (cursor == null) {
                return result;
            }
            // The query yields one row per data item, so a contact with a phone and two emails
            // appears three times. The map merges these rows by raw contact id, and LinkedHashMap
            // keeps the first-seen order, which follows SORT_ORDER.
            Map<Long, ContactListInfo> contacts = new LinkedHashMap<>();
            try {
                while (cursor.moveToNext()) {
                    long rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID));
                    ContactListInfo info = contacts.get(rawContactId);
                    // The header fields are taken only from the first row seen for each raw
                    // contact.
                    if (info == null) {
                        info = new ContactListInfo();
                        info.setIdent(rawContactId);
                        info.setKey(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.LOOKUP_KEY)));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME_PRIMARY));
                        // A contact without a display name gets an empty name, so the toUpperCase
                        // and normalize calls below still have a string to work on.
                        if (name == null) {
                            name = "";
                        }
                        info.setName(name);
                        info.setNameSearch(StringUtils.normalize(name.toUpperCase()));
                        info.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Data.STARRED)) == 1);
                        info.setPhotoUrl(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_THUMBNAIL_URI)));
                        contacts.put(rawContactId, info);
                    }
                    // Every row, the first included, also carries one data item, which addData
                    // adds by its type.
                    addData(info, cursor);
                }
            } finally {
                // Closed in finally so a failure while reading still releases the cursor before
                // the outer catch logs it.
                cursor.close();
            }
            result.addAll(contacts.values());
            if (result.size() > 0) {
                // Only the first entry is flagged. Because starred contacts sort first, it is the
                // first starred contact when there is one.
                result.get(0).setFirstLine(true);
            }
        } catch (Exception e) {
            // Without the contacts permission the query throws; the dialog then offers only
            // creating a new contact.
            Timber.e(e);
        }
        return result;
    }

    /**
     * The surname, or the name, or the company; null when all are blank.
     */
    private static String getSearchName(PickupPerson person) {
        if (person == null) {
            return null;
        }
        // Example: with a blank surname and the name " Jana ", the term is "Jana". If all three
        // are blank, the result is null and the task returns an empty list.
        if (!StringUtils.isNullOrWhiteSpace(person.getSurname())) {
            return person.getSurname().trim();
        }
        if (!StringUtils.isNullOrWhiteSpace(person.getName())) {
            return person.getName().trim();
        }
        if (!StringUtils.isNullOrWhiteSpace(person.getCompany())) {
            return person.getCompany().trim();
        }
        return null;
    }

    /**
     * Adds the data row under the cursor to the contact, by its MIME type.
     */
    private static void addData(ContactListInfo info, Cursor cursor) {
        // Rows of any other MIME type, such as a structured name or note row, add nothing to the
        // contact.
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE));
        if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String email = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA));
            info.getEmails().add(new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_EMAIL, email));
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
            if (phone != null) {
                info.getPhones().add(new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_PHONE, shortenPhoneString(phone)));
            }
        } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
            ContactAddressInfo address = new ContactAddressInfo(ContactAddressInfo.FIELD_TYPE_ADDRESS);
            address.setStreet(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.STREET)));
            address.setCity(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.CITY)));
            address.setDistrict(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)));
            address.setPostCode(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)));
            // Splits the house number off the street line; incomplete addresses are left out.
            if (address.processAndValidateAddress()) {
                info.getAddresses().add(address);
            }
        } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String company = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Organization.COMPANY));
            if (!StringUtils.isNullOrWhiteSpace(company)) {
                // A contact with several organization rows keeps the company of the last non-blank
                // one read.
                info.setCompany(company);
            }
        }
    }

    /**
     * Removes all spaces and a leading "+420" prefix, the form the phone numbers of the app use.
     */
    private static String shortenPhoneString(String origPhone) {
        // Example: "+420 123 456 789" becomes "+420123456789" and then "123456789". A bare "+420"
        // is kept as is, and other country prefixes stay untouched.
        String modifiedPhone = origPhone.replace(" ", "").trim();
        if (modifiedPhone.startsWith("+420") && modifiedPhone.length() > 4) {
            modifiedPhone = modifiedPhone.substring(4);
        }
        return modifiedPhone;
    }

    @Override
    protected void onPostExecute(List<ContactListInfo> result) {
        // Runs on the main thread. No onCancelled override exists here, so a cancelled search
        // never reaches the callback.
        if (mCallback.get() != null) {
            mCallback.get().onContactListTaskFinish(result);
        }
    }
}
