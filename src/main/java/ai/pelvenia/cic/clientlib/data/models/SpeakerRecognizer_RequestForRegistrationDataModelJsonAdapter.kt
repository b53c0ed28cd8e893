/*
 * Converts RequestForRegistrationDataModel to and from a JSON object with the two required string
 * keys targetDeviceId and targetModelId. fromJson scans the keys in any order, decodes both
 * through one shared String adapter and skips unknown keys. It checks for missing fields only
 * after the object is closed. toJson writes the two keys in fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer.RequestForRegistrationDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeakerRecognizer_RequestForRegistrationDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestForRegistrationDataModel>() {
  /**
   * Index 0 is targetDeviceId and index 1 is targetModelId, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targetDeviceId",
      "targetModelId")

  /**
   * Used for both fields, because both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetDeviceId")

  /**
   * For example, {"targetModelId":"m","targetDeviceId":"d"} yields targetDeviceId "d" and
   * targetModelId "m", since key order in the input does not matter. A null value for either key
   * throws unexpectedNull, and an absent key throws missingProperty.
   */
  override fun fromJson(reader: JsonReader): RequestForRegistrationDataModel {
    var targetDeviceId: String? = null
    var targetModelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> targetDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "targetDeviceId", "targetDeviceId", reader)
        1 -> targetModelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "targetModelId", "targetModelId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestForRegistrationDataModel(
        targetDeviceId = targetDeviceId ?: throw Util.missingProperty("targetDeviceId",
            "targetDeviceId", reader),
        targetModelId = targetModelId ?: throw Util.missingProperty("targetModelId",
            "targetModelId", reader)
    )
  }

  /**
   * Rejects null, then writes targetDeviceId before targetModelId, whatever order the keys had
   * when read.
   */
  override fun toJson(writer: JsonWriter, value: RequestForRegistrationDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetDeviceId")
    stringAdapter.toJson(writer, value.targetDeviceId)
    writer.name("targetModelId")
    stringAdapter.toJson(writer, value.targetModelId)
    writer.endObject()
  }

  override fun toString(): String = buildString(71) {
    append("GeneratedJsonAdapter(").append("SpeakerRecognizer.RequestForRegistrationDataModel")
        .append(')')
  }
}
