/*
 * Converts a PlaybackController.PreviousDirectiveDataModel to and from a JSON object holding a
 * single nullable target key. The target's own shape is handled by a CommandTarget adapter fetched
 * from Moshi at construction, so this class only frames the object. toJson wraps that adapter's
 * output in an object, and fromJson picks out the target key and discards any other keys.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_PreviousDirectiveDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackController.PreviousDirectiveDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> = moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

    override fun toJson(writer: JsonWriter, value: PlaybackController.PreviousDirectiveDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableCommandTargetAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PlaybackController.PreviousDirectiveDataModel {
        reader.beginObject()
        var target: PlaybackController.CommandTarget? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null and an absent target key both yield a model with a null
                // target.
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.PreviousDirectiveDataModel(
                target = target
        )
    }

    /**
     * The label names the model type, so this adapter can be told apart from others when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PlaybackController.PreviousDirectiveDataModel"})"
    }
}
