/*
 * IllegalStateException whose message names the migrated-from and migrated-to versions.
 */
package cz.telrivex.postaonline2.database

class DatabaseUpgradeSucceededException(oldVersion: Int, newVersion: Int)
    : IllegalStateException("Database migrated successfully from $oldVersion to $newVersion")
