/*
 * Drives the delivery-information screen under Robolectric. The drawer opens the screen. Each
 * address field is filled by starting the address-select activity, tapping a row in its list and
 * handing that activity's result back to the main one. The search button then shows the delivery
 * office. Every hop ends with AppStart.settle() so that queued work finishes before the next view
 * is read.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.activity.AddressSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drawer "Delivery information": an address picked level by level (county from the app's
 * districts.json, the rest from the stand-in's register), then the offices that serve it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryInfoTest {

    /** Taps the field, picks the entry with that title in the address list and returns it. */
    private static void pick(Activity main, int field, String title) throws Exception {
        main.findViewById(field).performClick();
        // The click only records the started intent on the shadow, so the select activity is built
        // from that same intent to see the request's extras.
        Intent request = shadowOf(main).getNextStartedActivity();
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        AppStart.settle();
        RecyclerView list = select.findViewById(R.id.recycler_address_list);
        // RecyclerView creates no child rows until it is measured and laid out, so the list gets a
        // fixed 1080 by 2000 pixel area here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Every row whose title equals the text is tapped, because the loop does not stop at
            // the first match.
            if (((TextView) item.findViewById(R.id.text_view_title)).getText().toString().equals(title)) {
                long now = SystemClock.uptimeMillis();
                float x = item.getLeft() + 10, y = item.getTop() + 10;
                // A down, then an up 50 ms later, at a point 10 pixels inside the row, sent
                // through the list so its own touch handling sees a tap.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Hands back the result code and intent the select activity set, as the system would when
        // it finishes.
        shadowOf(main).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppStart.settle();
    }

    @Test
    public void pickedAddressShowsItsDeliveryOffice() throws Exception {
        Activity activity = AppStart.launch().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.menu_item_delivery_info, 0);
        AppStart.settle();

        // Hodonín has one municipality with one part and no streets: those fill in by themselves.
        pick(activity, R.id.text_edit_county, "Hodonín");
        // The municipality field is filled without a pick of its own.
        assertEquals("Mutěnice", ((TextView) activity.findViewById(R.id.text_edit_municipality)).getText().toString());
        pick(activity, R.id.text_edit_house_number, "125");
        activity.findViewById(R.id.button_search).performClick();
        AppStart.settle();

        // The post code is shown here without a space, while the name line formats it as "696 11".
        assertEquals("69611", ((TextView) activity.findViewById(R.id.text_view_delivery_post_entry_post_code)).getText().toString());
        assertEquals("Mutěnice, Hlavní 1, 696 11 Mutěnice",
                ((TextView) activity.findViewById(R.id.text_view_delivery_post_entry_post_name)).getText().toString());
    }
}
