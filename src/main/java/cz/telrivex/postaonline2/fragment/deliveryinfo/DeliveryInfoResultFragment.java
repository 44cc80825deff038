/*
 * Shows the result of a delivery-info lookup. A serializable DeliveryInfoModel arrives in the
 * fragment's bundle, is read into mModel, and is rendered into an address block, a delivery
 * section, a storing section and a list of parcel delivery times. Sections and rows are hidden
 * when the part of the model behind them is missing, so the layout shows only what the lookup
 * returned. The four post-office buttons carry a post code in their view tag, and one listener
 * type turns a tap into a switch to the post-office detail screen. Views are bound in
 * onCreateView; onActivityCreated then reads the model, wires the buttons and list, and fills the
 * UI, and setBundle can refill it later.
 */
package cz.telrivex.postaonline2.fragment.deliveryinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.adapter.DeliveryInfoTimeAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.webservice.model.DeliveryInfoModel;

/**
 * Uses fields inherited from BaseDetailFragment, not declared here: mBundle, mIsTablet, mToolbar,
 * mActionBar and mAnalyticsName.
 */
public class DeliveryInfoResultFragment extends BaseDetailFragment {
    private static final String TAG = "DeliveryInfoResultFragment";

    /**
     * Key for the model both in the incoming bundle and in saved instance state, so one key serves
     * fresh arguments and restored state alike.
     */
    public static final String EXTRA_MODEL = "Model";

    /**
     * Screen name passed to logScreenCustom each time the view is created.
     */
    private static String FIREBASE_TAG = "deliveryInfoResult";

    /**
     * The model being shown. It is null when no bundle was given or the bundle held nothing under
     * EXTRA_MODEL, and then showModelInfo hides every section.
     */
    private DeliveryInfoModel mModel;
    /**
     * Host activity, cached in onActivityCreated and cleared in onDetach; the back button checks
     * it for null before use.
     */
    private MainPageActivity mMainPageActivity;

    private View mViewHeader;
    private View mViewDividerToolbar;
    private ImageButton mButtonDrawer;
    private View mViewAddress;
    private TextView mTextViewLine1;
    private TextView mTextViewLine2;
    private TextView mTextViewLine3;
    private View mViewDelivery;
    private View mViewDeliveryPostEntry;
    private TextView mTextViewDeliveryPostEntryPostName;
    private TextView mTextViewDeliveryPostEntryPostCode;
    private View mViewDeliveryPackage;
    private TextView mTextViewDeliveryPackagePostName;
    private TextView mTextViewDeliveryPackagePostCode;
    private View mViewDividerDelivery;
    private View mButtonDeliveryPostEntry;
    private View mButtonDeliveryPackage;
    private View mViewStoring;
    private View mViewStoringPostEntry;
    private TextView mTextViewStoringPostEntryPostName;
    private TextView mTextViewStoringPostEntryPostCode;
    private View mViewStoringPackage;
    private TextView mTextViewStoringPackagePostName;
    private TextView mTextViewStoringPackagePostCode;
    private View mViewDividerStoring;
    private View mButtonStoringPostEntry;
    private View mButtonStoringPackage;
    private View mViewTimePackage;
    private RecyclerView mRecyclerViewPackage;

    /**
     * Created once in prepareRecyclerView; showModelInfo hands it the parcel delivery time list.
     */
    private DeliveryInfoTimeAdapter mAdapterPackage;

