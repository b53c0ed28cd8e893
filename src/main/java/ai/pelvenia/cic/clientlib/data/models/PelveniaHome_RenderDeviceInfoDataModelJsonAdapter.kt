/*
 * Maps a RenderDeviceInfoDataModel to and from a JSON object whose two properties, sampleTextList
 * and deviceInfo, are both optional. The list is decoded by Moshi's adapter for List<String>, and
 * deviceInfo by whatever adapter Moshi resolves for PelveniaHome.DeviceInfo. No checks follow the
 * loop, so an absent key or a JSON null leaves that field null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PelveniaHome_RenderDeviceInfoDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.RenderDeviceInfoDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sampleTextList",
            "deviceInfo")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "sampleTextList")

    private val nullableDeviceInfoAdapter: JsonAdapter<PelveniaHome.DeviceInfo?> =
            moshi.adapter(PelveniaHome.DeviceInfo::class.java, emptySet(), "deviceInfo")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PelveniaHome.RenderDeviceInfoDataModel"})"
    }

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderDeviceInfoDataModel {
        reader.beginObject()
        var sampleTextList: List<String>? = null
        var deviceInfo: PelveniaHome.DeviceInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so {"sampleTextList":null} and {} both give a null
                // list.
                0 -> sampleTextList = nullableListOfStringAdapter.fromJson(reader)
                1 -> deviceInfo = nullableDeviceInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed, and their values, even nested objects or arrays,
                    // are skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.RenderDeviceInfoDataModel(
                sampleTextList,
                deviceInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderDeviceInfoDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. When a value is null, whether the pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("sampleTextList")
        nullableListOfStringAdapter.toJson(writer, value.sampleTextList)
        writer.name("deviceInfo")
        nullableDeviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.endObject()
    }
}
