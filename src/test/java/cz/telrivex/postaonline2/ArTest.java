/*
 * Walks the AR path end to end against StubServer's launcher data. It goes from the drawer's AR
 * entry through the confirmation dialog to the list of two launchers. The tap on the first
 * launcher starts ArActivity with that group's backend id. ArActivity is then shown starting on a
 * device without AR support.
 */
package cz.telrivex.postaonline2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.activity.ArActivity;
import cz.telrivex.postaonline2.ar.ScanningTriggersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the AR overview lists the launchers from the server; opening one reaches the AR screen. */
@RunWith(RobolectricTestRunner.class)
public class ArTest {

    @Test
    public void overviewListsLaunchersFromServerAndOpensTheArScreen() throws Exception {
        // The start's WorkManager job loads the launchers.
        Activity activity = AppStart.launch().get();
        // Uses SettingsTest.drawer with the AR menu item id; the dialog that follows is then
        // confirmed with its positive button.
        SettingsTest.drawer(activity, R.id.menu_item_ar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the screen change, and any loading it starts, finish before the list is read.
        AppStart.settle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView makes no rows until it is measured and laid out; 1080 × 1920 px leaves room
        // for both rows, so the view holder at position 0 is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Postage stamps", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());

        // The tap goes to the row's lay_click view. Robolectric only records the intent that would
        // start ArActivity, and the test reads it back here.
        row.findViewById(R.id.lay_click).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("grp-stamps", started.getStringExtra(ArActivity.EXTRA_GROUP_BACKEND_ID));

        // Granted for the whole application before ArActivity is built, so the screen starts with
        // camera access already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built from the recorded intent so the group extra reaches it; setup() runs the activity
        // up to resumed.
        FragmentActivity ar = Robolectric.buildActivity(ArActivity.class, started).setup().get();
        AppStart.settle();
        assertTrue(ar.getSupportFragmentManager().findFragmentByTag(ArActivity.TAG) instanceof ScanningTriggersFragment);
        // This phone has no AR support: the session can't be made, the screen says so and closes.
        assertEquals(ar.getString(R.string.ar_scanning_unavailable), ShadowToast.getTextOfLatestToast());
        // isFinishing is true once finish() was called, even though Robolectric has not destroyed
        // the activity.
        assertTrue(ar.isFinishing());
    }
}
