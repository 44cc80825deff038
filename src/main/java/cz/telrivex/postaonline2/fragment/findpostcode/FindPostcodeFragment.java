/*
 * Provides the postcode search form: a required free-text field and a collapsible advanced panel
 * with county, district, street and house number. The county is picked in AddressSelectActivity
 * and arrives in onActivityResult. A valid search packs the fields into a Bundle using
 * FindPostcodeResultFragment's extra keys, passes it to the host for the form's own queue entry,
 * and switches to the result fragment. Whether the panel starts open is worked out from the
 * incoming mBundle in onActivityCreated. After that, the switch button's selected state alone
 * decides whether advanced fields are sent. Views are bound in onCreateView, listeners are set in
 * onActivityCreated and cleared in onDestroy.
 */
package cz.telrivex.postaonline2.fragment.findpostcode;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.AddressSelectActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.utils.StringUtils;

public class FindPostcodeFragment extends BaseMainPageFragment {
    private static final String TAG = "FindPostcodeFragment";
    /**
     * Screen name passed to logScreenCustom each time the view is created.
     */
    private static String FIREBASE_TAG = "postcodeInfo";

    private TextInputEditText mTextEditSearch;
    private TextInputEditText mTextEditCounty;
    private TextInputEditText mTextEditDistrict;
    private TextInputEditText mTextEditStreet;
    private TextInputEditText mTextEditHouseNumber;
    private TextInputLayout mTextLayoutSearch;
    private TextInputLayout mTextLayoutCounty;
    private Button mButtonSwitch;
    private Button mButtonSearch;
    private View mButtonClear;

    private View mViewContent;
    private View mViewAdvanced;
    /**
     * Set only in onActivityCreated and read once, by the first layout pass, to decide whether the
     * panel starts open.
     */
    private boolean isExpand;
    /**
     * Full height of the advanced panel, measured on the first layout pass before any collapse; it
     * is the target when the panel expands.
     */
    private int mHeightAdvanced;

    /**
     * County chosen in the picker; null means no county is sent. It is cleared by the clear
     * button.
     */
    private AfternoonAddress mAddressCounty;

    /**
     * Cached host, set to null in onDetach so a late search click does not navigate.
     */
    private MainPageActivity mMainPageActivity;

