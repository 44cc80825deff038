/*
 * Records the use of parcel sizes. For each given size it looks up a stored entity by its
 * dimensions, or builds a new one from length, width and height. The entity's last-usage time is
 * then set to now and it is saved. The delegate receives only a status. SUCCESS means every size
 * was written; CANCELED is sent when the task is cancelled.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.ParcelFavouriteSizeDao;
import cz.telrivex.postaonline2.database.entity.ParcelFavouriteSizeEntity;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ParcelFavouriteSizeSaveDbTask extends AsyncTask<TaskParamModel, Void, ParcelFavouriteSizeSaveDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onParcelFavouriteSizeSaveDbTaskFinished(LoadStatus loadStatus);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Iterated once on the worker thread; an empty list gives SUCCESS with no writes.
     */
    private final List<ParcelFavouriteSize> mSizeList;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public ParcelFavouriteSizeSaveDbTask(ResultDelegate delegate, DatabaseHelper helper, List<ParcelFavouriteSize> sizeList) {
        mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = helper;
        this.mSizeList = sizeList;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            ParcelFavouriteSizeDao parcelFavouriteSizeDao = mDatabaseHelper.getParcelFavouriteSizeDao();
            for(ParcelFavouriteSize size : mSizeList) {
                // When a match is found, the existing row is reused, so repeating a size refreshes
                // its timestamp instead of adding a duplicate.
                ParcelFavouriteSizeEntity sizeEntity = parcelFavouriteSizeDao.findBySize(size);
                if(sizeEntity == null) {
                    sizeEntity = new ParcelFavouriteSizeEntity();
                    // Only the three dimensions and, below, the last-usage date are set on a new
                    // entity.
                    sizeEntity.setLength(size.getLength());
                    sizeEntity.setWidth(size.getWidth());
                    sizeEntity.setHeight(size.getHeight());
                }
                // Set for both new and existing entities, so the most recently used sizes carry
                // the latest date.
                sizeEntity.setLastUsage(new Date());

                // ORMLite's createOrUpdate inserts the new entity or updates the found one. The
                // writes are not grouped in a transaction, so a failure partway leaves earlier
                // sizes saved and reports EXCEPTION.
                parcelFavouriteSizeDao.createOrUpdate(sizeEntity);
            }

            return new ServiceResult(LoadStatus.SUCCESS);

        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            // Only the status is returned; the saved entities are not passed to the delegate.
            mDelegate.get().onParcelFavouriteSizeSaveDbTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onParcelFavouriteSizeSaveDbTaskFinished(LoadStatus.CANCELED);
        }
    }
}
