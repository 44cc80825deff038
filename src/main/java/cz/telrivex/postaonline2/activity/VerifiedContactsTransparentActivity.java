/*
 * Shows one of two verified-contact dialog fragments over a transparent, edge-to-edge window,
 * picked by the intent action. On tablets the fragment floats as a dialog, while elsewhere it is
 * placed into the root layout. Both are registered under TAG, so onBackPressed can find the
 * fragment and give it the first chance to handle back.
 */
package cz.telrivex.postaonline2.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.OnBoardFragment2019;
import cz.telrivex.postaonline2.fragment.verifiedcontacts.VerifyContactConfirmedFragment;
import cz.telrivex.postaonline2.interfaces.IOnBackPressed;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public class VerifiedContactsTransparentActivity extends BaseActivity {

    public static final String TAG = "VerifiedContactsTransparentActivity";

    /**
     * Sets or clears the given bits in the window's layout flags and writes them back, leaving
     * other bits unchanged; for example bits 0b0100 with on false turns only that bit off.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // Lets content be laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // Requests dark status bar icons; this value replaces the whole visibility mask set two
        // lines above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        //region Set switcher between fragments
        String action = getIntent().getAction();
        DialogFragment dialogFragment;
        assert action != null;
        // The confirmation screen gets the contact, pin and already-DZD flag from the intent
        // extras; any other action throws IllegalStateException.
        switch (action) {
            case "action_verified_contacts_on_boarding_2019":
                dialogFragment = new OnBoardFragment2019();
                break;
            case "action_verified_contacts_confirmation":
                dialogFragment = VerifyContactConfirmedFragment.newInstance(
                        (VerifiedContact) getIntent().getSerializableExtra("verified_contact"),
                        getIntent().getStringExtra("verified_contact_pin"),
                        getIntent().getBooleanExtra("is_already_dzd_dialog", false));
                break;
            default:
                throw new IllegalStateException("This " + action + " is not defined!");
        }
        //endregion

        if (mIsTablet) {
            dialogFragment.show(getSupportFragmentManager(), TAG);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.root, dialogFragment, TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        //region Update current fragment back action for fragment with or without back action confirmation
        Fragment current = getSupportFragmentManager().findFragmentByTag(TAG);
        // The fragment gets false and can consume the press by returning true; otherwise the
        // default back handling runs.
        if (current != null &&
                current instanceof IOnBackPressed && ((IOnBackPressed) current).onBackPressed(false)) {
            return;
        }
        super.onBackPressed();
        //endregion
    }
}
