/*
 * Reads and writes PelveniaHome.RxDeleteRequestDataModel as a JSON object holding a homeDeviceId
 * string and a nested rxInfo value. fromJson hands the nested value to rxInfoAdapter, skips
 * unknown keys, and requires both keys to be present and non-null. toJson writes the two keys in
 * the same order every time.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RxDeleteRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RxDeleteRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("homeDeviceId", "rxInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "homeDeviceId")

  /**
   * rxInfo is read and written through Moshi's adapter for PelveniaHome.RxInfo, so its accepted shape
   * is decided there.
   */
  private val rxInfoAdapter: JsonAdapter<PelveniaHome.RxInfo> =
      moshi.adapter(PelveniaHome.RxInfo::class.java, emptySet(), "rxInfo")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PelveniaHome.RxDeleteRequestDataModel)"

  /**
   * Both fields are collected first and checked only after endObject, so a missing homeDeviceId is
   * reported even when rxInfo parsed, and a later duplicate key replaces an earlier value.
   */
  override fun fromJson(reader: JsonReader): PelveniaHome.RxDeleteRequestDataModel {
    var homeDeviceId: String? = null
    var rxInfo: PelveniaHome.RxInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> homeDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeDeviceId", "homeDeviceId", reader)

        // Errors inside the nested object come from rxInfoAdapter; only a JSON null for the whole
        // rxInfo value is caught here.
        1 -> rxInfo = rxInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxInfo",
            "rxInfo", reader)

        -1 -> {
          // Skipping both the name and its value leaves the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.RxDeleteRequestDataModel(
        homeDeviceId = homeDeviceId ?: throw Util.missingProperty("homeDeviceId", "homeDeviceId",
            reader),
        rxInfo = rxInfo ?: throw Util.missingProperty("rxInfo", "rxInfo", reader)
    )
  }

  /**
   * Output key order is homeDeviceId then rxInfo, whatever order the input used; a null model
   * throws before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: PelveniaHome.RxDeleteRequestDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homeDeviceId")
    stringAdapter.toJson(writer, value.homeDeviceId)
    writer.name("rxInfo")
    rxInfoAdapter.toJson(writer, value.rxInfo)
    writer.endObject()
  }
}
