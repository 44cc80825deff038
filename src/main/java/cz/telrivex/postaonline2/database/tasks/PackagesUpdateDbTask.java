/*
 * Saves a batch of PackageItem objects inside one ORMLite transaction. New barcodes get a fresh
 * entity; each entity is then filled from its item and flagged unlocked when any stored unlock
 * item allows it. After the transaction, every item is read back by barcode and converted to
 * PackageItem, so the delegate receives the stored state. In create-new mode, an existing barcode
 * sets mIsDuplicate and ends the transaction body early. The work can run as an AsyncTask or
 * synchronously through executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.infrastructure.PackageLoadStateHelper;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class PackagesUpdateDbTask extends AsyncTask<TaskParamModel, Void, PackagesUpdateDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackagesUpdateDbTaskFinished(LoadStatus loadStatus, List<PackageItem> packageList, boolean isDuplicate);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final List<PackageItem> mPackageList;
    /**
     * When true, finding an existing barcode is treated as a duplicate instead of an update.
     */
    private final boolean mIsCreateNew;

    /**
     * Not final because it is set inside the transaction callable on the worker thread; it is read
     * later in the callbacks.
     */
    private boolean mIsDuplicate;

    public class ServiceResult {
        public LoadStatus loadStatus;
        List<PackageItem> packageList;

        public ServiceResult(LoadStatus loadStatus, List<PackageItem> packageList) {
            this.loadStatus = loadStatus;
            this.packageList = packageList;
        }
    }

    public PackagesUpdateDbTask(ResultDelegate delegate, DatabaseHelper helper, List<PackageItem> packageList, boolean isCreateNew) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = helper;
        mPackageList = packageList;
        mIsCreateNew = isCreateNew;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(),
                    new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            PackageDao packageDao = mDatabaseHelper.getPackageDao();

                            for(PackageItem item : mPackageList) {
                                // This changes the caller's PackageItem objects, not only the
                                // stored entities.
                                item.setLastUpdate(new Date());
                                PackageEntity entity = packageDao.findPackageByBarcode(item.getBarcode());

                                if (entity == null) {
                                    // A new entity is inserted with defaults (active, create date
                                    // now, waiting load state) so it has a row before
                                    // updateWithPackage fills it. The update below then writes the
                                    // full data.
                                    entity = new PackageEntity();
                                    entity.setActive(true);
                                    entity.setCreateDate(new Date());
                                    entity.setLoadState(PackageLoadStateHelper.LOAD_STATE_WAITING);
                                    packageDao.create(entity);
                                } else if (mIsCreateNew) {
                                    mIsDuplicate = true;
                                    // Returning normally from the callable lets callInTransaction
                                    // commit, so entities written for earlier items in the list
                                    // stay saved. The re-read after the transaction still runs.
                                    return null;
                                }

                                // Passing entity.isActive() keeps an existing entity's flag; a new
                                // entity passes true.
                                entity.updateWithPackage(mDatabaseHelper, item, entity.isActive(), mIsCreateNew);

                                UnlockItemDao unlockItemDao = mDatabaseHelper.getUnlockItemDao();
                                // All unlock items are loaded again for every package. The first
                                // name for which isUnlockAllowed does not return UNLOCK_FAILED
                                // marks the entity unlocked. Nothing here sets it back to false.
                                List<UnlockItemEntity> unlockItemEntityList = unlockItemDao.getAllBuilder().query();
                                for(UnlockItemEntity unlockItemEntity : unlockItemEntityList) {
                                    if(item.isUnlockAllowed(unlockItemEntity.getName()) != PackageItem.UNLOCK_FAILED) {
                                        entity.setUnlocked(true);
                                        break;
                                    }
                                }

                                packageDao.update(entity);
                            }
                            return null;
                        }
                    });

            // Runs after the transaction, so the returned items show what is stored, including
            // fields set by updateWithPackage.
            List<PackageItem> savedList = new ArrayList<>();
            PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            PackageDao packageDao = mDatabaseHelper.getPackageDao();
            for(PackageItem packageItem : mPackageList) {
                savedList.add(packageDao.findPackageByBarcode(packageItem.getBarcode()).convertToPackage(postOfficeDao));
            }

            return new ServiceResult(LoadStatus.SUCCESS, savedList);
        } catch (Exception e) {
            Timber.e(e);
            // Unlike the sibling tasks, the exception is also sent to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackagesUpdateDbTaskFinished(result.loadStatus, result.packageList, mIsDuplicate);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            // A cancelled run reports an empty list rather than null, together with whatever
            // mIsDuplicate reached before cancellation.
            mDelegate.get().onPackagesUpdateDbTaskFinished(LoadStatus.CANCELED, Collections.<PackageItem>emptyList(), mIsDuplicate);
        }
    }

    /**
     * Runs the same work synchronously on the calling thread, with a TaskParamModel built from
     * context. Neither callback is invoked, and mIsDuplicate is not part of the returned
     * ServiceResult.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }
}
