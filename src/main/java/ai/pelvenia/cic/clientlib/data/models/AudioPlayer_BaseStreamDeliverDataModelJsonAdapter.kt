/*
 * Reads and writes AudioPlayer.BaseStreamDeliverDataModel as a JSON object through Moshi. fromJson
 * stores each known field in a local, skips unknown keys, and builds the model after the object
 * ends. audioItemId and audioStream must be present and non-null, while handoverContext is
 * optional. toJson writes the three fields in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class AudioPlayer_BaseStreamDeliverDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPlayer.BaseStreamDeliverDataModel>() {

    /**
     * The capacity is 21 for the prefix, plus 38 for the type name, plus 1 for the parenthesis,
     * which gives 60.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(")
        append("AudioPlayer.BaseStreamDeliverDataModel")
        append(')')
    }

    /**
     * The positions in this list are the branch numbers in fromJson. Reordering the names would
     * route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItemId", "audioStream", "handoverContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "audioItemId")

    /**
     * The type is non-null, but fromJson still checks for a null result so that an explicit JSON
     * null is rejected.
     */
    private val baseAudioStreamAdapter: JsonAdapter<AudioPlayer.BaseAudioStream> = moshi.adapter(AudioPlayer.BaseAudioStream::class.java, emptySet(), "audioStream")

    private val nullableHandoverContextAdapter: JsonAdapter<AudioPlayer.HandoverContext?> = moshi.adapter(AudioPlayer.HandoverContext::class.java, emptySet(), "handoverContext")

    override fun fromJson(reader: JsonReader): AudioPlayer.BaseStreamDeliverDataModel {
        // These locals stay null until their key is read, and a repeated key keeps its last value.
        var _audioItemId: String? = null
        var _audioStream: AudioPlayer.BaseAudioStream? = null
        var _handoverContext: AudioPlayer.HandoverContext? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> _audioItemId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
                1 -> _audioStream = this.baseAudioStreamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioStream", "audioStream", reader)
                // If handoverContext is absent or explicitly null, the model receives null.
                2 -> _handoverContext = this.nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing audioItemId or audioStream throws only after the whole object has been
        // consumed.
        return AudioPlayer.BaseStreamDeliverDataModel(
            audioItemId = _audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
            audioStream = _audioStream ?: throw Util.missingProperty("audioStream", "audioStream", reader),
            handoverContext = _handoverContext
                                                      )
    }

    override fun toJson(writer: JsonWriter, value: AudioPlayer.BaseStreamDeliverDataModel?) {
        // A null model is rejected here, so callers need the nullSafe wrapper to write one.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // handoverContext is written even when it is null.
        writer.beginObject()
        writer.name("audioItemId")
        this.stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        this.baseAudioStreamAdapter.toJson(writer, value.audioStream)
        writer.name("handoverContext")
        this.nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }
}
