/*
 * Checks the plain start path: the launcher intent from the manifest opens MainPageActivity with
 * MainPageFragment in the content container, a visible bottom bar and a drawer menu that has the
 * settings item.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.fragment.mainpage.MainPageFragment;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts from its manifest, and the main page shows with its bottom bar and drawer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainPageWithBottomBarAndDrawer() throws Exception {
        // launch has already settled, so the start-up loading is over before the assertions run.
        Activity activity = AppStart.launch().get();

        assertTrue(activity instanceof MainPageActivity);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof MainPageFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // findItem returns null when the menu lacks the item, and assertNotNull reports that as a
        // failure.
        assertNotNull(drawer.getMenu().findItem(R.id.menu_item_settings));
    }
}
