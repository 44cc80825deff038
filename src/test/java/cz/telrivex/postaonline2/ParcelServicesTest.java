package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.activity.PackageQrCodeActivity;
import cz.telrivex.postaonline2.activity.SettingsUnlockUpdateActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.customview.ZkvCodeView;
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesDetailFragment;
import cz.telrivex.postaonline2.fragment.customs.CustomsFeesHelpInfoFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageEvaluationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parcel services from the parcel detail: unlock, pickup QR code, customs fees, rating, review prompt. */
@RunWith(RobolectricTestRunner.class)
public class ParcelServicesTest {

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void unlockWithContactShowsSenderAndSavesContact() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "DR102458732CZ");

        unlock(activity, "+420601234567");

        TextView sender = current(activity).requireView().findViewById(R.id.text_view_sender_line1);
        assertEquals("Knihkupectví Example s.r.o.", sender.getText().toString());
        assertEquals(1, ((BaseDbHelperActivity) activity).getHelper().getUnlockItemDao().countOf());

        // The saved contact is listed on the settings page, and on the page that edits the list.
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_item_settings, 0);
        AppStart.settle();
        tap(activity, R.id.button_unlock);
        assertShows(current(activity).requireView(), "601234567");
        shadowOf(activity).clickMenuItem(R.id.menu_item_update);
        Intent update = shadowOf(activity).getNextStartedActivity();
        Activity updateActivity = Robolectric.buildActivity(SettingsUnlockUpdateActivity.class, update).setup().get();
        AppStart.settle();
        assertShows(updateActivity.getWindow().getDecorView(), "601234567");
    }

    @Test
    public void unlockWithOtherContactIsRefused() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "DR102458732CZ");

        unlock(activity, "+420600000000");

        assertEquals(activity.getString(R.string.package_detail_unlock_sender_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(((TextView) current(activity).requireView().findViewById(R.id.text_view_sender_line1)).getText().toString().contains("Knihkupectví"));
    }

    @Test
    public void storedParcelShowsPickupQrCode() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "NP2345678901C");
        unlock(activity, "+420777111222");

        find(current(activity).requireView(), ZkvCodeView.class).performClick();
        AppStart.settle();

        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        Activity qrActivity = Robolectric.buildActivity(PackageQrCodeActivity.class, qr).setup().get();
        AppStart.settle();
        assertShows(qrActivity.getWindow().getDecorView(), "482913");
        assertNotNull(find(qrActivity.getWindow().getDecorView(), ImageView.class, true));
    }

    @Test
    public void customsFeesAndHelpOpenFromDetail() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "CV204718365US");

        tap(activity, R.id.button_customs_detail);
        assertTrue(current(activity) instanceof CustomsFeesDetailFragment);
        assertShows(current(activity).requireView(), "DPH");

        activity.onBackPressed();
        AppStart.settle();
        tap(activity, R.id.button_custom_help_info);
        assertTrue(current(activity) instanceof CustomsFeesHelpInfoFragment);
        assertShows(current(activity).requireView(), "CV204718365US");
    }

    @Test
    public void rateDeliveryDissatisfiedWithReason() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "RR482139058CZ");

        tap(activity, R.id.button_package_action);
        Fragment evaluation = current(activity);
        assertTrue(evaluation instanceof PackageEvaluationFragment);
        tap(activity, R.id.button_dissatisfied);
        RecyclerView reasons = evaluation.requireView().findViewById(R.id.recycler_view_reason);
        assertShows(reasons, "The parcel was delivered late");
        reasons.getChildAt(0).findViewById(R.id.checkbox).performClick();
        tap(activity, R.id.button_send);

        assertEquals(activity.getString(R.string.package_evaluation_success), ShadowToast.getTextOfLatestToast());
        assertTrue(((BaseDbHelperActivity) activity).getHelper().getPackageDao().findPackageByBarcode("RR482139058CZ").isEvaluated());
    }

    @Test
    public void reviewPromptShownOncePermitted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE).edit()
                .putString("user_rating_string", "{\"start\":5,\"origin\":2}")
                .putBoolean("debug_user_rating_testing", true).commit();
        Activity activity = AppStart.launch().get();

        tap(activity, R.id.button_package);

        StringBuilder dialogs = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialogs.append(texts(dialog.getWindow().getDecorView()));
        assertTrue(dialogs.toString(), dialogs.toString().contains("DEBUG DIALOG"));
        assertTrue(context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE)
                .getString("user_rating_string", "").contains("lastTime"));
    }

    // Parcels, +, the number, confirm: the parcel's detail opens.
    private static void openDetail(Activity activity, String code) throws Exception {
        tap(activity, R.id.button_package);
        tap(activity, R.id.fab_add);
        tap(activity, R.id.button_enter_code);
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("addpackage");
        ((EditText) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(code);
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        assertTrue(current(activity) instanceof PackageDetailFragment);
    }

    private static void unlock(Activity activity, String contact) throws Exception {
        tap(activity, R.id.button_unlock_sender);
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("dialog_unlock");
        ((EditText) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(contact);
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
    }

    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle();
    }

    private static Fragment current(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View find(View view, Class<?> type) {
        return find(view, type, false);
    }

    private static View find(View view, Class<?> type, boolean withContent) {
        if (type.isInstance(view) && view.isShown()
                && (!withContent || ((ImageView) view).getDrawable() != null)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, withContent);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertShows(View view, String text) {
        String shown = texts(view);
        assertTrue(shown, shown.contains(text));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
