/*
 * Deletes a mixed list of packages and pickups from the local database on a background thread and
 * reports which barcodes were actually removed. doInBackground runs every deletion inside one
 * ORMLite transaction and fills two barcode lists as it goes. It sends change broadcasts from
 * inside that same transaction. The result then reaches onPostExecute on the UI thread, which
 * hands it to the delegate if that delegate has not been garbage collected. If the task is
 * cancelled, AsyncTask calls onCancelled instead, and the delegate gets CANCELED with null lists.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PackageStateDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PickupPackageDao;
import cz.telrivex.postaonline2.database.dao.PickupParcelDao;
import cz.telrivex.postaonline2.database.dao.PickupPersonDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.database.entity.PickupPackageEntity;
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

public class MultiPackageDeleteDbTask extends AsyncTask<TaskParamModel, Void, MultiPackageDeleteDbTask.ServiceResult> {

    public interface ResultDelegate {
        /**
         * Both lists are null when the status is EXCEPTION or CANCELED, so implementations must
         * check for null before reading them.
         */
        void onMultiPackageDeleteDbTaskFinished(LoadStatus loadStatus, List<PackageSmall> listPackageBarcode, List<String> listPickupBarcode);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<PackageSmall> listPackageBarcode;
        final List<String> listPickupBarcode;

        public ServiceResult(LoadStatus loadStatus, List<PackageSmall> listPackageBarcode, List<String> listPickupBarcode) {
            this.loadStatus = loadStatus;
            this.listPackageBarcode = listPackageBarcode;
            this.listPickupBarcode = listPickupBarcode;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * The caller's list is read on the background thread. Only PackageItem and Pickup instances
     * are acted on, and any other item type is skipped without notice.
     */
    private final List<IPackageListBaseItem> mItemList;
    private final DatabaseHelper mDatabaseHelper;

    public MultiPackageDeleteDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper, List<IPackageListBaseItem> itemList) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
        mItemList = itemList;
    }

    /**
     * Items whose barcode has no matching row are skipped silently and are left out of the
     * reported lists.
     */
    @Override
    protected MultiPackageDeleteDbTask.ServiceResult doInBackground(TaskParamModel... params) {
        try {
            // Only the first parameter is read, and only for its context. Executing the task with
            // no parameters throws here, and the catch turns that into EXCEPTION.
            final TaskParamModel taskParams = params[0];
            // The lists are created outside the Callable so they can be read after the transaction
            // returns, and the Callable adds to them as rows are deleted.
            final ArrayList<PackageSmall> listBarcodePackage = new ArrayList<>();
            final ArrayList<String> listBarcodePickup = new ArrayList<>();

            // If any DAO call inside throws, callInTransaction rolls the transaction back and
            // rethrows. The outer catch then reports EXCEPTION with null lists, and no broadcast
            // is sent because broadcasts come after the loop.
            TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    final PackageDao packageDao = mDatabaseHelper.getPackageDao();
                    final PackageStateDao packageStateDao = mDatabaseHelper.getPackageStateDao();
                    final PickupDao pickupDao = mDatabaseHelper.getPickupDao();
                    final PickupPersonDao pickupPersonDao = mDatabaseHelper.getPickupPersonDao();
                    final PickupPackageDao pickupPackageDao = mDatabaseHelper.getPickupPackageDao();
                    final PickupParcelDao pickupParcelDao = mDatabaseHelper.getPickupParcelDao();

                    for (IPackageListBaseItem item : mItemList) {
                        if (item instanceof PackageItem) {
                            PackageEntity packageEntity = packageDao.findPackageByBarcode(item.getBarcode());
                            if (packageEntity != null) {
                                // The package's state rows are deleted before the package row
                                // itself, so no state row is left pointing at a removed package.
                                packageStateDao.deleteForPackage(packageEntity);
                                packageDao.delete(packageEntity);
                                // Only the barcode comes from the item. The other two arguments
                                // are fixed to an empty string and false.
                                listBarcodePackage.add(new PackageSmall(item.getBarcode(), "", false));
                            }
                        }
                        if (item instanceof Pickup) {
                            PickupEntity pickupEntity = pickupDao.findPickupByBarcode(item.getBarcode());
                            if (pickupEntity != null) {
                                // For each package of the pickup, its address person and its
                                // parcel rows are removed first. The pickup-package rows
                                // themselves go afterwards, in one call.
                                for (PickupPackageEntity packageEntity : pickupEntity.getPackageList()) {
                                    pickupPersonDao.delete(packageEntity.getAddressPerson());
                                    pickupParcelDao.deleteForPackage(packageEntity);
                                }
                                pickupPackageDao.deleteForPickup(pickupEntity);
                                // The sender and contact persons are deleted next, and the pickup
                                // row is deleted last, once nothing else that was loaded with it
                                // remains.
                                pickupPersonDao.delete(pickupEntity.getSenderPerson());
                                pickupPersonDao.delete(pickupEntity.getContactPerson());
                                pickupDao.delete(pickupEntity);
                                listBarcodePickup.add(item.getBarcode());
                            }
                        }
                    }
                    // Each broadcast is sent only when its list is non-empty. Both are sent inside
                    // the transaction callback, so they fire after all deletions but before
                    // callInTransaction returns. They pass the same true flag as the
                    // single-package delete, while archiving passes false.
                    if (listBarcodePackage.size() > 0) {
                        BroadcastEventHelper.broadcastPackageChange(taskParams.context, listBarcodePackage, true);
                    }
                    if (listBarcodePickup.size() > 0) {
                        BroadcastEventHelper.broadcastPickupChange(taskParams.context, listBarcodePickup, true);
                    }
                    return null;
                }
            });
            // SUCCESS is returned even if no item matched; in that case both lists are empty
            // rather than null.
            return new MultiPackageDeleteDbTask.ServiceResult(LoadStatus.SUCCESS, listBarcodePackage, listBarcodePickup);
        } catch (Exception ex) {
            Timber.e(ex);
            return new MultiPackageDeleteDbTask.ServiceResult(LoadStatus.EXCEPTION, null, null);
        }
    }

    @Override
    protected void onPostExecute(MultiPackageDeleteDbTask.ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onMultiPackageDeleteDbTaskFinished(serviceResult.loadStatus, serviceResult.listPackageBarcode, serviceResult.listPickupBarcode);
        }
    }

    /**
     * The lists are null here as well, so the delegate cannot tell which items, if any, were
     * already deleted before cancellation.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onMultiPackageDeleteDbTaskFinished(LoadStatus.CANCELED, null, null);
        }
    }
}
