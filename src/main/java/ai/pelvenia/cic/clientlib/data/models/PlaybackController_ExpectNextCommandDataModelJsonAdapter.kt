/*
 * Converts PlaybackController.ExpectNextCommandDataModel to and from a JSON object with an
 * optional "target" key. A CommandTarget adapter obtained from Moshi handles the nested value.
 * This class only walks the outer object, skips unknown keys and never fails when target is
 * missing.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_ExpectNextCommandDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.ExpectNextCommandDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    /**
     * Declared with a nullable element type because target may be absent or null.
     */
    private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
            moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): PlaybackController.ExpectNextCommandDataModel {
        reader.beginObject()
        // Left null when the key is absent, so {} produces a model with a null target.
        var target: PlaybackController.CommandTarget? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.ExpectNextCommandDataModel(target)
    }

    override fun toJson(writer: JsonWriter, model: PlaybackController.ExpectNextCommandDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        // The "target" name is written even when model.target is null, and that null is handed to
        // the nested adapter.
        nullableCommandTargetAdapter.toJson(writer, model.target)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(67) {
            append("GeneratedJsonAdapter(").append("PlaybackController.ExpectNextCommandDataModel").append(')')
        }
    }
}
