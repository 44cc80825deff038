/*
 * Archives or restores one package in the local database on a background thread. The entity is
 * found by the barcode of the given item, and its active flag is set to the inverse of the archive
 * flag. A restore also marks the entity as unarchived. The entity is then saved and a change is
 * broadcast. The delegate gets the status together with the original item and flag.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageSmallKt;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PackageArchiveDbTask extends AsyncTask<TaskParamModel, Void, PackageArchiveDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageArchiveDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem, boolean isArchive);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final PackageItem mPackage;
    /**
     * True archives the package by making it inactive; false restores it by making it active.
     */
    private final boolean mIsArchive;
    private final DatabaseHelper mDatabaseHelper;

    public PackageArchiveDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper, PackageItem packageItem, boolean isArchive) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
        mPackage = packageItem;
        mIsArchive = isArchive;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final TaskParamModel taskParams = params[0];
            final PackageDao packageDao = mDatabaseHelper.getPackageDao();
            PackageEntity packageEntity = packageDao.findPackageByBarcode(mPackage.getBarcode());
            if (packageEntity != null) {
                // For example, isArchive true gives active false and leaves the unarchived flag as
                // it was. isArchive false gives active true and also sets unarchived to true.
                // Nothing here ever clears unarchived.
                packageEntity.setActive(!mIsArchive);
                if (packageEntity.isActive()) {
                    packageEntity.setUnarchived(true);
                }
                packageDao.update(packageEntity);
                // The broadcast is sent only after the update has succeeded, with the flag set to
                // false. No transaction is needed because there is a single update.
                BroadcastEventHelper.broadcastPackageChange(taskParams.context, PackageSmallKt.toSmall(mPackage), false);
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                // FAILED means no row matched the barcode, so nothing is written or broadcast.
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
            // The delegate receives the item and flag the task was built with, not the updated
            // entity.
            mDelegate.get().onPackageArchiveDbTaskFinished(serviceResult.loadStatus, mPackage, mIsArchive);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageArchiveDbTaskFinished(LoadStatus.CANCELED, mPackage, mIsArchive);
        }
    }
}
