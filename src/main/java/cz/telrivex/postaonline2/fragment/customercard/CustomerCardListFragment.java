/*
 * Shows the user's stored customer cards in a list and drives adding and deleting them. Cards come
 * from a database list task, started in onActivityCreated and again whenever the update broadcast
 * arrives. Each task reports to its matching ...Finished callback, which clears the task field,
 * stops if the fragment is no longer ready, and then sets the screen through updateLoadStatus.
 * Adding goes overlay, then the manual dialog or the scanner, then a web load task, and finally a
 * database update task. Deletion comes from the adapter callback or from the detail activity's
 * RESULT_DELETE, and both paths use the delete task; the two broadcast receivers are registered
 * only between onResume and onPause.
 */
package cz.telrivex.postaonline2.fragment.customercard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.BarcodeCaptureActivity;
import cz.telrivex.postaonline2.activity.CustomerCardDetailActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.CustomerCardListAdapter;
import cz.telrivex.postaonline2.customview.CustomerCardAddDialogView;
import cz.telrivex.postaonline2.database.tasks.CustomerCardDeleteDbTask;
import cz.telrivex.postaonline2.database.tasks.CustomerCardListDbTask;
import cz.telrivex.postaonline2.database.tasks.CustomerCardUpdateDbTask;
import cz.telrivex.postaonline2.dialog.AddCustomerCardDialog;
import cz.telrivex.postaonline2.dialog.AddObjectDialog;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.mainpage.BannerFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.CustomerCardCodeDetector;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.preferences.UserRatingKt;
import cz.telrivex.postaonline2.service.CustomerCardUpdateService;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.CustomerCardLoadTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

import timber.log.Timber;

/**
 * Each asynchronous step is handed this fragment as its delegate, so every task started here
 * reports back into one of the interface methods below.
 */
