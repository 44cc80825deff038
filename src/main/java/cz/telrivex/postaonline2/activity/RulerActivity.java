/*
 * Shows a full-screen ruler that stays in landscape and closes when its own back button is tapped.
 */
package cz.telrivex.postaonline2.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.databinding.ActivityRulerBinding;

/**
 * Full-screen millimetre ruler for measuring a parcel against the screen. The screen is held in
 * landscape so that the ruler runs along the long side of the display.
 */
public class RulerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity holds phones in portrait; the ruler needs the long side of the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // The orientation request comes before the layout is inflated.
        ActivityRulerBinding binding = ActivityRulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The on-screen back button only finishes the activity and sets no result, so a caller
        // waiting for one gets RESULT_CANCELED.
        binding.layButtonBack.setOnClickListener(view -> finish());
    }
}
