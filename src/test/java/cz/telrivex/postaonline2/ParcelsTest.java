/*
 * Robolectric tests that drive the parcels part of the app through its views and check the outcome
 * both on screen and in the database. Each test launches the main activity with AppStart.launch,
 * taps through Parcels, the add dialog, the list pages or the detail, and calls AppStart.settle
 * before reading state. openAddDialog feeds openDetail, which feeds addParcel. openDetail and scan
 * are package-visible so other tests can reuse them. Screen checks go through texts, which
 * collects shown text, and database checks go through the activity's helper and its package DAO.
 */
package cz.telrivex.postaonline2;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import cz.telrivex.postaonline2.activity.BarcodeCaptureActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageListFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageListPageFragment;
import cz.telrivex.postaonline2.model.FirebaseNotificationModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.AppStart.current;
import static cz.telrivex.postaonline2.SettingsTest.tap;

/** Parcels: add by number or by scanning its code, the list, the detail with its history, archive and delete, notifications, push. */
@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    /**
     * Rows are matched by text containment, so the two numbers must differ and neither may contain
     * the other.
     */
    private static final String FIRST = "DR102458732CZ";
    private static final String SECOND = "RR482139058CZ";

    @Test
    public void addTwoParcelsAndSeeThemListed() throws Exception {
        Activity activity = AppStart.launch().get();
        addParcel(activity, FIRST);
        addParcel(activity, SECOND);

        // The non-archive page is read; texts joins every shown text, so both numbers must be
        // visible in its rows.
        String listed = texts(page(activity, false).getView());
        assertTrue(listed, listed.contains(FIRST) && listed.contains(SECOND));
    }

    /** A number confirmed just as the person leaves Parcels for Home, while the database is slow, is still stored, and the app goes on. */
    @Test
    public void parcelAddedWhileLeavingParcelsIsStored() throws Exception {
        Activity activity = AppStart.launch().get();
        DialogFragment dialog = openAddDialog(activity);
        ((EditText) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(FIRST);
        // Clicks after this point queue their AsyncTasks in slow instead of running them, which
        // holds back the database work of storing the number.
        List<Runnable> slow = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(slow::add);
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        // The override is cleared before Home is tapped, so that tap's own tasks run normally;
        // only the confirm's queued tasks are delayed.
        ShadowPausedAsyncTask.overrideExecutor(null);
        tap(activity, R.id.button_main);
        // The held-back work runs only now, after the screen has left Parcels.
        slow.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        AppStart.settle();

        // The app stays on Home rather than jumping back to the list once the late store finishes.
        assertFalse(current(activity) instanceof PackageListFragment);
        assertNotNull(stored(activity, FIRST));
    }

    @Test
    public void openParcelAndSeeItsHistory() throws Exception {
        Activity activity = AppStart.launch().get();
        addParcel(activity, FIRST);

        // view_foreground is the row's tappable layer; the delete button tapped in another test
        // sits in the same row.
        rowOf(page(activity, false), FIRST).findViewById(R.id.view_foreground).performClick();
        AppStart.settle();

        assertTrue(current(activity) instanceof PackageDetailFragment);
        tap(activity, R.id.button_transfer);

        String history = texts(current(activity).requireView().findViewById(R.id.recycler_view_states));
        assertTrue(history, history.contains("Parcel accepted for transport.") && history.contains("Parcel in transit."));
    }

    @Test
    public void detailOfParcelAbroadLaysOutItsStates() throws Exception {
        Activity activity = AppStart.launch().get();
        openDetail(activity, "CP903764126CZ");

        ViewGroup states = current(activity).requireView().findViewById(R.id.recycler_view_states);
        // Measured by hand at an exact 1080 px width with unbounded height, then laid out, so that
        // the list's rows exist as children before they are counted.
        states.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        states.layout(0, 0, 1080, states.getMeasuredHeight());

        assertTrue(texts(states), states.getChildCount() > 0 && texts(states).contains("Parcel accepted for transport."));
    }

    @Test
    public void archiveBySelectionAndDeleteBySwipe() throws Exception {
        Activity activity = AppStart.launch().get();
        addParcel(activity, FIRST);
        addParcel(activity, SECOND);

        // A long click starts selection on FIRST, which button_archivate then archives; SECOND is
        // removed through its own row's delete button.
        rowOf(page(activity, false), FIRST).findViewById(R.id.view_foreground).performLongClick();
        AppStart.settle();
        tap(activity, R.id.button_archivate);
        rowOf(page(activity, false), SECOND).findViewById(R.id.button_delete).performClick();
        AppStart.settle();

        // Archiving keeps the entity but inactive, deleting removes it, and the archived number
        // appears only on the archive page.
        assertFalse(stored(activity, FIRST).isActive());
        assertNull(stored(activity, SECOND));
        assertFalse(texts(page(activity, false).getView()).contains(FIRST));
        assertTrue(texts(page(activity, true).getView()).contains(FIRST));
    }

    @Test
    public void detailMenuTurnsNotificationsOffThroughServer() throws Exception {
        Activity activity = AppStart.launch().get();
        addParcel(activity, FIRST);
        // Notifications start enabled after adding, so the final false shows that the menu changed
        // the stored flag.
        assertTrue(stored(activity, FIRST).isPushNotificationEnabled());
        rowOf(page(activity, false), FIRST).findViewById(R.id.view_foreground).performClick();
        AppStart.settle();

        tap(activity, R.id.button_menu);
        DialogFragment menu = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("package_menu");
        menu.requireDialog().findViewById(R.id.menu_item_notification_off).performClick();
        AppStart.settle();

        assertFalse(stored(activity, FIRST).isPushNotificationEnabled());
    }

    @Test
    public void pushMessageOpensItsParcel() throws Exception {
        ActivityController<? extends Activity> controller = AppStart.launch();
        Activity activity = controller.get();
        addParcel(activity, FIRST);
        // Home is shown first, so reaching the detail can only come from the notification's
        // intent.
        tap(activity, R.id.button_main);

        new FirebaseNotificationModel(null, "Parcel stored", FIRST, null).sendNotification(activity);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up with id 1, and the intent saved in its content
        // PendingIntent is handed to the running activity as a tap would.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        controller.newIntent(tapped);
        AppStart.settle();

        assertTrue(current(activity) instanceof PackageDetailFragment);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(FIRST));
    }

    @Test
    public void wrongOrEmptyNumberIsRefused() throws Exception {
        Activity activity = AppStart.launch().get();
        DialogFragment dialog = openAddDialog(activity);
        View view = dialog.requireView();

        // With an empty number the dialog stays open.
        view.findViewById(R.id.button_confirm).performClick();
        assertTrue(dialog.isAdded());

        ((EditText) view.findViewById(R.id.text_edit_line1)).setText("12345");
        view.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();

        assertTrue(dialog.isAdded());
        assertEquals(activity.getString(R.string.validation_error_package_code),
                String.valueOf(((TextInputLayout) view.findViewById(R.id.text_layout_line1)).getError()));
        // A refused number must not be stored at all, not just flagged in the layout.
        assertNull(((BaseDbHelperActivity) activity).getHelper().getPackageDao().findPackageByBarcode("12345"));
    }

    @Test
    public void scannedParcelCodeIsAddedAndItsDetailOpens() throws Exception {
        ActivityController<? extends Activity> main = AppStart.launch();
        Activity activity = main.get();
        tap(activity, R.id.button_package);
        tap(activity, R.id.fab_add);
        tap(activity, R.id.button_scan_code);
        scan(main, SECOND, BarcodeFormat.CODE_128);

        // The scan result has filled the add dialog, so confirming it needs no typing.
        DialogFragment dialog = (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("addpackage");
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();

        assertTrue(current(activity) instanceof PackageDetailFragment);
        assertNotNull(stored(activity, SECOND));
    }

    @Test
    public void scannedCodeThatIsNoParcelsIsNotTaken() throws Exception {
        ActivityController<? extends Activity> main = AppStart.launch();
        tap(main.get(), R.id.button_package);
        tap(main.get(), R.id.fab_add);
        tap(main.get(), R.id.button_scan_code);
        // A valid 13-digit EAN-13 code that is no parcel number, so the capture screen keeps
        // waiting.
        ActivityController<BarcodeCaptureActivity> capture = scan(main, "2000000000015", BarcodeFormat.EAN_13);

        assertFalse(capture.get().isFinishing());
        // The capture screen is paused by hand because it was left running.
        capture.pause();
    }

    /**
     * The capture screen that the app has just asked for, with the code in front of the camera, as
     * the system runs it: camera permission granted, the preview's surface created; once it has
     * finished, its result goes back to the paused main activity, which resumes.
     */
    static ActivityController<BarcodeCaptureActivity> scan(ActivityController<? extends Activity> main, String code,
                                                          BarcodeFormat format) throws Exception {
        // The code is rendered into a 400 by 160 module matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, 400, 160);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are stored row by row: index i maps to x = i % width and y = i / width, so
            // with width 400, i = 401 is (1, 1); set modules become black.
            pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
        }
        CameraSource.picture = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Granting the camera up front lets the capture screen start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The request the main activity started for its result; main is then paused, as the system
        // does when the capture screen covers it.
        Intent scan = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause();
        ActivityController<BarcodeCaptureActivity> capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup();
        SurfaceView preview = capture.get().findViewById(R.id.preview);
        // Each callback registered on the preview's holder is told the surface exists, as the
        // system would once the preview is drawn.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera hands its picture on until the screen is paused, which the system does once it finishes.
        for (long end = System.currentTimeMillis() + 5_000; !capture.get().isFinishing() && System.currentTimeMillis() < end; ) {
            // Polls every 100 ms for at most 5 s, running posted main-looper work each time; an
            // unrecognised code runs out the time and leaves the screen open, which the EAN-13
            // test checks.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The result is delivered only when the screen finished: pause capture, pass its code and
        // intent to main, then resume main, in the order the system uses.
        if (capture.get().isFinishing()) {
            capture.pause();
            shadowOf(main.get()).receiveResult(scan, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
            main.resume();
            AppStart.settle();
        }
        return capture;
    }

    // The taps a person makes: Parcels, +, enter the number, confirm; the parcel's detail opens, back to the list.
    private static void addParcel(Activity activity, String code) throws Exception {
        openDetail(activity, code);
        // Back leaves the detail so the next step starts from the list.
        activity.onBackPressed();
        AppStart.settle();
    }

    /** Parcels, +, the number, confirm: the parcel's detail opens. */
    static void openDetail(Activity activity, String code) throws Exception {
        DialogFragment dialog = openAddDialog(activity);
        ((EditText) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(code);
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
        // Callers rely on the detail being current once this returns.
        assertTrue(current(activity) instanceof PackageDetailFragment);
    }

    private static DialogFragment openAddDialog(Activity activity) throws Exception {
        tap(activity, R.id.button_package);
        tap(activity, R.id.fab_add);
        tap(activity, R.id.button_enter_code);
        // The add dialog is a child of the current fragment under the tag addpackage.
        return (DialogFragment) current(activity).getChildFragmentManager().findFragmentByTag("addpackage");
    }

    private static PackageListPageFragment page(Activity activity, boolean archive) {
        // The list fragment holds its active and archive pages as children, told apart by
        // isArchive; finding neither fails the test.
        for (Fragment child : ((PackageListFragment) current(activity)).getChildFragmentManager().getFragments()) {
            if (child instanceof PackageListPageFragment && ((PackageListPageFragment) child).isArchive() == archive) {
                return (PackageListPageFragment) child;
            }
        }
        throw new AssertionError("no page");
    }

    private static View rowOf(PackageListPageFragment page, String code) {
        // Only rows currently laid out as children are searched, and the first whose text contains
        // the code wins.
        ViewGroup list = page.requireView().findViewById(R.id.recycler_package_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(code)) return list.getChildAt(i);
        }
        throw new AssertionError(code + " not listed: " + texts(list));
    }

    private static PackageEntity stored(Activity activity, String code) throws Exception {
        // Returns null for a number that is not stored, which the delete and refusal checks rely
        // on.
        return ((BaseDbHelperActivity) activity).getHelper().getPackageDao().findPackageByBarcode(code);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Depth-first and only for shown TextViews, each followed by a bar: shown texts A and B
        // give "A|B|", while text in hidden views is skipped.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
