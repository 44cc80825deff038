/*
 * Checks two ways a saved addressee fills a later pickup address form: from the favourites and
 * from the phone book. Each test walks the screen chain by hand. openParcel reaches the parcel
 * screen, openForm starts a fresh address form from it, and fill types a person and picks the
 * street and house number through AddressSearchActivity. Every child activity is built from the
 * intent its parent recorded, and its result is handed back with receiveResult. The phone-book
 * test first registers PhoneBook as the contacts provider, whose static rows are emptied in
 * onCreate, so each registration starts with an empty book.
 */
package cz.telrivex.postaonline2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.activity.AddressSearchActivity;
import cz.telrivex.postaonline2.activity.ContactSelectListActivity;
import cz.telrivex.postaonline2.activity.FavouriteContactActivity;
import cz.telrivex.postaonline2.activity.PickupPackageActivity;
import cz.telrivex.postaonline2.activity.PickupPackageAddressActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourite contacts of a pickup parcel's addressee: the address form of a new parcel (launcher,
 * new pickup, add parcel, add addressee) saves its person to the favourites on Continue and to the
 * phone book from the "save to book" panel (ContactSaveDialog); a later form is filled from the
 * favourites (FavouriteContactActivity) or the phone book (ContactSelectDialog), the address
 * checked by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteContactTest {

    @Test
    public void savedFavouriteFillsTheNextForm() throws Exception {
        // One parcel screen serves every form in the test, so what the first form saves is what
        // the later forms read.
        PickupPackageActivity parcel = openParcel();
        PickupPackageAddressActivity form = openForm(parcel);
        fill(form);
        form.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        // A finishing form shows that Continue accepted the person and address.
        assertTrue(form.isFinishing());

        PickupPackageAddressActivity next = openForm(parcel);
        next.findViewById(R.id.button_select_contact).performClick();
        AppStart.settle();
        next.findViewById(R.id.button_favourite_contacts).performClick();
        // getNextStartedActivityForResult takes the intent off the queue, so each form's request
        // is read exactly once.
        Intent request = shadowOf(next).getNextStartedActivityForResult().intent;
        FavouriteContactActivity favourites = Robolectric.buildActivity(FavouriteContactActivity.class, request).setup().get();
        AppStart.settle();
        // tap matches any text in a row, so the row is found by the full name although the form
        // holds first name and surname apart.
        tap(favourites.findViewById(R.id.recycler_contact_select), "Jana Novakova");
        shadowOf(next).receiveResult(request, shadowOf(favourites).getResultCode(), shadowOf(favourites).getResultIntent());
        AppStart.settle();

        // Surname, phone and both picked address parts come back into a form that started empty.
        assertEquals("Novakova", text(next, R.id.text_edit_surname));
        assertEquals("777123456", text(next, R.id.text_edit_phone));
        assertEquals("Seifertova", text(next, R.id.text_edit_street));
        assertEquals("512", text(next, R.id.text_edit_house_number));

        // The same person confirmed again stays one favourite.
        next.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        assertTrue(next.isFinishing());
        PickupPackageAddressActivity third = openForm(parcel);
        third.findViewById(R.id.button_select_contact).performClick();
        AppStart.settle();
        third.findViewById(R.id.button_favourite_contacts).performClick();
        request = shadowOf(third).getNextStartedActivityForResult().intent;
        favourites = Robolectric.buildActivity(FavouriteContactActivity.class, request).setup().get();
        AppStart.settle();
        // One row after the same person was confirmed twice, so a repeated save does not add a
        // second favourite.
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recycler_contact_select)).getAdapter().getItemCount());
    }

    @Test
    public void phoneContactSavedFromTheFormFillsTheNextForm() throws Exception {
        // Installs PhoneBook under the contacts authority; without it Robolectric has no provider
        // to take the save or answer the book queries.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Both contacts permissions are granted up front, so neither the save nor the book list
        // stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        PickupPackageActivity parcel = openParcel();
        PickupPackageAddressActivity form = openForm(parcel);
        fill(form);
        form.findViewById(R.id.button_save_to_book).performClick();
        AppStart.settle();
        // The save dialog is a child of the fragment in R.id.inner_content, so it is found through
        // that fragment's child manager by its tag.
        DialogFragment save = (DialogFragment) form.getSupportFragmentManager().findFragmentById(R.id.inner_content)
                .getChildFragmentManager().findFragmentByTag("contact_save");
        save.getDialog().findViewById(R.id.button_create).performClick();
        AppStart.settle();
        // The create-success toast shows the save reached the provider without an error.
        assertEquals(form.getString(R.string.contact_save_create_success), ShadowToast.getTextOfLatestToast());

        PickupPackageAddressActivity next = openForm(parcel);
        next.findViewById(R.id.button_select_contact).performClick();
        AppStart.settle();
        next.findViewById(R.id.button_common_contacts).performClick();
        Intent request = shadowOf(next).getNextStartedActivityForResult().intent;
        ContactSelectListActivity book = Robolectric.buildActivity(ContactSelectListActivity.class, request).setup().get();
        AppStart.settle();
        // In the book, tapping a row opens the contact_select dialog instead of returning at once;
        // its Use button sets the activity's result.
        tap(book.findViewById(R.id.recycler_contact_select), "Jana Novakova");
        AppStart.settle();
        // The dialog hangs off the first fragment in the book activity's manager.
        DialogFragment select = (DialogFragment) book.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("contact_select");
        select.getView().findViewById(R.id.button_use).performClick();
        // The result is handed back only after Use, since that click is what sets it.
        shadowOf(next).receiveResult(request, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        AppStart.settle();

        assertEquals("Novakova", text(next, R.id.text_edit_surname));
        assertEquals("777123456", text(next, R.id.text_edit_phone));
        assertEquals("Seifertova", text(next, R.id.text_edit_street));
        assertEquals("512", text(next, R.id.text_edit_house_number));
    }

    /** Launcher, a new pickup (screen 20), its "add parcel" card: the parcel screen. */
    private static PickupPackageActivity openParcel() throws Exception {
        Activity main = AppStart.launch().get();
        ((BaseBottomBarActivity) main).switchToFragment(20, null, 0);
        AppStart.settle();
        main.findViewById(R.id.card_view_pickup_add_package).performClick();
        // The parcel screen is started for a result, but the tests never hand that result back to
        // the main activity.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        PickupPackageActivity parcel = Robolectric.buildActivity(PickupPackageActivity.class, intent).setup().get();
        AppStart.settle();
        return parcel;
    }

    /** The parcel's "add addressee" card: an empty address form. */
    private static PickupPackageAddressActivity openForm(PickupPackageActivity parcel) throws Exception {
        parcel.findViewById(R.id.card_view_pickup_add_addressee).performClick();
        Intent intent = shadowOf(parcel).getNextStartedActivityForResult().intent;
        PickupPackageAddressActivity form = Robolectric.buildActivity(PickupPackageAddressActivity.class, intent).setup().get();
        AppStart.settle();
        return form;
    }

    /** Types the person and picks the street and house number from the stand-in's register. */
    private static void fill(PickupPackageAddressActivity form) throws Exception {
        ((TextView) form.findViewById(R.id.text_edit_first_name)).setText("Jana");
        ((TextView) form.findViewById(R.id.text_edit_surname)).setText("Novakova");
        ((TextView) form.findViewById(R.id.text_edit_phone)).setText("777123456");
        ((TextView) form.findViewById(R.id.text_edit_street)).setText("Seif");
        // The partial street is typed first; the search must then list a row showing Seifertova,
        // or tap fails.
        pickAddress(form, R.id.text_edit_street, "Seifertova");
        pickAddress(form, R.id.text_edit_house_number, "512");
    }

    /**
     * Same round trip as DeliveryInfoTest.pick, but AddressSearchActivity is started for a result
     * and the tap fails when no row matches.
     */
    private static void pickAddress(FragmentActivity form, int field, String title) throws Exception {
        form.findViewById(field).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, request).setup().get();
        AppStart.settle();
        tap(search.findViewById(R.id.recycler_address_list), title);
        shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppStart.settle();
    }

    /** Lays the list out and taps the row that shows the text. */
    private static void tap(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the given
            // text, ignoring case, so "512" also hits a row reading "Seifertova 512".
            item.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                long now = SystemClock.uptimeMillis();
                float x = item.getLeft() + 10, y = item.getTop() + 10;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                // Only the first matching row is tapped.
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The device's contacts provider, which Robolectric lacks: keeps the inserted rows (a raw
     * contact's id is its row number); lists the contacts or the data rows of one, by lookup key or
     * by display name.
     */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so inserted rows stay visible to later queries; onCreate clears it, so each
         * setupContentProvider call starts with none.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { rows.clear(); return true; }
        /**
         * The returned id is the new list size, so the n-th inserted row (counting from 1) gets id
         * n, the same number query reports for it.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { rows.add(values); return ContentUris.withAppendedId(uri, rows.size()); }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Contacts.CONTENT_URI lists raw contacts, which are rows without RAW_CONTACT_ID; any
            // other URI lists data rows, which carry one.
            boolean contacts = uri.equals(ContactsContract.Contacts.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                ContentValues row = rows.get(i);
                Long raw = row.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
                if (contacts != (raw == null)) continue;
                // A raw contact's id is its row number, and a data row reports its owner: the
                // first inserted raw contact is 1, and its data rows carry RAW_CONTACT_ID 1.
                long id = raw == null ? i + 1 : raw;
                String name = "";
                // The name comes from the StructuredName data row of that id; the last such row
                // wins, and with none the name stays empty.
                for (ContentValues data : rows) {
                    if (Long.valueOf(id).equals(data.getAsLong(ContactsContract.Data.RAW_CONTACT_ID))
                            && ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(data.getAsString(ContactsContract.Data.MIMETYPE))) {
                        name = data.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
                    }
                }
                // With arguments, a LIKE selection keeps names containing args[0] without its %
                // signs ("%Nova%" keeps "Jana Novakova"); any other selection compares the lookup
                // key, such as "key1", with args[0]. With no arguments, every row passes.
                if (args != null && !(selection.contains("LIKE") ? name.contains(args[0].replace("%", "")) : ("key" + id).equals(args[0]))) continue;
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Data._ID is the row number, so a raw contact and its own data rows
                        // report different _ID values.
                        case ContactsContract.Data._ID: values[c] = i + 1; break;
                        case ContactsContract.Data.RAW_CONTACT_ID: values[c] = id; break;
                        case ContactsContract.Data.LOOKUP_KEY: values[c] = "key" + id; break;
                        case ContactsContract.Data.DISPLAY_NAME_PRIMARY: values[c] = name; break;
                        // Other columns come straight from the inserted values, so phone and
                        // address columns read back what the app wrote; absent ones are null.
                        default: values[c] = row.get(projection[c]);
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }
    }
}
