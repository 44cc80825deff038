package cz.telrivex.postaonline2.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The reified type argument lets a caller name the entity class as a type parameter instead of
 * passing a Class object.
 */
private inline fun <reified ENTITY> ConnectionSource.createTableIfNotExists() {
    TableUtils.createTableIfNotExists(this, ENTITY::class.java)
}

/**
 * Uses the DAO's own connection source and entity class. The cast to Class<Any> is needed because
 * the DAO's type parameters are star-projected.
 */
@Suppress("UNCHECKED_CAST")
private fun BaseDaoImpl<*, *>.createTableIfNotExists() {
    TableUtils.createTableIfNotExists(connectionSource, dataClass as Class<Any>)
}

@Suppress("UNCHECKED_CAST")
private fun BaseDaoImpl<*, *>.dropTableIgnoreErrors() {
    // The true argument tells dropTable to ignore errors, so a table that does not exist does not
    // stop the later create.
    TableUtils.dropTable<Any, Any>(connectionSource, dataClass as Class<Any>, true)
}

/**
 * Drop runs before create, so every existing row in the table is lost.
 */
internal fun BaseDaoImpl<*, *>.tryRecreateTable() {
    dropTableIgnoreErrors()
    createTableIfNotExists()
}

internal fun BaseDaoImpl<*, *>.addColumnIfNotExists(
        database: SQLiteDatabase, columnName: String, type: String, default: String = "") {
    val tableName = tableInfo.tableName
    // Example: type "INTEGER" with default "0" gives "ALTER TABLE `t` ADD COLUMN col INTEGER
    // DEFAULT 0;". A blank default adds no DEFAULT clause.
    val addonDefault = if (default.isNotBlank()) " DEFAULT $default" else ""
    // The existence check comes first because SQLite rejects ADD COLUMN for a column that already
    // exists.
    if (!columnExistsInTable(database, tableName, columnName)) {
        executeRaw("ALTER TABLE `$tableName` ADD COLUMN $columnName $type$addonDefault;")
    }
}

fun columnExistsInTable(database: SQLiteDatabase, table: String, column: String): Boolean {
    var cursor: Cursor? = null
    try {
        cursor = database.rawQuery("PRAGMA table_info($table)", null)
        val columnIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) {
            val name = cursor.getString(columnIndex)
            if (name == column) {
                return true
            }
        }
    } finally {
        cursor?.close()
    }
    return false
}
