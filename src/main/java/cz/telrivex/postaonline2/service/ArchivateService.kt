/*
 * Handles each start intent on IntentService's single worker thread, one after another, so two
 * archive requests never run at the same time, and the intent's contents are not read. The
 * database helper is fetched through OpenHelperManager, and the task runs synchronously.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.ArchivateDbTask

/**
 * Archives the finished packages and pickups at once, e.g. right after the user turned archiving
 * on. The task itself checks the archiving preference and broadcasts what it archived.
 */
class ArchivateService : IntentService("ArchivateService") {

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        ArchivateDbTask(null, databaseHelper).executeOnCurrentThread(this)
    }
}
