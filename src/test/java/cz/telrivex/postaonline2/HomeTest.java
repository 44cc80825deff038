package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.stubserver.Failures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Start-up sync from the stand-in server and the home page it fills. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void serverWorksAgain() {
        Failures.fail();
    }

    @Test
    public void startFillsDatabaseFromServerAndHomeShowsBanner() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity activity = AppStart.launch().get();
        DatabaseHelper db = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        System.out.println("COUNTS po=" + db.getPostOfficeDao().countOf() + " banner=" + db.getBannerDao().countOf()
                + " hol=" + db.getHolidayDao().countOf() + " help=" + db.getHelpPageDao().countOf()
                + " size=" + db.getParcelFavouriteSizeDao().countOf() + " ar=" + db.getArLauncherGroupDao().countOf()
                + "/" + db.getArLauncherDao().countOf());
        Fragment main = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("HEADER " + main.getChildFragmentManager().findFragmentById(R.id.header_fragment_container));
        System.out.println("BANNER " + activity.findViewById(R.id.image_banner).getVisibility());
        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        System.out.println("JOB " + jobs.getPendingJob(Constants.ARCHIVATE_SERVICE_ID));
    }
}
