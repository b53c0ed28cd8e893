/*
 * Converts AudioPlayer.BasePlaybackState to and from a JSON object with Moshi. fromJson walks the
 * object key by key, maps each name through options to a delegate adapter, keeps the last value
 * seen for each key, and constructs the state after endObject. toJson writes all six keys in a
 * fixed order through the same delegates. playerActivity and repeatMode must be present and
 * non-null; token, stream and both durations may be missing or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_BasePlaybackStateJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioPlayer.BasePlaybackState>() {
    /**
     * selectName returns the index into this list, so 0 means playerActivity and 5 means stream;
     * the branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "playerActivity",
            "offsetInMilliseconds",
            "totalInMilliseconds",
            "token",
            "repeatMode",
            "stream")

    /**
     * Shared by the two required fields, playerActivity and repeatMode, so a JSON null in either
     * field is rejected by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "playerActivity")

    /**
     * One boxed Long adapter handles both the offset and the total duration, so values beyond Int
     * range, such as 3000000000, can be read.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "offsetInMilliseconds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "token")

    private val nullableBaseAudioStreamAdapter: JsonAdapter<AudioPlayer.BaseAudioStream?> =
            moshi.adapter(AudioPlayer.BaseAudioStream::class.java, emptySet(), "stream")

    override fun fromJson(reader: JsonReader): AudioPlayer.BasePlaybackState {
        reader.beginObject()
        var playerActivity: String? = null
        var offsetInMilliseconds: Long? = null
        var totalInMilliseconds: Long? = null
        var token: String? = null
        var repeatMode: String? = null
        var stream: AudioPlayer.BaseAudioStream? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playerActivity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                1 -> offsetInMilliseconds = nullableLongAdapter.fromJson(reader)
                2 -> totalInMilliseconds = nullableLongAdapter.fromJson(reader)
                3 -> token = nullableStringAdapter.fromJson(reader)
                // In this adapter repeatMode is required, so a JSON null throws unexpectedNull at
                // once.
                4 -> repeatMode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
                5 -> stream = nullableBaseAudioStreamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key is reported only after the whole object has been read. If both
        // required keys are absent, playerActivity is checked first, and its missingProperty error
        // is the one that is thrown.
        return AudioPlayer.BasePlaybackState(
                playerActivity = playerActivity
                        ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                offsetInMilliseconds = offsetInMilliseconds,
                totalInMilliseconds = totalInMilliseconds,
                token = token,
                repeatMode = repeatMode
                        ?: throw Util.missingProperty("repeatMode", "repeatMode", reader),
                stream = stream)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.BasePlaybackState?) {
        // A null argument throws instead of being written as JSON null; wrap the adapter with
        // nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and each value goes through the
        // delegate used to read it.
        writer.beginObject()
        writer.name("playerActivity")
        stringAdapter.toJson(writer, value.playerActivity)
        writer.name("offsetInMilliseconds")
        nullableLongAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("totalInMilliseconds")
        nullableLongAdapter.toJson(writer, value.totalInMilliseconds)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("repeatMode")
        stringAdapter.toJson(writer, value.repeatMode)
        writer.name("stream")
        nullableBaseAudioStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioPlayer.BasePlaybackState)"
    }
}
