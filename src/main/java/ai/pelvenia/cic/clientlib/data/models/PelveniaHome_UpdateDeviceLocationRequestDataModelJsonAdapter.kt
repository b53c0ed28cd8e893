/*
 * Converts between a JSON object and UpdateDeviceLocationRequestDataModel with Moshi. fromJson
 * loops over the object's keys and decodes deviceId and location with the same string adapter. It
 * discards any other key along with its value, and it requires both fields once the object ends.
 * toJson writes the two fields in a fixed order, deviceId and then location.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateDeviceLocationRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.UpdateDeviceLocationRequestDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
        "location")

    /**
     * This one adapter serves both deviceId and location, because both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceLocationRequestDataModel {
        reader.beginObject()

        var deviceId: String? = null

        var location: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceLocationRequestDataModel(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ai.pelvenia.cic.clientlib.data.models.PelveniaHome.UpdateDeviceLocationRequestDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(" + "PelveniaHome.UpdateDeviceLocationRequestDataModel" + ")"
    }
}
