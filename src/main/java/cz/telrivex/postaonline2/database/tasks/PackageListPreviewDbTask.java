/*
 * Loads a preview of pickups and packages from the local database on a worker thread and merges
 * both kinds into one list of IPackageListBaseItem. The list is sorted with
 * PackageListBaseItemComparator and then cut to at most mMaxCount entries. The result reaches the
 * delegate through onPostExecute on the UI thread. After a cancel, onCancelled reports CANCELED
 * with a null list instead.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.infrastructure.PackageListBaseItemComparator;
import cz.telrivex.postaonline2.interfaces.IPackageListBaseItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class PackageListPreviewDbTask extends AsyncTask<TaskParamModel, Void, PackageListPreviewDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageListPreviewDbTaskFinished(LoadStatus loadStatus, List<IPackageListBaseItem> packageList);
    }

    /**
     * Held weakly so the task does not keep the delegate alive; every callback checks get() and
     * skips notification once it has been collected.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Used as the limit argument of both DAO queries and again as the upper bound for the merged
     * list.
     */
    private final long mMaxCount;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<IPackageListBaseItem> packageList;

        public ServiceResult(LoadStatus loadStatus, List<IPackageListBaseItem> packageList) {
            this.loadStatus = loadStatus;
            this.packageList = packageList;
        }
    }


    public PackageListPreviewDbTask(ResultDelegate delegate, DatabaseHelper helper, long maxCount) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = helper;
        mMaxCount = maxCount;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            PickupDao pickupDao = mDatabaseHelper.getPickupDao();
            PackageDao packageDao = mDatabaseHelper.getPackageDao();
            PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();

            List<PickupEntity> pickupEntities = pickupDao.getAllBuilder(true, mMaxCount).query();
            List<PackageEntity> packageEntities = packageDao.getAllBuilder(true, mMaxCount).query();

            List<IPackageListBaseItem> resultList = new ArrayList<>();

            for (PickupEntity pickupEntity : pickupEntities) {
                // Pickups and packages are converted into the same list type so a single
                // comparator can order them together.
                resultList.add(pickupEntity.convertToPickup(true, postOfficeDao));
            }

            for (PackageEntity packageEntity : packageEntities) {
                resultList.add(packageEntity.convertToPackage(postOfficeDao));
            }
            // Sorting happens before trimming, so the kept items are the first mMaxCount in
            // comparator order across both kinds. Example: with mMaxCount 3, two pickups and two
            // packages give four items, and the one sorted last is dropped.
            Collections.sort(resultList, new PackageListBaseItemComparator());

            if (resultList.size() > mMaxCount) {
                // The int cast cannot overflow here because size() is an int that already exceeds
                // mMaxCount. subList returns a view of the sorted list, and that view is handed to
                // the delegate.
                resultList = resultList.subList(0, (int)mMaxCount);
            }

            return new ServiceResult(LoadStatus.SUCCESS, resultList);

        } catch (Exception e) {
            // Any failure, whether in a query or a conversion, is logged and reported as EXCEPTION
            // with a null list, so delegates must accept a null packageList.
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageListPreviewDbTaskFinished(result.loadStatus, result.packageList);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel() takes effect.
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageListPreviewDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
