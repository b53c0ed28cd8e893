/*
 * Reads and writes DeviceControl.ExpectReportStateDataModel as a JSON object with two optional
 * integer fields. Both fields share one nullable Int adapter, so neither is required: an absent
 * key and a JSON null both give null. Unknown keys are skipped, and toJson writes both names in a
 * fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceControl_ExpectReportStateDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceControl.ExpectReportStateDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("durationInSeconds", "intervalInSeconds")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which accepts and returns null.
   * One adapter serves both fields, even though it was looked up under the name
   * "durationInSeconds".
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "durationInSeconds")

  override fun toString(): String = StringBuilder(62)
      .append("GeneratedJsonAdapter(").append("DeviceControl.ExpectReportStateDataModel")
      .append(')').toString()

  override fun fromJson(reader: JsonReader): DeviceControl.ExpectReportStateDataModel {
    reader.beginObject()
    var durationInSeconds: Int? = null
    var intervalInSeconds: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Int adapter throws on a non-integral number such as 1.5 and on values outside the
        // Int range, rather than rounding or clamping them.
        0 -> durationInSeconds = nullableIntAdapter.fromJson(reader)
        1 -> intervalInSeconds = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceControl.ExpectReportStateDataModel(
        durationInSeconds = durationInSeconds,
        intervalInSeconds = intervalInSeconds
    )
  }

  /**
   * A null model throws; both names are still written when their values are null, subject to the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, model: DeviceControl.ExpectReportStateDataModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("durationInSeconds")
    nullableIntAdapter.toJson(writer, model.durationInSeconds)
    writer.name("intervalInSeconds")
    nullableIntAdapter.toJson(writer, model.intervalInSeconds)
    writer.endObject()
  }
}
