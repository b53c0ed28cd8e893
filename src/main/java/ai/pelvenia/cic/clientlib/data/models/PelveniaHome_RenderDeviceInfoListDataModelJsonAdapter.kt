/*
 * Reads and writes a RenderDeviceInfoListDataModel as a JSON object with one required array,
 * deviceInfoList, whose elements pass through the DeviceInfo adapter that Moshi supplies. fromJson
 * accepts the key in any position among other names and skips everything else. A null array or a
 * missing key each ends in an exception, while an empty array [] yields an empty list. toJson
 * writes the list back under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_RenderDeviceInfoListDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.RenderDeviceInfoListDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfoList")

    /**
     * The list type is non-null. Each element is decoded by the adapter Moshi resolves for
     * PelveniaHome.DeviceInfo.
     */
    private val listOfDeviceInfoAdapter: JsonAdapter<List<PelveniaHome.DeviceInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PelveniaHome.DeviceInfo::class.java), emptySet(), "deviceInfoList")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PelveniaHome.RenderDeviceInfoListDataModel"})"
    }

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderDeviceInfoListDataModel {
        reader.beginObject()
        var deviceInfoList: List<PelveniaHome.DeviceInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The list adapter is requested for a non-null type, yet its result is still
                    // checked, so {"deviceInfoList":null} throws here.
                    deviceInfoList = listOfDeviceInfoAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceInfoList", "deviceInfoList", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so {} throws missingProperty only once the whole object
        // has been consumed.
        return PelveniaHome.RenderDeviceInfoListDataModel(deviceInfoList
                ?: throw Util.missingProperty("deviceInfoList", "deviceInfoList", reader))
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderDeviceInfoListDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceInfoList")
        // The list is written as a JSON array in the list's own element order.
        listOfDeviceInfoAdapter.toJson(writer, value.deviceInfoList)
        writer.endObject()
    }
}
