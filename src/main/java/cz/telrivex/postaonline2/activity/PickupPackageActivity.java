/*
 * Edits one package of a pickup and hands it back to the caller through the activity result. The
 * package covers its delivery type, addressee, optional services and parcels. onCreate reads the
 * package, pickup and service types from the intent, finds the views and wires each panel. User
 * edits then mark the package changed and may start server tasks, whose callbacks update the
 * shared package and service fields. The confirm button drives a staged flow: a tap with changes
 * pending validates and calculates, and the first successful validation also loads the service
 * list. A tap with nothing pending returns the package, and a counted progress dialog stays up
 * while tasks run.
 */
package cz.telrivex.postaonline2.activity;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.PickupParcelListAdapter;
import cz.telrivex.postaonline2.adapter.ProductServiceAdapter;
import cz.telrivex.postaonline2.database.tasks.ParcelFavouriteSizeSaveDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.model.CollectSpinnerItem;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PackageCalculationModel;
import cz.telrivex.postaonline2.webservice.model.PackageValidationErrorModel;
import cz.telrivex.postaonline2.webservice.model.ProductDependServiceModel;
import cz.telrivex.postaonline2.webservice.model.ProductServiceModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PickupPackageCalculationTask;
import cz.telrivex.postaonline2.webservice.task.PickupPackageServiceListTask;
import cz.telrivex.postaonline2.webservice.task.PickupPackageValidationTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the callbacks of its three web tasks and the favourite-size save task, plus the
 * service and parcel adapter listeners. All of their results come back into this activity's shared
 * fields.
 */
public class PickupPackageActivity extends BaseDbHelperActivity
        implements PickupPackageServiceListTask.ResultDelegate,
                    PickupPackageValidationTask.ResultDelegate,
                    PickupPackageCalculationTask.ResultDelegate,
                    ParcelFavouriteSizeSaveDbTask.ResultDelegate,
                    ProductServiceAdapter.OnProductServiceListener,
                    PickupParcelListAdapter.ChangeListener

