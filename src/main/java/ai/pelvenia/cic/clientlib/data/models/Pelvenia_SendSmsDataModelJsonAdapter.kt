/*
 * Converts a Pelvenia.SendSmsDataModel to and from a JSON object with two required string fields,
 * receiver and content. Reading matches each name against the options table by index, fills a
 * nullable local per field, skips unknown names, and builds the model only after the object
 * closes. Writing emits both fields in a fixed order through the one shared string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_SendSmsDataModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<Pelvenia.SendSmsDataModel>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is receiver and 1 is content.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiver", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiver")

  override fun fromJson(reader: JsonReader): Pelvenia.SendSmsDataModel {
    var receiver: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key is only caught after
        // endObject.
        0 -> receiver = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiver",
            "receiver", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, since each branch just reassigns its local.
    return Pelvenia.SendSmsDataModel(
        receiver = receiver ?: throw Util.missingProperty("receiver", "receiver", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.SendSmsDataModel?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiver")
    stringAdapter.toJson(writer, value.receiver)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("Pelvenia.SendSmsDataModel").append(')')
  }
}
