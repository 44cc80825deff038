/*
 * Walks the user down a cascading address picker (county, municipality, district, an optional
 * street, house number) and then asks a web service for the delivery information of the chosen
 * house number. Each level is filled either by a result from AddressSelectActivity in
 * onActivityResult, or automatically in onAfternoonAddressTaskFinished when a lookup returns
 * exactly one entry. Either way the chosen id is stored and the lookup for the next level is
 * started, with the fragment as its result delegate. updateFieldState keeps a single level number
 * that decides which fields are enabled and which deeper selections are cleared. A counted
 * progress dialog covers the running tasks. Ids, the street flag and the level are kept across
 * recreation through the saved-state bundle.
 */
package cz.telrivex.postaonline2.fragment.deliveryinfo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.AddressSelectActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressResultDelegate;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressServiceResult;
import cz.telrivex.postaonline2.webservice.task.AfternoonDistrictTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonHouseNumberTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonMunicipalityTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonStreetTask;
import cz.telrivex.postaonline2.webservice.task.DeliveryInfoTask;
import cz.telrivex.postaonline2.webservice.task.RegisteredAsyncTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

public class DeliveryInfoFragment extends BaseMainPageFragment implements AfternoonAddressResultDelegate,
        DeliveryInfoTask.ResultDelegate {

    private static final String TAG = "DeliveryInfoFragment";
    /**
     * Screen name passed to logScreenCustom when the view is created.
     */
    private static String FIREBASE_TAG = "deliveryInfo";

    /**
     * Saved-state keys. The id keys are written only for non-null ids, so a missing key on restore
     * means that level was not chosen.
     */
    private static final String KEY_COUNTY = "county";
    private static final String KEY_MUNICIPALITY = "municipality";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_STREET = "street";
    private static final String KEY_HOUSE_NUMBER = "house_number";
    private static final String KEY_IS_STREET = "is_street";
    private static final String KEY_CURRENT_FIELD = "current_field";

    /**
     * Request code for the address picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_ADDRESS = 201;

    private TextInputLayout mTextLayoutCounty;
    private TextInputEditText mTextEditCounty;
    private TextInputLayout mTextLayoutMunicipality;
    private TextInputEditText mTextEditMunicipality;
    private TextInputLayout mTextLayoutDistrict;
    private TextInputEditText mTextEditDistrict;
    private TextInputLayout mTextLayoutStreet;
    private TextInputEditText mTextEditStreet;
    private TextInputLayout mTextLayoutHouseNumber;
    private TextInputEditText mTextEditHouseNumber;

    private Button mButtonSearch;

    /**
     * Field of the last successful address lookup. Together with mCurrentAddressList it lets a
     * click on the same field hand the already loaded list to the picker.
     */
    private int mCurrentDataField;
    private ArrayList<AfternoonAddress> mCurrentAddressList;

    private ProgressDialog mProgressDialog;
    /**
     * Number of showProgressDialog calls not yet matched by hideProgressDialog; the dialog is
     * dismissed only when this drops back to zero.
     */
    private int mProgressCount;

    private MainPageActivity mMainPageActivity;

    /**
     * Latest address lookup. Each new lookup replaces this reference and its callback sets it back
     * to null.
     */
    private RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult>
            mCurrentTask;

    private DeliveryInfoTask mDeliveryInfoTask;

    /**
     * Whether the chosen district has streets. Set from the street lookup result, it controls the
     * street field's visibility and which parent id the house number picker receives.
     */
    private boolean mIsStreet;
    /**
     * Selected ids per level; null means the level has no selection yet, which is why boxed
     * Integers are used.
     */
    private Integer mCountyId;
    private Integer mMunicipalityId;
    private Integer mDistrictId;
    private Integer mStreetId;
    private Integer mHouseNumberId;
    /**
     * Current level of the form: municipality is enabled from 2, district from 3, street from 4,
     * house number from 5. The county field is never disabled here.
     */
    private int mCurrentField = 1;

    public DeliveryInfoFragment() {
        this.mAnalyticsName = TAG;
    }

    /**
     * Reference counted: only the first call creates the dialog, and later calls just raise the
     * count. For example, two started tasks give a count of 2; the first finish brings it to 1 and
     * the dialog stays, the second brings it to 0 and dismisses it.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null,
                    getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
        mProgressCount++;
    }

    private void hideProgressDialog() {
        // Guards against the count going negative when hide is called more often than show.
        if (mProgressCount > 0) {
            mProgressCount--;
        }
        if (mProgressCount == 0 && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Enables every field whose level is at or below the given state, and clears the text and id
     * of the field at that level and of all deeper ones. For example, state 3 after a municipality
     * pick keeps the municipality, enables the district and clears district, street and house
     * number. Calling it with a restored level therefore also drops the restored ids from that
     * level down.
     */
    private void updateFieldState(int state) {
        mCurrentField = state;

        mTextEditMunicipality.setEnabled(state >= 2);
        mTextLayoutMunicipality.setEnabled(state >= 2);
        mTextEditDistrict.setEnabled(state >= 3);
        mTextLayoutDistrict.setEnabled(state >= 3);
        mTextEditStreet.setEnabled(state >= 4);
        mTextLayoutStreet.setEnabled(state >= 4);
        mTextEditHouseNumber.setEnabled(state >= 5);
        mTextLayoutHouseNumber.setEnabled(state >= 5);

        if (state <= 2) {
            mTextEditMunicipality.setText(null);
            mMunicipalityId = null;
        }
        if (state <= 3) {
            mTextEditDistrict.setText(null);
            mDistrictId = null;
        }
        if (state <= 4) {
            mTextEditStreet.setText(null);
            mStreetId = null;
        } else
            mTextLayoutStreet.setVisibility(!mIsStreet ? View.GONE : View.VISIBLE);
        // State 7, used after a house number is picked, is above every threshold, so nothing is
        // cleared and all fields stay enabled.
        if (state <= 5) {
            mTextEditHouseNumber.setText(null);
            mHouseNumberId = null;
        }
        updateButtonState();
    }

    private void prepareButtons() {
        // The click does nothing until a house number is chosen. The progress count raised here is
        // matched in onDeliveryInfoTaskFinished.
        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHouseNumberId != null) {
                    AnalyticsKt.logCustomEvent(getContext(), "DeliveryInformationSearch");
                    showProgressDialog();
                    mDeliveryInfoTask = new DeliveryInfoTask(DeliveryInfoFragment.this, mHouseNumberId);
                    mDeliveryInfoTask.execute(new TaskParamModel(getContext()));
                }
            }
        });
        updateButtonState();
    }

    private void updateButtonState() {
        // Search is possible only once a house number id is set; every level change passes through
        // here via updateFieldState.
        mButtonSearch.setEnabled(mHouseNumberId != null);
    }

    @Override
    public void onDeliveryInfoTaskFinished(LoadStatus loadStatus, int houseNumberId,
            DeliveryInfoModel deliveryInfoModel) {
        // The task reference is cleared even when the fragment is no longer ready; the dialog is
        // only touched while it is.
        mDeliveryInfoTask = null;
        if (isFragmentReady()) {
            hideProgressDialog();
            boolean reportError = BaseUIFragment.processServiceResult(loadStatus, getContext());
            // Continues only when processServiceResult returns false, and only a SUCCESS status
            // opens the result screen.
            if (!reportError) {
                if (loadStatus == LoadStatus.SUCCESS) {
                    // The result is shown only for the house number still selected, so the answer
                    // for an id the user has changed in the meantime is dropped. This comparison
                    // unboxes mHouseNumberId.
                    if (houseNumberId == mHouseNumberId) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Model", deliveryInfoModel);
                        // Hands the model to the host activity, which adds the result fragment to
                        // its queue.
                        mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_DELIVERY_INFO_RESULT, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
                    }
                }
            }
        }
    }

    @Override
    public void onAfternoonAddressTaskFinished(LoadStatus loadStatus, int dataField,
            List<AfternoonAddress> addresses) {
        // The hide call below runs before any chained lookup shows the dialog again, so the count
        // goes 1 to 0 to 1 and the dialog is recreated between steps.
        mCurrentTask = null;
        if (isFragmentReady()) {
            hideProgressDialog();
            boolean reportError = BaseUIFragment.processServiceResult(loadStatus, getContext());
            if (!reportError) {
                if (loadStatus == LoadStatus.SUCCESS) {
                    // Success
                    mCurrentDataField = dataField;
                    // Kept for AddressOnClickListener to pass back to the picker. The cast
                    // requires the task to deliver an ArrayList.
                    mCurrentAddressList = (ArrayList<AfternoonAddress>) addresses;
                    if (dataField == AddressSelectActivity.FIELD_MUNICIPALITY) {
                        // A municipality list with a single entry is picked without asking the
                        // user, and the district lookup follows at once. Longer lists wait for a
                        // user pick.
                        if (addresses.size() == 1) {
                            // Select
                            AfternoonAddress address = addresses.get(0);
                            mMunicipalityId = address.getId();
                            mTextEditMunicipality.setText(address.getTitle());
                            updateFieldState(3);
                            showProgressDialog();
                            mCurrentTask = new AfternoonDistrictTask(this, mMunicipalityId);
                            mCurrentTask.execute(new TaskParamModel(getContext()));
                        }
                    }
                    if (dataField == AddressSelectActivity.FIELD_DISTRICT) {
                        // As with a manual district pick, the level is not changed here; the
                        // street lookup result decides between levels 4 and 5.
                        if (addresses.size() == 1) {
                            // Select
                            AfternoonAddress address = addresses.get(0);
                            mDistrictId = address.getId();
                            mTextEditDistrict.setText(address.getTitle());
                            showProgressDialog();
                            mCurrentTask = new AfternoonStreetTask(this, mDistrictId);
                            mCurrentTask.execute(new TaskParamModel(getContext()));
                        }
                    }
                    if (dataField == AddressSelectActivity.FIELD_STREET) {
                        // An empty street list means the district has no streets: the street field
                        // is hidden and house numbers are loaded for the district with a null
                        // street id.
                        mIsStreet = addresses.size() > 0;
                        if (mIsStreet) {
                            mTextLayoutStreet.setVisibility(View.VISIBLE);
                            // Level 4 clears any earlier street and house number before the new
                            // street choice.
                            updateFieldState(4);
                            // A single street is selected automatically, moving to level 5 and
                            // loading its house numbers; with several streets the form waits at
                            // level 4.
                            if (addresses.size() == 1) {
                                // Select
                                AfternoonAddress address = addresses.get(0);
                                mStreetId = address.getId();
                                mTextEditStreet.setText(address.getTitle());
                                updateFieldState(5);
                                showProgressDialog();
                                mCurrentTask = new AfternoonHouseNumberTask(this, mDistrictId,
                                        mStreetId);
                                mCurrentTask.execute(new TaskParamModel(getContext()));
                            }
                        } else {
                            mTextLayoutStreet.setVisibility(View.GONE);
                            // Cleared before the lookup so the house number task gets a null
                            // street and the district alone is the parent.
                            mStreetId = null;
                            updateFieldState(5);
                            showProgressDialog();
                            mCurrentTask = new AfternoonHouseNumberTask(this, mDistrictId,
                                    mStreetId);
                            mCurrentTask.execute(new TaskParamModel(getContext()));
                        }
                    }
                    if (dataField == AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET || dataField == AddressSelectActivity.FIELD_HOUSE_NUMBER_DISTRICT) {
                        // A single house number is taken directly and enables search. The level
                        // stays at 5, unlike the manual pick, which sets 7.
                        if (addresses.size() == 1) {
                            // Select
                            AfternoonAddress address = addresses.get(0);
                            mHouseNumberId = address.getId();
                            mTextEditHouseNumber.setText(address.getTitle());
                            updateButtonState();
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only binds views and logs the screen here. Listeners and the restored state are applied
        // in onActivityCreated, once the host activity is available.
        View view = inflater.inflate(R.layout.fragment_delivery_info, container, false);

        /**
         * Init field group
         */
        mTextEditCounty = view.findViewById(R.id.text_edit_county);
        mTextEditMunicipality = view.findViewById(R.id.text_edit_municipality);
        mTextEditDistrict = view.findViewById(R.id.text_edit_district);
        mTextEditStreet = view.findViewById(R.id.text_edit_street);
        mTextEditHouseNumber = view.findViewById(R.id.text_edit_house_number);

        mTextLayoutCounty = view.findViewById(R.id.text_layout_county);
        mTextLayoutMunicipality = view.findViewById(R.id.text_layout_municipality);
        mTextLayoutDistrict = view.findViewById(R.id.text_layout_district);
        mTextLayoutStreet = view.findViewById(R.id.text_layout_street);
        mTextLayoutHouseNumber = view.findViewById(R.id.text_layout_house_number);

        /**
         * Init buttons.
         */
        mButtonSearch = view.findViewById(R.id.button_search);

        /**
         * Log to firebase
         */
        ((BaseActivity) getActivity()).logScreenCustom(FIREBASE_TAG);
        // The cast above requires the host activity to be a BaseActivity.
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainPageActivity; it is used to switch to the result fragment and is
        // released in onDetach.
        mMainPageActivity = (MainPageActivity) getActivity();

        mActionBar.setDisplayUseLogoEnabled(false);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.action_delivery_info_title));

        // Both the edit text and its layout open the picker, so a tap anywhere on a field works
        // even when the edit text does not take the click.
        mTextEditCounty.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_COUNTY));
        mTextLayoutCounty.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_COUNTY));

        mTextEditMunicipality.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_MUNICIPALITY));
        mTextLayoutMunicipality.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_MUNICIPALITY));

        mTextEditDistrict.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_DISTRICT));
        mTextLayoutDistrict.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_DISTRICT));

        mTextEditStreet.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_STREET));
        mTextLayoutStreet.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_STREET));

        // Both house number views use FIELD_HOUSE_NUMBER_STREET; the listener picks the real level
        // from mIsStreet when clicked.
        mTextEditHouseNumber.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET));
        mTextLayoutHouseNumber.setOnClickListener(new AddressOnClickListener(AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET));

        /**
         * Restore data
         */
        if (savedInstanceState != null) {
            // getInt is read only when the key exists, so a missing key leaves the id null rather
            // than setting it to 0.
            if (savedInstanceState.containsKey(KEY_COUNTY)) {
                mCountyId = savedInstanceState.getInt(KEY_COUNTY);
            }
            if (savedInstanceState.containsKey(KEY_MUNICIPALITY)) {
                mMunicipalityId = savedInstanceState.getInt(KEY_MUNICIPALITY);
            }
            if (savedInstanceState.containsKey(KEY_DISTRICT)) {
                mDistrictId = savedInstanceState.getInt(KEY_DISTRICT);
            }
            if (savedInstanceState.containsKey(KEY_STREET)) {
                mStreetId = savedInstanceState.getInt(KEY_STREET);
            }
            if (savedInstanceState.containsKey(KEY_HOUSE_NUMBER)) {
                mHouseNumberId = savedInstanceState.getInt(KEY_HOUSE_NUMBER);
            }
            mIsStreet = savedInstanceState.getBoolean(KEY_IS_STREET);
            // Defaults to 0 when absent, which keeps every field except county disabled.
            mCurrentField = savedInstanceState.getInt(KEY_CURRENT_FIELD);
        }

        // Runs after the restore so the search button state reflects the restored house number id.
        prepareButtons();
        updateFieldState(mCurrentField);
        updateButtonState();
    }

    /**
     * Opens AddressSelectActivity for one field, passing the field and the parent id whose
     * children the picker should list.
     */
    private class AddressOnClickListener implements View.OnClickListener {

        private int mField;

        AddressOnClickListener(int field) {
            mField = field;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), AddressSelectActivity.class);
            switch (mField) {
                case AddressSelectActivity.FIELD_COUNTY:
                    intent.putExtra("Field", AddressSelectActivity.FIELD_COUNTY);
                    break;
                case AddressSelectActivity.FIELD_MUNICIPALITY:
                    // The ids are boxed Integers, so Java picks the Serializable overload of
                    // putExtra, and a parent that has not been chosen is passed as null rather
                    // than failing on unboxing.
                    intent.putExtra("Value", mCountyId);
                    intent.putExtra("Field", AddressSelectActivity.FIELD_MUNICIPALITY);
                    break;
                case AddressSelectActivity.FIELD_DISTRICT:
                    intent.putExtra("Value", mMunicipalityId);
                    intent.putExtra("Field", AddressSelectActivity.FIELD_DISTRICT);
                    break;
                case AddressSelectActivity.FIELD_STREET:
                    intent.putExtra("Value",
                            mDistrictId);
                    intent.putExtra("Field", AddressSelectActivity.FIELD_STREET);
                    break;
                case AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET:
                // Both house number fields are handled alike. The actual level is chosen from
                // mIsStreet.
                case AddressSelectActivity.FIELD_HOUSE_NUMBER_DISTRICT:
                    /**
                     * With streets the parent is the street, otherwise
                     * the district
                     */
                    if (mIsStreet) {
                        intent.putExtra("Value", mStreetId);
                        intent.putExtra("Field", AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET);
                    } else {
                        intent.putExtra("Value", mDistrictId);
                        intent.putExtra("Field", AddressSelectActivity.FIELD_HOUSE_NUMBER_DISTRICT);
                    }
                    break;
            }
            // Compares mField, not the resolved house number field, so for house numbers the
            // cached list is attached only when the last lookup was FIELD_HOUSE_NUMBER_STREET.
            if (mField == mCurrentDataField) {
                intent.putExtra("List", mCurrentAddressList);
            }
            // Launched from the fragment so the result returns to this fragment's onActivityResult
            // with REQUEST_ADDRESS.
            startActivityForResult(intent, REQUEST_ADDRESS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            // A missing field gives -1, which matches no case, so the result is ignored. The
            // picker must return the chosen AfternoonAddress under "Value".
            int field = data.getIntExtra("Field", -1);
            AfternoonAddress address = (AfternoonAddress) data
                        .getSerializableExtra("Value");
            switch (field) {
                case AddressSelectActivity.FIELD_COUNTY:
                    mCountyId = address.getId();
                    mTextEditCounty.setText(address.getTitle());
                    // Level 2 clears the municipality and everything below it before the
                    // municipality lookup for the new county starts.
                    updateFieldState(2);
                    showProgressDialog();
                    mCurrentTask = new AfternoonMunicipalityTask(this, mCountyId);
                    mCurrentTask.execute(new TaskParamModel(getContext()));
                    break;
                case AddressSelectActivity.FIELD_MUNICIPALITY:
                    mMunicipalityId = address.getId();
                    mTextEditMunicipality.setText(address.getTitle());
                    updateFieldState(3);
                    showProgressDialog();
                    mCurrentTask = new AfternoonDistrictTask(this, mMunicipalityId);
                    mCurrentTask.execute(new TaskParamModel(getContext()));
                    break;
                case AddressSelectActivity.FIELD_DISTRICT:
                    mDistrictId = address.getId();
                    mTextEditDistrict.setText(address.getTitle());
                    // The level is left at 3 here; the street lookup result sets 4 or 5 and clears
                    // the older street and house number.
                    showProgressDialog();
                    mCurrentTask = new AfternoonStreetTask(this, mDistrictId);
                    mCurrentTask.execute(new TaskParamModel(getContext()));
                    break;
                case AddressSelectActivity.FIELD_STREET:
                    mStreetId = address.getId();
                    mTextEditStreet.setText(address.getTitle());
                    // Level 5 clears only the house number, and the lookup uses both the district
                    // and the street id.
                    updateFieldState(5);
                    showProgressDialog();
                    mCurrentTask = new AfternoonHouseNumberTask(this, mDistrictId, mStreetId);
                    mCurrentTask.execute(new TaskParamModel(getContext()));
                    break;
                case AddressSelectActivity.FIELD_HOUSE_NUMBER_STREET:
                    mHouseNumberId = address.getId();
                    mTextEditHouseNumber.setText(address.getTitle());
                    // Level 7 clears nothing and, through updateButtonState, enables search.
                    updateFieldState(7);
                    break;
                case AddressSelectActivity.FIELD_HOUSE_NUMBER_DISTRICT:
                    mHouseNumberId = address.getId();
                    mTextEditHouseNumber.setText(address.getTitle());
                    updateFieldState(7);
                    break;
            }
        }
        // super is called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        // Drops the activity reference so a late delivery-info callback does not keep the activity
        // reachable.
        mMainPageActivity = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the chosen ids are written; onActivityCreated treats a missing key as no selection.
        if (mCountyId != null) {
            outState.putInt(KEY_COUNTY, mCountyId);
        }
        if (mMunicipalityId != null) {
            outState.putInt(KEY_MUNICIPALITY, mMunicipalityId);
        }
        if (mDistrictId != null) {
            outState.putInt(KEY_DISTRICT, mDistrictId);
        }
        if (mStreetId != null) {
            outState.putInt(KEY_STREET, mStreetId);
        }
        if (mHouseNumberId != null) {
            outState.putInt(KEY_HOUSE_NUMBER, mHouseNumberId);
        }
        // The street flag and the level are always written, so a restore can rebuild field
        // visibility and enablement.
        outState.putBoolean(KEY_IS_STREET, mIsStreet);
        outState.putInt(KEY_CURRENT_FIELD, mCurrentField);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listeners are inner classes holding a reference to this fragment; removing them from
        // the views drops that reference.
        mButtonSearch.setOnClickListener(null);

        mTextEditCounty.setOnClickListener(null);
        mTextLayoutCounty.setOnClickListener(null);

        mTextEditMunicipality.setOnClickListener(null);
        mTextLayoutMunicipality.setOnClickListener(null);

        mTextEditDistrict.setOnClickListener(null);
        mTextLayoutDistrict.setOnClickListener(null);

        mTextEditStreet.setOnClickListener(null);
        mTextLayoutStreet.setOnClickListener(null);

        mTextEditHouseNumber.setOnClickListener(null);
        mTextLayoutHouseNumber.setOnClickListener(null);
    }

}
