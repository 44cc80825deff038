/*
 * Reports whether any verified contact for the ANZ service is stored, after first running a
 * database hot fix.
 */
package cz.telrivex.postaonline2.infrastructure

import android.content.Context
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact

class VerifiedContactsService {

    fun hasAnzContacts(context: Context, databaseHelper: DatabaseHelper): Boolean {
        HotFixHelper.anzVerifiedContactsFix(context, databaseHelper)

        // If the verified contact table is absent, false is returned without querying.
        return if (databaseHelper.verifiedContactDao.isTableExists) {
            databaseHelper.verifiedContactDao.findByServices(VerifiedContact.Service.ANZ).any()
        } else {
            false
        }
    }
}
