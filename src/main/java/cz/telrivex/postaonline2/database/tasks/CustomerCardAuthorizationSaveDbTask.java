/*
 * Writes a card holder's authorizations and their children to the database on a background thread,
 * replacing whatever was stored for that holder. The whole delete-then-insert runs inside one
 * ORMLite transaction. A failure at any step therefore rolls back and leaves the previous rows in
 * place. The list and holder id come from the constructor, and the delegate hears only a
 * LoadStatus.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationChildDao;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationDao;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationChildEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;
import cz.telrivex.postaonline2.model.CardAuthorityChildItemModel;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Replaces the stored authorizations of one card holder with the given list, children included,
 * in one transaction.
 */
public class CustomerCardAuthorizationSaveDbTask extends AsyncTask<TaskParamModel, Void, CustomerCardAuthorizationSaveDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onCustomerCardAuthoritySaved(LoadStatus loadStatus);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Kept by reference and read on the background thread, so it must not be changed while the
     * task runs.
     */
    private final List<CardAuthorityItemModel> mAuthorizations;
    private final int mHolderId;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public CustomerCardAuthorizationSaveDbTask(DatabaseHelper databaseHelper, ResultDelegate delegate, List<CardAuthorityItemModel> authorizations, int holderId) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mAuthorizations = authorizations;
        mHolderId = holderId;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // callInTransaction commits when call returns and rolls back when it throws, then
            // rethrows into the catch below.
            TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    CustomerCardAuthorizationDao authorizationDao = mDatabaseHelper.getCustomerCardAuthorizationDao();
                    CustomerCardAuthorizationChildDao childDao = mDatabaseHelper.getCustomerCardAuthorizationChildDao();

                    // The old rows of this holder and their children go first.
                    for (CustomerCardAuthorizationEntity old : authorizationDao.getListBuilder(mHolderId).query()) {
                        // Each authorization's children are deleted before the authorization
                        // itself, so no child row is left pointing at a removed parent.
                        childDao.delete(childDao.getListByAuthority(old).query());
                        authorizationDao.delete(old);
                    }

                    // An empty list just clears the holder. A null list throws here, after the
                    // deletes, and the rollback restores the old rows.
                    for (CardAuthorityItemModel model : mAuthorizations) {
                        CustomerCardAuthorizationEntity entity = new CustomerCardAuthorizationEntity(model);
                        // The web models carry no holder, so the rows are tied to this holder here.
                        entity.setHolderId(mHolderId);
                        // The parent is created before its children, which are built from this
                        // same entity object.
                        authorizationDao.create(entity);
                        // A model without children adds only its own row.
                        if (model.getChildren() != null) {
                            for (CardAuthorityChildItemModel child : model.getChildren()) {
                                childDao.create(new CustomerCardAuthorizationChildEntity(child, entity));
                            }
                        }
                    }
                    return null;
                }
            });
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardAuthoritySaved(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        // Status only: a cancel does not stop doInBackground, so CANCELED does not tell the
        // delegate whether the transaction already committed.
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardAuthoritySaved(LoadStatus.CANCELED);
        }
    }
}
