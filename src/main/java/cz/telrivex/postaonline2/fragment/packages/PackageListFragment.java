/*
 * Shows the user's parcels and pickups on two pages, active and archived, inside a tabbed pager,
 * with a search bar in the action bar and a floating add button. Adding starts from an overlay, a
 * manual code dialog or a barcode scan. Codes detected as pickups go through a verification dialog
 * and PickupLoadTask; other codes go through PackagesUpdateDbTask. Finished adds lead to
 * reloadList, which runs PackageListDbTask, and also start PackageListUpdateService and request
 * notifications. A multi-select mode replaces the search bar with an action bar that archives or
 * deletes the selection. A local broadcast, listened to only between onResume and onPause, also
 * triggers reloads.
 */
package cz.telrivex.postaonline2.fragment.packages;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.BarcodeCaptureActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.customview.CustomViewPager;
import cz.telrivex.postaonline2.customview.PackageAddDialogView;
import cz.telrivex.postaonline2.database.tasks.MultiPackageArchiveDbTask;
import cz.telrivex.postaonline2.database.tasks.MultiPackageDeleteDbTask;
import cz.telrivex.postaonline2.database.tasks.PackageListDbTask;
import cz.telrivex.postaonline2.database.tasks.PackagesUpdateDbTask;
import cz.telrivex.postaonline2.dialog.AddObjectDialog;
import cz.telrivex.postaonline2.dialog.PickupVerificationDialog;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.infrastructure.PackageBarCodeDetector;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageSmall;
import cz.telrivex.postaonline2.model.PackageSmallKt;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.multiaction.ListListener;
import cz.telrivex.postaonline2.preferences.UserRatingKt;
import cz.telrivex.postaonline2.service.PackageListUpdateService;
import cz.telrivex.postaonline2.utils.AnalyticsKt;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.MultiPackageNotificationTask;
import cz.telrivex.postaonline2.webservice.task.PackageNotificationTask;
import cz.telrivex.postaonline2.webservice.task.PickupLoadTask;
import cz.telrivex.postaonline2.webservice.task.PickupNotificationTask;
import cz.telrivex.postaonline2.webservice.taskV2.UserRatingTaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This one object is the delegate for the tasks it starts with itself as delegate. It is also the
 * listener for the add overlay, both dialogs and both list pages, so all their results come back
 * through the callbacks below.
 */
public class PackageListFragment extends BaseMainPageFragment implements PickupLoadTask.ResultDelegate, PickupNotificationTask.ResultDelegate, PackagesUpdateDbTask.ResultDelegate, PackageNotificationTask.ResultDelegate, PackageListDbTask.ResultDelegate, PackageAddDialogView.OnButtonClickListener, AddObjectDialog.ResultListener, PickupVerificationDialog.ResultListener, ListListener<IPackageListBaseItem>, MultiPackageArchiveDbTask.ResultDelegate, MultiPackageDeleteDbTask.ResultDelegate, UserRatingTaskV2.ResultDelegate {

    /**
     * Argument keys read from mBundle. A code, with an optional name and verification, triggers an
     * automatic add in processArguments. EXTRA_ARCHIVE chooses the tab that is open first in
     * onActivityCreated.
     */
    public static final String EXTRA_PACKAGE_CODE = "PackageCode";
    public static final String EXTRA_PACKAGE_NAME = "PackageName";
    public static final String EXTRA_VERIFICATION = "Verification";
    public static final String EXTRA_SMS_IMPORT = "SmsImport";
    public static final String EXTRA_ARCHIVE = "Archive";

    /**
     * Passed to logScreenCustom in onCreateView as the screen name.
     */
    private static String FIREBASE_TAG = "parcelList";

    /**
     * Key for the search text, written in onSaveInstanceState and read back in prepareSearchBar.
     */
    private static final String KEY_SEARCH = "search";

    // region Variables

    private static final String TAG = "PackageListFragment";

    /**
     * References to running tasks. Each is set when its task starts and reset to null at the top
     * of that task's callback. A non-null mPackageListLoadDbTask also tells
     * onPackagesUpdateDbTaskFinished that a list load is still in flight.
     */
    private PickupLoadTask mPickupLoadTask;
    private PickupNotificationTask mPickupNotificationTask;
    private PackagesUpdateDbTask mPackagesUpdateDbTask;
    private PackageNotificationTask mPackageNotificationTask;
    private PackageListDbTask mPackageListLoadDbTask;
    private MultiPackageArchiveDbTask mMultiPackageArchiveDbTask;
    private MultiPackageDeleteDbTask mMultiPackageDeleteDbTask;

    // UI
    private FloatingActionButton mAddButton;
    /**
     * Page 0 holds mFragmentActive and page 1 holds mFragmentArchive; every index check in this
     * class relies on that order.
     */
    private CustomViewPager mViewPager;

    /**
     * Non-null exactly while the add overlay is attached; isModalVisible and showAddPackageView
     * both rely on this.
     */
    private PackageAddDialogView mAddPackageView;
    /**
     * Navigation bar color saved before the overlay tints the window, so hideAddPackageView can
     * put it back.
     */
    private int mNavigationBarColor;

