/*
 * Looks up a stored customer card by the code of the given card and deletes that row on a
 * background thread. It then reports the outcome, together with the same card object, to a weakly
 * held delegate. doInBackground ignores its params; everything it uses comes from the constructor.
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

import timber.log.Timber;

/**
 * Deletes one stored customer card, found by its card code.
 */
public class CustomerCardDeleteDbTask extends AsyncTask<TaskParamModel, Void, CustomerCardDeleteDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onCustomerCardDeleteDbTaskFinished(LoadStatus loadStatus, CustomerCard customerCard);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Only its card code is used to find the row; this object itself is never written.
     */
    private final CustomerCard mCustomerCard;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public CustomerCardDeleteDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, CustomerCard customerCard) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mCustomerCard = customerCard;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            CustomerCardDao customerCardDao = mDatabaseHelper.getCustomerCardDao();
            // The lookup uses only the card code, so any card object carrying the same code
            // matches the stored row.
            CustomerCardEntity cardEntity = customerCardDao.findCardByCode(mCustomerCard.getCardCode());
            if (cardEntity == null) {
                // FAILED means no stored card has this code; nothing was deleted.
                return new ServiceResult(LoadStatus.FAILED);
            }
            // Deletes only the card row; no related rows are touched here.
            customerCardDao.delete(cardEntity);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            // An exception from the lookup or the delete is logged and reported as EXCEPTION,
            // which is distinct from FAILED.
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // The card passed in is returned whatever the outcome.
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardDeleteDbTaskFinished(result.loadStatus, mCustomerCard);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardDeleteDbTaskFinished(LoadStatus.CANCELED, mCustomerCard);
        }
    }
}
