/*
 * Runs the calculator in a tablet-sized landscape setup, so the result list sits in
 * fragment_detail_container beside the form in fragment_container. The helpers open a screen
 * through switchToFragment and lay out lists so their rows exist. They also drive the pickers that
 * the form fields start, by building each picker activity and handing its result back. The tests
 * check the prices, the favourite saved in the ORMLite database, the error for a missing weight,
 * the state kept across recreation and the maintenance screen.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.RulerActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.CalculatorFavouriteSizeEntity;
import cz.telrivex.postaonline2.fragment.calculator.CalculatorMaintenanceFragment;
import cz.telrivex.postaonline2.utils.StringFormatting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The postage calculator, priced by the stand-in's table (stubs/data/calculator.json). Screen 110
 * shows the maintenance screen (the calculator is under maintenance); the calculator itself is
 * reached, as the code leaves it reachable, through its result screen 111, which on a tablet
 * shows the calculator beside the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class CalculatorTest {

    /**
     * Launches through AppStart and swaps the content to the given screen with the queue reset. It
     * then settles, so the screen's loading is done before the test touches it.
     */
    private static MainPageActivity open(int screen) throws Exception {
        MainPageActivity activity = (MainPageActivity) AppStart.launch().get();
        activity.switchToFragment(screen, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
        AppStart.settle();
        return activity;
    }

    private static View view(Activity activity, int container) {
        // requireView throws IllegalStateException when the fragment has no view; a container with
        // no fragment gives NullPointerException.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container).requireView();
    }

    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // 1000 × 2000 px lets the rows be created, and getChildAt then indexes only the rows that
        // fit in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Taps the form's field, taps the row named so in the picker it opens and returns its result. */
    private static void pick(Activity main, int field, String name) throws Exception {
        // The tap only records the picker's intent; the picker activity is then built from it by
        // hand.
        view(main, R.id.fragment_container).findViewById(field).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        RecyclerView list = laidOut(picker.getWindow().getDecorView(), R.id.recycler_view);
        // Every laid-out row whose text_view_name equals name is tapped. A row beyond the 2000 px
        // area is never seen, and the assert below then fails with the message "<name> picked".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.text_view_name)).getText())) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(name + " picked", picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the main activity's
        // onActivityResult, just as returning from the picker would; settle then runs the work the
        // result starts.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppStart.settle();
    }

    private static List<CalculatorFavouriteSizeEntity> favourites(Activity activity) throws Exception {
        // Reads the favourites table directly through the app's ORMLite helper, with no screen
        // involved.
        return OpenHelperManager.getHelper(activity, DatabaseHelper.class).getCalculateFavouriteSizeDao().queryForAll();
    }

    @Test
    public void domesticParcelIsPricedForTwoDeliveriesAndKeptAsFavourite() throws Exception {
        MainPageActivity activity = open(BaseBottomBarActivity.FRAGMENT_CALCULATOR_RESULT);
        // Opens the ruler from the options menu and builds RulerActivity from that intent, which
        // only checks that it starts; the form is filled on the main activity afterwards.
        shadowOf(activity).clickMenuItem(R.id.menu_item_ruler);
        Intent ruler = shadowOf(activity).getNextStartedActivity();
        assertEquals(RulerActivity.class.getName(), ruler.getComponent().getClassName());
        Robolectric.buildActivity(RulerActivity.class, ruler).setup();

        pick(activity, R.id.layout_weight, "up to 5 kg");
        pick(activity, R.id.layout_biggest_dimension, "M – longest side up to 50 cm");
        View form = view(activity, R.id.fragment_container);
        ((TextView) form.findViewById(R.id.text_edit_value)).setText("5000");
        form.findViewById(R.id.button_calculate).performClick();
        AppStart.settle();

        // 5 kg, class M (+20), the declared value (20 a started 10 000 CZK) and the proof of
        // delivery that a declared value brings (25): to the door 149 + 65, to the office 109 + 65.
        RecyclerView prices = laidOut(view(activity, R.id.fragment_detail_container), R.id.recycler_view);
        // Door row first, office row second; the extras are 20 + 20 + 25 = 65, which gives 214 and
        // 174.
        assertEquals(2, prices.getAdapter().getItemCount());
        String[][] expected = {{"Parcel to the door", "214"}, {"Parcel to the post office", "174"}};
        for (int i = 0; i < expected.length; i++) {
            View row = prices.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.text_view_title)).getText().toString());
            // Expected prices go through the same formatCurrency the screen uses, so the
            // comparison holds for whatever format it produces.
            assertEquals(StringFormatting.formatCurrency(activity, new BigDecimal(expected[i][1])),
                    ((TextView) row.findViewById(R.id.text_view_package_price)).getText().toString());
        }
        // Ticking a service prices that delivery again: fragile (+40) on the parcel to the door.
        View door = prices.getChildAt(0);
        // button_services opens the row's own service list, which laidOut then finds inside that
        // row.
        door.findViewById(R.id.button_services).performClick();
        RecyclerView services = laidOut(door, R.id.recycler_view);
        for (int i = 0; i < services.getChildCount(); i++) {
            if ("Fragile".contentEquals(((TextView) services.getChildAt(i).findViewById(R.id.text_view_title)).getText())) {
                // The tap goes to view_content; every row titled Fragile gets the tap.
                services.getChildAt(i).findViewById(R.id.view_content).performClick();
            }
        }
        AppStart.settle();
        // The list is read again after settle, since the repriced row may be a new view; 214 + 40
        // = 254.
        door = laidOut(view(activity, R.id.fragment_detail_container), R.id.recycler_view).getChildAt(0);
        assertEquals(StringFormatting.formatCurrency(activity, new BigDecimal(254)),
                ((TextView) door.findViewById(R.id.text_view_package_price)).getText().toString());

        // Calculating saved exactly one favourite; the test relies on starting with an empty
        // database.
        List<CalculatorFavouriteSizeEntity> saved = favourites(activity);
        assertEquals(1, saved.size());
        // A delta of 0 makes this an exact comparison of the stored weight with 5.0.
        assertEquals(5.0, saved.get(0).getWeight(), 0);
        assertEquals("M", saved.get(0).getDimensionClass());
        // The confirmation comes from the proof of delivery that the declared value brought.
        assertTrue(saved.get(0).isConfirmation());
    }

    @Test
    public void parcelAbroadWithoutWeightIsHeldBackWithTheMessage() throws Exception {
        MainPageActivity activity = open(BaseBottomBarActivity.FRAGMENT_CALCULATOR_RESULT);
        // Only the country and the three dimensions are set, so the weight stays unpicked.
        pick(activity, R.id.view_country, "Germany");
        View form = view(activity, R.id.fragment_container);
        ((TextView) form.findViewById(R.id.text_edit_length)).setText("40");
        ((TextView) form.findViewById(R.id.text_edit_width)).setText("30");
        ((TextView) form.findViewById(R.id.text_edit_height)).setText("20");
        form.findViewById(R.id.button_calculate).performClick();
        AppStart.settle();

        // The form shows the weight message instead of sending the calculation.
        assertEquals("Select the weight of the parcel.",
                ((TextView) form.findViewById(R.id.text_view_errors)).getText().toString());
        // An empty result list and no saved favourite show that nothing was priced or kept.
        assertEquals(0, laidOut(view(activity, R.id.fragment_detail_container), R.id.recycler_view).getAdapter().getItemCount());
        assertTrue(favourites(activity).isEmpty());
    }

    @Test
    public void parcelAbroadStartsWithTheServersDefaultWeightOnceReloaded() throws Exception {
        // Keeps the controller, unlike open, so that the activity can be recreated later.
        ActivityController<? extends Activity> controller = AppStart.launch();
        ((MainPageActivity) controller.get()).switchToFragment(BaseBottomBarActivity.FRAGMENT_CALCULATOR_RESULT, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
        AppStart.settle();
        pick(controller.get(), R.id.view_country, "Germany");
        // recreate() destroys and rebuilds the activity with its saved state, as a configuration
        // change would; settle lets the reload answer.
        controller.recreate();
        AppStart.settle();

        View form = view(controller.get(), R.id.fragment_container);
        assertEquals("Germany", ((TextView) form.findViewById(R.id.text_view_country)).getText().toString());
        // No weight was picked, yet the field shows "up to 2 kg", the server's default for
        // Germany, once the activity has reloaded.
        assertEquals("up to 2 kg", ((TextView) form.findViewById(R.id.text_view_weight)).getText().toString());
    }

    @Test
    public void calculatorScreenShowsTheMaintenanceScreen() throws Exception {
        // The plain calculator screen id leads to the maintenance fragment instead of the form.
        MainPageActivity activity = open(BaseBottomBarActivity.FRAGMENT_CALCULATOR);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CalculatorMaintenanceFragment);
        shown.requireView().findViewById(R.id.button_web_calculator).performClick();
        // Only the action is checked; the intent is recorded rather than started, and its address
        // is not examined.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
