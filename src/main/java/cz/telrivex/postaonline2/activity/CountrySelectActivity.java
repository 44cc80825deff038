/*
 * Shows the country picker: the layout supplies the list fragment and a toolbar, and the toolbar's
 * Up button, drawn as a clear icon, closes the screen as a cancel.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.databinding.ActivityCountrySelectBinding;

/**
 * Hosts CountrySelectFragment (declared in the layout), which lists the "CountryList" extra and
 * returns the chosen country's "Name" and "Code".
 */
public class CountrySelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCountrySelectBinding binding = ActivityCountrySelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.action_country_select_title);

        // The toolbar has to be installed as the action bar first; only then does
        // getSupportActionBar return it for the Up setup below.
        setSupportActionBar(binding.toolbar);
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
