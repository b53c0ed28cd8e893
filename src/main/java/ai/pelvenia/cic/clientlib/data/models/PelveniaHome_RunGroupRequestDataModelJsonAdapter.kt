/*
 * Maps PelveniaHome.RunGroupRequestDataModel to and from a two-key JSON object, reading groupId
 * through the Int adapter and action through the String adapter. fromJson accepts the keys in any
 * order and builds the model only after the object is closed. toJson writes groupId and then
 * action.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RunGroupRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RunGroupRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PelveniaHome.RunGroupRequestDataModel)"

  /**
   * Example: for {"action":"start","extra":true,"groupId":3}, selectName returns 1, then -1, then
   * 0, and the result has groupId 3 and action "start". If groupId is dropped, missingProperty
   * throws after endObject.
   */
  override fun fromJson(reader: JsonReader): PelveniaHome.RunGroupRequestDataModel {
    var groupId: Int? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null groupId throws here, before the remaining keys are read.
        0 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
        1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.RunGroupRequestDataModel(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.RunGroupRequestDataModel?) {
    // Null input throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    intAdapter.toJson(writer, value.groupId)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
