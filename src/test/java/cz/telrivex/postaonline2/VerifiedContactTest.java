/*
 * Drives the verified-contacts screens of a freshly launched app through their views and
 * Robolectric activity controllers. Robolectric only records the intents the app starts, so the
 * steps build each started activity from its recorded intent. They hand results back with
 * receiveResult and pause and resume the main page as a device would. PINs come from a test
 * endpoint of the stub server over plain HTTP. Waits go through AppStart.settle and
 * CustomerCardTest.settleUntil until the screen shows the expected outcome.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.activity.VerifiedContactsTransparentActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Verified contacts of "Automatic adding of parcels" (drawer, fragment 130): a contact is asked a
 * PIN for, confirmed with it and listed, and a refresh adds the parcels that reach it; a wrong PIN
 * and a malformed contact are held back.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifiedContactTest {

    @Test
    public void createConfirmAndListContact() throws Exception {
        ActivityController<? extends Activity> mainPage = openAnzSettings();
        FragmentActivity main = (FragmentActivity) mainPage.get();
        // The number is entered with spaces and no prefix; the PIN is looked up under the +420
        // form without spaces, and the list is expected to show +420 777 123 456.
        confirmContact(mainPage, "777 123 456", "+420777123456");
        // The empty-list text hiding is the sign that the list has rows to read.
        CustomerCardTest.settleUntil(() -> main.findViewById(R.id.text_view_empty).getVisibility() != android.view.View.VISIBLE);

        StringBuilder list = new StringBuilder();
        for (android.view.View row : CustomerCardTest.items(main.findViewById(R.id.recycler_view))) {
            list.append(CustomerCardTest.texts(row));
        }
        assertTrue(list.toString(), list.toString().contains("+420 777 123 456"));
        assertTrue(list.toString(), list.toString().contains(main.getString(R.string.verified_contacts_status_confirmed)));
    }

    @Test
    public void parcelsOfConfirmedContactAreAddedOnRefresh() throws Exception {
        ActivityController<? extends Activity> mainPage = openAnzSettings();
        Activity main = mainPage.get();
        confirmContact(mainPage, "603 555 444", "+420603555444");

        // button_package opens the parcels page, which the refresh below runs on.
        SettingsTest.tap(main, R.id.button_package);
        // A pull within 2 s of the update service's start, which Parcels starts, skips the new
        // parcels of the contacts.
        Thread.sleep(2100);
        SwipeRefreshLayout pull = main.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private mListener; calling onRefresh on it
        // does what a pull gesture would, without touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppStart.settle();

        // Reads the app's database directly, so the parcel must have been stored, not only shown.
        assertNotNull(((BaseDbHelperActivity) main).getHelper().getPackageDao().findPackageByBarcode("DR102458746CZ"));
    }

    @Test
    public void wrongPinGetsTheWrongCodeMessage() throws Exception {
        ActivityController<VerifiedContactsActivity> flow = startNewContact((FragmentActivity) openAnzSettings().get());
        requestPin(flow.get(), "jana.novakova@example.cz");
        String pin = sentPin("jana.novakova@example.cz");

        // Picks any PIN but the one sent: 0000, or 1111 when the sent one is 0000.
        enterPin(flow.get(), pin.equals("0000") ? "1111" : "0000");

        // The message is read from the latest dialog's android.R.id.text1 view, the same view
        // enterPin waits for.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertEquals(flow.get().getString(R.string.verified_contacts_dialog_wrong_code_message), message.getText().toString());
        // The PIN screen stays for another try.
        assertTrue(flow.get().findViewById(R.id.pin_view) != null && !flow.get().isFinishing());
    }

    @Test
    public void malformedPhoneOrEmailIsHeldBack() throws Exception {
        ActivityController<VerifiedContactsActivity> flow = startNewContact((FragmentActivity) openAnzSettings().get());
        TextInputLayout field = flow.get().findViewById(R.id.text_layout_phone);

        // Each value must set the format error on the field and leave the screen without a PIN
        // field; both tries run on the same screen.
        for (String malformed : new String[]{"12345", "jana@novakova"}) {
            requestPin(flow.get(), malformed);
            assertEquals(flow.get().getString(R.string.verified_contacts_validation_wrong_format), String.valueOf(field.getError()));
            assertTrue(flow.get().findViewById(R.id.pin_view) == null);
        }
        // The server reports no PIN for the malformed e-mail, so no request for one reached it.
        assertNull(sentPinOrNull("jana@novakova"));
    }

    // region steps

    /** Add contact, its PIN, Done: the contact is confirmed and the main page is back. */
    private static void confirmContact(ActivityController<? extends Activity> mainPage, String contact, String sentTo) throws Exception {
        Activity main = mainPage.get();
        ActivityController<VerifiedContactsActivity> flow = startNewContact((FragmentActivity) main);
        // Pauses the main page as starting another activity would; the resume at the end brings it
        // back after it gets its result.
        mainPage.pause();
        requestPin(flow.get(), contact);

        enterPin(flow.get(), sentPin(sentTo));
        // The next started intent is the confirmation screen that a right PIN leads to; it is
        // consumed here, while enterPin only peeked at it.
        Intent confirmation = shadowOf(flow.get()).getNextStartedActivity();
        assertEquals(VerifiedContactsTransparentActivity.class.getName(), confirmation.getComponent().getClassName());
        // setup() runs create, start and resume with the recorded intent, so its extras reach the
        // new activity.
        Activity confirmed = Robolectric.buildActivity(VerifiedContactsTransparentActivity.class, confirmation).setup().get();
        AppStart.settle();
        confirmed.findViewById(R.id.button_done).performClick();
        // receiveResult finds the request code by the intent the activity was started with for a
        // result, so the flow gets the transparent screen's result in onActivityResult and
        // finishes.
        shadowOf(flow.get()).receiveResult(confirmation, shadowOf(confirmed).getResultCode(), null);
        assertTrue(flow.get().isFinishing());
        // Main then gets RESULT_OK for the flow's own intent, which must be the one it started for
        // a result.
        shadowOf(main).receiveResult(flow.get().getIntent(), Activity.RESULT_OK, null);
        mainPage.resume();
    }

    private static ActivityController<? extends Activity> openAnzSettings() throws Exception {
        ActivityController<? extends Activity> mainPage = AppStart.launch();
        Activity main = mainPage.get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // performIdentifierAction picks the drawer item as a tap on it would, without opening the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.menu_item_anz, 0);
        AppStart.settle();
        // The ANZ description text shows that the right settings page is open.
        assertEquals(main.getString(R.string.verified_contacts_settings_description_anz),
                ((TextView) main.findViewById(R.id.text_view_description)).getText().toString());
        return mainPage;
    }

    /** "Add contact" starts the verified contacts activity on its create screen. */
    private static ActivityController<VerifiedContactsActivity> startNewContact(FragmentActivity main) throws Exception {
        main.findViewById(R.id.button_add_new).performClick();
        // The click only records the intent; the activity is built from it below.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VerifiedContactsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VerifiedContactsActivity> flow = Robolectric.buildActivity(VerifiedContactsActivity.class, started).setup();
        AppStart.settle();
        return flow;
    }

    private static void requestPin(Activity flow, String contact) throws Exception {
        ((EditText) flow.findViewById(R.id.text_edit_phone)).setText(contact);
        SwitchCompat legal = flow.findViewById(R.id.switch_legal);
        // The legal switch is turned on before every request, so requests differ only in the
        // contact.
        legal.setChecked(true);
        flow.findViewById(R.id.button_send_verification_code).performClick();
        TextInputLayout field = flow.findViewById(R.id.text_layout_phone);
        // Either outcome ends the wait: the PIN field appears on success, and the field error
        // appears for a malformed contact.
        CustomerCardTest.settleUntil(() -> flow.findViewById(R.id.pin_view) != null
                || field.getError() != null && field.getError().length() > 0);
    }

    private static void enterPin(Activity flow, String pin) throws Exception {
        ((EditText) flow.findViewById(R.id.pin_view)).setText(pin);
        flow.findViewById(R.id.button_verify_contact).performClick();
        // peek leaves the started intent in place for confirmContact; the dialog branch is the
        // wrong-PIN case.
        CustomerCardTest.settleUntil(() -> shadowOf(flow).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.text1) != null);
    }

    static String sentPin(String contact) throws Exception {
        String pin = sentPinOrNull(contact);
        // Fails with the contact named when the server has no PIN for it.
        assertTrue("no PIN sent to " + contact, pin != null);
        return pin;
    }

    /** The PIN the stand-in server sent to the contact (its test method, not the app's). */
    private static String sentPinOrNull(String contact) throws Exception {
        // NO_PROXY keeps a system proxy setting from taking the request away from the stub server.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":" + StubServer.PORT
                + "/android/stub/verificationPin").openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // URL-encoding keeps the value whole: +420777123456 is sent as
            // contact=%2B420777123456, since a bare + would be read as a space.
            out.write(("contact=" + URLEncoder.encode(contact, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A JSON null pin means none was sent, and the method then returns null.
            return answer.isNull("pin") ? null : answer.getString("pin");
        } finally {
            // Disconnects even when reading or parsing fails.
            connection.disconnect();
        }
    }

    // endregion
}
