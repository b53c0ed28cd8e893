/*
 * Maps UpdateGroupTextRequestDataModel to a JSON object with an integer groupId and a string
 * groupText, both required. fromJson stores each field in a nullable local as its name is matched,
 * in any order, and ignores unknown names. It builds the model only after the object is closed.
 * toJson always writes groupId first, then groupText.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateGroupTextRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.UpdateGroupTextRequestDataModel>() {

  /**
   * A name's position in this list is the number selectName returns, so 0 means groupId and 1
   * means groupText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "groupText")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupText")

  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.UpdateGroupTextRequestDataModel").append(')')
  }

  override fun fromJson(reader: JsonReader): PelveniaHome.UpdateGroupTextRequestDataModel {
    var groupId: Int? = null
    var groupText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"groupId":3,"x":true,"groupText":"A"} the names map to 0, -1 and 1, which gives
      // groupId 3 and groupText "A" and skips x.
      when (reader.selectName(options)) {
        0 -> {
          groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId",
              reader)
        }
        1 -> {
          groupText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupText",
              "groupText", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing field throws here, and groupId is checked first, so an empty object reports
    // groupId.
    return PelveniaHome.UpdateGroupTextRequestDataModel(
        groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        groupText ?: throw Util.missingProperty("groupText", "groupText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PelveniaHome.UpdateGroupTextRequestDataModel?):
      Unit {
    if (`value` == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    intAdapter.toJson(writer, `value`.groupId)
    writer.name("groupText")
    stringAdapter.toJson(writer, `value`.groupText)
    writer.endObject()
  }
}
