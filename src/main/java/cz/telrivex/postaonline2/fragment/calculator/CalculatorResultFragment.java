/*
 * Shows the result of a postage calculation: a collapsible summary of the parcel parameters and a
 * list of delivery options drawn by CalculatorDeliveryAdapter. Parameters and result arrive as
 * serializable entries of the inherited mBundle, from setBundle or from saved state;
 * setBundleInner loads them and showPackageInfo draws them. When the user toggles a service on a
 * delivery option, the adapter calls onCalculatorServiceChecked, which starts a Calculator2TaskV2.
 * onCalculatorTaskFinished then records the toggle in mSelectedServiceMap and replaces only that
 * delivery row. A counted progress dialog stays up while requests are pending.
 */
package cz.telrivex.postaonline2.fragment.calculator;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.adapter.CalculatorDeliveryAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CalculatorServiceMapKey;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.CalculatorDeliveryModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorResultModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorResultParamsModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.Calculator2TaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CalculatorResultFragment extends BaseDetailFragment implements Calculator2TaskV2.ResultDelegate, CalculatorDeliveryAdapter.ICalculatorDeliveryListener {
    // region Private
    private static final String TAG = "CalculatorResultFragment";
    private static final String FIREBASE_TAG = "calculatorResult";

    /**
     * On tablets its height is set to the activity's app bar height after the first layout pass.
     */
    private View mViewHeader;
    private View mViewDividerToolbar;
    private View mViewDetail;
    private View mViewExtended;
    /**
     * Its selected state tracks whether mViewDetail is expanded.
     */
    private View mButtonDetail;
    private TextView mTextViewCountry;
    private TextView mTextViewWeight;
    private TextView mTextViewValue;
    private TextView mTextViewConfirmation;
    private TextView mTextViewIrregular;
    private TextView mTextViewSize;
    private TextView mTextViewCustomerCard;
    private RecyclerView mRecyclerView;
    private CalculatorDeliveryAdapter mAdapter;
    private MainPageActivity mMainPageActivity;

    /**
     * One dialog is shared by all pending requests; mProgressCount counts showProgressDialog calls
     * not yet matched by hideProgressDialog.
     */
    private ProgressDialog mProgressDialog;
    private int mProgressCount;
    /**
     * Holds the most recently started request and is cleared when a request reports back.
     */
    private Calculator2TaskV2 mCalculateResultTask;
    /**
     * Request parameters that are reused and changed in place for every service toggle.
     */
    private CalculatorResultParamsModel mCalculateParams;
    private CalculatorResultModel mCalculateResult;
    /**
     * For each delivery option and price zone, the service codes currently selected. The same
     * instance is handed to the adapter in prepareRecyclerView, so it is changed in place.
     */
    private HashMap<CalculatorServiceMapKey, ArrayList<String>> mSelectedServiceMap;

    /**
     * Set only on phones, where the custom toolbar is inflated; on tablets it stays null.
     */
    private ImageButton mButtonDrawer;
    // endregion

    // region Progress dialog
    private void showProgressDialog() {
        // A dialog is created only for the first pending request; later calls just raise the
        // count. For example, two quick toggles give a count of 2 and a single dialog.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
        mProgressCount++;
    }

    private void hideProgressDialog() {
        // The guard keeps the count from going below zero when hide is called more often than
        // show.
        if (mProgressCount > 0) {
            mProgressCount--;
        }
        // The dialog is dismissed only when the last pending request ends: with a count of 2, the
        // first hide leaves 1 and the dialog open, and the second drops the count to 0 and
        // dismisses it.
        if (mProgressCount == 0 && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    // endregion

    // region ICalculatorDeliveryListener
    @Override
    public void onCalculatorServiceChecked(String deliveryID, String priceZone, String serviceCode, boolean isChecked) {
        showProgressDialog();
        // The list sent is the stored list for this delivery and zone, or a new empty one, so it
        // holds the selections made before this toggle. The toggle itself travels in serviceId and
        // isChecked and is written to the map only after a successful response.
        ArrayList<String> serviceArray = new ArrayList<>();
        CalculatorServiceMapKey serviceMapKey = new CalculatorServiceMapKey(deliveryID, priceZone);
        if (mSelectedServiceMap.containsKey(serviceMapKey)) {
            serviceArray = mSelectedServiceMap.get(serviceMapKey);
        }
        String langCode = Locale.getDefault().getLanguage();
        // These fields stay set on mCalculateParams afterwards, so onSaveInstanceState also saves
        // them.
        mCalculateParams.deliveryId = deliveryID;
        mCalculateParams.priceZone = priceZone;
        mCalculateParams.serviceId = serviceCode;
        mCalculateParams.serviceList = serviceArray;
        mCalculateParams.isChecked = isChecked;
        // Each toggle builds a new task and overwrites the field; the earlier task is not
        // cancelled here.
        mCalculateResultTask = new Calculator2TaskV2(this, langCode, mCalculateParams);
        mCalculateResultTask.execute(new TaskParamModel(getContext()));
    }
    // endregion

    // region Calculate task
    @Override
    public void onCalculatorTaskFinished(LoadStatus loadStatus, CalculatorResultParamsModel params, CalculatorResultModel result) {
        // Cleared first so the field never refers to a task that has already reported.
        mCalculateResultTask = null;
        // A result that arrives while the fragment is not ready is ignored.
        if (isFragmentReady()) {
            hideProgressDialog();
            // The status is examined further only when processServiceResult returns false.
            if (!BaseUIFragment.processServiceResult(loadStatus, getContext())) {
                if (loadStatus == LoadStatus.SUCCESS) {
                    // A non-null deliveryId marks the response to a service toggle. A null one
                    // marks a whole new result, whose delivery list replaces the adapter contents.
                    if (params.deliveryId != null) {
                        CalculatorServiceMapKey serviceMapKey = new CalculatorServiceMapKey(params.deliveryId, params.priceZone);
                        ArrayList<String> serviceArray;
                        // On the first toggle for a key, the list is created and stored so that
                        // later toggles find it.
                        if (mSelectedServiceMap.containsKey(serviceMapKey)) {
                            serviceArray = mSelectedServiceMap.get(serviceMapKey);
                        } else {
                            serviceArray = new ArrayList<>();
                            mSelectedServiceMap.put(serviceMapKey, serviceArray);
                        }
                        // For example, checking "A" and then "B" gives [A, B], and unchecking "A"
                        // leaves [B]. remove drops only the first equal entry, so checking the
                        // same code twice adds a second copy.
                        if (params.isChecked) {
                            serviceArray.add(params.serviceId);
                        } else {
                            serviceArray.remove(params.serviceId);
                        }

                        // Only the first row that matches both the id and the price zone is
                        // updated. If no row matches, the adapter is left unchanged even though
                        // the map was updated.
                        for (CalculatorDeliveryModel item : result.deliveryList) {
                            if (StringUtils.stringEquals(params.deliveryId, item.ident) && StringUtils.stringEquals(params.priceZone, item.priceZone)) {
                                mAdapter.updateDelivery(params.deliveryId, params.priceZone, item);
                                break;
                            }
                        }

                        // Only a successful toggle logs the screen under "calculatorResult"; the
                        // cast assumes a BaseActivity host.
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.logScreenCustom(FIREBASE_TAG);
                    } else {
                        mAdapter.setDeliveryList(result.deliveryList);
                    }
                }
            }
        }
    }
    // endregion

    // region UI
    private void prepareButtons() {
        mButtonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state flips first, and the new state then decides between expanding
                // and collapsing.
                mButtonDetail.setSelected(!mButtonDetail.isSelected());
                if (mButtonDetail.isSelected()) {
                    ViewWorkUtils.expand(mViewDetail);
                } else {
                    ViewWorkUtils.collapse(mViewDetail);
                }
            }
        });
    }

    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        // Each item gets a top offset of 12, measured in pixels rather than dp, which spaces the
        // rows apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 12, 0, 0);
            }
        });
        // The adapter starts with no list (null) and gets items later through setDeliveryList. It
        // shares mSelectedServiceMap, so it sees the current selections.
        mAdapter = new CalculatorDeliveryAdapter(this, null, mSelectedServiceMap);
        mRecyclerView.setAdapter(mAdapter);
    }
    // endregion

    // region Private
    public static final String EXTRA_PARAMS = "CalculatorParams";
    public static final String EXTRA_RESULT = "CalculatorResult";

    private void showPackageInfo() {
        // Without parameters the summary views keep their layout defaults; the result list is
        // still shown further down.
        if (mCalculateParams != null) {
            mTextViewCountry.setText(mCalculateParams.countryName);
            mTextViewCustomerCard.setText(mCalculateParams.customerCard ? getString(R.string.label_yes) : getString(R.string.label_no));
            // The value is formatted as a number and paired with the currency string through the
            // format resource.
            mTextViewValue.setText(String.format(getString(R.string.calculator_result_value_format), StringFormatting.formatNumber(mCalculateParams.value), getString(R.string.currency_czk)));
            // A ready-made weigthText takes priority; the numeric weight is formatted only when
            // the text is null or blank.
            if (StringUtils.isNullOrWhiteSpace(mCalculateParams.weigthText)) {
                mTextViewWeight.setText(StringFormatting.formatNumber(mCalculateParams.weight));
            } else {
                mTextViewWeight.setText(mCalculateParams.weigthText);
            }

            // The extended section is hidden only when length is 0 and there is no dimension text.
            // Either one shows it: for example, a length of 0 with dimension text shows the text.
            if (mCalculateParams.length == 0 && StringUtils.isNullOrWhiteSpace(mCalculateParams.dimensionText)) {
                mViewExtended.setVisibility(View.GONE);
            } else {
                mTextViewConfirmation.setText(mCalculateParams.isConfirmation ? getString(R.string.label_yes) : getString(R.string.label_no));
                mTextViewIrregular.setText(mCalculateParams.isIrregular ? getString(R.string.label_yes) : getString(R.string.label_no));
                if (StringUtils.isNullOrWhiteSpace(mCalculateParams.dimensionText)) {
                    // Dimensions are divided by LENGTH_NORMALIZATION before display, e.g. a length
                    // of 350 is shown as 35; the division is integer or floating point depending on
                    // the field type.
                    mTextViewSize.setText(String.format(getString(R.string.calculator_result_size_format), StringFormatting.formatNumber(mCalculateParams.length / CalculatorFragment.LENGTH_NORMALIZATION), StringFormatting.formatNumber(mCalculateParams.width / CalculatorFragment.LENGTH_NORMALIZATION), StringFormatting.formatNumber(mCalculateParams.height / CalculatorFragment.LENGTH_NORMALIZATION)));
                    mViewExtended.setVisibility(View.VISIBLE);
                } else {
                    mTextViewSize.setText(mCalculateParams.dimensionText);
                    mViewExtended.setVisibility(View.VISIBLE);
                }
            }
        }

        // The delivery list is pushed to the adapter whenever a result exists, even without
        // parameters.
        if (mCalculateResult != null) {
            mAdapter.setDeliveryList(mCalculateResult.deliveryList);
        }
    }

    private void setBundleInner() {
        // mBundle is inherited; onActivityCreated overwrites it with saved state when one exists.
        if (mBundle != null) {
            mCalculateParams = (CalculatorResultParamsModel) mBundle.getSerializable(EXTRA_PARAMS);
            mCalculateResult = (CalculatorResultModel) mBundle.getSerializable(EXTRA_RESULT);
        } else {
            // A null bundle clears both values, so an earlier calculation is not shown again.
            mCalculateParams = null;
            mCalculateResult = null;
        }

        // New data drops the selections made for the previous result. The map is null until
        // onActivityCreated creates it, hence the check.
        if (mSelectedServiceMap != null) {
            mSelectedServiceMap.clear();
        }
    }


    @Override
    public void setBundle(Bundle bundle) {
        // The super call comes first, so setBundleInner reads mBundle after the base class has
        // handled the new bundle.
        super.setBundle(bundle);
        setBundleInner();
        // The view is refreshed only while the UI is active; otherwise onActivityCreated draws it
        // later from the same fields.
        if (isFragmentUIActive()) {
            showPackageInfo();
        }
    }

    // endregion

    // region Fragment
    public CalculatorResultFragment() {
        // Identifies this screen through the inherited mAnalyticsName field.
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calculator_result, container, false);

        // The views are cached here and used by onActivityCreated, the click handlers and
        // onDestroy.
        mViewHeader = view.findViewById(R.id.view_header);
        mViewDividerToolbar = view.findViewById(R.id.view_divider_toolbar);
        mViewDetail = view.findViewById(R.id.view_detail);
        mViewExtended = view.findViewById(R.id.view_extended);
        mButtonDetail = view.findViewById(R.id.button_detail);
        mTextViewCountry = (TextView) view.findViewById(R.id.text_view_country);
        mTextViewWeight = (TextView) view.findViewById(R.id.text_view_weight);
        mTextViewValue = (TextView) view.findViewById(R.id.text_view_value);
        mTextViewConfirmation = (TextView) view.findViewById(R.id.text_view_confirmation);
        mTextViewIrregular = (TextView) view.findViewById(R.id.text_view_irregular);
        mTextViewSize = (TextView) view.findViewById(R.id.text_view_size);
        mTextViewCustomerCard = (TextView) view.findViewById(R.id.text_view_card);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a MainPageActivity; the reference is used by the back
        // button and on tablets.
        mMainPageActivity = (MainPageActivity) getActivity();
        // A new map is created each time this runs, before prepareRecyclerView hands it to the
        // adapter.
        mSelectedServiceMap = new HashMap<>();

        // On tablets the header and divider are sized to the app bar. On phones a custom toolbar
        // with its own back button and title is installed.
        if (mIsTablet) {
            final AppBarLayout appBar = (AppBarLayout) mMainPageActivity.findViewById(R.id.app_bar);
            // The listener waits for a global layout pass, when the app bar has a measured height,
            // and then removes itself so the resize happens only once.
            mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams headerParams = mViewHeader.getLayoutParams();
                    headerParams.height = appBar.getHeight();
                    mViewHeader.setLayoutParams(headerParams);

                    ViewGroup.LayoutParams dividerParams = mViewDividerToolbar.getLayoutParams();
                    dividerParams.height = appBar.getHeight();
                    mViewDividerToolbar.setLayoutParams(dividerParams);

                    mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        } else {
            // The navigation icon is removed because the custom bar supplies its own back button.
            mToolbar.setNavigationIcon(null);

            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            View customBar = getActivity().getLayoutInflater().inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);

            // Tlacitko back
            mButtonDrawer = (ImageButton) customBar.findViewById(R.id.button_back);
            mButtonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers a click that arrives after onDetach has cleared the
                    // activity reference.
                    if (mMainPageActivity != null) {
                        mMainPageActivity.switchBack();
                    }
                }
            });

            // Nastaveni titulku
            TextView title = (TextView) customBar.findViewById(R.id.text_view_title);
            title.setText(R.string.action_calculator_title);

            // Nastaveni toolbaru
            mActionBar.setCustomView(customBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        // The detail section starts collapsed, which matches the unselected state of
        // mButtonDetail.
        ViewWorkUtils.collapse(mViewDetail);

        // Saved state takes priority over a bundle passed earlier, because onSaveInstanceState
        // wrote the parameters and result under the same keys.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState;
        }
        // Order matters: prepareRecyclerView must create mAdapter before showPackageInfo pushes
        // the delivery list into it.
        setBundleInner();

        prepareButtons();
        prepareRecyclerView();
        showPackageInfo();
    }

    @Override
    public void onDetach() {
        // Cleared so a late back click does not reach a detached activity.
        mMainPageActivity = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mButtonDetail.setOnClickListener(null);
        // Removes the single decoration that prepareRecyclerView added, which sits at index 0.
        mRecyclerView.removeItemDecoration(mRecyclerView.getItemDecorationAt(0));
        if (mButtonDrawer != null) {
            mButtonDrawer.setOnClickListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Parameters and result are saved so that onActivityCreated can restore the screen through
        // setBundleInner.
        outState.putSerializable(EXTRA_PARAMS, mCalculateParams);
        outState.putSerializable(EXTRA_RESULT, mCalculateResult);
        super.onSaveInstanceState(outState);
    }

    // endregion
}
