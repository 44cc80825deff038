/*
 * Deletes one package and its state rows on a background thread, then broadcasts the removal. The
 * lookup and both deletions run in one ORMLite transaction. The Callable returns whether a row was
 * found, and that value chooses SUCCESS or FAILED. The broadcast is sent only after the
 * transaction has returned, and only when something was deleted.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PackageStateDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageSmallKt;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class PackageDeleteDbTask extends AsyncTask<TaskParamModel, Void, PackageDeleteDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageDeleteDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * Supplies the barcode for the lookup, the data for the broadcast, and the item passed back to
     * the delegate.
     */
    private final PackageItem mPackageItem;
    private final DatabaseHelper mDatabaseHelper;

    public PackageDeleteDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper, PackageItem packageItem) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
        mPackageItem = packageItem;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final TaskParamModel taskParams = params[0];
            // callInTransaction returns the Callable's Boolean value. If the Callable throws, the
            // transaction is rolled back and the exception reaches the outer catch as EXCEPTION.
            boolean deleted = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    final PackageDao packageDao = mDatabaseHelper.getPackageDao();
                    final PackageStateDao packageStateDao = mDatabaseHelper.getPackageStateDao();
                    PackageEntity packageEntity = packageDao.findPackageByBarcode(mPackageItem.getBarcode());
                    // When no row has this barcode, nothing is deleted. The task then reports
                    // FAILED and sends no broadcast.
                    if (packageEntity == null) {
                        return false;
                    }
                    // State rows are removed before the package row, so none are left referring to
                    // a deleted package.
                    packageStateDao.deleteForPackage(packageEntity);
                    packageDao.delete(packageEntity);
                    return true;
                }
            });

            if (deleted) {
                // This broadcast sits outside the transaction, so it fires only once both
                // deletions have been committed.
                BroadcastEventHelper.broadcastPackageChange(taskParams.context, PackageSmallKt.toSmall(mPackageItem), true);
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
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
            // The delegate receives the original item for every status, including CANCELED.
            mDelegate.get().onPackageDeleteDbTaskFinished(serviceResult.loadStatus, mPackageItem);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageDeleteDbTaskFinished(LoadStatus.CANCELED, mPackageItem);
        }
    }
}
