package cz.telrivex.postaonline2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.activity.PickupSenderActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.pickup.PickupUpdateFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pickups: the sender's form of a new order holds back a sender with gaps. */
@RunWith(RobolectricTestRunner.class)
public class PickupsTest {

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void senderWithoutSurnameAndAddressIsHeldBack() throws Exception {
        Activity activity = AppStart.launch().get();
        // A new order opens screen 20 with no pickup, as the pickup header's button does.
        ((BaseBottomBarActivity) activity).switchToFragment(20, null, 0);
        AppStart.settle();
        assertTrue(current(activity) instanceof PickupUpdateFragment);
        activity.findViewById(R.id.card_view_add_sender).performClick();
        AppStart.settle();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PickupSenderActivity sender = Robolectric.buildActivity(PickupSenderActivity.class, intent).setup().get();
        AppStart.settle();

        ((EditText) sender.findViewById(R.id.text_edit_first_name)).setText("Jana");
        sender.findViewById(R.id.button_confirm).performClick();
        AppStart.settle();

        assertFalse(sender.isFinishing());
        assertEquals(sender.getString(R.string.validation_error_empty_field),
                String.valueOf(((TextInputLayout) sender.findViewById(R.id.text_layout_surname)).getError()));
        assertEquals(View.VISIBLE, sender.findViewById(R.id.text_view_address_error).getVisibility());
    }

    private static Fragment current(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
