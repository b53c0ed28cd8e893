/*
 * Converts PelveniaHome.IRUnregisterConfirmationDataModel to and from a JSON object whose only
 * known key is deviceId, using Moshi. Other keys are skipped on read, and write emits only
 * deviceId.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PelveniaHome_IRUnregisterConfirmationDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.IRUnregisterConfirmationDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun fromJson(reader: JsonReader): PelveniaHome.IRUnregisterConfirmationDataModel {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name other than deviceId returns -1 and is skipped with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws here, and a missing key throws when the model is built. So
        // {"deviceId":null} and {} both fail, each with its own error.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
      }
    }
    reader.endObject()
    return PelveniaHome.IRUnregisterConfirmationDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader))
  }

  /**
   * A null model is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PelveniaHome.IRUnregisterConfirmationDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(")
          .append("PelveniaHome.IRUnregisterConfirmationDataModel")
          .append(')')
    }
}
