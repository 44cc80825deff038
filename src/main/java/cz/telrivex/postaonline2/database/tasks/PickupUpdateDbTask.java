/*
 * Merges a pickup from the server into the database on a background thread, inside one ORMLite
 * transaction, and then broadcasts the result. The transaction finds or creates the PickupEntity
 * and lets updateWithPickup write the pickup's data and return any package rows it created. It
 * then saves the entity and collects those packages as PackageSmall items. After the commit it
 * broadcasts the pickup change and, when there are new packages, the package change. The status
 * goes to the delegate, or to the caller of executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.database.entity.PickupPersonEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.model.PackageSmall;
import cz.telrivex.postaonline2.model.PackageSmallKt;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Stores a pickup loaded from the server: an unknown barcode adds a new active pickup, a known one
 * is updated with its active flag kept. Listeners are told about the pickup and about the package
 * rows it created.
 */
public class PickupUpdateDbTask extends AsyncTask<TaskParamModel, Void, PickupUpdateDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPickupUpdateDbTaskFinished(LoadStatus loadStatus, Pickup pickup);
    }

    public class ServiceResult {
        public final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final Pickup mPickup;

    public PickupUpdateDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Pickup pickup) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mPickup = pickup;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final TaskParamModel taskParams = params[0];
            // Filled inside the transaction and read after it; it is final so the anonymous
            // callable can add to it.
            final ArrayList<PackageSmall> addedPackages = new ArrayList<>();
            TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    PickupDao pickupDao = mDatabaseHelper.getPickupDao();
                    PickupEntity entity = pickupDao.findPickupByBarcode(mPickup.getBarcode());
                    // A new pickup is inserted first, so the rows written by updateWithPickup
                    // point at its generated id. The persons cannot be null and are filled in
                    // by updateWithPickup.
                    if (entity == null) {
                        entity = new PickupEntity();
                        entity.setActive(true);
                        entity.setBarcode(mPickup.getBarcode());
                        entity.setSenderPerson(new PickupPersonEntity());
                        entity.setContactPerson(new PickupPersonEntity());
                        pickupDao.create(entity);
                    }
                    // The third argument passes the entity's current active flag, which is true
                    // for a pickup just created above and the stored value for an existing one.
                    List<PackageEntity> created = entity.updateWithPickup(mDatabaseHelper, mPickup, entity.isActive());
                    // Saves the changes made on the entity itself, after the rows written by
                    // updateWithPickup.
                    pickupDao.update(entity);
                    for (PackageEntity packageEntity : created) {
                        addedPackages.add(PackageSmallKt.toSmall(packageEntity));
                    }
                    return null;
                }
            });

            // Reached only after the commit. A throw inside the transaction rolls back and jumps
            // to the catch, so no broadcast goes out and the partly filled addedPackages is
            // discarded.
            BroadcastEventHelper.broadcastPickupChange(taskParams.context, mPickup.getBarcode(), false);
            // An update that created no package rows sends only the pickup change.
            if (addedPackages.size() > 0) {
                BroadcastEventHelper.broadcastPackageChange(taskParams.context, addedPackages, false);
            }
            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupUpdateDbTaskFinished(result.loadStatus, mPickup);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPickupUpdateDbTaskFinished(LoadStatus.CANCELED, mPickup);
        }
    }

    /**
     * Runs the work synchronously on the calling thread and returns the result without notifying
     * the delegate.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        // Blocks the caller for the whole transaction and the broadcasts. The caller reads
        // loadStatus from the returned ServiceResult, since onPostExecute never runs on this path.
        return doInBackground(new TaskParamModel(context));
    }
}