{

    /**
     * Service code of the multipart service. The same value is written as the literal "70" in
     * processService, processServiceListChecked and changePackageType's neighbours, so a change
     * here must be matched there.
     */
    public static final String SERVICE_MULTIPART = "70";

    /**
     * Intent extra keys. Package, pickup and service types come in, and the package, service types
     * and an optional delete flag go back. EXTRA_PERSON also carries addresses to and from the
     * address screens.
     */
    public static final String EXTRA_PACKAGE = "Package";
    public static final String EXTRA_PICKUP = "Pickup";
    public static final String EXTRA_PERSON = "Person";
    public static final String EXTRA_SERVICE_TYPE = "ServiceType";
    public static final String EXTRA_CREATE = "Create";
    public static final String EXTRA_DELETE = "Delete";

    /**
     * Which delivery notification service the loaded list marks as selected. BOTH is a separate
     * service and maps to both checkboxes being ticked.
     */
    private static final int DELIVERY_SERVICE_NONE = 0;
    private static final int DELIVERY_SERVICE_EMAIL = 1;
    private static final int DELIVERY_SERVICE_SMS = 2;
    private static final int DELIVERY_SERVICE_BOTH = 3;

    /**
     * Request codes told apart in onActivityResult; the two address codes are handled identically.
     */
    private static final int REQUEST_CODE_NEW_ADDRESS = 1;
    private static final int REQUEST_CODE_UPDATE_ADDRESS = 2;
    private static final int REQUEST_CODE_FAVOURITE_SIZE = 3;

    /**
     * Pickup handed to the validation and calculation tasks together with the package.
     */
    private Pickup mCurrentPickup;
    private PickupPackage mCurrentPackage;
    /**
     * Service types keyed by their prefix, so getCurrentServiceType only finds a type if the
     * caller passed one with prefix "NP" or "DR". The types' service maps are filled by
     * processService and returned to the caller.
     */
    private HashMap<String, PickupServiceType> mServiceTypeMap;
    /**
     * True for a new package; it only hides the delete menu item.
     */
    private boolean mIsCreate;
    /**
     * Set by every edit. While true, the confirm button validates and calculates instead of
     * returning the package. It is cleared only by a successful validation made after the service
     * list has loaded.
     */
    private boolean mIsChange;
    /**
     * Becomes true after the first successful service-list response and is never reset. It gates
     * the reload on type change, the button labels and the flag given to the calculation task.
     */
    private boolean mIsServiceListLoaded;

    /**
     * Rebuilt on each full list load. If more than one of the three delivery services comes back
     * selected, the one processed last wins.
     */
    private int mDeliveryService = DELIVERY_SERVICE_NONE;
    /**
     * Service models kept from the last full load so saveChanges and the parcel handlers can send
     * them without a lookup. The three delivery models are reset to null before each full load;
     * the multipart one is only overwritten.
     */
    private ProductServiceModel mServiceMultipart;
    private ProductServiceModel mServiceDeliveryEmail;
    private ProductServiceModel mServiceDeliverySms;
    private ProductServiceModel mServiceDeliveryBoth;

    /**
     * Number of outstanding showProgressDialog calls; the dialog closes only when the count falls
     * back to zero.
     */
    private int mProgressCount;
    private ProgressDialog mProgressDialog;
    /**
     * Each task reference is set while that task runs and cleared in its callback. Some start
     * points check it to skip a second start.
     */
    private PickupPackageValidationTask mValidationTask;
    private PickupPackageCalculationTask mCalculationTask;
    private ParcelFavouriteSizeSaveDbTask mSizeSaveTask;
    private PickupPackageServiceListTask mServiceTask;
    /**
     * Wraps the package's own parcel list, so changes made to that list elsewhere need the
     * matching notify call.
     */
    private PickupParcelListAdapter mAdapterParcels;

    //#region Views

    private View mErrorView;
    private TextView mTextViewError;

    /**
     * Collapsible tariff panel; its four text views show sums over all parcels.
     */
    private View mPickupTariffView;
    private View mPickupTariffInnerView;
    private ImageButton mButtonTariffPanel;
    private TextView mTextViewPickupTariffWeight;
    private TextView mTextViewPickupTariffDiscount;
    private TextView mTextViewPickupTariffService;
    private TextView mTextViewPickupTariffTotal;

    private CardView mCardViewAddAddressee;
    private CardView mCardViewAddressee;
    private TextView mTextViewAddressee;

    /**
     * Exactly one of these two buttons is meant to be selected; the selection decides the service
     * type.
     */
    private View mPackageTypeToHandButton;
    private View mPackageTypePostOfficeButton;

    private TextView mTextViewServices;
    private CardView mCardViewAddServices;
    private CardView mCardViewServiceList;
    private View mViewServices;
    private Spinner mSpinnerCollect;
    private CheckBox mCheckBoxDeliveryEmail;
    private CheckBox mCheckBoxDeliverySms;
    private RecyclerView mRecyclerViewShortServices;
    private RecyclerView mRecyclerViewServices;
    private ProductServiceAdapter mAdapterServices;
    private ProductServiceAdapter mAdapterShortServices;
    private TextInputEditText mTextEditPackagePrice;
    private TextInputEditText mTextEditCollection;

    private RecyclerView mRecyclerViewParcels;
    private CardView mCardViewAddParcel;

    private Button mButtonConfirm;

    /**
     * Rebuilt by processServiceList: the full list, the short list for code "3", and the collect
     * spinner entries for codes "2", "4" and "5". The spinner list also holds a first entry with
     * no service.
     */
    private List<ProductServiceModel> mProductServiceList;
    private List<ProductServiceModel> mShortProductServiceList;
    private ArrayAdapter<CollectSpinnerItem> mAdapterCollect;
    private List<CollectSpinnerItem> mCollectItemList;

    //#endregion

    //#region Progress dialog

    private void showProgressDialog() {
        // Only the first outstanding request creates the dialog; later calls just raise the count.
        // The dialog cannot be cancelled, so it stays until every task has reported. Example: with
        // calculation and size saving both running the count is 2, and the dialog survives the
        // first hide.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.alert_progress_dialog), true);
            mProgressDialog.setCancelable(false);
        }
        mProgressCount++;
    }

    private void hideProgressDialog() {
        // The guard keeps surplus hides from driving the count below zero, where it could never
        // reach zero again to close a later dialog.
        if (mProgressCount > 0) {
            mProgressCount--;
        }

        if (mProgressCount == 0 && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    //#endregion

    //#region Error panel

    private void showErrorPanel(boolean show) {

        // A target margin of 0 slides the panel fully into view. The negative value, taken from
        // the tariff panel's height, moves it up out of view.
        int topTo = show ? 0 : -mPickupTariffView.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mErrorView.getLayoutParams();

        // The animation starts from the current margin. Each frame writes into the same params
        // object and requests a layout, over 500 ms either way.
        ValueAnimator anim = ValueAnimator.ofInt(params.topMargin, topTo);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.topMargin = (int) valueAnimator.getAnimatedValue();
                mErrorView.requestLayout();
            }
        });
        anim.setDuration(500);
        anim.start();
    }

    private void prepareErrorPanel() {
        // Waits for the first layout so the panel's height is known, then parks it above the top
        // by exactly that height.
        mErrorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams)mErrorView.getLayoutParams();
                layoutParams.topMargin = -mErrorView.getHeight();
                mErrorView.setLayoutParams(layoutParams);
                // The panel is invisible while the new margin is applied. A runnable posted to the
                // view's queue makes it visible again afterwards.
                mErrorView.setVisibility(View.INVISIBLE);

                // The listener is removed right away, so later layouts, including those driven by
                // the animation, do not reset the margin.
                mErrorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Tapping the error panel slides it away.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showErrorPanel(false);
            }
        });
    }

    //#endregion

    //#region Validation

    private boolean isValid() {
        // The only local check: an address object must exist and not be empty. On failure the
        // message goes into the error text, which the caller then shows; every other check is left
        // to the server validation task.
        if (mCurrentPackage.getAddress() == null
                || mCurrentPackage.getAddress().isEmpty()) {
            mTextViewError.setText(getString(R.string.validation_error_package_empty_address));
            return false;
        }

        return true;
    }

    //#endregion

    //#region Tariff panel

    private void showTariffPanel(boolean show) {
        // The collapsed position keeps the toggle button and the bottom padding on screen.
        // Example: panel height 300, button 48 and padding 8 give a top margin of -244, leaving 56
        // pixels visible.
        int topTo = show ? 0 : -mPickupTariffView.getHeight() + mButtonTariffPanel.getHeight() + mPickupTariffView.getPaddingBottom();

        // The button's selected state doubles as the panel's open flag, which the click listener
        // reads.
        mButtonTariffPanel.setSelected(show);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPickupTariffView.getLayoutParams();

        ValueAnimator anim = ValueAnimator.ofInt(params.topMargin, topTo);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.topMargin = (int) valueAnimator.getAnimatedValue();
                mPickupTariffView.requestLayout();
            }
        });
        anim.setDuration(500);
        anim.start();
    }

    private void prepareTariffPanel() {

        mPickupTariffView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                final RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams)mPickupTariffView.getLayoutParams();
                // Same collapsed position as in showTariffPanel, applied once the first layout has
                // given real heights.
                layoutParams.topMargin = -mPickupTariffView.getHeight()
                        + mButtonTariffPanel.getHeight()
                        + mPickupTariffView.getPaddingBottom();
                mPickupTariffView.setLayoutParams(layoutParams);
                mPickupTariffView.setVisibility(View.INVISIBLE);

                mPickupTariffView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mPickupTariffView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPickupTariffView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Clicks go to the inner view when the layout has one, otherwise to the whole panel.
        // Either way they toggle the panel by the button's selected state.
        View view = mPickupTariffInnerView == null ? mPickupTariffView : mPickupTariffInnerView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTariffPanel(!mButtonTariffPanel.isSelected());
            }
        });
    }

    private void updateTariffPanel() {
        // Sums the four tariff figures over all parcels. Example: totals of 100.00 and 50.50
        // display 150.50. Each parcel's values must be non-null, because BigDecimal.add throws on
        // null. Without a parcel list, the old text stays.
        if (mCurrentPackage != null
                && mCurrentPackage.getParcelList() != null) {
            BigDecimal weight = new BigDecimal(0);
            BigDecimal discount = new BigDecimal(0);
            BigDecimal service = new BigDecimal(0);
            BigDecimal total = new BigDecimal(0);

            for (PickupParcel parcel : mCurrentPackage.getParcelList()) {
                weight = weight.add(parcel.getTariffWeight());
                discount = discount.add(parcel.getTariffDiscount());
                service = service.add(parcel.getTariffService());
                total = total.add(parcel.getTariffTotal());
            }

            mTextViewPickupTariffWeight.setText(StringFormatting.formatCurrency(this, weight));
            mTextViewPickupTariffDiscount.setText(StringFormatting.formatCurrency(this, discount));
            mTextViewPickupTariffService.setText(StringFormatting.formatCurrency(this, service));
            mTextViewPickupTariffTotal.setText(StringFormatting.formatCurrency(this, total));
        }
    }

    //#endregion

    //#region Package type

    private class PackageTypeChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both buttons are flipped together, so exactly one stays selected as long as exactly
            // one was before. With an empty address the switch happens at once. Otherwise the user
            // must confirm, because changePackageType replaces the address.
            if (mCurrentPackage.getAddress().isEmpty()) {
                mPackageTypeToHandButton.setSelected(!mPackageTypeToHandButton.isSelected());
                mPackageTypePostOfficeButton.setSelected(!mPackageTypePostOfficeButton.isSelected());
                changePackageType();
            } else {
                new AlertDialog.Builder(PickupPackageActivity.this)
                        .setTitle(getString(R.string.alert_package_type_change_title))
                        .setMessage(R.string.alert_package_type_change_message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                mPackageTypeToHandButton.setSelected(!mPackageTypeToHandButton.isSelected());
                                mPackageTypePostOfficeButton.setSelected(!mPackageTypePostOfficeButton.isSelected());
                                changePackageType();
                            }})
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }})
                        .show();
            }
        }
    }

    private void changePackageType() {

        // Reads the type from the buttons, which the caller has already flipped, and does nothing
        // if the package already has that prefix. Otherwise the address becomes an empty person,
        // the addressee card returns to its add prompt, and the type is stored and marked as a
        // change.
        PickupServiceType type = getCurrentServiceType();

        if (!type.getPrefix().equals(mCurrentPackage.getPackageType())) {
            mCurrentPackage.setAddress(new PickupPerson());
            updateAddresseeInfo();

            mCurrentPackage.setPackageType(type.getPrefix());
            mIsChange = true;

            updateConfirmButton();

            // Before the first list load this only records the type. Afterwards the services are
            // fetched again for the new type, with the panel in its progress state, based on the
            // first parcel.
            if (mIsServiceListLoaded) {
                showProgressDialog();
                showServicePanel(true, true);
                PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
                mServiceTask = new PickupPackageServiceListTask(this, getCurrentServiceType(), parcel, null, false);
                mServiceTask.execute(new TaskParamModel(this));
            }
        }
    }

    private void preparePackageTypeButtons() {
        mPackageTypeToHandButton = findViewById(R.id.button_package_to_hand);
        mPackageTypePostOfficeButton = findViewById(R.id.button_package_post_office);

        mPackageTypeToHandButton.setOnClickListener(new PackageTypeChangeListener());
        mPackageTypePostOfficeButton.setOnClickListener(new PackageTypeChangeListener());

        // Preselects from the stored type; any non-null type other than "DR" selects the
        // post-office button. With a null type neither button is selected, so changePackageType
        // resolves to the "DR" type and stores its prefix. updatePackageTypeButtons then selects
        // the to-hand button at the end of onCreate.
        if (mCurrentPackage.getPackageType() != null) {
            if (mCurrentPackage.getPackageType().equals("DR")) {
                mPackageTypeToHandButton.setSelected(true);
            } else {
                mPackageTypePostOfficeButton.setSelected(true);
            }
        }

        changePackageType();
    }

    private void updatePackageTypeButtons() {
        // Syncs the buttons with the stored type. It only sets one selection and never clears the
        // other.
        if ("NP".equals(mCurrentPackage.getPackageType())) {
            mPackageTypePostOfficeButton.setSelected(true);
        } else {
            mPackageTypeToHandButton.setSelected(true);
        }
    }

    private PickupServiceType getCurrentServiceType() {
        // A selected post-office button means the "NP" type. Anything else means the "DR" type,
        // including when neither button is selected.
        return mServiceTypeMap.get(mPackageTypePostOfficeButton.isSelected() ? "NP" : "DR");
    }

    //#endregion

    //#region Addressee

    private Intent prepareAddressIntent() {
        // Returns null when the package has no address object, in which case the click does
        // nothing. The screen opened depends on the selected type button and gets the current
        // address under EXTRA_PERSON. The chosen person comes back under the same key in
        // onActivityResult.
        Intent intent;
        PickupPerson address = mCurrentPackage.getAddress();
        if (address == null) {
            return null;
        }

        if (mPackageTypePostOfficeButton.isSelected()) {
            intent  = new  Intent(this, PickupPackagePostOfficeActivity.class);
            intent.putExtra(EXTRA_PERSON, address);
        } else {
            intent  = new  Intent(this, PickupPackageAddressActivity.class);
            intent.putExtra(EXTRA_PERSON, address);
        }

        return intent;
    }

    private void prepareAddresseeInfo() {

        // Tapping the filled card edits the address and tapping the add card creates one;
        // onActivityResult applies both results the same way.
        mCardViewAddressee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = prepareAddressIntent();
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_UPDATE_ADDRESS);
                }
            }
        });

        mCardViewAddAddressee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = prepareAddressIntent();
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_NEW_ADDRESS);
                }
            }
        });
    }

    private void updateAddresseeInfo() {
        // Exactly one of the two cards is visible. The addressee line is formatted differently
        // when the post-office button is selected.
        if (mCurrentPackage == null
                || mCurrentPackage.getAddress() == null
                || mCurrentPackage.getAddress().isEmpty()) {
            mCardViewAddAddressee.setVisibility(View.VISIBLE);
            mCardViewAddressee.setVisibility(View.GONE);
        } else {
            mCardViewAddAddressee.setVisibility(View.GONE);
            mCardViewAddressee.setVisibility(View.VISIBLE);

            mTextViewAddressee.setText(
                    mCurrentPackage.getAddress().convertToLine(this, mPackageTypePostOfficeButton.isSelected()));
        }
    }

    //#endregion

    //#region Services

    private void localizeServiceTitle(ProductServiceModel serviceModel) {
        // Replaces the server titles of three service codes with localized strings; other codes
        // keep the title they came with.
        switch (serviceModel.getService()) {
            case "3":
                serviceModel.setServiceTitle(getString(R.string.product_service_03));
                break;
            case "76":
                serviceModel.setServiceTitle(getString(R.string.product_service_76));
                break;
            case "77":
                serviceModel.setServiceTitle(getString(R.string.product_service_77));
                break;
        }
    }

    /**
     * Registers the service in the type's map under its code, replacing any earlier entry; the
     * caller must have created the map. Every parcel already holding the service then takes the id
     * from this load.
     */
    private boolean processService(PickupServiceType type, PickupParcel parcel, ProductServiceModel service) {
        type.getServiceMap().put(service.getService(), new PickupPackageService(service));

        for (PickupParcel pp : mCurrentPackage.getParcelList()) {
            PickupPackageService pps = PickupParcel.findService(pp, service);
            if (pps != null) {
                pps.setId(service.getServiceId());
            }
        }

        boolean isInformation = false;

        // Looked up on the first parcel only. A service shows as checked when the server forces it
        // (flag 2) or when that parcel already has it.
        PickupPackageService pps = PickupParcel.findService(parcel, service);
        // Services with a sequence above 99 are never shown and are only attached when forced.
        // Flag 5 services get nothing beyond the map registration above.
        if (service.getSequence() > 99) {
            if (service.getFlag() == 2) {
                PickupParcel.addService(parcel, service);
            }
        } else if (service.getFlag() != 5) {
            boolean selected = service.getFlag() == 2 || pps != null;
            // Flags 2 and 3 both lock the checkbox; only flag 2 also forces it on.
            boolean disabled = service.getFlag() == 2 || service.getFlag() == 3;

            service.setChecked(selected);
            service.setDisabled(disabled);

            localizeServiceTitle(service);

            // Routes each shown service to its control. Multipart toggles the add-parcel card, and
            // the delivery services enable their checkboxes and record the selection. Codes 2, 4
            // and 5 feed the collect spinner, 7 is shown nowhere, 3 goes to the short list and all
            // others to the full list.
            switch (service.getService()) {
                case "70":
                    mServiceMultipart = service;
                    mCardViewAddParcel.setVisibility(service.isDisabled() ? View.GONE : View.VISIBLE);
                    break;
                case "76":
                    mCheckBoxDeliveryEmail.setEnabled(true);
                    mServiceDeliveryEmail = service;
                    if (selected) {
                        mDeliveryService = DELIVERY_SERVICE_EMAIL;
                    }
                    break;
                case "77":
                    mCheckBoxDeliverySms.setEnabled(true);
                    mServiceDeliverySms = service;
                    if (selected) {
                        mDeliveryService = DELIVERY_SERVICE_SMS;
                    }
                    break;
                case "78":
                    mServiceDeliveryBoth = service;
                    if (selected) {
                        mDeliveryService = DELIVERY_SERVICE_BOTH;
                    }
                    break;
                case "2":
                case "4":
                case "5":
                    mCollectItemList.add(new CollectSpinnerItem(PickupPackageActivity.this, service));
                    break;
                case "7":
                    break;
                case "3":
                    mShortProductServiceList.add(service);
                    break;
                default:
                    mProductServiceList.add(service);

                    // A checked entry in the full list makes the caller expand that list, so
                    // selected extras are visible.
                    if (service.isChecked()) {
                        isInformation = true;
                    }
            }

            // Forced services are attached to the first parcel, whichever control they were routed
            // to.
            if (service.getFlag() == 2) {
                PickupParcel.addService(parcel, service);
            }
        }

        return isInformation;
    }

    private void processServiceList(
            PickupServiceType type,
            ArrayList<ProductServiceModel> list,
            ArrayList<ProductDependServiceModel> dependList) {

        // Named flags in the dependency list decide whether the price and collection fields are
        // editable; flags 1, 2, 4 and 6 enable them. If a name occurs twice the last entry wins,
        // and a missing name leaves its field disabled.
        boolean isUdanaCena = false;
        boolean isDobirka = false;
        boolean isInformation = false;

        for (ProductDependServiceModel psm : dependList) {
            if (psm.getServiceName().equals("fieldUdanaCena"))
                isUdanaCena = psm.getFlag() == 1 || psm.getFlag() == 2 || psm.getFlag() == 4 || psm.getFlag() == 6;
            if (psm.getServiceName().equals("fieldDobirka"))
                isDobirka = psm.getFlag() == 1 || psm.getFlag() == 2 || psm.getFlag() == 4 || psm.getFlag() == 6;
        }

        PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
        // The service lists are rebuilt on every full load. mCollectItemList is refilled in place,
        // because the spinner adapter holds it, and keeps the entry without a service first.
        mProductServiceList = new ArrayList<>();
        mShortProductServiceList = new ArrayList<>();
        mCollectItemList.clear();
        mCollectItemList.add(new CollectSpinnerItem(PickupPackageActivity.this, null));
        mSpinnerCollect.setSelection(0);
        // Delivery state is rebuilt from the new list. The checkboxes stay disabled unless
        // processService finds their service.
        mDeliveryService = DELIVERY_SERVICE_NONE;
        mServiceDeliveryEmail = null;
        mServiceDeliverySms = null;
        mServiceDeliveryBoth = null;
        mCheckBoxDeliveryEmail.setEnabled(false);
        mCheckBoxDeliverySms.setEnabled(false);

        // Created on first use so processService can register every service in it.
        if (type.getServiceMap() == null) {
            type.setServiceMap(new HashMap<String, PickupPackageService>());
        }

        // processService is called before the OR, so every service is processed even after one has
        // already set isInformation.
        for (ProductServiceModel service : list) {
            isInformation = processService(type, parcel, service) || isInformation;
        }

        // Selects the first collect entry whose service came back checked. With none, the
        // service-less entry selected above stays.
        for (int i = 0; i < mCollectItemList.size(); i++) {
            CollectSpinnerItem item = mCollectItemList.get(i);
            if (item.getService() != null
                && item.getService().isChecked()) {
                mSpinnerCollect.setSelection(i);
                break;
            }
        }

        // Example: a selected BOTH service ticks both boxes, a selected SMS service only the SMS
        // box. A box whose state actually changes fires CheckBoxDeliveryCheckedChange and marks
        // the package changed.
        mCheckBoxDeliverySms.setChecked(mDeliveryService == DELIVERY_SERVICE_SMS || mDeliveryService == DELIVERY_SERVICE_BOTH);
        mCheckBoxDeliveryEmail.setChecked(mDeliveryService == DELIVERY_SERVICE_EMAIL || mDeliveryService == DELIVERY_SERVICE_BOTH);

        // The spinner's selection listener can later change the collection field's state again.
        mTextEditPackagePrice.setEnabled(isUdanaCena);
        mTextEditCollection.setEnabled(isDobirka);

        // Hands the new lists to the adapters and refreshes the spinner, whose adapter holds
        // mCollectItemList itself.
        mAdapterShortServices.setProductServiceModelList(mShortProductServiceList);
        mAdapterServices.setProductServiceModelList(mProductServiceList);
        mAdapterCollect.notifyDataSetChanged();

        // Expands the full list the same way a tap on the add card does. It is never collapsed
        // again by later loads.
        if (isInformation) {
            mViewServices.setVisibility(View.GONE);
            mRecyclerViewServices.setVisibility(View.VISIBLE);
            mCardViewAddServices.setClickable(false);
            mCardViewAddServices.setOnClickListener(null);
        }
    }

    private void processServiceListChecked(
            ArrayList<ProductServiceModel> available,
            ProductServiceModel checked,
            boolean isChecked) {

        hideProgressDialog();

        PickupParcel parcel = mCurrentPackage.getParcelList().get(0);

        // Applies the server's answer to a single toggle. Service 37 is attached to the first
        // parcel when forced. For flags 1 and 3, the matching entry in each list is enabled or
        // disabled; only the first match per list is changed.
        for (ProductServiceModel service : available) {
            if (service.getService().equals("37")
                    && service.getFlag() == 2) {
                PickupParcel.addService(parcel, service);
            }

            if (service.getFlag() == 1 || service.getFlag() == 3) {
                boolean disabled = service.getFlag() != 1;

                for (ProductServiceModel pm : mProductServiceList) {
                    if (pm.getService().equals(service.getService())) {
                        pm.setDisabled(disabled);
                        break;
                    }
                }

                for (ProductServiceModel pm : mShortProductServiceList) {
                    if (pm.getService().equals(service.getService())) {
                        pm.setDisabled(disabled);
                        break;
                    }
                }
            }
        }

        // The toggled service itself is added to or removed from the first parcel.
        if (isChecked) {
            PickupParcel.addService(parcel, checked);
        } else {
            PickupParcel.removeService(parcel, checked);
        }

        // Toggling multipart changes the parcel count. Checking appends a second parcel carrying
        // the multipart entry from the current type's map, with order size+1. Unchecking drops the
        // parcel at index 1 when there is more than one.
        if (checked.getService().equals("70")) {
            if (isChecked) {
                PickupPackageService pps = getCurrentServiceType().getServiceMap().get("70");

                PickupParcel p = new PickupParcel();
                p.init();
                p.setParcelOrder(mCurrentPackage.getParcelList().size() + 1);
                p.getServiceList().add(pps);

                mCurrentPackage.getParcelList().add(p);
                mAdapterParcels.notifyItemInserted(mCurrentPackage.getParcelList().size() - 1);
            } else if (mCurrentPackage.getParcelList().size() > 1) {
                mCurrentPackage.getParcelList().remove(1);
                mAdapterParcels.notifyItemRangeRemoved(1, 1);
            }
        }

        // The model's checked flag is set only once the server has answered; then both lists
        // redraw with their new enabled states.
        checked.setChecked(isChecked);
        mAdapterServices.notifyDataSetChanged();
        mAdapterShortServices.notifyDataSetChanged();
    }

    private void updatePackageInfo() {
        // Fills the two amount fields from the package; the focus listeners below write edits
        // back.
        mTextEditPackagePrice.setText(StringUtils.emptyOrValue(mCurrentPackage.getPackagePrice()));
        mTextEditCollection.setText(StringUtils.emptyOrValue(mCurrentPackage.getCollectOnDelivery()));
    }

    private void showServicePanel(boolean show, boolean progress) {
        // Progress mode shows the header and add card but hides the list card and disables the add
        // card while a load runs. Passing false for show hides the whole section.
        if (show) {
            mTextViewServices.setVisibility(View.VISIBLE);
            mCardViewAddServices.setVisibility(View.VISIBLE);

            if (progress) {
                mCardViewServiceList.setVisibility(View.GONE);
                mCardViewAddServices.setEnabled(false);
                mViewServices.setVisibility(View.INVISIBLE);
            } else {
                mCardViewServiceList.setVisibility(View.VISIBLE);
                mCardViewAddServices.setEnabled(true);
                mViewServices.setVisibility(View.VISIBLE);
            }
        } else {
            mTextViewServices.setVisibility(View.GONE);
            mCardViewAddServices.setVisibility(View.GONE);
            mCardViewServiceList.setVisibility(View.GONE);
        }
    }

    private void prepareServicesPanel() {

        // Expands the full service list once, and only after a list has loaded. The card then
        // stops reacting to clicks.
        mCardViewAddServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProductServiceList != null) {
                    mViewServices.setVisibility(View.GONE);
                    mRecyclerViewServices.setVisibility(View.VISIBLE);
                    mCardViewAddServices.setClickable(false);
                    mCardViewAddServices.setOnClickListener(null);
                }
            }
        });

        // Services load at start only when the address suits the stored type: a positive address
        // id for "DR", or a post code for "NP". Any running service task is cancelled before the
        // new one starts.
        if (mCurrentPackage.getAddress() != null
                && (("DR".equals(mCurrentPackage.getPackageType()) && mCurrentPackage.getAddress().getAddressId() > 0)
                    || ("NP".equals(mCurrentPackage.getPackageType()) && mCurrentPackage.getAddress().getPostCode() != null))) {
            showProgressDialog();
            showServicePanel(true, true);

            if (mServiceTask != null) {
                mServiceTask.cancel(true);
            }

            PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
            mServiceTask = new PickupPackageServiceListTask(this, getCurrentServiceType(), parcel, null, false);
            mServiceTask.execute(new TaskParamModel(this));
        } else {
            showServicePanel(false, false);
        }

        // The adapters start empty and receive their lists in processServiceList.
        mAdapterShortServices = new ProductServiceAdapter(new ArrayList<ProductServiceModel>(), this);
        mRecyclerViewShortServices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewShortServices.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewShortServices.setAdapter(mAdapterShortServices);
        mRecyclerViewShortServices.setHasFixedSize(true);

        mAdapterServices = new ProductServiceAdapter(new ArrayList<ProductServiceModel>(), this);
        mRecyclerViewServices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewServices.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewServices.setAdapter(mAdapterServices);
        mRecyclerViewServices.setHasFixedSize(true);

        // The full list stays hidden until expanded.
        mRecyclerViewServices.setVisibility(View.GONE);

        // The first spinner entry has no service and stands for no collection.
        mCollectItemList = new ArrayList<>();
        mCollectItemList.add(new CollectSpinnerItem(PickupPackageActivity.this, null));

        mAdapterCollect = new ArrayAdapter<>(PickupPackageActivity.this,
                R.layout.spinner_item,
                mCollectItemList);
        mAdapterCollect.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCollect.setAdapter(mAdapterCollect);
        mSpinnerCollect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing an entry with a service enables the collection amount. Every selection
                // marks the package changed.
                CollectSpinnerItem item = mCollectItemList.get(position);
                mTextEditCollection.setEnabled(item.getService() != null);
                mIsChange = true;
                updateConfirmButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mTextEditCollection.setEnabled(false);
                mIsChange = true;
                updateConfirmButton();
            }
        });

        // Commits the price to the package when the field loses focus, and marks a change only if
        // the parsed value differs. saveChanges clears focus so an edit still in the field is
        // committed before validation.
        mTextEditPackagePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (mCurrentPackage != null && !focused) {
                    double value = StringUtils.doubleValue(mTextEditPackagePrice.getText());
                    if (value != mCurrentPackage.getPackagePrice()) {
                        mCurrentPackage.setPackagePrice(value);
                        mIsChange = true;
                        updateConfirmButton();
                    }
                }
            }
        });

        // Same commit-on-blur rule for the collection amount.
        mTextEditCollection.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (mCurrentPackage != null && !focused) {
                    double value = StringUtils.doubleValue(mTextEditCollection.getText());
                    if (value != mCurrentPackage.getCollectOnDelivery()) {
                        mCurrentPackage.setCollectOnDelivery(value);
                        mIsChange = true;
                        updateConfirmButton();
                    }
                }
            }
        });

        // Disabled until a loaded list offers the matching delivery service.
        mCheckBoxDeliveryEmail.setEnabled(false);
        mCheckBoxDeliverySms.setEnabled(false);
        mCheckBoxDeliveryEmail.setOnCheckedChangeListener(new CheckBoxDeliveryCheckedChange());
        mCheckBoxDeliverySms.setOnCheckedChangeListener(new CheckBoxDeliveryCheckedChange());
    }

    /**
     * Any tick change only marks the package changed. The ticks are turned into parcel services
     * later, in saveChanges.
     */
    private class CheckBoxDeliveryCheckedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            mIsChange = true;
            updateConfirmButton();
        }
    }

    @Override
    public void onPickupPackageServiceListTaskFinished(LoadStatus status,
            PickupServiceType type, ArrayList<ProductServiceModel> list,
            ArrayList<ProductDependServiceModel> dependList,
            ProductServiceModel checked, boolean isChecked) {
        // Cleared first so new toggles and loads can start; the response is ignored once the
        // activity is destroyed. A non-null checked model means this answers a single toggle,
        // otherwise a full load. Only SUCCESS changes state, and only when processServiceResult
        // returns false.
        mServiceTask = null;

        if (!mIsDestroyed) {
            hideProgressDialog();
            if (!BaseUIFragment.processServiceResult(status, this)) {
                switch (status) {
                    case SUCCESS:
                        if (checked != null) {
                            processServiceListChecked(list, checked, isChecked);
                        } else {
                            processServiceList(type, list, dependList);
                        }
                        showServicePanel(true, false);
                        // Once set, later type changes reload the list.
                        mIsServiceListLoaded = true;
                        break;
                }
            }
        }
    }

    @Override
    public void onProductServiceChecked(ProductServiceModel service, boolean isChecked) {
        // Toggles are ignored while any service task runs. Otherwise the server is asked, based on
        // the first parcel, what the toggle implies, and processServiceListChecked applies its
        // answer.
        if (mServiceTask != null) {
            return;
        }

        showProgressDialog();
        mIsChange = true;
        updateConfirmButton();

        PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
        mServiceTask = new PickupPackageServiceListTask(this, getCurrentServiceType(), parcel, service, isChecked);
        mServiceTask.execute(new TaskParamModel(this));
    }

    //#endregion

    //#region Parcels

    private void prepareParcelListPanel() {
        // Any add or remove on the package's parcel list must be followed by a matching notify
        // call on this adapter.
        mAdapterParcels = new PickupParcelListAdapter(mCurrentPackage.getParcelList(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewParcels.setLayoutManager(layoutManager);
        mRecyclerViewParcels.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewParcels.setAdapter(mAdapterParcels);
        mRecyclerViewParcels.setHasFixedSize(false);

        mCardViewAddParcel = (CardView) findViewById(R.id.card_view_pickup_add_parcel);
        // Stays hidden until a loaded list offers an enabled multipart service.
        mCardViewAddParcel.setVisibility(View.GONE);
        mCardViewAddParcel.setOnClickListener(new ButtonAddParcelClickListener());

        // Attaches swipe-left handling to the parcel list.
        DeleteItemTouchHelper.SimpleCallback callback = new DeleteItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT);
        DeleteItemTouchHelper itemTouchHelper = new DeleteItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewParcels);
    }

    private class ButtonAddParcelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // With more than one parcel, multipart is already on, so a parcel carrying the type's
            // multipart entry is appended locally with order size+1. The card hides at ten: nine
            // parcels plus one gives 10 > 9. With a single parcel, the server is asked to check
            // multipart first, and processServiceListChecked appends the second parcel.
            if (mCurrentPackage.getParcelList().size() > 1) {
                PickupPackageService pps = getCurrentServiceType().getServiceMap().get("70");

                PickupParcel p = new PickupParcel();
                p.init();
                p.setParcelOrder(mCurrentPackage.getParcelList().size() + 1);
                p.getServiceList().add(pps);

                mCurrentPackage.getParcelList().add(p);
                mAdapterParcels.notifyItemInserted(mCurrentPackage.getParcelList().size() - 1);

                if (mCurrentPackage.getParcelList().size() > 9) {
                    mCardViewAddParcel.setVisibility(View.GONE);
                }
            } else {
                if (mServiceTask == null) {
                    showProgressDialog();
                    mIsChange = true;
                    updateConfirmButton();

                    PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
                    mServiceTask = new PickupPackageServiceListTask(PickupPackageActivity.this,
                                            getCurrentServiceType(),
                                            parcel,
                                            mServiceMultipart,
                                            true);
                    mServiceTask.execute(new TaskParamModel(PickupPackageActivity.this));
                }
            }
        }
    }

    @Override
    public void onPickupParcelListDataChanged() {
        mIsChange = true;
        updateConfirmButton();
    }

    @Override
    public void onPickupParcelDeleted(PickupParcel parcel) {
        // With more than two parcels, the parcel is removed locally and the later ones are
        // renumbered. With two or fewer, the server is asked to uncheck multipart, and its answer
        // removes the parcel at index 1.
        if (mCurrentPackage.getParcelList().size() > 2) {
            int pos = mCurrentPackage.getParcelList().indexOf(parcel);

            if (mCurrentPackage.getParcelList().size() > pos + 1) {
                // Each later parcel gets its current index as its order, which is its 1-based
                // position once the removal is done. Example: deleting index 1 of four parcels
                // sets indexes 2 and 3 to orders 2 and 3, leaving 1, 2, 3. j counts them for the
                // range notify.
                int i = pos + 1;
                int j = 0;
                while (i < mCurrentPackage.getParcelList().size()) {
                    mCurrentPackage.getParcelList().get(i).setParcelOrder(i);
                    i++;
                    j++;
                }
                mAdapterParcels.notifyItemRangeChanged(pos + 1, j);
            }

            mCurrentPackage.getParcelList().remove(pos);
            mAdapterParcels.notifyItemRemoved(pos);

            // The list is below the ten-parcel cap again, so the add card returns.
            mCardViewAddParcel.setVisibility(View.VISIBLE);
        } else {
            if (mServiceTask == null) {
                showProgressDialog();
                mIsChange = true;
                updateConfirmButton();

                PickupParcel p = mCurrentPackage.getParcelList().get(0);
                mServiceTask = new PickupPackageServiceListTask(PickupPackageActivity.this,
                        getCurrentServiceType(),
                        p,
                        mServiceMultipart,
                        false);
                mServiceTask.execute(new TaskParamModel(PickupPackageActivity.this));
            }
        }
    }

    @Override
    public void onPickupParcelListFavouriteClicked(int position) {
        // The position goes to the size screen and comes back under "Position", so the chosen size
        // is applied to the same parcel index.
        Intent intent = new Intent(this, ParcelFavouriteSizeActivity.class);
        intent.putExtra("Position", position);
        startActivityForResult(intent, REQUEST_CODE_FAVOURITE_SIZE);
    }
    //#endregion

    //#region Confirm button

    private void updateConfirmButton() {
        // Before any list load the label says proceed; with pending changes it says calculate;
        // otherwise it says confirm. The label only changes where this method is called. Example:
        // once a validation after loading clears mIsChange, the calculation callback calls it and
        // the label turns to confirm.
        if (!mIsServiceListLoaded) {
            mButtonConfirm.setText(getString(R.string.pickup_button_proceed));
        } else if (mIsChange) {
            mButtonConfirm.setText(getString(R.string.pickup_button_calculate));
        } else {
            mButtonConfirm.setText(getString(R.string.pickup_button_confirm));
        }
    }

    private void saveChanges() {
        // Clearing focus fires the amount fields' focus listeners, so a typed value reaches the
        // package before it is sent; the keyboard is hidden as well.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        PickupParcel parcel = mCurrentPackage.getParcelList().get(0);

        // Only the selected collect service is kept on the first parcel, and every other collect
        // service is removed. Choosing the service-less entry also resets the collection amount to
        // 0.
        if (mAdapterCollect != null) {
            CollectSpinnerItem item = (CollectSpinnerItem) mSpinnerCollect.getSelectedItem();

            for (int i = 0; i < mAdapterCollect.getCount(); i++) {
                CollectSpinnerItem pi = mAdapterCollect.getItem(i);
                if (pi != null && pi.getService() != null) {
                    if (pi == item) {
                        PickupParcel.addService(parcel, pi.getService());
                    } else {
                        PickupParcel.removeService(parcel, pi.getService());
                    }
                }
            }

            if (item.getService() == null) {
                mCurrentPackage.setCollectOnDelivery(0.0);
            }
        }

        // Delivery services are written only when all three were in the last list. Both boxes map
        // to the combined service alone, one box to its own service, and no box removes all three.
        if (mServiceDeliveryBoth != null && mServiceDeliveryEmail != null && mServiceDeliverySms != null) {
            if (mCheckBoxDeliveryEmail.isChecked() && mCheckBoxDeliverySms.isChecked()) {
                PickupParcel.removeService(parcel, mServiceDeliveryEmail);
                PickupParcel.removeService(parcel, mServiceDeliverySms);
                PickupParcel.addService(parcel, mServiceDeliveryBoth);
            } else if (mCheckBoxDeliveryEmail.isChecked()) {
                PickupParcel.addService(parcel, mServiceDeliveryEmail);
                PickupParcel.removeService(parcel, mServiceDeliverySms);
                PickupParcel.removeService(parcel, mServiceDeliveryBoth);
            } else if (mCheckBoxDeliverySms.isChecked()) {
                PickupParcel.removeService(parcel, mServiceDeliveryEmail);
                PickupParcel.addService(parcel, mServiceDeliverySms);
                PickupParcel.removeService(parcel, mServiceDeliveryBoth);
            } else {
                PickupParcel.removeService(parcel, mServiceDeliveryEmail);
                PickupParcel.removeService(parcel, mServiceDeliverySms);
                PickupParcel.removeService(parcel, mServiceDeliveryBoth);
            }
        }
    }

    private class ButtonContinueOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Runs before mIsChange is read, because committing a focused field in saveChanges can
            // set it.
            saveChanges();

            if (mIsChange) {
                // A second tap while validation runs is ignored.
                if (mValidationTask != null) {
                    return;
                }

                // A failed local check shows the error panel with the message from isValid. A
                // passing one hides any old error and starts server validation.
                if (isValid()) {
                    showProgressDialog();
                    showErrorPanel(false);

                    mValidationTask = new PickupPackageValidationTask(PickupPackageActivity.this,
                            mCurrentPickup,
                            mCurrentPackage,
                            getCurrentServiceType());

                    mValidationTask.execute(new TaskParamModel(PickupPackageActivity.this));
                } else {
                    showErrorPanel(true);
                }
            } else {
                // With no pending changes, the package and the service types filled during loads
                // go back to the caller.
                ArrayList<PickupServiceType> serviceTypes =
                        new ArrayList<>(mServiceTypeMap.values());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PACKAGE, mCurrentPackage);
                intent.putParcelableArrayListExtra(EXTRA_SERVICE_TYPE, serviceTypes);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void prepareContinueButton() {
        // Starts as changed, so the first tap validates rather than returning the package
        // untouched.
        mIsChange = true; // First validation

        mButtonConfirm = (Button) findViewById(R.id.button_confirm);
        mButtonConfirm.setOnClickListener(new ButtonContinueOnClickListener());

        updateConfirmButton();
    }

    //#endregion

    //#region Validation task

    private void processErrorList(List<PackageValidationErrorModel> errorList) {
        // Joins the messages one per line; an empty list gives an empty text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < errorList.size(); i++) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(errorList.get(i).getErrorMessage());
        }
        mTextViewError.setText(sb.toString());
    }

    @Override
    public void onPackageValidationTaskFinished(LoadStatus status, ArrayList<PackageValidationErrorModel> errorList) {
        // Cleared first so another validation can start.
        mValidationTask = null;
        hideProgressDialog();

        if (!BaseUIFragment.processServiceResult(status, this)) {
            switch (status) {
                case SUCCESS:
                    // Server errors are shown and nothing is calculated. With no errors, the
                    // parcel sizes are saved as favourites in the background and the package is
                    // calculated.
                    if (errorList.size() > 0) {
                        processErrorList(errorList);
                        showErrorPanel(true);
                    } else {
                        List<ParcelFavouriteSize> parcelList = new ArrayList<>();

                        for (PickupParcel parcel : mCurrentPackage.getParcelList()) {
                            // Parcels not valid for favourites are skipped; if none remain,
                            // nothing is saved.
                            if (!parcel.isValidForFavourite()) {
                                continue;
                            }
                            ParcelFavouriteSize pfs = new ParcelFavouriteSize();
                            pfs.setLength(parcel.getLength());
                            pfs.setWidth(parcel.getWidth());
                            pfs.setHeight(parcel.getHeight());
                            parcelList.add(pfs);
                        }

                        // The save starts only when no earlier save is still running; its callback
                        // releases the progress count taken here.
                        if (parcelList.size() > 0 && mSizeSaveTask == null) {
                            showProgressDialog();
                            mSizeSaveTask = new ParcelFavouriteSizeSaveDbTask(this, getHelper(), parcelList);
                            mSizeSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));

                        }

                        // Only a validation made after the list has loaded clears mIsChange. The
                        // first one leaves it set, so the button still asks for a calculation.
                        if (mIsServiceListLoaded) {
                            mIsChange = false;
                        }

                        // mIsServiceListLoaded goes to the calculation task. The callback's
                        // calculate flag, together with mIsChange, decides whether the tariff
                        // panel opens.
                        showProgressDialog();
                        mCalculationTask = new PickupPackageCalculationTask(this, mCurrentPickup, mCurrentPackage, getCurrentServiceType(), mIsServiceListLoaded);
                        mCalculationTask.execute(new TaskParamModel(this));
                    }

                    // Runs after any successful validation, with or without errors. If the service
                    // list has never loaded and no service task is running, it is loaded now for
                    // the current type.
                    if (mServiceTask == null) {
                        if (!mIsServiceListLoaded) {
                            showProgressDialog();
                            showServicePanel(true, true);
                            PickupParcel parcel = mCurrentPackage.getParcelList().get(0);
                            mServiceTask = new PickupPackageServiceListTask(this, getCurrentServiceType(), parcel, null, false);
                            mServiceTask.execute(new TaskParamModel(this));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onParcelFavouriteSizeSaveDbTaskFinished(LoadStatus status) {
        // Clears the task and releases its progress count, whatever the status.
        mSizeSaveTask = null;

        hideProgressDialog();
    }

    //#endregion

    //#region Calculation task

    @Override
    public void onPackageCalculationTaskFinished(LoadStatus status, List<PackageCalculationModel> calculationList, boolean calculate) {
        // Cleared before the status is handled; each result carries its own parcel, which takes
        // the tariff figures before the panel sums them.
        mCalculationTask = null;
        hideProgressDialog();

        if (!BaseUIFragment.processServiceResult(status, this)) {
            switch (status) {
                case SUCCESS:

                    if (calculationList != null) {
                        for (int i = 0; i < calculationList.size(); i++) {
                            PackageCalculationModel calculationModel = calculationList.get(i);
                            calculationModel.getPickupParcel().updateTariff(calculationModel);
                        }

                        updateTariffPanel();
                    }

                    // The panel opens and the label turns to confirm only when nothing was edited
                    // since the validation that started this calculation.
                    if (!mIsChange && calculate) {
                        showTariffPanel(true);
                        updateConfirmButton();
                    }
                    break;
            }
        }
    }

    //#endregion

    //#region Activity overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Extras are read only when a package is given; the pickup and service-type list are
        // expected with it. Service types are keyed by prefix for getCurrentServiceType.
        if (intent.hasExtra(EXTRA_PACKAGE)) {
            mCurrentPackage = (PickupPackage) intent.getSerializableExtra(EXTRA_PACKAGE);
            mCurrentPickup = (Pickup) intent.getSerializableExtra(EXTRA_PICKUP);
            mIsCreate = intent.getBooleanExtra(EXTRA_CREATE, false);

            mServiceTypeMap = new HashMap<>();
            ArrayList<PickupServiceType> serviceTypes =
                    intent.getParcelableArrayListExtra(EXTRA_SERVICE_TYPE);
            for (PickupServiceType serviceType : serviceTypes) {
                mServiceTypeMap.put(serviceType.getPrefix(), serviceType);
            }
        }

        setContentView(R.layout.activity_pickup_package);
        setTitle(R.string.action_pickup_package_title);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mErrorView = findViewById(R.id.panel_error);
        mTextViewError = (TextView) findViewById(R.id.text_view_errors);

        mPickupTariffView = findViewById(R.id.panel_pickup_tariff);
        mPickupTariffInnerView = findViewById(R.id.panel_pickup_tariff_inner);
        mButtonTariffPanel = (ImageButton) findViewById(R.id.button_tariff_panel);
        mTextViewPickupTariffWeight = (TextView) findViewById(R.id.text_tariff_total_weight);
        mTextViewPickupTariffDiscount = (TextView) findViewById(R.id.text_tariff_total_discount);
        mTextViewPickupTariffService = (TextView) findViewById(R.id.text_tariff_total_service);
        mTextViewPickupTariffTotal = (TextView) findViewById(R.id.text_tariff_total);

        mCardViewAddAddressee = (CardView) findViewById(R.id.card_view_pickup_add_addressee);
        mCardViewAddressee = (CardView) findViewById(R.id.card_view_pickup_addressee);
        mTextViewAddressee = (TextView) findViewById(R.id.text_view_pickup_addressee);

        mTextViewServices = (TextView) findViewById(R.id.text_view_services);
        mCardViewServiceList = (CardView) findViewById(R.id.card_view_service_list);
        mCardViewAddServices = (CardView) findViewById(R.id.card_view_add_services);
        mViewServices = findViewById(R.id.view_services);
        mSpinnerCollect = (Spinner) findViewById(R.id.spinner_collect);
        mCheckBoxDeliveryEmail = (CheckBox) findViewById(R.id.checkbox_delivery_email);
        mCheckBoxDeliverySms = (CheckBox) findViewById(R.id.checkbox_delivery_sms);
        mRecyclerViewShortServices = (RecyclerView) findViewById(R.id.recycler_view_short_services);
        mRecyclerViewServices = (RecyclerView) findViewById(R.id.recycler_view_services);
        mTextEditPackagePrice = (TextInputEditText) findViewById(R.id.text_edit_package_price);
        mTextEditCollection = (TextInputEditText) findViewById(R.id.text_edit_collection);

        mRecyclerViewParcels = (RecyclerView) findViewById(R.id.package_list_recycler);

        // Order matters here. The confirm button must exist before preparePackageTypeButtons calls
        // changePackageType, which updates its label. The package type must be settled before
        // prepareServicesPanel decides from it whether to load services.
        prepareContinueButton();
        prepareErrorPanel();
        prepareTariffPanel();
        preparePackageTypeButtons();
        prepareAddresseeInfo();
        prepareServicesPanel();
        prepareParcelListPanel();

        // Fills the views from the package now that every panel is wired. updatePackageTypeButtons
        // also selects a button when none was preselected.
        updateTariffPanel();
        updatePackageTypeButtons();
        updateAddresseeInfo();
        updatePackageInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pickup_package_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Delete is offered only for an existing package.
        MenuItem menuItem = menu.findItem(R.id.menu_item_delete);
        menuItem.setVisible(!mIsCreate);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                // After confirmation, the package goes back with EXTRA_DELETE set to true,
                // together with the service types.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.alert_pickup_package_delete_title))
                        .setMessage(R.string.alert_pickup_package_delete_message)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ArrayList<PickupServiceType> serviceTypes =
                                        new ArrayList<>(mServiceTypeMap.values());
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_PACKAGE, mCurrentPackage);
                                intent.putExtra(EXTRA_DELETE, true);
                                intent.putParcelableArrayListExtra(EXTRA_SERVICE_TYPE, serviceTypes);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();

                return true;
            case R.id.menu_item_ruler:
                // The ruler screen is opened without waiting for a result.
                Intent intent = new Intent(this, RulerActivity.class);
                startActivity(intent);

                return true;
        }

        // Unhandled items return false so other handlers may process them.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing through the toolbar sets no result, so the caller gets the default cancelled
        // result and the edits are not returned.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new or edited address replaces the package's address, marks a change and hides any
        // stale error.
        if (requestCode == REQUEST_CODE_NEW_ADDRESS && resultCode == RESULT_OK) {
            PickupPerson person = (PickupPerson) data.getSerializableExtra(EXTRA_PERSON);
            mCurrentPackage.setAddress(person);
            updateAddresseeInfo();
            mIsChange = true;
            updateConfirmButton();
            showErrorPanel(false);
        }

        if (requestCode == REQUEST_CODE_UPDATE_ADDRESS && resultCode == RESULT_OK) {
            PickupPerson person = (PickupPerson) data.getSerializableExtra(EXTRA_PERSON);
            mCurrentPackage.setAddress(person);
            updateAddresseeInfo();
            mIsChange = true;
            updateConfirmButton();
            showErrorPanel(false);
        }

        if (requestCode == REQUEST_CODE_FAVOURITE_SIZE && resultCode == RESULT_OK) {
            // The position defaults to 0 when missing. The chosen size overwrites only the three
            // dimensions of that parcel.
            int position =  data.getIntExtra("Position", 0);
            ParcelFavouriteSize parcelFavourite =
                    (ParcelFavouriteSize) data.getSerializableExtra("Size");

            PickupParcel parcel = mCurrentPackage.getParcelList().get(position);
            parcel.setLength(parcelFavourite.getLength());
            parcel.setWidth(parcelFavourite.getWidth());
            parcel.setHeight(parcelFavourite.getHeight());

            mAdapterParcels.notifyDataSetChanged();

            mIsChange = true;
            updateConfirmButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches listeners and adapters so the views no longer hold this activity's inner-class
        // listeners after it is destroyed.
        mCardViewAddParcel.setOnClickListener(null);
        mButtonConfirm.setOnClickListener(null);
        mCheckBoxDeliveryEmail.setOnCheckedChangeListener(null);
        mCheckBoxDeliverySms.setOnCheckedChangeListener(null);

        mPackageTypeToHandButton.setOnClickListener(null);
        mPackageTypePostOfficeButton.setOnClickListener(null);

        mErrorView.setOnClickListener(null);

        if(mPickupTariffInnerView != null)
            mPickupTariffInnerView.setOnClickListener(null);
        mPickupTariffView.setOnClickListener(null);

        mCardViewAddressee.setOnClickListener(null);
        mCardViewAddAddressee.setOnClickListener(null);

        mCardViewAddServices.setOnClickListener(null);
        mSpinnerCollect.setOnItemSelectedListener(null);
        mTextEditPackagePrice.setOnFocusChangeListener(null);
        mTextEditCollection.setOnFocusChangeListener(null);

        mAdapterParcels = null;
        mAdapterServices = null;
        mAdapterShortServices = null;

        mRecyclerViewParcels.setAdapter(null);
        mRecyclerViewServices.setAdapter(null);
        mRecyclerViewShortServices.setAdapter(null);
    }

    //#endregion
}
