/*
 * Drives the app's pickup screens under Robolectric the way a person would: it launches through
 * AppStart, taps views, fills dialog fragments found by tag, and calls AppStart.settle so queued
 * work lands before each check. Screens opened for a result are built by follow from the intents
 * the caller recorded, and returnResult hands their result back, so the helper calls must run in
 * the order a person would take them. Steps share state through the app's database, read through
 * the activity's helper, and through the fragment that AppStart.current returns. The helpers at
 * the end search the view tree for list rows, views of a given type, and shown text.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.activity.AddressSearchActivity;
import cz.telrivex.postaonline2.activity.PickupPackageActivity;
import cz.telrivex.postaonline2.activity.PickupPackageAddressActivity;
import cz.telrivex.postaonline2.activity.PickupPackagePostOfficeActivity;
import cz.telrivex.postaonline2.activity.PickupSenderActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.fragment.pickup.PickupDetailFragment;
import cz.telrivex.postaonline2.fragment.pickup.PickupUpdateFragment;
import cz.telrivex.postaonline2.stubserver.Failures;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.AppStart.current;
import static cz.telrivex.postaonline2.SettingsTest.tap;

/**
 * Pickups: track one by its number, cancel it, order a new one; the sender's form holds back gaps,
 * and a parcel the server can't price is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupsTest {

    /** An ordered pickup of the stand-in server's data, verified by the sender's e-mail. */
    private static final String PICKUP = "SR123456789CZ";

    /**
     * Cancelling goes through a confirming alert and then the SMS-code dialog, which is a child of
     * the current fragment found by its tag. The loop settles at most 20 times and stops early
     * once the stored pickup is no longer cancellable.
     */
    @Test
    public void trackPickupByNumberThenCancelIt() throws Exception {
        Activity activity = AppStart.launch().get();
        openTracked(activity);
        tap(activity, R.id.button_pickup_cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        DialogFragment code = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("sms_code");
        code.requireView().findViewById(R.id.button_continue).performClick();
        for (int i = 0; i < 20 && stored(activity).isCanCancel(); i++) AppStart.settle();

        // One more settle runs work queued by the change before the detail's cancel button is
        // checked against the stored flag.
        AppStart.settle();
        assertFalse(stored(activity).isCanCancel());
        assertEquals(View.GONE, current(activity).requireView().findViewById(R.id.button_pickup_cancel).getVisibility());
    }

    /**
     * The wrong e-mail is given as the verification. The pickup must not be saved: the latest
     * toast carries the verification message, and no row exists for the barcode.
     */
    @Test
    public void wrongVerificationHasItsOwnMessage() throws Exception {
        Activity activity = AppStart.launch().get();
        addPickup(activity, PICKUP, "petr@example.cz");

        assertEquals(activity.getString(R.string.pickup_detail_verification_failed), ShadowToast.getTextOfLatestToast());
        assertNull(stored(activity));
    }

    /**
     * Edits the tracked pickup's day, orders it, and expects the server's answer in three places:
     * the detail's label, a single pickup row, and the stored date.
     */
    @Test
    public void changeTrackedPickupsDayKeptByServer() throws Exception {
        Activity activity = AppStart.launch().get();
        openTracked(activity);
        tap(activity, R.id.button_pickup_update);
        assertTrue(current(activity) instanceof PickupUpdateFragment);

        // The date dialog is an AlertDialog list. Taking the last item (with 5 days offered, last
        // is 4) keeps its text so it can be compared with what the app shows afterwards.
        tap(activity, R.id.card_view_pickup_date);
        ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int last = days.getAdapter().getCount() - 1;
        String day = String.valueOf(days.getAdapter().getItem(last));
        days.performItemClick(null, last, 0);
        AppStart.settle();
        order(activity);

        // The detail shows the pickup as the server answers it now; no second pickup was ordered.
        assertEquals(day, ((TextView) activity.findViewById(R.id.text_view_pickup_date)).getText().toString());
        // Exactly one pickup row shows that the update replaced the tracked pickup rather than
        // adding another.
        BaseDbHelperActivity db = (BaseDbHelperActivity) activity;
        assertEquals(1, db.getHelper().getPickupDao().queryForAll().size());
        // The stored date must format with the pattern "EE dd.MM.yyyy" in the default locale to
        // the same text as the dialog item, so both depend on that pattern and locale.
        assertEquals(day, new SimpleDateFormat("EE dd.MM.yyyy", Locale.getDefault()).format(stored(activity).getPickupDate()));
    }

    /**
     * Only the first name is given. Confirming must leave the screen open, put the empty-field
     * error on the surname layout, and show the address error text.
     */
    @Test
    public void senderWithoutSurnameAndAddressIsHeldBack() throws Exception {
        Activity activity = AppStart.launch().get();
        PickupSenderActivity sender = openSender(activity);

        ((EditText) sender.findViewById(R.id.text_edit_first_name)).setText("Jana");
        // The button is clicked on the sender screen itself, not through tap, because that screen
        // was built by follow and is not the activity that tap usually acts on.
        sender.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();

        assertFalse(sender.isFinishing());
        assertEquals(sender.getString(R.string.validation_error_empty_field),
                String.valueOf(((TextInputLayout) sender.findViewById(R.id.text_layout_surname)).getError()));
        assertEquals(View.VISIBLE, sender.findViewById(R.id.text_view_address_error).getVisibility());
    }

    @Test
    public void orderPickupOfTwoParcelsAndSeeItListed() throws Exception {
        Activity activity = AppStart.launch().get();
        PickupPackageActivity pkg = openPackage(activity);
        tap(pkg, R.id.button_confirm);
        // Adds a second parcel row, which parcel then fills at index 1 with 2 kg. Row 0 already
        // holds the 3.5 kg parcel from openPackage.
        tap(pkg, R.id.card_view_pickup_add_parcel);
        parcel(pkg, 1, "2");
        // "Calculate" until the price is current, then "Confirm" ends the screen.
        for (int i = 0; i < 4 && !pkg.isFinishing(); i++) tap(pkg, R.id.button_confirm);
        // Passing 0 asserts that the loop above already finished the screen. If four taps were not
        // enough, the assertion inside returnResult fails.
        returnResult(activity, pkg, 0);

        order(activity);
        BaseDbHelperActivity db = (BaseDbHelperActivity) activity;
        PickupEntity ordered = db.getHelper().getPickupDao().queryForAll().get(0);
        // Two parcel rows: the 3.5 kg one and the 2 kg one.
        assertEquals(2, db.getHelper().getPickupParcelDao().queryForAll().size());
        tap(activity, R.id.button_main);
        tap(activity, R.id.button_package);
        // rowOf throws an AssertionError when no row shows the barcode, so this call is itself the
        // check that the new pickup is listed.
        rowOf(activity, ordered.getBarcode());
    }

    @Test
    public void parcelTheServerCannotPriceIsReported() throws Exception {
        Activity activity = AppStart.launch().get();
        PickupPackageActivity pkg = openPackage(activity);
        // The named call is made to fail before the same bounded sequence of taps. The screen is
        // not expected to finish, and the assertion reads the latest toast after all taps.
        Failures.fail("produktVypocetVyplatneho");
        for (int i = 0; i < 4 && !pkg.isFinishing(); i++) tap(pkg, R.id.button_confirm);
        Failures.fail();

        assertEquals(pkg.getString(R.string.web_service_toast_connection_failed), ShadowToast.getTextOfLatestToast());
    }

    /** A postcode typed on after its search was sent: the late answer is dropped, and its spinner with it. */
    @Test
    public void postcodeTypedOnWhileSearchingLeavesNoSpinner() throws Exception {
        Activity activity = AppStart.launch().get();
        PickupPackageActivity pkg = openPackage(activity);
        // The post-office button raises an alert whose positive button is pressed before the
        // addressee card is opened.
        pkg.findViewById(R.id.button_package_post_office).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        pkg.findViewById(R.id.card_view_pickup_add_addressee).performClick();
        PickupPackagePostOfficeActivity office = follow(pkg, PickupPackagePostOfficeActivity.class);
        office.findViewById(R.id.text_edit_postcode).performClick();
        AddressSearchActivity search = follow(office, AddressSearchActivity.class);
        SearchView box = find(search.getWindow().getDecorView(), SearchView.class);
        // "110" is submitted, which sends a search. "1100" then replaces the text without
        // submitting. After settling, the answer to the first search must not leave the progress
        // bar showing, and the list must stay visible.
        box.setQuery("110", true);
        box.setQuery("1100", false);
        AppStart.settle();

        assertEquals(View.GONE, search.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.recycler_address_list).getVisibility());
    }

    /** Sender, the first day offered, a package to an addressee with one parcel of 3.5 kg. */
    private static PickupPackageActivity openPackage(Activity activity) throws Exception {
        // The sender is filled and confirmed first, then the first day in the list (index 0) is
        // chosen, then a package with its addressee. Each screen returns its result before the
        // next card is tapped.
        PickupSenderActivity sender = openSender(activity);
        fillPerson(sender, "Jana", "Novakova", "+420777123456", "Seif");
        ((EditText) sender.findViewById(R.id.text_edit_email)).setText("jana@example.cz");
        returnResult(activity, sender, R.id.button_confirm);

        tap(activity, R.id.card_view_pickup_date);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppStart.settle();

        tap(activity, R.id.card_view_pickup_add_package);
        PickupPackageActivity pkg = follow(activity, PickupPackageActivity.class);
        pkg.findViewById(R.id.card_view_pickup_add_addressee).performClick();
        PickupPackageAddressActivity addressee = follow(pkg, PickupPackageAddressActivity.class);
        fillPerson(addressee, "Petr", "Svoboda", "+420608111222", "Sevc");
        returnResult(pkg, addressee, R.id.button_confirm);
        // Fills row 0 of the package list with 3.5 kg; the fixed sizes come from parcel.
        parcel(pkg, 0, "3.5");
        return pkg;
    }

    // "Order": the conditions agreed, the SMS code (filled in) confirmed; the ordered pickup is read back into its detail.
    private static void order(Activity activity) throws Exception {
        // After the order button, the conditions dialog must be agreed and settled before the
        // sms_code dialog exists. Both dialogs are looked up in the update fragment's child
        // manager.
        tap(activity, R.id.button_order);
        Fragment update = current(activity);
        ((DialogFragment) update.getChildFragmentManager().findFragmentByTag("conditions")).requireView()
                .findViewById(R.id.button_agree).performClick();
        AppStart.settle();
        ((DialogFragment) update.getChildFragmentManager().findFragmentByTag("sms_code")).requireView()
                .findViewById(R.id.button_continue).performClick();
        // The loop settles at most 20 times and stops once the detail fragment is current. The
        // assertion after it fails if the order never arrived.
        for (int i = 0; i < 20 && !(current(activity) instanceof PickupDetailFragment); i++) AppStart.settle();
        assertTrue(current(activity) instanceof PickupDetailFragment);
    }

    // The person's names and phone, then a street found by the text typed and its first house.
    private static void fillPerson(Activity screen, String name, String surname, String phone, String street) throws Exception {
        ((EditText) screen.findViewById(R.id.text_edit_first_name)).setText(name);
        ((EditText) screen.findViewById(R.id.text_edit_surname)).setText(surname);
        ((EditText) screen.findViewById(R.id.text_edit_phone)).setText(phone);
        // The street screen gets its query submitted. The house-number screen is only settled, so
        // its list loads with no text typed, and the first entry of each is taken.
        screen.findViewById(R.id.text_edit_street).performClick();
        AddressSearchActivity search = follow(screen, AddressSearchActivity.class);
        find(search.getWindow().getDecorView(), SearchView.class).setQuery(street, true);
        AppStart.settle();
        pickFirst(screen, search);
        screen.findViewById(R.id.text_edit_house_number).performClick();
        AddressSearchActivity houses = follow(screen, AddressSearchActivity.class);
        AppStart.settle();
        pickFirst(screen, houses);
    }

    /**
     * Taps the list's first row by sending a down and an up at the row's centre, 50 ms apart, as a
     * finger would. For example, a row at x 0 and 1080 wide is hit at x 540. The tap must finish
     * the search screen, which is why returnResult is given 0. An empty list gives no row, and the
     * call fails.
     */
    private static void pickFirst(Activity screen, AddressSearchActivity search) throws Exception {
        RecyclerView list = search.findViewById(R.id.recycler_address_list);
        View row = list.getChildAt(0);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        returnResult(screen, search, 0);
    }

    // The parcel's weight and size, written as a person leaves each field.
    private static void parcel(Activity pkg, int index, String weight) throws Exception {
        // values and ids are paired by index: weight, length, width, height. Each field gains
        // focus, gets its text, then loses focus.
        View row = ((RecyclerView) pkg.findViewById(R.id.package_list_recycler)).getChildAt(index);
        String[] values = {weight, "40", "30", "20"};
        int[] ids = {R.id.text_edit_weight, R.id.text_edit_length, R.id.text_edit_width, R.id.text_edit_height};
        for (int i = 0; i < ids.length; i++) {
            EditText field = row.findViewById(ids[i]);
            field.requestFocus();
            field.setText(values[i]);
            field.clearFocus();
        }
    }

    /**
     * Takes intents the caller started for a result, in order, until one names the wanted class.
     * Intents with no component or for another class are dropped on the way. Once no intent is
     * left, the loop ends with an exception instead of returning. The match is built with its own
     * intent, so extras reach it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        T started = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle();
        return started;
    }

    // Taps the button that ends the screen (0: it has ended), and hands its result back as the system does.
    private static void returnResult(Activity caller, Activity screen, int button) throws Exception {
        if (button != 0) tap(screen, button);
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.settle();
    }

    // A new order opens screen 20 with no pickup, as the pickup header's button does; then the sender card.
    private static PickupSenderActivity openSender(Activity activity) throws Exception {
        ((BaseBottomBarActivity) activity).switchToFragment(20, null, 0);
        AppStart.settle();
        assertTrue(current(activity) instanceof PickupUpdateFragment);
        // A new order has no sender yet: its add card shows.
        assertTrue(activity.findViewById(R.id.card_view_add_sender).isShown());
        tap(activity, R.id.card_view_add_sender);
        return follow(activity, PickupSenderActivity.class);
    }

    // The data's pickup, still cancellable, tracked by its number and opened from the list.
    private static void openTracked(Activity activity) throws Exception {
        // The server's data must report this pickup as cancellable, and the row is opened by its
        // foreground view, the touchable part of the list item.
        addPickup(activity, PICKUP, "jana@example.cz");
        assertTrue(stored(activity).isCanCancel());
        rowOf(activity, PICKUP).findViewById(R.id.view_foreground).performClick();
        AppStart.settle();
        assertTrue(current(activity) instanceof PickupDetailFragment);
    }

    // The taps a person makes: Parcels, +, enter the number, confirm, enter the verification, confirm.
    private static void addPickup(Activity activity, String code, String verification) throws Exception {
        tap(activity, R.id.button_package);
        tap(activity, R.id.fab_add);
        tap(activity, R.id.button_enter_code);
        DialogFragment add = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("addpackage");
        ((EditText) add.requireView().findViewById(R.id.text_edit_line1)).setText(code);
        add.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        DialogFragment verify = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("verification");
        ((EditText) verify.requireView().findViewById(R.id.text_edit_verification)).setText(verification);
        verify.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
    }

    /**
     * Returns null when no pickup with PICKUP's barcode is stored, which the wrong-verification
     * test relies on.
     */
    private static PickupEntity stored(Activity activity) throws Exception {
        return ((BaseDbHelperActivity) activity).getHelper().getPickupDao().findPickupByBarcode(PICKUP);
    }

    /**
     * Only touchable views with the foreground id are considered, and each matches when its shown
     * text contains the code. On failure, the message lists every shown text in the window to help
     * locate the row.
     */
    private static View rowOf(Activity activity, String code) {
        for (View found : activity.getWindow().getDecorView().getTouchables()) {
            if (found.getId() == R.id.view_foreground && texts(found).contains(code)) return found;
        }
        throw new AssertionError(code + " not listed: " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first search in tree order: the view itself is checked before its children, and the
     * first match wins. The result is null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Gathers each shown TextView's text with a '|' after it, in tree order; two shown labels "A"
     * and "B" give "A|B|". Edit fields count too, being TextViews. Hidden views add nothing,
     * although their children are still visited.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