    // Search bar
    private View mViewSearch;
    /**
     * Text typed here filters both pages through mTextWatcherSearch. showAddPackageView also takes
     * it as a ready-made code.
     */
    private EditText mTextEditSearch;
    private ImageButton mButtonSearchClear;
    private ImageButton mButtonDrawer;

    // Multiaction bar
    private View mViewMultiAction;
    /**
     * The page whose items are being multi-selected. A non-null mViewMultiAction is what marks the
     * mode as on.
     */
    private PackageListPageFragment mMultiFragment;
    /**
     * Label showing how many items are selected; refreshed after every click or select-all while
     * the mode is on.
     */
    private TextView mTextViewSelected;

    /**
     * Either restored from the child fragment manager or newly created in onActivityCreated, and
     * set to null in onDestroy.
     */
    private PackageListPageFragment mFragmentActive;
    private PackageListPageFragment mFragmentArchive;

    // Base
    private MainPageActivity mMainPageActivity;

    // Helpers
    private PackageListLoadReceiver mPackageListLoadReceiver;

    // Etc
    private String mBarcodeScanned;
    private PackageListPageChangeListener mPageChangeListener;
    // endregion Variables

    TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        // Any tab change ends multi-select mode, so mMultiFragment never refers to a page that is
        // no longer shown. The listener is registered in onStartMultiAction.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (mViewMultiAction != null)
                closeMultiAction();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * TabAdapter to hold fragments.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: addFragment appends to both, so getPageTitle(i) always names the
         * fragment returned by getItem(i).
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        /**
         * It is given the child fragment manager, so the pages are children of this fragment; this
         * is what lets onActivityCreated find them again after recreation.
         */
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built page instance instead of creating one, so the pager shows the
            // same objects this class keeps in mFragmentActive and mFragmentArchive.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Page listener, so we can show detail in splitview
     */
    private class PackageListPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        /**
         * On tablets, choosing a tab also drives the detail pane. If the page already has a
         * selected item, it is shown again with REPLACE. Otherwise the first item becomes the
         * selection and is opened with ADD. If the page is empty, the detail area is reset to the
         * plain list.
         */
        @Override
        public void onPageSelected(int position) {
            if (mIsTablet) {
                PackageListPageFragment fragment;

                if (position == 0) {
                    fragment = mFragmentActive;
                } else {
                    fragment = mFragmentArchive;
                }

                IPackageListBaseItem item;
                item = fragment.getSelectedItem();
                // Example: the archive tab has three items and none selected, so item 0 is marked
                // selected and opened with fromList false, which means QUEUE_ACTION_ADD.
                if (item == null) {
                    if (fragment.getPackageList() != null && fragment.getPackageList().size() > 0) {
                        item = fragment.getPackageList().get(0);
                        fragment.setSelectedItem(item);
                        selectListItem(item, false);
                    } else {
                        selectListItem(null, false);
                    }
                } else {
                    fragment.setSelectedItem(item);
                    selectListItem(item, true);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    }

    /**
     * Forwards the spinner state to both pages. The null checks matter because task callbacks can
     * arrive before the pages exist or after onDestroy has cleared them.
     */
    private void updateLoadStatus(boolean isLoading) {
        if (mFragmentActive != null) {
            mFragmentActive.updateLoadStatus(isLoading);
        }

        if (mFragmentArchive != null) {
            mFragmentArchive.updateLoadStatus(isLoading);
        }
    }

    // region Listeners and Tasks
    // <editor-fold desc="Listeners and Tasks">

    // region PickupLoadTask
    @Override
    public void onPickupLoadTaskFinished(LoadStatus status, Pickup pickup, String barcode, String barcodeName, boolean verificationFault) {
        // Cleared before the readiness check, so the field never keeps a finished task even when
        // the fragment is gone.
        mPickupLoadTask = null;

        if (!isFragmentReady()) return;

        // A cancel stops the spinner here. The status is still passed to processServiceResult
        // below.
        if (status == LoadStatus.CANCELED) {
            updateLoadStatus(false);
        }

        // Once processServiceResult reports that it has handled the status, nothing else runs.
        if (BaseUIFragment.processServiceResult(status, getContext())) {
            return;
        }

        if (status == LoadStatus.SUCCESS) {
            BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();

            TaskParamModel paramModel;
            // A loaded pickup gets notifications switched on, with explicit set to true, which
            // picks the "on" success toast. With no pickup, only a verification fault is reported
            // to the user.
            if (pickup != null) {
                mPickupNotificationTask = new PickupNotificationTask(this, activity.getHelper(), pickup, true);
                paramModel = new TaskParamModel(getContext());
                mPickupNotificationTask.execute(paramModel);
            } else if (verificationFault) {
                Toast.makeText(getContext(), R.string.pickup_detail_verification_failed, Toast.LENGTH_LONG).show();
            }

            // Runs for every successful load, with or without a pickup, so the list and the
            // background update service both see the new entry.
            reloadList();

            Intent intent = new Intent(getContext(), PackageListUpdateService.class);
            getContext().startService(intent);
        }
    }
    // endregion PickupLoadTask

    // region PickupNotificationTask
    @Override
    public void onPickupNotificationTaskFinished(LoadStatus status, Pickup pickup, boolean explicit) {
        mPickupNotificationTask = null;

        if (!isFragmentReady()) return;

        // A failed notification request is only logged; the user sees a toast only on success.
        if (status != LoadStatus.SUCCESS) {
            Timber.d("Notifikace odvozu");
        } else {
            // The explicit flag chooses between the on and off success messages.
            Toast.makeText(getContext(), explicit
                    ? R.string.pickup_notification_on_success
                    : R.string.pickup_notification_off_success,
                    Toast.LENGTH_LONG).show();
        }
    }
    // endregion PickupNotificationTask

    // region PackagesAddTask
    private void startAddPackageTask(String code, String name) {
        // Wraps one code and name in a new PackageItem with an empty state list, so the update
        // task receives the same list shape it gets for bulk updates.
        PackageItem item = new PackageItem();
        item.setBarcode(code);
        item.setName(name);
        item.setStateList(new ArrayList<>());

        List<PackageItem> list = new ArrayList<>();
        list.add(item);
        mPackagesUpdateDbTask = new PackagesUpdateDbTask(this, mMainPageActivity.getHelper(), list, true);
        TaskParamModel paramModel = new TaskParamModel(getContext());
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        mPackagesUpdateDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramModel);
    }

    @Override
    public void onPackagesUpdateDbTaskFinished(LoadStatus status, List<PackageItem> packageList, boolean barcodeDuplicity) {
        mPackagesUpdateDbTask = null;

        // A fragment that is no longer added has no context or activity to go on with.
        if (!isFragmentReady()) {
            return;
        }

        // A cancel while a list load is in flight only stops the spinner and leaves the refresh to
        // that load. With no load running, control falls through to the reload branch below.
        if (status == LoadStatus.CANCELED && mPackageListLoadDbTask != null) {
            updateLoadStatus(false);
            return;
        }

        // A database exception ends the add here, and nothing is reloaded.
        if (status == LoadStatus.EXCEPTION) {
            Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
            updateLoadStatus(false);
            return;
        }

        // A duplicate shows a toast but does not return. If no list load is running, the branch
        // below still reloads and requests notification.
        if (status == LoadStatus.SUCCESS && barcodeDuplicity) {
            Toast.makeText(getContext(), R.string.package_list_add_duplicate, Toast.LENGTH_LONG).show();
            updateLoadStatus(false);
        }

        // Traced cases: success and not duplicate means reload, notify and open the detail.
        // Duplicate with a load running means only the toast. Duplicate with no load running means
        // the toast, then a reload and a notification request for the first item.
        if (mPackageListLoadDbTask == null || (status == LoadStatus.SUCCESS && !barcodeDuplicity)) {
            updateLoadStatus(true);
            BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();

            reloadList();

            if (packageList.size() > 0) {
                PackageItem item = packageList.get(0);
                // Requests notifications for the first returned item; explicit true leads to the
                // "on" toasts in onPackageNotificationTaskFinished.
                mPackageNotificationTask = new PackageNotificationTask(this, activity.getHelper(), item.getBarcode(), true, false);
                TaskParamModel paramModel = new TaskParamModel(getContext());
                mPackageNotificationTask.execute(paramModel);

                Intent intent = new Intent(getContext(), PackageListUpdateService.class);
                // The service gets the reduced form of the new item under "ForcePackage", next to
                // the plain start in other paths.
                intent.putExtra("ForcePackage", PackageSmallKt.toSmall(item));
                getContext().startService(intent);
            }

            // With exactly one item, it is selected on the active page, the active tab is shown,
            // and its detail is pushed.
            if (packageList.size() == 1) {
                PackageItem item = packageList.get(0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Package", item);

                mFragmentActive.setSelectedItem(item);
                mViewPager.setCurrentItem(0);

                MainPageActivity mainPageActivity = (MainPageActivity) getActivity();
                // The queue is reset to the list first, so the detail is added on top of the list
                // and not on top of whatever was queued before.
                mainPageActivity.updateFragmentQueue(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null);
                mainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
            }
        }
    }
    // endregion PackagesAddTask

    // region PackageNotificationTask
    @Override
    public void onPackageNotificationTaskFinished(LoadStatus status, String barcode, boolean explicit) {
        mPackageNotificationTask = null;

        if (!isFragmentReady()) return;

        if (status == LoadStatus.SUCCESS) {
            // explicit picks the on or off wording for both the success and failure messages.
            Toast.makeText(getContext(), explicit ? R.string.package_notification_on_success : R.string.package_notification_off_success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), explicit ? R.string.package_notification_on_failed : R.string.package_notification_off_failed, Toast.LENGTH_LONG).show();
        }
    }
    // endregion PackageNotificationTask

    // region MultiPackageArchivateTask
    @Override
    public void onMultiPackageArchiveDbTaskFinished(LoadStatus status) {
        mMultiPackageArchiveDbTask = null;

        if (!isFragmentReady()) return;

        // processDbResult decides whether the status was handled; if so, the selection mode is
        // left open.
        if (BaseUIFragment.processDbResult(status, getContext())) {
            return;
        }

        // Closing the mode only after a successful archive keeps the selection available when the
        // operation did not succeed.
        if (status == LoadStatus.SUCCESS) {
            closeMultiAction();
        }
    }
    // endregion MultiPackageArchivateTask

    // region MultiPackageDeleteTask
    @Override
    public void onMultiPackageDeleteDbTaskFinished(LoadStatus status, List<PackageSmall> smallList, List<String> barcodeList) {
        mMultiPackageDeleteDbTask = null;

        if (!isFragmentReady()) return;

        if (BaseUIFragment.processDbResult(status, getContext())) {
            return;
        }

        // After a successful delete, notifications for the removed items are switched off by a
        // task with no delegate, so no result comes back to this fragment.
        if (status == LoadStatus.SUCCESS) {
            closeMultiAction();
            MultiPackageNotificationTask notificationTask = new MultiPackageNotificationTask(null, mMainPageActivity.getHelper(), smallList, false, true);
            TaskParamModel paramModel = new TaskParamModel(getContext());
            notificationTask.execute(paramModel);
        }
    }
    // endregion MultiPackageDeleteTask

    // region PackageListDbTask
    private void selectListItem(IPackageListBaseItem item, boolean fromList) {
        // A null item resets the detail area to the plain list. The instanceof checks below fail
        // for null, so nothing else happens.
        if (item == null)
            ((MainPageActivity) getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_LIST, null, BaseBottomBarActivity.QUEUE_ACTION_RESET);

        // fromList chooses REPLACE, which swaps the current detail, or ADD, which pushes a new one
        // onto the queue.
        if (item instanceof Pickup) {
            Pickup pickup = (Pickup) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("Pickup", pickup);
            ((MainPageActivity) getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PICKUP_DETAIL,
                    bundle,
                    fromList ? BaseBottomBarActivity.QUEUE_ACTION_REPLACE : BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }

        if (item instanceof PackageItem) {
            PackageItem packageItem = (PackageItem) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("Package", packageItem);
            ((MainPageActivity) getActivity()).switchToFragment(BaseBottomBarActivity.FRAGMENT_PACKAGE_DETAIL,
                    bundle,
                    fromList ? BaseBottomBarActivity.QUEUE_ACTION_REPLACE : BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }
    }

    @Override
    public void onListItemClicked(IPackageListBaseItem item) {
        // Outside multi-select, a click opens the item's detail. Inside it, only the count label
        // is refreshed from mMultiFragment.
        if (mViewMultiAction == null) {
            selectListItem(item, false);
        } else {
            mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected),
                    mMultiFragment.getMultiActionSize()));
        }
    }

