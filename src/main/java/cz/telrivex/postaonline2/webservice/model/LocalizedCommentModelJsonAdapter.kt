/*
 * Converts LocalizedCommentModel to and from a JSON object with keys lang and comment, both
 * nullable strings. fromJson gives each key one mask bit and clears that bit when the key is read,
 * even when the value is JSON null. Other keys are skipped. When both bits are cleared, the plain
 * constructor is used; otherwise a cached reflective constructor takes the mask and applies null
 * defaults. toJson writes both names on every call.
 */
package cz.telrivex.postaonline2.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalizedCommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizedCommentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lang", "comment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lang")

  @Volatile
  private var constructorRef: Constructor<LocalizedCommentModel>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocalizedCommentModel").append(')') }

  override fun fromJson(reader: JsonReader): LocalizedCommentModel {
    var lang: String? = null
    var comment: String? = null
    // Bit 0 tracks lang and bit 1 tracks comment; both start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // lang
          lang = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // comment
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc (-4) means both bits are cleared. Example: {"lang":"en"} only clears bit 0,
    // giving -2, so the reflective path supplies the default for comment.
    if (mask0 == 0xfffffffc.toInt()) {
      return LocalizedCommentModel(
          lang = lang,
          comment = comment
      )
    } else {
      // The constructor signature must match both string parameters plus the mask int and marker,
      // or the lookup fails at runtime.
      val localConstructor: Constructor<LocalizedCommentModel> = this.constructorRef ?:
          LocalizedCommentModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          lang,
          comment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalizedCommentModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lang")
    nullableStringAdapter.toJson(writer, value_.lang)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
