/*
 * Puts WeightSelectFragment on a phone screen with a toolbar. Picking a weight and sending the
 * result are left to the fragment; the close icon only finishes the activity.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.databinding.ActivityWeightSelectBinding;

/**
 * Hosts WeightSelectFragment (declared in the layout), which lists the "WeightsList" extra and
 * returns the chosen weight's "WeightName" and "WeightCode".
 */
public class WeightSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView creates the fragment declared in the layout, so the activity keeps no
        // reference to it.
        ActivityWeightSelectBinding binding = ActivityWeightSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.action_weight_select_title);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // The close icon replaces the up arrow, and tapping it leads to onSupportNavigateUp.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing without setResult returns RESULT_CANCELED with no data.
        finish();
        return false;
    }
}
