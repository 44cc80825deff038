/*
 * Robolectric tests for queue tickets and service booking at a phone-sized configuration, using
 * the same launch-then-settle pattern as PostOfficeTest and its tapRow, openPostOffices and detail
 * helpers. Queue tests open the queue list from the drawer, pick an office, enter a ticket through
 * the add-ticket dialog, and check the detail's current ticket and the service's static ticket.
 * Booking tests reach CzechPointFragment from the bottom bar or an office's detail, pick entries
 * from the latest AlertDialog lists and a half of the first hour row, then submit and check the
 * dialog that answers. find is also what PostOfficeTest uses to locate fragments by type.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import cz.telrivex.postaonline2.fragment.czechpoint.CzechPointFragment;
import cz.telrivex.postaonline2.fragment.tickets.TicketsDetailFragment;
import cz.telrivex.postaonline2.service.TicketForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Queue tickets (drawer "Queue tickets") and booking a post office service (bottom bar "Post
 * office services", or an office's detail), on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class QueueAndBookingTest {

    /**
     * Searches only the activity's top-level fragments, not child fragments, and returns the first
     * of the type in the manager's order; no match fails the test with the type's simple name.
     */
    static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** The ticket detail of an office picked from the queue list. */
    static TicketsDetailFragment openQueue(String office) throws Exception {
        Activity activity = AppStart.launch().get();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Runs the drawer's queue item as a selection without the drawer being opened.
        drawer.getMenu().performIdentifierAction(R.id.menu_item_queue, 0);
        AppStart.settle();
        // The queue list uses the same search, list and row ids that PostOfficeTest.tapRow
        // expects, so that helper picks the office here too.
        PostOfficeTest.tapRow(activity, office);
        return find(activity, TicketsDetailFragment.class);
    }

    static void enterTicket(TicketsDetailFragment detail, String ticket) throws Exception {
        detail.requireView().findViewById(R.id.button_add).performClick();
        AppStart.settle();
        // The dialog is looked up by the addticket tag in the detail's child manager, so the add
        // button must have shown it as a child of that fragment.
        DialogFragment dialog = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("addticket");
        ((TextView) dialog.requireView().findViewById(R.id.text_edit_line1)).setText(ticket);
        // Confirm submits the text as typed; a lowercase entry is expected to come back
        // upper-cased, as the first test checks.
        dialog.requireView().findViewById(R.id.button_confirm).performClick();
        AppStart.settle();
    }

    @Test
    public void takenTicketShowsWithItsNumber() throws Exception {
        TicketsDetailFragment detail = openQueue("Praha 1");
        // Praha 1's machine has issued A001 to A041: the ticket taken now is A042.
        enterTicket(detail, "a042");

        View view = detail.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_current).getVisibility());
        assertEquals("A042", ((TextView) view.findViewById(R.id.text_view_ticket)).getText().toString());
        assertEquals(detail.getString(R.string.ticket_state_waiting), ((TextView) view.findViewById(R.id.text_view_state)).getText().toString());
        // gTicket is a static field of the service, so the ticket is read straight from the class
        // without a running service instance.
        assertEquals("A042", TicketForegroundService.gTicket);
    }

    @Test
    public void ticketNotIssuedIsRefused() throws Exception {
        TicketsDetailFragment detail = openQueue("Praha 1");
        enterTicket(detail, "A099");

        // A099 lies beyond the tickets already issued, so the only outcome checked is the
        // invalid-ticket toast.
        assertEquals(detail.getString(R.string.ticket_invalid), ShadowToast.getTextOfLatestToast());
    }

    static void pickFirst() throws Exception {
        // Works on whatever dialog was shown last, so it must follow the click that opens a choice
        // list.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick at position 0 selects the first entry without needing a row view; the
        // settle that follows applies the choice.
        items.performItemClick(null, 0, 0);
        AppStart.settle();
    }

    static RecyclerView.ViewHolder firstHour(CzechPointFragment booking) {
        RecyclerView hours = booking.requireView().findViewById(R.id.recycler_view);
        // Laying the list out again at its current bounds makes holders for the freshly loaded
        // hours; findViewHolderForAdapterPosition returns null if no row is laid out at position
        // 0.
        hours.layout(hours.getLeft(), hours.getTop(), hours.getRight(), hours.getBottom());
        return hours.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void bookedTimeIsNoLongerFree() throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.button_post_office_services).performClick();
        AppStart.settle();
        // Praha 6 offers one service, which is chosen by itself.
        PostOfficeTest.tapRow(activity, "Praha 6");
        CzechPointFragment booking = find(activity, CzechPointFragment.class);
        View view = booking.requireView();
        // The pickup date card opens a choice list of days, from which pickFirst takes the first.
        view.findViewById(R.id.card_view_pickup_date).performClick();
        pickFirst();
        View firstHalf = firstHour(booking).itemView.findViewById(R.id.lay_half_1);
        // A free half is clickable; the check after the booking relies on the same property
        // turning off.
        assertTrue(firstHalf.isClickable());
        firstHalf.performClick();

        ((TextView) view.findViewById(R.id.edit_first_name)).setText("Jana");
        ((TextView) view.findViewById(R.id.edit_last_name)).setText("Nováková");
        ((TextView) view.findViewById(R.id.edit_email)).setText("jana@example.com");
        ((TextView) view.findViewById(R.id.edit_phone)).setText("777123456");
        ((android.widget.CompoundButton) view.findViewById(R.id.switch_legal)).setChecked(true);
        // The order is placed with the form as filled above and the first half chosen.
        view.findViewById(R.id.button_order).performClick();
        AppStart.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        // Success is judged by the latest dialog's title, read through the appcompat title id; the
        // PIN check below uses (?s) so that the dots also match line breaks and four digits
        // anywhere in a multi-line message count.
        assertEquals(booking.getString(R.string.czech_point_order_success_title),
                ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message carries the PIN of the booking.
        assertTrue(((TextView) done.findViewById(android.R.id.text1)).getText().toString().matches("(?s).*\\d{4}.*"));

        // The same day again: its first time is booked now, the next one still free.
        view.findViewById(R.id.card_view_pickup_date).performClick();
        // Picking the first day again reloads its hours as they stand after the booking.
        pickFirst();
        RecyclerView.ViewHolder hour = firstHour(booking);
        // The booked half is no longer clickable while the other half of the same hour still is,
        // so only the taken slot was removed.
        assertFalse(hour.itemView.findViewById(R.id.lay_half_1).isClickable());
        assertTrue(hour.itemView.findViewById(R.id.lay_half_2).isClickable());
    }

    @Test
    public void postOfficeDetailOpensItsCzechPointBookingWhichWantsATime() throws Exception {
        Activity activity = PostOfficeTest.openPostOffices();
        PostOfficeTest.tapRow(activity, "Praha 1");
        // Praha 1's detail is expected to show the service button, since it offers bookable
        // services.
        View button = PostOfficeTest.detail(activity).findViewById(R.id.btn_post_office_service);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        AppStart.settle();
        CzechPointFragment booking = find(activity, CzechPointFragment.class);
        View view = booking.requireView();
        // Praha 1 offers two services: the person chooses one, then a day.
        view.findViewById(R.id.card_view_pickup_service).performClick();
        // Two entries in the latest dialog's list show the service is chosen by the person, unlike
        // Praha 6 above, where it is chosen by itself.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        pickFirst();
        view.findViewById(R.id.card_view_pickup_date).performClick();
        pickFirst();
        // A time is free but left unpicked, so the order that follows has no time.
        assertTrue(firstHour(booking).itemView.findViewById(R.id.lay_half_1).isClickable());

        // The order is pressed with no half chosen and the form empty; the expected message is the
        // time-required one, so the time check is the one that answers.
        view.findViewById(R.id.button_order).performClick();
        AppStart.settle();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal is still showing after the settle, so the booking did not go ahead.
        assertTrue(refused.isShowing());
        assertEquals(booking.getString(R.string.czech_point_select_time_required),
                ((TextView) refused.findViewById(android.R.id.text1)).getText().toString());
    }
}
