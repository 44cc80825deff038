package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Adapts enums that don't have a standard 1:1 mapping with their serialized JSON value.
 * The serialized JSON value is specified with the [EnumValue] annotation (string values)
 * or the [IntEnumValue] annotation (number values) on the enum entry.
 *
 * If any JSON values are encountered that do not match any of the specified values,
 * the enum entry annotated with [FallbackEnumValue] will be used if it exists,
 * otherwise null is returned.
 */
@Suppress("UNCHECKED_CAST")
class EnumJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Reads and writes enum entries by their EnumValue strings; unknown or non-string input yields
     * the fallback entry or null.
     */
    private class EnumJsonAdapter constructor(
        type: Class<out Enum<*>>
    ) : JsonAdapter<Enum<*>>() {
        /**
         * Both lookups use reflection once, when the adapter is built, and not on each read.
         */
        private val fallbackEnumValue = EnumJsonAdapterHelper.getFallbackEnumValue(type)
        private val mapping = EnumJsonAdapterHelper.getEnumValueMapping(type)

        override fun fromJson(reader: JsonReader): Enum<*>? {
            if (reader.peek() == JsonReader.Token.STRING) {
                val stringValue = reader.nextString()
                val mappedValue = mapping[stringValue]
                if (mappedValue != null) {
                    return mappedValue
                }
            } else {
                // Non-string tokens are skipped rather than rejected, so the reader stays in step
                // and the fallback is returned.
                reader.skipValue()
            }
            return fallbackEnumValue
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            // Linear search per write; an entry without EnumValue writes JSON null.
            val entry = mapping.entries.firstOrNull { it.value == value }
            writer.value(entry?.key)
        }
    }

    /**
     * Same contract as EnumJsonAdapter, but keyed by IntEnumValue numbers.
     */
    private class IntEnumJsonAdapter constructor(
        type: Class<out Enum<*>>
    ) : JsonAdapter<Enum<*>>() {
        private val fallbackEnumValue = EnumJsonAdapterHelper.getFallbackEnumValue(type)
        private val mapping = EnumJsonAdapterHelper.getIntEnumValueMapping(type)

        override fun fromJson(reader: JsonReader): Enum<*>? {
            if (reader.peek() == JsonReader.Token.NUMBER) {
                // Fractions are truncated toward zero, so 2.9 maps like 2.
                val intValue = reader.nextDouble().toInt()
                val mappedValue = mapping[intValue]
                if (mappedValue != null) {
                    return mappedValue
                }
            } else {
                reader.skipValue()
            }
            return fallbackEnumValue
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            val entry = mapping.entries.firstOrNull { it.value == value }
            writer.value(entry?.key)
        }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<Enum<*>>? {
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) {
            return null
        }
        rawType as Class<out Enum<*>>

        // String annotations win: an enum carrying both kinds is always read and written by its
        // EnumValue strings.
        if (EnumJsonAdapterHelper.hasEnumValueAnnotations(rawType))
            return EnumJsonAdapter(rawType)

        if (EnumJsonAdapterHelper.hasIntEnumValueAnnotations(rawType))
            return IntEnumJsonAdapter(rawType)

        // Enums with neither annotation are left to Moshi's standard enum adapter.
        return null
    }
}
