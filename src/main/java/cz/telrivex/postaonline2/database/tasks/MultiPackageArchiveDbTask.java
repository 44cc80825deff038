/*
 * Archives or unarchives a mixed list of packages and pickups in one database transaction, then
 * broadcasts which barcodes changed. Each PackageItem or Pickup is looked up by barcode through
 * its DAO. Each entity found gets its active flag set to the opposite of mIsArchive and is
 * updated, and its barcode is collected for the package or pickup change broadcast. The weakly
 * held delegate receives only the load status.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.infrastructure.BroadcastEventHelper;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.PackageSmall;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Asynchronous task to archive/unarchive multiple packages as a single transaction.
 */
public class MultiPackageArchiveDbTask extends AsyncTask<TaskParamModel, Void, MultiPackageArchiveDbTask.ServiceResult> {
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    /**
     * Items may be of any IPackageListBaseItem type; only PackageItem and Pickup instances are
     * acted on, and others are passed over silently.
     */
    private final List<IPackageListBaseItem> mItemList;
    /**
     * true archives (active becomes false); false unarchives (active becomes true and the
     * unarchived flag is set).
     */
    private final boolean mIsArchive;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public interface ResultDelegate {
        void onMultiPackageArchiveDbTaskFinished(LoadStatus loadStatus);
    }

    // Constructor
    public MultiPackageArchiveDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, List<IPackageListBaseItem> itemList, boolean isArchive) {
        this.mDelegate = new WeakReference<>(delegate);
        this.mDatabaseHelper = databaseHelper;
        this.mItemList = itemList;
        this.mIsArchive = isArchive;
    }

    @Override
    protected MultiPackageArchiveDbTask.ServiceResult doInBackground(TaskParamModel... param) {
        try {
            // The first parameter supplies the Context for the broadcasts. Without one the task
            // fails here, before the transaction starts, with EXCEPTION.
            TaskParamModel paramModel = param[0];

            // An exception from any lookup or update rolls back all changes, so the list is
            // archived as a whole or not at all.
            TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    PackageDao packageDao = mDatabaseHelper.getPackageDao();
                    PickupDao pickupDao = mDatabaseHelper.getPickupDao();

                    ArrayList<PackageSmall> updatedPackages = new ArrayList<>();
                    ArrayList<String> updatedPickups = new ArrayList<>();

                    for (IPackageListBaseItem item : mItemList) {
                        if (item instanceof PackageItem) {
                            // Load entity
                            PackageEntity entity = packageDao.findPackageByBarcode(item.getBarcode());
                            // A barcode with no stored package is skipped, neither updated nor
                            // broadcast.
                            if (entity != null) {
                                entity.setActive(!mIsArchive);
                                // Only an unarchive sets the unarchived flag; archiving leaves its
                                // earlier value in place.
                                if (entity.isActive()) {
                                    entity.setUnarchived(true);
                                }
                                packageDao.update(entity);
                                updatedPackages.add(new PackageSmall(item.getBarcode(), "", false));
                            }
                        }
                        if (item instanceof Pickup) {
                            // Load entity
                            PickupEntity entity = pickupDao.findPickupByBarcode(item.getBarcode());
                            if (entity != null) {
                                entity.setActive(!mIsArchive);
                                if (entity.isActive()) {
                                    entity.setUnarchived(true);
                                }
                                pickupDao.update(entity);
                                updatedPickups.add(item.getBarcode());
                            }
                        }
                    }

                    // Broadcast
                    if (updatedPackages.size() > 0) {
                        // Example: archiving two packages, only one of them stored, plus one
                        // stored pickup sends a package broadcast with one barcode and a pickup
                        // broadcast with one barcode. An empty list or no matches sends nothing
                        // yet still returns SUCCESS. These broadcasts go out from inside the
                        // callable, before callInTransaction has returned.
                        BroadcastEventHelper.broadcastPackageChange(paramModel.context, updatedPackages, false);
                    }
                    if (updatedPickups.size() > 0) {
                        BroadcastEventHelper.broadcastPickupChange(paramModel.context, updatedPickups, false);
                    }

                    return null;
                }
            });

            // Return success
            return new MultiPackageArchiveDbTask.ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception ex) {
            Timber.e(ex);
            return new MultiPackageArchiveDbTask.ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(final MultiPackageArchiveDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            // Only the status is reported; the caller does not learn which items were found.
            mDelegate.get().onMultiPackageArchiveDbTaskFinished(result.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onMultiPackageArchiveDbTaskFinished(LoadStatus.CANCELED);
        }
    }
}
