package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used with [DateFormatJsonAdapterFactory]. Will cause the JSON to be serialized formatted
 * using [format] and locale [locale].
 *
 * Pattern strings follow [java.text.SimpleDateFormat].
 *
 * @param format The format string used for both serialization and deserialization
 * @param locale Defaults to "en" to use for serialization and deserialization
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DateFormat(val format: String, val locale: String = "en")
