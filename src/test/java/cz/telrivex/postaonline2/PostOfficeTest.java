/*
 * Robolectric tests that drive the post-office screens at a phone-sized configuration: each test
 * launches the app through AppStart, opens the office list from the bottom bar, and then works its
 * list, map, filter, detail or favourite controls. The static helpers are shared with
 * QueueAndBookingTest, which reuses openPostOffices, tapRow and detail, while this class borrows
 * that one's find. Every action is followed by AppStart.settle() before the next lookup, because
 * the views, fragments and markers being checked appear only after the step that makes them.
 * Names, counts, hours and the phone number are the ones the assertions expect from the loaded
 * office data.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.PostOfficeFilterActivity;
import cz.telrivex.postaonline2.databinding.FragmentPostOfficeFilterBinding;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeDetailFragment;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeFilterFragment;
import cz.telrivex.postaonline2.model.PostOfficeFilter;
import cz.telrivex.postaonline2.fragment.postoffice.PostOfficeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cz.telrivex.postaonline2.AppStart.current;

/**
 * Post offices from the bottom bar, on a phone: the list and its map, the filter, the detail and
 * favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PostOfficeTest {

    /** The offices of the app's bundled list (res/raw/post_office_json, as stubs/data/post_offices.json). */
    private static final int BUNDLED_OFFICES = 7;

    /**
     * Launches the app and taps the bottom bar's office button, then returns the launched
     * activity, whose container holds the office list afterwards; callers look everything up
     * through this activity.
     */
    static Activity openPostOffices() throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.button_office).performClick();
        AppStart.settle();
        return activity;
    }

    /**
     * Looks the id up inside the view of whatever fragment fills fragment_container now, so it
     * finds the list only while the list screen is shown; requireView throws if that fragment has
     * no view, and a null comes back if the view has no such id.
     */
    static RecyclerView list(Activity activity, int id) {
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).requireView().findViewById(id);
    }

    /** Searches the list for the name, as typed in the toolbar's search, and taps its row. */
    static void tapRow(Activity activity, String name) throws Exception {
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.action_search)).setQuery(name, false);
        AppStart.settle();
        // Only rows the RecyclerView has laid out as children are searched, so the search query
        // must narrow the list enough for the wanted row to be among them.
        RecyclerView list = list(activity, R.id.recycler_view_post_office);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Titles are compared exactly, so a row the search kept but whose title differs from
            // the name is skipped.
            if (name.contentEquals(((TextView) row.findViewById(R.id.text_view_title)).getText())) {
                // The click goes to the row's view_content child rather than the row itself, and
                // the loop stops at the first match, so with duplicate titles the topmost row
                // opens.
                row.findViewById(R.id.view_content).performClick();
                AppStart.settle();
                return;
            }
        }
        // Reached only when no laid-out row has the exact title; it fails the calling test with
        // the name.
        throw new AssertionError(name + " is not in the list");
    }

    static View detail(Activity activity) {
        // Finds the detail fragment among the activity's fragments through
        // QueueAndBookingTest.find, which fails the test if none is attached.
        return QueueAndBookingTest.find(activity, PostOfficeDetailFragment.class).requireView();
    }

    /** The map of the screen, as its map fragment hands it over. */
    static GoogleMap map(FragmentManager fragments) throws Exception {
        // A one-element array lets the callback lambda hand the map out, since a lambda cannot
        // assign a local variable; settling after getMapAsync gives the callback its chance to
        // run, and null is returned if it did not.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragments.findFragmentById(R.id.google_map)).getMapAsync(ready -> map[0] = ready);
        AppStart.settle();
        return map[0];
    }

    @Test
    public void listShowsTheOfficesOfTheData() throws Exception {
        Activity activity = openPostOffices();

        assertTrue(current(activity) instanceof PostOfficeListFragment);
        RecyclerView list = list(activity, R.id.recycler_view_post_office);
        // Every office of the database, which holds the bundled ones and what the server added.
        long offices = ((MainPageActivity) activity).getHelper().getPostOfficeDao().countOf();
        // Only a lower bound is possible on the stored count, while the adapter must show exactly
        // that count, so no office is dropped or duplicated before a filter is set.
        assertTrue(offices >= BUNDLED_OFFICES);
        assertEquals(offices, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        // A marker an office, or a cluster's marker without a title for four or more near each
        // other (Prague's, at the country's zoom).
        List<String> titles = map(current(activity).getChildFragmentManager()).getMarkers().stream()
                .map(Marker::getTitle).collect(Collectors.toList());
        // The titles are the failure message, so a missing marker shows which ones were drawn;
        // containing null proves at least one cluster marker is there.
        assertTrue(titles.toString(), titles.contains("Brno 2") && titles.contains("Ostrava 1") && titles.contains(null));
    }

    @Test
    public void markersInfoWindowOpensItsOffice() throws Exception {
        Activity activity = openPostOffices();
        // The map fragment is a child of the shown fragment, so it is found in that fragment's
        // child manager, not the activity's.
        FragmentManager fragments = current(activity).getChildFragmentManager();
        GoogleMap map = map(fragments);
        // Tapping the marker shows its info window; get() fails the test if no marker has the
        // title, for instance when Brno 2 is folded into a cluster.
        map.tap(map.getMarkers().stream().filter(marker -> "Brno 2".equals(marker.getTitle())).findFirst().get());
        ((ViewGroup) fragments.findFragmentById(R.id.google_map).requireView()).getChildAt(0).performClick();
        AppStart.settle();

        assertEquals("Brno 2", ((TextView) detail(activity).findViewById(R.id.text_view_name)).getText().toString());
    }

    @Test
    public void filterNarrowsTheList() throws Exception {
        Activity activity = openPostOffices();
        activity.findViewById(R.id.button_filter).performClick();
        // The filter is a separate activity; Robolectric records its start instead of running it,
        // so the recorded intent is checked and then used to build that activity by hand.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostOfficeFilterActivity.class.getName(), request.getComponent().getClassName());

        // setup() takes the filter activity through create, start and resume with the same intent,
        // so it gets whatever extras the list sent.
        ActivityController<PostOfficeFilterActivity> filter = Robolectric.buildActivity(PostOfficeFilterActivity.class, request).setup();
        AppStart.settle();
        View filterView = filter.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        // getBinding works because the filter fragment's root view is a data-binding root, giving
        // typed access to the service switch rows.
        FragmentPostOfficeFilterBinding binding = DataBindingUtil.getBinding(filterView);
        // A tap on the Czech POINT row.
        ((android.view.ViewGroup) binding.servicesCzechPointSwitchView).getChildAt(0).performClick();
        // Show ends the filter with a result whose intent must carry a serialized PostOfficeFilter
        // with Czech POINT set.
        filter.get().findViewById(R.id.button_show).performClick();
        assertTrue(((PostOfficeFilter) shadowOf(filter.get()).getResultIntent().getSerializableExtra(PostOfficeFilterFragment.EXTRA_FILTER)).isCzechPoint());
        // receiveResult hands the filter's code and intent back to the list activity for the
        // original request, completing the round trip the system would make.
        shadowOf(activity).receiveResult(request, shadowOf(filter.get()).getResultCode(), shadowOf(filter.get()).getResultIntent());
        AppStart.settle();

        // Five offices of the data have Czech POINT.
        assertEquals(5, list(activity, R.id.recycler_view_post_office).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTodaysHours() throws Exception {
        Activity activity = openPostOffices();
        tapRow(activity, "Praha 1");

        View detail = detail(activity);
        assertEquals("Praha 1", ((TextView) detail.findViewById(R.id.text_view_name)).getText().toString());
        // Praha 1: weekdays 7:00 - 22:00, Saturday 8:00 - 20:00, Sunday 9:00 - 18:00 (Prague time).
        int today = Calendar.getInstance(TimeZone.getTimeZone("Europe/Prague")).get(Calendar.DAY_OF_WEEK);
        // Indexed by Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7, so index 0
        // is only a filler; on a Wednesday today is 4 and the Wednesday row is read.
        int[] ids = {0, R.id.text_view_hours_sunday, R.id.text_view_hours_monday, R.id.text_view_hours_tuesday,
                R.id.text_view_hours_wednesday, R.id.text_view_hours_thursday, R.id.text_view_hours_friday, R.id.text_view_hours_saturday};
        // Sunday and Saturday have their own hours and every other day expects the weekday ones,
        // so a Tuesday expects 7:00 - 22:00.
        String expected = today == Calendar.SUNDAY ? "9:00 - 18:00" : today == Calendar.SATURDAY ? "8:00 - 20:00" : "7:00 - 22:00";
        assertEquals(expected, ((TextView) detail.findViewById(ids[today])).getText().toString());
        // Only a non-empty open-state text is checked, since its wording depends on the current
        // time.
        assertTrue(((TextView) detail.findViewById(R.id.text_view_open)).getText().length() > 0);
        // Its peak hours come from the server; its phone button opens the dialer with its number.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_peak_hours).getVisibility());
        detail.findViewById(R.id.button_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is compared as the whole URI string, tel: scheme included.
        assertEquals("tel:221131111", dial.getDataString());
    }

    /** On a tablet, whose detail has the favourite button (a phone's has a menu item). */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
    public void favouriteStaysAfterRestart() throws Exception {
        Activity activity = openPostOffices();
        tapRow(activity, "Brno 2");
        // The tap toggles Brno 2 into favourites; the add toast proves the adding branch ran, not
        // the removing one.
        detail(activity).findViewById(R.id.button_favourite).performClick();
        AppStart.settle();
        assertEquals(activity.getString(R.string.post_office_favourite_toast_add), ShadowToast.getTextOfLatestToast());

        // A new launch of the app on the same database.
        activity.finish();
        // Finishing and launching again builds a new activity, so the favourite must come back
        // from storage rather than from the old screen's state.
        activity = openPostOffices();
        tapRow(activity, "Brno 2");
        ImageButton favourite = detail(activity).findViewById(R.id.button_favourite);
        // A favoured office shows the minus icon, so the drawable's source resource, as
        // Robolectric records it, tells the stored state.
        assertEquals(R.drawable.icon_favourites_minus_blue, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }
}
