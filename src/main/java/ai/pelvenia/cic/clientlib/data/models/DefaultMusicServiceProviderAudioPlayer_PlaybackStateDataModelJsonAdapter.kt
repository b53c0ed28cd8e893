/*
 * Converts PlaybackStateDataModel objects to and from JSON objects with Moshi. fromJson matches
 * each incoming key against a fixed name table and passes its value to a per-type delegate
 * adapter. It builds the model only after the JSON object closes. toJson writes all five keys in a
 * fixed order. The delegate adapters are fetched from the Moshi instance once, at construction,
 * and both directions share them. Only playerActivity is required; the other four fields may be
 * absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_PlaybackStateDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0 to 4
     * branches in fromJson; reordering one without the other routes values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offsetInMilliseconds",
          "totalInMilliseconds", "playerActivity", "repeatMode", "stream")

    /**
     * The boxed Int type lets this delegate return null for a JSON null; both millisecond fields
     * share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "offsetInMilliseconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "playerActivity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "repeatMode")

    private val nullableAudioStreamAdapter:
            JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream?> =
            moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java, emptySet(),
            "stream")

    override fun fromJson(reader: JsonReader):
            DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel {
        // Locals start as null, so an absent key leaves its field null; a repeated key overwrites
        // the earlier value, so the last occurrence wins.
        var offsetInMilliseconds: Int? = null
        var totalInMilliseconds: Int? = null
        var playerActivity: String? = null
        var repeatMode: String? = null
        var stream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offsetInMilliseconds = nullableIntAdapter.fromJson(reader)
                1 -> totalInMilliseconds = nullableIntAdapter.fromJson(reader)
                // A JSON null for playerActivity fails here, as it is read; a missing key fails
                // only at construction.
                2 -> playerActivity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                3 -> repeatMode = nullableStringAdapter.fromJson(reader)
                4 -> stream = nullableAudioStreamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops only the key, so the value must be skipped too, leaving the
                    // reader on the next name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required check, so a missing playerActivity is reported
        // after the whole object has been consumed.
        reader.endObject()
        // Example: {"playerActivity":"PLAYING","offsetInMilliseconds":1500} yields offset 1500
        // with null total, repeatMode and stream, while {"offsetInMilliseconds":1500} alone throws
        // missingProperty for playerActivity.
        return DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel(
            offsetInMilliseconds = offsetInMilliseconds,
            totalInMilliseconds = totalInMilliseconds,
            playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity",
                "playerActivity", reader),
            repeatMode = repeatMode,
            stream = stream
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel?) {
        // A null top-level value is rejected; writing null needs this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null, and the writer's serializeNulls setting
        // decides whether such a pair appears in the output.
        writer.beginObject()
        writer.name("offsetInMilliseconds")
        nullableIntAdapter.toJson(writer, value.offsetInMilliseconds)
        writer.name("totalInMilliseconds")
        nullableIntAdapter.toJson(writer, value.totalInMilliseconds)
        writer.name("playerActivity")
        stringAdapter.toJson(writer, value.playerActivity)
        writer.name("repeatMode")
        nullableStringAdapter.toJson(writer, value.repeatMode)
        writer.name("stream")
        nullableAudioStreamAdapter.toJson(writer, value.stream)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(${"DefaultMusicServiceProviderAudioPlayer.PlaybackStateDataModel"})"
}
