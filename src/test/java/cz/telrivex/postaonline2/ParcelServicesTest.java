/*
 * Robolectric tests that drive the running app by taps through the services a parcel's detail
 * offers, checking what is shown, what is stored and which screens are started. Each test launches
 * the main activity with AppStart.launch, opens a parcel with ParcelsTest.openDetail, taps with
 * SettingsTest.tap, lets the work run with AppStart.settle, and reads the screen through
 * current(activity). Robolectric only records an activity started by intent, so the test takes the
 * recorded intent and builds that activity itself. Assertions search texts, a string of every
 * shown TextView's text each followed by '|', read the database through the BaseDbHelperActivity
 * helper, or read shadow state such as toasts and shown dialogs.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.activity.DeliveryLocationActivity;
import cz.telrivex.postaonline2.activity.PackageEvaluationActivity;
import cz.telrivex.postaonline2.activity.PackageQrCodeActivity;
import cz.telrivex.postaonline2.activity.SettingsUnlockUpdateActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.ZkvCodeView;
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesDetailFragment;
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesHelpInfoFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageQrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.AppStart.current;
import static cz.telrivex.postaonline2.SettingsTest.tap;
import static cz.telrivex.postaonline2.ParcelsTest.openDetail;

/** Parcel services from the parcel detail: unlock sender details, the pickup QR code, customs fees, rating a delivery, the in-app review prompt. */
@RunWith(RobolectricTestRunner.class)
public class ParcelServicesTest {

