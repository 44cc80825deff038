/*
 * Runs a time-gated refresh in which the elapsed time since lastHolidayUpdate must exceed
 * Constants.MIN_UPDATE_INTERVAL_HOLIDAY. HolidayLoadTask then runs synchronously, and only a
 * SUCCESS status moves the time stamp. The service passes itself to the task as the delegate,
 * which is why it implements HolidayLoadTask.ResultDelegate.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.task.HolidayLoadTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

/**
 * Refreshes the list of holidays in the database, at most once a day. The task runs on this
 * service's worker thread, so its delegate is never called.
 */
class HolidayLoadService : IntentService("HolidayLoadService"), HolidayLoadTask.ResultDelegate {

    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val timeFromLastUpdate = Date().time - preferences.lastHolidayUpdate.time
        if (timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_HOLIDAY) {
            val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
            val result = HolidayLoadTask(this, databaseHelper).executeOnCurrentThread(this)
            if (result.loadStatus == LoadStatus.SUCCESS) {
                // A failed load leaves the old time stamp in place, so the next start tries again.
                preferences.lastHolidayUpdate = Date()
            }
        }
    }

    /**
     * The outcome is read from the returned result instead, so this callback has nothing to do.
     */
    override fun onHolidayLoadTaskFinished(loadStatus: LoadStatus) {
    }
}
