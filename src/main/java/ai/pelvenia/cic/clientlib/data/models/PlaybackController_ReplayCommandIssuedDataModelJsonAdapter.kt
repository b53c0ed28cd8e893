/*
 * Converts a PlaybackController.ReplayCommandIssuedDataModel to and from a JSON object whose only
 * known key is deviceId, a nullable string. toJson passes deviceId, null or not, to the string
 * adapter. fromJson accepts objects that omit deviceId or carry extra keys, and skips the extras.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_ReplayCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.ReplayCommandIssuedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    /**
     * The string adapter is the nullable form, so a JSON null for deviceId reads back as null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun toJson(writer: JsonWriter, value: PlaybackController.ReplayCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PlaybackController.ReplayCommandIssuedDataModel {
        // beginObject throws if the input is not a JSON object, so arrays or bare values are
        // rejected before any field is read.
        reader.beginObject()
        var deviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.ReplayCommandIssuedDataModel(
                deviceId = deviceId
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PlaybackController.ReplayCommandIssuedDataModel"})"
    }
}
