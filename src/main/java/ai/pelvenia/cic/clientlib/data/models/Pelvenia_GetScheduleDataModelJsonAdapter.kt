/*
 * Converts a Pelvenia.GetScheduleDataModel to and from a JSON object whose period and
 * scheduledTime are both required strings. fromJson reads names in any order and maps them through
 * options to indices 0 and 1. It decodes both values with the one shared stringAdapter and skips
 * unknown names along with their values. It checks that both fields were present only after
 * endObject, so a missing field is reported once the whole object has been consumed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_GetScheduleDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.GetScheduleDataModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "period", "scheduledTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "period")

  override fun fromJson(reader: JsonReader): Pelvenia.GetScheduleDataModel {
    reader.beginObject()
    // Both start null so the final checks can tell absent fields from read ones; a duplicate name
    // overwrites the earlier value.
    var period: String? = null
    var scheduledTime: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> period = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
        1 -> scheduledTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledTime",
            "scheduledTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.GetScheduleDataModel(
        period = period ?: throw Util.missingProperty("period", "period", reader),
        scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduledTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.GetScheduleDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    stringAdapter.toJson(writer, value.period)
    writer.name("scheduledTime")
    stringAdapter.toJson(writer, value.scheduledTime)
    writer.endObject()
  }

  /**
   * 48 = 21 + 26 for "Pelvenia.GetScheduleDataModel" + 1.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("Pelvenia.GetScheduleDataModel").append(')') }
}
