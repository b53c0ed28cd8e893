/*
 * Converts a Pelvenia.FreetalkStateDataModel to and from a JSON object with two required boolean
 * fields, foreground and reprompt. fromJson walks the object's names and matches each against
 * options by index. It decodes matches through booleanAdapter and builds the model only when both
 * fields were seen. toJson writes both fields in a fixed order. The Moshi passed in is used only
 * to get the boolean adapter at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_FreetalkStateDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.FreetalkStateDataModel>() {

  /**
   * The order of these names fixes what selectName returns: 0 means foreground and 1 means
   * reprompt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "foreground", "reprompt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "foreground")

  override fun fromJson(reader: JsonReader): Pelvenia.FreetalkStateDataModel {
    reader.beginObject()
    var foreground: Boolean? = null
    var reprompt: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a field fails at once rather than counting as absent; for example,
        // {"foreground":null} throws here, not at the missing-property check.
        0 -> foreground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foreground", "foreground",
            reader)
        1 -> reprompt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reprompt", "reprompt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.FreetalkStateDataModel(
        foreground = foreground ?: throw Util.missingProperty("foreground", "foreground", reader),
        reprompt = reprompt ?: throw Util.missingProperty("reprompt", "reprompt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.FreetalkStateDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("foreground")
    booleanAdapter.toJson(writer, value.foreground)
    writer.name("reprompt")
    booleanAdapter.toJson(writer, value.reprompt)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("Pelvenia.FreetalkStateDataModel").append(')') }
}
