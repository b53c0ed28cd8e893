/*
 * Converts PlaybackController.ResumeDirectiveDataModel to and from a JSON object with a single
 * optional key, target, whose value is handled by a CommandTarget adapter fetched from Moshi at
 * construction. fromJson skips every other key and returns a model whose target is null when the
 * key is absent or null. toJson writes the target key in every case.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * Generated Moshi JsonAdapter for PlaybackController.ResumeDirectiveDataModel.
 */
class PlaybackController_ResumeDirectiveDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlaybackController.ResumeDirectiveDataModel>() {

    /**
     * Index 0 here is what the when in fromJson matches for target; any key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val nullableCommandTargetAdapter: JsonAdapter<PlaybackController.CommandTarget?> = moshi.adapter(PlaybackController.CommandTarget::class.java,
        emptySet(), "target")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PlaybackController.ResumeDirectiveDataModel {
        reader.beginObject()
        var target: PlaybackController.CommandTarget? = null

        // If target appears twice, only the last value is kept, and an empty object {} gives a
        // model with a null target.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = nullableCommandTargetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before its value, because selectName leaves an
                    // unmatched name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaybackController.ResumeDirectiveDataModel(
        target = target
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PlaybackController.ResumeDirectiveDataModel?) {
        // A null model is rejected here, not written as JSON null, so callers that may hold null
        // need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        // A null target goes through the nullable adapter, and the writer's serializeNulls setting
        // then decides whether the key appears.
        nullableCommandTargetAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(65).append("GeneratedJsonAdapter(").append("PlaybackController.ResumeDirectiveDataModel").append(')').toString()
}
