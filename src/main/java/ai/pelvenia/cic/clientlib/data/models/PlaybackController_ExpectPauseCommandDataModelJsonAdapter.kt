/*
 * Maps PlaybackController.ExpectPauseCommandDataModel to and from a JSON object whose only key,
 * "target", is optional. Parsing of the nested CommandTarget is delegated to an adapter taken from
 * Moshi. Unknown keys are skipped, and there is no missing-property check, so absence simply
 * yields a null target.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_ExpectPauseCommandDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.ExpectPauseCommandDataModel>() {
    /**
     * selectName returns 0 for "target" and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
            moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): PlaybackController.ExpectPauseCommandDataModel {
        reader.beginObject()
        var target: PlaybackController.CommandTarget? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the nested adapter returns is stored as is; a repeated key keeps the
                // last one.
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.ExpectPauseCommandDataModel(target)
    }

    override fun toJson(writer: JsonWriter, model: PlaybackController.ExpectPauseCommandDataModel?) {
        // Only the top-level value must be non-null; a null target inside it is still passed on to
        // the nested adapter.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableCommandTargetAdapter.toJson(writer, model.target)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(68) {
            append("GeneratedJsonAdapter(").append("PlaybackController.ExpectPauseCommandDataModel").append(')')
        }
    }
}
