/*
 * Refreshes the app's initial data in the background. It runs AppInitialTaskV2 at most once per
 * MIN_UPDATE_INTERVAL_APP_INITIAL and, on success, stamps lastAppInitUpdate and sends a local
 * broadcast so listening screens can reload.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.taskV2.AppInitialTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

class AppInitialService : IntentService("AppInitialService") {

    companion object {
        /**
         * Receivers register for this action through LocalBroadcastManager to learn that fresh
         * data is stored.
         */
        const val BROADCAST_ACTION = "cz.telrivex.postaonline2.appinitial.BROADCAST"
    }

    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    @Deprecated("Deprecated in Java")
    override fun onCreate() {
        super.onCreate()
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val currentDate = Date().time
        val lastAppInitUpdate = preferences.lastAppInitUpdate.time
        // This is the elapsed time in milliseconds since the last successful run. A failed run
        // leaves the stamp unchanged, so the next intent tries again.
        val timeFromLastUpdate = currentDate - lastAppInitUpdate
        // at most once a day
        if (timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_APP_INITIAL) {
            val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)!!
            val task = AppInitialTaskV2(null, databaseHelper)
            // onHandleIntent already runs on the service's worker thread, so the task executes
            // synchronously here.
            task.executeOnCurrentThread(this)
            if (task.serviceResult.loadStatus == LoadStatus.SUCCESS) {
                // The stamp is written before the broadcast, so receivers see the updated time.
                preferences.lastAppInitUpdate = Date()

                val intentBroadCast = Intent(BROADCAST_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadCast)

            }
        }
    }

}
