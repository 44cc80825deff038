/*
 * Archives finished pickups and packages by setting them inactive, but only when the archiving
 * preference is on. Pickups are handled first and packages second. A package is skipped while its
 * pickup is still active, so a pickup archived in the first pass frees its packages in the same
 * run. Each pass sends one local broadcast listing what it archived. The work runs either as an
 * AsyncTask reporting to a weak delegate, or synchronously through executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.model.PackageSmall;
import cz.telrivex.postaonline2.model.PackageSmallKt;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ArchivateDbTask extends AsyncTask<TaskParamModel, Void, ArchivateDbTask.ServiceResult> {

    private final Preferences mPreferences = KoinJavaUtils.get(Preferences.class);
    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;

    public class ServiceResult {

        final LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    public interface ResultDelegate {

        void onArchivateDbTaskFinished(LoadStatus loadStatus);
    }

    public ArchivateDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
    }

    /**
     * A pickup is archived only if every package in its created-package list has one of the four
     * listed states. A pickup with no created packages keeps allArchive true and is archived. For
     * example, packages in "4a" and "4c" archive the pickup, while adding one package in any other
     * state keeps it active.
     */
    private void archivatePickups(DatabaseHelper databaseHelper, Context context) throws SQLException  {
        List<String> states = Arrays.asList("4a", "4b", "4c", "4d");
        ArrayList<String> archivedPickupBarcodes = new ArrayList<>();
        PickupDao pickupDao = databaseHelper.getPickupDao();
        List<PickupEntity> pickupList = pickupDao.getPickupListToArchive();
        for (PickupEntity pickupEntity : pickupList) {
            boolean allArchive = true;
            // Iterates over a copy of the list returned by getCreatedPackageList rather than the
            // returned list itself.
            List<PackageEntity> packageList = new ArrayList<>(pickupEntity.getCreatedPackageList());
            for (PackageEntity packageEntity : packageList) {
                if (!states.contains(packageEntity.getCurrentState())) {
                    allArchive = false;
                    break;
                }
            }
            if (allArchive) {
                pickupEntity.setActive(false);
                pickupDao.update(pickupEntity);
                archivedPickupBarcodes.add(pickupEntity.getBarcode());
            }
        }
        // Sent only when something was archived. The barcodes go under the "PickupList" extra.
        if (archivedPickupBarcodes.size() > 0) {
            Intent i = new Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST");
            i.putExtra("PickupList", archivedPickupBarcodes);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }
    }

    /**
     * Archives every package returned by getPackageListToArchive except those attached to a pickup
     * that is still active. A package with no pickup is always archived.
     */
    private void archivatePackages(DatabaseHelper databaseHelper, Context context) throws SQLException  {
        PackageDao packageDao = databaseHelper.getPackageDao();
        ArrayList<PackageSmall> archivedPackages = new ArrayList<>();
        List<PackageEntity> packageList = packageDao.getPackageListToArchive();
        for (PackageEntity packageEntity : packageList) {
            if (packageEntity.getPickup() != null && packageEntity.getPickup().isActive()) {
                continue;
            }
            packageEntity.setActive(false);
            packageDao.update(packageEntity);
            // Converted to the parcelable PackageSmall form so the list can travel in the
            // broadcast under "PackageList".
            archivedPackages.add(PackageSmallKt.toSmall(packageEntity));
        }
        if (archivedPackages.size() > 0) {
            Intent i = new Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST");
            i.putParcelableArrayListExtra("PackageList", archivedPackages);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        try {
            // Read before the preference check. Calling with no arguments throws inside the try
            // and reports EXCEPTION even when archiving is disabled.
            TaskParamModel params = taskParams[0];

            // With archiving turned off, the task reports SUCCESS without touching the database.
            if (!mPreferences.getPreferencesArchivate()) {
                return new ServiceResult(LoadStatus.SUCCESS);
            }

            // Must run before archivatePackages, which checks the pickup's active flag.
            archivatePickups(mDatabaseHelper, params.context);
            archivatePackages(mDatabaseHelper, params.context);

            return new ServiceResult(LoadStatus.SUCCESS);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onArchivateDbTaskFinished(serviceResult.loadStatus);
        }
    }

    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onArchivateDbTaskFinished(LoadStatus.CANCELED);
        }
    }

    /**
     * Runs the same work directly on the calling thread and returns the result. It does not go
     * through AsyncTask, so onPostExecute and the delegate are not invoked.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }
}
