/*
 * Runs one address-picking step. onCreate checks the level, builds the list screen, and either
 * shows a list that was passed in or starts one background task for the level. The task reports
 * back through onAfternoonAddressTaskFinished, which fills the adapter and reapplies any search
 * text. The search box and the list share mAdapter, whose filter is set on every keystroke, and a
 * tap or long press on a row ends the activity with that row's address. mLoadTask holds the single
 * pending task so that onDestroy can cancel it.
 */
package cz.telrivex.postaonline2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.adapter.AfternoonAddressAdapter;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.RecyclerItemClickListener;
import cz.telrivex.postaonline2.model.AfternoonAddress;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressResultDelegate;
import cz.telrivex.postaonline2.webservice.resultdelegate.AfternoonAddressServiceResult;
import cz.telrivex.postaonline2.webservice.task.AfternoonCountyTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonDistrictTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonHouseNumberTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonMunicipalityTask;
import cz.telrivex.postaonline2.webservice.task.AfternoonStreetTask;
import cz.telrivex.postaonline2.webservice.task.RegisteredAsyncTask;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one level of an address (county, municipality, district, street or house number) from a
 * list that the search box filters. The caller passes the level in EXTRA_FIELD, the id of the
 * parent level in EXTRA_VALUE and, when it already has it, the list itself in EXTRA_LIST;
 * without a list the level is loaded here. The chosen AfternoonAddress comes back in EXTRA_VALUE
 * together with the unchanged EXTRA_FIELD.
 */
