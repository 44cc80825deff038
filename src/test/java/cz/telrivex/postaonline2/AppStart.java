package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cz.telrivex.postaonline2.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the system does: the application from the manifest (Robolectric makes
 * it), then the activity that answers the launcher intent; then lets the main looper and the
 * background work run until the start-up loading has settled. Before that it starts the stand-in
 * server and picks the app's own mock-server target (debug_api_target 3, as the debug screen's API
 * picker sets it), which the JVM's proxy setting sends to the stand-in.
 */
public final class AppStart {

    private AppStart() {
    }

    public static ActivityController<? extends Activity> launch() throws Exception {
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The app runs in its default process, named after its package as on a device; WorkManager
        // runs enqueued work at once only there (Robolectric leaves the process name empty).
        org.robolectric.shadows.ShadowApplication.setProcessName(context.getApplicationInfo().processName);
        context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE).edit()
                .putInt("debug_api_target", 3).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        ResolveInfo info = found.get(0);
        launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        settle();
        return controller;
    }

    /**
     * Runs the main looper while background work finishes, for about ten seconds, and starts the
     * services that the app asks for, as the system would (Robolectric only records the requests).
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int startId;

    static void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
        }
    }
}
