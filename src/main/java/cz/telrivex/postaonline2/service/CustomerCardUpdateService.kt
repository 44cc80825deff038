/*
 * Reloads the stored cards one by one on the worker thread and saves each successful server result
 * with the PIN it was loaded with. The run time is recorded in Preferences only when no load
 * failed. The time check comes first, so a run inside the interval touches neither the database
 * nor the network.
 */
package cz.telrivex.postaonline2.service

import android.app.IntentService
import android.content.Intent
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.CustomerCardUpdateDbTask
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.webservice.task.CustomerCardLoadTask
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import java.util.Date

/**
 * Loads every stored customer card again from the server with its stored PIN, at most once a
 * day, and saves what the server returns. Saving a card tells the card list to reload. A card
 * whose PIN is refused or which is blocked is left as stored.
 */
class CustomerCardUpdateService : IntentService("CustomerCardUpdateService") {

    /**
     * Resolved through Koin when the service object is built, so Koin must be started before the
     * system creates this service.
     */
    private val preferences: Preferences = KoinJavaUtils.get(Preferences::class.java)

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        val timeFromLastUpdate = Date().time - preferences.lastCustomerCardUpdate.time
        // If the device clock is set back past the last update, the difference is negative, and
        // runs are skipped until the elapsed time exceeds the interval again.
        if (timeFromLastUpdate <= Constants.MIN_UPDATE_INTERVAL_CUSTOMER_CARD) {
            return
        }
        val databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
        var allLoaded = true
        for (cardEntity in databaseHelper.customerCardDao.queryForAll()) {
            val result = CustomerCardLoadTask(null, cardEntity.cardCode, cardEntity.pin).executeOnCurrentThread(this)
            if (result.loadStatus != LoadStatus.SUCCESS) {
                allLoaded = false
                continue
            }
            // A successful result with no card is skipped without clearing allLoaded, so it does
            // not hold back the time stamp.
            val card = result.customerCard ?: continue
            CustomerCardUpdateDbTask(null, databaseHelper, card, cardEntity.pin).executeOnCurrentThread(this)
        }
        // The day is counted only from a run in which every card was loaded.
        if (allLoaded) {
            preferences.lastCustomerCardUpdate = Date()
        }
    }
}
