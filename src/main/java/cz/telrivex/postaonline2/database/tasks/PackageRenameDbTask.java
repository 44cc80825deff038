/*
 * Renames a stored package on a worker thread by looking up its entity by barcode, setting the new
 * name and writing it back. It reports SUCCESS when the row was updated, FAILED when no row has
 * that barcode, and EXCEPTION on any error. Every callback, including the cancel path, passes back
 * the original item and the requested name with the status.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class PackageRenameDbTask extends AsyncTask<Void, Void, PackageRenameDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onPackageRenameDbTaskFinished(LoadStatus loadStatus, PackageItem packageItem, String newName);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Only its barcode is read; the item itself is not changed here, so the delegate receives it
     * with its old name.
     */
    private final PackageItem mPackage;
    private final String mNewName;

    public class ServiceResult {
        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public PackageRenameDbTask(ResultDelegate delegate, DatabaseHelper helper, PackageItem packageItem, String newName) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = helper;
        mPackage = packageItem;
        mNewName = newName;
    }

    @Override
    protected ServiceResult doInBackground(Void... params) {
        try {
            PackageDao packageDao = mDatabaseHelper.getPackageDao();

            // The barcode is the only lookup key, so the rename affects whichever stored entity
            // has that barcode.
            PackageEntity entity = packageDao.findPackageByBarcode(mPackage.getBarcode());
            if(entity != null) {
                entity.setName(mNewName);
                packageDao.update(entity);

                return new ServiceResult(LoadStatus.SUCCESS);
            } else {
                // FAILED means nothing was written, which the delegate can tell apart from
                // EXCEPTION.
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
            // mPackage and mNewName come from the constructor, not from the database, so they are
            // passed back unchanged whatever the status.
            mDelegate.get().onPackageRenameDbTaskFinished(result.loadStatus, mPackage, mNewName);
        }
    }

    @Override
    protected void onCancelled() {
        if(mDelegate.get() != null) {
            mDelegate.get().onPackageRenameDbTaskFinished(LoadStatus.CANCELED, mPackage, mNewName);
        }
    }
}
