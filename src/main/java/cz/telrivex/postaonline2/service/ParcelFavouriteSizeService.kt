/*
 * Gates the load on the time since lastFavouriteSizeUpdate and runs ParcelFavouriteSizeTask on the
 * worker thread with the database helper. On SUCCESS it both stamps the time and sends a local
 * broadcast. A failure leaves the stamp unchanged and sends nothing, so the next start tries
 * again.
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
import cz.telrivex.postaonline2.webservice.task.ParcelFavouriteSizeTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

/**
 * Refreshes the parcel size presets from the server, at most once a day, and tells the open size
 * lists after a successful load.
 */
class ParcelFavouriteSizeService : IntentService("ParcelFavouriteSizeService") {

    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    companion object {
        // Receivers register for this action with LocalBroadcastManager. The intent carries no
        // extras, so a receiver must read the new presets itself.
        const val BROADCAST_ACTION = "cz.telrivex.postaonline2.parcelfavouritesize.BROADCAST"
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val timeFromLastUpdate = Date().time - preferences.lastFavouriteSizeUpdate.time
        if (timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_FAVOURITE_SIZE) {
            val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
            val result = ParcelFavouriteSizeTask(null, databaseHelper).executeOnCurrentThread(this)
            if (result.loadStatus == LoadStatus.SUCCESS) {
                // The time is stored before the broadcast, so a receiver that reacts already sees
                // the new stamp.
                preferences.lastFavouriteSizeUpdate = Date()
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_ACTION))
            }
        }
    }
}
