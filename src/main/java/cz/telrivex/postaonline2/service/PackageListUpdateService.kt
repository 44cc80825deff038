/*
 * Refreshes tracked packages and pickups in the background, running each intent's work on the
 * shared EXECUTOR while the handler waits for it. A run may first load ANZ parcels with
 * ANZAddedParcelsForIIDTaskV2. The intent extras then pick one of three paths. The first two
 * reload a single forced package or a single forced pickup by barcode. The periodic path does a
 * one-time import from a legacy database, then, once the interval has passed, reloads stored
 * packages in batches of at most ten and refreshes stored pickups. processPackageLoad and
 * processPickup do the network load and database write for each batch and announce results through
 * a local broadcast, while timestamps in Preferences decide when the next periodic reload is due.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.j256.ormlite.android.apptools.OpenHelperManager

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.LegacyDatabaseHelper
import cz.telrivex.postaonline2.database.dao.LegacyPackageDao
import cz.telrivex.postaonline2.database.dao.PackageDao
import cz.telrivex.postaonline2.database.entity.PackageEntity
import cz.telrivex.postaonline2.database.entity.PickupEntity
import cz.telrivex.postaonline2.database.tasks.PackagesUpdateDbTask
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.infrastructure.VerifiedContactsService
import cz.telrivex.postaonline2.model.PackageSmall
import cz.telrivex.postaonline2.model.mapToSmalls
import cz.telrivex.postaonline2.model.toSmall
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.task.MultiPackageNotificationTask
import cz.telrivex.postaonline2.webservice.task.PackageNotificationTask
import cz.telrivex.postaonline2.webservice.task.PickupLoadTask
import cz.telrivex.postaonline2.webservice.taskV2.ANZAddedParcelsForIIDTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.PackageListReloadTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.PackagesLoadTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.util.Date

import timber.log.Timber

/**
 * Each started intent is handled once on the IntentService worker thread; the fields belong to one
 * service instance, while EXECUTOR and startTime are shared by all instances.
 */
