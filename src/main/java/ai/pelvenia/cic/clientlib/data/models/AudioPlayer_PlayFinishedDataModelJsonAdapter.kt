/*
 * Converts a play-finished data model to and from a JSON object holding a string token and a long
 * offset in milliseconds. fromJson matches each name against a prebuilt options table and hands
 * the value to an adapter taken from Moshi at construction. It builds the model only after the
 * object closes, so the order of fields in the input does not matter. toJson writes both fields,
 * token first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlayFinishedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlayFinishedDataModel>() {
    /**
     * selectName returns the index of a matching name in this table: 0 for token and 1 for
     * offsetInMilliseconds. The branches in fromJson rely on that order, and unmatched names give
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayFinishedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds",
                        "offsetInMilliseconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. An absent key throws here, while a key that was
        // present with a null result already threw inside the loop.
        return AudioPlayer.PlayFinishedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayFinishedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AudioPlayer.PlayFinishedDataModel" + ")"
    }
}
