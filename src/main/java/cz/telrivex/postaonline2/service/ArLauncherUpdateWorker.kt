/*
 * A WorkManager worker that refreshes the AR launcher data through ArLaunchersTaskV2 when a forced
 * flag is set or MIN_UPDATE_INTERVAL_AR_LAUNCHERS has passed. On success it stamps
 * lastArLaunchersUpdate and clears the forced flag.
 */
package cz.telrivex.postaonline2.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.utils.logNonFatalException
import cz.telrivex.postaonline2.webservice.taskV2.ar.ArLaunchersTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

class ArLauncherUpdateWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    /**
     * Resolved lazily, on the first doWork call rather than at construction.
     */
    val preferences: Preferences by lazy { KoinJavaUtils.get(Preferences::class.java) }

    override fun doWork(): Result {

        try {
            val currentDate = Date().time
            val lastArLaunchersUpdate = preferences.lastArLaunchersUpdate.time
            val lastArLaunchersUpdateForced = preferences.lastArLaunchersUpdateForced
            val timeFromLastUpdate = currentDate - lastArLaunchersUpdate

            // The forced flag bypasses the interval check. It is cleared only after a successful
            // load, so a failed forced run is forced again next time.
            if (lastArLaunchersUpdateForced || timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_AR_LAUNCHERS) {
                val databaseHelper = OpenHelperManager.getHelper(applicationContext, DatabaseHelper::class.java)
                val task = ArLaunchersTaskV2(null, databaseHelper)
                // doWork runs on WorkManager's background thread, so the task runs synchronously.
                task.executeOnCurrentThread(applicationContext)
                if (task.loadStatus == LoadStatus.SUCCESS) {
                    preferences.lastArLaunchersUpdate = Date()
                    preferences.lastArLaunchersUpdateForced = false
                }
            }
        } catch (e: Exception) {
            // Any failure, including reading preferences or opening the database, is logged
            // instead of propagating.
            logNonFatalException(e)
        }
        // Success is reported even after a failure, so WorkManager does not retry. The unchanged
        // timestamp lets a later run try again.
        return Result.success()
    }
}
