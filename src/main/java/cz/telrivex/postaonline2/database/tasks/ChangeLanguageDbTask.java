/*
 * Resets the stored post office sync timestamp on a background thread and reports the outcome to a
 * delegate on the main thread. doInBackground does only one DAO write. onPostExecute, or
 * onCancelled when the task was cancelled, then hands a LoadStatus to the delegate, which is held
 * weakly.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Runs after the app language was changed. The post office sync record holds the language its
 * timestamp was fetched in; it is reset to 0 under the new language, so the next post office
 * update asks the server for the whole list again.
 */
public class ChangeLanguageDbTask extends AsyncTask<TaskParamModel, Void, ChangeLanguageDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onChangeLanguageDbTaskFinished(LoadStatus loadStatus);
    }

    /**
     * Held weakly so a running task does not keep the delegate alive; once it has been collected,
     * the result is dropped silently.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public ChangeLanguageDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // Any failure here is logged and reported as EXCEPTION instead of being thrown to the
            // caller.
            mDatabaseHelper.getPostOfficeSyncDao().setLastUpdate(0);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onChangeLanguageDbTaskFinished(result.loadStatus);
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so the delegate gets CANCELED
     * in place of the stored result.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onChangeLanguageDbTaskFinished(LoadStatus.CANCELED);
        }
    }
}
