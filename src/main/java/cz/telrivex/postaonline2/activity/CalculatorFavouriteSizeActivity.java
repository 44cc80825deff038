/*
 * Shows two pick lists of saved package sizes, one of ParcelFavouriteSize records and one of
 * CalculatorFavouriteSize records, and returns the tapped entry to the caller. onCreate builds a
 * code-to-name map from the optional country list extra, sets up both RecyclerViews with empty
 * adapters, then starts one database task per list on the thread pool. Each task calls back into
 * its matching ...Finished method, which fills that list's adapter. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, reruns only the parcel-size task, so that list
 * refreshes while the screen is open. A tap puts the item into the result Intent and finishes the
 * activity.
 */
package cz.telrivex.postaonline2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.CalculatorFavouriteSizeAdapter;
import cz.telrivex.postaonline2.adapter.ParcelFavouriteSizeAdapter;
import cz.telrivex.postaonline2.database.tasks.CalculatorFavouriteSizeListDbTask;
import cz.telrivex.postaonline2.database.tasks.ParcelFavouriteSizeListDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CalculatorFavouriteSizeActivity extends BaseDbHelperActivity implements ParcelFavouriteSizeListDbTask.ResultDelegate, CalculatorFavouriteSizeListDbTask.ResultDelegate, ParcelFavouriteSizeAdapter.SizeItemClickListener, CalculatorFavouriteSizeAdapter.SizeItemClickListener {
    /**
     * The code below uses the literal strings rather than these constants, so renaming a key means
     * changing those calls as well.
     */
    public static final String EXTRA_CALCULATE_SIZE = "CalculateSize";
    public static final String EXTRA_COUNTRY_LIST = "CountryList";
    public static final String EXTRA_SIZE = "Size";
    private CalculatorFavouriteSizeAdapter mAdapterLocal;
    private ParcelFavouriteSizeAdapter mAdapterServer;
    /**
     * Each task field holds the load in progress and is set back to null by its own finish
     * callback.
     */
    private CalculatorFavouriteSizeListDbTask mCalculateFavouriteSizeListDbTask;
    /**
     * Maps country code to name and is built in onCreate. It stays null when the CountryList extra
     * is absent, and null is then passed to the calculator task.
     */
    private HashMap<String, String> mCountryMap;
    private FavouriteSizeReceiver mFavouriteSizeReceiver;
    private ParcelFavouriteSizeListDbTask mParcelFavouriteSizeListDbTask;

    @Override
    public void onParcelFavouriteSizeListDbTaskFinished(LoadStatus status, List<ParcelFavouriteSize> result, boolean isLocal) {
        // Clearing the field first marks the load as done, whatever its status.
        this.mParcelFavouriteSizeListDbTask = null;
        // When processDbResult returns true, the status is left to it. Otherwise only SUCCESS with
        // a non-null list and a live adapter replaces the shown list, and any other status is
        // dropped. isLocal is not read.
        if (!BaseUIFragment.processDbResult(status, this)) {
            switch (status) {
                case SUCCESS:
                    if (result != null && this.mAdapterServer != null) {
                        this.mAdapterServer.setFavouriteSizeList(result);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCalculatorFavouriteSizeListDbTaskFinished(LoadStatus status, List<CalculatorFavouriteSize> result) {
        // Same handling as the parcel callback, applied to the calculator-size list and adapter.
        this.mCalculateFavouriteSizeListDbTask = null;
        if (!BaseUIFragment.processDbResult(status, this)) {
            switch (status) {
                case SUCCESS:
                    if (result != null && this.mAdapterLocal != null) {
                        this.mAdapterLocal.setFavouriteSizeList(result);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onSizeItemClicked(ParcelFavouriteSize size) {
        Intent data = new Intent();
        // "Size" must match EXTRA_SIZE, which callers read.
        data.putExtra("Size", size);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCalculateSizeItemClicked(CalculatorFavouriteSize size) {
        Intent data = new Intent();
        // The key matches EXTRA_CALCULATE_SIZE. A caller can tell which list was tapped by whether
        // Size or CalculateSize is present.
        data.putExtra("CalculateSize", size);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With duplicate codes, HashMap.put keeps the later entry. For example, two entries for
        // one code leave the second entry's name in the map.
        if (getIntent().hasExtra("CountryList")) {
            ArrayList<CalculatorCountryModel> list = (ArrayList) getIntent().getSerializableExtra("CountryList");
            this.mCountryMap = new HashMap<>();
            Iterator<CalculatorCountryModel> it = list.iterator();
            while (it.hasNext()) {
                CalculatorCountryModel country = it.next();
                this.mCountryMap.put(country.getCode(), country.getName());
            }
        }
        setContentView(R.layout.activity_parcel_favourite_size);
        setTitle(R.string.action_calculator_favourite_size_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView recyclerServer = (RecyclerView) findViewById(R.id.recycler_view_server);
        recyclerServer.setLayoutManager(new LinearLayoutManager(this));
        recyclerServer.setItemAnimator(new DefaultItemAnimator());
        recyclerServer.setHasFixedSize(false);
        RecyclerView recyclerLocal = (RecyclerView) findViewById(R.id.recycler_view_local);
        recyclerLocal.setLayoutManager(new LinearLayoutManager(this));
        recyclerLocal.setItemAnimator(new DefaultItemAnimator());
        recyclerLocal.setHasFixedSize(false);
        // Both adapters start with a null list and are filled by the task callbacks, so each list
        // is empty until its load finishes.
        this.mAdapterServer = new ParcelFavouriteSizeAdapter(this, null);
        recyclerServer.setAdapter(this.mAdapterServer);
        this.mAdapterLocal = new CalculatorFavouriteSizeAdapter(this, null);
        recyclerLocal.setAdapter(this.mAdapterLocal);
        // The two loads run in parallel on the shared pool, so either callback may arrive first.
        // They write to separate adapters and separate task fields.
        this.mParcelFavouriteSizeListDbTask = new ParcelFavouriteSizeListDbTask(this, getHelper(), false);
        this.mParcelFavouriteSizeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));
        this.mCalculateFavouriteSizeListDbTask = new CalculatorFavouriteSizeListDbTask(this, getHelper(), this.mCountryMap);
        this.mCalculateFavouriteSizeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this));
        // Registered only after the adapters exist, because a broadcast triggers a reload whose
        // callback writes to mAdapterServer.
        IntentFilter filter = new IntentFilter("cz.telrivex.postaonline2.parcelfavouritesize.BROADCAST");
        this.mFavouriteSizeReceiver = new FavouriteSizeReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mFavouriteSizeReceiver, filter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes without calling setResult, so the caller receives RESULT_CANCELED.
        finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, LocalBroadcastManager would keep a
        // reference to the destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mFavouriteSizeReceiver);
    }

    /**
     * Each intent with the parcel-size action starts a fresh parcel-list load and stores it in the
     * task field. The calculator list is not reloaded here.
     */
    private class FavouriteSizeReceiver extends BroadcastReceiver {
        private FavouriteSizeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CalculatorFavouriteSizeActivity.this.mParcelFavouriteSizeListDbTask = new ParcelFavouriteSizeListDbTask(CalculatorFavouriteSizeActivity.this, CalculatorFavouriteSizeActivity.this.getHelper(), false);
            CalculatorFavouriteSizeActivity.this.mParcelFavouriteSizeListDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(CalculatorFavouriteSizeActivity.this));
        }
    }
}
