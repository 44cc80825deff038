/*
 * Reads and writes ReceivedByPostOfficeModel as a JSON object of three booleans through one shared
 * Boolean adapter. fromJson clears a mask bit for each key it reads. It then uses the primary
 * constructor when all three keys were present, and otherwise a cached reflective constructor that
 * applies the false defaults.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceivedByPostOfficeModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedByPostOfficeModel>() {

    /**
     * Indices 0, 1 and 2 from selectName map to mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "receivingPostEntries",
            "receivingParcels",
            "receivingPaymentBills")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "receivingPostEntries")

    /**
     * Cached after the first object with a missing key is read, and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ReceivedByPostOfficeModel>? = null

    override fun toString(): String {
        // Capacity 47 is 21 for the prefix, 25 for the class name and 1 for the parenthesis.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("ReceivedByPostOfficeModel").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ReceivedByPostOfficeModel {
        var mask = -1
        reader.beginObject()
        // Locals start at the default false, which keeps the later non-null assertions from
        // failing.
        var receivingPostEntries: Boolean? = false
        var receivingParcels: Boolean? = false
        var receivingPaymentBills: Boolean? = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to false.
                    receivingPostEntries = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receivingPostEntries", "receivingPostEntries", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    receivingParcels = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receivingParcels", "receivingParcels", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    receivingPaymentBills = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("receivingPaymentBills", "receivingPaymentBills", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, so all three keys were read and every local holds a
        // parsed value.
        return if (mask == 0xfffffff8.toInt()) {
            ReceivedByPostOfficeModel(
                    receivingPostEntries = receivingPostEntries!!,
                    receivingParcels = receivingParcels!!,
                    receivingPaymentBills = receivingPaymentBills!!
            )
        } else {
            val localConstructorRef = this.constructorRef ?: ReceivedByPostOfficeModel::class
                    .java.getDeclaredConstructor(Boolean::class.java,
                            Boolean::class.java,
                            Boolean::class.java,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For example, with only receivingParcels present the mask is 0xfffffffd; bits 0 and 2
            // stay set, so those two fields take their default false.
            localConstructorRef.newInstance(
                    receivingPostEntries,
                    receivingParcels,
                    receivingPaymentBills,
                    mask,
                    null)
        }
    }

    /**
     * All three keys are always written, so a round trip yields a complete object.
     */
    override fun toJson(writer: JsonWriter, value_: ReceivedByPostOfficeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receivingPostEntries")
        booleanAdapter.toJson(writer, value_.receivingPostEntries)
        writer.name("receivingParcels")
        booleanAdapter.toJson(writer, value_.receivingParcels)
        writer.name("receivingPaymentBills")
        booleanAdapter.toJson(writer, value_.receivingPaymentBills)
        writer.endObject()
    }
}
