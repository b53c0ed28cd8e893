/*
 * Converts AudioPlayer.PlaybackStateDataModel to and from a JSON object with five keys, using one
 * Moshi sub-adapter per field type that is fetched once at construction and reused on every call.
 * Reading walks the object key by key and matches each name against a fixed options list, keeping
 * the last value seen for each key and skipping unknown keys. Only playerActivity is required, so
 * a null or missing value for it throws, while the other four may be absent or null. Writing emits
 * all five keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlaybackStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlaybackStateDataModel>() {
    /**
     * The index each name has here is what selectName returns, so this order must match the
     * numbered branches in fromJson: 0 is offsetInMilliseconds and 4 is repeatMode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offsetInMilliseconds", "playerActivity", "stream", "totalInMilliseconds", "repeatMode")

    /**
     * Boxed Int adapter shared by both millisecond fields, so a JSON null reads back as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerActivity")

    private val nullableAudioStreamAdapter: JsonAdapter<AudioPlayer.AudioStream?> = moshi.adapter(AudioPlayer.AudioStream::class.java, emptySet(), "stream")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "repeatMode")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlaybackStateDataModel {
        var offsetInMilliseconds: Int? = null
        var playerActivity: String? = null
        var stream: AudioPlayer.AudioStream? = null
        var totalInMilliseconds: Int? = null
        var repeatMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> offsetInMilliseconds = this.nullableIntAdapter.fromJson(reader)
                // A JSON null here throws at once, while a key that is absent is caught only after
                // the loop ends.
                1 -> playerActivity = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                2 -> stream = this.nullableAudioStreamAdapter.fromJson(reader)
                3 -> totalInMilliseconds = this.nullableIntAdapter.fromJson(reader)
                4 -> repeatMode = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioPlayer.PlaybackStateDataModel(
                offsetInMilliseconds = offsetInMilliseconds,
                playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                stream = stream,
                totalInMilliseconds = totalInMilliseconds,
                repeatMode = repeatMode)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlaybackStateDataModel?) {
        // A null model is rejected rather than written as JSON null; callers who need that wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offsetInMilliseconds")
        this.nullableIntAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("playerActivity")
        this.stringAdapter.toJson(writer, value.playerActivity)
        writer.name("stream")
        this.nullableAudioStreamAdapter.toJson(writer, value.stream)
        writer.name("totalInMilliseconds")
        this.nullableIntAdapter.toJson(writer, value.totalInMilliseconds)
        writer.name("repeatMode")
        this.nullableStringAdapter.toJson(writer, value.repeatMode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioPlayer.PlaybackStateDataModel)"
    }
}
