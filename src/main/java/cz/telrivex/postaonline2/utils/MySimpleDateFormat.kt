/*
 * A SimpleDateFormat with the Czech locale and the time zone fixed to Europe/Prague, so parsing
 * and formatting ignore the device zone.
 */
package cz.telrivex.postaonline2.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

open class MySimpleDateFormat(pattern: String) : SimpleDateFormat(pattern, Locale("cs")) {
    init {
        timeZone = TimeZone.getTimeZone("Europe/Prague")
    }
}
