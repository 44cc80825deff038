/*
 * Builds the pickup in mPickup, taken from the saved state, else from the bundle, else created
 * new, and sends it to the server. onActivityCreated starts the service-type and date loads that
 * the package screen, the date choice and the order need. Edits come back from the date dialog
 * and, via onActivityResult, from the sender and package screens; senderChanged and
 * packagesChanged then ask the server for the depot, new parcel prices and the pickup tariff.
 * Every change ends in showPickup, which sums the prices into mPickup again and sets whether the
 * order button is enabled. Ordering chains the conditions dialog, PickupSendSmsTask, the code
 * dialog, PickupOrderTask and PickupLoadTask, and then leaves for the detail screen or the package
 * list.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.PickupPackageActivity;
import cz.telrivex.postaonline2.activity.PickupSenderActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.PickupPackageListAdapter;
import cz.telrivex.postaonline2.databinding.FragmentPickupUpdateBinding;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.dialog.PickupConfirmConditionDialog;
import cz.telrivex.postaonline2.dialog.PickupSmsCodeDialog;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPackageService;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.model.PickupServiceType;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.DepotInfoModel;
import cz.telrivex.postaonline2.webservice.model.PackageCalculationModel;
import cz.telrivex.postaonline2.webservice.model.PickupDateModel;
import cz.telrivex.postaonline2.webservice.model.PickupOrderModel;
import cz.telrivex.postaonline2.webservice.model.PickupRecalculateModel;
import cz.telrivex.postaonline2.webservice.model.PickupSendSmsModel;
import cz.telrivex.postaonline2.webservice.model.ServiceTypeModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PickupDateTask;
import cz.telrivex.postaonline2.webservice.task.PickupDepotInfoTask;
import cz.telrivex.postaonline2.webservice.task.PickupLoadTask;
import cz.telrivex.postaonline2.webservice.task.PickupOrderTask;
import cz.telrivex.postaonline2.webservice.task.PickupRecalculateTask;
import cz.telrivex.postaonline2.webservice.task.PickupSendSmsTask;
import cz.telrivex.postaonline2.webservice.task.PickupServiceTypeTask;
import cz.telrivex.postaonline2.webservice.task.PickupTariffTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Orders a pickup of parcels from the sender's address, or changes an ordered one (the Pickup
 * under "Pickup" in the bundle): the day, the sender and contact, the packages, the price. The
 * order is confirmed by the conditions and by a code sent by SMS to the sender's phone.
 */
