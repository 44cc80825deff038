/*
 * Lets the user pick a new delivery date, plus an option under it when that date offers any, from
 * the ChangeDeliveryChangesModel passed in the Changes extra, and returns the choice to the
 * caller. The date list calls onDeliveryDateSelected, which shows or hides the option list and
 * decides whether Use is enabled. The option list calls onDeliveryDateOptionSelected. Pressing Use
 * runs processResult, which checks the selection again, requires a courier phone when the chosen
 * option needs one, and finishes with the Date, Option and Phone extras.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.ChangeDeliveryDateAdapter;
import cz.telrivex.postaonline2.adapter.ChangeDeliveryDateOptionAdapter;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryChangesModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateModel;
import cz.telrivex.postaonline2.webservice.model.ChangeDeliveryDateOptionModel;

public class ChangeDeliveryDateActivity extends BaseDbHelperActivity implements ChangeDeliveryDateAdapter.SelectionListener, ChangeDeliveryDateOptionAdapter.SelectionListener {
    public static final String EXTRA_CHANGES = "Changes";
    public static final String EXTRA_DATE = "Date";
    public static final String EXTRA_OPTION = "Option";
    public static final String EXTRA_PHONE = "Phone";
    private ChangeDeliveryDateOptionAdapter mAdapterOption;
    private Button mButtonUse;
    /**
     * Read from the Changes extra in onCreate. The date adapter is built from its
     * deliveryDateList.
     */
    private ChangeDeliveryChangesModel mCurrentModel;
    private RecyclerView mRecyclerViewDate;
    private RecyclerView mRecyclerViewOption;
    /**
     * Both selections start null. Choosing a date resets the option to null.
     */
    private ChangeDeliveryDateModel mSelectedDate;
    private ChangeDeliveryDateOptionModel mSelectedOption;

    /**
     * Does nothing unless a date is chosen and either that date has no options or an option is
     * chosen. For example, a date with two options and none picked returns with no result. If the
     * option needs a phone, a blank or whitespace-only entry puts an error on the phone field and
     * keeps the screen open.
     */
    public void processResult() {
        if (this.mSelectedDate != null && (this.mSelectedDate.dateOptionList == null || this.mSelectedDate.dateOptionList.size() == 0 || this.mSelectedOption != null)) {
            String courierPhone = null;
            if (this.mSelectedOption != null && this.mSelectedOption.isPhoneRequired) {
                courierPhone = this.mAdapterOption.getCourierPhone();
                if (StringUtils.isNullOrWhiteSpace(courierPhone)) {
                    this.mAdapterOption.setCourierPhoneError();
                    return;
                }
            }
            Intent data = new Intent();
            data.putExtra("Date", this.mSelectedDate);
            // Option is put even when it is null, which happens for a date without options. Phone
            // is added only when the option required it.
            data.putExtra("Option", this.mSelectedOption);
            if (this.mSelectedOption != null && this.mSelectedOption.isPhoneRequired) {
                data.putExtra("Phone", courierPhone);
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void prepareButtons() {
        this.mButtonUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeDeliveryDateActivity.this.processResult();
            }
        });
        // Use stays off until a selection makes a result possible.
        this.mButtonUse.setEnabled(false);
    }

    private void prepareRecyclerView() {
        this.mRecyclerViewDate.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerViewDate.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerViewDate.setHasFixedSize(false);
        // Reads mCurrentModel, so onCreate must load the extra before calling this method.
        this.mRecyclerViewDate.setAdapter(new ChangeDeliveryDateAdapter(this.mCurrentModel.deliveryDateList, this));
        this.mRecyclerViewOption.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerViewOption.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerViewOption.setHasFixedSize(false);
        // Starts with no options. onDeliveryDateSelected supplies the chosen date's list.
        this.mAdapterOption = new ChangeDeliveryDateOptionAdapter(null, this);
        this.mRecyclerViewOption.setAdapter(this.mAdapterOption);
        // Options appear only once a date that has them is selected.
        this.mRecyclerViewOption.setVisibility(View.GONE);
    }

    @Override
    public void onDeliveryDateSelected(ChangeDeliveryDateModel model) {
        this.mSelectedDate = model;
        this.mSelectedOption = null;
        // A date without options can be used at once. A date with options turns Use off until an
        // option is picked. The earlier mSelectedOption is cleared first, since it belonged to the
        // previous date.
        if (this.mSelectedDate.dateOptionList == null || this.mSelectedDate.dateOptionList.size() == 0) {
            this.mRecyclerViewOption.setVisibility(View.GONE);
            this.mButtonUse.setEnabled(true);
            return;
        }
        this.mRecyclerViewOption.setVisibility(View.VISIBLE);
        this.mButtonUse.setEnabled(false);
        this.mAdapterOption.setOptionList(model.dateOptionList);
    }

    @Override
    public void onDeliveryDateOptionSelected(ChangeDeliveryDateOptionModel model) {
        // Any option enables Use. processResult still checks the phone requirement before
        // finishing.
        this.mSelectedOption = model;
        this.mButtonUse.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the Changes extra the activity finishes at once and never sets a layout.
        if (intent.hasExtra("Changes")) {
            this.mCurrentModel = (ChangeDeliveryChangesModel) intent.getSerializableExtra("Changes");
            setContentView(R.layout.activity_change_delivery_date);
            setTitle(R.string.action_change_delivery_time_title);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            this.mRecyclerViewDate = (RecyclerView) findViewById(R.id.recycler_view_date);
            this.mRecyclerViewOption = (RecyclerView) findViewById(R.id.recycler_view_option);
            this.mButtonUse = (Button) findViewById(R.id.button_use);
            // The views are looked up first because both prepare methods dereference these fields.
            prepareRecyclerView();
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
