/*
 * Hosts a filtered contact selection screen: it sets the layout, the title and a toolbar with a
 * close icon, and Up simply finishes the activity. The public keys describe extras for exchanging
 * the selection, but nothing here reads or writes them.
 */
package cz.telrivex.postaonline2.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;

public class ContactFilteredSelectListActivity extends BaseDbHelperActivity {

    /**
     * Keys for the list result, the selection and the chosen contact ident; they are only declared
     * here.
     */
    public static final String EXTRA_LIST_RESULT = "SelectListResult";
    public static final String EXTRA_SELECTION = "Selection";
    public static final String EXTRA_SELECTED_IDENT = "ContactIdent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set Layout
        setContentView(R.layout.activity_contact_select_list_filtered);
        setTitle(R.string.action_contact_selection_title);
        // Setting toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_filtered);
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
