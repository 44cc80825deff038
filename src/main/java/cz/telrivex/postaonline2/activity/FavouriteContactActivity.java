/*
 * Opens the favourite contacts list as a picker screen: it creates the list fragment itself,
 * passes it the post office flag from the intent and places it in the fragment container; Up
 * cancels.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.fragment.pickup.FavouriteContactFragment;

/**
 * Hosts FavouriteContactFragment, which lists the saved favourite contacts and returns the tapped
 * one as the "ContactData" extra. The "PostOffice" extra tells the list to show addresses with
 * the country.
 */
public class FavouriteContactActivity extends BaseDbHelperActivity {

    /**
     * Boolean extra, read once when the fragment is first created.
     */
    public static final String EXTRA_POST_OFFICE = "PostOffice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_contact);
        setTitle(R.string.action_favourite_contact_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The flag must be set before the fragment builds its adapter; a fragment restored after
        // recreation is put back by the fragment manager.
        if (savedInstanceState == null) {
            FavouriteContactFragment fragment = new FavouriteContactFragment();
            // A missing extra reads as false, so the list then shows addresses without the
            // country.
            fragment.setPostOffice(getIntent().getBooleanExtra(EXTRA_POST_OFFICE, false));
            // commit only schedules the add; the flag is already set on this instance, so it is in
            // place when the fragment later builds its views.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing without setResult returns RESULT_CANCELED with no data.
        finish();
        return false;
    }
}
