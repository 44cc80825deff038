/*
 * Loads banners in the background with BannerLoadTask when a forced flag is set or
 * MIN_UPDATE_INTERVAL_BANNER has passed since the last success. On success it updates
 * lastBannerUpdate, clears the forced flag and sends a local broadcast.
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
import cz.telrivex.postaonline2.webservice.task.BannerLoadTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

class BannerLoadService : IntentService("BannerLoadService") {

    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    companion object {
        // This is the action that receivers register for through LocalBroadcastManager.
        const val BROADCAST_ACTION = "cz.telrivex.postaonline2.bannerload.BROADCAST"
    }

    override fun onHandleIntent(intent: Intent?) {
        val currentDate = Date().time
        val lastBannerUpdate = preferences.lastBannerUpdate.time
        val lastBannerUpdateForced = preferences.lastBannerUpdateForced
        val timeFromLastUpdate = currentDate - lastBannerUpdate;
        // Forcing skips the interval check. Without it, a reload happens only once the elapsed
        // milliseconds exceed the interval.
        if (lastBannerUpdateForced || timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_BANNER) {
            val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
            val bannerTask = BannerLoadTask(null, databaseHelper)
            // The result is returned directly, and the task runs synchronously on the
            // IntentService worker thread.
            val result = bannerTask.executeOnCurrentThread(this)
            if (result.loadStatus == LoadStatus.SUCCESS) {
                preferences.lastBannerUpdate = Date()
                // Both values change only on success, so a failed load keeps the old stamp and any
                // pending force, and the next intent retries.
                preferences.lastBannerUpdateForced = false

                val intent = Intent(BROADCAST_ACTION)
                // Receivers are told only after the stamp is stored.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

    }

}
