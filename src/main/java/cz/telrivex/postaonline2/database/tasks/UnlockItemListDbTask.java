/*
 * Reads every stored unlock item, converts each one to an UnlockItem and splits them by item type
 * into an e-mail list and a phone list. doInBackground does the query and the split. onPostExecute
 * or onCancelled then passes both lists to a weakly held delegate on the main thread.
 * executeOnCurrentThread performs the same work synchronously and returns the ServiceResult, whose
 * list fields are public so the caller can read them directly.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.UnlockItemEntity;
import cz.telrivex.postaonline2.model.UnlockItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Vrací seznam ověřených kontaktních položek
 */
public class UnlockItemListDbTask
        extends AsyncTask<TaskParamModel, Void, UnlockItemListDbTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    public UnlockItemListDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
    }

    @Override
    protected UnlockItemListDbTask.ServiceResult doInBackground(TaskParamModel... params) {
        try {
            List<UnlockItemEntity> unlockItemList =
                    mDatabaseHelper.getUnlockItemDao().getAllBuilder().query();
            List<UnlockItem> unlockItemListEmail = new ArrayList<>();
            List<UnlockItem> unlockItemListPhone = new ArrayList<>();
            UnlockItem unlockItem;
            // Items of any type other than 0 or 1 are dropped. For example, stored types 0, 1, 0,
            // 2 give two e-mail items and one phone item, and the type 2 item lands in neither
            // list. Order within each list follows the query order.
            for (UnlockItemEntity unlockItemEntity : unlockItemList) {
                unlockItem = unlockItemEntity.convertToItem();
                // typ 0 = e-mail, typ 1 = telefon
                if (unlockItem.getItemType() == 0) {
                    unlockItemListEmail.add(unlockItem);
                }
                if (unlockItem.getItemType() == 1) {
                    unlockItemListPhone.add(unlockItem);
                }
            }

            return new UnlockItemListDbTask.ServiceResult(
                    LoadStatus.SUCCESS, unlockItemListEmail, unlockItemListPhone
            );
        } catch (Exception e) {
            Timber.e(e);
            // Both lists are null on failure, and cancellation also passes nulls, so consumers
            // must check the status before reading the lists.
            return new UnlockItemListDbTask.ServiceResult(
                    LoadStatus.EXCEPTION, null, null
            );
        }
    }

    /**
     *
     * Akce bude provedena ve stejném vlákně
     * @param context       Reference na context
     */
    public UnlockItemListDbTask.ServiceResult executeOnCurrentThread(Context context) {
        // Runs doInBackground on the caller's thread without notifying the delegate; the context
        // is wrapped but never read.
        return doInBackground(new TaskParamModel(context));
    }

    @Override
    protected void onPostExecute(UnlockItemListDbTask.ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemListDbTaskFinished(
                    result.loadStatus, result.unlockItemListEmail, result.unlockItemListPhone
            );
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onUnlockItemListDbTaskFinished(LoadStatus.CANCELED, null, null);
        }
    }

    public interface ResultDelegate {
        void onUnlockItemListDbTaskFinished(
                LoadStatus loadStatus, List<UnlockItem> unlockItemListEmail,
                List<UnlockItem> unlockItemListPhone
        );
    }

    public class ServiceResult {

        final LoadStatus loadStatus;
        /**
         * Public, unlike the package-private loadStatus, so callers outside the package can read
         * these lists from an executeOnCurrentThread result but cannot read its status.
         */
        public final List<UnlockItem> unlockItemListEmail;
        public final List<UnlockItem> unlockItemListPhone;

        public ServiceResult(
                LoadStatus loadStatus, List<UnlockItem> unlockItemListEmail,
                List<UnlockItem> unlockItemListPhone
        ) {
            this.loadStatus = loadStatus;

            this.unlockItemListEmail = unlockItemListEmail;
            this.unlockItemListPhone = unlockItemListPhone;
        }
    }
}
