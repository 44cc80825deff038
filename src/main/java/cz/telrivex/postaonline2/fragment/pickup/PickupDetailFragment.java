/*
 * Every path starts from the bundle: onActivityCreated, or setBundle once the views exist, runs
 * setBundleInternal, which reads mPickup and redraws everything through showPickup. Cancelling is
 * a chain of callbacks, each starting the next: the confirm dialog, then PickupSendSmsTask, then
 * PickupSmsCodeDialog, then PickupCancelTask, then PickupLoadTask, whose result is stored back as
 * the bundle and redrawn. Deleting runs PickupDeleteDbTask and then reopens the package list. Each
 * task field holds a running task and is set back to null first in its callback. Even then the
 * callback returns early once the fragment is no longer ready.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.PickupPackageDetailListAdapter;
import cz.telrivex.postaonline2.database.tasks.PickupDeleteDbTask;
import cz.telrivex.postaonline2.databinding.FragmentPickupDetailBinding;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.dialog.PickupSmsCodeDialog;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.PickupSendSmsModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.PickupCancelTask;
import cz.telrivex.postaonline2.webservice.task.PickupLoadTask;
import cz.telrivex.postaonline2.webservice.task.PickupSendSmsTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One ordered pickup, the Pickup under "Pickup" in the bundle: its state, date, sender, contact,
 * packages and price. While the pickup can still be cancelled it can be changed or cancelled here;
 * a cancellation is confirmed by a code sent by SMS to the sender's phone.
 */