    @Test
    public void unlockWithContactShowsSenderAndSavesContact() throws Exception {
        Activity activity = AppStart.launch().get();
        // openDetail enters the number in the add dialog, confirms it and asserts that the
        // parcel's detail fragment is current.
        openDetail(activity, "DR102458732CZ");

        // Taps the detail's sender button and confirms this contact in the dialog that opens.
        unlock(activity, "+420601234567");

        // Read after the unlock has settled, so the sender line shows what the detail holds once
        // the contact is confirmed.
        TextView sender = current(activity).requireView().findViewById(R.id.text_view_sender_line1);
        assertEquals("Knihkupectví Example s.r.o.", sender.getText().toString());
        // Exactly one stored unlock item: the confirmed contact is saved once, and a second row
        // would fail the count.
        assertEquals(1, ((BaseDbHelperActivity) activity).getHelper().getUnlockItemDao().countOf());

        // The saved contact is listed on the settings page, and on the page that edits the list.
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_item_settings, 0);
        // The navigation's fragment change has to run before tap can find the settings page's
        // button.
        AppStart.settle();
        tap(activity, R.id.button_unlock);
        // Only the last nine digits of the typed "+420601234567" are matched, so the check holds
        // whether or not the list shows the prefix.
        assertShows(current(activity).requireView(), "601234567");
        // The update menu item starts SettingsUnlockUpdateActivity by intent rather than swapping
        // a fragment.
        shadowOf(activity).clickMenuItem(R.id.menu_item_update);
        Intent update = shadowOf(activity).getNextStartedActivity();
        // setup takes the recorded intent's activity through create, start and resume, as the
        // system would.
        Activity updateActivity = Robolectric.buildActivity(SettingsUnlockUpdateActivity.class, update).setup().get();
        AppStart.settle();
        // The contact is looked for in the update screen's own window, since it is a separate
        // activity.
        assertShows(updateActivity.getWindow().getDecorView(), "601234567");
    }

    @Test
    public void reviewPromptShownOncePermitted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences are written before the launch so the app finds them when it starts;
        // commit writes them at once, unlike apply.
        context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE).edit()
                .putString("user_rating_string", "{\"start\":5,\"origin\":2}")
                .putBoolean("debug_user_rating_testing", true).commit();
        Activity activity = AppStart.launch().get();

        // Tapping Parcels is the step after which the prompt is expected.
        tap(activity, R.id.button_package);

        StringBuilder dialogs = new StringBuilder();
        // The texts of every dialog shown so far are joined, so the prompt is found even when it
        // is not the latest; the joined text is also the failure message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialogs.append(texts(dialog.getWindow().getDecorView()));
        assertTrue(dialogs.toString(), dialogs.toString().contains("DEBUG DIALOG"));
        // Showing the prompt stores a lastTime in the rating record, found by substring rather
        // than by parsing the JSON.
        assertTrue(context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE)
                .getString("user_rating_string", "").contains("lastTime"));
    }

    @Test
    public void pickupQrCodeShownForStoredParcel() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "NP2345678901C");
        // The parcel is unlocked first; find below matches only a shown code view.
        unlock(activity, "+420777111222");

        // find returns the first shown ZkvCodeView in depth-first order, or null, which would make
        // this call throw.
        find(current(activity).requireView(), ZkvCodeView.class).performClick();
        // The click starts PackageQrCodeActivity; its intent is taken from those the main activity
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity qr = Robolectric.buildActivity(PackageQrCodeActivity.class, intent).setup().get();
        AppStart.settle();

        // The QR screen's fragment sits in fragment_container, looked up after settle has run its
        // transaction.
        PackageQrCodeFragment fragment = (PackageQrCodeFragment) ((FragmentActivity) qr).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("482913", ((TextView) qr.findViewById(R.id.text_zkv_code)).getText().toString());
        // A non-null bitmap means the fragment drew the code's QR image, not only its text.
        assertNotNull(fragment.getBitmap());
    }

    @Test
    public void customsFeesListedWithTotal() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "CV204718365US");
        // The total appears on the detail, matched as the text "1,234.50", so a change of number
        // format fails every check of it.
        assertShows(current(activity).requireView(), "1,234.50");

        tap(activity, R.id.button_customs_detail);
        // The type check proves the tap moved to the fees page rather than opening something over
        // the detail.
        assertTrue(current(activity) instanceof CustomsFeesDetailFragment);
        View fees = current(activity).requireView();
        assertShows(fees, "DPH");
        assertShows(fees, "Poplatek za celní řízení");
        assertShows(fees, "1,234.50");

        // Back leaves the fees page; after settle the detail is current again with the same total.
        activity.onBackPressed();
        AppStart.settle();
        assertShows(current(activity).requireView(), "1,234.50");
        tap(activity, R.id.button_custom_help_info);
        assertTrue(current(activity) instanceof CustomsFeesHelpInfoFragment);
        // The help page names the parcel it belongs to.
        assertShows(current(activity).requireView(), "CV204718365US");
    }

    @Test
    public void evaluationSentWithReason() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "RR482139058CZ");

        // The action button starts PackageEvaluationActivity by intent.
        tap(activity, R.id.button_package_action);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity evaluation = Robolectric.buildActivity(PackageEvaluationActivity.class, intent).setup().get();
        AppStart.settle();
        // Choosing "dissatisfied" makes the reasons list show three items, counted from the
        // adapter, not from laid-out rows.
        tap(evaluation, R.id.button_dissatisfied);
        RecyclerView reasons = evaluation.findViewById(R.id.recycler_view_reason);
        assertEquals(3, reasons.getAdapter().getItemCount());
        // Sending with no reason ticked is refused with the no-reason toast.
        tap(evaluation, R.id.button_send);
        assertEquals(evaluation.getString(R.string.package_evaluation_no_reason), ShadowToast.getTextOfLatestToast());
        // getChildAt(0) is the first laid-out row; its checkbox is clicked like a person's tap.
        reasons.getChildAt(0).findViewById(R.id.checkbox).performClick();
        tap(evaluation, R.id.button_send);

        assertEquals(evaluation.getString(R.string.package_evaluation_success), ShadowToast.getTextOfLatestToast());
        // Checked through the main activity's helper, so the evaluation is seen in the stored
        // parcel, not only on the screen.
        assertTrue(((BaseDbHelperActivity) activity).getHelper().getPackageDao().findPackageByBarcode("RR482139058CZ").isEvaluated());
    }

    @Test
    public void deliveryAttemptShowsItsPlaceOnTheMapOnceUnlocked() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "DR102458746CZ");
        // The transfer button shows the parcel's history of states.
        tap(activity, R.id.button_transfer);
        RecyclerView states = current(activity).requireView().findViewById(R.id.recycler_view_states);
        // The list is measured and laid out by hand, 1080 wide and at most 4000 high, so
        // RecyclerView creates its rows; before a layout pass getChildCount is 0 and the loop
        // below would click nothing.
        states.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        states.layout(0, 0, 1080, states.getMeasuredHeight());
        for (int i = 0; i < states.getChildCount(); i++) {
            // Every row whose shown text has the attempt's state gets its content clicked.
            if (texts(states.getChildAt(i)).contains("Addressee not at home")) {
                states.getChildAt(i).findViewById(R.id.view_content).performClick();
            }
        }
        AppStart.settle();

        // The attempt's place is the sender's detail: unlocked first.
        confirmUnlock(activity, "+420601234567");

        Intent map;
        // Other intents may be queued ahead of the map's; the loop drops them, and assertNotNull
        // fails the test if the queue runs out first.
        do {
            map = shadowOf(activity).getNextStartedActivity();
            assertNotNull(map);
        } while (!DeliveryLocationActivity.class.getName().equals(map.getComponent().getClassName()));
        Activity location = Robolectric.buildActivity(DeliveryLocationActivity.class, map).setup().get();
        // The place of the post office that made the attempt (70200, Ostrava).
        assertShows(location.getWindow().getDecorView(), "49.83816");
        // Both coordinates are checked, each as text in the map screen's window.
        assertShows(location.getWindow().getDecorView(), "18.29055");
    }

    private static void unlock(Activity activity, String contact) throws Exception {
        // The detail's sender button opens the unlock dialog that confirmUnlock fills.
        tap(activity, R.id.button_unlock_sender);
        confirmUnlock(activity, contact);
    }

    /** The open unlock dialog: the contact, then confirm. */
    private static void confirmUnlock(Activity activity, String contact) throws Exception {
        // The dialog is a child of the current fragment under the tag "dialog_unlock"; if it is
        // not open the lookup gives null and requireView throws on it.
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("dialog_unlock");
        ((EditText) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(contact);
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        // Settling lets the unlock be handled before the caller asserts on its effect.
        AppStart.settle();
    }

    private static void assertShows(View view, String text) {
        String shown = texts(view);
        // The whole shown text is the failure message, so a mismatch shows what the view held
        // instead.
        assertTrue(shown, shown.contains(text));
    }

    /**
     * Depth-first, checking a view before its children and returning the first match; isShown is
     * false for any view with a hidden ancestor, so hidden subtrees never match, and null means
     * none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // EditText and Button are TextViews, so typed and button text are collected too; a hidden
        // view adds nothing but is still walked.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // Empty when no shown TextView lies under the view.
        return out.toString();
    }
}