public class PickupUpdateFragment extends BaseMainPageFragment
        implements PickupServiceTypeTask.ResultDelegate, PickupDateTask.ResultDelegate,
        PickupDepotInfoTask.ResultDelegate, PickupRecalculateTask.ResultDelegate, PickupTariffTask.ResultDelegate,
        PickupConfirmConditionDialog.ResultListener, PickupSendSmsTask.ResultDelegate, PickupSmsCodeDialog.ResultListener,
        PickupOrderTask.ResultDelegate, PickupLoadTask.ResultDelegate, PickupPackageListAdapter.PackageListListener {

    /**
     * Also used as the analytics name, which the constructor sets.
     */
    private static final String TAG = "PickupUpdateFragment";
    /**
     * Same value as PickupDetailFragment.EXTRA_PICKUP, whose update button fills this bundle.
     */
    public static final String EXTRA_PICKUP = "Pickup";

    /**
     * Key for the saved state, kept apart from the bundle key; a saved pickup takes priority over
     * the bundle's.
     */
    private static final String KEY_PICKUP = "pickup";

    /**
     * Request codes tell the sender and package results apart in onActivityResult.
     */
    private static final int REQUEST_SENDER = 401;
    private static final int REQUEST_PACKAGE = 402;

    private FragmentPickupUpdateBinding mBinding;
    private PickupPackageListAdapter mAdapter;

    /**
     * Never null after onActivityCreated; every handler below uses it without a check.
     */
    private Pickup mPickup;
    /** Service types by prefix, as the package screen and the order take them. */
    private HashMap<String, PickupServiceType> mServiceTypeMap;
    /**
     * Stays null until the date task succeeds; showDateSelection refuses to open without it.
     */
    private ArrayList<PickupDateModel> mDateList;

    /**
     * Each task field holds its running task and is set back to null first in its callback.
     */
    private PickupServiceTypeTask mPickupServiceTypeTask;
    private PickupDateTask mPickupDateTask;
    private PickupDepotInfoTask mPickupDepotInfoTask;
    private PickupRecalculateTask mPickupRecalculateTask;
    private PickupTariffTask mPickupTariffTask;
    private PickupSendSmsTask mPickupSendSmsTask;
    private PickupOrderTask mPickupOrderTask;
    private PickupLoadTask mPickupLoadTask;

    public PickupUpdateFragment() {
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPickupUpdateBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.action_pickup_update_title));
        mActionBar.setDisplayUseLogoEnabled(false);

        // Saved state is read first so edits survive a recreation; the bundle's pickup would
        // otherwise restore the state before those edits.
        if (savedInstanceState != null) {
            mPickup = (Pickup) savedInstanceState.getSerializable(KEY_PICKUP);
        }
        if (mPickup == null && mBundle != null && mBundle.containsKey(EXTRA_PICKUP)) {
            mPickup = (Pickup) mBundle.getSerializable(EXTRA_PICKUP);
        }
        // Neither source gave a pickup, so a new one is made and marked with setCreate(true).
        if (mPickup == null) {
            mPickup = new Pickup();
            mPickup.setCreate(true);
        }

        // The adapter gets the pickup's own package list, and this fragment as the listener for
        // clicks and deletions.
        mAdapter = new PickupPackageListAdapter(getContext(), mPickup.getPackageList(), this);
        mBinding.packageListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.packageListRecycler.setNestedScrollingEnabled(false);
        mBinding.packageListRecycler.setAdapter(mAdapter);

        mBinding.cardViewPickupDate.setOnClickListener(v -> showDateSelection());
        mBinding.cardViewAddSender.setOnClickListener(v -> openSender());
        mBinding.cardViewSender.setOnClickListener(v -> openSender());
        mBinding.cardViewPickupAddPackage.setOnClickListener(v -> openPackage(null));
        // The check repeats the enabled state set in showPickup, so a click never opens the
        // conditions without a complete pickup.
        mBinding.buttonOrder.setOnClickListener(v -> {
            if (mPickup.isPreparedForOrder()) {
                new PickupConfirmConditionDialog().show(getChildFragmentManager(), "conditions");
            }
        });
        // The panel may be missing from a layout variant, so it is checked here and in the toggle;
        // the toggle button itself is not.
        if (mBinding.panelPickupTariffInner != null) {
            mBinding.panelPickupTariffInner.setVisibility(View.GONE);
        }
        mBinding.buttonTariffPanel.setOnClickListener(v -> {
            boolean show = !mBinding.buttonTariffPanel.isSelected();
            mBinding.buttonTariffPanel.setSelected(show);
            if (mBinding.panelPickupTariffInner != null) {
                mBinding.panelPickupTariffInner.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

        // The form is filled at once; service types and dates arrive later and only fill the
        // fields they belong to.
        showPickup();

        // Both loads start again on every onActivityCreated, including after a recreation.
        mPickupServiceTypeTask = new PickupServiceTypeTask(this);
        mPickupServiceTypeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        mPickupDateTask = new PickupDateTask(this);
        mPickupDateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_PICKUP, mPickup);
    }

    //region Showing

    private void showPickup() {
        // Callbacks and activity results can call this without a view; they then change only
        // mPickup.
        if (mBinding == null) {
            return;
        }
        DateFormat dateFormat = new SimpleDateFormat("EE dd.MM.yyyy", Locale.getDefault());
        // Without a date the field shows the prompt string instead.
        mBinding.textViewPickupDate.setText(mPickup.getPickupDate() != null
                ? dateFormat.format(mPickup.getPickupDate()) : getString(R.string.pickup_update_select_date));

        // The sender counts only if it is set and not isEmpty; otherwise the "add sender" card is
        // shown instead of the sender card.
        boolean hasSender = mPickup.getSenderPerson() != null && !mPickup.getSenderPerson().isEmpty();
        mBinding.cardViewAddSender.setVisibility(hasSender ? View.GONE : View.VISIBLE);
        mBinding.cardViewSender.setVisibility(hasSender ? View.VISIBLE : View.GONE);
        if (hasSender) {
            mBinding.textViewPickupSender.setText(mPickup.getSenderPerson().convertToLine(requireContext(), false));
            PickupPerson contact = mPickup.getContactPerson();
            // The contact line appears only for a contact that is filled in and not marked
            // identical to the sender.
            boolean hasContact = contact != null && !contact.isEmpty() && !mPickup.isContactIdentical();
            mBinding.imageViewPickupContact.setVisibility(hasContact ? View.VISIBLE : View.GONE);
            mBinding.textViewPickupContact.setVisibility(hasContact ? View.VISIBLE : View.GONE);
            mBinding.textViewPickupContact.setText(hasContact ? contact.convertToLine(requireContext(), false) : null);
        }

        int packageCount = mPickup.getPackageList().size();
        // The count wording as the package list words it: 1, 2 to 4, or otherwise the "5" form.
        int countFormat = R.string.package_list_package_count_5;
        // Worked counts: 0 and 7 take the "5" form, 1 the single form, and 3 the 2 to 4 form.
        if (packageCount == 1) {
            countFormat = R.string.package_list_package_count_1;
        } else if (packageCount > 1 && packageCount < 5) {
            countFormat = R.string.package_list_package_count_2_4;
        }
        mBinding.textViewPackage.setText(String.format(getString(countFormat), packageCount));
        // An empty list is removed from the layout and leaves only the count text.
        mBinding.packageListRecycler.setVisibility(packageCount > 0 ? View.VISIBLE : View.GONE);
        mAdapter.setPackageList(mPickup.getPackageList());
        mAdapter.notifyDataSetChanged();

        // The totals are written into mPickup here, before the order button's state is set from
        // isPreparedForOrder.
        updateTariffs();
        mBinding.buttonOrder.setEnabled(mPickup.isPreparedForOrder());
    }

    /**
     * The price is the parcels' tariffs plus the pickup's own tariff.
     */
    private void updateTariffs() {
        // Sums start at zero, and add skips null tariffs, so a parcel with no price yet counts as
        // nothing.
        BigDecimal weight = new BigDecimal(0);
        BigDecimal discount = new BigDecimal(0);
        BigDecimal service = new BigDecimal(0);
        BigDecimal total = new BigDecimal(0);
        // Example: two parcels with totals 100 and 50 and a pickup tariff of 30 give a total of
        // 180; the weight, discount and service sums hold parcels only.
        for (PickupPackage pickupPackage : mPickup.getPackageList()) {
            for (PickupParcel parcel : pickupPackage.getParcelList()) {
                weight = add(weight, parcel.getTariffWeight());
                discount = add(discount, parcel.getTariffDiscount());
                service = add(service, parcel.getTariffService());
                total = add(total, parcel.getTariffTotal());
            }
        }
        total = add(total, mPickup.getTariffPickup());
        mPickup.setTariffWeight(weight);
        mPickup.setTariffDiscount(discount);
        mPickup.setTariffService(service);
        // Stored back so the saved state, the order task and other screens see the same sums as
        // the display.
        mPickup.setTariffTotal(total);

        mBinding.textTariffTotalWeight.setText(StringFormatting.formatCurrency(getContext(), weight));
        mBinding.textTariffTotalDiscount.setText(StringFormatting.formatCurrency(getContext(), discount));
        mBinding.textTariffTotalService.setText(StringFormatting.formatCurrency(getContext(), service));
        mBinding.textTariffTotalPickup.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffPickup()));
        mBinding.textTariffTotal.setText(StringFormatting.formatCurrency(getContext(), total));
    }

    private static BigDecimal add(BigDecimal sum, BigDecimal value) {
        return value != null ? sum.add(value) : sum;
    }

    //endregion

    //region Date, sender, packages

    @Override
    public void onPickupServiceTypeTaskFinished(LoadStatus loadStatus, ArrayList<ServiceTypeModel> serviceTypeList) {
        // The service-type map is rebuilt here on success only; a failed load leaves any previous
        // map, or null, in place.
        mPickupServiceTypeTask = null;
        if (!isFragmentReady()) {
            return;
        }
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS && serviceTypeList != null) {
            mServiceTypeMap = new HashMap<>();
            for (ServiceTypeModel serviceTypeModel : serviceTypeList) {
                // Keyed by prefix; with a repeated prefix, the later entry replaces the earlier
                // one.
                mServiceTypeMap.put(serviceTypeModel.getPrefix(), new PickupServiceType(serviceTypeModel));
            }
        }
    }

    @Override
    public void onPickupDateTaskFinished(LoadStatus loadStatus, ArrayList<PickupDateModel> items) {
        mPickupDateTask = null;
        if (!isFragmentReady()) {
            return;
        }
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS) {
            // items may be null; showDateSelection treats null like an empty list.
            mDateList = items;
        }
    }

    private void showDateSelection() {
        if (mDateList == null || mDateList.isEmpty()) {
            Toast.makeText(getContext(), R.string.pickup_update_no_date, Toast.LENGTH_LONG).show();
            return;
        }
        DateFormat dateFormat = new SimpleDateFormat("EE dd.MM.yyyy", Locale.getDefault());
        String[] dates = new String[mDateList.size()];
        for (int i = 0; i < mDateList.size(); i++) {
            // The labels keep mDateList's order, so the dialog's which index maps straight back to
            // a date.
            dates[i] = dateFormat.format(mDateList.get(i).getDate());
        }
        new CustomMaterialDialogBuilder(requireContext())
                .setTitle(R.string.pickup_update_select_date)
                .setItems(dates, (dialog, which) -> {
                    mPickup.setPickupDate(mDateList.get(which).getDate());
                    showPickup();
                })
                .show();
    }

    private void openSender() {
        // The sender screen gets the whole pickup, but onActivityResult copies back only the
        // sender, contact, note and customer card.
        Intent intent = new Intent(getContext(), PickupSenderActivity.class);
        intent.putExtra(PickupSenderActivity.EXTRA_PICKUP, mPickup);
        startActivityForResult(intent, REQUEST_SENDER);
    }

    /**
     * Opens the package screen for a new package (null) or for one of the list. It needs the
     * service types, so it waits for them.
     */
    private void openPackage(PickupPackage pickupPackage) {
        // Without service types the package screen cannot be opened, so a toast is shown instead.
        if (mServiceTypeMap == null) {
            Toast.makeText(getContext(), R.string.pickup_update_service_types_missing, Toast.LENGTH_LONG).show();
            return;
        }
        boolean isCreate = pickupPackage == null;
        if (isCreate) {
            pickupPackage = new PickupPackage();
            pickupPackage.init();
            // A new package is numbered one past the list: with 2 packages it gets 3, which
            // onActivityResult then finds no match for and appends.
            pickupPackage.setPackageOrder(mPickup.getPackageList().size() + 1);
        }
        Intent intent = new Intent(getContext(), PickupPackageActivity.class);
        intent.putExtra(PickupPackageActivity.EXTRA_PACKAGE, pickupPackage);
        intent.putExtra(PickupPackageActivity.EXTRA_PICKUP, mPickup);
        intent.putExtra(PickupPackageActivity.EXTRA_CREATE, isCreate);
        // The service types are sent as a new list of the map's values; the screen may return
        // changed ones under the same extra.
        intent.putParcelableArrayListExtra(PickupPackageActivity.EXTRA_SERVICE_TYPE, new ArrayList<>(mServiceTypeMap.values()));
        startActivityForResult(intent, REQUEST_PACKAGE);
    }

    @Override
    public void onPackageClicked(PickupPackage pickupPackage) {
        openPackage(pickupPackage);
    }

    @Override
    public void onPackageDeleted() {
        // Refreshes the display and asks for the pickup tariff again for the new parcel count.
        packagesChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one with no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SENDER && data.hasExtra(PickupSenderActivity.EXTRA_PICKUP)) {
            Pickup result = (Pickup) data.getSerializableExtra(PickupSenderActivity.EXTRA_PICKUP);
            if (result == null) {
                return;
            }
            // Only these four fields are copied; the date, packages and tariffs keep this screen's
            // values.
            mPickup.setSenderPerson(result.getSenderPerson());
            mPickup.setContactPerson(result.getContactPerson());
            mPickup.setPickupNote(result.getPickupNote());
            mPickup.setCustomerCard(result.getCustomerCard());
            showPickup();
            senderChanged();
        } else if (requestCode == REQUEST_PACKAGE && data.hasExtra(PickupPackageActivity.EXTRA_PACKAGE)) {
            PickupPackage result = (PickupPackage) data.getSerializableExtra(PickupPackageActivity.EXTRA_PACKAGE);
            // Returned service types are merged into the map by prefix, replacing older entries,
            // even when no package comes back.
            ArrayList<PickupServiceType> serviceTypes = data.getParcelableArrayListExtra(PickupPackageActivity.EXTRA_SERVICE_TYPE);
            if (serviceTypes != null) {
                if (mServiceTypeMap == null) {
                    mServiceTypeMap = new HashMap<>();
                }
                for (PickupServiceType serviceType : serviceTypes) {
                    mServiceTypeMap.put(serviceType.getPrefix(), serviceType);
                }
            }
            if (result == null) {
                return;
            }
            // The package comes back as a copy; it takes the place of the one with its order.
            List<PickupPackage> packageList = mPickup.getPackageList();
            // Matched by order: with orders 1, 2, 3 a result with order 2 is at index 1; a new
            // package numbered 4 is not found and gets index -1.
            int index = -1;
            for (int i = 0; i < packageList.size(); i++) {
                if (packageList.get(i).getPackageOrder() == result.getPackageOrder()) {
                    index = i;
                    break;
                }
            }
            // A delete for a package that is not in the list removes nothing.
            if (data.getBooleanExtra(PickupPackageActivity.EXTRA_DELETE, false)) {
                if (index >= 0) {
                    packageList.remove(index);
                }
            } else if (index >= 0) {
                packageList.set(index, result);
            } else {
                packageList.add(result);
            }
            // Renumbering keeps the orders at 1..n, for example 1, 3 after a delete becomes 1, 2,
            // so the next size+1 stays unique.
            for (int i = 0; i < packageList.size(); i++) {
                packageList.get(i).setPackageOrder(i + 1);
            }
            packagesChanged();
        }
    }

    /**
     * The depot that picks up is found by the sender's address; the packages' prices depend on the
     * sender and are worked out again.
     */
    private void senderChanged() {
        PickupPerson sender = mPickup.getSenderPerson();
        // An addressId of 0 starts no depot lookup.
        if (sender != null && sender.getAddressId() != 0) {
            mPickupDepotInfoTask = new PickupDepotInfoTask(this, sender.getAddressId());
            mPickupDepotInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        }
        // Without packages or service types nothing is recalculated and the parcel prices stay as
        // they are.
        if (!mPickup.getPackageList().isEmpty() && mServiceTypeMap != null) {
            mPickupRecalculateTask = new PickupRecalculateTask(this, mPickup, mPickup.getPackageList(), mServiceTypeMap);
            mPickupRecalculateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        }
    }

    /**
     * The pickup's own price depends on the number of parcels.
     */
    private void packagesChanged() {
        // The new count is shown at once; the pickup tariff follows when the task answers.
        showPickup();
        int parcelCount = mPickup.getParcelCount();
        if (parcelCount > 0) {
            mPickupTariffTask = new PickupTariffTask(this, parcelCount);
            mPickupTariffTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        } else {
            // With no parcels no request is sent; the tariff is set to zero and redrawn straight
            // away.
            mPickup.setTariffPickup(new BigDecimal(0));
            showPickup();
        }
    }

    @Override
    public void onPickupDepotInfoTaskFinished(LoadStatus loadStatus, DepotInfoModel depotInfoModel, int addressId) {
        mPickupDepotInfoTask = null;
        if (!isFragmentReady()) {
            return;
        }
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        // The depot fields are only stored in the pickup; showPickup does not show them, so no
        // redraw follows.
        if (loadStatus == LoadStatus.SUCCESS && depotInfoModel != null) {
            mPickup.setDepotPostCode(depotInfoModel.getPostCode());
            mPickup.setDepotDistrict(depotInfoModel.getPickupDistrict());
            mPickup.setDepotPhone(depotInfoModel.getDispatcherPhone());
        }
    }

    @Override
    public void onPickupRecalculateTaskFinished(LoadStatus loadStatus, List<PickupRecalculateModel> recalculateList,
                                                HashMap<PickupServiceType, HashMap<String, PickupPackageService>> serviceMap) {
        mPickupRecalculateTask = null;
        if (!isFragmentReady()) {
            return;
        }
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS && recalculateList != null) {
            for (PickupRecalculateModel recalculateModel : recalculateList) {
                // Each calculation names its parcel and updates that parcel's tariff; showPickup
                // then sums the parcels again.
                for (PackageCalculationModel calculationModel : recalculateModel.getParcelCalculationList()) {
                    calculationModel.getPickupParcel().updateTariff(calculationModel);
                }
            }
            if (serviceMap != null) {
                // Each returned service type takes on its own map of package services.
                for (PickupServiceType serviceType : serviceMap.keySet()) {
                    serviceType.setServiceMap(serviceMap.get(serviceType));
                }
            }
            showPickup();
        }
    }

    @Override
    public void onPickupTariffTaskFinished(LoadStatus loadStatus, BigDecimal tariff, int parcelCount) {
        mPickupTariffTask = null;
        if (!isFragmentReady()) {
            return;
        }
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        // An answer for a parcel count changed since is dropped.
        if (loadStatus == LoadStatus.SUCCESS && tariff != null && parcelCount == mPickup.getParcelCount()) {
            mPickup.setTariffPickup(tariff);
            showPickup();
        }
    }

    //endregion

    //region Order

    @Override
    public void onPickupConfirmConditionAgreed() {
        // The message is the detail screen's "no phone" string, shared with cancelling.
        String phone = mPickup.getSenderPerson().getPhone();
        if (StringUtils.isNullOrWhiteSpace(phone)) {
            Toast.makeText(getContext(), R.string.pickup_detail_cancel_no_phone, Toast.LENGTH_LONG).show();
            return;
        }
        // The button stays disabled until the SMS callback's showPickup sets it again from
        // isPreparedForOrder.
        mBinding.buttonOrder.setEnabled(false);
        mPickupSendSmsTask = new PickupSendSmsTask(this, phone);
        mPickupSendSmsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onPickupSendSmsTaskFinished(LoadStatus loadStatus, PickupSendSmsModel sendSmsModel, String phoneNumber) {
        mPickupSendSmsTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // Redrawing first restores the order button whatever the outcome.
        showPickup();
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS && sendSmsModel != null && sendSmsModel.isSent()) {
            // The hash goes into the dialog and comes back, with the typed code, through
            // onPickupSmsCodeEntered.
            PickupSmsCodeDialog dialog = PickupSmsCodeDialog.newInstance(this, sendSmsModel.getSmsHash());
            // The server may hand the code back with the hash; it is then filled in.
            if (sendSmsModel.getSmsCode() != null) {
                dialog.setConfirmationCode(sendSmsModel.getSmsCode());
            }
            dialog.show(getChildFragmentManager(), "sms_code");
        } else {
            Toast.makeText(getContext(), R.string.pickup_detail_sms_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPickupSmsCodeEntered(String smsHash, String confirmationCode) {
        // The order task needs the service types; without them the code is dropped and a toast is
        // shown.
        if (mServiceTypeMap == null) {
            Toast.makeText(getContext(), R.string.pickup_update_service_types_missing, Toast.LENGTH_LONG).show();
            return;
        }
        // Kept disabled until the order callback redraws or the screen is left.
        mBinding.buttonOrder.setEnabled(false);
        mPickupOrderTask = new PickupOrderTask(this, mPickup, mServiceTypeMap, smsHash, confirmationCode);
        mPickupOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onPickupOrderTaskFinished(LoadStatus loadStatus, PickupOrderModel pickupOrder) {
        mPickupOrderTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // A status dealt with there ends the order; the redraw turns the button back on.
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            showPickup();
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS && pickupOrder != null) {
            Toast.makeText(getContext(), R.string.pickup_update_order_success, Toast.LENGTH_LONG).show();
            // The ordered pickup is read back from the server and stored, so the list shows it.
            BaseDbHelperActivity activity = (BaseDbHelperActivity) requireActivity();
            // The barcode comes from the order answer; the name and verification come from the
            // pickup edited here.
            mPickupLoadTask = new PickupLoadTask(this, activity.getHelper(), pickupOrder.getBarcode(), mPickup.getName(), mPickup.getVerification());
            mPickupLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        } else {
            showPickup();
            Toast.makeText(getContext(), R.string.pickup_update_order_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPickupLoadTaskFinished(LoadStatus status, Pickup pickup, String barCode, String name, boolean verificationError) {
        mPickupLoadTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // No processServiceResult check here: every outcome leaves this screen, for the detail of
        // the loaded pickup on success, otherwise for the package list.
        BaseBottomBarActivity activity = (BaseBottomBarActivity) requireActivity();
        if (status == LoadStatus.SUCCESS && pickup != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PickupDetailFragment.EXTRA_PICKUP, pickup);
            activity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_RESET);
        } else {
            activity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
        }
    }

    //endregion

    /**
     * The code dialog passes its dismissal on to this screen, which is no dialog and stays.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks find the binding null, and showPickup then returns without touching
        // views.
        mBinding = null;
    }
}
