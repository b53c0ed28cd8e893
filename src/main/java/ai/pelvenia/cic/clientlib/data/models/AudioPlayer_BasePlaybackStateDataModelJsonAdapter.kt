/*
 * Converts AudioPlayer.BasePlaybackStateDataModel to and from a JSON object with Moshi. fromJson
 * reads keys in any order and hands each one, through the options table, to a delegate adapter for
 * its type, then builds the model after the object closes. toJson writes the same five keys in a
 * fixed order through the same delegates. Only playerActivity is required; the other four may be
 * absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_BasePlaybackStateDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<AudioPlayer.BasePlaybackStateDataModel>() {
    /**
     * The position of a name in this list is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "offsetInMilliseconds",
            "playerActivity",
            "stream",
            "totalInMilliseconds",
            "repeatMode")

    /**
     * Shared by offsetInMilliseconds and totalInMilliseconds, which are both read and written as
     * nullable boxed Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "playerActivity")

    private val nullableBaseAudioStreamAdapter: JsonAdapter<AudioPlayer.BaseAudioStream?> =
            moshi.adapter(AudioPlayer.BaseAudioStream::class.java, emptySet(), "stream")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "repeatMode")

    override fun fromJson(reader: JsonReader): AudioPlayer.BasePlaybackStateDataModel {
        reader.beginObject()
        // Every local starts null, so a key missing from the input leaves its property null; a
        // repeated key overwrites the earlier value.
        var offsetInMilliseconds: Int? = null
        var playerActivity: String? = null
        var stream: AudioPlayer.BaseAudioStream? = null
        var totalInMilliseconds: Int? = null
        var repeatMode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offsetInMilliseconds = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for playerActivity fails here with unexpectedNull, which
                // is a different error from the missingProperty thrown below when the key is
                // absent.
                1 -> playerActivity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                2 -> stream = nullableBaseAudioStreamAdapter.fromJson(reader)
                3 -> totalInMilliseconds = nullableIntAdapter.fromJson(reader)
                4 -> repeatMode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"offsetInMilliseconds": 5} reaches this point with playerActivity still
        // null and throws missingProperty.
        return AudioPlayer.BasePlaybackStateDataModel(
                offsetInMilliseconds = offsetInMilliseconds,
                playerActivity = playerActivity
                        ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                stream = stream,
                totalInMilliseconds = totalInMilliseconds,
                repeatMode = repeatMode)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.BasePlaybackStateDataModel?) {
        // A null top-level value is rejected instead of being written as JSON null; callers must
        // use nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offsetInMilliseconds")
        nullableIntAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("playerActivity")
        stringAdapter.toJson(writer, value.playerActivity)
        writer.name("stream")
        nullableBaseAudioStreamAdapter.toJson(writer, value.stream)
        writer.name("totalInMilliseconds")
        nullableIntAdapter.toJson(writer, value.totalInMilliseconds)
        writer.name("repeatMode")
        nullableStringAdapter.toJson(writer, value.repeatMode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AudioPlayer.BasePlaybackStateDataModel)"
    }
}
