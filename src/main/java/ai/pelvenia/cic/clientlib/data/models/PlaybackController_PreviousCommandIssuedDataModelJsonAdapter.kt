/*
 * Converts a PlaybackController.PreviousCommandIssuedDataModel to and from a JSON object with
 * nullable deviceId and source keys. Per-field adapters come from the Moshi instance once, at
 * construction. toJson writes both keys in a fixed order. fromJson routes each recognised key to
 * its adapter and builds the model after the object closes.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_PreviousCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.PreviousCommandIssuedDataModel>() {
    /**
     * selectName returns a position in this list, so deviceId is 0 and source is 1; reordering the
     * names means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "source")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val nullableCommandSourceAdapter: JsonAdapter<PlaybackController.CommandSource?> = moshi.adapter(PlaybackController.CommandSource::class.java, emptySet(), "source")

    override fun toJson(writer: JsonWriter, value: PlaybackController.PreviousCommandIssuedDataModel?) {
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

    override fun fromJson(reader: JsonReader): PlaybackController.PreviousCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: PlaybackController.CommandSource? = null
        while (reader.hasNext()) {
            // Missing keys leave their field null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableCommandSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.PreviousCommandIssuedDataModel(
                deviceId = deviceId,
                source = source
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PlaybackController.PreviousCommandIssuedDataModel"})"
    }
}