class PackageListUpdateService : IntentService("PackageLstUpdateService") {
    private val mPreferences: Preferences = KoinJavaUtils.get(Preferences::class.java)
    private val mVerifiedContactsService: VerifiedContactsService = KoinJavaUtils.get(VerifiedContactsService::class.java)
    /**
     * Obtained on first use, which happens inside the executor task, and then shared by the run,
     * processPackageLoad and processPickup.
     */
    private val databaseHelper: DatabaseHelper by lazy {
        OpenHelperManager.getHelper(this, DatabaseHelper::class.java)!!
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The work is handed to the shared single-thread EXECUTOR and onHandleIntent waits for it
        // to finish, so runs of this service never overlap each other.
        val future = EXECUTOR.submit {
            // Written at the start of every run into the shared companion field; it is separate
            // from PackageListReloadTaskV2.startTime, which the ANZ check below reads.
            startTime = System.currentTimeMillis()
            val isAnz = mVerifiedContactsService.hasAnzContacts(this, databaseHelper)
            val now = Date()
            val mySendTimestamp = System.currentTimeMillis()
            // A run counts as due when more than MIN_UPDATE_INTERVAL_PACKAGE milliseconds have
            // passed since the last stored package update, or when EXTRA_FORCE_PACKAGE_LIST is
            // present at all.
            val isTimeExpired = now.time - mPreferences.lastPackageUpdate!!.time > Constants.MIN_UPDATE_INTERVAL_PACKAGE || intent.hasExtra(
                EXTRA_FORCE_PACKAGE_LIST
            )
            // Holds only the ANZ parcels of this run and stays empty when the ANZ load is skipped;
            // it seeds the forced-package list and the ANZ reload list and is what
            // MultiPackageNotificationTask receives.
            var packages = listOf<PackageSmall>()
            var additionalParcelsLoaded = false
            // Skip the ANZ parcel load when a package list reload has started less than 2 s ago
            if (isAnz && isTimeExpired && mySendTimestamp - PackageListReloadTaskV2.startTime > 2000L) {
                // The stored ANZ timestamp goes out with the request; it is replaced only after
                // the whole ANZ reload below succeeds.
                val anzTimestampOfLoadedPackage = mPreferences.lastAnzTimestamp
                val additionalParcelsLoadTask =
                    ANZAddedParcelsForIIDTaskV2(null, anzTimestampOfLoadedPackage)
                // The result is treated as a list of barcode strings and mapped to PackageSmall
                // entries; a null result leaves packages empty, while loadStatus alone decides
                // additionalParcelsLoaded.
                val result =
                    additionalParcelsLoadTask.executeOnCurrentThreadV2(this) as List<String>?
                additionalParcelsLoaded = additionalParcelsLoadTask.loadStatus == LoadStatus.SUCCESS
                result?.mapToSmalls()?.let { packages = it }
            }
            // Extras are checked in order, so a forced package wins over a forced pickup, and
            // either one skips the legacy import and both periodic reloads.
            if (intent.hasExtra(EXTRA_FORCE_PACKAGE)) {
                val forcedPackage: PackageSmall? = intent.getParcelableExtra(EXTRA_FORCE_PACKAGE)
                val packageList = ArrayList(packages)
                forcedPackage?.let { packageList.add(forcedPackage) }
                // Here the ANZ parcels plus the forced package go out in one unbatched call with
                // force=true, so a broadcast is sent even when the load fails; a true result also
                // ends the run, since the other branches are skipped.
                if (!processPackageLoad(packageList, true)) {
                    mPreferences.lastPackageUpdate = null
                    return@submit
                }
            } else if (intent.hasExtra(EXTRA_FORCE_PICKUP)) {
                val barcode: String? = intent.getStringExtra(EXTRA_FORCE_PICKUP)
                try {
                    val pickupEntity =
                        databaseHelper.pickupDao.findPickupByBarcode(barcode) ?: return@submit
                    processPickup(pickupEntity, true)
                    return@submit
                } catch (e: Exception) {
                    Timber.e(e, "Forced pickup load failed")
                }
            } else {
                // The legacy import is attempted at most once: the flag is set after the attempt
                // even when the file is missing or the import throws, so a failed import is not
                // retried.
                if (!mPreferences.appStatePackageImport) {
                    val databaseFile = getDatabasePath("cpost.db")
                    if (databaseFile.exists()) {
                        Timber.d("Import database exists")
                        try {
                            val legacyDatabaseHelper = LegacyDatabaseHelper.getHelper(this)
                            val legacyPackageDao: LegacyPackageDao = legacyDatabaseHelper.packageDao
                            val packageDao: PackageDao = databaseHelper.packageDao
                            val importPackages = legacyPackageDao.importBuilder.query()
                            val notifyablePackages: MutableList<PackageEntity> = ArrayList()
                            for (legacyPackage in importPackages) {
                                Timber.d("Package %s", legacyPackage.barcode)
                                // Barcodes already in the new database are skipped, so existing
                                // rows keep their data and a barcode repeated in the legacy table
                                // creates only one row.
                                if (packageDao.findPackageByBarcode(legacyPackage.barcode) == null) {
                                    val pack = PackageEntity().apply {
                                        barcode = legacyPackage.barcode
                                        isActive = legacyPackage.isActive
                                        name = legacyPackage.name
                                        createDate = Date()
                                        lastUpdate = Date()
                                    }
                                    packageDao.create(pack)
                                    // Only newly created packages that had push notifications
                                    // enabled are queued, and their notification calls run after
                                    // all rows exist.
                                    if (legacyPackage.isPushNotificationEnabled) {
                                        notifyablePackages.add(pack)
                                    }
                                }
                            }

                            for (notifyablePackage in notifyablePackages) {
                                PackageNotificationTask(
                                    null,
                                    databaseHelper,
                                    notifyablePackage.barcode,
                                    true,
                                    false
                                )
                                    .executeOnCurrentThread(this)
                            }
                            // Reached only when the import loop and every notification call
                            // finished without throwing; a failed delete is just logged, and the
                            // flag still blocks another import.
                            if (!databaseFile.delete()) {
                                Timber.d("DB file delete failed")
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "Import failed")
                        }
                    }
                    mPreferences.appStatePackageImport = true
                }
                // ANZ contacts: reload packages together with the newly added ANZ parcels
                if (isAnz && isTimeExpired) {
                    try {
                        val packageDao: PackageDao = databaseHelper.packageDao
                        val updatePackages = packageDao.updatePackageList
                        val packageList = ArrayList(packages)
                        var ok = true
                        for (updatePackage in updatePackages) {
                            packageList.add(updatePackage.toSmall())
                            // The list may already hold more than ten ANZ entries, so each flush
                            // is split with chunked(10); for example 23 ANZ parcels plus the first
                            // stored package give 24 entries sent as 10, 10 and 4. With no stored
                            // packages, the ANZ parcels still go out in the final flush below.
                            if (packageList.size >= 10) {
                                // ok && short-circuits and all stops at the first false, so after
                                // one failed batch the loop keeps collecting and clearing but
                                // sends nothing more.
                                ok = ok && packageList.chunked(10).all { processPackageLoad(ArrayList(it), false) }
                                packageList.clear()
                            }
                        }
                        if (packageList.isNotEmpty()) {
                            ok = ok && packageList.chunked(10).all { processPackageLoad(ArrayList(it), false) }
                        }
                        // Timestamps move and notifications are registered only when every batch
                        // succeeded; mySendTimestamp was taken before the ANZ request, so the
                        // stored ANZ timestamp is never later than that request.
                        if (ok) {
                            mPreferences.lastPackageUpdate = now
                            if (additionalParcelsLoaded) {
                                mPreferences.lastAnzTimestamp = mySendTimestamp
                            }
                            // A separately obtained helper is passed here rather than the lazy
                            // field.
                            val databaseHelper =
                                OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
                            MultiPackageNotificationTask(
                                null,
                                databaseHelper,
                                packages,
                                true,
                                false
                            )
                                .executeOnCurrentThread(this)
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "PackageDao")
                    }
                }

                // No ANZ contacts: reload the stored packages only
                if (!isAnz && isTimeExpired) {
                    try {
                        // Batches flush at exactly ten and go out without chunking, since no ANZ
                        // parcels are added; for example 25 stored packages are sent as 10, 10 and
                        // 5.
                        val packageDao: PackageDao = databaseHelper.packageDao
                        val updatePackages = packageDao.updatePackageList
                        val packageList = ArrayList<PackageSmall>()
                        var ok = true
                        for (updatePackage in updatePackages) {
                            packageList.add(updatePackage.toSmall())
                            if (packageList.size == 10) {
                                ok = ok && processPackageLoad(packageList, false)
                                packageList.clear()
                            }
                        }
                        if (packageList.size > 0) {
                            ok = ok && processPackageLoad(packageList, false)
                        }
                        // lastPackageUpdate moves only when no batch failed, so after a failure
                        // the next run is still due.
                        if (ok) {
                            mPreferences.lastPackageUpdate = now
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "PackageDao")
                    }
                }
                // Pickups keep their own timestamp but reuse the package interval constant; every
                // successful processPickup refreshes lastPickupUpdate. This step runs for ANZ and
                // non-ANZ users alike and whether or not the package reload succeeded.
                val expiredPickup = now.time - mPreferences.lastPickupUpdate.time >
                        Constants.MIN_UPDATE_INTERVAL_PACKAGE || intent.hasExtra(EXTRA_FORCE_PACKAGE_LIST)
                if (expiredPickup) {
                    try {
                        val updatePickups = databaseHelper.pickupDao.updatePickupList
                        // An exception from one pickup ends the loop, leaving the remaining
                        // pickups for a later run.
                        for (updatePickup in updatePickups) {
                            processPickup(updatePickup, false)
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "PackageDao")
                    }
                }
            }
        }
        // Exceptions thrown inside the task arrive here wrapped by the future and are logged, so
        // onHandleIntent does not throw.
        try {
            future.get()
        } catch (e: Exception) {
            Timber.e(e, "Package list update failed")
        }
    }

