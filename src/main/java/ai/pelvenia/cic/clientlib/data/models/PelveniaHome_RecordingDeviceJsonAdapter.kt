/*
 * Reads and writes a RecordingDevice as a JSON object holding two required strings, deviceId and
 * deviceType. Both fields share one string adapter fetched from Moshi at construction. fromJson
 * collects the two values in any order and ignores unknown names. It builds the object only after
 * the closing brace has been read. toJson always writes deviceId first, then deviceType.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RecordingDeviceJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.RecordingDevice>() {

    /**
     * The order of names sets the selectName indexes: 0 is deviceId and 1 is deviceType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "deviceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PelveniaHome.RecordingDevice"})"
    }

    override fun fromJson(reader: JsonReader): PelveniaHome.RecordingDevice {
        reader.beginObject()
        var deviceId: String? = null
        var deviceType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                1 -> {
                    // A JSON null here throws immediately, while an absent key is caught only
                    // after endObject.
                    deviceType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deviceType", "deviceType", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"deviceId":"d1"} the loop ends with deviceType still null, so missingProperty
        // throws for deviceType and reports the reader's path.
        return PelveniaHome.RecordingDevice(
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RecordingDevice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}
