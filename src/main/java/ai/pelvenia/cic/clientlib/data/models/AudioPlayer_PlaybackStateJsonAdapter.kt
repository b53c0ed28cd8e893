/*
 * Converts AudioPlayer.PlaybackState to and from a six-key JSON object, with Moshi sub-adapters
 * fetched once per adapter instance. fromJson collects each field into a local while looping over
 * the object's keys, drops keys that are not in the options list, and then builds the model.
 * playerActivity and repeatMode are both required and throw on a JSON null or when absent, while
 * the two Long offsets, token and stream accept null or absence. toJson writes the same six keys
 * in the order of the options list.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_PlaybackStateJsonAdapter(moshi: Moshi) : JsonAdapter<AudioPlayer.PlaybackState>() {
    /**
     * A name's position in this list is its branch number in fromJson, with 0 for playerActivity
     * and 5 for stream, so a change in order here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playerActivity", "offsetInMilliseconds", "totalInMilliseconds", "token", "repeatMode", "stream")

    /**
     * Non-null String adapter used for both playerActivity and repeatMode, the two required
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerActivity")

    /**
     * Boxed Long adapter, so offsets beyond the Int range are accepted and a JSON null yields
     * null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "offsetInMilliseconds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableAudioStreamAdapter: JsonAdapter<AudioPlayer.AudioStream?> = moshi.adapter(AudioPlayer.AudioStream::class.java, emptySet(), "stream")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlaybackState {
        var playerActivity: String? = null
        var offsetInMilliseconds: Long? = null
        var totalInMilliseconds: Long? = null
        var token: String? = null
        var repeatMode: String? = null
        var stream: AudioPlayer.AudioStream? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> playerActivity = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                // If a key appears twice, the later value overwrites the earlier one.
                1 -> offsetInMilliseconds = this.nullableLongAdapter.fromJson(reader)
                2 -> totalInMilliseconds = this.nullableLongAdapter.fromJson(reader)
                3 -> token = this.nullableStringAdapter.fromJson(reader)
                // Unlike the data-model adapter, this one requires repeatMode, so {"repeatMode":
                // null} fails here.
                4 -> repeatMode = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
                5 -> stream = this.nullableAudioStreamAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudioPlayer.PlaybackState(
                playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                offsetInMilliseconds = offsetInMilliseconds,
                totalInMilliseconds = totalInMilliseconds,
                token = token,
                repeatMode = repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode", reader),
                stream = stream)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlaybackState?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerActivity")
        this.stringAdapter.toJson(writer, value.playerActivity)
        writer.name("offsetInMilliseconds")
        this.nullableLongAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("totalInMilliseconds")
        this.nullableLongAdapter.toJson(writer, value.totalInMilliseconds)
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value.token)
        writer.name("repeatMode")
        this.stringAdapter.toJson(writer, value.repeatMode)
        writer.name("stream")
        this.nullableAudioStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioPlayer.PlaybackState)"
    }
}
