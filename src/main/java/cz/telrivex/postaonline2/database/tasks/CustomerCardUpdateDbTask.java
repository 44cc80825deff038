/*
 * Saves one customer card and its contact details to the local database, then announces the change
 * with a local broadcast. Inside one ORMLite transaction, the card row is found by card code or
 * newly inserted and then updated from the CustomerCard and PIN. In the same transaction, the
 * card's non-blank e-mail and phone are added as unlock items when not already stored. The
 * broadcast is sent only after that transaction returns, and the delegate then receives the status
 * together with the original card. executeOnCurrentThread runs the same work synchronously, with
 * no delegate callback.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CustomerCardDao;
import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.database.entity.CustomerCardEntity;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Asynchronous task adds or updates customer card data
 */
public class CustomerCardUpdateDbTask extends AsyncTask<TaskParamModel, Void, CustomerCardUpdateDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    private final CustomerCard mCustomerCard;
    /**
     * Passed with the card to updateWithCard; the task does nothing else with it.
     */
    private final String mPin;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public interface ResultDelegate {
        void onCustomerCardUpdateDbTaskFinished(LoadStatus loadStatus, CustomerCard customerCard);
    }

    // Constructor
    public CustomerCardUpdateDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, CustomerCard customerCard, String pin) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = databaseHelper;
        this.mCustomerCard = customerCard;
        this.mPin = pin;
    }

    @Override
    protected CustomerCardUpdateDbTask.ServiceResult doInBackground(TaskParamModel... param) {
        try {
            // The first parameter supplies the Context for the broadcast. Calling without one
            // throws here, before any database write, and the result is EXCEPTION.
            TaskParamModel paramModel = param[0];

            // Add or update database
            TransactionManager.callInTransaction(this.mDatabaseHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Everything in this callable runs in one ORMLite transaction, and an
                    // exception rolls all of it back, so the card and its unlock items are stored
                    // together or not at all.
                    CustomerCardDao customerCardDao = CustomerCardUpdateDbTask.this.mDatabaseHelper.getCustomerCardDao();

                    // Load or create new entity
                    CustomerCardEntity cardEntity = customerCardDao.findCardByCode(mCustomerCard.getCardCode());
                    // When no card with this code exists, an empty row is inserted first and then
                    // filled by the update below within the same transaction.
                    if (cardEntity == null) {
                        cardEntity = new CustomerCardEntity();
                        customerCardDao.create(cardEntity);
                    }

                    // Update values and save
                    cardEntity.updateWithCard(mCustomerCard, mPin);
                    customerCardDao.update(cardEntity);

                    // Remember e-mail (type 0) and phone (type 1) as unlock items
                    UnlockItemDao unlockItemDao = mDatabaseHelper.getUnlockItemDao();
                    if (!StringUtils.isNullOrWhiteSpace(mCustomerCard.getEmail())) {
                        // The name-and-type lookup keeps repeated saves of the same card from
                        // adding duplicate unlock items; null or whitespace-only values are
                        // skipped altogether.
                        if (unlockItemDao.findByNameAndType(mCustomerCard.getEmail(), 0) == null) {
                            UnlockItemEntity entity = new UnlockItemEntity();
                            entity.setName(mCustomerCard.getEmail());
                            entity.setItemType(0);
                            unlockItemDao.create(entity);
                        }
                    }
                    if (!StringUtils.isNullOrWhiteSpace(mCustomerCard.getPhone())) {
                        if (unlockItemDao.findByNameAndType(mCustomerCard.getPhone(), 1) == null) {
                            UnlockItemEntity entity = new UnlockItemEntity();
                            entity.setName(mCustomerCard.getPhone());
                            entity.setItemType(1);
                            unlockItemDao.create(entity);
                        }
                    }

                    return null;
                }
            });

            // Send broadcast message
            Intent msgIntent = new Intent("cz.telrivex.postaonline2.customercardupdate.BROADCAST");
            LocalBroadcastManager.getInstance(paramModel.context).sendBroadcast(msgIntent);

            return new CustomerCardUpdateDbTask.ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception ex) {
            Timber.e(ex);
            return new CustomerCardUpdateDbTask.ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(final CustomerCardUpdateDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            // The delegate gets the card the task was built with, whatever the status.
            mDelegate.get().onCustomerCardUpdateDbTaskFinished(result.loadStatus, mCustomerCard);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardUpdateDbTaskFinished(LoadStatus.CANCELED, mCustomerCard);
        }
    }
            /*
        Synchronously update the data
     */
    public CustomerCardUpdateDbTask.ServiceResult executeOnCurrentThread(final Context ctx) {
        // Calls doInBackground directly on the calling thread with a TaskParamModel built from
        // ctx. onPostExecute is not invoked, so the delegate hears nothing and the caller must
        // read the returned result.
        return doInBackground(new TaskParamModel(ctx));
    }
}
