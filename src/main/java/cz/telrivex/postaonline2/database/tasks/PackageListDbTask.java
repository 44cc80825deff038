/*
 * Builds the active and archived lists for the package list from every stored pickup and package.
 * Each pickup is converted and placed by its active flag, and its id is recorded for that state.
 * Each package is then converted and added to the list for its own state, unless a pickup of that
 * same state has the id the package holds as its pickup id. Both lists are sorted with the same
 * comparator. Loading also marks all packages as seen.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.infrastructure.PackageListBaseItemComparator;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class PackageListDbTask extends AsyncTask<TaskParamModel, Void, PackageListDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageListDbTaskFinished(LoadStatus loadStatus, List<IPackageListBaseItem> packageActiveList, List<IPackageListBaseItem> packageArchiveList);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<IPackageListBaseItem> packageActiveList;
        final List<IPackageListBaseItem> packageArchiveList;

        public ServiceResult(LoadStatus loadStatus, List<IPackageListBaseItem> packageActiveList, List<IPackageListBaseItem> packageArchiveList) {
            this.loadStatus = loadStatus;
            this.packageActiveList = packageActiveList;
            this.packageArchiveList = packageArchiveList;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    public PackageListDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final PickupDao pickupDao = mDatabaseHelper.getPickupDao();
            final PackageDao packageDao = mDatabaseHelper.getPackageDao();
            final PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            // These queries return all pickups and packages, active and archived alike.
            List<PickupEntity> pickupEntityList = pickupDao.getAllBuilder().query();
            List<PackageEntity> packageEntityList = packageDao.getAllBuilder().query();
            // This runs after both queries and outside any transaction. If it throws, the whole
            // load reports EXCEPTION.
            packageDao.updateSeenForAll();

            List<IPackageListBaseItem> activeList = new ArrayList<>();
            List<IPackageListBaseItem> archiveList = new ArrayList<>();

            // These ids are used to hide packages that belong to a pickup already listed in the
            // same state.
            List<Integer> activePickupPackageIds = new ArrayList<>();
            List<Integer> archivePickupPackageIds = new ArrayList<>();
            for (PickupEntity pickupEntity : pickupEntityList) {
                Pickup pickup = pickupEntity.convertToPickup(true, postOfficeDao);
                if (pickup.isActive()) {
                    activeList.add(pickup);
                    activePickupPackageIds.add(pickup.getId());
                } else {
                    archiveList.add(pickup);
                    archivePickupPackageIds.add(pickup.getId());
                }
            }
            for (PackageEntity packageEntity : packageEntityList) {
                PackageItem packageItem = packageEntity.convertToPackage(postOfficeDao);
                if (packageItem.isActive()) {
                    // For example, an active package with pickup id 7 is left out when an active
                    // pickup with id 7 exists. If pickup 7 is archived instead, the package still
                    // appears in the active list. Each contains call scans the whole id list.
                    if (!activePickupPackageIds.contains(packageItem.getPickupId())) {
                        activeList.add(packageItem);
                    }
                } else {
                    if (!archivePickupPackageIds.contains(packageItem.getPickupId())) {
                        archiveList.add(packageItem);
                    }
                }
            }
            // Ordering is defined entirely by PackageListBaseItemComparator, and each list is
            // sorted on its own.
            Collections.sort(activeList, new PackageListBaseItemComparator());
            Collections.sort(archiveList, new PackageListBaseItemComparator());
            return new ServiceResult(LoadStatus.SUCCESS, activeList, archiveList);
        } catch (Exception ex) {
            Timber.e(ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
            // Exceptions are logged and sent to Crashlytics, and both lists are null in that case.
            return new ServiceResult(LoadStatus.EXCEPTION, null, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            // On success, the delegate gets both lists as built, and either one may be empty.
            mDelegate.get().onPackageListDbTaskFinished(serviceResult.loadStatus, serviceResult.packageActiveList, serviceResult.packageArchiveList);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageListDbTaskFinished(LoadStatus.CANCELED, null, null);
        }
    }
}