public class PickupDetailFragment extends BaseDetailFragment
        implements PickupSendSmsTask.ResultDelegate, PickupSmsCodeDialog.ResultListener,
        PickupCancelTask.ResultDelegate, PickupLoadTask.ResultDelegate, PickupDeleteDbTask.ResultDelegate {

    /**
     * Also used as the analytics name, which the constructor sets.
     */
    private static final String TAG = "PickupDetailFragment";
    /**
     * Must stay equal to PickupUpdateFragment.EXTRA_PICKUP, because the update button's bundle is
     * read there under that key.
     */
    public static final String EXTRA_PICKUP = "Pickup";

    /**
     * Set in onCreateView and nulled in onDestroyView; the null checks further down rely on that.
     */
    private FragmentPickupDetailBinding mBinding;
    private PickupPackageDetailListAdapter mAdapter;
    /**
     * Null while the pane has no pickup; each setBundleInternal replaces it.
     */
    private Pickup mPickup;

    private PickupSendSmsTask mPickupSendSmsTask;
    private PickupCancelTask mPickupCancelTask;
    private PickupLoadTask mPickupLoadTask;
    private PickupDeleteDbTask mPickupDeleteDbTask;

    public PickupDetailFragment() {
        mAnalyticsName = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPickupDetailBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with no list; showPickup hands it the pickup's packages.
        mAdapter = new PickupPackageDetailListAdapter(getContext(), null);
        mBinding.recyclerPackageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with the surrounding content scroll view
        // instead of scrolling on its own.
        mBinding.recyclerPackageList.setNestedScrollingEnabled(false);
        mBinding.recyclerPackageList.setAdapter(mAdapter);

        mBinding.buttonPickupUpdate.setOnClickListener(v -> {
            // The button is hidden without a pickup, but this guard also covers a click that comes
            // before the pane is cleared.
            if (mPickup == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_PICKUP, mPickup);
            ((BaseBottomBarActivity) requireActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_UPDATE, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
        });
        mBinding.buttonPickupCancel.setOnClickListener(v -> showCancelDialog());
        // A view binding field can be null when a layout variant lacks the view, so the delete
        // button, the tariff panel and the title views are checked before use.
        if (mBinding.buttonDelete != null) {
            mBinding.buttonDelete.setOnClickListener(v -> showDeleteDialog());
        }
        // The price lines fold out under the total on a tap.
        if (mBinding.panelPickupTariffInner != null) {
            mBinding.panelPickupTariffInner.setVisibility(View.GONE);
            mBinding.buttonTariffPanel.setOnClickListener(v -> {
                // The button's selected state records whether the panel is open: unselected means
                // a tap opens it, selected means a tap closes it.
                boolean show = !mBinding.buttonTariffPanel.isSelected();
                mBinding.buttonTariffPanel.setSelected(show);
                mBinding.panelPickupTariffInner.setVisibility(show ? View.VISIBLE : View.GONE);
            });
        }

        // Shows a bundle that setBundle kept while the views did not exist yet.
        setBundleInternal();
    }

    @Override
    public void setBundle(Bundle bundle) {
        // setBundleInternal reads mBundle, so the base call has to come first.
        super.setBundle(bundle);
        // Before the views exist the bundle is only kept; onActivityCreated shows it.
        if (isFragmentUIActive() && mBinding != null) {
            setBundleInternal();
        }
    }

    private void setBundleInternal() {
        // Cleared first so that a bundle without the key empties the pane instead of leaving the
        // previous pickup on screen.
        mPickup = null;
        if (mBundle != null && mBundle.containsKey(EXTRA_PICKUP)) {
            mPickup = (Pickup) mBundle.getSerializable(EXTRA_PICKUP);
        }
        showPickup();
    }

    private void showPickup() {
        // A tablet opens the pane with no pickup; it stays empty then.
        mBinding.scrollviewContent.setVisibility(mPickup != null ? View.VISIBLE : View.INVISIBLE);
        // The content only turns INVISIBLE and keeps its space in the layout, while the bottom
        // line and the delete button are removed from it.
        mBinding.bottomLine.setVisibility(mPickup != null ? View.VISIBLE : View.GONE);
        if (mBinding.buttonDelete != null) {
            mBinding.buttonDelete.setVisibility(mPickup != null ? View.VISIBLE : View.GONE);
        }
        if (mPickup == null) {
            setText(mBinding.textViewTitle, null);
            setText(mBinding.textViewSubtitle, null);
            return;
        }

        // Title fallback: a blank name such as "  " puts the barcode in the title with no
        // subtitle; a name "Office" gives the title "Office" and the barcode as subtitle.
        if (StringUtils.isNullOrWhiteSpace(mPickup.getName())) {
            setText(mBinding.textViewTitle, mPickup.getBarcode());
            setText(mBinding.textViewSubtitle, null);
        } else {
            setText(mBinding.textViewTitle, mPickup.getName());
            setText(mBinding.textViewSubtitle, mPickup.getBarcode());
        }

        mBinding.pickupStatusView.setPickupState(mPickup.getCurrentState());
        mBinding.textViewStatus.setText(mPickup.getStatus());
        DateFormat dateFormat = new SimpleDateFormat("EE dd.MM.yyyy", Locale.getDefault());
        // A pickup without a date clears the date text.
        mBinding.textViewPickupDate.setText(mPickup.getPickupDate() != null ? dateFormat.format(mPickup.getPickupDate()) : null);

        showPerson(mPickup.getSenderPerson(), mBinding.textViewSenderName, mBinding.textViewSenderStreet,
                mBinding.textViewSenderPostcode, mBinding.textViewSenderMunicipality,
                mBinding.textViewSenderPhone, mBinding.textViewSenderEmail);
        showPerson(mPickup.getContactPerson(), mBinding.textViewContactName, mBinding.textViewContactStreet,
                mBinding.textViewContactPostcode, mBinding.textViewContactMunicipality,
                mBinding.textViewContactPhone, mBinding.textViewContactEmail);
        mBinding.textViewPickupNote.setText(mPickup.getPickupNote());
        mBinding.textViewPickupNote.setVisibility(StringUtils.isNullOrWhiteSpace(mPickup.getPickupNote()) ? View.GONE : View.VISIBLE);

        // The adapter gets the pickup's own list, and notifyDataSetChanged redraws all its rows.
        mAdapter.setPackageList(mPickup.getPackageList());
        mAdapter.notifyDataSetChanged();

        // The prices are shown as the pickup carries them; nothing is summed again here.
        mBinding.textTariffTotalWeight.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffWeight()));
        mBinding.textTariffTotalDiscount.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffDiscount()));
        mBinding.textTariffTotalService.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffService()));
        mBinding.textTariffTotalPickup.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffPickup()));
        mBinding.textTariffTotal.setText(StringFormatting.formatCurrency(getContext(), mPickup.getTariffTotal()));

        // Only a pickup the server still lets cancel can be changed or cancelled.
        int actionVisibility = mPickup.isCanCancel() ? View.VISIBLE : View.GONE;
        mBinding.buttonPickupUpdate.setVisibility(actionVisibility);
        mBinding.buttonPickupCancel.setVisibility(actionVisibility);
    }

    /**
     * A null person is swapped for an empty PickupPerson, so all six fields are still set and the
     * previous pickup's values are overwritten.
     */
    private void showPerson(PickupPerson person, TextView name, TextView street, TextView postcode,
                            TextView municipality, TextView phone, TextView email) {
        if (person == null) {
            person = new PickupPerson();
        }
        String fullName = person.getFullName();
        // Name and company are joined: "Name" with company "Firm" gives "Name, Firm", a blank name
        // gives "Firm", and a blank company leaves the name alone.
        if (!StringUtils.isNullOrWhiteSpace(person.getCompany())) {
            fullName = StringUtils.isNullOrWhiteSpace(fullName) ? person.getCompany() : fullName + ", " + person.getCompany();
        }
        name.setText(fullName);
        street.setText(person.getFullStreet());
        postcode.setText(person.getPostCode());
        municipality.setText(person.getFullMunicipality());
        phone.setText(person.getPhone());
        email.setText(person.getEmail());
    }

    /**
     * Null-safe so the title and subtitle views, which may be absent from a layout, can be set or
     * cleared without checks.
     */
    private static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    //region Cancel

    private void showCancelDialog() {
        if (mPickup == null) {
            return;
        }
        new CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(R.string.pickup_detail_cancel_message)
                .setTitle(R.string.pickup_detail_cancel_title)
                .setPositiveButton(R.string.button_yes, (dialog, which) -> sendSmsCode())
                .setNegativeButton(R.string.button_no, null)
                .show();
    }

    /**
     * The code goes to the sender's phone, the one the pickup was ordered with.
     */
    private void sendSmsCode() {
        // Precondition: mPickup is non-null; this is reached only from showCancelDialog's positive
        // button after its null check.
        String phone = mPickup.getSenderPerson() != null ? mPickup.getSenderPerson().getPhone() : null;
        // Without a phone no task starts and the buttons stay enabled.
        if (StringUtils.isNullOrWhiteSpace(phone)) {
            Toast.makeText(getContext(), R.string.pickup_detail_cancel_no_phone, Toast.LENGTH_LONG).show();
            return;
        }
        // The cancel and update buttons stay disabled until a callback in this chain turns them
        // back on.
        setWorking(true);
        mPickupSendSmsTask = new PickupSendSmsTask(this, phone);
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        mPickupSendSmsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onPickupSendSmsTaskFinished(LoadStatus loadStatus, PickupSendSmsModel sendSmsModel, String phoneNumber) {
        mPickupSendSmsTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // Re-enabled before the result is looked at, so every outcome from here on frees the
        // buttons again.
        setWorking(false);
        // When this returns true the status is taken as dealt with there and nothing more happens
        // here.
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
        if (mPickup == null) {
            return;
        }
        // The buttons stay disabled through the cancel and the reload after it;
        // onPickupLoadTaskFinished or a cancel failure enables them again.
        setWorking(true);
        mPickupCancelTask = new PickupCancelTask(this, mPickup, smsHash, confirmationCode);
        mPickupCancelTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onPickupCancelTaskFinished(LoadStatus loadStatus, Pickup pickup) {
        mPickupCancelTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // Only a status dealt with there ends the work here; success keeps the buttons disabled
        // until the reload finishes.
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            setWorking(false);
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS) {
            Toast.makeText(getContext(), R.string.pickup_detail_cancel_success, Toast.LENGTH_LONG).show();
            // The new state comes from the server and is stored with the pickup.
            BaseDbHelperActivity activity = (BaseDbHelperActivity) requireActivity();
            // The reload uses the barcode, name and verification of the pickup that the cancel
            // task returned.
            mPickupLoadTask = new PickupLoadTask(this, activity.getHelper(), pickup.getBarcode(), pickup.getName(), pickup.getVerification());
            mPickupLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        } else {
            setWorking(false);
            Toast.makeText(getContext(), R.string.pickup_detail_cancel_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPickupLoadTaskFinished(LoadStatus status, Pickup pickup, String barCode, String name, boolean verificationError) {
        mPickupLoadTask = null;
        // mBinding is checked as well, because setBundleInternal below redraws the views.
        if (!isFragmentReady() || mBinding == null) {
            return;
        }
        setWorking(false);
        if (BaseUIFragment.processServiceResult(status, getContext())) {
            return;
        }
        // If the reload fails, the pickup stays on screen as it was before the cancel.
        if (status == LoadStatus.SUCCESS && pickup != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_PICKUP, pickup);
            // The base setBundle is called instead of this class's override, which would run
            // setBundleInternal a second time while the UI is active.
            super.setBundle(bundle);
            setBundleInternal();
        }
    }

    //endregion

    //region Delete

    private void showDeleteDialog() {
        if (mPickup == null) {
            return;
        }
        new CustomMaterialDialogBuilder(requireContext())
                .setCustomMessage(R.string.pickup_detail_delete_message)
                .setTitle(R.string.pickup_detail_delete_title)
                .setPositiveButton(R.string.button_yes, (dialog, which) -> {
                    BaseDbHelperActivity activity = (BaseDbHelperActivity) requireActivity();
                    // The pickup is removed only through the activity's database helper; no web
                    // service task is started on this path.
                    mPickupDeleteDbTask = new PickupDeleteDbTask(this, activity.getHelper(), mPickup);
                    mPickupDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
                })
                .setNegativeButton(R.string.button_no, null)
                .show();
    }

    @Override
    public void onPickupDeleteDbTaskFinished(LoadStatus loadStatus, Pickup pickup) {
        mPickupDeleteDbTask = null;
        if (!isFragmentReady()) {
            return;
        }
        // The result comes from a database task, so processDbResult checks it instead of
        // processServiceResult.
        if (BaseUIFragment.processDbResult(loadStatus, getContext())) {
            return;
        }
        if (loadStatus == LoadStatus.SUCCESS) {
            // The list is opened again, which reloads it without the pickup.
            ((BaseBottomBarActivity) requireActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
        }
    }

    //endregion

    private void setWorking(boolean working) {
        // Callbacks can arrive after onDestroyView has nulled the binding.
        if (mBinding == null) {
            return;
        }
        // Only cancel and update are locked while a request runs; the delete button stays usable.
        mBinding.buttonPickupCancel.setEnabled(!working);
        mBinding.buttonPickupUpdate.setEnabled(!working);
    }

    /**
     * The code dialog passes its dismissal on to this screen, which is no dialog and stays.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the null checks in setBundle, setWorking and
        // onPickupLoadTaskFinished skip work once the view is gone.
        mBinding = null;
    }
}