public class AddressSelectActivity extends BaseActivity implements AfternoonAddressResultDelegate,
        SearchView.OnQueryTextListener {

    /**
     * Keys shared by the request and the result intent. EXTRA_FIELD is echoed back so the caller
     * can tell which level the result belongs to.
     */
    public static final String EXTRA_FIELD = "Field";
    public static final String EXTRA_VALUE = "Value";
    public static final String EXTRA_LIST = "List";

    /**
     * The levels run from 1 to 6 with no gaps. onCreate rejects anything outside that range, so a
     * new level must keep the range contiguous or the check must change with it.
     */
    public static final int FIELD_COUNTY = 1;
    public static final int FIELD_MUNICIPALITY = 2;
    public static final int FIELD_DISTRICT = 3;
    public static final int FIELD_STREET = 4;
    /**
     * House numbers of a street; the parent id is the street.
     */
    public static final int FIELD_HOUSE_NUMBER_STREET = 5;
    /**
     * House numbers of a district without streets; the parent id is the district.
     */
    public static final int FIELD_HOUSE_NUMBER_DISTRICT = 6;

    /**
     * Set once in onCreate and within 1..6 whenever the screen is built. It chooses both the
     * loading task and the field echoed in the result.
     */
    private int mField;
    private AfternoonAddressAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SearchView mSearchView;
    /**
     * Non-null only while a load is running; the result callback and onDestroy both clear it.
     */
    private RegisteredAsyncTask<TaskParamModel, Void, AfternoonAddressServiceResult> mLoadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives -1, which fails the range check and closes the activity at once
        // without setting a result.
        mField = intent.getIntExtra(EXTRA_FIELD, -1);
        if (mField < FIELD_COUNTY || mField > FIELD_HOUSE_NUMBER_DISTRICT) {
            finish();
            return;
        }

        setContentView(R.layout.activity_address_search);
        setTitle(R.string.action_address_select_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mProgressBar = findViewById(R.id.progress_bar);
        mRecyclerView = findViewById(R.id.recycler_address_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(false);

        // A missing EXTRA_LIST gives null. The adapter is created with that null, and the list is
        // then loaded further down.
        @SuppressWarnings("unchecked")
        List<AfternoonAddress> addressList = (ArrayList<AfternoonAddress>) intent.getSerializableExtra(EXTRA_LIST);
        mAdapter = new AfternoonAddressAdapter(addressList);
        mRecyclerView.setAdapter(mAdapter);
        // A tap and a long press both select the row at the touched position.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View item, int position) {
                        selectAddress(position);
                    }

                    @Override
                    public void onLongItemClick(View item, int position) {
                        selectAddress(position);
                    }
                }));

        if (addressList == null) {
            // The parent id defaults to 0. The county task is built without a parent id, so for
            // counties this value is not used.
            startLoadTask(intent.getIntExtra(EXTRA_VALUE, 0));
        } else {
            // A list that was passed in needs no load, so the progress bar is hidden straight
            // away.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the addresses of the current level under the given parent.
     */
    private void startLoadTask(int parentId) {
        // mField is already known to be within 1..6, so the default branch covers only
        // FIELD_HOUSE_NUMBER_DISTRICT.
        switch (mField) {
            case FIELD_COUNTY:
                mLoadTask = new AfternoonCountyTask(this);
                break;
            case FIELD_MUNICIPALITY:
                mLoadTask = new AfternoonMunicipalityTask(this, parentId);
                break;
            case FIELD_DISTRICT:
                mLoadTask = new AfternoonDistrictTask(this, parentId);
                break;
            case FIELD_STREET:
                mLoadTask = new AfternoonStreetTask(this, parentId);
                break;
            case FIELD_HOUSE_NUMBER_STREET:
                // The house number task takes the parent id in one of two positions, third for a
                // street and second (below) for a district, with null in the other position.
                mLoadTask = new AfternoonHouseNumberTask(this, null, parentId);
                break;
            default:
                mLoadTask = new AfternoonHouseNumberTask(this, parentId, null);
                break;
        }
        // The list stays hidden while it loads, and the result callback shows it again.
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mLoadTask.execute(new TaskParamModel(this));
    }

    @Override
    public void onAfternoonAddressTaskFinished(LoadStatus loadStatus, int taskType, List<AfternoonAddress> addressList) {
        // Cleared first so that onDestroy does not cancel a task that has already finished.
        mLoadTask = null;
        // The task can finish after the activity has been destroyed, and its views must not be
        // touched then.
        if (mIsDestroyed) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The list is replaced only when processServiceResult returns false and the load
        // succeeded; in any other case the adapter keeps what it already had.
        if (!BaseUIFragment.processServiceResult(loadStatus, this) && loadStatus == LoadStatus.SUCCESS) {
            mAdapter.setAddressList(addressList);
            // A filter typed while the list was loading is applied to the new list.
            if (mSearchView != null) {
                mAdapter.setFilter(mSearchView.getQuery().toString());
            }
        }
    }

    private void selectAddress(int position) {
        Intent data = new Intent();
        data.putExtra(EXTRA_FIELD, mField);
        // The result carries the adapter's address at the touched position, so row positions and
        // the adapter's current content must agree.
        data.putExtra(EXTRA_VALUE, mAdapter.getAddress(position));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Once the activity is destroyed, no menu is inflated and mSearchView is left unchanged.
        if (mIsDestroyed) {
            return true;
        }
        getMenuInflater().inflate(R.menu.address_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // When the menu is built again, the previous SearchView stops driving the filter before
        // the new one takes over.
        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(null);
        }
        mSearchView = (SearchView) searchItem.getActionView();
        mSearchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The list is filtered again on every keystroke, so no submit is needed.
        mAdapter.setFilter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mAdapter.setFilter(query);
        // Returning false lets the SearchView carry out its default submit handling after the
        // filter has been applied.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen without setting a result, so the caller receives RESULT_CANCELED.
        finish();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still in flight is cancelled and dropped. A callback that arrives anyway returns
        // early on mIsDestroyed.
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
            mLoadTask = null;
        }
        if (mSearchView != null) {
            // Detached so the SearchView no longer calls into this finished activity.
            mSearchView.setOnQueryTextListener(null);
        }
    }
}
