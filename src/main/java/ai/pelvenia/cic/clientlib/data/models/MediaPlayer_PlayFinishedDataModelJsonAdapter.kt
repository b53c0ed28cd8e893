/*
 * Maps a MediaPlayer.PlayFinishedDataModel to and from a JSON object holding two required fields,
 * token and offsetInMilliseconds. fromJson matches each name against options, hands the value to
 * stringAdapter or longAdapter, and builds the model after the object closes. toJson writes both
 * fields in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlayFinishedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlayFinishedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "offsetInMilliseconds")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, setOf<Annotation>(), "token")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.javaPrimitiveType!!, setOf<Annotation>(), "offsetInMilliseconds")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlayFinishedDataModel {
        var token: String? = null
        var offsetInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here. A repeated name overwrites the earlier value, so the
                // last occurrence wins.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> offsetInMilliseconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offsetInMilliseconds", "offsetInMilliseconds", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so
                    // {"token":"a","x":1,"offsetInMilliseconds":5} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are only detected after endObject, and each absent field throws with its
        // own name.
        return MediaPlayer.PlayFinishedDataModel(token = token ?: throw Util.missingProperty("token", "token", reader), offsetInMilliseconds = offsetInMilliseconds ?: throw Util.missingProperty("offsetInMilliseconds", "offsetInMilliseconds", reader))
    }

    override fun toJson(writer: JsonWriter, value: MediaPlayer.PlayFinishedDataModel?) {
        if (value == null) {
            // Null cannot be written as JSON null here; callers wanting that must use the nullSafe
            // wrapper named in the message.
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
        return "GeneratedJsonAdapter(MediaPlayer.PlayFinishedDataModel)"
    }
}
