/*
 * Converts a PelveniaHome.RenderRxInfoDataModel to and from a JSON object with Moshi. Each
 * property goes through a child adapter that Moshi supplies once, in the constructor. fromJson
 * gathers the four properties into locals, in whatever order the keys arrive, and builds the model
 * only after the whole object is read. toJson writes the properties back in a fixed order. Between
 * calls the instance holds only these adapters and the name table.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_RenderRxInfoDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PelveniaHome.RenderRxInfoDataModel>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order. For example, a "rxInfo" key yields 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo", "rxInfo",
      "actionInfo", "sampleText")

  private val deviceInfoAdapter: JsonAdapter<PelveniaHome.DeviceInfo> =
      moshi.adapter(PelveniaHome.DeviceInfo::class.java, emptySet(), "deviceInfo")

  private val rxInfoAdapter: JsonAdapter<PelveniaHome.RxInfo> =
      moshi.adapter(PelveniaHome.RxInfo::class.java, emptySet(), "rxInfo")

  private val nullableActionInfoAdapter: JsonAdapter<PelveniaHome.ActionInfo?> =
      moshi.adapter(PelveniaHome.ActionInfo::class.java, emptySet(), "actionInfo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sampleText")

  public override fun fromJson(reader: JsonReader): PelveniaHome.RenderRxInfoDataModel {
    var deviceInfo: PelveniaHome.DeviceInfo? = null
    var rxInfo: PelveniaHome.RxInfo? = null
    var sampleText: String? = null
    var actionInfo: PelveniaHome.ActionInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is rejected here at once, while an absent key is caught only after
            // endObject. If a key repeats, the last value wins.
            deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
        }
        1 -> {
            rxInfo = rxInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxInfo", "rxInfo", reader)
        }
        2 -> {
            // There is no null check here, so both a JSON null and a missing key leave actionInfo
            // null, which the model accepts.
            actionInfo = nullableActionInfoAdapter.fromJson(reader)
        }
        3 -> {
            sampleText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sampleText", "sampleText", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required property still null at this point never appeared in the object, so
    // missingProperty reports it by name.
    val result = PelveniaHome.RenderRxInfoDataModel(deviceInfo = deviceInfo ?:
        throw Util.missingProperty("deviceInfo", "deviceInfo", reader), rxInfo = rxInfo ?:
        throw Util.missingProperty("rxInfo", "rxInfo", reader), actionInfo = actionInfo, sampleText
        = sampleText ?: throw Util.missingProperty("sampleText", "sampleText", reader))
    return result
  }

  public override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderRxInfoDataModel?) {
    // A null model is refused outright rather than written as a JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceInfo")
    deviceInfoAdapter.toJson(writer, value.deviceInfo)
    writer.name("rxInfo")
    rxInfoAdapter.toJson(writer, value.rxInfo)
    writer.name("actionInfo")
    // The name is always written. Whether a null actionInfo shows up in the output depends on the
    // writer's serializeNulls setting.
    nullableActionInfoAdapter.toJson(writer, value.actionInfo)
    writer.name("sampleText")
    stringAdapter.toJson(writer, value.sampleText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PelveniaHome.RenderRxInfoDataModel").append(')') }
}
