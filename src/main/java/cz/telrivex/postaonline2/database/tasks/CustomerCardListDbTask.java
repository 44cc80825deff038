/*
 * Reads customer cards from the local database on a background thread and hands them to a delegate
 * on the main thread. doInBackground queries through the card DAO, converts each entity into a
 * CustomerCard and wraps the list with a status in ServiceResult. onPostExecute, or onCancelled
 * after a cancel, unpacks that for the delegate. The delegate is held weakly, so a caller that has
 * been garbage collected gets no callback.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CustomerCardDao;
import cz.telrivex.postaonline2.database.entity.CustomerCardEntity;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Async task load customer cards from DB
 */
public class CustomerCardListDbTask extends AsyncTask<TaskParamModel, Void, CustomerCardListDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Passed to the DAO's list builder to choose which card query is run; fixed for the life of
     * the task.
     */
    private final boolean mTakeInvalid;


    /**
     * Carries the outcome from the worker thread to onPostExecute; customerCardList is null
     * whenever loadStatus is EXCEPTION.
     */
    public class ServiceResult {
        final LoadStatus loadStatus;

        final List<CustomerCard> customerCardList;

        public ServiceResult(LoadStatus loadStatus, List<CustomerCard> customerCardList) {
            this.loadStatus = loadStatus;
            this.customerCardList = customerCardList;
        }
    }

    public interface ResultDelegate {
        void onCustomerCardListDbTaskFinished(LoadStatus loadStatus, List<CustomerCard> customerCardList);
    }

    // Constructor
    public CustomerCardListDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, boolean takeInvalidCards) {
        mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = databaseHelper;
        this.mTakeInvalid = takeInvalidCards;
    }

    @Override
    protected CustomerCardListDbTask.ServiceResult doInBackground(TaskParamModel... param) {
        try {
            Timber.d("Starting loading card task");
            CustomerCardDao customerCardDao = mDatabaseHelper.getCustomerCardDao();

            // Load card list
            List<CustomerCardEntity> cardEntityList = customerCardDao.getListBuilder(mTakeInvalid).query();
            // Each row becomes one CustomerCard in query order, so three stored rows give a
            // three-element list, and no rows give an empty list with SUCCESS, not null.
            List<CustomerCard> customerCardList = new ArrayList<>();
            for (CustomerCardEntity cardEntity : cardEntityList) {
                customerCardList.add(cardEntity.convertToCard());
            }
            Timber.d("Loading cards finished");

            // Return success
            return new CustomerCardListDbTask.ServiceResult(LoadStatus.SUCCESS, customerCardList);
        } catch (Exception ex) {
            // Any failure in the DAO lookup, the query or a conversion lands here, and the partly
            // built list is dropped.
            Timber.e(ex);
            return new CustomerCardListDbTask.ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(final CustomerCardListDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardListDbTaskFinished(result.loadStatus, result.customerCardList);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask runs this instead of onPostExecute after a cancel, so the delegate still hears
        // once, with CANCELED and no list.
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardListDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
