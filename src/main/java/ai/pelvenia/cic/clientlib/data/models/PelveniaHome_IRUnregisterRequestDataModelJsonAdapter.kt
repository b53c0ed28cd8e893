/*
 * Maps PelveniaHome.IRUnregisterRequestDataModel to and from a JSON object with the keys deviceId
 * and extensionId. Reading stores each known key in a local variable and skips any other key along
 * with its value. It builds the model only after the object closes. Writing emits both keys in a
 * fixed order. The two value adapters are obtained once from the Moshi instance passed to the
 * constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_IRUnregisterRequestDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.IRUnregisterRequestDataModel>() {
  /**
   * Index order matters: selectName returns 0 for deviceId and 1 for extensionId, matching the
   * branches in fromJson, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "extensionId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "extensionId")

  override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(").append("PelveniaHome.IRUnregisterRequestDataModel").append(')') }

  override fun fromJson(reader: JsonReader): PelveniaHome.IRUnregisterRequestDataModel {
    var deviceId: String? = null
    var extensionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here, while a missing key is rejected only when the model
        // is built below.
        0 -> deviceId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)

        1 -> extensionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.IRUnregisterRequestDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        extensionId = extensionId
    )
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.IRUnregisterRequestDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("extensionId")
    nullableStringAdapter.toJson(writer, value.extensionId)
    writer.endObject()
  }
}
