/*
 * Reads and writes PostOfficeImageModel JSON. fromJson reads the two known fields, skips any
 * others, and notes which fields it saw in a bit mask. That mask picks either the plain
 * constructor or a cached default-applying one. toJson writes both fields, nulls included.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostOfficeImageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostOfficeImageModel>() {
  /**
   * The index that selectName returns, 0 or 1, is what the when branches match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnail")

  @Volatile
  private var constructorRef: Constructor<PostOfficeImageModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostOfficeImageModel").append(')') }

  override fun fromJson(reader: JsonReader): PostOfficeImageModel {
    var thumbnail: String? = null
    var image: String? = null
    // All bits set means every parameter still needs its default; bit 0 stands for thumbnail and
    // bit 1 for image.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were present. For example,
    // {"thumbnail":"a","image":null} takes this path.
    if (mask0 == -4) {
      @Suppress("UNCHECKED_CAST")
      return PostOfficeImageModel(
          thumbnail = thumbnail,
          image = image
      )
    } else {
      // This constructor is found by reflection once and then cached. Its Int argument carries the
      // mask, so the constructor applies the Kotlin default for each parameter whose bit is still
      // set.
      val localConstructor = this.constructorRef ?:
          PostOfficeImageModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          thumbnail,
          image,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostOfficeImageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
