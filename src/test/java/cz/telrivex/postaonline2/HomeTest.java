/*
 * Covers app start-up against the stub server. A launch fills the database from the sync calls
 * named in SYNC, schedules the archive job, and shows the home page with its banner and a header
 * fragment chosen by app state. Failures.fail with names makes those server methods fail, while a
 * call with none lets everything succeed again; the @After method makes that call so later tests
 * see a working server. nextStarted and notificationRequest drain the shadow's queue of started
 * intents to find one, and header() reads the header fragment from the home fragment's child
 * manager.
 */
package cz.telrivex.postaonline2;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.activity.VerifiedContactsTransparentActivity;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.LegacyDatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoCustomerCardFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderInfoPickupFragment;
import cz.telrivex.postaonline2.fragment.activeheader.HeaderPackageStoredFragment;
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardListFragment;
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragment;
import cz.telrivex.postaonline2.fragment.pickup.PickupUpdateFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.stubserver.Failures;

import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up sync from the stand-in server, the home page it fills, and the first-start onboarding. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The start-up sync methods of the stand-in server. */
    private static final String[] SYNC = {"infoBanners", "Holydays", "helpPage", "usefulInfoPage",
            "packageParameters", "listLaunchers", "getPostOffices", "appinitial"};

    @After
    public void serverWorksAgain() {
        // With no names given, no server method fails from here on.
        Failures.fail();
    }

    @Test
    public void startFillsDatabaseFromServerAndHomeShowsBannerAndHeader() throws Exception {
        Activity activity = AppStart.launch().get();

        DatabaseHelper db = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        // More than one row is required from each sync, not just any row.
        assertTrue(db.getBannerDao().countOf() > 1);
        assertTrue(db.getHolidayDao().countOf() > 1);
        assertTrue(db.getHelpPageDao().countOf() > 1);
        assertTrue(db.getParcelFavouriteSizeDao().countOf() > 1);
        assertTrue(db.getPostOfficeDao().countOf() > 1);
        // The AR launcher worker, enqueued with WorkManager at the start.
        assertTrue(db.getArLauncherGroupDao().countOf() > 1);
        assertTrue(db.getArLauncherDao().countOf() > 1);
        // The archive job is looked up in JobScheduler by Constants.ARCHIVATE_SERVICE_ID; a
        // missing job shows as a NullPointerException on the next line.
        JobInfo archiving = ((JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(Constants.ARCHIVATE_SERVICE_ID);
        assertTrue(archiving.isPeriodic());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_banner).getVisibility());
        // A new install has no customer card: the header offers one and opens the card list.
        Fragment header = header(activity);
        assertTrue(header instanceof HeaderInfoCustomerCardFragment);
        header.requireView().findViewById(R.id.button_left).performClick();
        // Only the main looper is idled, which is enough for the fragment switch after the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof CustomerCardListFragment);
    }

    @Test
    public void failedSyncLeavesHomeUsableAndNextStartLoads() throws Exception {
        // Every sync method fails during this launch.
        Failures.fail(SYNC);
        Activity activity = AppStart.launch().get();

        DatabaseHelper db = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        Preferences preferences = KoinJavaUtils.get(Preferences.class);
        assertEquals(0, db.getBannerDao().countOf());
        // With no banners stored, the banner view is hidden, but the header is still shown.
        assertEquals(View.GONE, activity.findViewById(R.id.image_banner).getVisibility());
        assertNotNull(header(activity));
        // The offline list stands in for the post offices, and the load stays due.
        assertTrue(db.getPostOfficeDao().countOf() > 1);
        assertFalse(preferences.getAppStateNewPostOffice());
        // The banner update stays flagged as forced, so the next start retries it.
        assertTrue(preferences.getLastBannerUpdateForced());

        Failures.fail();
        // The second launch reads the same database, so the helper from the first launch sees the
        // rows it loads.
        activity = AppStart.launch().get();
        assertTrue(db.getBannerDao().countOf() > 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_banner).getVisibility());
    }

    @Test
    public void firstStartShowsOnboardingOnceUntilSetLater() throws Exception {
        Activity main = AppStart.launch().get();
        // nextStarted discards the other started intents, such as the permission request, on its
        // way to this one.
        Intent onboarding = nextStarted(main, VerifiedContactsTransparentActivity.class);
        assertEquals("action_verified_contacts_on_boarding_2019", onboarding.getAction());

        Activity board = Robolectric.buildActivity(VerifiedContactsTransparentActivity.class, onboarding).setup().get();
        AppStart.settle();
        // Set-later finishes the onboarding and records it as seen while the click is handled,
        // before any settle.
        board.findViewById(R.id.button_set_later).performClick();
        assertTrue(board.isFinishing());
        assertTrue(KoinJavaUtils.get(Preferences.class).getOnBoardSeen2019());

        main = AppStart.launch().get();
        // The seen flag outlives the launch, so a second start shows no onboarding.
        assertNull(nextStarted(main, VerifiedContactsTransparentActivity.class));
    }

    @Test
    public void startImportsParcelsThatAnOldVersionLeftInItsDatabase() throws Exception {
        // The old version's database file, as its ORMLite helper wrote LegacyPackageEntity's table.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(LegacyDatabaseHelper.DATABASE_NAME);
        // A fresh environment may lack the databases directory, and openOrCreateDatabase needs it.
        file.getParentFile().mkdirs();
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(file, null);
        legacy.execSQL("CREATE TABLE `package` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `barcode` VARCHAR, "
                + "`active` SMALLINT, `name` VARCHAR, `is_push_notification_enabled` SMALLINT)");
        String insert = "INSERT INTO `package` (`barcode`, `active`, `name`, `is_push_notification_enabled`) VALUES (?, ?, ?, ?)";
        // Two rows cover both values of the active and notification flags.
        legacy.execSQL(insert, new Object[] {"RR482139058CZ", 1, "Letter from the town hall", 1});
        legacy.execSQL(insert, new Object[] {"CP903764126CZ", 0, "Old parcel", 0});
        // Sets the SQLite user_version that a helper reads when it opens the file.
        legacy.setVersion(7);
        // Closed before launch, so the app opens the file itself.
        legacy.close();

        Activity activity = AppStart.launch().get();

        PackageDao packages = OpenHelperManager.getHelper(activity, DatabaseHelper.class).getPackageDao();
        PackageEntity letter = packages.findPackageByBarcode("RR482139058CZ");
        assertEquals("Letter from the town hall", letter.getName());
        // Its notifications were on in the old version: they are registered with the server again.
        assertTrue(letter.isPushNotificationEnabled());
        PackageEntity old = packages.findPackageByBarcode("CP903764126CZ");
        assertFalse(old.isActive());
        assertFalse(old.isPushNotificationEnabled());
        // Imported once: the file is gone and the import is marked done.
        assertFalse(file.exists());
        assertTrue(KoinJavaUtils.get(Preferences.class).getAppStatePackageImport());
    }

    @Test
    public void parcelScannedOnTheHomePageIsAdded() throws Exception {
        ActivityController<? extends Activity> main = AppStart.launch();
        Activity activity = main.get();
        SettingsTest.tap(activity, R.id.fab_add);
        SettingsTest.tap(activity, R.id.button_scan_code);
        // The controller, not just the activity, goes to ParcelsTest.scan, with the code given as
        // CODE_128.
        ParcelsTest.scan(main, "RR482139058CZ", BarcodeFormat.CODE_128);

        Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("addpackage"))
                .requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();

        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PackageDetailFragment);
        // Confirming the scan both opens the parcel's detail and stores the parcel.
        assertNotNull(OpenHelperManager.getHelper(activity, DatabaseHelper.class).getPackageDao().findPackageByBarcode("RR482139058CZ"));
    }

    @Test
    public void homeAsksForNotificationsUntilRefused() throws Exception {
        Activity activity = AppStart.launch().get();
        // Taking the permission request off the queue gives its request code for the answer below.
        ShadowActivity.IntentForResult request = notificationRequest(activity);
        assertNotNull(request);
        // The denial is passed straight to onRequestPermissionsResult, as the system would after
        // the user refused.
        activity.onRequestPermissionsResult(request.requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(KoinJavaUtils.get(Preferences.class).getPermissionNotificationsDeniedEver());

        // The refusal is remembered, so a new launch makes no request.
        assertNull(notificationRequest(AppStart.launch().get()));
    }

    @Test
    public void withACardTheHeaderOffersANewPickup() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.launch().get();
        // On a new install this button opens the card list, as the first test shows.
        header(activity).requireView().findViewById(R.id.button_left).performClick();
        AppStart.settle();
        CustomerCardTest.addCard(activity, "2000000000015", "1234");
        // Location is on from the start.
        SettingsTest.tap(activity, R.id.button_main);

        Fragment header = header(activity);
        // The fragment's own text is the failure message, so a wrong header names itself.
        assertTrue(String.valueOf(header), header instanceof HeaderInfoPickupFragment);
        assertEquals(activity.getString(R.string.active_header_info_pickup_line1), headerLine1(activity));
        header.requireView().findViewById(R.id.button_left).performClick();
        AppStart.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PickupUpdateFragment);
        assertTrue(activity.findViewById(R.id.card_view_add_sender).isShown());
    }

    @Test
    public void storedParcelGetsItsHeader() throws Exception {
        Activity activity = AppStart.launch().get();
        // Each parcel's detail is opened and backed out of in turn; the header must then name
        // NP2345678901C.
        for (String code : new String[]{"DR102458746CZ", "NP2345678901C"}) {
            ParcelsTest.openDetail(activity, code);
            activity.onBackPressed();
            AppStart.settle();
        }
        // Returning to the main page lets the header be chosen again from the new state.
        activity.findViewById(R.id.button_main).performClick();
        AppStart.settle();

        Fragment header = header(activity);
        assertTrue(String.valueOf(header), header instanceof HeaderPackageStoredFragment);
        String line1 = String.valueOf(((TextView) header.requireView().findViewById(R.id.header_line1)).getText());
        assertTrue(line1, line1.contains("NP2345678901C"));
    }

    /** The next activity of that class that the activity started (the permission request comes too). */
    private static Intent nextStarted(Activity activity, Class<?> type) {
        Intent intent;
        // Intents that do not match are consumed and lost, and the method returns null once the
        // queue is empty.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static ShadowActivity.IntentForResult notificationRequest(Activity activity) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            // Activity.requestPermissions starts the system request intent for a result, with the
            // permission names in this extra.
            String[] asked = started.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (asked != null && Arrays.asList(asked).contains(Manifest.permission.POST_NOTIFICATIONS)) {
                return started;
            }
        }
        return null;
    }

    private static String headerLine1(Activity activity) {
        return String.valueOf(((TextView) header(activity).requireView().findViewById(R.id.header_line1)).getText());
    }

    private static Fragment header(Activity activity) {
        Fragment main = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The header sits in the home fragment's own container, so it is read from that fragment's
        // child manager.
        return main.getChildFragmentManager().findFragmentById(R.id.header_fragment_container);
    }
}
