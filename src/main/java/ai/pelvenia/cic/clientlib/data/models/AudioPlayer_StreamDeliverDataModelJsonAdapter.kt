/*
 * Converts a StreamDeliverDataModel to and from a JSON object with the keys audioItemId,
 * audioStream and handoverContext. Reading walks the object once, matching each key against a
 * prebuilt options table and handing its value to a field adapter obtained from Moshi in the
 * constructor. The values collect in locals that become the constructor arguments. audioItemId and
 * audioStream must be present and non-null, while handoverContext may be absent or null. Writing
 * emits the three keys in a fixed order through the same field adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.AudioStream
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.HandoverContext
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.StreamDeliverDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_StreamDeliverDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<StreamDeliverDataModel>() {
    /**
     * The key order here fixes the indexes selectName returns, so the 0, 1 and 2 branches in
     * fromJson must change along with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioItemId", "audioStream", "handoverContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "audioItemId")

    private val audioStreamAdapter: JsonAdapter<AudioStream> =
        moshi.adapter(AudioStream::class.java, emptySet(), "audioStream")

    private val nullableHandoverContextAdapter: JsonAdapter<HandoverContext?> =
        moshi.adapter(HandoverContext::class.java, emptySet(), "handoverContext")

    override fun fromJson(reader: JsonReader): StreamDeliverDataModel {
        var audioItemId: String? = null
        var audioStream: AudioStream? = null
        var handoverContext: HandoverContext? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    audioItemId = stringAdapter.fromJson(reader)
                    if (audioItemId == null) {
                        throw Util.unexpectedNull("audioItemId", "audioItemId", reader)
                    }
                }

                1 -> {
                    audioStream = audioStreamAdapter.fromJson(reader)
                    if (audioStream == null) {
                        throw Util.unexpectedNull("audioStream", "audioStream", reader)
                    }
                }

                // An explicit null and an absent key both leave handoverContext null, so the two
                // cases cannot be told apart after parsing.
                2 -> handoverContext = nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Explicit nulls were rejected as they were read, so a null here can only mean the key
        // never appeared, which is reported as a missing property. A repeated key simply
        // overwrites the earlier value.
        return StreamDeliverDataModel(
            audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
            audioStream = audioStream ?: throw Util.missingProperty("audioStream", "audioStream", reader),
            handoverContext = handoverContext
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamDeliverDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioItemId")
        stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        audioStreamAdapter.toJson(writer, value.audioStream)
        writer.name("handoverContext")
        nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 56 is the exact result length: 21 characters of prefix, 34 of type name
        // and 1 closing parenthesis.
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("AudioPlayer.StreamDeliverDataModel").append(')')
        }
    }
}
