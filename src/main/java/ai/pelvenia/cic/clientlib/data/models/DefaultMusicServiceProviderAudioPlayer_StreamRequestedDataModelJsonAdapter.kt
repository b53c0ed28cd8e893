/*
 * Converts a StreamRequestedDataModel to and from JSON. It uses the same three keys as the deliver
 * model: "audioItemId", "audioStream" and "handoverContext". fromJson reads the keys in any order
 * into local nullables, skips unknown ones, and after the closing brace requires audioItemId and
 * audioStream. toJson always emits all three keys in a fixed order, using the per-type adapters
 * resolved once from Moshi in the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultMusicServiceProviderAudioPlayer_StreamRequestedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel>() {
    /**
     * Position in this list is the index selectName reports: audioItemId → 0, audioStream → 1,
     * handoverContext → 2. Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItemId",
            "audioStream", "handoverContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "audioItemId")

    private val audioStreamAdapter:
            JsonAdapter<DefaultMusicServiceProviderAudioPlayer.AudioStream> =
            moshi.adapter(DefaultMusicServiceProviderAudioPlayer.AudioStream::class.java,
                    emptySet(), "audioStream")

    private val nullableHandoverContextAdapter: JsonAdapter<AudioPlayer.HandoverContext?> =
            moshi.adapter(AudioPlayer.HandoverContext::class.java, emptySet(), "handoverContext")

    override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel {
        reader.beginObject()
        var audioItemId: String? = null
        var audioStream: DefaultMusicServiceProviderAudioPlayer.AudioStream? = null
        var handoverContext: AudioPlayer.HandoverContext? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for either required key throws unexpectedNull at once, even if the
                // same key appears again later.
                0 -> audioItemId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
                1 -> audioStream = this.audioStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioStream", "audioStream", reader)
                // handoverContext is optional, so null is stored as is.
                2 -> handoverContext = this.nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missingProperty checks run after endObject. audioItemId is checked first, then
        // audioStream, so an empty object reports audioItemId.
        return DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel(
                audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
                audioStream = audioStream ?: throw Util.missingProperty("audioStream", "audioStream", reader),
                handoverContext = handoverContext
        )
    }

    override fun toJson(writer: JsonWriter,
            value: DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioItemId")
        this.stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        this.audioStreamAdapter.toJson(writer, value.audioStream)
        // This key is written every time, even when handoverContext is null. The writer decides
        // how that null is output.
        writer.name("handoverContext")
        this.nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }

    /**
     * 85 = 21 for the prefix + 63 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(").append(
            "DefaultMusicServiceProviderAudioPlayer.StreamRequestedDataModel"
        ).append(')')
    }
}
