package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Post offices from the bottom bar: the list, the filter, the detail and favourites. A tablet
 * layout: phones load the list once the Google map is ready, which it never is here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PostOfficeTest {

    /** The offices of the app's bundled list (res/raw/post_office_json, as stubs/data/post_offices.json). */
    private static final int BUNDLED_OFFICES = 7;

    static Activity openPostOffices() throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.button_office).performClick();
        AppStart.settle();
        return activity;
    }

    static RecyclerView list(Activity activity, int id) {
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).requireView().findViewById(id);
    }

    /** Searches the list for the name, as typed in the toolbar's search, and taps its row. */
    static void tapRow(Activity activity, String name) throws Exception {
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.action_search)).setQuery(name, false);
        AppStart.settle();
        RecyclerView list = list(activity, R.id.recycler_view_post_office);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.text_view_title)).getText())) {
                row.findViewById(R.id.view_content).performClick();
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    static View detail(Activity activity) {
        Object fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_detail_container);
        assertTrue(fragment instanceof PostOfficeDetailFragment);
        return ((PostOfficeDetailFragment) fragment).requireView();
    }

    @Test
    public void listShowsTheOfficesOfTheData() throws Exception {
        Activity activity = openPostOffices();

        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PostOfficeListFragment);
        RecyclerView list = list(activity, R.id.recycler_view_post_office);
        // Every office of the database, which holds the bundled ones and what the server added.
        long offices = ((MainPageActivity) activity).getHelper().getPostOfficeDao().countOf();
        assertTrue(offices >= BUNDLED_OFFICES);
        assertEquals(offices, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void filterNarrowsTheList() throws Exception {
        Activity activity = openPostOffices();
        activity.findViewById(R.id.button_filter).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostOfficeFilterActivity.class.getName(), request.getComponent().getClassName());

        ActivityController<PostOfficeFilterActivity> filter = Robolectric.buildActivity(PostOfficeFilterActivity.class, request).setup();
        AppStart.settle();
        View filterView = filter.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        FragmentPostOfficeFilterBinding binding = DataBindingUtil.getBinding(filterView);
        // A tap on the Czech POINT row.
        ((android.view.ViewGroup) binding.servicesCzechPointSwitchView).getChildAt(0).performClick();
        filter.get().findViewById(R.id.button_show).performClick();
        assertTrue(((PostOfficeFilter) shadowOf(filter.get()).getResultIntent().getSerializableExtra(PostOfficeFilterFragment.EXTRA_FILTER)).isCzechPoint());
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
        int[] ids = {0, R.id.text_view_hours_sunday, R.id.text_view_hours_monday, R.id.text_view_hours_tuesday,
                R.id.text_view_hours_wednesday, R.id.text_view_hours_thursday, R.id.text_view_hours_friday, R.id.text_view_hours_saturday};
        String expected = today == Calendar.SUNDAY ? "9:00 - 18:00" : today == Calendar.SATURDAY ? "8:00 - 20:00" : "7:00 - 22:00";
        assertEquals(expected, ((TextView) detail.findViewById(ids[today])).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.text_view_open)).getText().length() > 0);
        // Its peak hours come from the server; its phone button opens the dialer with its number.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_peak_hours).getVisibility());
        detail.findViewById(R.id.button_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:221131111", dial.getDataString());
    }

    @Test
    public void favouriteStaysAfterRestart() throws Exception {
        Activity activity = openPostOffices();
        tapRow(activity, "Brno 2");
        detail(activity).findViewById(R.id.button_favourite).performClick();
        AppStart.settle();
        assertEquals(activity.getString(R.string.post_office_favourite_toast_add), ShadowToast.getTextOfLatestToast());

        // A new launch of the app on the same database.
        activity.finish();
        activity = openPostOffices();
        tapRow(activity, "Brno 2");
        ImageButton favourite = detail(activity).findViewById(R.id.button_favourite);
        assertEquals(R.drawable.icon_favourites_minus_blue, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }
}
