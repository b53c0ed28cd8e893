/*
 * Converts a stop-command model holding a device id and a source to and from a JSON object, with
 * both fields optional. fromJson walks the object's names and matches each one against the options
 * table by index. It hands each matched value to that field's own adapter and then builds the
 * model. toJson writes both names in a fixed order, including null values. The two field adapters
 * are fetched from the Moshi instance once at construction and reused by every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_StopCommandIssuedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackController.StopCommandIssuedDataModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is deviceId and 1 is
     * source.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "source")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deviceId")
    private val nullableCommandSourceAdapter: JsonAdapter<PlaybackController.CommandSource?> =
        moshi.adapter(PlaybackController.CommandSource::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): PlaybackController.StopCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: PlaybackController.CommandSource? = null
        while (reader.hasNext()) {
            // A name that appears twice overwrites the earlier value.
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
        reader.endObject()
        // Fields that are absent or explicitly null stay null in the model; no error is raised.
        return PlaybackController.StopCommandIssuedDataModel(
            deviceId = deviceId,
            source = source
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaybackController.StopCommandIssuedDataModel?) {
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

    /**
     * The capacity of 67 is the 21-character prefix, plus the 45-character type name, plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("PlaybackController.StopCommandIssuedDataModel")
            .append(')')
    }
}