    public FindPostcodeFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * Must run after isExpand is computed, because the one-shot layout listener reads it.
     */
    private void prepareAdvancedPanel() {
        mViewAdvanced.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Read before the height is forced to 0, so a panel laid out at 300 px stores 300
                // even when it then starts collapsed.
                mHeightAdvanced = mViewAdvanced.getHeight();
                if (isExpand) {
                    mButtonSwitch.setSelected(true);
                } else {
                    ViewGroup.LayoutParams layoutParams = mViewAdvanced.getLayoutParams();
                    layoutParams.height = 0;
                    mViewAdvanced.setLayoutParams(layoutParams);
                }
                // Removed after the first pass, so later layouts, including those caused by the
                // animation, cannot overwrite the stored height or collapse the panel again.
                mViewAdvanced.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mButtonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtonSwitch.setSelected(!mButtonSwitch.isSelected());
                // Selected means open: for example, 0 px animates to mHeightAdvanced on the first
                // tap and back to 0 on the next.
                int newHeight = mButtonSwitch.isSelected() ? mHeightAdvanced : 0;

                // Starts from the panel's current layout height, so each tap animates from
                // wherever the panel currently is.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(mViewAdvanced.getLayoutParams().height, newHeight);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int val = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mViewAdvanced.getLayoutParams();
                        layoutParams.height = val;
                        // The height is changed in place on the existing params object, so a
                        // layout pass is requested on the content container for it to take effect.
                        mViewContent.requestLayout();
                    }
                });
                valueAnimator.setDuration(500);
                valueAnimator.start();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment machinery adds the returned view.
        View view = inflater.inflate(R.layout.fragment_find_postcode, container, false);

        mViewContent = view.findViewById(R.id.view_content);
        mViewAdvanced = view.findViewById(R.id.view_advanced);
        mTextEditSearch = view.findViewById(R.id.text_edit_search);
        mTextEditCounty = view.findViewById(R.id.text_edit_county);
        mTextEditDistrict = view.findViewById(R.id.text_edit_district);
        mTextEditStreet = view.findViewById(R.id.text_edit_street);
        mTextEditHouseNumber = view.findViewById(R.id.text_edit_house_number);
        mTextLayoutSearch = view.findViewById(R.id.text_layout_search);
        mTextLayoutCounty = view.findViewById(R.id.text_layout_county);
        mButtonSwitch = view.findViewById(R.id.button_advanced);
        mButtonSearch = view.findViewById(R.id.button_search);
        mButtonClear = view.findViewById(R.id.button_clear);

        ((BaseActivity) getActivity()).logScreenCustom(FIREBASE_TAG);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Casting assumes the host is a MainPageActivity; any other host throws
        // ClassCastException.
        mMainPageActivity = (MainPageActivity) getActivity();

        mActionBar.setDisplayUseLogoEnabled(false);

        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.action_find_postcode_title));

        // Any non-blank district, street or house number in the bundle opens the panel. A county
        // opens it whenever its key is present, whatever its value: for example, only a street of
        // "Main" still gives isExpand = true.
        isExpand = false;
        if (mBundle != null) {
            if (!StringUtils.isNullOrWhiteSpace(mBundle.getString(FindPostcodeResultFragment.EXTRA_DISTRICT))) {
                isExpand = true;
            }
            if (!StringUtils.isNullOrWhiteSpace(mBundle.getString(FindPostcodeResultFragment.EXTRA_STREET))) {
                isExpand = true;
            }
            if (!StringUtils.isNullOrWhiteSpace(mBundle.getString(FindPostcodeResultFragment.EXTRA_HOUSE_NUMBER))) {
                isExpand = true;
            }
            if (mBundle.containsKey(FindPostcodeResultFragment.EXTRA_COUNTY)) {
                isExpand = true;
            }
        }

        // One listener is shared by the field and its layout, so tapping either opens the picker.
        AddressOnClickListener addressOnClickListener = new AddressOnClickListener();
        mTextEditCounty.setOnClickListener(addressOnClickListener);
        mTextLayoutCounty.setOnClickListener(addressOnClickListener);

        prepareAdvancedPanel();

        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid also shows or clears the error on the search layout.
                if (isValid()) {
                    AnalyticsKt.logCustomEvent(getContext(), "FindPostcodeSearch");

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method is active and the fragment
                    // still has a view with a window token.
                    if (imm != null && imm.isAcceptingText() && getView() != null) {
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }

                    // Search text is always sent. Advanced fields are sent only while the panel is
                    // open, so values typed into a collapsed panel are ignored. The county id is
                    // added only if one was picked.
                    Bundle bundle = new Bundle();
                    bundle.putString(FindPostcodeResultFragment.EXTRA_SEARCH, mTextEditSearch.getText().toString());
                    if (mButtonSwitch.isSelected()) {
                        if (mAddressCounty != null) {
                            bundle.putInt(FindPostcodeResultFragment.EXTRA_COUNTY, mAddressCounty.getId());
                        }
                        bundle.putString(FindPostcodeResultFragment.EXTRA_DISTRICT, mTextEditDistrict.getText().toString());
                        bundle.putString(FindPostcodeResultFragment.EXTRA_STREET, mTextEditStreet.getText().toString());
                        bundle.putString(FindPostcodeResultFragment.EXTRA_HOUSE_NUMBER, mTextEditHouseNumber.getText().toString());
                    }
                    // The same bundle goes to the form's own queue entry before the result
                    // fragment is added.
                    if (mMainPageActivity != null) {
                        mMainPageActivity.updateFragmentQueue(BaseBottomBarActivity.FRAGMENT_FIND_POSTCODE,
                                bundle);
                        mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_FIND_POSTCODE_RESULT,
                                bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
                    }
                }
            }
        });
        mButtonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the shown text and the stored address, so the county id stops being
                // sent.
                mTextEditCounty.setText(null);
                mAddressCounty = null;
            }
        });
    }

    /**
     * Only the search field is checked. A value of only whitespace counts as empty, and a passing
     * value clears any earlier error.
     */
    private boolean isValid() {
        if (StringUtils.isNullOrWhiteSpace(mTextEditSearch.getText().toString())) {
            mTextLayoutSearch.setError(getString(R.string.validation_error_empty_field));
            return false;
        }
        mTextLayoutSearch.setError(null);
        return true;
    }

    /**
     * Opens the address picker for the county field. The field value is echoed back in the result
     * and checked there, and the request code must match the case in onActivityResult.
     */
    private class AddressOnClickListener implements View.OnClickListener {
        AddressOnClickListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            Intent selectAddressIntent = new Intent(getContext(), AddressSelectActivity.class);
            selectAddressIntent.putExtra("Field",
                                         AddressSelectActivity.FIELD_COUNTY);
            startActivityForResult(selectAddressIntent, Constants.REQUEST_COUNTY_SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_COUNTY_SELECT:
                // The result is accepted only when the picker echoes the county field. The "Value"
                // extra is expected to be an AfternoonAddress; a missing value would fail at
                // getTitle().
                if (resultCode == Activity.RESULT_OK &&
                    data.getIntExtra("Field", -1) == AddressSelectActivity.FIELD_COUNTY) {
                    mAddressCounty = (AfternoonAddress) data.getSerializableExtra("Value");
                    mTextEditCounty.setText(mAddressCounty.getTitle());
                }
                break;
        }
        // The base class is called for every request code, including the county result handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mMainPageActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mButtonSwitch.setOnClickListener(null);
        mTextEditCounty.setOnClickListener(null);
        mTextLayoutCounty.setOnClickListener(null);
        mButtonSearch.setOnClickListener(null);
        mButtonClear.setOnClickListener(null);
    }
}
