/*
 * Runs a postcode search from bundle parameters and lists the results with client-side filtering.
 * Parameters arrive through setBundle or are read from mBundle in onActivityCreated. If they come
 * while the UI is inactive, mIsSearch defers the search until onActivityCreated. startTask
 * launches FindPostcodeTask, and onFindPostcodeTaskFinished fills the adapter and the empty view.
 * On tablets the filter is an inline EditText toggled by an image button, in a header sized to the
 * app bar. On phones it is an options-menu SearchView under a custom toolbar with a back button.
 * Both filter paths call adapter setFilter and then showEmptyView.
 */
package cz.telrivex.postaonline2.fragment.findpostcode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseDrawerActivity;
import cz.telrivex.postaonline2.adapter.FindPostcodeAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.FindPostcodeItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.task.FindPostcodeTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

import timber.log.Timber;

public class FindPostcodeResultFragment extends BaseDetailFragment implements SearchView.OnQueryTextListener,
        FindPostcodeTask.ResultDelegate {
    private static final String TAG = "FindPostcodeResultFrag";
    private static String FIREBASE_TAG = "postcodeInfoResult";

    /**
     * Keys written by FindPostcodeFragment. County is an int and the other values are strings; any
     * of them may be absent.
     */
    public static final String EXTRA_SEARCH = "Search";
    public static final String EXTRA_COUNTY = "County";
    public static final String EXTRA_DISTRICT = "District";
    public static final String EXTRA_STREET = "Street";
    public static final String EXTRA_HOUSE_NUMBER = "HouseNumber";

    private View mViewHeader;
    private View mViewDividerToolbar;
    private View mViewContent;
    private AppBarLayout mAppBar;
    private ImageButton mButtonSearch;
    private EditText mTextEditSearch;
    private ImageButton mButtonDrawer;
    private TextView mTextViewTitle;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    private FindPostcodeAdapter mAdapter;
    private View mViewEmpty;

    /**
     * Pending-search flag. It is set when parameters arrive while the UI is inactive, or when a
     * bundle is present in onActivityCreated, and startTask clears it.
     */
    private boolean mIsSearch;

    private String mFieldSearch;
    /**
     * Boxed so that null means no county and stays distinct from an id of 0.
     */
    private Integer mCountyId;
    private String mFieldDistrict;
    private String mFieldStreet;
    private String mFieldHouseNumber;

    /**
     * The running task; set to null when its result callback arrives.
     */
    private FindPostcodeTask mFindPostcodeTask;

    private MainPageActivity mMainPageActivity;
    private SearchView mSearchView;

    public FindPostcodeResultFragment() {
        mAnalyticsName = TAG;
    }

    /**
     * The county is read only when its key exists, because getInt would otherwise return 0 and
     * send a county that was never chosen. Missing strings become null.
     */
    private void processArguments(Bundle arguments) {
        mFieldSearch = arguments.getString(EXTRA_SEARCH);

        if (arguments.containsKey(EXTRA_COUNTY)) {
            mCountyId = arguments.getInt(EXTRA_COUNTY);
        } else {
            mCountyId = null;
        }

        mFieldDistrict = arguments.getString(EXTRA_DISTRICT);
        mFieldStreet = arguments.getString(EXTRA_STREET);
        mFieldHouseNumber = arguments.getString(EXTRA_HOUSE_NUMBER);
    }

    private void prepareRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                                                                                layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);

        // The adapter starts with no items; results are set when the task finishes.
        mAdapter = new FindPostcodeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Depends on the adapter's current count, so it is called after every setItemList and
     * setFilter.
     */
    private void showEmptyView() {
        mViewEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the pending flag so onActivityCreated does not start a second search. It also hides
     * the list and empty view behind the progress bar. Each call builds a new task from the
     * current fields.
     */
    private void startTask() {
        mIsSearch = false;
        mViewEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        mFindPostcodeTask = new FindPostcodeTask(this, mFieldSearch, mCountyId, mFieldDistrict,
                                                 mFieldStreet, mFieldHouseNumber);
        mFindPostcodeTask.execute(new TaskParamModel(getContext()));
    }

    /**
     * Reorders the list in place, so it must be modifiable, and every item needs a non-null
     * municipality. When all items share one municipality, an item whose district equals that
     * municipality moves to the front. For example, [Brno/North, Brno/Brno, Brno/South] becomes
     * [Brno/Brno, Brno/North, Brno/South]. With several matches the last one moves. Mixed
     * municipalities, or an empty list, leave the order unchanged.
     */
    private void processItemList(List<FindPostcodeItem> itemList) {
        FindPostcodeItem itemToRemove = null;
        boolean singleMunicipality = true;
        String municipality = null;
        for (FindPostcodeItem item : itemList) {
            if (item.getMunicipality().equals(item.getDistrict())) {
                itemToRemove = item;
            }
            if (municipality == null)
                municipality = item.getMunicipality();
            if (!municipality.equals(item.getMunicipality()))
                singleMunicipality = false;
        }
        if ((itemToRemove != null) && singleMunicipality) {
            itemList.remove(itemToRemove);
            itemList.add(0, itemToRemove);
        }
    }

    @Override
    public void onFindPostcodeTaskFinished(LoadStatus loadStatus, List<FindPostcodeItem> itemList) {
        // The reference is cleared even when the result is dropped because the fragment is no
        // longer ready.
        mFindPostcodeTask = null;
        if (!isFragmentReady()) {
            return;
        }

        mProgressBar.setVisibility(View.GONE);
        // When the shared handler returns true, the method stops; the list and empty view stay
        // hidden.
        if (BaseUIFragment.processServiceResult(loadStatus, getContext())) {
            return;
        }

        // Only SUCCESS changes the list. Other statuses that the handler does not take leave only
        // the progress bar hidden.
        if (loadStatus == LoadStatus.SUCCESS) {
            // On success the list is assumed non-null. Results enable the tablet filter; an empty
            // result clears the adapter and resets the filter.
            if (itemList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                processItemList(itemList);
                mAdapter.setItemList(itemList);
                updateSearchView(true);
            } else {
                mAdapter.setItemList(null);
                updateSearchView(false);
                mRecyclerView.setVisibility(View.GONE);
            }
            showEmptyView();
        }
    }

    /**
     * Phones have no inline filter, so only tablets act. Results only re-enable the button and
     * keep its icon and field state. No results reset the icon, disable the button and hide the
     * field.
     */
    private void updateSearchView(boolean resultExist) {
        if (!mIsTablet) {
            return;
        }

        if (resultExist) {
            mButtonSearch.setEnabled(true);
        } else {
            mButtonSearch.setImageResource(R.drawable.icon_search);
            mButtonSearch.setEnabled(false);
            mTextEditSearch.setVisibility(View.INVISIBLE);
        }
    }

    private void prepareSearchView() {
        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three states: a hidden field is shown with a clear icon; a visible field with
                // text is emptied and stays open; an empty visible field is hidden with the search
                // icon restored. For example, tap, type "12", tap clears, tap hides.
                if (mTextEditSearch.getVisibility() == View.INVISIBLE) {
                    mTextEditSearch.setVisibility(View.VISIBLE);
                    mButtonSearch.setImageResource(R.drawable.ic_clear);
                } else if (mTextEditSearch.length() > 0) {
                    mTextEditSearch.setText(null);
                } else {
                    mTextEditSearch.setVisibility(View.INVISIBLE);
                    mButtonSearch.setImageResource(R.drawable.icon_search);
                }
            }
        });
        mTextEditSearch.addTextChangedListener(mTextWatcher);

        // The filter starts disabled until a search returns items.
        updateSearchView(false);
    }

    /**
     * New parameters search at once when the UI is active, and are otherwise kept for
     * onActivityCreated. A null bundle on an active UI empties the list and resets the tablet
     * filter.
     */
    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        if (mBundle != null) {
            processArguments(mBundle);
            if (isFragmentUIActive()) {
                startTask();
            } else {
                mIsSearch = true;
            }
        } else if (isFragmentUIActive()) {
            mAdapter.setItemList(null);
            updateSearchView(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_postcode_result, container, false);

        mViewHeader = view.findViewById(R.id.view_header);
        mViewDividerToolbar = view.findViewById(R.id.view_divider_toolbar);
        mViewContent = view.findViewById(R.id.view_content);
        mButtonSearch = view.findViewById(R.id.button_search);
        mTextEditSearch = view.findViewById(R.id.text_edit_search);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mViewEmpty = view.findViewById(R.id.view_empty);
        mTextViewTitle = view.findViewById(R.id.text_view_title);

        ((BaseActivity) getActivity()).logScreenCustom(FIREBASE_TAG);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mMainPageActivity = (MainPageActivity) getActivity();

        // The options menu, and with it the SearchView, exists only on phones.
        setHasOptionsMenu(!mIsTablet);

        if (mIsTablet) {
            mAppBar = ((BaseDrawerActivity) getActivity()).findViewById(R.id.app_bar);

            // Waits for layout so the app bar height is known. The header and divider are matched
            // to it, and the list gets a fixed height equal to the content area at that pass.
            mViewHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams headerLayoutParams = mViewHeader.getLayoutParams();
                    headerLayoutParams.height = mAppBar.getHeight();
                    mViewHeader.setLayoutParams(headerLayoutParams);

                    ViewGroup.LayoutParams dividerLayoutParams = mViewDividerToolbar.getLayoutParams();
                    dividerLayoutParams.height = mAppBar.getHeight();
                    mViewDividerToolbar.setLayoutParams(dividerLayoutParams);

                    mViewHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    layoutParams.height = mViewContent.getHeight();
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            });
            prepareSearchView();
        } else {
            mToolbar.setNavigationIcon(null);
            mActionBar.setDisplayUseLogoEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);

            // The parent is passed only for layout params and the view is not attached; it becomes
            // the action bar's custom view below.
            @SuppressLint("InflateParams")
            View customActionView = getActivity().getLayoutInflater().inflate(R.layout.custom_view_toolbar_common,
                                                                              (ViewGroup) getView(), false);
            mButtonDrawer = customActionView.findViewById(R.id.button_back);
            mButtonDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMainPageActivity != null) {
                        mMainPageActivity.switchBack();
                    }
                }
            });
            mTextViewTitle = customActionView.findViewById(R.id.text_view_title);
            mTextViewTitle.setText(R.string.action_find_postcode_result_title);

            mActionBar.setCustomView(customActionView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }

        // The adapter must exist before any search starts, because results are written into it.
        prepareRecyclerView();

        // A bundle present at creation is parsed and searched on every onActivityCreated. A search
        // deferred by setBundle also starts here.
        if (mBundle != null) {
            processArguments(mBundle);
            mIsSearch = true;
        }
        if (mIsSearch) {
            startTask();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.address_search_menu, menu);

        // When the menu is rebuilt, listeners are detached from the previous SearchView before it
        // is replaced.
        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setOnSearchClickListener(null);
            mSearchView.setOnCloseListener(null);
        }
        mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("search");
                // The title is hidden while the search field is expanded and shown again on close.
                // Returning false there lets SearchView close normally.
                mTextViewTitle.setVisibility(View.GONE);
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.d("close");
                mTextViewTitle.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Inline-filter listeners exist only on tablets; the drawer button and SearchView exist
        // only when the phone setup or menu created them.
        if (mIsTablet) {
            mButtonSearch.setOnClickListener(null);
            mTextEditSearch.removeTextChangedListener(mTextWatcher);
        }
        if (mButtonDrawer != null)
            mButtonDrawer.setOnClickListener(null);

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setOnSearchClickListener(null);
            mSearchView.setOnCloseListener(null);
        }
    }

    /**
     * Typing and submitting both apply the filter, and true marks the event as handled.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        mAdapter.setFilter(query);
        showEmptyView();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mAdapter.setFilter(query);
        showEmptyView();
        return true;
    }

    /**
     * Initialised with the instance, so the same object is added in prepareSearchView and removed
     * in onDestroy. Only afterTextChanged acts.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mAdapter.setFilter(s.toString());
            showEmptyView();
        }
    };
}
