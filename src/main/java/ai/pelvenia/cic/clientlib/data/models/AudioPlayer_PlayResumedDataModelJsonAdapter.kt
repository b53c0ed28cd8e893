/*
 * Maps a play-resumed data model to and from JSON with two fields, a string token and a long
 * offsetInMilliseconds. The options table and both delegate adapters are built once per instance
 * and reused by every call. Parsing fills nullable locals in whatever order names arrive and then
 * requires both to be set. Writing emits the two names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlayResumedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlayResumedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayResumedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                // If the adapter yields null for this key, parsing aborts with the field's name,
                // so the model never gets a null offset.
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
        return AudioPlayer.PlayResumedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayResumedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For token "abc" and offset 1500, the output is
        // {"token":"abc","offsetInMilliseconds":1500}.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("offsetInMilliseconds")
        longAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AudioPlayer.PlayResumedDataModel" + ")"
    }
}
