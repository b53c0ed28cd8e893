/*
 * Maps a MediaPlayer.PlayPausedDataModel to and from a JSON object with the required string token
 * and long offsetInMilliseconds. Reading loops over the object's names, stores each known value in
 * a nullable local, and checks for absence only at the end. Writing emits token, then
 * offsetInMilliseconds.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayPausedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlayPausedDataModel>() {
    /**
     * selectName returns 0 for token, 1 for offsetInMilliseconds and -1 for any other name,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, setOf<Annotation>(), "token")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType!!, setOf<Annotation>(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayPausedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                // A null value throws rather than being treated as absent, so
                // {"token":"t","offsetInMilliseconds":null} fails here instead of at the
                // missing-property check.
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local is still null only when its field never appeared, since null values already
        // threw in the loop, and that case triggers missingProperty.
        return MediaPlayer.PlayPausedDataModel(token = token ?: throw Util.missingProperty("token", "token", reader), offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader))
    }

    override fun toJson(writer: JsonWriter, value: MediaPlayer.PlayPausedDataModel?) {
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
        return "GeneratedJsonAdapter(MediaPlayer.PlayPausedDataModel)"
    }
}
