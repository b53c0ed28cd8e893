/*
 * Converts a media item, meaning a nested stream object plus a provider string, to and from JSON.
 * Parsing the nested "stream" object is handed to whatever adapter the Moshi instance supplies for
 * that type, so this adapter only checks that the result is present and not null. Both keys are
 * required. A null value or a missing key throws with both the property name and the JSON name.
 * toJson writes "stream" and then "provider".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_MediaItemJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.MediaItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("stream", "provider")

    /**
     * Obtained once in the constructor and reused for every call, so nested lookups are not
     * repeated per item.
     */
    private val mediaStreamInfoObjectAdapter: JsonAdapter<MediaPlayer.MediaStreamInfoObject> =
            moshi.adapter(MediaPlayer.MediaStreamInfoObject::class.java, emptySet(), "stream")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "provider")

    override fun fromJson(reader: JsonReader): MediaPlayer.MediaItem? {
        var stream: MediaPlayer.MediaStreamInfoObject? = null
        var provider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stream = mediaStreamInfoObjectAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stream", "stream", reader)
                }
                1 -> {
                    provider = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after the whole object has been read, so a null check on a key fails
        // first, and a key that never appeared fails here.
        return MediaPlayer.MediaItem(
                stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader))
    }

    /**
     * Raw null is rejected; callers that need nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MediaPlayer.MediaItem?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stream")
        mediaStreamInfoObjectAdapter.toJson(writer, value_.stream)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    /**
     * 43 = 21 for the prefix + 21 for "MediaPlayer.MediaItem" + 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MediaPlayer.MediaItem").append(')')
    }
}