    /**
     * Puts the search bar back as the action bar's custom view, then marks the mode off. A null
     * mViewMultiAction is what onListItemClicked, canLeaveFragment and the tab listener check.
     */
    private void closeMultiAction() {
        mActionBar.setCustomView(mViewSearch, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        mViewMultiAction = null;

        // The page is told to leave multi-select state before the reference to it is dropped.
        if (mMultiFragment != null) {
            mMultiFragment.setMultiActionState(false, null);
        }
        mMultiFragment = null;
    }

    @Override
    public void onStartMultiAction(PackageListPageFragment fragment, IPackageListBaseItem item) {
        // Set first, because the button handlers and the count label below all read
        // mMultiFragment.
        mMultiFragment = fragment;

        mTabLayout.addOnTabSelectedListener(mTabSelectedListener);

        // Inflated against this fragment's view for layout params but not attached to it; the
        // action bar then hosts it in place of the search bar.
        mViewMultiAction = getActivity().getLayoutInflater().inflate(R.layout.custom_view_toolbar_multi_action, (ViewGroup) getView(), false);
        mActionBar.setCustomView(mViewMultiAction, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        mViewMultiAction.findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMultiAction();
            }
        });

        mViewMultiAction.findViewById(R.id.button_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks mMultiFragment because a button can still be pressed after
                // closeMultiAction has cleared it.
                if (mMultiFragment != null) {
                    mMultiFragment.selectMultiAll();
                    mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected),
                            mMultiFragment.getMultiActionSize()));
                }
            }
        });

        mViewMultiAction.findViewById(R.id.button_archivate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiFragment != null) {
                    // The last argument says whether the selection comes from the active page or
                    // from the archive page.
                    mMultiPackageArchiveDbTask = new MultiPackageArchiveDbTask(PackageListFragment.this, mMainPageActivity.getHelper(), mMultiFragment.getMultiActionList(), mMultiFragment == mFragmentActive);
                    mMultiPackageArchiveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
                }
            }
        });

        mViewMultiAction.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiFragment != null) {
                    mMultiPackageDeleteDbTask = new MultiPackageDeleteDbTask(PackageListFragment.this, mMainPageActivity.getHelper(), mMultiFragment.getMultiActionList());
                    mMultiPackageDeleteDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
                }
            }
        });

        // The page enters multi-select state with the starting item before the count is read, so
        // the first label already includes that state.
        mMultiFragment.setMultiActionState(true, item);

        mTextViewSelected = mViewMultiAction.findViewById(R.id.text_view_selected);
        mTextViewSelected.setText(String.format(getString(R.string.package_list_multi_selected),
                mMultiFragment.getMultiActionSize()));
    }

    @Override
    public void onItemDeleted() {
        // Called by a page after a deletion, to bring the add button back into view.
        mAddButton.show();
    }

    @Override
    public void onPackageListDbTaskFinished(LoadStatus status, List<IPackageListBaseItem> activeList, List<IPackageListBaseItem> archiveList) {
        mPackageListLoadDbTask = null;

        // This early return needs both isAdded and isVisible to be false.
        if (!isAdded() && !isVisible()) return;

        if (status == LoadStatus.CANCELED) {
            updateLoadStatus(false);
            return;
        }

        // An exception only shows a toast. The lists are still passed to the pages and the spinner
        // is stopped below.
        if (status == LoadStatus.EXCEPTION) {
            Toast.makeText(getContext(), R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
        }

        mFragmentActive.setPackageList(activeList);
        mFragmentArchive.setPackageList(archiveList);

        updateLoadStatus(false);

        // On tablets, only a page with no selection is changed: the first item of the fresh list
        // is selected and opened with REPLACE, and an empty list resets to the plain list. An
        // existing selection is left as it is.
        if (mIsTablet) {
            PackageListPageFragment fragment;

            if (mViewPager.getCurrentItem() == 0) {
                fragment = mFragmentActive;
            } else {
                fragment = mFragmentArchive;
            }

            IPackageListBaseItem item;
            List<IPackageListBaseItem> list = (mViewPager.getCurrentItem() == 0) ? activeList : archiveList;
            item = fragment.getSelectedItem();
            if (item == null) {
                if (list != null && list.size() > 0) {
                    item = list.get(0);
                    fragment.setSelectedItem(item);
                    selectListItem(item, true);
                } else {
                    selectListItem(null, false);
                }
            }
        }
    }
    // endregion PackageListDbTask

    // region UserRatingTaskV2
    @Override
    public void onUserRatingTaskV2Finished(LoadStatus status, boolean shouldOpen) {
        if (getActivity() == null)
            return;

        // The review prompt appears only when the task succeeded and reported that it should be
        // shown.
        if (status != LoadStatus.SUCCESS || !shouldOpen)
            return;

        UserRatingKt.showReview(requireActivity(), mPreferences);
    }
    // endregion UserRatingTaskV2

    // endregion Listeners and Tasks

    private void showAddPackageViewInner(View referenceView) {
        // Makes the overlay visible and anchors it to the clicked view. It then tints the status
        // and navigation bars, saving the navigation color for hideAddPackageView.
        mAddPackageView.setVisibility(View.VISIBLE);
        mAddPackageView.setReferenceView(referenceView, false);

        Activity activity = (Activity) getContext();
        if (activity != null) {
            Window window = activity.getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set on the window for setStatusBarColor
            // and setNavigationBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkModal));

            mNavigationBarColor = window.getNavigationBarColor();
            window.setNavigationBarColor(getResources().getColor(R.color.colorNavigationBarModal));
        }
    }

    // region UI Actions
    public void showAddPackageView(View view) {
        // Does nothing while the overlay already exists, so repeated taps on the add button never
        // stack overlays.
        if (mAddPackageView == null) {
            // Just take first text put it direct to add dialog, without any modal
            // Text already typed in the search field skips the overlay and goes straight to the
            // add dialog. The field is then cleared.
            if (mTextEditSearch.getText().length() > 0) {
                // Typed search text skips the overlay: the add dialog opens with that text as its
                // code, and the search field is cleared, which also removes the filter.
                showAddPackageDialog(mTextEditSearch.getText().toString(), false);
                mTextEditSearch.setText(null);
                return;
            }

            mAddPackageView = new PackageAddDialogView(getContext());
            mAddPackageView.setOnButtonClickListener(this);
            if (getView() != null) {
                // The overlay is added to the activity-wide root layout, not this fragment's view,
                // so it can cover the whole screen. translationZ lifts it above its siblings.
                ViewGroup rootView = getView().getRootView().findViewById(R.id.view_main_page);
                rootView.addView(mAddPackageView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                mAddPackageView.setTranslationZ(100);
                // It stays INVISIBLE until the posted runnable runs on a later pass of the main
                // looper, after the newly added view has had a chance to be laid out against its
                // reference view.
                mAddPackageView.setVisibility(View.INVISIBLE);

                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        showAddPackageViewInner(view);
                    }
                });
            }
        }
    }

    public void hideAddPackageView() {
        if (mAddPackageView != null) {
            // The listener is detached and the view is removed from its parent before the field is
            // cleared, so isModalVisible turns false only once the overlay is really gone.
            mAddPackageView.setOnButtonClickListener(null);
            ((ViewGroup)mAddPackageView.getParent()).removeView(mAddPackageView);
            mAddPackageView = null;

            Activity activity = (Activity) getContext();
            if (activity != null) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Restores the regular dark status bar color and the navigation color saved when
                // the overlay was shown.
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

                window.setNavigationBarColor(mNavigationBarColor);
            }
        }
    }

    private void showAddPackageDialog(String code, boolean autoCreated) {
        Context context = getContext();
        // Without a context there are no string resources to build the dialog from, so nothing is
        // shown.
        if (context == null) return;

        AddObjectDialog dialog = AddObjectDialog.newInstance(context.getString(R.string.package_add_code_dialog_title),
                context.getString(R.string.package_add_code_dialog_content),
                context.getString(R.string.package_add_code_dialog_code_hint),
                context.getString(R.string.package_add_code_dialog_name_hint),
                code, autoCreated);
        // Limits code and name length, validates the code with PackageBarCodeDetector, and types
        // the code in capitals while the name starts with a capital sentence.
        dialog.setMaxLength(PackageBarCodeDetector.PACKAGE_CODE_MAX_LENGTH, PackageItem.MAX_NAME_LENGTH);
        dialog.setCodeDetector(new PackageBarCodeDetector(), getString(R.string.validation_error_package_code));
        dialog.setInputStyles(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        dialog.show(getChildFragmentManager(), "addpackage");
    }
    // endregion UI Actions

    // region Listeners
    // <editor-fold desc="Listeners">

    /**
     * PackageAddDialogView.OnButtonClickListener
     */
    @Override
    public void onButtonEnterCodeClicked() {
        Timber.d("EnterCode Clicked");
        // The overlay is removed first, then an empty dialog opens for manual entry.
        hideAddPackageView();
        showAddPackageDialog(null, false);
    }

    /**
     * PackageAddDialogView.OnButtonClickListener
     */
    @Override
    public void onButtonScanCodeClicked() {
        Timber.d("ScanCode Clicked");
        hideAddPackageView();

        // The result arrives in onActivityResult under REQUEST_BARCODE_CAPTURE. The dialog itself
        // opens later in onResume.
        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
        intent.putExtra("CodeType", BarcodeCaptureActivity.CODE_TYPE_PACKAGE);
        intent.putExtra("AutoCapture", true);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, Constants.REQUEST_BARCODE_CAPTURE);
    }

    /**
     * AddObjectDialog.ResultListener
     */
    @Override
    public void onAddObjectDialogEntered(String code, String label) {
        AnalyticsKt.logCustomEvent(getContext(), "HomepageParcelAddedManualOk");
        // The spinner is turned on before either path, and the add or load callbacks turn it off
        // again.
        updateLoadStatus(true);
        // Pickup codes need a verification value first, so they go through the verification
        // dialog. All other codes are added straight away.
        if (PackageBarCodeDetector.isPickup(code)) {
            PickupVerificationDialog verificationDialog = PickupVerificationDialog.newInstance(code, label);
            verificationDialog.show(getChildFragmentManager(), "verification");
        } else {
            startAddPackageTask(code, label);
        }
    }

    /**
     * PickupVerificationDialog.ResultListener
     */
    @Override
    public void onPickupVerificationEntered(String code, String label, String verification) {
        BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
        mPickupLoadTask = new PickupLoadTask(this, activity.getHelper(), code, label, verification);
        // Unlike the package tasks, this uses execute, which runs on AsyncTask's default serial
        // executor.
        mPickupLoadTask.execute(new TaskParamModel(getContext()));
    }

    // </editor-fold>
    // endregion Listeners

    // region Handlers
    // <editor-fold desc="Handlers">

    private class PackageListLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("PackageListFragment onReceive");
            // Every broadcast on the package-list action starts a fresh list load.
            reloadList();
        }
    }

    /**
     * Search text changed
     */
    TextWatcher mTextWatcherSearch = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change. Empty text hides the clear button and gives both pages an
            // empty filter.
            String text = s.toString();
            mButtonSearchClear.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            mFragmentActive.setFilter(text);
            mFragmentArchive.setFilter(text);
        }
    };

    // </editor-fold>
    // endregion Handlers

    // region Helpers
    // <editor-fold desc="Helpers">

    private void prepareSearchBar(Bundle bundle) {
        // Builds the search bar and installs it as the action bar's custom view. It must run after
        // the pages exist, because restoring text here fires the watcher, which calls setFilter on
        // both pages.
        mViewSearch = getActivity().getLayoutInflater().inflate(R.layout.custom_view_toolbar_search, (ViewGroup) getView(), false);
        mTextEditSearch = mViewSearch.findViewById(R.id.text_edit_search);
        mButtonSearchClear = mViewSearch.findViewById(R.id.button_search_clear);
        mButtonDrawer = mViewSearch.findViewById(R.id.button_drawer);

        mButtonDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
                if (activity != null)
                    activity.openDrawer();
            }
        });

        mActionBar.setCustomView(mViewSearch, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        mTextEditSearch.addTextChangedListener(mTextWatcherSearch);
        mButtonSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextEditSearch.setText(null);
            }
        });

        // The bundle is the saved instance state, so the search text survives recreation.
        if (bundle != null)
            mTextEditSearch.setText(bundle.getString(KEY_SEARCH));
    }
    // </editor-fold>
    // endregion Helpers

    /**
     * Process arguments from arguments
     * @param bundle Bundle with variables
     * @return If list should be updated anyway (true for yes, false for perform task)
     */
    private boolean processArguments(Bundle bundle) {
        // Auto new package add
        if (bundle.containsKey(EXTRA_PACKAGE_CODE)) {
            // Returns false when it started an add, because that add's callbacks will reload the
            // list. It also returns false when it only shows the verification dialog, so no reload
            // starts there either. True means the caller should reload.
            String code = bundle.getString(EXTRA_PACKAGE_CODE);
            String name = bundle.getString(EXTRA_PACKAGE_NAME);

            // A pickup with a verification value loads at once. A pickup without one asks the user
            // for it first.
            if (PackageBarCodeDetector.isPickup(code)) {
                if (bundle.containsKey(EXTRA_VERIFICATION)) {
                    String verification = bundle.getString(EXTRA_VERIFICATION);

                    BaseDbHelperActivity activity = (BaseDbHelperActivity) getActivity();
                    mPickupLoadTask = new PickupLoadTask(this, activity.getHelper(), code, name, verification);
                    mPickupLoadTask.execute(new TaskParamModel(getContext()));

                } else {
                    PickupVerificationDialog verificationDialog = PickupVerificationDialog.newInstance(code, name);
                    verificationDialog.show(getChildFragmentManager(), "verification");

                }
            } else {
                startAddPackageTask(code, name);
            }
            return false;
        }
        return true;
    }

    public boolean isModalVisible() {
        // True exactly while the add overlay is attached, since hideAddPackageView resets the
        // field.
        return mAddPackageView != null;
    }

    /**
     * Ignored until onActivityCreated has set mMainPageActivity. Each call replaces
     * mPackageListLoadDbTask with the newest load.
     */
    public void reloadList() {
        if (mMainPageActivity != null) {
            mPackageListLoadDbTask = new PackageListDbTask(this, mMainPageActivity.getHelper());
            TaskParamModel paramModel = new TaskParamModel(getContext());
            mPackageListLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramModel);
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Forwards the bundle to both pages. When the UI is active, it switches to the tab
        // matching the item's active flag; if both keys are present, the Pickup check runs last
        // and decides.
        super.setBundle(bundle);

        if (mFragmentActive != null)
            mFragmentActive.setBundle(bundle);

        if (mFragmentArchive != null)
            mFragmentArchive.setBundle(bundle);

        if (isFragmentUIActive() && mBundle != null) {
            if (mBundle.containsKey("Package")) {
                PackageItem packageItem = (PackageItem) mBundle.getSerializable("Package");
                if (packageItem != null) {
                    if (packageItem.isActive())
                        mViewPager.setCurrentItem(0);
                    else
                        mViewPager.setCurrentItem(1);
                }
            }

            if (mBundle.containsKey("Pickup")) {
                Pickup pickup = (Pickup) mBundle.getSerializable("Pickup");
                if (pickup != null) {
                    if (pickup.isActive())
                        mViewPager.setCurrentItem(0);
                    else
                        mViewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public boolean canLeaveFragment(boolean fromNavigation, int menuId) {
        // While multi-select is on, the first leave request only closes that mode and refuses to
        // leave.
        if (mViewMultiAction != null) {
            closeMultiAction();
            return false;
        }
        return super.canLeaveFragment(fromNavigation, menuId);
    }

    public PackageListFragment() {
        // Sets the analytics name to the class's TAG.
        mAnalyticsName = TAG;
    }

    // region Callbacks
    // <editor-fold desc="Base Callbacks">

    @Override
    public void onScrolledUp() {
    }

    @Override
    public void onScrolledDown() {
    }

    /**
     * onCreateView - fragment created for first time
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the add button and the pager are taken from this layout; the tabs, toolbar and
        // action bar come from the base class.
        View view = inflater.inflate(R.layout.fragment_package_list, container, false);

        mAddButton = view.findViewById(R.id.fab_add);
        mViewPager = view.findViewById(R.id.view_pager);

        setHasOptionsMenu(false);

        ((BaseActivity)getActivity()).logScreenCustom(FIREBASE_TAG);

        return view;
    }

    /**
     * When activity is prepared
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cached for reloadList and the task constructors, which need the activity's database
        // helper.
        mMainPageActivity = (MainPageActivity) getActivity();
        List<Fragment> oldFragments = getChildFragmentManager().getFragments();

        // After recreation, the child manager already holds the two restored pages, assumed to be
        // active then archive. Any other count leads to fresh instances.
        if (oldFragments.size() == 2) {
            mFragmentActive = (PackageListPageFragment) oldFragments.get(0);
            mFragmentArchive = (PackageListPageFragment) oldFragments.get(1);
        } else {
            mFragmentActive = new PackageListPageFragment();
            mFragmentArchive = new PackageListPageFragment();
        }

        // Set on both pages whether they were restored or new, so each page's role always matches
        // its tab.
        mFragmentActive.setArchive(false);
        mFragmentArchive.setArchive(true);

        if (mBundle != null) {
            mFragmentActive.setBundle(mBundle);
            mFragmentArchive.setBundle(mBundle);
        }

        boolean showArchive = false;
        if (mBundle != null && mBundle.containsKey(EXTRA_ARCHIVE)) {
            showArchive = mBundle.getBoolean(EXTRA_ARCHIVE);
        }

        // The arguments are consumed once: mBundle is cleared so a later pass cannot repeat the
        // automatic add.
        boolean reloadList = true;
        if (mBundle != null) {
            reloadList = processArguments(mBundle);
            mBundle = null;
        }

        if (reloadList)
            reloadList();

        mPageChangeListener = new PackageListPageChangeListener();
        // Pages are added in active-then-archive order, matching the index checks throughout this
        // class.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFragment(mFragmentActive, getString(R.string.package_tab_active_title));
        viewPagerAdapter.addFragment(mFragmentArchive, getString(R.string.package_tab_archive_title));
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setPagingEnabled(false);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Example: a bundle with EXTRA_ARCHIVE true opens on page 1, the archive page. Without the
        // key, the active page opens.
        mViewPager.setCurrentItem(showArchive ? 1 : 0);

        mToolbar.setNavigationIcon(null);
        mActionBar.setDisplayUseLogoEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        // The search bar is built after the pages exist and receives the saved state, not the
        // arguments bundle.
        prepareSearchBar(savedInstanceState);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setVisibility(View.VISIBLE);

        // The button passes itself as the view, which becomes the overlay's reference view.
        mAddButton.setOnClickListener(this::showAddPackageView);
        mFragmentActive.setPackageListListener(this);
        mFragmentArchive.setPackageListListener(this);
        mPackageListLoadReceiver = new PackageListLoadReceiver();

        Intent intent = new Intent(getContext(), PackageListUpdateService.class);
        getContext().startService(intent);

        // Asked until the user answers: both buttons store the choice and set the asked flag.
        // Dismissing the dialog any other way leaves the flag unset, so it is asked again next
        // time.
        if (!mPreferences.getArchivateAsked()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.alert_archive_question_title))
                    .setMessage(R.string.alert_archive_question_message)
                    .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPreferences.setPreferencesArchivate(true);
                            mPreferences.setArchivateAsked(true);
                        }
                    })
                    .setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPreferences.setPreferencesArchivate(false);
                            mPreferences.setArchivateAsked(true);
                        }
                    })
                    .show();
        }

        handleUserRating();
    }

    private void handleUserRating() {
        if (getActivity() == null)
            return;

        // The task reports back through onUserRatingTaskV2Finished, which decides whether to show
        // the review prompt.
        UserRatingTaskV2 userRatingTask = new UserRatingTaskV2(this);
        userRatingTask.handle(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A code captured in onActivityResult is turned into the add dialog here, once the
        // fragment is resumed and can show a dialog. autoCreated is true for scanned codes.
        if (mBarcodeScanned != null) {
            showAddPackageDialog(mBarcodeScanned, true);
            mBarcodeScanned = null;
        }

        IntentFilter filter = new IntentFilter("cz.telrivex.postaonline2.packagelistupdate.BROADCAST");
        // Registered here and unregistered in onPause, so broadcasts reload the list only while
        // the fragment is in the foreground.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPackageListLoadReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPackageListLoadReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code matches the one used in onButtonScanCodeClicked.
        if (requestCode == Constants.REQUEST_BARCODE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("Barcode")) {
                        // The scanner returns the barcode as a Parcelable extra; only its
                        // displayed value is kept.
                        Barcode barcode = data.getParcelableExtra("Barcode");
                        // This is read only for a successful result that carries the extra under
                        // the request code the scanner was started with.
                        mBarcodeScanned = barcode.displayValue;
                        Timber.d("Barcode read: %s", barcode.displayValue);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The search text is saved so prepareSearchBar can restore it after recreation.
        outState.putString(KEY_SEARCH, mTextEditSearch.getText().toString());
    }

    // </editor-fold>
    // endregion Callbacks

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter and page-change listener are removed before the pager reference is dropped,
        // and the tab layout is detached from the pager.
        mFragmentActive = null;
        mFragmentArchive = null;
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager = null;

        mTabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        mTabLayout.setupWithViewPager(null);

        mPackageListLoadReceiver = null;
        mPageChangeListener = null;
        mTabSelectedListener = null;

        mAddButton.setOnClickListener(null);

        mButtonSearchClear.setOnClickListener(null);
        mButtonDrawer.setOnClickListener(null);
        // The watcher is removed from the field before its reference is cleared.
        mTextEditSearch.removeTextChangedListener(mTextWatcherSearch);
        mTextWatcherSearch = null;
    }
}
