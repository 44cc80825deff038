/*
 * Reads and writes DeliveryToPostOfficeModel as a JSON object holding only storingPost. While
 * scanning keys, fromJson clears bit 0 of a mask when storingPost appears; other keys are skipped
 * and an explicit null throws. A fully cleared mask means every argument is known, so the plain
 * constructor is used. Otherwise a reflective constructor receives the mask and fills in the false
 * default.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryToPostOfficeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeliveryToPostOfficeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("storingPost")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "storingPost")

  @Volatile
  private var constructorRef: Constructor<DeliveryToPostOfficeModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeliveryToPostOfficeModel").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryToPostOfficeModel {
    var storingPost: Boolean? = false
    // -1 means no parameter supplied yet; each parameter owns one bit, and clearing it marks the
    // value as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // storingPost
          storingPost = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storingPost",
              "storingPost", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"storingPost":false} gives mask0 -2 and the direct call; {"other":1} skips that
    // key and keeps -1, so the default path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return DeliveryToPostOfficeModel(
          storingPost = storingPost!!
      )
    } else {
      // Caching the constructor avoids a reflective lookup on every parse that lacks storingPost.
      val localConstructor: Constructor<DeliveryToPostOfficeModel> = this.constructorRef ?:
          DeliveryToPostOfficeModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          storingPost,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeliveryToPostOfficeModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storingPost")
    booleanAdapter.toJson(writer, value_.storingPost)
    writer.endObject()
  }
}
