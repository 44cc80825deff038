/*
 * Upgrade-failure exception that passes its message to IllegalStateException.
 */
package cz.telrivex.postaonline2.database

class DatabaseUpgradeFailedException(localizedMessage: String?) : IllegalStateException(localizedMessage)
