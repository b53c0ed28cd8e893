/*
 * Converts a stop-directive model holding one optional target to and from a JSON object. fromJson
 * matches names by index against the options table and passes the target value to a target-type
 * adapter fetched from Moshi at construction. Every other name is skipped together with its value.
 * toJson always writes the target name, even when its value is null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaybackController_StopDirectiveDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackController.StopDirectiveDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")
    private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> =
        moshi.adapter(PlaybackController.CommandTarget::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): PlaybackController.StopDirectiveDataModel {
        reader.beginObject()
        var target: PlaybackController.CommandTarget? = null
        while (reader.hasNext()) {
            // Index 0 is "target". A name not in options gives -1 and is skipped along with its
            // value, so the reader stays on the next name.
            when (reader.selectName(options)) {
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null target yields a model with a null target.
        return PlaybackController.StopDirectiveDataModel(
            target = target
        )
    }

    override fun toJson(writer: JsonWriter, value: PlaybackController.StopDirectiveDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableCommandTargetAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * 63 is 21 for the prefix, 41 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("PlaybackController.StopDirectiveDataModel")
            .append(')')
    }
}
