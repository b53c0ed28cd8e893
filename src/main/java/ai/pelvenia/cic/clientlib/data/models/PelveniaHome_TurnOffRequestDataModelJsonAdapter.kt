/*
 * Reads and writes PelveniaHome.TurnOffRequestDataModel as a JSON object with one string field,
 * "deviceId". The string is handled by an adapter looked up from the supplied Moshi. Parsing walks
 * every key, keeps deviceId and discards all the others, and builds the model only after
 * endObject. Writing emits just that key, so a round trip drops any extra fields the input
 * carried.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_TurnOffRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.TurnOffRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.TurnOffRequestDataModel").append(')') }

  override fun fromJson(reader: JsonReader): PelveniaHome.TurnOffRequestDataModel {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null deviceId throws rather than being kept. A repeated key replaces the earlier
          // value, and an empty string is accepted as it is.
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name leaves the reader on the next key. Without it, the
          // loop would try to read the value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.TurnOffRequestDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.TurnOffRequestDataModel?) {
    // This adapter refuses null models. Callers that need to write null must wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }
}