    /**
     * Shared click handler for the four post-office buttons. It reads the view tag, which
     * showModelInfo sets to the post code of the office shown in that row.
     */
    private class PostOfficeDetailListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // A button whose row was never filled has no tag, so the tap does nothing instead of
            // opening a detail screen without an office.
            if (tag == null) {
                return;
            }
            String postOfficeId = tag.toString();
            Bundle bundle = new Bundle();
            bundle.putString("PostOffice", postOfficeId);
            // Opens the post-office detail fragment with the tag string under the key
            // "PostOffice", using the add queue action.
            mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_POST_OFFICE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }
    }

    /**
     * Set buttons
     */
    private void prepareButtons() {
        // Each button gets its own listener instance; the instances hold no state of their own, so
        // they all behave the same.
        mButtonDeliveryPostEntry.setOnClickListener(new PostOfficeDetailListener());
        mButtonDeliveryPackage.setOnClickListener(new PostOfficeDetailListener());
        mButtonStoringPostEntry.setOnClickListener(new PostOfficeDetailListener());
        mButtonStoringPackage.setOnClickListener(new PostOfficeDetailListener());
    }

    /**
     * Nastavi Recycler view pro seznam
     */
    private void prepareRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewPackage.setLayoutManager(linearLayoutManager);
        mRecyclerViewPackage.setItemAnimator(new DefaultItemAnimator());
        // False lets the list re-measure when setTimeList changes its content, since its height
        // depends on how many times the model holds.
        mRecyclerViewPackage.setHasFixedSize(false);
        mAdapterPackage = new DeliveryInfoTimeAdapter(getContext(), /*listener*/ null);
        mRecyclerViewPackage.setAdapter(mAdapterPackage);
    }

    /**
     * Zobrazi co naslo
     */
    private void showModelInfo() {
        if (mModel != null) {
            // jsou tedy vysledky
            // address
            if (mModel.address != null) {
                mViewAddress.setVisibility(View.VISIBLE);

                // getLine1 may return null. The first line is then hidden rather than left as an
                // empty gap, while lines two and three are set without any visibility change.
                String text = mModel.address.getLine1(getContext());
                mTextViewLine1.setText(text);
                int visibility = (text != null) ? View.VISIBLE : View.GONE;
                mTextViewLine1.setVisibility(visibility);
                mTextViewLine2.setText(mModel.address.getLine2(getContext()));
                mTextViewLine3.setText(mModel.address.getLine3(getContext()));
            } else {
                mViewAddress.setVisibility(View.GONE);
            }
            // delivery
            if (mModel.deliveryPostEntries == null && mModel.deliveryParcels == null) {
                // oba null
                mViewDelivery.setVisibility(View.GONE);
            } else {
                // je vykazana nektera ?
                mViewDelivery.setVisibility(View.VISIBLE);
                if (mModel.deliveryPostEntries != null) {
                    mViewDeliveryPostEntry.setVisibility(View.VISIBLE);
                    mTextViewDeliveryPostEntryPostName.setText(mModel.deliveryPostEntries.address);
                    mTextViewDeliveryPostEntryPostCode.setText(mModel.deliveryPostEntries.postCode);
                    // This post code in the tag is what PostOfficeDetailListener reads when the
                    // row's button is tapped.
                    mButtonDeliveryPostEntry.setTag(mModel.deliveryPostEntries.postCode);
                } else {
                    mViewDeliveryPostEntry.setVisibility(View.GONE);
                }
                if (mModel.deliveryParcels != null) {
                    mViewDeliveryPackage.setVisibility(View.VISIBLE);
                    mTextViewDeliveryPackagePostName.setText(mModel.deliveryParcels.address);
                    mTextViewDeliveryPackagePostCode.setText(mModel.deliveryParcels.postCode);
                    mButtonDeliveryPackage.setTag(mModel.deliveryParcels.postCode);
                } else {
                    mViewDeliveryPackage.setVisibility(View.GONE);
                }
                // The divider separates the two rows, so it shows only when both exist: both
                // present gives VISIBLE, a single row gives GONE.
                int visibility = (mModel.deliveryPostEntries != null && mModel.deliveryParcels != null) ? View.VISIBLE : View.GONE;
                mViewDividerDelivery.setVisibility(visibility);
            }
            // storing
            if (mModel.storingPostEntries == null && mModel.storingParcels == null) {
                // oba null
                mViewStoring.setVisibility(View.GONE);
            } else {
                // je vykazana nektera ?
                mViewStoring.setVisibility(View.VISIBLE);
                if (mModel.storingPostEntries != null) {
                    mViewStoringPostEntry.setVisibility(View.VISIBLE);
                    mTextViewStoringPostEntryPostName.setText(mModel.storingPostEntries.address);
                    mTextViewStoringPostEntryPostCode.setText(mModel.storingPostEntries.postCode);
                    mButtonStoringPostEntry.setTag(mModel.storingPostEntries.postCode);
                } else {
                    mViewStoringPostEntry.setVisibility(View.GONE);
                }
                if (mModel.storingParcels != null) {
                    mViewStoringPackage.setVisibility(View.VISIBLE);
                    mTextViewStoringPackagePostName.setText(mModel.storingParcels.address);
                    mTextViewStoringPackagePostCode.setText(mModel.storingParcels.postCode);
                    mButtonStoringPackage.setTag(mModel.storingParcels.postCode);
                } else {
                    mViewStoringPackage.setVisibility(View.GONE);
                }
                int visibility = (mModel.storingPostEntries != null && mModel.storingParcels != null) ? View.VISIBLE : View.GONE;
                mViewDividerStoring.setVisibility(visibility);
            }
            // casy doruceni
            if (mModel.deliveryParcels != null && mModel.deliveryParcels.deliveryTimeList != null && mModel.deliveryParcels.deliveryTimeList.size() > 0) {
                mViewTimePackage.setVisibility(View.VISIBLE);
                mAdapterPackage.setTimeList(mModel.deliveryParcels.deliveryTimeList);
            } else {
                mViewTimePackage.setVisibility(View.GONE);
            }
        } else {
            // With no model, all four sections are hidden; the rows inside them are left as they
            // were.
            mViewAddress.setVisibility(View.GONE);
            mViewDelivery.setVisibility(View.GONE);
            mViewStoring.setVisibility(View.GONE);
            mViewTimePackage.setVisibility(View.GONE);
        }
    }

    /**
     * Model
     */
    private void setBundleInner() {
        // Reads the inherited mBundle, not a parameter, so callers set it first: setBundle calls
        // the base setBundle before this, and onActivityCreated may replace it with saved state.
        if (mBundle != null) {
            mModel = (DeliveryInfoModel) mBundle.getSerializable(EXTRA_MODEL);
        } else {
            mModel = null;
        }
    }

    /**
     * Set bundle
     *
     * @param bundle bundle
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        setBundleInner();
        // When the UI is not active the model is only stored; onActivityCreated reads it again and
        // draws it once the views exist.
        if (isFragmentUIActive()) {
            showModelInfo();
        }
    }

    /**
     * Init analytics
     */
    {
        // The instance initializer runs before any constructor body, so every instance reports its
        // class tag as its analytics name.
        mAnalyticsName = TAG;
    }

    /**
     * Create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return Main view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view to
        // the container.
        View view = inflater.inflate(R.layout.fragment_delivery_info_result, container, false);

        // Every view reference is bound here, and later methods use them without null checks, so
        // they rely on this having run first.
        mViewHeader = view.findViewById(R.id.view_header);
        mViewDividerToolbar = view.findViewById(R.id.view_divider_toolbar);
        mViewAddress = view.findViewById(R.id.view_address);
        mTextViewLine1 = (TextView) view.findViewById(R.id.text_view_line1);
        mTextViewLine2 = (TextView) view.findViewById(R.id.text_view_line2);
        mTextViewLine3 = (TextView) view.findViewById(R.id.text_view_line3);
        mViewDelivery = view.findViewById(R.id.view_delivery);
        mViewDeliveryPostEntry = view.findViewById(R.id.view_delivery_post_entry);
        mTextViewDeliveryPostEntryPostName = (TextView) view.findViewById(R.id.text_view_delivery_post_entry_post_name);
        mTextViewDeliveryPostEntryPostCode = (TextView) view.findViewById(R.id.text_view_delivery_post_entry_post_code);
        mViewDeliveryPackage = view.findViewById(R.id.view_delivery_package);
        mTextViewDeliveryPackagePostName = (TextView) view.findViewById(R.id.text_view_delivery_package_post_name);
        mTextViewDeliveryPackagePostCode = (TextView) view.findViewById(R.id.text_view_delivery_package_post_code);
        mViewDividerDelivery = view.findViewById(R.id.view_divider_delivery);
        mButtonDeliveryPostEntry = view.findViewById(R.id.button_delivery_post_entry);
        mButtonDeliveryPackage = view.findViewById(R.id.button_delivery_package);
        mViewStoring = view.findViewById(R.id.view_storing);
        mViewStoringPostEntry = view.findViewById(R.id.view_storing_post_entry);
        mTextViewStoringPostEntryPostName = (TextView) view.findViewById(R.id.text_view_storing_post_entry_post_name);
        mTextViewStoringPostEntryPostCode = (TextView) view.findViewById(R.id.text_view_storing_post_entry_post_code);
        mViewStoringPackage = view.findViewById(R.id.view_storing_package);
        mTextViewStoringPackagePostName = (TextView) view.findViewById(R.id.text_view_storing_package_post_name);
        mTextViewStoringPackagePostCode = (TextView) view.findViewById(R.id.text_view_storing_package_post_code);
        mViewDividerStoring = view.findViewById(R.id.view_divider_storing);
        mButtonStoringPostEntry = view.findViewById(R.id.button_storing_post_entry);
        mButtonStoringPackage = view.findViewById(R.id.button_storing_package);
        mViewTimePackage = view.findViewById(R.id.view_time_package);
        mRecyclerViewPackage = (RecyclerView) view.findViewById(R.id.recycler_view_package);

        ((BaseActivity)getActivity()).logScreenCustom(FIREBASE_TAG);

        return view;
    }

    /**
     * Create UI
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMainPageActivity = (MainPageActivity) getActivity();

        if (mIsTablet) {
            // On tablets, the fragment's header and toolbar divider are sized to match the
            // activity's app bar.
            final AppBarLayout appBar = (AppBarLayout) mMainPageActivity.findViewById(R.id.app_bar);

            // pro tablet nastavim vysky podle app baru
            mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // header
                    ViewGroup.LayoutParams params = mViewHeader.getLayoutParams();
                    params.height = appBar.getHeight();
                    mViewHeader.setLayoutParams(params);
                    // divider
                    params = mViewDividerToolbar.getLayoutParams();
                    params.height = appBar.getHeight();
                    mViewDividerToolbar.setLayoutParams(params);

                    // Removing the listener limits the resize to the first layout pass; otherwise
                    // each later layout would set the params again and ask for another layout.
                    mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // pro nastaveni custom view v toolbar
            mToolbar.setNavigationIcon(null);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflaterCustomView = getActivity().getLayoutInflater();
            // The fragment root is passed only to supply layout params and the view is not
            // attached there; setCustomView adds it to the action bar.
            final View customViewToolbarCommon = inflaterCustomView.inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);
            mButtonDrawer = (ImageButton) customViewToolbarCommon.findViewById(R.id.button_back);
            mButtonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers a tap arriving after onDetach has cleared the activity
                    // reference.
                    if (mMainPageActivity != null) {
                        mMainPageActivity.switchBack();
                    }
                }
            });
            TextView textViewTitle = (TextView) customViewToolbarCommon.findViewById(R.id.text_view_title);
            textViewTitle.setText(R.string.action_delivery_info_title);
            final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            mActionBar.setCustomView(customViewToolbarCommon, layoutParams);
        }

        // data
        if (savedInstanceState != null) {
            mBundle = savedInstanceState;
        }
        setBundleInner();

        // prepare UI
        prepareButtons();
        // Must run before showModelInfo, which calls setTimeList on mAdapterPackage and would
        // otherwise find it null.
        prepareRecyclerView();
        showModelInfo();
    }

    /**
     * On detach
     */
    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mMainPageActivity = null;

        super.onDetach();
    }

    /**
     * Save instance
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the model under the same key setBundleInner reads, which is what lets
        // onActivityCreated restore it.
        outState.putSerializable(EXTRA_MODEL, mModel);

        super.onSaveInstanceState(outState);
    }

    /**
     * On destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // zruseni listeneru
        if (mButtonDrawer != null) {
            mButtonDrawer.setOnClickListener(null);
        }
        // These four buttons are assigned together in onCreateView, so they are released here
        // only when the view was created.
        if (mButtonDeliveryPostEntry != null) {
            mButtonDeliveryPostEntry.setOnClickListener(null);
            mButtonDeliveryPackage.setOnClickListener(null);
            mButtonStoringPostEntry.setOnClickListener(null);
            mButtonStoringPackage.setOnClickListener(null);
        }
    }
}
