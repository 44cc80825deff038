/*
 * Stores one pickup person as a favourite contact on a background thread, unless the DAO reports
 * an equal contact already exists. The PickupPerson is turned into a FavouriteContactEntity, then
 * checked with the DAO's existence test and inserted, inside one ORMLite transaction. Only a
 * status reaches the weakly held delegate: any exception becomes EXCEPTION, and a cancel becomes
 * CANCELED.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.FavouriteContactDao;
import cz.telrivex.postaonline2.database.entity.FavouriteContactEntity;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 Async task to save user's favourite contacts to DB
 */
public class FavouriteContactSaveDbTask extends AsyncTask<TaskParamModel, Void, FavouriteContactSaveDbTask.ServiceResult> {
    private DatabaseHelper mDbHelper;
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Set once in the constructor and read inside the transaction callable.
     */
    private PickupPerson mFavoriteContact;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public interface ResultDelegate {
        void onFavouriteContactCreateDbTaskFinished(LoadStatus loadStatus);
    }

    // Constructor
    public FavouriteContactSaveDbTask(ResultDelegate delegate, PickupPerson favoriteContact, DatabaseHelper dbHelper) {
        this.mDbHelper = dbHelper;
        this.mFavoriteContact = favoriteContact;
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param) {
        try {
            // The existence check and the insert run in one transaction, so an exception inside
            // the callable rolls back anything it wrote.
            TransactionManager.callInTransaction(mDbHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Timber.d("Starting saving contacts");
                    final FavouriteContactDao favouriteContactDao = mDbHelper.getFavouriteContactDao();

                    final FavouriteContactEntity favouriteContactEntity = new FavouriteContactEntity(mFavoriteContact);
                    // A contact the DAO already reports as existing is skipped without error, so
                    // saving the same person twice still returns SUCCESS and adds no second row.
                    if (!favouriteContactDao.verifyExistence(favouriteContactEntity)) {
                        favouriteContactDao.create(favouriteContactEntity);

                    }
                    return null;
                }
            });

            // Also reached when nothing was inserted, so the delegate cannot tell a new contact
            // from an existing one.
            return new FavouriteContactSaveDbTask.ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception ex) {
            Timber.e(ex);
            return new FavouriteContactSaveDbTask.ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(final FavouriteContactSaveDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onFavouriteContactCreateDbTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onFavouriteContactCreateDbTaskFinished(LoadStatus.CANCELED);
        }
    }
}
