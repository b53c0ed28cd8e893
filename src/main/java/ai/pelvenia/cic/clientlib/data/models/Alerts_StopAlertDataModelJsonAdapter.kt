/*
 * Reads and writes Alerts.StopAlertDataModel as a JSON object whose "type" and "token" strings
 * must both be present and non-null. fromJson walks the object's keys once and sends matched keys
 * through one shared string adapter. toJson writes both keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Alerts_StopAlertDataModelJsonAdapter(moshi: Moshi
) : JsonAdapter<Alerts.StopAlertDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): Alerts.StopAlertDataModel {
    var type: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so 0 is "type" and 1 is "token". A
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, so this throws missingProperty, as
    // distinct from the unexpectedNull thrown above for an explicit JSON null.
    return Alerts.StopAlertDataModel(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Alerts.StopAlertDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Alerts.StopAlertDataModel)"
}
