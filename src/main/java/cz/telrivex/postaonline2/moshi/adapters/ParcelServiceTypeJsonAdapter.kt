package cz.telrivex.postaonline2.moshi.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import cz.telrivex.postaonline2.webservice.model.ParcelServiceType

/**
 * Reads a [ParcelServiceType] that may be sent either as a number or as a boolean.
 * Numbers are mapped with [ParcelServiceType.fromInt], `true` becomes [ParcelServiceType.POST_OFFICE],
 * `false` and `null` become [ParcelServiceType.NONE]. Serialization is not supported.
 */
class ParcelServiceTypeJsonAdapter : JsonAdapter<ParcelServiceType>() {
    override fun fromJson(reader: JsonReader): ParcelServiceType {
        return when(val token = reader.peek()) {
            // nextInt throws if the number is fractional or out of Int range.
            JsonReader.Token.NUMBER -> ParcelServiceType.fromInt(reader.nextInt())
            JsonReader.Token.BOOLEAN -> {
                val booleanValue = reader.nextBoolean()
                if (booleanValue) ParcelServiceType.POST_OFFICE else ParcelServiceType.NONE
            }
            // Consuming the null keeps the reader aligned; returning NONE means this property
            // never becomes null.
            JsonReader.Token.NULL -> {
                reader.skipValue()
                ParcelServiceType.NONE
            }
            else -> throw JsonDataException("Expected a number or boolean but was $token at path ${reader.path}")
        }
    }

    override fun toJson(writer: JsonWriter, value: ParcelServiceType?) {
        // Any attempt to write this type throws, so models using this adapter must only be read.
        throw UnsupportedOperationException("toJson is not supported")
    }
}
