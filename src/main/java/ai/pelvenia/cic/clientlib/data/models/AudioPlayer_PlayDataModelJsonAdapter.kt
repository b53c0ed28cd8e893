/*
 * Reads and writes AudioPlayer.PlayDataModel as a JSON object with audioItem, playBehavior and
 * source, delegating each value to an adapter obtained from Moshi at construction. fromJson
 * collects values into nullable locals while scanning keys, then builds the model once the object
 * ends, so a required field missing anywhere in the object is reported only at that point. toJson
 * mirrors this in a fixed key order and refuses a null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class AudioPlayer_PlayDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.PlayDataModel>() {
    /**
     * The when in fromJson matches on these indexes: audioItem is 0, playBehavior is 1 and source
     * is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItem", "playBehavior",
            "source")

    /**
     * Uses the plain AudioItem type, unlike the mix model, which reads MixAudioItem under the same
     * key.
     */
    private val audioItemAdapter: JsonAdapter<AudioPlayer.AudioItem> =
            moshi.adapter<AudioPlayer.AudioItem>(AudioPlayer.AudioItem::class.java, emptySet(),
            "audioItem")

    private val playBehaviorAdapter: JsonAdapter<AudioPlayer.PlayBehavior> =
            moshi.adapter<AudioPlayer.PlayBehavior>(AudioPlayer.PlayBehavior::class.java, emptySet(),
            "playBehavior")

    /**
     * Source is the only optional field; nothing checks its result, so null passes through in both
     * directions.
     */
    private val nullableSourceAdapter: JsonAdapter<AudioPlayer.Source> =
            moshi.adapter(AudioPlayer.Source::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): AudioPlayer.PlayDataModel {
        var audioItem: AudioPlayer.AudioItem? = null
        var playBehavior: AudioPlayer.PlayBehavior? = null
        var source: AudioPlayer.Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1 and fall to else, where both the name and its whole value,
            // including nested objects or arrays, are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null under audioItem throws immediately instead of being treated
                    // as absent.
                    audioItem = audioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audioItem", "audioItem", reader)
                }
                1 -> {
                    playBehavior = playBehaviorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playBehavior", "playBehavior", reader)
                }
                2 -> {
                    source = nullableSourceAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only audioItem reaches here with playBehavior still null and
        // throws missingProperty for playBehavior.
        return AudioPlayer.PlayDataModel(
                audioItem = audioItem ?: throw Util.missingProperty("audioItem", "audioItem", reader
                        ),
                playBehavior = playBehavior ?: throw Util.missingProperty("playBehavior",
                        "playBehavior", reader),
                source = source)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.PlayDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("audioItem")
        audioItemAdapter.toJson(writer, value.audioItem)
        writer.name("playBehavior")
        playBehaviorAdapter.toJson(writer, value.playBehavior)
        writer.name("source")
        nullableSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 equals 21 prefix characters, 25 for the type name and 1 for the closing parenthesis.
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("AudioPlayer.PlayDataModel").append(")").toString()
    }
}
