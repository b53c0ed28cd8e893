/*
 * Converts a PlaybackController.ReplayDirectiveDataModel to and from a JSON object with nullable
 * deviceId and source keys, the same layout as the previous-command model. The model is built only
 * after endObject, from locals that start null. A field therefore stays null unless its key
 * appears with a non-null value.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_ReplayDirectiveDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.ReplayDirectiveDataModel>() {
    /**
     * Positions matter: selectName maps deviceId to 0 and source to 1, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "source")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * How a CommandSource value is spelled in JSON is decided by the adapter Moshi supplies for
     * that type, not here.
     */
    private val nullableCommandSourceAdapter: JsonAdapter<PlaybackController.CommandSource?> = moshi.adapter(PlaybackController.CommandSource::class.java, emptySet(), "source")

    override fun toJson(writer: JsonWriter, value: PlaybackController.ReplayDirectiveDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("source")
        nullableCommandSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PlaybackController.ReplayDirectiveDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: PlaybackController.CommandSource? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableCommandSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for whatever follows.
        reader.endObject()
        return PlaybackController.ReplayDirectiveDataModel(
                deviceId = deviceId,
                source = source
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PlaybackController.ReplayDirectiveDataModel"})"
    }
}
