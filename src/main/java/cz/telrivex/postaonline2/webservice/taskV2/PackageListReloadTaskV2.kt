/*
 * Refreshes stored package states, either for one given package or for every package on the update
 * list, and can first pull in parcels newly added for verified (ANZ) contacts. doInBackground
 * checks registration, collects small package identifiers, and sends them in batches of at most
 * ten to processPackageLoad. processPackageLoad loads the details over the network, writes them to
 * the database and can save an unlock record. Any status other than SUCCESS ends the run early.
 * The final status reaches the weakly held delegate through onPostExecute or onCancelled.
 */
package cz.telrivex.postaonline2.webservice.taskV2

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.android.apptools.OpenHelperManager

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.PackagesUpdateDbTask
import cz.telrivex.postaonline2.database.tasks.UnlockItemCreateDbTask
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.VerifiedContactsService
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PackageSmall
import cz.telrivex.postaonline2.model.toSmall
import cz.telrivex.postaonline2.service.PackageListUpdateService
import cz.telrivex.postaonline2.utils.ValidationUtils
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.task.MultiPackageNotificationTask
import cz.telrivex.postaonline2.webservice.task.RegisteredAsyncTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.lang.ref.WeakReference
import java.util.Date

import timber.log.Timber

/**
 * Class for updating the states of all packages, or of a single given package
 */
