/*
 * Hosts the plain contact selection screen from its layout, with a title and a close icon on the
 * toolbar; Up finishes the activity. The public keys name contact fields such as name, company,
 * address, email and phone, for extras passed to and from this screen, but this activity never
 * uses them itself.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;

public class ContactSelectListActivity extends BaseDbHelperActivity {

    /**
     * Keys for each contact field and for the selection. No code shown here reads or writes them.
     */
    public static final String EXTRA_NAME = "Name";
    public static final String EXTRA_SURNAME = "Surname";
    public static final String EXTRA_COMPANY = "Company";
    public static final String EXTRA_ADDRESS = "Address";
    public static final String EXTRA_EMAIL = "Email";
    public static final String EXTRA_PHONE = "Phone";
    public static final String EXTRA_SELECTION = "Selection";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set Layout
        setContentView(R.layout.activity_contact_select_list);
        setTitle(R.string.action_contact_selection_title);
        // Setting toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult gives the caller a cancel.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
