/*
 * Each delegate binds a property to one key, passing the given default to the SharedPreferences
 * getter and writing through the androidx edit extension. The owner and the KProperty are ignored,
 * so the key alone decides what is read and written, and two properties on the same key share one
 * value.
 */
package cz.telrivex.postaonline2.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/*
 * Property delegates that read and write one key of a SharedPreferences file, for the settings
 * held by Preferences. Each read goes to the file, so a value written elsewhere is seen at once.
 */

class BooleanPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    /**
     * The edit extension applies by default, so reads see the new value at once while the disk
     * write finishes in the background.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
        sharedPreferences.edit { putBoolean(key, value) }
}

class IntPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<Any, Int> {

    /**
     * A key stored with another type makes the getter throw ClassCastException, so each key must
     * keep one type.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        sharedPreferences.getInt(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
        sharedPreferences.edit { putInt(key, value) }
}

class LongPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Long> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        sharedPreferences.getLong(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =
        sharedPreferences.edit { putLong(key, value) }
}

/**
 * Writing null removes the key, so the next read gives the default again.
 */
class StringPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String?
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        sharedPreferences.getString(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
        sharedPreferences.edit {
            // defaultValue may itself be null, so after a removal the key reads as null or as a
            // text, depending on the delegate's default.
            if (value != null) putString(key, value) else remove(key)
        }
}

/**
 * A date kept as epoch milliseconds; an unset key reads as the default milliseconds.
 */
class DatePreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Date> {

    /**
     * A new Date is built on each read, so changing the returned object leaves the stored value as
     * it was. With a default of 0, an unset key reads as the epoch, so an elapsed-time check
     * against it passes at once.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Date =
        Date(sharedPreferences.getLong(key, defaultValue))

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Date) =
        sharedPreferences.edit { putLong(key, value.time) }
}
