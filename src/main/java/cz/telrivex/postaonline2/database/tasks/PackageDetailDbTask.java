/*
 * Loads one package by barcode from the local database on a background thread. It converts the
 * entity into a PackageItem, using the post office DAO for the conversion. The two Boolean flags
 * are not used for loading. They are only carried through to the delegate together with the
 * result.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PackageDetailDbTask extends AsyncTask<TaskParamModel, Void, PackageDetailDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageDetailDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem, Boolean zdo, Boolean validateResultForUnlock);
    }

    public class ServiceResult {
        final LoadStatus loadStatus;
        final PackageItem packageItem;

        public ServiceResult(LoadStatus loadStatus, PackageItem packageItem) {
            this.loadStatus = loadStatus;
            this.packageItem = packageItem;
        }
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    private final String mBarcode;
    /**
     * mZdo and mValidateResultForUnlock are returned to the delegate unchanged on success or
     * failure, and as null on cancel.
     */
    private final Boolean mZdo;
    private final Boolean mValidateResultForUnlock;

    public PackageDetailDbTask(ResultDelegate successDelegate, DatabaseHelper databaseHelper, String barcode, Boolean zdo, Boolean validateResultForUnlock) {
        super();
        mDelegate = new WeakReference<>(successDelegate);
        mDatabaseHelper = databaseHelper;
        mBarcode = barcode;
        mZdo = zdo;
        mValidateResultForUnlock = validateResultForUnlock;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            final PackageDao packageDao = mDatabaseHelper.getPackageDao();
            final PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            // There is no null check before the chained call. If the lookup returns null, the
            // NullPointerException lands in the catch, and the delegate gets EXCEPTION with a null
            // item.
            PackageItem packageItem = packageDao.findPackageByBarcode(mBarcode).convertToPackage(postOfficeDao);
            return new ServiceResult(LoadStatus.SUCCESS, packageItem);
        } catch (Exception ex) {
            Timber.e(ex);
            // Exceptions are both logged and recorded in Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(ex);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onPackageDetailDbTaskFinished(serviceResult.loadStatus, serviceResult.packageItem, mZdo, mValidateResultForUnlock);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            // Cancellation passes null for the item and for both flags, so the delegate loses the
            // flags it would have got from onPostExecute.
            mDelegate.get().onPackageDetailDbTaskFinished(LoadStatus.CANCELED, null, null, null);
        }
    }
}
