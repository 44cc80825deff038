/*
 * Robolectric tests for customer cards that add cards through the list's add dialog, by typing or
 * scanning, and check both the list shown and the rows stored in the database. The list fragment
 * lives in the main activity's fragment_container, and its add and menu dialogs are child
 * fragments found by tag. A confirm counts as finished when the progress bar is hidden. The detail
 * and authorisation screens are built from the intents the previous activity recorded.
 * settleUntil, items, texts and addCard are package-visible and also used by other tests, such as
 * the change of delivery tests.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.activity.CustomerCardAuthorizationActivity;
import cz.telrivex.postaonline2.activity.CustomerCardDetailActivity;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.SettingsTest.tap;

/** Customer cards: the bottom bar's "Customer cards", the add dialog (typed or scanned), the detail and its menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCardTest {

    /**
     * Two card numbers. In these tests PINs 1234 and 4321 are accepted for them, while 9999 is
     * refused for the first.
     */
    private static final String JANA = "2000000000015";
    private static final String BAKERY = "2000000000022";

    @Test
    public void addTwoCardsAndSeeThem() throws Exception {
        FragmentActivity activity = openCards();
        addCard(activity, JANA, "1234");
        addCard(activity, BAKERY, "4321");

        List<String> shown = shownCards(activity);
        // The list of numbers is the failure message, so a mismatch shows what was listed.
        assertTrue(shown.toString(), shown.contains(JANA) && shown.contains(BAKERY));
        assertEquals(2, storedCards(activity));
    }

    @Test
    public void scannedCardIsAddedWithItsPin() throws Exception {
        ActivityController<? extends Activity> main = AppStart.launch();
        FragmentActivity activity = (FragmentActivity) main.get();
        tap(activity, R.id.button_card);
        tap(activity, R.id.fab_add);
        tap(activity, R.id.button_scan_code);
        // The scan fills the card number, so only the PIN is entered after it.
        ParcelsTest.scan(main, JANA, BarcodeFormat.EAN_13);

        confirmCard(activity, "1234");

        assertTrue(shownCards(activity).contains(JANA));
    }

    @Test
    public void wrongPinIsRefusedWithTheCodesMessage() throws Exception {
        FragmentActivity activity = openCards();
        addCard(activity, JANA, "9999");

        // A refused PIN gives the failure toast, and the card must not reach the list.
        assertEquals(activity.getString(R.string.customer_card_add_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(shownCards(activity).contains(JANA));
    }

    @Test
    public void authorisationsAreLoadedShownAndStored() throws Exception {
        FragmentActivity activity = openCards();
        addCard(activity, JANA, "1234");
        Activity detail = openDetail(activity, JANA);

        // Tapping the info card opens the "card_menu" dialog that menuItem searches.
        detail.findViewById(R.id.card_view_info).performClick();
        AppStart.settle();
        menuItem(detail, R.id.text_authorization).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerCardAuthorizationActivity.class.getName(), started.getComponent().getClassName());
        Activity authorizations = Robolectric.buildActivity(CustomerCardAuthorizationActivity.class, started).setup().get();
        DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        // Waits until two authorisation rows are stored under holderId 501.
        settleUntil(() -> storedAuthorizations(helper) == 2);

        List<View> authorizers = items(authorizations.findViewById(R.id.recycler_authorization));
        // The list shows one row while the database holds two, and both counts are asserted.
        assertEquals(1, authorizers.size());
        assertTrue(texts(authorizers.get(0)).contains("Marie Nováková"));
        assertEquals(2, storedAuthorizations(helper));
    }

    @Test
    public void deleteCardFromItsDetail() throws Exception {
        FragmentActivity activity = openCards();
        addCard(activity, JANA, "1234");
        Activity detail = openDetail(activity, JANA);

        detail.findViewById(R.id.card_view_info).performClick();
        AppStart.settle();
        menuItem(detail, R.id.text_delete).performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertTrue(detail.isFinishing());
        // The detail's result is passed back to the list's activity by hand, which then reloads
        // its list.
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);

        assertFalse(shownCards(activity).contains(JANA));
        assertEquals(0, storedCards(activity));
    }

    // region steps

    private static FragmentActivity openCards() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch().get();
        activity.findViewById(R.id.button_card).performClick();
        AppStart.settle();
        // The card list fragment must be the one in fragment_container before any step that looks
        // up its dialogs.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CustomerCardListFragment);
        return activity;
    }

    /** The "+" button, "Enter the code", then the number and PIN in the dialog. */
    static void addCard(FragmentActivity activity, String number, String pin) throws Exception {
        activity.findViewById(R.id.fab_add).performClick();
        AppStart.settle();
        activity.findViewById(R.id.button_enter_code).performClick();
        AppStart.settle();
        ((EditText) addDialog(activity).findViewById(R.id.text_edit_line1)).setText(number);
        confirmCard(activity, pin);
    }

    /** The PIN in the add dialog, then its confirm button. */
    private static void confirmCard(FragmentActivity activity, String pin) throws Exception {
        Dialog dialog = addDialog(activity);
        ((EditText) dialog.findViewById(R.id.text_edit_line2)).setText(pin);
        dialog.findViewById(R.id.button_confirm).performClick();
        // The confirm is treated as done once the progress bar stops being visible.
        settleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
    }

    private static Dialog addDialog(FragmentActivity activity) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The add dialog belongs to the list fragment's child fragment manager under the tag
        // "add_card". The Dialog itself comes from getDialog.
        return ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("add_card")).getDialog();
    }

    /** Taps the card in the list and starts the detail activity the list asks for. */
    private static Activity openDetail(FragmentActivity activity, String number) throws Exception {
        RecyclerView cards = activity.findViewById(R.id.recycler_view_cards);
        // Only rows that are laid out are searched, unlike items. The loop does not stop at a
        // match, so every matching row is clicked.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View item = cards.getChildAt(i);
            if (number.equals(((TextView) item.findViewById(R.id.text_view_card_code)).getText().toString())) {
                item.findViewById(R.id.view_foreground).performClick();
            }
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerCardDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CustomerCardDetailActivity.class, started).setup().get();
        AppStart.settle();
        return detail;
    }

    /** Settles until the condition holds (the machine may be slow), at most a minute more. */
    static void settleUntil(java.util.function.BooleanSupplier done) throws Exception {
        AppStart.settle();
        // At most seven settles are run, one before the loop and up to six in it. It returns
        // without failing if the condition never holds, and the caller's assertions then catch it.
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) {
            AppStart.settle();
        }
    }

    private static View menuItem(Activity detail, int id) {
        Fragment fragment = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        DialogFragment menu = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("card_menu");
        return menu.requireView().findViewById(id);
    }

    private static List<String> shownCards(FragmentActivity activity) {
        List<String> numbers = new ArrayList<>();
        // When the list view is not visible, an empty list is returned, so a missing list counts
        // as no cards.
        if (activity.findViewById(R.id.view_card_list).getVisibility() == View.VISIBLE) {
            for (View item : items(activity.findViewById(R.id.recycler_view_cards))) {
                numbers.add(((TextView) item.findViewById(R.id.text_view_card_code)).getText().toString());
            }
        }
        return numbers;
    }

    /** Every row of a list as its adapter binds it (a phone screen lays out only the first rows). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<View> items(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every item, so rows the screen would not lay
            // out are included too. These views are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only the view's own visibility is checked, not its parents'. Texts are joined
        // depth-first, one per line.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static long storedAuthorizations(DatabaseHelper helper) {
        try {
            // The SQLException is wrapped because this is called inside a BooleanSupplier, which
            // cannot throw checked exceptions.
            return helper.getCustomerCardAuthorizationDao().queryForEq("holderId", 501).size();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long storedCards(Activity activity) throws Exception {
        // countOf counts every stored card row, not just the ones shown in the list.
        return OpenHelperManager.getHelper(activity, DatabaseHelper.class).getCustomerCardDao().countOf();
    }

    // endregion
}
