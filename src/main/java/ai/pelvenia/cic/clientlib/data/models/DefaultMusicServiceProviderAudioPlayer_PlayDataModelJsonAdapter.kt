/*
 * Maps a PlayDataModel to and from a JSON object with the keys "audioItem", "playBehavior" and
 * "source", handing each value to the adapter Moshi supplies for its type. fromJson gathers values
 * into local variables while scanning keys in any order, then builds the model after endObject, so
 * the required-key checks run only once the whole object has been read. "audioItem" and
 * "playBehavior" are required and non-null, while "source" may be missing or null. toJson writes
 * all three keys in that fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.PlayBehavior
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.Source
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_PlayDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultMusicServiceProviderAudioPlayer.PlayDataModel>() {
    /**
     * selectName returns indexes 0, 1 and 2 in this order, so the when branches below must stay
     * aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("audioItem", "playBehavior", "source")

    private val audioItemAdapter: JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioItem> =
        moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioItem::class.java, emptySet(),
            "audioItem")

    private val playBehaviorAdapter: JsonAdapter<PlayBehavior> =
        moshi.adapter(PlayBehavior::class.java, emptySet(), "playBehavior")

    private val nullableSourceAdapter: JsonAdapter<Source?> =
        moshi.adapter(Source::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.PlayDataModel {
        var audioItem: DefaultMusicServiceProviderAudioPlayer.AudioItem? = null
        var playBehavior: PlayBehavior? = null
        var source: Source? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails at once with unexpectedNull, which names
                    // the key and the reader's path, instead of waiting for the missing-key check.
                    audioItem = audioItemAdapter.fromJson(reader)
                    if (audioItem == null) {
                        throw Util.unexpectedNull("audioItem", "audioItem", reader)
                    }
                }
                1 -> {
                    playBehavior = playBehaviorAdapter.fromJson(reader)
                    if (playBehavior == null) {
                        throw Util.unexpectedNull("playBehavior", "playBehavior", reader)
                    }
                }
                // Source is optional: a missing key and a JSON null both leave it null.
                2 -> source = nullableSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, and missingProperty reports
        // it. For example, an object with only "playBehavior" fails on audioItem, because
        // audioItem is checked first.
        return DefaultMusicServiceProviderAudioPlayer.PlayDataModel(
            audioItem = audioItem ?: throw Util.missingProperty("audioItem", "audioItem", reader),
            playBehavior = playBehavior ?: throw Util.missingProperty("playBehavior",
                "playBehavior", reader),
            source = source
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.PlayDataModel?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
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
        return buildString(74) {
            append("GeneratedJsonAdapter(")
            append("DefaultMusicServiceProviderAudioPlayer.PlayDataModel")
            append(')')
        }
    }
}
