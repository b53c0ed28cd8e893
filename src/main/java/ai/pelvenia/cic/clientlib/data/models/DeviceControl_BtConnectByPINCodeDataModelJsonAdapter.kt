/*
 * Maps BtConnectByPINCodeDataModel to and from a JSON object that holds the single required string
 * pinCode. fromJson ignores every other key and fails if pinCode is absent or null. toJson writes
 * only that one key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceControl_BtConnectByPINCodeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.BtConnectByPINCodeDataModel>() {
  /**
   * selectName returns 0 for pinCode and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pinCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pinCode")

  override fun fromJson(reader: JsonReader): DeviceControl.BtConnectByPINCodeDataModel {
    var pinCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"pinCode":null}, throws here. An omitted key is caught only
        // after endObject, when the model is built.
        0 -> pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode",
            "pinCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name, so the reader lands on the next key; a
          // nested value is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} reaches this point with pinCode still null and fails as a missing property.
    return DeviceControl.BtConnectByPINCodeDataModel(
        pinCode = pinCode ?: throw Util.missingProperty("pinCode", "pinCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceControl.BtConnectByPINCodeDataModel?) {
    // A null model is refused; nullSafe() must wrap this adapter for null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pinCode")
    stringAdapter.toJson(writer, value.pinCode)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(DeviceControl.BtConnectByPINCodeDataModel)"
}
