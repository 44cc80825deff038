/*
 * Removes a stored pickup, found by barcode, together with its sender and contact persons, each
 * package's address person and parcels, and the package rows. The deletes run in one ORMLite
 * transaction whose Boolean result says whether the pickup existed. A pickup-change broadcast goes
 * out only after the commit. The delegate then gets the status and the pickup on the main thread.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PickupPackageDao;
import cz.telrivex.postaonline2.database.dao.PickupParcelDao;
import cz.telrivex.postaonline2.database.dao.PickupPersonDao;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.database.entity.PickupPackageEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Deletes one pickup with its persons, packages and parcels in one transaction, and broadcasts
 * only after the commit succeeds.
 */
public class PickupDeleteDbTask extends AsyncTask<TaskParamModel, Void, PickupDeleteDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPickupDeleteDbTaskFinished(LoadStatus loadStatus, Pickup pickup);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final Pickup mPickup;
    private final DatabaseHelper mDatabaseHelper;

    public PickupDeleteDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Pickup pickup) {
        super();
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPickup = pickup;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // Read before the transaction, so a missing param throws before anything is deleted.
            final TaskParamModel taskParams = params[0];
            // callInTransaction commits on a normal return, including false, and rolls back every
            // delete if any step throws.
            boolean deleted = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    final PickupDao pickupDao = mDatabaseHelper.getPickupDao();
                    final PickupPersonDao pickupPersonDao = mDatabaseHelper.getPickupPersonDao();
                    final PickupPackageDao pickupPackageDao = mDatabaseHelper.getPickupPackageDao();
                    final PickupParcelDao pickupParcelDao = mDatabaseHelper.getPickupParcelDao();
                    PickupEntity pickupEntity = pickupDao.findPickupByBarcode(mPickup.getBarcode());
                    if (pickupEntity == null) {
                        // Not found means nothing has been deleted yet, so the empty commit
                        // changes nothing.
                        return false;
                    }
                    // Children first, while the package rows still exist to look them up from.
                    for (PickupPackageEntity packageEntity : pickupEntity.getPackageList()) {
                        // Each package owns one address person and its parcels; both are removed
                        // here before deleteForPickup drops the packages.
                        pickupPersonDao.delete(packageEntity.getAddressPerson());
                        pickupParcelDao.deleteForPackage(packageEntity);
                    }
                    pickupPackageDao.deleteForPickup(pickupEntity);
                    // The pickup's own persons go after the packages and just before the pickup
                    // row itself.
                    pickupPersonDao.delete(pickupEntity.getSenderPerson());
                    pickupPersonDao.delete(pickupEntity.getContactPerson());
                    pickupDao.delete(pickupEntity);
                    return true;
                }
            });

            if (deleted) {
                // Passes true as the last argument, while the archive and update tasks pass false.
                BroadcastEventHelper.broadcastPickupChange(taskParams.context, mPickup.getBarcode(), true);
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                // FAILED means the barcode was not found; nothing was changed.
                return new ServiceResult(LoadStatus.FAILED);
            }
        } catch (Exception ex) {
            // An exception, including one that caused a rollback, skips the broadcast, so
            // listeners hear only about a completed delete.
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupDeleteDbTaskFinished(serviceResult.loadStatus, mPickup);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupDeleteDbTaskFinished(LoadStatus.CANCELED, mPickup);
        }
    }
}
