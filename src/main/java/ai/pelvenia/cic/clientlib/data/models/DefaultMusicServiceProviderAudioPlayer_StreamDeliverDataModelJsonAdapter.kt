/*
 * Converts a StreamDeliverDataModel to and from a JSON object with keys "audioItemId",
 * "audioStream" and "handoverContext". fromJson gathers each key into a local nullable. Once the
 * object is closed, it checks the two required values before building the model. toJson writes all
 * three keys in a fixed order and hands the values to adapters taken from the Moshi instance at
 * construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_StreamDeliverDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel>() {
    /**
     * The order of this list fixes what selectName returns: 0 for audioItemId, 1 for audioStream
     * and 2 for handoverContext.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItemId",
            "audioStream", "handoverContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "audioItemId")

    /**
     * The nested AudioStream object is parsed by whichever adapter Moshi supplies for that type.
     * This class does not look inside it.
     */
    private val audioStreamAdapter:
            JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream> =
            moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java,
                    emptySet(), "audioStream")

    private val nullableHandoverContextAdapter: JsonAdapter<AudioPlayer.HandoverContext?> =
            moshi.adapter(AudioPlayer.HandoverContext::class.java, emptySet(), "handoverContext")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel {
        reader.beginObject()
        var audioItemId: String? = null
        var audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null
        var handoverContext: AudioPlayer.HandoverContext? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null value fails here through unexpectedNull.
                // This is a separate error from the missing-key one raised after the loop.
                0 -> audioItemId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
                1 -> audioStream = this.audioStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioStream", "audioStream", reader)
                // No null check is made, so handoverContext may be null or absent without error.
                2 -> handoverContext = this.nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only after endObject, so the whole object has already
        // been consumed. Arguments are evaluated in order. For example, {"audioStream":{}} fails
        // on audioItemId, and {} also fails on audioItemId before audioStream is checked.
        return DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel(
                audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
                audioStream = audioStream ?: throw Util.missingProperty("audioStream", "audioStream", reader),
                handoverContext = handoverContext
        )
    }

    override fun toJson(writer: JsonWriter,
            value: DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioItemId")
        this.stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        this.audioStreamAdapter.toJson(writer, value.audioStream)
        // The key is written even when handoverContext is null. Whether a null then appears in the
        // output is up to the writer.
        writer.name("handoverContext")
        this.nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }

    /**
     * 83 = 21 for "GeneratedJsonAdapter(" + 61 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append(
            "DefaultMusicServiceProviderAudioPlayer.StreamDeliverDataModel"
        ).append(')')
    }
}
