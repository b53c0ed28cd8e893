/*
 * Converts an AudioPlayer.MixPlayDataModel to and from a JSON object with the keys audioItem,
 * playBehavior and source. The constructor asks the given Moshi for one adapter per field type,
 * and fromJson and toJson hand each field to that adapter, so the nested formats are defined by
 * those adapters. Reading accepts the keys in any order, skips unknown keys and checks the
 * required fields only after the object is closed. Writing emits all three keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
public class AudioPlayer_MixPlayDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.MixPlayDataModel>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItem", "playBehavior",
            "source")

    private val mixAudioItemAdapter: JsonAdapter<AudioPlayer.MixAudioItem> =
            moshi.adapter<AudioPlayer.MixAudioItem>(AudioPlayer.MixAudioItem::class.java, emptySet(),
            "audioItem")

    private val playBehaviorAdapter: JsonAdapter<AudioPlayer.PlayBehavior> =
            moshi.adapter<AudioPlayer.PlayBehavior>(AudioPlayer.PlayBehavior::class.java, emptySet(),
            "playBehavior")

    /**
     * The source result is stored without a null check, so both a JSON null and a missing key
     * leave source null.
     */
    private val nullableSourceAdapter: JsonAdapter<AudioPlayer.Source> =
            moshi.adapter(AudioPlayer.Source::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): AudioPlayer.MixPlayDataModel {
        var audioItem: AudioPlayer.MixAudioItem? = null
        var playBehavior: AudioPlayer.PlayBehavior? = null
        var source: AudioPlayer.Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming it, which is why
            // the else branch calls skipName before skipValue; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here, while a key that
                    // never appears is caught only by missingProperty after endObject.
                    audioItem = mixAudioItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        return AudioPlayer.MixPlayDataModel(
                audioItem = audioItem ?: throw Util.missingProperty("audioItem", "audioItem", reader
                        ),
                playBehavior = playBehavior ?: throw Util.missingProperty("playBehavior",
                        "playBehavior", reader),
                source = source)
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.MixPlayDataModel?) {
        // Null is rejected rather than written, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("audioItem")
        mixAudioItemAdapter.toJson(writer, value.audioItem)
        writer.name("playBehavior")
        playBehaviorAdapter.toJson(writer, value.playBehavior)
        writer.name("source")
        nullableSourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is exactly the 21-character prefix, the 28-character type name and the
        // closing parenthesis.
        return StringBuilder(50).append("GeneratedJsonAdapter(").append("AudioPlayer.MixPlayDataModel").append(")").toString()
    }
}