class PackageListReloadTaskV2 @JvmOverloads constructor(val databaseHelper: DatabaseHelper,
                                   val delegate: ResultDelegate?,
                                   private val singlePackageItem: PackageItem?,
                                   private val loadAnzAddedParcels: Boolean = true,
                                   private val phoneOrEmail: String = "",
                                   private val isSave: Boolean = false,
                                   private val zdo: Boolean = false,
                                   private val validateResultForUnlock: Boolean = false
                                   )
    : RegisteredAsyncTask<TaskParamModel, Void?, PackageListReloadTaskV2.ServiceResult>() {

    /**
     * Shared by all instances and reset to the current time at the start of each doInBackground.
     */
    companion object {
        @JvmField
        var startTime = 0L
    }

    /**
     * Weak, so the task does not keep the delegate alive; once it has been collected, the results
     * are dropped.
     */
    private val mDelegate: WeakReference<ResultDelegate> = WeakReference(delegate)
    private val mVerifiedContactsService = KoinJavaUtils.get(VerifiedContactsService::class.java)

    /**
     * Loads details of the given packages and stores them in the database
     */
    private fun processPackageLoad(context: Context, list: List<PackageSmall>): LoadStatus {
        val plTask = PackagesLoadTaskV2(databaseHelper, null, list, null, phoneOrEmail)
        // Runs the detail load synchronously; on failure its status is returned before anything is
        // written to the database.
        val serviceRes = plTask.executeOnCurrentThread(context)

        if (serviceRes.loadStatus != LoadStatus.SUCCESS) {
            return serviceRes.loadStatus
        }

        val packages = serviceRes.resultModel as MutableList<PackageItem>?
        val puTask = PackagesUpdateDbTask(null, databaseHelper, packages, false)

        // decide if we need to add unlock code
        val unlockString = packages?.firstOrNull()?.unlockCode ?: ""
        // Only the first loaded package decides. The code matches when it equals phoneOrEmail or
        // when its last nine characters do, so a 12-character code whose final 9 equal
        // phoneOrEmail matches, while a code shorter than 9 characters must match exactly.
        val isUnlockable = unlockString == phoneOrEmail || (unlockString.length >= 9 && unlockString.takeLast(9) == phoneOrEmail)
        val isAlreadyUnlocked = packages?.firstOrNull()?.isUnlockedByPIN ?: false

        // Input that is neither a valid e-mail nor a valid phone creates no unlock record even
        // when all three conditions hold.
        if (isSave && isUnlockable && !isAlreadyUnlocked) {
            val isEmail = ValidationUtils.isEmailValid(phoneOrEmail)
            val isPhone = ValidationUtils.isPhoneValid(phoneOrEmail)

            // unlock type: 0 = e-mail, 1 = phone
            if (isEmail) {
                UnlockItemCreateDbTask(null, databaseHelper, phoneOrEmail, 0)
                        .executeOnCurrentThread(context)
            } else if (isPhone) {
                UnlockItemCreateDbTask(null, databaseHelper, phoneOrEmail, 1)
                        .executeOnCurrentThread(context)
            }
        }

        // The unlock record is written before the package update runs, and the status of the
        // update is what gets returned.
        return puTask.executeOnCurrentThread(context).loadStatus
    }

    override fun doInBackground(vararg params: TaskParamModel?): ServiceResult {
        startTime = System.currentTimeMillis()
        val taskParamModel = params[0]

        // This local value shadows the companion field, and the ANZ check below uses it.
        val startTime = System.currentTimeMillis()
        val registrationStatus = processRegistration(taskParamModel)

        if (registrationStatus != LoadStatus.SUCCESS) {
            return ServiceResult(registrationStatus!!)
        }

        try {
            var ids: MutableList<PackageSmall> = ArrayList()
            var anzAdded = false
            val isAnzEnabled = mVerifiedContactsService.hasAnzContacts(taskParamModel!!.context, databaseHelper)
            val anzTimestamp = mPreferences.lastAnzTimestamp
            val newAnzTimestamp = System.currentTimeMillis()
            // Example: a run starting 1500 ms after PackageListUpdateService.startTime skips the
            // ANZ fetch.
            if (isAnzEnabled && loadAnzAddedParcels &&startTime - PackageListUpdateService.startTime > 2000) {
                val anzAddedTask = ANZAddedParcelsForIIDTaskV2(null, anzTimestamp)
                val anzAddedResult = anzAddedTask.executeOnCurrentThreadV2(taskParamModel.context)
                // A result that is not a list of strings yields no ids. anzAdded follows the
                // task's own status, so a successful fetch with no parcels still counts.
                ids = ((anzAddedResult as? ArrayList<String>) ?: emptyList<String>()).map { PackageSmall(it) }.toMutableList()
                anzAdded = anzAddedTask.loadStatus == LoadStatus.SUCCESS

                if (ids.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(taskParamModel.context).logEvent("AnzParcelAdded", null)
                }
            }

            // This copy is taken before package ids are appended, so the notification below covers
            // only the ANZ parcels.
            val anzIds = ids.toMutableList()

            if (singlePackageItem != null) {
                ids.add(singlePackageItem.toSmall())
            } else {
                // Every time the list reaches ten ids, they are loaded and cleared, so ANZ ids go
                // out in the first batches. Example: 23 ANZ ids plus one package make 24, which
                // load as batches of 10, 10 and 4.
                val packages = databaseHelper.packageDao.updatePackageList
                packages.forEach { packageEntity ->
                    ids.add(packageEntity!!.toSmall())
                    // load max 10 packages
                    if (ids.size >= 10) {
                        for (batch in ids.chunked(10)) {
                            val loadStatus = processPackageLoad(taskParamModel.context, batch)
                            if (loadStatus != LoadStatus.SUCCESS) {
                                return ServiceResult(loadStatus)
                            }
                        }

                        ids.clear()
                    }
                }
            }

            // load package details
            if (ids.size > 0) {
                // Loads what is left: fewer than ten ids on the full-list path, or the ANZ ids
                // plus the single package. An empty list sends nothing.
                for (batch in ids.chunked(10)) {
                    val loadStatus = processPackageLoad(taskParamModel.context, batch)
                    if (loadStatus != LoadStatus.SUCCESS){
                        return ServiceResult(loadStatus)
                    }
                }
            }

            // Runs whenever ANZ is in use, even if the 2000 ms check skipped the fetch.
            if (isAnzEnabled && loadAnzAddedParcels) {
                mPreferences.lastPackageUpdate = Date()

                if (anzAdded) {
                    // Moves forward only after a successful fetch, and uses the time taken before
                    // the fetch began, so the next fetch starts from that point.
                    mPreferences.lastAnzTimestamp = newAnzTimestamp
                }

                // The notification task gets a helper from OpenHelperManager rather than
                // databaseHelper.
                val notificationHelper = OpenHelperManager.getHelper(taskParamModel.context, DatabaseHelper::class.java)
                MultiPackageNotificationTask(null, notificationHelper, anzIds, true, false)
                        .executeOnCurrentThread(taskParamModel.context)
            }

            return ServiceResult(LoadStatus.SUCCESS)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return ServiceResult(LoadStatus.EXCEPTION)
        }
    }

    override fun onCancelled() {
        // Reports CANCELED with the default flags, unlike onPostExecute, which passes back the
        // constructor's zdo and validateResultForUnlock.
        mDelegate.get()?.onPackageListReloadTaskFinished(LoadStatus.CANCELED)
    }


    override fun onPostExecute(result: ServiceResult) {
        mDelegate.get()?.onPackageListReloadTaskFinished(result.loadStatus, zdo, validateResultForUnlock)
    }

    class ServiceResult(var loadStatus: LoadStatus)

    interface ResultDelegate {
        fun onPackageListReloadTaskFinished(loadStatus: LoadStatus, zdo: Boolean = false, validateResultForUnlock: Boolean = false)
    }
}
