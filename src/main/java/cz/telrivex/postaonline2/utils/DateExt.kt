/*
 * Date helpers that pin times to the Prague zone. Server timestamps in seconds become Dates
 * through a Prague calendar, and dates are formatted as plain day strings for API requests.
 */
package cz.telrivex.postaonline2.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stands for a date that is not known: the epoch, 1 January 1970.
 */
val EMPTY_DATE: Date = Date(0)

/**
 * Resolved by TimeZone.getTimeZone, which falls back to GMT for an id it does not know.
 */
private const val PRAGUE_TIME_ZONE = "Europe/Prague"

/**
 * The current moment in a calendar of the Prague time zone with Czech week rules (weeks start on
 * Monday), whatever the device's zone and language are.
 */
fun getPragueCalendar(): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone(PRAGUE_TIME_ZONE), LOCALE_CZECH)

/**
 * A server timestamp, in seconds since the epoch, as a date.
 */
fun Long.toPragueDate(): Date =
    getPragueCalendar().apply { timeInMillis = this@toPragueDate * 1000L }.time

/**
 * The day of the date as the post office service API takes it, "yyyy-MM-dd", in the device's
 * time zone (the one the day lists are read in).
 */
fun Date.toApiFormat(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(this)
