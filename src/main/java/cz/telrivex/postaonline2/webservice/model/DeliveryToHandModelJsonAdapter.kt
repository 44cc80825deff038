/*
 * Converts DeliveryToHandModel to and from a JSON object with one key, receives. fromJson walks
 * the object's keys and records in a bit mask whether receives was seen. It then picks a
 * constructor: the direct one when the key was present, or a cached reflective one that takes the
 * mask, so the Kotlin default applies when it was absent. Unknown keys are skipped, and a JSON
 * null for receives throws. toJson always writes the key.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryToHandModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryToHandModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receives")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "receives")

  @Volatile
  private var constructorRef: Constructor<DeliveryToHandModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeliveryToHandModel").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryToHandModel {
    var receives: Boolean? = false
    // All bits start set; clearing bit 0 marks receives as supplied, which turns -1 into
    // 0xfffffffe (-2).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // receives
          receives = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receives",
              "receives", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"receives":true} leaves mask0 at -2 and builds directly; {} leaves -1, so the
    // reflective constructor sees bit 0 set and uses the default false.
    if (mask0 == 0xfffffffe.toInt()) {
      return DeliveryToHandModel(
          receives = receives!!
      )
    } else {
      // The lookup result is cached in the volatile constructorRef. Two threads may both perform
      // the lookup, but both get the same constructor.
      val localConstructor: Constructor<DeliveryToHandModel> = this.constructorRef ?:
          DeliveryToHandModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          receives,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryToHandModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receives")
    booleanAdapter.toJson(writer, value_.receives)
    writer.endObject()
  }
}
