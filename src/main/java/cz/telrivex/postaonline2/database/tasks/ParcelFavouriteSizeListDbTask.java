/*
 * Reads stored favourite parcel sizes on a worker thread and converts each entity to a
 * ParcelFavouriteSize, keeping the order the DAO returns. The delegate receives the status, the
 * list and the same mIsLocal flag that was passed to the DAO. Failures give EXCEPTION and
 * cancellation gives CANCELED, both with a null list.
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
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ParcelFavouriteSizeListDbTask extends AsyncTask<TaskParamModel, Void, ParcelFavouriteSizeListDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onParcelFavouriteSizeListDbTaskFinished(LoadStatus loadStatus, List<ParcelFavouriteSize> sizeList, boolean isLocal);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Passed unchanged to getAllList and echoed back in every callback, so the delegate can match
     * a result to its request.
     */
    private final boolean mIsLocal;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<ParcelFavouriteSize> sizeList;

        public ServiceResult(LoadStatus loadStatus, List<ParcelFavouriteSize> sizeList) {
            this.loadStatus = loadStatus;
            this.sizeList = sizeList;
        }
    }

    public ParcelFavouriteSizeListDbTask(ResultDelegate delegate, DatabaseHelper helper, boolean isLocal) {
        mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = helper;
        this.mIsLocal = isLocal;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            ParcelFavouriteSizeDao parcelFavouriteSizeDao = mDatabaseHelper.getParcelFavouriteSizeDao();
            // mIsLocal is the only filter passed to the DAO; the task adds no sorting or limit of
            // its own.
            List<ParcelFavouriteSizeEntity> sizeEntityList = parcelFavouriteSizeDao.getAllList(mIsLocal);
            List<ParcelFavouriteSize> sizeList = new ArrayList<>();
            for(ParcelFavouriteSizeEntity sizeEntity : sizeEntityList) {
                sizeList.add(sizeEntity.convertToFavouriteSize());
            }
            // An empty table gives SUCCESS with an empty list, not null.
            return new ServiceResult(LoadStatus.SUCCESS, sizeList);

        } catch (Exception e) {
            Timber.e(e);
            // Conversion or query failures discard any sizes already converted.
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            // result.sizeList is null for EXCEPTION, so delegates must check the status before
            // using the list.
            mDelegate.get().onParcelFavouriteSizeListDbTaskFinished(result.loadStatus, result.sizeList, mIsLocal);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            // The cancel path passes a null list but still includes mIsLocal.
            mDelegate.get().onParcelFavouriteSizeListDbTaskFinished(LoadStatus.CANCELED, null, mIsLocal);
        }
    }
}
