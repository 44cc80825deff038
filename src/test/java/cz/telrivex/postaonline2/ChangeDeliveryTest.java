package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.telrivex.postaonline2.activity.ChangeDeliveryDateActivity;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPersonActivity;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPlaceActivity;
import cz.telrivex.postaonline2.activity.ChangeDeliveryPostMapActivity;
import cz.telrivex.postaonline2.activity.DebugActivity;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.activity.VerifiedContactsTransparentActivity;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.dialog.ChangeDeliverySaveDialog;
import cz.telrivex.postaonline2.dialog.DzdSettingsDialog;
import cz.telrivex.postaonline2.fragment.changedelivery.PostOfficeSelectFragment;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliveryConfirmationFragment;
import cz.telrivex.postaonline2.fragment.changedeliverytemporary.TemporaryDeliveryFormFragment;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.AppStart.current;

/**
 * Temporary change of delivery (drawer, DZD): a confirmed contact's parcels go to another post
 * office for a time; the server keeps the change and shows it on the contact's overview. A form
 * without its end date, and a change of delivery without the e-mail it needs, are held back.
 * A parcel's change of delivery (ZDO) from its detail: a new day, another post office picked in
 * the list, or handing over to the addressee only, saved and shown on the detail; a second change
 * of the same parcel is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeliveryTest {

    /** The tests change the same parcel: each starts with a stand-in that has kept no change. */
    @Before
    public void forgetChanges() {
        StubServer.start().reset();
    }

    @Test
    public void temporaryDeliveryToAnotherOffice() throws Exception {
        Activity form = openForm("777 123 456");
        pickEndDateAndPraha1(form);
        assertTrue(current(form) instanceof TemporaryDeliveryFormFragment);
        assertTrue(((TextView) form.findViewById(R.id.txt_office_selected)).getText().toString().startsWith("Praha 1"));
        confirmChange(form);

        // A later load answers with the kept change: the contact's overview shows the office.
        Activity shown = Robolectric.buildActivity(VerifiedContactsActivity.class,
                contactScreen(form, "action_change_delivery_temporary_overview")).setup().get();
        CustomerCardTest.settleUntil(() -> shown.findViewById(R.id.txt_address_text) != null
                && ((TextView) shown.findViewById(R.id.txt_address_text)).getText().length() > 0);
        assertTrue(((TextView) shown.findViewById(R.id.txt_address_text)).getText().toString().startsWith("Praha 1"));
        assertEquals("+420777123456", ((TextView) shown.findViewById(R.id.txt_contact_name)).getText().toString().replace(" ", ""));
    }

    /** A contact with a kept change is offered it again; after the screen turns, keeping it still fills the form. */
    @Test
    public void keptChangeIsOfferedAgainAfterTurning() throws Exception {
        Activity form = openForm("777 222 333");
        pickEndDateAndPraha1(form);
        confirmChange(form);

        ActivityController<VerifiedContactsActivity> shown = Robolectric.buildActivity(VerifiedContactsActivity.class,
                contactScreen(form, "action_change_delivery_temporary_form")).setup();
        CustomerCardTest.settleUntil(() -> offer(shown.get()) != null);
        shown.recreate();
        AppStart.settle();

        View restored = offer(shown.get()).requireView();
        assertTrue(((TextView) restored.findViewById(R.id.dialog_title_dzd)).getText().toString().contains("777"));
        restored.findViewById(R.id.btn_change_settings).performClick();
        AppStart.settle();
        assertTrue(((TextView) shown.get().findViewById(R.id.txt_office_selected)).getText().toString().startsWith("Praha 1"));
    }

    @Test
    public void formWithoutEndDateIsHeldBack() throws Exception {
        Activity form = openForm("777 654 321");
        form.findViewById(R.id.button_confirm_change).performClick();
        AppStart.settle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.text1);
        assertEquals(form.getString(R.string.change_temporary_delivery_form_all_missing_dialog_message), message.getText().toString());
        assertTrue(current(form) instanceof TemporaryDeliveryFormFragment);
    }

    /** The change's confirmation (debug screen's "change of delivery" dialog): no e-mail, no request. */
    @Test
    public void changeWithoutRequiredEmailIsHeldBack() throws Exception {
        Activity main = AppStart.launch().get();
        SettingsTest.drawer(main, R.id.menu_item_about_app);
        SettingsTest.tap(main, R.id.text_version);
        Activity debug = Robolectric.buildActivity(DebugActivity.class, nextScreen(main)).setup().get();
        SettingsTest.tap(debug, R.id.zdo_dialog_button);
        Fragment dialog = ((FragmentActivity) debug).getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof ChangeDeliverySaveDialog);

        View form = dialog.requireView();
        ((EditText) form.findViewById(R.id.text_edit_phone)).setText("");
        form.findViewById(R.id.confirm_button).performClick();
        AppStart.settle();

        TextInputLayout email = form.findViewById(R.id.text_layout_phone);
        assertEquals(debug.getString(R.string.change_delivery_save_email_invalid_error), String.valueOf(email.getError()));
        assertTrue(dialog.isAdded());
    }

    @Test
    public void parcelDeliveryChangedToAnotherDay() throws Exception {
        Activity main = AppStart.launch().get();
        ParcelsTest.openDetail(main, "DR102458732CZ");
        View detail = current(main).requireView();
        assertFalse(shows(detail, main.getString(R.string.package_detail_zdo_result)));

        changeDay(main);

        // The detail is read again and shows the change.
        detail = current(main).requireView();
        assertTrue(shows(detail, main.getString(R.string.package_detail_zdo_result)));
    }

    @Test
    public void secondChangeOfParcelIsRefused() throws Exception {
        Activity main = AppStart.launch().get();
        ParcelsTest.openDetail(main, "DR102458732CZ");
        changeDay(main);
        changeDay(main);

        TextView message = ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.change_delivery_save_repeat), message.getText().toString());
    }

    /** Another post office, found in the list by its name: the parcel's delivery office is kept. */
    @Test
    public void parcelDeliveryMovedToAnotherPostOffice() throws Exception {
        Activity main = AppStart.launch().get();
        ParcelsTest.openDetail(main, "DR102458732CZ");
        SettingsTest.tap(main, R.id.button_package_action);
        View selection = selection(main);
        selection.findViewById(R.id.button_place).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity place = Robolectric.buildActivity(ChangeDeliveryPlaceActivity.class, started.intent).setup().get();
        ((TabLayout) place.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppStart.settle();
        Fragment offices = ((FragmentActivity) place).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PostOfficeSelectFragment).findFirst().get();
        // The map opens from the list's menu, with the offices' markers.
        shadowOf(place).clickMenuItem(R.id.menu_item_post_map);
        Intent map = shadowOf(place).getNextStartedActivity();
        ChangeDeliveryPostMapActivity mapScreen = Robolectric.buildActivity(ChangeDeliveryPostMapActivity.class, map).setup().get();
        assertFalse(PostOfficeTest.map(mapScreen.getSupportFragmentManager()).getMarkers().isEmpty());

        ((EditText) offices.requireView().findViewById(R.id.text_edit_filter)).setText("Praha 6");
        AppStart.settle();
        SettingsTest.tapRow(offices.requireView().findViewById(R.id.recycler_view), 0);
        offices.requireView().findViewById(R.id.button_use).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        AppStart.settle();
        assertEquals("Praha 6", ((TextView) selection.findViewById(R.id.text_view_place)).getText().toString());

        confirm(main, selection);
        View detail = current(main).requireView();
        assertTrue(shows(detail, main.getString(R.string.package_detail_zdo_result)));
        DatabaseHelper db = OpenHelperManager.getHelper(main, DatabaseHelper.class);
        assertEquals("16000", db.getPackageDao().findPackageByBarcode("DR102458732CZ").getDeliveryPost());
    }

    /** The addressee only: nothing is taken before a way is picked; the picked way is saved. */
    @Test
    public void parcelHandedToAddresseeOnly() throws Exception {
        Activity main = AppStart.launch().get();
        ParcelsTest.openDetail(main, "DR102458732CZ");
        SettingsTest.tap(main, R.id.button_package_action);
        View selection = selection(main);
        selection.findViewById(R.id.button_person).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity person = Robolectric.buildActivity(ChangeDeliveryPersonActivity.class, started.intent).setup().get();
        person.findViewById(R.id.button_use).performClick();
        assertFalse(person.isFinishing());
        person.findViewById(R.id.view_hand_only).performClick();
        person.findViewById(R.id.button_use).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(person).getResultIntent());
        AppStart.settle();
        assertEquals(main.getString(R.string.change_delivery_person_hand_only),
                ((TextView) selection.findViewById(R.id.text_view_person)).getText().toString());

        confirm(main, selection);
        assertTrue(shows(current(main).requireView(), main.getString(R.string.package_detail_zdo_result)));
    }

    // region steps

    /** Parcels, add one by its number: its detail. */
    /**
     * The detail's change of delivery: the first working day offered, confirmed.
     */
    private static void changeDay(Activity main) throws Exception {
        SettingsTest.tap(main, R.id.button_package_action);
        View selection = selection(main);
        selection.findViewById(R.id.button_date).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity dates = Robolectric.buildActivity(ChangeDeliveryDateActivity.class, started.intent).setup().get();
        SettingsTest.tapRow(dates.findViewById(R.id.recycler_view_date), 1);
        dates.findViewById(R.id.button_use).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        AppStart.settle();
        assertTrue(((TextView) selection.findViewById(R.id.text_view_date)).getText().length() > 0);
        confirm(main, selection);
    }

    /** The parcel detail's change of delivery dialog. */
    private static View selection(Activity main) {
        return ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("change_delivery_selection")).requireView();
    }

    /** Confirms the chosen changes with an e-mail (the parcel's addressee gives none) and the terms. */
    private static void confirm(Activity main, View selection) throws Exception {
        selection.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        View save = ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("change_delivery_save")).requireView();
        ((EditText) save.findViewById(R.id.text_edit_phone)).setText("jana.novakova@example.cz");
        check(save);
        save.findViewById(R.id.confirm_button).performClick();
        AppStart.settle();
        AppStart.settle();
    }

    /** Ticks the save dialog's terms switch. */
    private static void check(View view) {
        if (view instanceof android.widget.Switch) {
            ((android.widget.Switch) view).setChecked(true);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                check(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Drawer, DZD, add a contact, confirm it with the PIN it was sent: the form of the change. */
    private static Activity openForm(String phone) throws Exception {
        Activity main = AppStart.launch().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_item_dzd, 0);
        AppStart.settle();
        main.findViewById(R.id.button_add_new).performClick();
        Activity flow = Robolectric.buildActivity(VerifiedContactsActivity.class, nextScreen(main)).setup().get();
        AppStart.settle();

        ((EditText) flow.findViewById(R.id.text_edit_phone)).setText(phone);
        ((SwitchCompat) flow.findViewById(R.id.switch_legal)).setChecked(true);
        flow.findViewById(R.id.button_send_verification_code).performClick();
        CustomerCardTest.settleUntil(() -> flow.findViewById(R.id.pin_view) != null);
        ((EditText) flow.findViewById(R.id.pin_view)).setText(VerifiedContactTest.sentPin("+420" + phone.replace(" ", "")));
        flow.findViewById(R.id.button_verify_contact).performClick();
        Intent confirmation = nextScreen(flow);
        assertEquals(VerifiedContactsTransparentActivity.class.getName(), confirmation.getComponent().getClassName());
        Activity confirmed = Robolectric.buildActivity(VerifiedContactsTransparentActivity.class, confirmation).setup().get();
        CustomerCardTest.settleUntil(() -> confirmed.findViewById(R.id.button_done) != null);
        confirmed.findViewById(R.id.button_done).performClick();
        Intent next = nextScreen(confirmed);
        assertEquals("action_change_delivery_temporary_form", next.getAction());
        Activity form = Robolectric.buildActivity(VerifiedContactsActivity.class, next).setup().get();
        CustomerCardTest.settleUntil(() -> form.findViewById(R.id.view_root) != null
                && form.findViewById(R.id.view_root).getVisibility() == View.VISIBLE);
        assertEquals(VerifiedContact.Service.DZD, ((VerifiedContactsActivity) form).getVerifiedContact().getService());
        return form;
    }

    /** An end date ten days on and the post office Praha 1, picked in its list. */
    private static void pickEndDateAndPraha1(Activity form) throws Exception {
        pickEndDate(form, 10);
        form.findViewById(R.id.layout_post_office).performClick();
        AppStart.settle();
        PostOfficeTest.tapRow(form, "Praha 1");
    }

    /** Confirms the change and then its summary: the confirmation is shown. */
    private static void confirmChange(Activity form) throws Exception {
        form.findViewById(R.id.button_confirm_change).performClick();
        AppStart.settle();
        form.findViewById(R.id.button_confirm).performClick();
        CustomerCardTest.settleUntil(() -> current(form) instanceof TemporaryDeliveryConfirmationFragment);
    }

    /** The contact screen of the form's contact that the action opens, as the app asks for it. */
    private static Intent contactScreen(Activity form, String action) {
        return new Intent(form, VerifiedContactsActivity.class)
                .setAction(action)
                .putExtra("verified_contact", ((VerifiedContactsActivity) form).getVerifiedContact());
    }

    /** The offer of the contact's kept change, the first one the form shows. */
    private static DzdSettingsDialog offer(Activity form) {
        Fragment shown = current(form);
        for (Fragment child : shown == null ? Collections.<Fragment>emptyList() : shown.getChildFragmentManager().getFragments()) {
            if (child instanceof DzdSettingsDialog) return (DzdSettingsDialog) child;
        }
        return null;
    }

    /** Taps the end date and picks the day so many days from now. */
    private static void pickEndDate(Activity form, int days) throws Exception {
        form.findViewById(R.id.txt_end_date).performClick();
        AppStart.settle();
        DatePickerDialog picker = (DatePickerDialog) current(form).getChildFragmentManager().findFragmentByTag("startDatePicker");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
        picker.dismiss();
        AppStart.settle();
    }

    /** The next screen the activity starts; the permission requests it makes on the way are passed by. */
    private static Intent nextScreen(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        CustomerCardTest.settleUntil(() -> {
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null && started.getComponent() == null) {
                // A permission request (android.content.pm.action.REQUEST_PERMISSIONS) is no screen.
            }
            next[0] = started;
            return started != null;
        });
        return next[0];
    }

    // endregion
}
