/*
 * Robolectric tests of settings, the language switch, help and About pages, the debug screen and
 * the drawer's web links, at the default configuration. Small helpers reach the screens as a
 * person would: drawer selects a drawer item, tap clicks a view, touch sends a real down-and-up
 * touch through the window, and tapRow lays a list out at a fixed size so its rows exist before
 * one is clicked. After each step the tests settle or idle the main looper, then check the shown
 * fragment, started intents or services, dialogs, and values read from Preferences and other
 * objects got through KoinJavaUtils.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.activity.DebugActivity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.fragment.helppage.HelpPageDetailFragment;
import cz.telrivex.postaonline2.fragment.settings.SettingsFragment;
import cz.telrivex.postaonline2.fragment.settings.SettingsUnlockFragment;
import cz.telrivex.postaonline2.service.ArchivateService;
import cz.telrivex.postaonline2.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: settings, language, help pages and About, the debug screen, the drawer's web links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Taps a drawer entry as a person does, and lets the screen settle. */
    static void drawer(Activity activity, int itemId) throws Exception {
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        AppStart.settle();
    }

    static void tap(Activity activity, int viewId) throws Exception {
        // performClick calls the click handling directly and skips touch handling; settling
        // afterwards lets the click's results show.
        activity.findViewById(viewId).performClick();
        AppStart.settle();
    }

    /** Touches the view's centre as a finger does, down then up through the activity's window; the tap runs. */
    static void touch(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        int[] at = new int[2];
        // Window coordinates are used because the events go to the activity's window, which routes
        // them to the view under that point.
        view.getLocationInWindow(at);
        // Both events use one instant as down time and event time, so the pair reads as a quick
        // tap, not a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // For a 100 by 40 view at window position (20, 300), both events land at (70, 320),
            // its centre, with a meta state of 0.
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            activity.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
        // Idling the main looper runs the click the view posts on the up event, which a touch
        // delivers later than performClick would.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out and taps its row at the position. */
    static void tapRow(RecyclerView list, int position) throws Exception {
        // An exact 1080 by 1920 measure and layout gives the RecyclerView a size so it binds rows;
        // without it findViewHolderForAdapterPosition can return null and the tap would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The position must be among the rows that fit in that area, and the click goes to the
        // row's view_content child.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_content).performClick();
        AppStart.settle();
    }

    private static Fragment shown(Activity activity) {
        // The fragment filling fragment_container, which drawer items and rows replace; null if
        // the container is empty.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void switchingTheLanguageChangesTheTexts() throws Exception {
        ActivityController<? extends Activity> controller = AppStart.launch();
        Activity activity = controller.get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // The English texts are checked first, so the Czech ones later prove a change rather than
        // a default.
        assertEquals("Settings", drawer.getMenu().findItem(R.id.menu_item_settings).getTitle().toString());
        drawer(activity, R.id.menu_item_settings);
        SettingsFragment settings = (SettingsFragment) shown(activity);
        assertEquals("English", ((TextView) activity.findViewById(R.id.text_view_language)).getText().toString());

        tap(activity, R.id.button_language);
        // The language sheet is a dialog fragment tagged languageSelect under the settings
        // fragment's child manager, so its buttons are reached through its Dialog.
        Dialog sheet = ((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("languageSelect")).getDialog();
        sheet.findViewById(R.id.button_language_cs).performClick();
        // Picking Czech raises a confirmation alert, whose positive button applies the language.
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        // The activity and its drawer are read again from the controller, so the texts are checked
        // on the views it holds after the switch.
        activity = controller.get();
        drawer = activity.findViewById(R.id.navigation_view);
        assertEquals("Nastavení", drawer.getMenu().findItem(R.id.menu_item_settings).getTitle().toString());
        assertEquals("O aplikaci", drawer.getMenu().findItem(R.id.menu_item_about_app).getTitle().toString());
        // The LanguageManager got from Koin must report cs as well, so the choice is kept beyond
        // the views.
        assertEquals("cs", KoinJavaUtils.get(cz.telrivex.postaonline2.locale.LanguageManager.class).getLanguage());
    }

    @Test
    public void helpPageOpensFromAboutTheApp() throws Exception {
        Activity activity = AppStart.launch().get();
        drawer(activity, R.id.menu_item_about_app);
        tap(activity, R.id.button_userful_information);
        tapRow(activity.findViewById(R.id.recycler_view), 1); // Help
        tapRow(activity.findViewById(R.id.recycler_view), 0); // the newest help page from the server

        assertTrue(shown(activity) instanceof HelpPageDetailFragment);
        WebView page = activity.findViewById(R.id.web_view);
        // Robolectric records the last loadDataWithBaseURL call, so the HTML is read from the
        // shadow rather than from a render, and the whole HTML becomes the failure message.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>Post offices</h2>") && html.contains("<body>"));
    }

    @Test
    public void debugScreenApiPickerChangesTheTarget() throws Exception {
        Activity activity = AppStart.launch().get();
        drawer(activity, R.id.menu_item_about_app);
        // Tapping the version text starts the debug screen, which is checked through the recorded
        // intent and then built by hand from it.
        tap(activity, R.id.text_version);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());

        Activity debug = Robolectric.buildActivity(DebugActivity.class, started).setup().get();
        // Choosing the UAT server asks for confirmation in an alert whose positive button applies
        // the choice; idling the looper lets that run.
        debug.findViewById(R.id.radio_uat_server).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Preferences preferences = KoinJavaUtils.get(Preferences.class);
        // After confirming, the stored target must read 1 and the installation id must be gone.
        assertEquals(1, preferences.getDebugApiTarget());
        assertNull(preferences.getPreferencesInstallationId());
    }

    @Test
    public void drawerWebLinkOpensItsPage() throws Exception {
        Activity activity = AppStart.launch().get();
        // The calculator item starts a view intent with its page address instead of opening a
        // screen inside the app.
        drawer(activity, R.id.menu_item_calculator);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.postaonline.cz/en/kalkulacka-postovneho", started.getDataString());
    }

    @Test
    public void notificationSettingIsSavedOnceTheServerTakesIt() throws Exception {
        Activity activity = AppStart.launch().get();
        drawer(activity, R.id.menu_item_settings);
        tap(activity, R.id.button_notification);
        Preferences preferences = KoinJavaUtils.get(Preferences.class);
        // The setting is read before the touch, so the test holds whichever way it starts.
        boolean before = preferences.getPreferencesNotificationMain();

        touch(activity, R.id.switch_notification_main);
        // Settling lets the server call the switch waits on finish; only then are the saved value
        // and the switch expected to be flipped.
        AppStart.settle();

        assertEquals(!before, preferences.getPreferencesNotificationMain());
        assertEquals(!before, ((Switch) activity.findViewById(R.id.switch_notification_main)).isChecked());
    }

    @Test
    public void archivingStartsTheArchiveAndUnlockedSendersPageOpens() throws Exception {
        Activity activity = AppStart.launch().get();
        drawer(activity, R.id.menu_item_settings);
        Preferences preferences = KoinJavaUtils.get(Preferences.class);
        touch(activity, R.id.switch_archivate); // on by default: off
        assertFalse(preferences.getPreferencesArchivate());
        // peekNextStartedService looks without removing, so null here means turning archiving off
        // started nothing.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
        touch(activity, R.id.switch_archivate); // on again: archives now
        assertTrue(preferences.getPreferencesArchivate());
        assertEquals(ArchivateService.class.getName(),
                shadowOf(activity.getApplication()).peekNextStartedService().getComponent().getClassName());
        AppStart.settle();

        tap(activity, R.id.button_unlock);
        assertTrue(shown(activity) instanceof SettingsUnlockFragment);
        // The unlock page is expected to show its empty view in this launch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_email_empty).getVisibility());
    }
}
