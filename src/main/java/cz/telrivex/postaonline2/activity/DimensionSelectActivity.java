/*
 * Shows the dimension picker with a toolbar whose Up button, drawn as a clear icon, backs out of
 * the choice; the list and its result come from the fragment in the layout.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;

/**
 * Hosts DimensionSelectFragment (declared in the layout), which lists the "DimensionList" extra
 * and returns the chosen dimension's "Name" and "Code".
 */
public class DimensionSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimension_select);
        setTitle(R.string.action_dimension_select_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must come before the getSupportActionBar calls below, which configure this toolbar, and
        // it routes the Up tap to onSupportNavigateUp.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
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
