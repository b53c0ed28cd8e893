/*
 * Serializes UpdateGroupTypeRequestDataModel as a JSON object carrying an integer groupId and a
 * string groupType. An adapter for each field is fetched from Moshi once, at construction. Parsing
 * accepts the two names in any order and drops any other name together with its value. It refuses
 * a field that is null or absent. Writing puts groupId before groupType.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateGroupTypeRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.UpdateGroupTypeRequestDataModel>() {

  /**
   * selectName answers with the index of a matched name in this list, and the when branches in
   * fromJson rely on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "groupType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupType")

  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.UpdateGroupTypeRequestDataModel").append(')')
  }

  override fun fromJson(reader: JsonReader): PelveniaHome.UpdateGroupTypeRequestDataModel {
    var groupId: Int? = null
    var groupType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId",
              reader)
        }
        1 -> {
          // An explicit null, as in {"groupType":null}, fails at once here instead of being
          // treated as missing.
          groupType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType",
              "groupType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject has consumed the object, so the reader is already past
    // the object when a missingProperty error is raised.
    return PelveniaHome.UpdateGroupTypeRequestDataModel(
        groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        groupType ?: throw Util.missingProperty("groupType", "groupType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PelveniaHome.UpdateGroupTypeRequestDataModel?):
      Unit {
    if (`value` == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    intAdapter.toJson(writer, `value`.groupId)
    writer.name("groupType")
    stringAdapter.toJson(writer, `value`.groupType)
    writer.endObject()
  }
}