    /**
     * Returns true only when the network load succeeded and then either the database write
     * succeeded or force is set. A broadcast carrying the PackageList extra goes out whenever true
     * is returned, and also when a forced load fails. Example: force=false, load ok, write failed
     * gives false and no broadcast; force=true, load failed gives a broadcast and false.
     */
    private fun processPackageLoad(packages: ArrayList<PackageSmall>, force: Boolean): Boolean {
        Timber.e("Service broadcast: processPackageLoad")
        val taskV2 = PackagesLoadTaskV2(
            databaseHelper,
            null,
            packages,
            null,
            ""
        )
        taskV2.executeOnCurrentThread(this)
        val loadStatus = taskV2.loadStatus
        Timber.e("LoadStatus is " + if (loadStatus == LoadStatus.SUCCESS) "Success" else "not success")

        if (loadStatus == LoadStatus.SUCCESS) {
            // Writes the load task's resultModel; this step never runs when the load failed.
            val packageUpdateTask = PackagesUpdateDbTask(
                null,
                databaseHelper,
                taskV2.resultModel,
                false
            )
            val loadStatusPackUpdate = packageUpdateTask.executeOnCurrentThread(this).loadStatus
            if (loadStatusPackUpdate == LoadStatus.SUCCESS || force) {
                val intent = Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST")
                intent.putParcelableArrayListExtra(
                    "PackageList", packages
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                return true
            }
        } else if (force) {
            val intent = Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST")
            intent.putParcelableArrayListExtra(
                "PackageList", packages
            )
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        return false
    }

    /**
     * Loads one pickup using its barcode and verification. Success stamps lastPickupUpdate with
     * the current time and broadcasts the barcode under PickupList, while failure broadcasts only
     * when force is set. Package broadcasts use the same action, so receivers tell the two apart
     * by the extra key.
     */
    private fun processPickup(pickupEntity: PickupEntity, force: Boolean) {
        val pickupLoadTask = PickupLoadTask(
            null, databaseHelper,
            pickupEntity.barcode, null, pickupEntity.verification
        )
        val loadStatus = pickupLoadTask.executeOnCurrentThread(this).loadStatus
        val pickupList = ArrayList<String>()
        pickupList.add(pickupEntity.barcode)
        if (loadStatus == LoadStatus.SUCCESS) {
            mPreferences.lastPickupUpdate = Date()
            val intent = Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST")
            intent.putStringArrayListExtra(
                "PickupList", pickupList
            )
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else if (force) {
            val intent = Intent("cz.telrivex.postaonline2.packagelistupdate.BROADCAST")
            intent.putStringArrayListExtra(
                "PickupList", pickupList
            )
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    companion object {
        private const val TAG = "PackageLstUpdateService"
        /**
         * Only its presence is checked, never its value; it bypasses both interval checks.
         */
        const val EXTRA_FORCE_PACKAGE_LIST: String = "ForcePackageList"
        /**
         * Carries a parcelable PackageSmall and is checked before EXTRA_FORCE_PICKUP.
         */
        const val EXTRA_FORCE_PACKAGE: String = "ForcePackage"
        /**
         * Carries a pickup barcode that is looked up in pickupDao.
         */
        const val EXTRA_FORCE_PICKUP: String = "ForcePickup"
        /**
         * Shared by all instances and set at the start of each run; nothing in this class reads
         * it.
         */
        var startTime: Long = 0
    }
}
