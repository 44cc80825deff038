/*
 * Flips the active flag of a stored pickup, found by barcode, on a background thread: isArchive
 * true deactivates it and false reactivates it. After saving the row it broadcasts a pickup
 * change, using the context from the task params. The delegate then receives the status together
 * with the pickup and the direction that was requested.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Archives or restores a single pickup by switching its active flag, then tells listeners it
 * changed.
 */
public class PickupArchiveDbTask extends AsyncTask<TaskParamModel, Void, PickupArchiveDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPickupArchiveDbTaskFinished(LoadStatus loadStatus, Pickup pickup, boolean isArchive);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final Pickup mPickup;
    private final boolean mIsArchive;
    private final DatabaseHelper mDatabaseHelper;

    public PickupArchiveDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Pickup pickup, boolean isArchive) {
        super();
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPickup = pickup;
        mIsArchive = isArchive;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // The task must be executed with a TaskParamModel; without one, this line throws and
            // the result is EXCEPTION before anything is changed.
            final TaskParamModel taskParams = params[0];
            final PickupDao pickupDao = mDatabaseHelper.getPickupDao();
            PickupEntity pickupEntity = pickupDao.findPickupByBarcode(mPickup.getBarcode());
            if (pickupEntity == null) {
                return new ServiceResult(LoadStatus.FAILED);
            }
            // Example: isArchive true stores active false, and isArchive false stores active true.
            pickupEntity.setActive(!mIsArchive);
            // A restored pickup is marked, so the automatic archiving leaves it alone.
            if (pickupEntity.isActive()) {
                // Archiving the pickup again does not clear this mark.
                pickupEntity.setUnarchived(true);
            }
            pickupDao.update(pickupEntity);
            // Sent from the background thread after the row is saved and before the delegate is
            // called. The last argument is false here, while the delete task passes true.
            BroadcastEventHelper.broadcastPickupChange(taskParams.context, mPickup.getBarcode(), false);
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception ex) {
            Timber.e(ex);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupArchiveDbTaskFinished(serviceResult.loadStatus, mPickup, mIsArchive);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupArchiveDbTaskFinished(LoadStatus.CANCELED, mPickup, mIsArchive);
        }
    }
}
