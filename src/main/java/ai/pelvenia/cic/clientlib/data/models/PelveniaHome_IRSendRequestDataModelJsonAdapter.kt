/*
 * Converts PelveniaHome.IRSendRequestDataModel to and from a JSON object holding deviceId and
 * irData, using Moshi. Both fields are required: fromJson rejects an explicit null as each value
 * is read, and rejects a missing key when the model is built. toJson writes the same two keys in
 * the same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PelveniaHome_IRSendRequestDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.IRSendRequestDataModel>() {
  /**
   * Index 0 maps to deviceId and index 1 to irData in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "irData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * Non-nullable, unlike the optional IR objects in the register request, because irData is
   * mandatory here.
   */
  private val irSignalDataObjectAdapter:
      JsonAdapter<PelveniaHome.IrSignalDataObject> = moshi.adapter(PelveniaHome.IrSignalDataObject::class.java,
      emptySet(), "irSignalDataObject")

  override fun fromJson(reader: JsonReader): PelveniaHome.IRSendRequestDataModel {
    var deviceId: String? = null
    var irSignalDataObject: PelveniaHome.IrSignalDataObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped together with their value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        // A JSON null under irData throws at once, naming the Kotlin property irSignalDataObject
        // and the JSON key irData.
        1 -> irSignalDataObject = irSignalDataObjectAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("irSignalDataObject", "irData", reader)
      }
    }
    reader.endObject()
    // For example, {"deviceId":"d1"} passes the loop but throws here because irData never
    // appeared.
    return PelveniaHome.IRSendRequestDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        irSignalDataObject = irSignalDataObject ?: throw Util.missingProperty("irSignalDataObject",
            "irData", reader))
  }

  /**
   * Rejects a null model; callers that need to write null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PelveniaHome.IRSendRequestDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("irData")
    irSignalDataObjectAdapter.toJson(writer, value.irSignalDataObject)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
          .append("PelveniaHome.IRSendRequestDataModel")
          .append(')')
    }
}
