/*
 * Runs one-off data repair jobs on the caller's thread and uses preference flags to record their
 * results. The verified-contacts fix sets its flag only after the task succeeds, so a failed run
 * is tried again on a later call. The post office update reloads the offices. On success it stores
 * the update date, clears the new-office flag, notifies local listeners and marks the update as
 * done.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.utils.toPragueDate
import cz.telrivex.postaonline2.webservice.task.PostOfficeLoadTask
import cz.telrivex.postaonline2.webservice.taskV2.VerifiedContactStatusForIIDTaskV2
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import timber.log.Timber

object HotFixHelper {
    /**
     * Fetched from Koin on first use, so the container must be started before either method is
     * called.
     */
    val preferences: Preferences by lazy { KoinJavaUtils.get(Preferences::class.java) }

    fun anzVerifiedContactsFix(context: Context, databaseHelper: DatabaseHelper) {
        if (!preferences.anzVerifiedContactsFix) {
            val verifiedContactStatusForIIDTaskV2 = VerifiedContactStatusForIIDTaskV2(null, databaseHelper)
            verifiedContactStatusForIIDTaskV2.executeOnCurrentThreadV2(context)
            // The task ran synchronously on the line above, so its status is already final here.
            if (verifiedContactStatusForIIDTaskV2.loadStatus == LoadStatus.SUCCESS) {
                preferences.anzVerifiedContactsFix = true
            }
        }
    }

    /**
     * Unlike the contacts fix, this method has no guard flag. Each call reloads the offices, and
     * postOfficeOfflineUpdate is only written here, never read.
     */
    fun postOfficeOfflineUpdate(context: Context, databaseHelper: DatabaseHelper) {
        val postOfficeLoadTask = PostOfficeLoadTask(null, databaseHelper, true)
        val loadResult = postOfficeLoadTask.executeOnCurrentThread(context)
        if (loadResult.loadStatus == LoadStatus.SUCCESS) {
            Timber.d("databaseHelper.postOfficeSyncDao.lastUpdate, setLastUpdate = %s", loadResult.lastUpdate)
            preferences.lastPostOfficeUpdate = loadResult.lastUpdate.toPragueDate()
            preferences.appStateNewPostOffice = false
            val intent = Intent("cz.telrivex.postaonline2.postofficeupdate.BROADCAST")
            // Sent only on success, after the date and flags are stored, so receivers read the new
            // preference values.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            preferences.postOfficeOfflineUpdate = true
        }
    }
}
