/*
 * AsyncTask that saves a calculator size to the favourites table off the main thread, then reports
 * a LoadStatus to a delegate on the main thread. doInBackground finds or builds the entity, stamps
 * it with the current time and saves it. onPostExecute forwards the result, while onCancelled
 * reports CANCELED instead. The TaskParamModel arguments are ignored, because all input comes
 * through the constructor.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CalculatorFavouriteSizeDao;
import cz.telrivex.postaonline2.database.entity.CalculatorFavouriteSizeEntity;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.Date;

import timber.log.Timber;

/**
 * Records the calculator parameters as used now, adding them when no identical favourite exists.
 */
public class CalculatorFavouriteSizeSaveDbTask extends AsyncTask<TaskParamModel, Void, CalculatorFavouriteSizeSaveDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onCalculatorFavouriteSizeSaveDbTaskFinished(LoadStatus loadStatus);
    }

    /**
     * Weak so a running task does not keep a closed screen alive; if the delegate has been
     * collected, the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final CalculatorFavouriteSize mFavouriteSize;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public CalculatorFavouriteSizeSaveDbTask(ResultDelegate delegate, DatabaseHelper helper, CalculatorFavouriteSize favouriteSize) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = helper;
        mFavouriteSize = favouriteSize;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            CalculatorFavouriteSizeDao dao = mDatabaseHelper.getCalculateFavouriteSizeDao();
            // An identical favourite is reused, so saving the same parameters twice only moves
            // the row to the top of the list.
            CalculatorFavouriteSizeEntity entity = dao.findBySize(mFavouriteSize);
            // Only a new entity copies the model. An entity that was found keeps its stored values
            // and only gets a new usage time.
            if (entity == null) {
                entity = new CalculatorFavouriteSizeEntity();
                entity.updateFromModel(mFavouriteSize);
            }
            entity.setLastUsage(new Date());
            // createOrUpdate inserts the new entity or updates the found one by its id.
            dao.createOrUpdate(entity);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        // Runs on the main thread and checks the weak reference first, so a collected delegate is
        // skipped.
        if (mDelegate.get() != null) {
            mDelegate.get().onCalculatorFavouriteSizeSaveDbTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so the delegate gets
        // CANCELED even if the save itself completed.
        if (mDelegate.get() != null) {
            mDelegate.get().onCalculatorFavouriteSizeSaveDbTaskFinished(LoadStatus.CANCELED);
        }
    }
}
