/*
 * Offers up to two delivery-person choices, in-flat and hand-only, taken from the
 * deliveryOptionList of the ChangeDeliveryChangesModel in the Changes extra. It returns the picked
 * ChangeDeliveryOptionModel in the Option extra. prepareButtons shows a row only for options
 * present in the list and labels the row with its price when that price is not zero. It also gives
 * each row a click handler that stores the option and checks that row's radio button. The Use
 * button calls processResult, which finishes only after a row has been tapped.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.infrastructure.ChangeDeliveryOptionHelper;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryOptionModel;

public class ChangeDeliveryPersonActivity extends BaseDbHelperActivity {
    public static final String EXTRA_CHANGES = "Changes";
    public static final String EXTRA_OPTION = "Option";
    private Button mButtonUse;
    private ChangeDeliveryChangesModel mCurrentModel;
    private RadioButton mRadioButtonHandOnly;
    private RadioButton mRadioButtonInFlat;
    /**
     * Set only by the row click handlers, and null until the user taps a row.
     */
    private ChangeDeliveryOptionModel mSelectedOption;
    private TextView mTextViewHandOnly;
    private TextView mTextViewInFlat;
    private View mViewHandOnly;
    private View mViewInFlat;

    /**
     * With nothing chosen, a Use tap is ignored. The button itself is never disabled here.
     */
    public void processResult() {
        if (this.mSelectedOption != null) {
            Intent data = new Intent();
            data.putExtra("Option", this.mSelectedOption);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void prepareButtons() {
        // The flags and prices collect what the list offers. After the loop they decide each row's
        // visibility and text.
        boolean hasInFlat = false;
        boolean hasHandOnly = false;
        double priceInFlat = 0.0d;
        double priceHandOnly = 0.0d;
        // A null list leaves both flags false, so both rows are hidden and Use can never produce a
        // result.
        if (this.mCurrentModel.deliveryOptionList != null) {
            for (final ChangeDeliveryOptionModel optionModel : this.mCurrentModel.deliveryOptionList) {
                // Idents other than these two are ignored. If an ident appears twice, the later
                // entry's price and click handler win.
                switch (optionModel.ident) {
                    case ChangeDeliveryOptionHelper.OPTION_IN_FLAT:
                        hasInFlat = true;
                        priceInFlat = optionModel.price;
                        this.mViewInFlat.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                ChangeDeliveryPersonActivity.this.mSelectedOption = optionModel;
                                // The handlers check and uncheck both radio buttons by hand, so
                                // only the tapped row shows as chosen.
                                ChangeDeliveryPersonActivity.this.mRadioButtonInFlat.setChecked(true);
                                ChangeDeliveryPersonActivity.this.mRadioButtonHandOnly.setChecked(false);
                            }
                        });
                        break;
                    case ChangeDeliveryOptionHelper.OPTION_HAND_ONLY:
                        hasHandOnly = true;
                        priceHandOnly = optionModel.price;
                        this.mViewHandOnly.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                ChangeDeliveryPersonActivity.this.mSelectedOption = optionModel;
                                ChangeDeliveryPersonActivity.this.mRadioButtonInFlat.setChecked(false);
                                ChangeDeliveryPersonActivity.this.mRadioButtonHandOnly.setChecked(true);
                            }
                        });
                        break;
                }
            }
        }
        if (hasInFlat) {
            // The price suffix is added only for a non-zero price. A price of 0.0 shows just the
            // label, while 50.0 appends the price format string filled with
            // StringFormatting.formatCurrency's text for 50.0.
            this.mTextViewInFlat.setText(getString(R.string.change_delivery_person_in_flat) + (priceInFlat != 0.0d ? String.format(getString(R.string.change_delivery_person_price), new Object[]{StringFormatting.formatCurrency(this, Double.valueOf(priceInFlat))}) : ""));
            this.mViewInFlat.setVisibility(View.VISIBLE);
        } else {
            // A missing option hides its row, so it cannot be tapped and its handler is never set.
            this.mViewInFlat.setVisibility(View.GONE);
        }
        if (hasHandOnly) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.change_delivery_person_hand_only));
            // Same rule as the in-flat row: the label alone, plus the formatted price when it is
            // not 0.0.
            this.mTextViewHandOnly.setText(sb.append( priceHandOnly != 0.0d ? String.format(getString(R.string.change_delivery_person_price), new Object[]{StringFormatting.formatCurrency(this, Double.valueOf(priceHandOnly))}) : "").toString());
            this.mViewHandOnly.setVisibility(View.VISIBLE);
        } else {
            this.mViewHandOnly.setVisibility(View.GONE);
        }
        this.mButtonUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeDeliveryPersonActivity.this.processResult();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the Changes extra the activity closes at once. With it, the views are looked up
        // before prepareButtons, which uses every one of them.
        if (intent.hasExtra("Changes")) {
            this.mCurrentModel = (ChangeDeliveryChangesModel) intent.getSerializableExtra("Changes");
            setContentView(R.layout.activity_change_delivery_person);
            setTitle(R.string.action_change_delivery_person_title);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            this.mRadioButtonInFlat = (RadioButton) findViewById(R.id.radio_button_in_flat);
            this.mRadioButtonHandOnly = (RadioButton) findViewById(R.id.radio_button_hand_only);
            this.mViewInFlat = findViewById(R.id.view_in_flat);
            this.mViewHandOnly = findViewById(R.id.view_hand_only);
            this.mTextViewInFlat = (TextView) findViewById(R.id.text_view_in_flat);
            this.mTextViewHandOnly = (TextView) findViewById(R.id.text_view_hand_only);
            this.mButtonUse = (Button) findViewById(R.id.button_use);
            prepareButtons();
            return;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes without calling setResult, so the caller receives RESULT_CANCELED.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
