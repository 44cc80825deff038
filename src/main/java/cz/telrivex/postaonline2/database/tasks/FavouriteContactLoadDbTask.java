/*
 * Loads every stored favourite contact on a background thread and delivers the list, with a load
 * status, to a weakly held delegate on the main thread. The DAO already returns
 * FavouriteContactModel objects, so the list is passed through without conversion. A failure
 * yields EXCEPTION with a null list, and a cancel yields CANCELED with a null list.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.model.FavouriteContactModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/**
 * Async task to load user's favourite contacts from DB
 */
public class FavouriteContactLoadDbTask extends AsyncTask<TaskParamModel, Void, FavouriteContactLoadDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Used only in doInBackground to reach the favourite contact DAO.
     */
    private DatabaseHelper mDbHelper;

    public class ServiceResult {
        final LoadStatus loadStatus;

        final List<FavouriteContactModel> listModels;

        public ServiceResult(LoadStatus loadStatus, List<FavouriteContactModel> listModels) {
            this.loadStatus = loadStatus;
            this.listModels = listModels;
        }
    }

    public interface ResultDelegate {
        void onFavouriteContactLoadDbTaskFinished(LoadStatus loadStatus, List<FavouriteContactModel> listModels);
    }

    // Constructor
    public FavouriteContactLoadDbTask(ResultDelegate delegate, DatabaseHelper dbHelper) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mDbHelper = dbHelper;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... param) {
        // The list reaches the delegate exactly as the DAO returns it, so whatever ordering the
        // DAO applies is kept.
        try {

            // Load from database
            List<FavouriteContactModel> allItems = mDbHelper.getFavouriteContactDao().listAllContacts();
            // Return success
            return new FavouriteContactLoadDbTask.ServiceResult(LoadStatus.SUCCESS, allItems);
        } catch (Exception ex) {
            // Errors are only logged; the delegate learns of them solely through the EXCEPTION
            // status.
            Timber.e(ex);
            return new FavouriteContactLoadDbTask.ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(final FavouriteContactLoadDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            // If the delegate has been collected, the result is dropped with no other notice.
            mDelegate.get().onFavouriteContactLoadDbTaskFinished(result.loadStatus, result.listModels);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onFavouriteContactLoadDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
