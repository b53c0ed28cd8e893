/*
 * Reads and writes a MediaPlayer.PlaybackStateDataModel, where only playerActivity is required and
 * repeatMode, the two millisecond counts and stream may be absent or null. fromJson matches keys
 * in any order against the options table, stores each value in a local nullable, skips unknown
 * keys, and after the object closes fails only if playerActivity never arrived. Nested stream
 * objects are handed to the adapter Moshi supplies for MediaStreamInfoObject. toJson writes all
 * five names in a fixed order even when optional values are null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlayer_PlaybackStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayer.PlaybackStateDataModel>() {

    /**
     * Positions here are the numbers matched in fromJson's when: 0 playerActivity through 4
     * stream.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "playerActivity", "repeatMode", "offsetInMilliseconds", "totalInMilliseconds", "stream")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerActivity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "repeatMode")

    /**
     * Using the boxed Integer type lets a JSON null read as null, and one adapter serves both
     * offsetInMilliseconds and totalInMilliseconds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offsetInMilliseconds")

    private val nullableMediaStreamInfoObjectAdapter:
            JsonAdapter<MediaPlayer.MediaStreamInfoObject?> = moshi.adapter(MediaPlayer.MediaStreamInfoObject::class.java, emptySet(), "stream")

    override fun fromJson(reader: JsonReader): MediaPlayer.PlaybackStateDataModel {
        reader.beginObject()
        var playerActivity: String? = null
        var repeatMode: String? = null
        var offsetInMilliseconds: Int? = null
        var totalInMilliseconds: Int? = null
        var stream: MediaPlayer.MediaStreamInfoObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // playerActivity is the only field whose explicit null is rejected.
                0 -> playerActivity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerActivity", "playerActivity", reader)
                // Branches 1 to 4 accept null, so an explicit null after an earlier value for the
                // same key clears it.
                1 -> repeatMode = nullableStringAdapter.fromJson(reader)
                2 -> offsetInMilliseconds = nullableIntAdapter.fromJson(reader)
                3 -> totalInMilliseconds = nullableIntAdapter.fromJson(reader)
                4 -> stream = nullableMediaStreamInfoObjectAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread on -1, so the name and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input holding only playerActivity, the other four fields stay null.
        return MediaPlayer.PlaybackStateDataModel(
                playerActivity = playerActivity ?: throw Util.missingProperty("playerActivity", "playerActivity", reader),
                repeatMode = repeatMode,
                offsetInMilliseconds = offsetInMilliseconds,
                totalInMilliseconds = totalInMilliseconds,
                stream = stream
        )
    }

    override fun toJson(writer: JsonWriter, model: MediaPlayer.PlaybackStateDataModel?) {
        model ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("playerActivity")
        stringAdapter.toJson(writer, model.playerActivity)
        writer.name("repeatMode")
        // Null optional values are passed to the writer as null; whether the name then appears
        // follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, model.repeatMode)
        writer.name("offsetInMilliseconds")
        nullableIntAdapter.toJson(writer, model.offsetInMilliseconds)
        writer.name("totalInMilliseconds")
        nullableIntAdapter.toJson(writer, model.totalInMilliseconds)
        writer.name("stream")
        nullableMediaStreamInfoObjectAdapter.toJson(writer, model.stream)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 56 is the 21-character prefix plus the 34-character type name plus the closing
        // parenthesis.
        return StringBuilder(56).append("GeneratedJsonAdapter(").append("MediaPlayer.PlaybackStateDataModel").append(')').toString()
    }
}
