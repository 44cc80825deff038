/*
 * Compares the time since lastHelpPageUpdate with Constants.MIN_UPDATE_INTERVAL_HELP_PAGE. Only
 * when it is greater does it run HelpPageTask on the worker thread with the database helper, and
 * the result status alone decides whether the time stamp moves.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.task.HelpPageTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

/**
 * Refreshes the help pages and useful information pages in the database, at most once a day.
 */
class HelpPageLoadService : IntentService("HelpPageLoadService") {

    /**
     * Resolved through Koin when the service object is built, so Koin must be running before the
     * system creates the service.
     */
    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val timeFromLastUpdate = Date().time - preferences.lastHelpPageUpdate.time
        // A time exactly equal to the interval still skips the load; it must be strictly greater.
        if (timeFromLastUpdate > Constants.MIN_UPDATE_INTERVAL_HELP_PAGE) {
            val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
            val result = HelpPageTask(null, databaseHelper).executeOnCurrentThread(this)
            // The day is counted from the last successful load, so a failed one is tried again on
            // the next start.
            if (result.loadStatus == LoadStatus.SUCCESS) {
                preferences.lastHelpPageUpdate = Date()
            }
        }
    }
}
