/*
 * Marks a stored package as unlocked, found by the item's barcode, on a worker thread. When saving
 * is requested for an email or phone unlock, the task also records that method on the package. It
 * then adds the normalized value to the unlock-item table if the value is new and the per-type
 * limit allows it. Callbacks return the status with the item, the unlock field and mExtra, which
 * the code only passes back as the position argument.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PackageUnlockDbTask extends AsyncTask<TaskParamModel, Void, PackageUnlockDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageUnlockDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem, int unlockType, int position);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final PackageItem mPackage;
    /**
     * Compared against PackageItem.UNLOCK_EMAIL and UNLOCK_PHONE. Any other value still unlocks
     * the package but stores no unlock method or unlock item.
     */
    private final int mUnlockField;
    private final String mUnlockValue;
    private final boolean mIsSave;
    /**
     * Never used in the database work; it is returned unchanged as the position parameter of the
     * callback.
     */
    private final int mExtra;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public PackageUnlockDbTask(ResultDelegate delegate, DatabaseHelper helper, PackageItem packageItem, int unlockField, String unlockValue, boolean isSave, int extra) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = helper;
        mPackage = packageItem;
        mUnlockField = unlockField;
        mUnlockValue = unlockValue;
        mIsSave = isSave;
        mExtra = extra;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            PackageDao packageDao = mDatabaseHelper.getPackageDao();

            PackageEntity entity = packageDao.findPackageByBarcode(mPackage.getBarcode());
            if(entity != null) {
                // Set before branching, so every path that finds the entity stores unlocked = true
                // through one of the three update calls.
                entity.setUnlocked(true);
                if(mIsSave) {
                    if(mUnlockField == PackageItem.UNLOCK_EMAIL || mUnlockField == PackageItem.UNLOCK_PHONE) {
                        UnlockItemDao unlockItemDao = mDatabaseHelper.getUnlockItemDao();

                        Integer unlockType = null;
                        String unlockName = null;

                        if(mUnlockField == PackageItem.UNLOCK_EMAIL) {
                            // Unlock items are stored with type 0 for email and 1 for phone. The
                            // same number is used for the duplicate check and the count limit
                            // below.
                            unlockType = 0;
                            // Lowercased so that values differing only in letter case match a
                            // single stored item.
                            unlockName = mUnlockValue.toLowerCase();
                            entity.setUnlockMethod(PackageItem.UNLOCK_EMAIL);
                        }
                        if(mUnlockField == PackageItem.UNLOCK_PHONE) {
                            unlockType = 1;
                            // Normalized before both the lookup and the insert, so the duplicate
                            // check compares normalized forms.
                            unlockName = StringUtils.normalizePhoneNumber(mUnlockValue);
                            entity.setUnlockMethod(PackageItem.UNLOCK_PHONE);
                        }

                        // The package row is written first. An exception while checking or
                        // creating the unlock item then reports EXCEPTION even though the package
                        // is already saved as unlocked.
                        packageDao.update(entity);

                        // A new item is created only when no item with this name and type exists
                        // and fewer than Constants.MAX_UNLOCK_ITEM_COUNT items of that type are
                        // stored. Once that count is reached, new values are not remembered, and
                        // the task still reports SUCCESS.
                        if(unlockItemDao.findByNameAndType(unlockName, unlockType) == null && unlockItemDao.getCountOfType(unlockType) < Constants.MAX_UNLOCK_ITEM_COUNT) {
                            UnlockItemEntity unlockItem = new UnlockItemEntity();
                            unlockItem.setItemType(unlockType);
                            unlockItem.setName(unlockName);
                            unlockItemDao.create(unlockItem);
                        }

                    } else {
                        packageDao.update(entity);
                    }
                } else {
                    // Without mIsSave only the unlocked flag is written; the unlock method on the
                    // entity is left as it was.
                    packageDao.update(entity);
                }
                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                return new ServiceResult(LoadStatus.FAILED);
            }
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if(mDelegate.get() != null) {
            // mUnlockField fills the callback's unlockType parameter and mExtra fills position.
            mDelegate.get().onPackageUnlockDbTaskFinished(result.loadStatus, mPackage, mUnlockField, mExtra);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageUnlockDbTaskFinished(LoadStatus.CANCELED, mPackage, mUnlockField, mExtra);
        }
    }
}
