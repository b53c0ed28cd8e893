/*
 * Converts between JSON objects and AudioPlayer.BaseReportPlaybackStateDataModel in both
 * directions with Moshi. fromJson collects each field in a local, then builds the model once the
 * object is closed; toJson writes all six fields in a fixed order. Four shared sub-adapters handle
 * the values. playerActivity and repeatMode are required and must not be null, while the other
 * four fields may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class AudioPlayer_BaseReportPlaybackStateDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AudioPlayer.BaseReportPlaybackStateDataModel>() {

    /**
     * selectName returns an index into this list, so the order of these names must match the
     * branch numbers in fromJson. Moving "token" first, for example, would send its value to the
     * playerActivity branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playerActivity", "offsetInMilliseconds", "totalInMilliseconds", "token", "repeatMode", "stream")

    /**
     * playerActivity and repeatMode both use this one adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerActivity")

    /**
     * The boxed Long type lets a JSON null be read as a Kotlin null. The offset and total fields
     * share this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "offsetInMilliseconds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableBaseAudioStreamAdapter: JsonAdapter<AudioPlayer.BaseAudioStream?> = moshi.adapter(AudioPlayer.BaseAudioStream::class.java, emptySet(), "stream")

    override fun fromJson(reader: JsonReader): AudioPlayer.BaseReportPlaybackStateDataModel {
        // Null here means that the key has not been read yet. If a key appears more than once, the
        // last value overwrites the earlier ones.
        var _playerActivity: String? = null
        var _offsetInMilliseconds: Long? = null
        var _totalInMilliseconds: Long? = null
        var _token: String? = null
        var _repeatMode: String? = null
        var _stream: AudioPlayer.BaseAudioStream? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name that is not in options gives -1.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a required field fails at once, even though the key is
                // present.
                0 -> _playerActivity = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                1 -> _offsetInMilliseconds = this.nullableLongAdapter.fromJson(reader)
                2 -> _totalInMilliseconds = this.nullableLongAdapter.fromJson(reader)
                3 -> _token = this.nullableStringAdapter.fromJson(reader)
                4 -> _repeatMode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
                5 -> _stream = this.nullableBaseAudioStreamAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its value are both consumed, so the loop stays aligned
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that never appeared is reported only now, after the whole object has
        // been read.
        return AudioPlayer.BaseReportPlaybackStateDataModel(
                playerActivity = _playerActivity ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                offsetInMilliseconds = _offsetInMilliseconds,
                totalInMilliseconds = _totalInMilliseconds,
                token = _token,
                repeatMode = _repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode", reader),
                stream = _stream
                                                                      )
    }

    /**
     * This adapter does not accept a null model. Callers that need null support must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: AudioPlayer.BaseReportPlaybackStateDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, including the nullable ones, in the same order as options.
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
        this.nullableBaseAudioStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    /**
     * The buffer size is the exact length of the result: 21 characters for the prefix, 44 for the
     * type name and 1 for the closing parenthesis, which adds up to 66.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(")
        append("AudioPlayer.BaseReportPlaybackStateDataModel")
        append(')')
    }
}
