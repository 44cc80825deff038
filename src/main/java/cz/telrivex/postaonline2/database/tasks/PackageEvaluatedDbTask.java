/*
 * Marks one package as evaluated in the local database on a background thread. It finds the entity
 * by the item's barcode, sets the flag and saves the change. No broadcast is sent, and the
 * delegate gets the status with the original item.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PackageEvaluatedDbTask extends AsyncTask<TaskParamModel, Void, PackageEvaluatedDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageEvaluatedDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Only its barcode is used for the lookup, and the object is passed back to the delegate
     * unchanged.
     */
    private final PackageItem mPackage;
    private final DatabaseHelper mDatabaseHelper;

    public PackageEvaluatedDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper, PackageItem packageItem) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
        mPackage = packageItem;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final PackageDao packageDao = mDatabaseHelper.getPackageDao();
            PackageEntity packageEntity = packageDao.findPackageByBarcode(mPackage.getBarcode());
            if (packageEntity != null) {
                // The flag is only ever set to true here, and a package that is already evaluated
                // is simply written again.
                packageEntity.setEvaluated(true);
                packageDao.update(packageEntity);
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                // FAILED means no row matched the barcode, and nothing was written.
                return new ServiceResult(LoadStatus.FAILED);
            }
        } catch (Exception ex) {
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            // The caller receives the item it passed in, not the updated entity, so its in-memory
            // evaluated state is not changed by this task.
            mDelegate.get().onPackageEvaluatedDbTaskFinished(serviceResult.loadStatus, mPackage);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageEvaluatedDbTaskFinished(LoadStatus.CANCELED, mPackage);
        }
    }
}
