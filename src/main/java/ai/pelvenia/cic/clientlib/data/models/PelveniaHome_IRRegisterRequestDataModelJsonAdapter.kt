/*
 * Converts PelveniaHome.IRRegisterRequestDataModel to and from a JSON object with the keys
 * deviceId, extensionId, irData and irRxData using Moshi. Each field gets its own delegate adapter
 * from the Moshi instance when the adapter is built. fromJson matches each incoming name against
 * the options table by index, collects values into locals, and builds the model only after the
 * object closes. deviceId is required; the other three may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PelveniaHome_IRRegisterRequestDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.IRRegisterRequestDataModel>() {
  /**
   * The order of these names fixes the indices selectName returns in fromJson: 0 deviceId, 1
   * extensionId, 2 irData, 3 irRxData. Reordering them without changing the when branches would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "extensionId",
      "irData", "irRxData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  /**
   * Typed as nullable, so a JSON null for extensionId is stored as null and does not throw.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "extensionId")

  private val nullableIrCodesetDataObjectAdapter:
      JsonAdapter<PelveniaHome.IrCodesetDataObject?> = moshi.adapter(PelveniaHome.IrCodesetDataObject::class.java,
      emptySet(), "irCodesetDataObject")

  private val nullableIrRxCodesetDataObjectAdapter:
      JsonAdapter<PelveniaHome.IrRxCodesetDataObject?> = moshi.adapter(PelveniaHome.IrRxCodesetDataObject::class.java,
      emptySet(), "irRxCodesetDataObject")

  override fun fromJson(reader: JsonReader): PelveniaHome.IRRegisterRequestDataModel {
    var deviceId: String? = null
    var extensionId: String? = null
    var irCodesetDataObject: PelveniaHome.IrCodesetDataObject? = null
    var irRxCodesetDataObject: PelveniaHome.IrRxCodesetDataObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options. Both the name and its value are skipped,
      // so unknown keys are ignored instead of failing the parse.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for deviceId throws here, while a missing key is caught after the
        // loop. If a key repeats, the last value wins.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> extensionId = nullableStringAdapter.fromJson(reader)
        2 -> irCodesetDataObject = nullableIrCodesetDataObjectAdapter.fromJson(reader)
        3 -> irRxCodesetDataObject = nullableIrRxCodesetDataObjectAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"deviceId":"d1","irData":null} gives deviceId d1 and null for the other three
    // fields, while {} throws at the deviceId check.
    return PelveniaHome.IRRegisterRequestDataModel(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        extensionId = extensionId,
        irCodesetDataObject = irCodesetDataObject,
        irRxCodesetDataObject = irRxCodesetDataObject)
  }

  override fun toJson(writer: JsonWriter, value: PelveniaHome.IRRegisterRequestDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("extensionId")
    nullableStringAdapter.toJson(writer, value.extensionId)
    // The property irCodesetDataObject is written under the key irData, the same key the options
    // table reads, so a written object parses back into the same fields.
    writer.name("irData")
    nullableIrCodesetDataObjectAdapter.toJson(writer, value.irCodesetDataObject)
    writer.name("irRxData")
    nullableIrRxCodesetDataObjectAdapter.toJson(writer, value.irRxCodesetDataObject)
    writer.endObject()
  }

  /**
   * Returns a fixed description naming the model type; it reads no state.
   */
  override fun toString(): String =
      buildString(58) {
        append("GeneratedJsonAdapter(")
            .append("PelveniaHome.IRRegisterRequestDataModel")
            .append(')')
      }
}
