/*
 * Gives SettingsUnlockUpdateFragment a phone screen with a toolbar whose close icon finishes the
 * activity. The fragment comes from the layout, so the activity runs no fragment transaction of
 * its own.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.databinding.ActivitySettingsUnlockUpdateBinding;

/**
 * Phone host of SettingsUnlockUpdateFragment, which is declared in the layout; on tablets the
 * fragment is shown inside the main screen instead.
 */
public class SettingsUnlockUpdateActivity extends BaseDbHelperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsUnlockUpdateBinding binding = ActivitySettingsUnlockUpdateBinding.inflate(getLayoutInflater());
        // Inflating the layout creates the fragment declared in it, and the fragment manager
        // restores that fragment after recreation.
        setContentView(binding.getRoot());
        setTitle(R.string.action_settings_unlock_update_title);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Reached from the close icon, which onCreate sets as the up indicator.
        finish();
        return false;
    }
}
