/*
 * Reads and writes a stream info object with two required string keys, "token" and "url". Keys may
 * arrive in any order, and unknown keys are skipped. A JSON null for either key throws at once. A
 * key that is missing throws only when the object is built after endObject. toJson emits "token"
 * and then "url".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_MediaStreamInfoObjectJsonAdapter(moshi: Moshi) : 
        JsonAdapter<MediaPlayer.MediaStreamInfoObject>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "url")

    /**
     * One non-null String adapter serves both keys, because both fields have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): MediaPlayer.MediaStreamInfoObject? {
        var token: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
                1 -> {
                    // Reuses the same adapter as "token"; the error still names "url" because the
                    // names are passed in explicitly.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps extra server fields from breaking
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MediaPlayer.MediaStreamInfoObject(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MediaPlayer.MediaStreamInfoObject?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 55 = 21 for the prefix + 33 for "MediaPlayer.MediaStreamInfoObject" + 1 for ")".
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("MediaPlayer.MediaStreamInfoObject")
                .append(')')
    }
}
