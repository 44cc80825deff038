/*
 * Finds or creates a stored unlock item for a given name and type on a background thread, then
 * hands the resulting UnlockItem to a delegate. doInBackground does the database work. AsyncTask
 * then calls onPostExecute on the main thread, or onCancelled if the task was cancelled, to notify
 * the delegate. executeOnCurrentThread runs the same database work synchronously and returns the
 * result without notifying anyone.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.UnlockItemDao;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Vytvoří ověřenou kontaktní položku
 */
public class UnlockItemCreateDbTask
        extends AsyncTask<TaskParamModel, Void, UnlockItemCreateDbTask.ServiceResult> {

    /**
     * Held weakly so a running task does not keep the delegate alive; if the delegate has been
     * collected, the result is silently dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final String mName;
    private final int mItemType;

    public UnlockItemCreateDbTask(
            ResultDelegate delegate, DatabaseHelper databaseHelper, String name,
            int itemType
    ) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mName = name;
        mItemType = itemType;
    }

    @Override
    protected UnlockItemCreateDbTask.ServiceResult doInBackground(TaskParamModel... params) {
        // The params are never read; all inputs come from the constructor fields. Any exception,
        // including one from the DAO, becomes an EXCEPTION result with a null item.
        try {
            UnlockItemDao unlockItemDao = mDatabaseHelper.getUnlockItemDao();
            UnlockItemEntity unlockItemEntity = unlockItemDao.findByNameAndType(mName, mItemType);
            // Looking up before inserting keeps one row per name and type pair: a second call with
            // the same pair returns the existing entity instead of creating a duplicate.
            if (unlockItemEntity == null) {
                unlockItemEntity = new UnlockItemEntity();
                unlockItemEntity.setName(mName);
                unlockItemEntity.setItemType(mItemType);
                unlockItemDao.create(unlockItemEntity);
            }
            UnlockItem unlockItem = unlockItemEntity.convertToItem();

            return new UnlockItemCreateDbTask.ServiceResult(LoadStatus.SUCCESS, unlockItem);
        } catch (Exception e) {
            Timber.e(e);
            return new UnlockItemCreateDbTask.ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(UnlockItemCreateDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemCrateDbTaskFinished(
                    result.loadStatus, result.unlockItem
            );
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemCrateDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

    /**
     *
     * Akce bude provedena ve stejném vlákně
     * @param context       Reference na context
     */
    public UnlockItemCreateDbTask.ServiceResult executeOnCurrentThread(Context context) {
        // Calls doInBackground directly on the caller's thread, so neither onPostExecute nor the
        // delegate runs. The context is wrapped only to fit the signature and is never used.
        return doInBackground(new TaskParamModel(context));
    }

    public interface ResultDelegate {
        void onUnlockItemCrateDbTaskFinished(
                LoadStatus loadStatus, UnlockItem unlockItem
        );
    }

    /**
     * A non-static inner class, so an instance can only be created through a task instance.
     */
    public class ServiceResult {

        final LoadStatus loadStatus;
        final UnlockItem unlockItem;

        public ServiceResult(
                LoadStatus loadStatus, UnlockItem unlockItem
        ) {
            this.loadStatus = loadStatus;
            this.unlockItem = unlockItem;
        }
    }
}
