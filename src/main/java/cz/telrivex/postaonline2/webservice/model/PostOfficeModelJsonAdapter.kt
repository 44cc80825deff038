/*
 * Reads and writes PostOfficeModel as a JSON object, handing each field to a nested adapter
 * obtained from Moshi at construction. fromJson records in a bitmask which optional keys appeared.
 * It then calls either the primary constructor or a cached reflective one that fills absent fields
 * with their defaults. toJson writes all six keys in a fixed order.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter implementation to convert JSON data to/from [PostOfficeModel].
 *
 * Reading fails when [PostOfficeModel.attributes] is missing or null.
 */
class PostOfficeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostOfficeModel>() {

    /**
     * Key order here fixes the indices selectName returns, 0 for attributes through 5 for
     * notification, and the branches in fromJson rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "attributes",
            "openingHours",
            "deliveryToHand",
            "deliveryToPostOffice",
            "receivedByPostOffice",
            "notification")

    private val postOfficeAttributesModelAdapter: JsonAdapter<PostOfficeAttributesModel> = moshi.adapter(
            PostOfficeAttributesModel::class.java,
            emptySet(), "attributes")

    private val nullableListOfPostOfficeHoursModelAdapter = moshi.adapter<List<PostOfficeHoursModel>>(
            Types.newParameterizedType(List::class.java,
                PostOfficeHoursModel::class.java),
            emptySet(), "openingHours")

    private val nullableDeliveryToHandModelAdapter: JsonAdapter<DeliveryToHandModel> = moshi.adapter(
            DeliveryToHandModel::class.java,
            emptySet(), "deliveryToHand")

    private val nullableDeliveryToPostOfficeModelAdapter: JsonAdapter<DeliveryToPostOfficeModel> = moshi.adapter(
            DeliveryToPostOfficeModel::class.java, emptySet(), "deliveryToPostOffice")

    private val nullableReceivedByPostOfficeModelAdapter: JsonAdapter<ReceivedByPostOfficeModel> = moshi.adapter(
            ReceivedByPostOfficeModel::class.java, emptySet(), "receivedByPostOffice")

    private val nullableListOfNotificationModelAdapter = moshi.adapter<List<NotificationModel>>(
            Types.newParameterizedType(List::class.java, NotificationModel::class.java),
            emptySet(), "notification")

    /**
     * Filled on the first use of the fallback path and then reused; concurrent first calls may
     * each look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostOfficeModel>? = null

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 for the prefix, 15 for the class name and 1
        // for the parenthesis.
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("PostOfficeModel")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): PostOfficeModel {
        // All bits start set; bit n is cleared when the key for constructor parameter n is read,
        // with bits 1 to 5 for the optional fields.
        var mask = -1
        reader.beginObject()

        var attributes: PostOfficeAttributesModel? = null
        var openingHours: List<PostOfficeHoursModel>? = null
        var deliveryToHand: DeliveryToHandModel? = null
        var deliveryToPostOffice: DeliveryToPostOfficeModel? = null
        var receivedByPostOffice: ReceivedByPostOfficeModel? = null
        var notification: List<NotificationModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, both name and value, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for attributes fails here, while a missing key fails later at
                // construction; attributes never clears a mask bit because it has no default.
                0 -> attributes = postOfficeAttributesModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes", "attributes", reader)
                1 -> {
                    openingHours = nullableListOfPostOfficeHoursModelAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so that null reaches the
                    // constructor as given rather than as the default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    deliveryToHand = nullableDeliveryToHandModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    deliveryToPostOffice = nullableDeliveryToPostOfficeModelAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    receivedByPostOffice = nullableReceivedByPostOfficeModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    notification = nullableListOfNotificationModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 leaves only bit 0 and the high bits set, meaning all five optional keys were
        // present and no defaults are needed. For example, JSON with only attributes and
        // openingHours gives 0xfffffffd, which falls through to the reflective path.
        return if (mask == 0xffffffc1.toInt()) {
            PostOfficeModel(
                    attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
                    openingHours = openingHours,
                    deliveryToHand = deliveryToHand,
                    deliveryToPostOffice = deliveryToPostOffice,
                    receivedByPostOffice = receivedByPostOffice,
                    notification = notification
            )
        } else {
            // The lookup matches the constructor Kotlin generates for default arguments: the six
            // fields, then an Int mask and a marker parameter.
            val localConstructorRef = this.constructorRef ?: PostOfficeModel::class.java.getDeclaredConstructor(
                    PostOfficeAttributesModel::class.java,
                    List::class.java,
                    DeliveryToHandModel::class.java,
                    DeliveryToPostOfficeModel::class.java,
                    ReceivedByPostOfficeModel::class.java,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit that is still set makes its parameter take the default, so the nulls passed
            // for absent keys are ignored; the final null fills the marker.
            localConstructorRef.newInstance(
                    attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
                    openingHours,
                    deliveryToHand,
                    deliveryToPostOffice,
                    receivedByPostOffice,
                    notification,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostOfficeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, each through the same adapter that
        // reads it.
        writer.beginObject()
        writer.name("attributes")
        postOfficeAttributesModelAdapter.toJson(writer, value_.attributes)
        writer.name("openingHours")
        nullableListOfPostOfficeHoursModelAdapter.toJson(writer, value_.openingHours)
        writer.name("deliveryToHand")
        nullableDeliveryToHandModelAdapter.toJson(writer, value_.deliveryToHand)
        writer.name("deliveryToPostOffice")
        nullableDeliveryToPostOfficeModelAdapter.toJson(writer, value_.deliveryToPostOffice)
        writer.name("receivedByPostOffice")
        nullableReceivedByPostOfficeModelAdapter.toJson(writer, value_.receivedByPostOffice)
        writer.name("notification")
        nullableListOfNotificationModelAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }
}