public class CustomerCardListFragment extends BaseMainPageFragment
        implements AddObjectDialog.ResultListener, CustomerCardAddDialogView.OnButtonClickListener
        , CustomerCardLoadTaskV2.ResultDelegate, CustomerCardUpdateDbTask.ResultDelegate, CustomerCardListDbTask.ResultDelegate, CustomerCardDeleteDbTask.ResultDelegate, CustomerCardListAdapter.OnCustomerCardClickListener {


    /**
     * Request code for the phone detail activity; onActivityResult pairs it with RESULT_DELETE to
     * delete the returned card.
     */
    public static final int REQUEST_CARD_DETAIL = 500;
    /**
     * Result code checked together with REQUEST_CARD_DETAIL; any other result from the detail
     * screen is ignored.
     */
    public static final int RESULT_DELETE = 5;
    /**
     * Also set as the inherited analytics name in the constructor.
     */
    private static final String TAG = "CustCardListFragment";
    /**
     * Screen name logged when a newly saved card opens in the tablet detail pane.
     */
    private static final String FIREBASE_TAG = "customerCardAdded";


    private FloatingActionButton mButtonAdd;
    private CustomerCardAddDialogView mCustomerCardAddView;
    /**
     * Navigation bar colour captured just before the overlay tints the window, and restored in
     * hideAddCustomerCardView.
     */
    private int mNavigationBarColor;
    private MainPageActivity mMainPageActivity;
    /**
     * Each task field is set when its task starts and cleared to null as the first step of that
     * task's callback.
     */
    private CustomerCardLoadTaskV2 mCustomerCardLoadTask;
    private View mViewEmpty;
    private CustomerCardUpdateDbTask mCustomerCardUpdateDbTask;
    private CustomerCardListDbTask mCustomerCardListDbTask;
    private RecyclerView mRecyclerView;
    private CustomerCardListAdapter mAdapter;
    /**
     * Both receivers are created in onActivityCreated and are registered with
     * LocalBroadcastManager only while the fragment is resumed.
     */
    private PartnerBitmapReceiver mPartnerBitmapReceiver;
    private CustomerCardUpdateReceiver mCustomerCardUpdateReceiver;
    private CustomerCardDeleteDbTask mCustomerCardDeleteDbTask;
    private TextView mTextViewEmpty;
    private ProgressBar mProgressBar;
    private View mViewCardList;
    /**
     * Scanned value held from onActivityResult until onResume opens the add dialog with it, then
     * cleared so it is used only once.
     */
    private String mBarcodeScanned;

    /**
     * Two flags map onto three screens, and loading takes precedence. (true, any) shows only the
     * progress bar and disables the add button; (false, true) shows the empty view; (false, false)
     * shows the card list. After a task finishes, callers pass mAdapter.isEmpty() as the second
     * flag, so an adapter with no cards falls back to the empty view.
     */
    private void updateLoadStatus(boolean loading, boolean addCustomerCardOnly) {
        Timber.d("updateLoadStatus(%s,%s)", loading, addCustomerCardOnly);

        mViewCardList.setVisibility(loading || addCustomerCardOnly ? View.GONE : View.VISIBLE);
        mViewEmpty.setVisibility(!loading && addCustomerCardOnly ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mButtonAdd.setEnabled(!loading);


    }


    /**
     * The adapter starts with no list; cards arrive later through setCustomerCardList in the list
     * task callback. This fragment is passed to it as the click listener.
     */
    private void prepareRecyclerView() {
        mAdapter = new CustomerCardListAdapter(null, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates need
        // not re-measure the parent.
        mRecyclerView.setHasFixedSize(true);
        setupItemTouchHelper();
    }

    /**
     * True only while the add overlay is attached, from showAddCustomerCardView until
     * hideAddCustomerCardView.
     */
    public boolean isModalVisible() {
        return mCustomerCardAddView != null;
    }

    /**
     * Runs posted after the overlay has been added to the layout, so the reference view can be
     * used for positioning. The current navigation bar colour is saved here so
     * hideAddCustomerCardView can restore it.
     */
    private void showAddCustomerCardViewInner(View referenceView) {
        mCustomerCardAddView.setVisibility(View.VISIBLE);
        mCustomerCardAddView.setReferenceView(referenceView, false);
        Window window = ((MainPageActivity) getContext()).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));
        mNavigationBarColor = window.getNavigationBarColor();
        window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
    }

    /**
     * Does nothing while an overlay already exists, so repeated taps add only one. The overlay
     * goes into the activity's view_main_page container instead of this fragment's layout. It is
     * raised above its siblings by translation Z and starts INVISIBLE. The post defers
     * showAddCustomerCardViewInner until after the view has been added, so positioning against the
     * reference view happens once the overlay is in the layout.
     */
    private void showAddCustomerCardView(View referenceView) {
        if (mCustomerCardAddView == null) {
            mCustomerCardAddView = new CustomerCardAddDialogView(getContext());
            mCustomerCardAddView.setOnButtonClickListener(this);
            if (getView() != null) {
                ((ViewGroup) getView().getRootView().findViewById(R.id.view_main_page)).addView(mCustomerCardAddView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                mCustomerCardAddView.setTranslationZ(100.0f);
                mCustomerCardAddView.setVisibility(View.INVISIBLE);
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        showAddCustomerCardViewInner(referenceView);
                    }
                });
            }
        }
    }

    /**
     * Undoes showAddCustomerCardView: the listener is detached, the overlay is removed from its
     * parent and the field is nulled, which also turns isModalVisible false. The status bar
     * returns to colorPrimaryDark and the navigation bar to the saved colour. Nothing happens when
     * no overlay is present, so calling this twice is harmless.
     */
    public void hideAddCustomerCardView() {
        if (mCustomerCardAddView != null) {
            mCustomerCardAddView.setOnButtonClickListener(null);
            ((ViewGroup) mCustomerCardAddView.getParent()).removeView(mCustomerCardAddView);
            mCustomerCardAddView = null;
            Activity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                window.setNavigationBarColor(mNavigationBarColor);
            }
        }
    }

    /**
     * Opens the manual-entry dialog with numeric, length-capped inputs, validates the code with
     * CustomerCardCodeDetector and makes the PIN field required. The barcode argument is null for
     * manual entry, or the scanned value when called from onResume.
     */
    private void showAddCardDialog(String barcode) {
        AddObjectDialog dialog = AddCustomerCardDialog.newInstance(getString(R.string.customer_card_add_dialog_title),
                                                                   getString(R.string.customer_card_add_dialog_subtitle),
                                                                   getString(R.string.customer_card_add_dialog_hint_code),
                                                                   getString(R.string.customer_card_add_dialog_hint_pin),
                                                                   barcode,
                                                                   true);
        dialog.setInputStyles(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_NUMBER);
        dialog.setMaxLength(CustomerCardCodeDetector.CUSTOMER_CARD_CODE_MAX_LENGTH, CustomerCardCodeDetector.CUSTOMER_CARD_PIN_MAX_LENGTH);
        dialog.setCodeDetector(new CustomerCardCodeDetector(), getString(R.string.validation_error_customer_card_code));
        dialog.setLine2Required(true);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "add_card");
    }

    @Override
    public void onButtonEnterCodeClicked() {
        AnalyticsKt.logCustomEvent(getContext(), "CardAddedManualOk");
        Timber.d("EnterCode Clicked");
        showAddCardDialog(null);
        hideAddCustomerCardView();
    }

    @Override
    public void onButtonScanCodeClicked() {
        AnalyticsKt.logCustomEvent(getContext(), "CardAddedScan");
        Timber.d("ScanCode Clicked");
        hideAddCustomerCardView();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, BarcodeCaptureActivity.class);
            intent.putExtra("CodeType", BarcodeCaptureActivity.CODE_TYPE_CUSTOMER_CARD);
            intent.putExtra("AutoCapture", true);
            intent.putExtra("AutoFocus", true);
            intent.putExtra("UseFlash", false);

            // The request code must match the scan branch in onActivityResult.
            startActivityForResult(intent, Constants.REQUEST_BARCODE_CAPTURE);
        }

    }

    /**
     * Starts the web lookup for the entered card. The screen stays in the loading state until
     * onCustomerCardLoadTaskFinished runs. The code and PIN are handed to the task and come back
     * in that callback, where the PIN is reused for the database save.
     */
    @Override
    public void onAddObjectDialogEntered(String cardCode, String pin) {

        updateLoadStatus(true, false);

        mCustomerCardLoadTask = new CustomerCardLoadTaskV2(this, cardCode, pin);
        mCustomerCardLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    /**
     * Second step of adding a card. Loading ends first, with the empty view chosen by what the
     * adapter currently holds. When processServiceResult returns true, the callback ends there.
     * Only a SUCCESS status is examined further: a wrong PIN or a blocked card each shows a long
     * toast. An OK result with a card records the rating prompt, returns to loading and saves the
     * card with the update task. Any other resultType, or OK with a null card, leaves the screen
     * as it is.
     */
    @Override
    public void onCustomerCardLoadTaskFinished(LoadStatus status, String code, String pin, int resultType, CustomerCard customerCard) {

        mCustomerCardLoadTask = null;
        // The fragment may have gone while the task ran. The field is cleared before this check,
        // so the task reference is dropped in either case.
        if (!isFragmentReady()){
            return;
        }
        updateLoadStatus(false, mAdapter.isEmpty());
        if (BaseUIFragment.processServiceResult(status, getContext())){
            return;
        }
        if (status == LoadStatus.SUCCESS) {
            if (resultType == CustomerCardLoadTaskV2.CARD_LOAD_STATE_WRONG_PIN) {
                Toast.makeText(getContext(), R.string.customer_card_add_failed, Toast.LENGTH_LONG).show();
            } else if (resultType == CustomerCardLoadTaskV2.CARD_LOAD_STATE_BLOCKED) {
                Toast.makeText(getContext(), R.string.customer_card_add_blocked, Toast.LENGTH_LONG).show();
            } else if (customerCard != null && resultType == CustomerCardLoadTaskV2.CARD_LOAD_STATE_OK) {
                AnalyticsKt.logCustomEvent(getContext(), "RatingPromptZk");
                UserRatingKt.saveUserRatingCustomer(mPreferences);
                updateLoadStatus(true, false);
                // Assumes the host activity is a BaseDbHelperActivity, because its database helper
                // is needed; the delete and list paths cast the activity the same way.
                BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
                mCustomerCardUpdateDbTask = new CustomerCardUpdateDbTask(this, activity.getHelper(), customerCard, pin);
                mCustomerCardUpdateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
            }
        }

    }

    /**
     * Last step of adding a card. When processDbResult returns true, nothing else happens; a save
     * is acted on only when the status is SUCCESS and the card is non-null.
     */
    @Override
    public void onCustomerCardUpdateDbTaskFinished(LoadStatus status, CustomerCard customerCard) {
        mCustomerCardUpdateDbTask = null;
        if (!isFragmentReady()){
            return;
        }
        updateLoadStatus(false, mAdapter.isEmpty());
        if (BaseUIFragment.processDbResult(status, getContext())){
            return;
        }
        if (status == LoadStatus.SUCCESS && customerCard != null) {
            // On success the loading state is set again. On a tablet the new card then opens in
            // the detail pane.
            updateLoadStatus(true, false);
            // On a phone no detail screen is opened from here.
            if (mIsTablet) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("card", customerCard);
                if (mMainPageActivity != null) {
                    mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_CUSTOMER_CARD_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
                    ((BaseActivity)getActivity()).logScreenCustom(FIREBASE_TAG);
                }
            }
        }

    }


    private void setupItemTouchHelper()
    {
        // swipe left to delete a card
        new DeleteItemTouchHelper(new DeleteItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT)).attachToRecyclerView(mRecyclerView);
    }


    /**
     * Fills the list. updateLoadStatus(false, true) first shows the empty view, so a failed or
     * null result leaves the empty state in place. On SUCCESS the state is recomputed from the
     * list size: 3 cards give (false, false) and the list shows, while 0 cards keep the empty
     * view. The adapter's whole list is then replaced.
     */
    @Override
    public void onCustomerCardListDbTaskFinished(LoadStatus status, List<CustomerCard> customerCards) {
        mCustomerCardListDbTask = null;
        if (!isFragmentReady()){
            return;
        }
        updateLoadStatus(false, true);
        if (BaseUIFragment.processDbResult(status, getContext())){
            return;
        }
        if (status == LoadStatus.SUCCESS && customerCards != null) {
            updateLoadStatus(false, customerCards.size() == 0);
            mAdapter.setCustomerCardList(customerCards);

        }
    }

    /**
     * Shared by both deletion paths. When processDbResult returns true, or the status is not
     * SUCCESS, the card stays in the adapter.
     */
    @Override
    public void onCustomerCardDeleteDbTaskFinished(LoadStatus status, CustomerCard customerCard) {
        mCustomerCardDeleteDbTask = null;
        if (!isFragmentReady()){
            return;
        }
        updateLoadStatus(false, mAdapter.isEmpty());
        if (BaseUIFragment.processDbResult(status, getContext())){
            return;
        }
        if (status == LoadStatus.SUCCESS) {
            // The screen state and the tablet detail pane are refreshed only if the adapter
            // actually held and removed the card. On a tablet the detail pane is then cleared.
            if (mAdapter.deleteCard(customerCard)) {
                updateLoadStatus(false, mAdapter.isEmpty());
                if (mIsTablet && mMainPageActivity != null){
                    mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_CUSTOMER_CARD_DETAIL, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);
                }

            }
        }

    }

    /**
     * On a tablet the card opens in the detail pane of MainPageActivity, and nothing happens if
     * the fragment is detached. On a phone CustomerCardDetailActivity is started for a result, so
     * a deletion made there comes back through onActivityResult.
     */
    @Override
    public void onCustomerCardItemClicked(CustomerCard customerCard) {
        if (mIsTablet){
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", customerCard);
            if (mMainPageActivity != null) {
                mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_CUSTOMER_CARD_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
            }
        } else {
            Intent intent = new Intent(getContext(), CustomerCardDetailActivity.class);
            intent.putExtra("card", customerCard);
            startActivityForResult(intent, REQUEST_CARD_DETAIL);
        }
    }

    @Override
    public void onCustomerCardItemDeleted(CustomerCard customerCard) {
        BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
        mCustomerCardDeleteDbTask = new CustomerCardDeleteDbTask(this, activity.getHelper(), customerCard);
        mCustomerCardDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }


    /**
     * Hands locally broadcast partner images to the adapter, keyed by partner ID. Intents without
     * the bitmap extra are ignored, as are those arriving after onDetach has cleared
     * mMainPageActivity. A missing partnerId extra reads as 0.
     */
    private class PartnerBitmapReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMainPageActivity != null && intent.hasExtra("cz.telrivex.postaonline2.customercardpartner.BITMAP")){
                int partnerId = intent.getIntExtra("partnerId", 0);
                Bitmap bitmap = intent.getParcelableExtra("cz.telrivex.postaonline2.customercardpartner.BITMAP");
                if (mAdapter != null) {
                    mAdapter.setPartnerBitmap(partnerId, bitmap);
                }

            }
        }
    }

    /**
     * Any update broadcast reloads the whole card list from the database and shows the progress
     * bar until onCustomerCardListDbTaskFinished runs; the intent's contents are never read. The
     * helper comes from mMainPageActivity, so nothing happens once the fragment is detached.
     */
    private class CustomerCardUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (mMainPageActivity != null){
                updateLoadStatus(true, true);
                // The outer instance is passed as the delegate, because a plain this here would be
                // the receiver.
                mCustomerCardListDbTask = new CustomerCardListDbTask(CustomerCardListFragment.this, mMainPageActivity.getHelper(), true);
                mCustomerCardListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
            }
        }
    }

    public CustomerCardListFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * Only finds the views and sets up both banner child fragments. The casts assume that
     * fragment_banner and fragment_banner_empty hold BannerFragment instances in this layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_customer_card_list, container, false);
        mViewEmpty = view.findViewById(R.id.view_empty);
        mTextViewEmpty = (TextView) view.findViewById(R.id.text_view_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_cards);
        mButtonAdd = (FloatingActionButton) view.findViewById(R.id.fab_add);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mViewCardList = view.findViewById(R.id.view_card_list);
        ((BannerFragment)getChildFragmentManager().findFragmentById(R.id.fragment_banner)).setScreen(BannerFragment.BANNER_SCREEN_CUSTOMER_CARD);
        ((BannerFragment)getChildFragmentManager().findFragmentById(R.id.fragment_banner_empty)).setScreen(BannerFragment.BANNER_SCREEN_CUSTOMER_CARD);
        return view;
    }

    /**
     * Wiring happens here because it needs the host activity: the click listener, the recycler,
     * the toolbar, and then the first list load in the loading state. The receivers are created
     * here but registered only in onResume. The update service is started each time this method
     * runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainPageActivity = (MainPageActivity) getActivity();
        mTextViewEmpty.setMovementMethod(LinkMovementMethod.getInstance());
        // This visibility is replaced almost at once, because updateLoadStatus(true, false) below
        // hides the empty view behind the progress bar.
        mViewEmpty.setVisibility(View.VISIBLE);
        mButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCustomerCardView(v);
            }
        });
        prepareRecyclerView();
        mActionBar.setDisplayUseLogoEnabled(false);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
        mToolbar.setTitle(getString(R.string.action_customer_card_list_title));
        updateLoadStatus(true, false);
        BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
        mCustomerCardListDbTask = new CustomerCardListDbTask(this, activity.getHelper(), true);
        mCustomerCardListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
        mPartnerBitmapReceiver = new PartnerBitmapReceiver();
        mCustomerCardUpdateReceiver = new CustomerCardUpdateReceiver();

        Intent intent = new Intent(getContext(), CustomerCardUpdateService.class);
        getActivity().startService(intent);
    }


    /**
     * With the activity reference cleared, late broadcasts and tablet navigation calls become
     * no-ops.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach");
        mMainPageActivity = null;
    }

    /**
     * A scanned barcode becomes the add dialog here, once the fragment has resumed, rather than in
     * onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        if (mBarcodeScanned != null){
            showAddCardDialog(mBarcodeScanned);
            mBarcodeScanned = null;
        }
        IntentFilter filter = new IntentFilter("cz.telrivex.postaonline2.customercardpartner.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPartnerBitmapReceiver, filter);
        filter = new IntentFilter("cz.telrivex.postaonline2.customercardupdate.BROADCAST");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mCustomerCardUpdateReceiver, filter);

    }

    /**
     * Mirrors the registration in onResume, so each receiver is registered at most once at any
     * time.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPartnerBitmapReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mCustomerCardUpdateReceiver);

    }

    /**
     * Handles two independent results. When the detail activity returns RESULT_DELETE with a card,
     * that card is deleted through the delete task in the loading state. When a scan returns
     * RESULT_OK with a Barcode extra, its displayValue is stored for onResume. A cancelled scan or
     * a missing extra changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_DELETE && requestCode == REQUEST_CARD_DETAIL){
            if (data != null && data.hasExtra("card")) {
                CustomerCard card = (CustomerCard) data.getSerializableExtra("card");
                BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
                updateLoadStatus(true, false);
                mCustomerCardDeleteDbTask = new CustomerCardDeleteDbTask(this, activity.getHelper(), card);
                mCustomerCardDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));

            }
        }

        if (requestCode == Constants.REQUEST_BARCODE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("Barcode")) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    mBarcodeScanned = barcode.displayValue;
                    Timber.d("Barcode read: %s", barcode.displayValue);
                }
            }
        }
    }

    /**
     * Drops the anonymous click listener, which refers to this fragment, from the add button.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mButtonAdd.setOnClickListener(null);
    }
}
