/*
 * Converts PelveniaHome.TypeInfoObject to and from a JSON object with ten string properties, using
 * string adapters obtained from the supplied Moshi instance. fromJson matches each key against a
 * fixed options table and collects the values in local variables. It builds the object only after
 * the whole JSON object has been read. toJson writes all ten keys back in one fixed order. Seven
 * properties are required, and mainBlackIconImage, whiteIconImage and blueIconImage may be null or
 * absent.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_TypeInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.TypeInfoObject>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches in
   * fromJson depend on this order; for example, the key "blackIconImage" yields 3. Reordering or
   * inserting a name without renumbering the branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type",
      "mainBlackIconImage", "blackIconImage", "whiteIconImage", "blueIconImage", "mainIconImage",
      "largeIconImage", "midIconImage", "smallIconImage")

  /**
   * Shared by the seven required properties; fromJson treats any null that this adapter returns as
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for the three optional properties, so a JSON null there is kept as null rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mainBlackIconImage")

  /**
   * An absent key leaves its variable null, and a repeated key overwrites the earlier value.
   * Checks for missing required keys run only after endObject.
   */
  override fun fromJson(reader: JsonReader): PelveniaHome.TypeInfoObject {
    var name: String? = null
    var type: String? = null
    var mainBlackIconImage: String? = null
    var blackIconImage: String? = null
    var whiteIconImage: String? = null
    var blueIconImage: String? = null
    var mainIconImage: String? = null
    var largeIconImage: String? = null
    var midIconImage: String? = null
    var smallIconImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here at once through unexpectedNull, before
        // the rest of the object is read.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An explicit null and a missing key both end up as null, so the built object cannot tell
        // them apart.
        2 -> mainBlackIconImage = nullableStringAdapter.fromJson(reader)
        3 -> blackIconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "blackIconImage", "blackIconImage", reader)
        4 -> whiteIconImage = nullableStringAdapter.fromJson(reader)
        5 -> blueIconImage = nullableStringAdapter.fromJson(reader)
        6 -> mainIconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mainIconImage", "mainIconImage", reader)
        7 -> largeIconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "largeIconImage", "largeIconImage", reader)
        8 -> midIconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "midIconImage", "midIconImage", reader)
        9 -> smallIconImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "smallIconImage", "smallIconImage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested objects or arrays, so an unknown key of any shape does
          // not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: throw raises missingProperty for a required key that never appeared; if several are
    // missing, the first in this argument order is reported.
    return PelveniaHome.TypeInfoObject(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        mainBlackIconImage = mainBlackIconImage,
        blackIconImage = blackIconImage ?: throw Util.missingProperty("blackIconImage",
            "blackIconImage", reader),
        whiteIconImage = whiteIconImage,
        blueIconImage = blueIconImage,
        mainIconImage = mainIconImage ?: throw Util.missingProperty("mainIconImage",
            "mainIconImage", reader),
        largeIconImage = largeIconImage ?: throw Util.missingProperty("largeIconImage",
            "largeIconImage", reader),
        midIconImage = midIconImage ?: throw Util.missingProperty("midIconImage",
            "midIconImage", reader),
        smallIconImage = smallIconImage ?: throw Util.missingProperty("smallIconImage",
            "smallIconImage", reader)
    )
  }

  /**
   * Writes all ten keys in options order. Whether the three optional keys appear with null values
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PelveniaHome.TypeInfoObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("mainBlackIconImage")
    nullableStringAdapter.toJson(writer, value.mainBlackIconImage)
    writer.name("blackIconImage")
    stringAdapter.toJson(writer, value.blackIconImage)
    writer.name("whiteIconImage")
    nullableStringAdapter.toJson(writer, value.whiteIconImage)
    writer.name("blueIconImage")
    nullableStringAdapter.toJson(writer, value.blueIconImage)
    writer.name("mainIconImage")
    stringAdapter.toJson(writer, value.mainIconImage)
    writer.name("largeIconImage")
    stringAdapter.toJson(writer, value.largeIconImage)
    writer.name("midIconImage")
    stringAdapter.toJson(writer, value.midIconImage)
    writer.name("smallIconImage")
    stringAdapter.toJson(writer, value.smallIconImage)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.TypeInfoObject").append(')')
  }
}
