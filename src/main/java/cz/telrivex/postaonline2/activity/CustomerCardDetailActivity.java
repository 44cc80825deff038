/*
 * Shows one customer card passed in the intent as a serialized CustomerCard. Without it the
 * activity finishes before any layout is set. The toolbar title becomes the card code, and the
 * intent's extras bundle, card included, goes to the detail fragment declared in the layout.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.fragment.customercard.CustomerCardDetailFragment;
import cz.telrivex.postaonline2.model.CustomerCard;

import timber.log.Timber;

public class CustomerCardDetailActivity extends BaseDbHelperActivity {

    private CustomerCard mCustomerCard;

    public static final String EXTRA_CARD = "card";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //Get card
        if (intent.hasExtra(EXTRA_CARD)) {
            mCustomerCard = (CustomerCard) intent.getSerializableExtra(EXTRA_CARD);
        } else {
            // The return stops onCreate, so no layout or toolbar is set up for an activity that is
            // finishing.
            finish();
            return;
        }
        // Set Layout
        setContentView(R.layout.activity_customer_card_detail);
        // The card code set on the action bar below replaces this title whenever an action bar
        // exists.
        setTitle(R.string.action_customer_card_detail_title);
        // Setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //Change tittle
            getSupportActionBar().setTitle(mCustomerCard.getCardCode());
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Navigate back");
                finish();
            }
        });
        //Get card management fragment
        CustomerCardDetailFragment detailFragment = (CustomerCardDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The whole extras bundle is passed on, so the fragment reads the card under the same key.
        detailFragment.setBundle(getIntent().getExtras());
    }
}
