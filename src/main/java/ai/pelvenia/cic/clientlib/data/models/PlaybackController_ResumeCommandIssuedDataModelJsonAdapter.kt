/*
 * Converts PlaybackController.ResumeCommandIssuedDataModel to and from a JSON object with the
 * optional keys deviceId and source. Each value is handled by an adapter fetched from the Moshi
 * instance once, at construction. fromJson reads names through the options table, keeps the last
 * value seen for each known key, skips the rest, and builds the model once the object closes.
 * toJson writes both keys in a fixed order, and a missing key or a JSON null both become a null
 * property.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Generated Moshi JsonAdapter for PlaybackController.ResumeCommandIssuedDataModel.
 */
class PlaybackController_ResumeCommandIssuedDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.ResumeCommandIssuedDataModel>() {

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson: 0 is deviceId and 1 is source.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId","source")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val nullableCommandSourceAdapter: JsonAdapter<PlaybackController.CommandSource?> = moshi.adapter(PlaybackController.CommandSource::class.java,
        emptySet(), "source")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PlaybackController.ResumeCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: PlaybackController.CommandSource? = null

        // A repeated key overwrites the earlier value, so {"deviceId":"a","deviceId":"b"} gives
        // deviceId "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableCommandSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For a -1 result the name has not been consumed yet, so both calls are
                    // needed; skipValue drops a nested object or array whole, keeping the loop
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.ResumeCommandIssuedDataModel(
        deviceId = deviceId,
                source = source
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PlaybackController.ResumeCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // For a null property, whether null is written or the name is left out depends on the
        // writer's serializeNulls setting.
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("source")
        nullableCommandSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(69).append("GeneratedJsonAdapter(").append("PlaybackController.ResumeCommandIssuedDataModel").append(')').toString()
}
