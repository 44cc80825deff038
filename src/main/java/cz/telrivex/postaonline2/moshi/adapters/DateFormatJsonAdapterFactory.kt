/*
 * Builds Moshi adapters that convert between JSON strings and Date values marked with DateFormat.
 * Moshi calls create for each requested type. It returns an adapter only when the raw type is
 * exactly Date and a DateFormat annotation is present; otherwise it returns null so other
 * factories can try. Each adapter holds one formatter built from the annotation's pattern and
 * locale, and it locks that formatter for every parse and format call.
 */
package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (Types.getRawType(type) != Date::class.java) {
            return null
        }

        if (annotations.any { it is DateFormat }) {
            val dateFormatAnnotation =
                annotations.first { it is DateFormat } as DateFormat
            return DateFormatJsonAdapter(dateFormatAnnotation.format, dateFormatAnnotation.locale)
        }

        return null
    }


    private class DateFormatJsonAdapter(format: String, locale: String) :
        JsonAdapter<Date?>() {
        /**
         * Single SimpleDateFormat object configured with the format and locale of the annotation.
         */
        private val simpleDateFormat = SimpleDateFormat(format, Locale(locale))

        override fun fromJson(reader: JsonReader): Date? {
            if (reader.peek() == JsonReader.Token.STRING) {
                try {
                    val text = reader.nextString()
                    // SimpleDateFormat keeps mutable state while parsing, so the one shared
                    // instance is locked for each call when the adapter is used from several
                    // threads.
                    return synchronized(simpleDateFormat) { simpleDateFormat.parse(text) }
                } catch (e: ParseException) {
                    throw JsonDataException("Unable to parse date at path ${reader.path}", e)
                }
            } else if (reader.peek() == JsonReader.Token.NULL) {
                // The null token is consumed so the reader moves past it before null is returned.
                reader.skipValue()
                return null
            } else {
                throw JsonDataException("Expected a string but was ${reader.peek()} at path ${reader.path}")
            }
        }

        override fun toJson(writer: JsonWriter, value: Date?) {
            if (value != null) {
                writer.value(synchronized(simpleDateFormat) { simpleDateFormat.format(value) })
            } else {
                // A null date is written as JSON null rather than as a formatted string.
                writer.value(null as String?)
            }
        }
    }
}
