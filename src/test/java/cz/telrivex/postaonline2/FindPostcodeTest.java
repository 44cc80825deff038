/*
 * Checks the postcode search opened from the navigation drawer. A town plus a street from the
 * advanced fields returns matching rows from the server, and a search with no town is stopped by
 * the form's validation.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Drawer "Find postcode": a town and a street searched on the stand-in's address register. */
@RunWith(RobolectricTestRunner.class)
public class FindPostcodeTest {

    private static Activity openFindPostcode() throws Exception {
        Activity activity = AppStart.launch().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_item_find_postcode, 0);
        AppStart.settle();
        return activity;
    }

    @Test
    public void townAndStreetGiveTheirPostcode() throws Exception {
        Activity activity = openFindPostcode();
        ((TextView) activity.findViewById(R.id.text_edit_search)).setText("Brno");
        // The street field is set after the advanced button, which reveals it.
        activity.findViewById(R.id.button_advanced).performClick();
        ((TextView) activity.findViewById(R.id.text_edit_street)).setText("Husova");
        activity.findViewById(R.id.button_search).performClick();
        AppStart.settle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Brno and Husova give two rows; only the first row's content is checked.
        assertEquals(2, list.getAdapter().getItemCount());
        // A measure spec of 0 is UNSPECIFIED with size 0; the layout that follows is what creates
        // the child rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView postcode = list.getChildAt(0).findViewById(R.id.text_view_postcode);
        // The row formats the postcode through the app's format string, so the expected text is
        // built with the same string.
        assertEquals(String.format(activity.getString(R.string.find_postcode_postcode_format), "60200"),
                postcode.getText().toString());
        TextView street = list.getChildAt(0).findViewById(R.id.text_view_street);
        assertEquals("Husova 5", street.getText().toString());
    }

    @Test
    public void emptyTownIsRefusedWithTheFormMessage() throws Exception {
        Activity activity = openFindPostcode();
        // No settle follows, so the empty-field error has to be set while the click is handled.
        activity.findViewById(R.id.button_search).performClick();

        TextInputLayout search = activity.findViewById(R.id.text_layout_search);
        assertEquals(activity.getString(R.string.validation_error_empty_field), String.valueOf(search.getError()));
    }
}
