/*
 * Looks up the stored post office whose postcode matches the given model, sets its favourite flag
 * to the requested value and writes the row back, all on the background thread. The result reaches
 * a weakly held delegate on the main thread as a LoadStatus, together with the model and flag the
 * task was built with. The status is SUCCESS after the update, FAILED when no row has that
 * postcode, EXCEPTION when any step throws and CANCELED after cancellation.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Adds a post office to the favourites or removes it, by its postcode. The model passed in is
 * left unchanged; the delegate applies the new flag after a successful write.
 */
public class PostOfficeFavouriteDbTask extends AsyncTask<TaskParamModel, Void, PostOfficeFavouriteDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPostOfficeFavouriteDbTaskFinished(LoadStatus loadStatus, PostOffice postOffice, boolean isFavourite);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    /**
     * A weak reference, so a running task does not keep its delegate reachable; once the delegate
     * is collected, no callback is made.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final PostOffice mPostOffice;
    private final boolean mIsFavourite;

    public PostOfficeFavouriteDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, PostOffice postOffice, boolean isFavourite) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPostOffice = postOffice;
        mIsFavourite = isFavourite;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            PostOfficeEntity entity = postOfficeDao.findPostOfficeByPostcode(mPostOffice.getPostcode());
            // No matching row means nothing is written and FAILED is returned.
            if (entity == null) {
                return new ServiceResult(LoadStatus.FAILED);
            }
            entity.setFavorite(mIsFavourite);
            postOfficeDao.update(entity);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeFavouriteDbTaskFinished(result.loadStatus, mPostOffice, mIsFavourite);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPostOfficeFavouriteDbTaskFinished(LoadStatus.CANCELED, mPostOffice, mIsFavourite);
        }
    }
}
