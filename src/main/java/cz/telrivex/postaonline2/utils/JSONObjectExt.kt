package cz.telrivex.postaonline2.utils

import org.json.JSONObject
import java.text.DateFormat
import java.util.Date

/**
 * Null for a missing key or a JSON null.
 */
fun JSONObject.readNullableString(key: String): String? = StringUtils.readNullableString(this, key)

/**
 * Null for a missing key or a JSON null.
 */
fun JSONObject.readInteger(key: String): Int? = StringUtils.readInteger(this, key)

/**
 * 0 for a missing key or a JSON null.
 */
fun JSONObject.readNullableInt(key: String): Int = StringUtils.readNullableInt(this, key)

/**
 * Null for a missing key, a JSON null or text the format cannot parse.
 */
fun JSONObject.readDate(key: String, dateFormat: DateFormat): Date? = StringUtils.readDate(this, key, dateFormat)
