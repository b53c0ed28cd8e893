/*
 * Maps AudioPlayer.PlaybackQueueClearedDataModel to and from a JSON object whose only field is a
 * required string "clearBehavior". fromJson skips every other name and builds the model after the
 * object closes, while toJson writes that single field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlaybackQueueClearedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlaybackQueueClearedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clearBehavior")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clearBehavior")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlaybackQueueClearedDataModel {
        var clearBehavior: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is clearBehavior, the only entry in options, and -1 covers every other name.
            when (reader.selectName(options)) {
                // An explicit null throws right away; a repeated key keeps its last value.
                0 -> clearBehavior = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clearBehavior", "clearBehavior", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, reaches this point with clearBehavior still null
        // and throws missingProperty.
        return AudioPlayer.PlaybackQueueClearedDataModel(clearBehavior ?: throw Util.missingProperty("clearBehavior", "clearBehavior", reader))
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlaybackQueueClearedDataModel?) {
        // Null values are rejected, and callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clearBehavior")
        stringAdapter.toJson(writer, value.clearBehavior)
        writer.endObject()
    }

    override fun toString(): String {
        val result = StringBuilder(63).append("GeneratedJsonAdapter(").append("AudioPlayer.PlaybackQueueClearedDataModel")
        return result.append(')').toString()
    }
}
