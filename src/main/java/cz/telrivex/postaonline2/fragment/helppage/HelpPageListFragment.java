/*
 * Lists help content on two levels. With no EXTRA_ITEM_TYPE in the bundle it shows two fixed
 * categories built in code. With one, it loads that category's pages from the database through
 * HelpPageListDbTask on the thread pool, and the result comes back in
 * onHelpPageListDbTaskFinished. setBundle drives both modes and is called at the end of
 * onActivityCreated, after the RecyclerView and adapter exist. Picking a category opens this list
 * screen again with that id, and picking a page opens HelpPageDetailFragment. On phones a custom
 * toolbar holds the title and a back button.
 */
package cz.telrivex.postaonline2.fragment.helppage;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.HelpPageAdapter;
import cz.telrivex.postaonline2.database.tasks.HelpPageListDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.model.HelpPage;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HelpPageListFragment extends BaseDetailFragment implements HelpPageAdapter.ClickListener,
                                                                        HelpPageListDbTask.ResultDelegate {

    private static final String TAG = "HelpPageListFragment";

    /**
     * The category id; whether it is present decides between the category level and a page list.
     */
    public static final String EXTRA_ITEM_TYPE = "item_type";

    private MainPageActivity mMainPageActivity;

    private TextView mTextViewTitle;

    private ImageButton mButtonDrawer;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    private HelpPageAdapter mAdapter;

    /**
     * Holds the running load; it is set when the load starts and cleared when its result arrives.
     */
    private HelpPageListDbTask mHelpPageListDbTask;

    /**
     * Null at the category level, otherwise the id of the category being listed; it is boxed so
     * that null can mark the top level.
     */
    private Integer mItemType;

    public HelpPageListFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * The categories use ids 1 and 0. getTitleString maps these same values back to titles, and
     * onHelpPageSelected passes them on as EXTRA_ITEM_TYPE.
     */
    private List<HelpPage> getMainPageList() {
        List<HelpPage> helpPageList = new ArrayList<>();

        helpPageList.add(new HelpPage(1, getString(R.string.help_page_title_info)));
        helpPageList.add(new HelpPage(0, getString(R.string.help_page_title_help)));

        return helpPageList;
    }

    /**
     * Maps 1 to the info title and 0 to the help title. Any other id returns null.
     */
    private String getTitleString(int itemType) {
        if (itemType == 1) {
            return getString(R.string.help_page_title_info);
        }
        else if (itemType == 0) {
            return getString(R.string.help_page_title_help);
        }

        return null;
    }

    /**
     * The back icon is the same in both branches, and only the title differs. The toolbar views
     * exist only on phones, which is why this runs only from the phone branch of
     * onActivityCreated.
     */
    private void updateToolbar() {
        if (mItemType != null) {
            mTextViewTitle.setText(getTitleString(mItemType));
            mButtonDrawer.setImageResource(R.drawable.icon_back);
        }
        else {
            mTextViewTitle.setText(getString(R.string.action_help_page_title));
            mButtonDrawer.setImageResource(R.drawable.icon_back);
        }
    }

    private void prepareRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                                                                                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter starts with no list and this fragment as its click listener; setBundle fills
        // it later.
        mAdapter = new HelpPageAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onHelpPageListDbTaskFinished(LoadStatus loadStatus, int itemType, List<HelpPage> helpPageList) {
        // Cleared first, so the finished task is released even when the fragment is no longer
        // ready and the views are left alone.
        mHelpPageListDbTask = null;

        if (isFragmentReady()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // A canceled load only restores the list's visibility.
            if (loadStatus == LoadStatus.CANCELED) {
                // nothing to do
            }
            else if (loadStatus == LoadStatus.EXCEPTION) {
                Toast.makeText(getContext(),R.string.db_access_toast_exception, Toast.LENGTH_LONG).show();
            }
            else if (loadStatus == LoadStatus.SUCCESS) {
                // A result is applied only if it belongs to the category shown now. For example,
                // if a load for 0 finishes after the bundle has switched to 1, or back to the top
                // level, its list is dropped.
                if ((mItemType != null) && (itemType == mItemType)) {
                    mAdapter.setHelpPageList(helpPageList);
                }
            }
        }
    }

    @Override
    public void onHelpPageSelected(HelpPage helpPage) {
        // Logs the selected id.
        Timber.d(String.valueOf(helpPage.getId()));

        if (mMainPageActivity == null) {
            return;
        }

        // At the top level, the chosen category's id becomes EXTRA_ITEM_TYPE for the next list
        // screen, which is added to the fragment queue.
        if (mItemType == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_ITEM_TYPE, helpPage.getId());
            // The help page screen is this list at the category level. The detail screen is keyed
            // by EXTRA_HELP_PAGE.
            mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_HELP_PAGE, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }
        else {
            // Inside a category, the HelpPage itself travels as a Serializable to the detail
            // screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable(HelpPageDetailFragment.EXTRA_HELP_PAGE, helpPage);
            mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_HELP_PAGE_DETAIL, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // Without an active UI nothing happens here; onActivityCreated calls setBundle again once
        // the views exist.
        if (isFragmentUIActive()) {
            if ((mBundle != null) && mBundle.containsKey(EXTRA_ITEM_TYPE)) {
                // containsKey was checked first, so getInt never falls back to its default of 0,
                // which is itself a valid category id.
                mItemType = mBundle.getInt(EXTRA_ITEM_TYPE);

                // The progress bar stays up and the list stays hidden until
                // onHelpPageListDbTaskFinished swaps them back.
                mProgressBar.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

                BaseDbHelperActivity baseDbHelperActivity = (BaseDbHelperActivity) getActivity();
                // The hosting activity must be a BaseDbHelperActivity, since its helper feeds the
                // database task; any other activity makes this cast throw.
                mHelpPageListDbTask = new HelpPageListDbTask(this, baseDbHelperActivity.getHelper(), mItemType);
                // THREAD_POOL_EXECUTOR runs the load in parallel instead of on AsyncTask's serial
                // executor. A result from an earlier load is filtered by its item type when it
                // finishes.
                mHelpPageListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new TaskParamModel(getContext()));
            }
            else {
                // The top level needs no database, so the fixed category list is set straight
                // away.
                mItemType = null;
                mProgressBar.setVisibility(View.GONE);

                mAdapter.setHelpPageList(getMainPageList());
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_page_list, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMainPageActivity = (MainPageActivity) getActivity();

        // Only phones get the custom toolbar, so mButtonDrawer and mTextViewTitle stay null on
        // tablets.
        if (!mIsTablet) {
            mToolbar.setNavigationIcon(null);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater inflator = getActivity().getLayoutInflater();
            View customToolbarView = inflator.inflate(R.layout.custom_view_toolbar_common, (ViewGroup) getView(), false);

            mButtonDrawer = customToolbarView.findViewById(R.id.button_back);
            mButtonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemType != null) {
                        if (mMainPageActivity != null) {
                            // When the fragment queue can be reverted to the detail screen, it is
                            // reverted once more before going back, so the back press skips a
                            // detail screen left in the queue.
                            boolean revertedFragmentQueue = mMainPageActivity.revertFragmentQueue(BaseBottomBarActivity.FRAGMENT_HELP_PAGE_DETAIL,
                                                                                                  null, false, null);
                            if (revertedFragmentQueue) {
                                mMainPageActivity.revertFragmentQueue();
                            }

                            mMainPageActivity.switchBack();
                        }
                    }
                    else {
                        if (mMainPageActivity != null) {
                            mMainPageActivity.switchBack();
                        }
                    }
                }
            });

            mTextViewTitle = customToolbarView.findViewById(R.id.text_view_title);
            // The generic help title is shown until updateToolbar picks the category title.
            mTextViewTitle.setText(R.string.action_help_page_title);

            mActionBar.setCustomView(customToolbarView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            // The title is matched to mItemType only here, because setBundle never updates the
            // toolbar.
            if (isFragmentUIActive()) {
                updateToolbar();
            }
        }

        // This must run before setBundle, whose top-level branch fills mAdapter.
        prepareRecyclerView();

        // Reapplies the stored bundle now that the views and adapter exist, which either starts
        // the load or shows the categories.
        setBundle(mBundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the listener in onDestroyView stops the toolbar's button from keeping this
        // fragment past its view.
        if (mButtonDrawer != null) {
            mButtonDrawer.setOnClickListener(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Once this is cleared, both the back button and onHelpPageSelected skip navigation after
        // detach.
        mMainPageActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
