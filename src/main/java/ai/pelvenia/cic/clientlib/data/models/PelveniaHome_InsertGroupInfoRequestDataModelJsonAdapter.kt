/*
 * Maps PelveniaHome.InsertGroupInfoRequestDataModel to and from a JSON object holding one required
 * key, groupInfo. The nested value is read and written by the GroupInfoObject adapter from the
 * Moshi instance, so this adapter handles only the wrapping object and its single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_InsertGroupInfoRequestDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.InsertGroupInfoRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupInfo")

  private val groupInfoObjectAdapter: JsonAdapter<PelveniaHome.GroupInfoObject> =
    moshi.adapter(PelveniaHome.GroupInfoObject::class.java, emptySet(), "groupInfo")

  override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(").append("PelveniaHome.InsertGroupInfoRequestDataModel").append(')') }

  override fun fromJson(reader: JsonReader): PelveniaHome.InsertGroupInfoRequestDataModel {
    var groupInfo: PelveniaHome.GroupInfoObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null groupInfo is rejected at once; an absent one is rejected when the model is built
        // after endObject.
        0 -> groupInfo = groupInfoObjectAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("groupInfo", "groupInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves groupInfo null, so missingProperty is thrown here.
    return PelveniaHome.InsertGroupInfoRequestDataModel(
        groupInfo = groupInfo ?: throw Util.missingProperty("groupInfo", "groupInfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.InsertGroupInfoRequestDataModel?) {
    // A null input throws instead of writing JSON null; callers that need null output must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupInfo")
    groupInfoObjectAdapter.toJson(writer, value.groupInfo)
    writer.endObject()
  }
}
