/*
 * Converts PlaybackState objects to and from JSON with Moshi. fromJson reads keys through a fixed
 * name table into locals and builds the object once the JSON object closes. The delegate adapters
 * come from the Moshi instance at construction and serve both fromJson and toJson. Unlike
 * DefaultMusicServiceProviderAudioPlayer_PlaybackStateDataModelJsonAdapter, this adapter reads the
 * millisecond fields as Long and adds a token field. It also requires repeatMode as well as
 * playerActivity.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_PlaybackStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.PlaybackState>() {
    /**
     * The when branches 0 to 5 in fromJson depend on this exact order, and toJson writes the keys
     * in the same sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playerActivity",
          "offsetInMilliseconds", "totalInMilliseconds", "token", "repeatMode", "stream")

    /**
     * playerActivity and repeatMode share this non-null delegate, so a JSON null for either field
     * throws rather than being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "playerActivity")

    /**
     * With Long, offsets above Int's 2,147,483,647 ms (about 24.8 days) can still round-trip; null
     * is accepted for both millisecond fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "offsetInMilliseconds")

    /**
     * Only token uses this delegate; repeatMode, although a String, goes through the non-null
     * delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val nullableAudioStreamAdapter:
            JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream?> =
            moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java, emptySet(),
            "stream")

    override fun fromJson(reader: JsonReader):
            DefaultMusicServiceProviderAudioPlayer.PlaybackState {
        // Each local stays null unless its key appears, and for duplicate keys the last value
        // wins.
        var playerActivity: String? = null
        var offsetInMilliseconds: Long? = null
        var totalInMilliseconds: Long? = null
        var token: String? = null
        var repeatMode: String? = null
        var stream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playerActivity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                1 -> offsetInMilliseconds = nullableLongAdapter.fromJson(reader)
                2 -> totalInMilliseconds = nullableLongAdapter.fromJson(reader)
                3 -> token = nullableStringAdapter.fromJson(reader)
                // Here repeatMode is mandatory: a JSON null throws unexpectedNull at this point,
                // and an absent key throws missingProperty at construction.
                4 -> repeatMode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("repeatMode", "repeatMode", reader)
                5 -> stream = nullableAudioStreamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so the reader stays positioned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // The required fields are checked only after endObject, so a failure is raised after the
        // full object has been read.
        reader.endObject()
        // Example: {"playerActivity":"IDLE","repeatMode":"OFF","token":"t1"} gives null offset,
        // total and stream with token t1, while removing repeatMode makes this call throw
        // missingProperty for repeatMode.
        return DefaultMusicServiceProviderAudioPlayer.PlaybackState(
            playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity",
                "playerActivity", reader),
            offsetInMilliseconds = offsetInMilliseconds,
            totalInMilliseconds = totalInMilliseconds,
            token = token,
            repeatMode = repeatMode ?: throw Util.missingProperty("repeatMode", "repeatMode",
                reader),
            stream = stream
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: DefaultMusicServiceProviderAudioPlayer.PlaybackState?) {
        // A null top-level value is rejected here; callers that need to write null must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, and a null token, offset, total or stream goes through
        // its nullable delegate.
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
        nullableAudioStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(${"DefaultMusicServiceProviderAudioPlayer.PlaybackState"})"
}
