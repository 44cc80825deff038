/*
 * Shows the user's saved favourite contacts in a list and returns the tapped one to the calling
 * activity. The list starts empty. onActivityCreated starts a database load on the thread pool,
 * and its callback fills the adapter only if the fragment is still ready, processDbResult returns
 * false and the status is SUCCESS. A tap puts the contact at that position into the "ContactData"
 * extra, sets RESULT_OK and finishes the host activity. setPostOffice must be called before
 * onActivityCreated, because the flag is read only when the adapter is built.
 */
package cz.telrivex.postaonline2.fragment.pickup;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.base.BaseDbHelperActivity;
import cz.telrivex.postaonline2.adapter.FavouriteContactAdapter;
import cz.telrivex.postaonline2.database.tasks.FavouriteContactLoadDbTask;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.infrastructure.RecyclerItemClickListener;
import cz.telrivex.postaonline2.model.FavouriteContactModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.List;

public class FavouriteContactFragment extends BaseUIFragment implements FavouriteContactLoadDbTask.ResultDelegate {
    private static final String TAG = "FavouriteContactFragment";

    private RecyclerView mRecyclerView;
    private FavouriteContactAdapter mAdapter;
    /**
     * Read once, when the adapter is constructed, so setting it later does not reach an existing
     * adapter.
     */
    private boolean mIsPostOffice;

    private FavouriteContactLoadDbTask mFavouriteContactLoadDbTask;

    public FavouriteContactFragment() {
        mAnalyticsName = "FavouriteContactFragment";
    }

    public void setPostOffice(boolean value) {
        mIsPostOffice = value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_favorite_contact, container, false);

        mRecyclerView = (RecyclerView)rootview.findViewById(R.id.recycler_contact_select);

        setHasOptionsMenu(true);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with a null list. Its contents arrive in
        // onFavouriteContactLoadDbTaskFinished.
        mAdapter = new FavouriteContactAdapter(getContext(), null, mIsPostOffice);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(false);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is used directly as an index into the adapter's contact
                // list.
                FavouriteContactModel contact = mAdapter.getContactList().get(position);
                Intent intent = new Intent();
                intent.putExtra("ContactData", contact);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // The host must be a BaseDbHelperActivity, or this cast throws ClassCastException. Its
        // helper gives the task database access.
        BaseDbHelperActivity activity = (BaseDbHelperActivity)getActivity();
        mFavouriteContactLoadDbTask = new FavouriteContactLoadDbTask(this, activity.getHelper());
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        mFavouriteContactLoadDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped. The task is not cancelled here, so its callback can still
        // arrive, and that callback checks isFragmentReady before touching views.
        mFavouriteContactLoadDbTask = null;
    }

    @Override
    public void onFavouriteContactLoadDbTaskFinished(LoadStatus status, List<FavouriteContactModel> contactList) {
        if (isFragmentReady()) {
            // The adapter's list is replaced only when processDbResult returns false and the
            // status is SUCCESS. Any other outcome leaves the list as it was.
            if (!processDbResult(status, getContext())) {
                if (status == LoadStatus.SUCCESS) {
                    mAdapter.setContactList(contactList);
                }
            }
        }
    }
}
