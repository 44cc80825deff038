/*
 * Deletes a given list of unlock items from the database on a background thread and reports only a
 * status to a weakly held delegate. doInBackground passes the whole list to the DAO in one call.
 * AsyncTask then delivers the outcome on the main thread through onPostExecute, or CANCELED
 * through onCancelled.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/**
 * Smaže ověřené kontaktní položky
 */
public class UnlockItemDeleteDbTask
        extends AsyncTask<TaskParamModel, Void, UnlockItemDeleteDbTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final List<UnlockItem> mDeleteList;

    public UnlockItemDeleteDbTask(
            ResultDelegate delegate, DatabaseHelper databaseHelper, List<UnlockItem>
            deleteList
    ) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        // The list is stored by reference, so any changes the caller makes to it before the
        // background work starts decide what gets deleted.
        mDeleteList = deleteList;
    }

    @Override
    protected UnlockItemDeleteDbTask.ServiceResult doInBackground(TaskParamModel... params) {
        // Any exception from the DAO yields EXCEPTION. In every case the delegate gets only the
        // status, with no count or list of the items that were removed.
        try {
            mDatabaseHelper.getUnlockItemDao().deleteItems(mDeleteList);
            return new UnlockItemDeleteDbTask.ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new UnlockItemDeleteDbTask.ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(UnlockItemDeleteDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemDeleteDbTaskFinished(
                    result.loadStatus
            );
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemDeleteDbTaskFinished(LoadStatus.CANCELED);
        }
    }

    public interface ResultDelegate {
        void onUnlockItemDeleteDbTaskFinished(
                LoadStatus loadStatus
        );
    }

    public class ServiceResult {

        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }
}
