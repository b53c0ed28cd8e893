/*
 * Maps a MediaPlayer.PlayResumedDataModel to and from a JSON object with two required fields,
 * token and offsetInMilliseconds, through Moshi's String and primitive long adapters. Parsing
 * fills nullable locals while scanning names, ignores unknown names, and fails on absent or null
 * fields. Serializing writes token first, then offsetInMilliseconds.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayResumedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlayResumedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, setOf<Annotation>(), "token")
    /**
     * Requested as the primitive long type. Holding the result in a nullable local lets a missing
     * field be told apart from an offset of 0.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType!!, setOf<Annotation>(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayResumedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    // skipName and skipValue must both run, or the reader would be left positioned
                    // on the unknown field's value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an object missing token throws even if the rest of
        // it was valid.
        return MediaPlayer.PlayResumedDataModel(token = token ?: throw Util.missingProperty("token", "token", reader), offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader))
    }

    override fun toJson(writer: JsonWriter, value: MediaPlayer.PlayResumedDataModel?) {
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
        return "GeneratedJsonAdapter(MediaPlayer.PlayResumedDataModel)"
    }
}
