/*
 * Drives a Robolectric test through a full app start and then waits until the app stops working.
 * launch starts StubServer, sets the API target, builds the launcher activity and calls settle.
 * settle repeatedly hands started services and due WorkManager jobs to real service instances and
 * drains the main looper, then checks the other threads for app work. Tests call settle again
 * after each action that starts loading.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.background.systemjob.SystemJobService;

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
        // Started before the activity exists, so the first start-up requests find it running.
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Written before the activity is built, so the start-up loading already reads target 3;
        // commit writes synchronously.
        context.getSharedPreferences("cz.telrivex.postaonline2.android", Context.MODE_PRIVATE).edit()
                .putInt("debug_api_target", 3).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Needs a launcher activity in the manifest. get(0) throws IndexOutOfBoundsException when
        // none matches, and it takes the first entry when several do.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        ResolveInfo info = found.get(0);
        // Makes the intent name the activity explicitly, with the same action and category the
        // launcher sends.
        launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are attached before settle runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        settle();
        return controller;
    }

    /** The fragment that the main activity shows in its content container. */
    static Fragment current(Activity activity) {
        // Returns null when that container holds no fragment; the cast throws ClassCastException
        // for an activity that is not a FragmentActivity.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Runs the main looper and starts the services that the app asks for, as the system would
     * (Robolectric only records the requests), until the app has been quiet for a few checks in a
     * row: nothing left for the main looper, no service waiting and no background thread inside
     * the app's code (a request in flight or a pause keeps its thread there). Gives up waiting
     * after 30 s and says which thread was still busy.
     */
    public static void settle() throws Exception {
        // A wall-clock deadline. Each round sleeps 100 ms, so three quiet rounds take at least
        // about 300 ms, and the loop runs for at most roughly 300 rounds.
        long end = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        Thread busy = null;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // The non-short-circuit | runs both the started services and the due jobs in every
            // round, even when the first already found work. isIdle is read before idle() drains
            // the looper.
            boolean ran = runStartedServices() | runScheduledJobs() | !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy = busyThread();
            // Any work or busy thread resets the count. For example, quiet goes 0, 1, 2, a job
            // starts, and the count falls back to 0.
            quiet = ran || busy != null ? 0 : quiet + 1;
            Thread.sleep(100);
        }
        // On timeout this prints the stack of the last busy thread and returns normally, so the
        // test goes on and fails only on its own assertions.
        if (quiet < 3 && busy != null) {
            System.err.println("settle: still busy after 30 s: " + busy.getName() + " " + java.util.Arrays.toString(busy.getStackTrace()));
        }
        // A last drain for messages that background threads posted during the final 100 ms sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Thread busyThread() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // The thread running settle is skipped, since the test classes share the app's package
            // and it would always look busy.
            if (entry.getKey() == Thread.currentThread()) continue;
            // A thread of the app's own that waits in a loop (a service polling) is not work in
            // progress; a task that an executor runs is, until it ends.
            if (entry.getKey().getState() != Thread.State.RUNNABLE && !runsTask(entry.getValue())) continue;
            // A frame in the app's package, in AsyncTask or in WorkManager marks the thread as
            // busy, and the first match is returned. The map's order is unspecified, so when
            // several threads are busy, which one is reported varies.
            for (StackTraceElement frame : entry.getValue()) {
                String name = frame.getClassName();
                // StubServer's package is left out, so its threads answering requests do not count
                // as app work.
                if ((name.startsWith("cz.telrivex.postaonline2.") && !name.startsWith("cz.telrivex.postaonline2.stubserver."))
                        || name.startsWith("android.os.AsyncTask") || name.startsWith("androidx.work.")) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private static boolean runsTask(StackTraceElement[] frames) {
        for (StackTraceElement frame : frames) {
            // Any ThreadPoolExecutor frame counts, even a pool thread parked while it waits for a
            // task; busyThread still needs one of its named frames before it reports such a
            // thread.
            if (frame.getClassName().startsWith("java.util.concurrent.ThreadPoolExecutor")) return true;
        }
        return false;
    }

    /**
     * Static and only ever incremented, so each startCommand gets a new start id.
     */
    private static int startId;

    /**
     * Runs the jobs that WorkManager's SystemJobScheduler has handed to the JobScheduler and that
     * are due now (no delay), as the system does: SystemJobService's onStartJob with the job's
     * parameters (Robolectric only keeps the jobs). A started job leaves the list of pending ones.
     */
    static boolean runScheduledJobs() {
        boolean ran = false;
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Only jobs for WorkManager's SystemJobService with no minimum latency run. Delayed
            // jobs and jobs for other services stay pending and never run here.
            if (!job.getService().getClassName().equals(SystemJobService.class.getName()) || job.getMinLatencyMillis() > 0) continue;
            ran = true;
            // Only the job id and the job's two extras are filled in; the other parameters are
            // null, 0 or false.
            JobParameters parameters = new JobParameters(null, null, job.getId(), job.getExtras(),
                    job.getTransientExtras(), null, 0, false, false, false, null, null, null);
            // Cancelled before onStartJob, so a later round does not start the same job a second
            // time.
            scheduler.cancel(job.getId());
            // A fresh SystemJobService is created for each job and started directly; the return
            // value of onStartJob is ignored.
            Robolectric.buildService(SystemJobService.class).create().get().onStartJob(parameters);
        }
        return ran;
    }

    static boolean runStartedServices() throws ClassNotFoundException {
        boolean ran = false;
        Intent intent;
        // Drains the queue; a service that another service starts during its startCommand joins
        // the queue and runs in the same loop.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ran = true;
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Creates the service anew each time, even if one of that class ran before, with flags
            // 0 and the next start id.
            Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
        }
        return ran;
    }
}
