/*
 * Converts Pelvenia.VoiceMessageDataModel to and from a JSON object with two optional string keys,
 * "deviceId" and "waveDeviceId". Unlike the header adapter, it never throws for a missing or null
 * key. Either case simply leaves that field null. Unknown keys are skipped. toJson names both keys
 * every time, even when a value is null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Pelvenia_VoiceMessageDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.VoiceMessageDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "waveDeviceId")

  /**
   * This adapter is used as nullable, so a JSON null gives null instead of an error. The same
   * instance serves both fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  override fun fromJson(reader: JsonReader): Pelvenia.VoiceMessageDataModel {
    reader.beginObject()
    var deviceId: String? = null
    var waveDeviceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key repeats, the later value replaces the earlier one, including a null that
          // replaces a string.
          deviceId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          waveDeviceId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} gives a model with both fields null, and {"deviceId":"x"} gives deviceId "x"
    // and waveDeviceId null.
    return Pelvenia.VoiceMessageDataModel(
        deviceId = deviceId,
        waveDeviceId = waveDeviceId
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.VoiceMessageDataModel?) {
    // A null model is not accepted even though its fields may be null. Callers use nullSafe() for
    // that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    // Whether a null field shows up as a JSON null or is left out depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.deviceId)
    writer.name("waveDeviceId")
    nullableStringAdapter.toJson(writer, value.waveDeviceId)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("Pelvenia.VoiceMessageDataModel").append(')')
  }
}
