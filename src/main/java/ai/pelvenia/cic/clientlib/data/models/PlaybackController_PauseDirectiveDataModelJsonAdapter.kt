/*
 * Converts PauseDirectiveDataModel to and from a JSON object with one optional key, target, whose
 * value is handled by the adapter moshi supplies for CommandTarget. fromJson keeps only the target
 * key and skips every other key with its value, while toJson always writes the target key.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PlaybackController.CommandTarget
import ai.pelvenia.cic.clientlib.data.models.PlaybackController.PauseDirectiveDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_PauseDirectiveDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PauseDirectiveDataModel>() {

    /**
     * With a single name, selectName returns 0 for target and -1 for any other key.
     */
    private val options = JsonReader.Options.of("target")

    private val nullableCommandTargetAdapter = moshi.adapter<CommandTarget?>(
            CommandTarget::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): PauseDirectiveDataModel {
        reader.beginObject()
        var target: CommandTarget? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If target appears more than once, the last value wins; if it never appears, the
                // model is built with target null.
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PauseDirectiveDataModel(
                target = target)
    }

    override fun toJson(writer: JsonWriter, value: PauseDirectiveDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null target goes to the delegate as well, and the writer's serializeNulls setting
        // decides whether the key is kept.
        writer.name("target")
        nullableCommandTargetAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaybackController.PauseDirectiveDataModel" + ")"
    }
}
