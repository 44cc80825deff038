/*
 * Keeps the post office data current: onHandleIntent passes each intent to update. While
 * postOfficeOfflineUpdate is false, update first runs a HotFixHelper offline import and then, if
 * the device is online, calls itself once to try the online load. The online load runs when
 * EXTRA_FORCED is true or the last successful load is older than MIN_UPDATE_INTERVAL_POST_OFFICE.
 * On success it marks new data in Preferences and sends a BROADCAST_ACTION local broadcast with no
 * extras.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.j256.ormlite.android.apptools.OpenHelperManager

import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.infrastructure.HotFixHelper
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.task.PostOfficeLoadTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.util.Date

import timber.log.Timber

class PostOfficeUpdateService : IntentService("PostOfficeUpdateService") {
    private val mPreferences: Preferences = KoinJavaUtils.get(Preferences::class.java)
    /**
     * Set around the offline import so the recursive update call skips that branch and goes
     * straight to the interval check; it belongs to one service instance.
     */
    private var updateRunning = false

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        update(intent)
    }

    private fun update(intent: Intent) {
        val forced = intent.getBooleanExtra(EXTRA_FORCED, false)
        // Computed before the offline branch, and computed again by the recursive call.
        val intervalPost = Date().time -
                mPreferences.lastPostOfficeUpdate!!.time
        // Offline data has priority over the online load
        if (!mPreferences.postOfficeOfflineUpdate && !updateRunning) {
            updateRunning = true
            Timber.d("HotFixHelper.postOfficeOfflineUpdate")
            // The offline import runs while postOfficeOfflineUpdate is false.
            HotFixHelper.postOfficeOfflineUpdate(this, DatabaseHelper(this))
            if (PostOfficeOnlineApp.isOnline(applicationContext)) update(intent)
            updateRunning = false
        } else if (forced || intervalPost > Constants.MIN_UPDATE_INTERVAL_POST_OFFICE) {
            val databaseHelper =
                OpenHelperManager.getHelper(this, DatabaseHelper::class.java)!!
            val postOfficeLoadTask = PostOfficeLoadTask(null, databaseHelper, false)
            val status = postOfficeLoadTask.executeOnCurrentThread(this).loadStatus
            // A failed load changes no preference, so the next intent tries again.
            if (status == LoadStatus.SUCCESS) {
                mPreferences.appStateNewPostOffice = true
                mPreferences.lastPostOfficeUpdate = Date()
                val newPostOfficeIntent = Intent(BROADCAST_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(newPostOfficeIntent)
            }
        }
    }

    companion object {
        const val EXTRA_FORCED: String = "Forced"
        const val BROADCAST_ACTION: String = "cz.telrivex.postaonline2.postofficeupdate.BROADCAST"
        private const val TAG = "PostOfficeUpdateService"
    }
}
