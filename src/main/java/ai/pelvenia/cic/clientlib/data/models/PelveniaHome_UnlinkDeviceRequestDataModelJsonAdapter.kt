/*
 * Converts PelveniaHome.UnlinkDeviceRequestDataModel to and from a JSON object whose only
 * recognised key is deviceId. fromJson skips any other key and requires deviceId to be present and
 * non-null. toJson writes that single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UnlinkDeviceRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.UnlinkDeviceRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * For {"deviceId":"a1","extra":1}, selectName yields 0 and then -1, so only deviceId is kept.
   * Input {} fails with missingProperty, and {"deviceId":null} fails at once with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): PelveniaHome.UnlinkDeviceRequestDataModel {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.UnlinkDeviceRequestDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
    )
  }

  /**
   * The parameter is named model here, but a null argument raises the same nullSafe() message as
   * the other adapters.
   */
  override fun toJson(writer: JsonWriter, model: PelveniaHome.UnlinkDeviceRequestDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, model.deviceId)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.UnlinkDeviceRequestDataModel").append(')')
  }
}
