/*
 * Converts PauseCommandIssuedDataModel to and from a JSON object holding deviceId and source, both
 * optional. Reading matches each key by index against the option list and delegates the value to
 * the adapter for its type; writing emits both keys in a fixed order through the same delegates.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PlaybackController.CommandSource
import ai.pelvenia.cic.clientlib.data.models.PlaybackController.PauseCommandIssuedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_PauseCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PauseCommandIssuedDataModel>() {

    private val options = JsonReader.Options.of("deviceId", "source")

    /**
     * Both delegates are resolved from moshi once, when this adapter is constructed, and reused on
     * every read and write.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "deviceId")
    private val nullableCommandSourceAdapter = moshi.adapter<CommandSource?>(
            CommandSource::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): PauseCommandIssuedDataModel {
        reader.beginObject()
        var deviceId: String? = null
        var source: CommandSource? = null

        // Unknown keys fall to the -1 branch and are skipped, absent keys leave their local null,
        // and a key seen twice keeps the later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableCommandSourceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PauseCommandIssuedDataModel(
                deviceId = deviceId,
                source = source)
    }

    override fun toJson(writer: JsonWriter, value: PauseCommandIssuedDataModel?) {
        // A null model is rejected with NullPointerException instead of being written as JSON
        // null; wrapping this adapter with nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null deviceId or source is still passed to its delegate; whether the name then appears
        // with null or is dropped depends on the writer's serializeNulls setting.
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("source")
        nullableCommandSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaybackController.PauseCommandIssuedDataModel" + ")"
    }
}
