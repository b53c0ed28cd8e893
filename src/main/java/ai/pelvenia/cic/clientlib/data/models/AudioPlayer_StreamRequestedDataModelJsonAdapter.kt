/*
 * Reads and writes a StreamRequestedDataModel as a flat JSON object keyed audioItemId, audioStream
 * and handoverContext. Each field has its own adapter, built once from the Moshi instance passed
 * in and reused on every call. fromJson requires the first two keys with non-null values and
 * tolerates unknown keys. toJson always writes the keys in the same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.AudioStream
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.HandoverContext
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer.StreamRequestedDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_StreamRequestedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreamRequestedDataModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("audioItemId", "audioStream", "handoverContext")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "audioItemId")

    private val audioStreamAdapter: JsonAdapter<AudioStream> =
        moshi.adapter(AudioStream::class.java, emptySet(), "audioStream")

    private val nullableHandoverContextAdapter: JsonAdapter<HandoverContext?> =
        moshi.adapter(HandoverContext::class.java, emptySet(), "handoverContext")

    /**
     * The locals start null, so after the loop a null can only mean an absent key, because
     * explicit nulls for the two required fields throw as soon as they are read. For example,
     * {"audioItemId":"a1","handoverContext":null} fails at the end with a missing audioStream,
     * while {"audioStream":null} fails immediately inside the loop.
     */
    override fun fromJson(reader: JsonReader): StreamRequestedDataModel {
        var audioItemId: String? = null
        var audioStream: AudioStream? = null
        var handoverContext: HandoverContext? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    audioItemId = stringAdapter.fromJson(reader)
                    if (audioItemId == null) {
                        throw Util.unexpectedNull(
                            "audioItemId",
                            "audioItemId",
                            reader
                        )
                    }
                }

                1 -> {
                    audioStream = audioStreamAdapter.fromJson(reader)
                    if (audioStream == null) {
                        throw Util.unexpectedNull(
                            "audioStream",
                            "audioStream",
                            reader
                        )
                    }
                }

                2 -> handoverContext = nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // unknown keys are ignored and the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StreamRequestedDataModel(
            audioItemId = audioItemId
                ?: throw Util.missingProperty("audioItemId", "audioItemId", reader),
            audioStream = audioStream
                ?: throw Util.missingProperty("audioStream", "audioStream", reader),
            handoverContext = handoverContext
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioItemId")
        stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        audioStreamAdapter.toJson(writer, value.audioStream)
        writer.name("handoverContext")
        // For a null handoverContext, Moshi's JsonWriter drops the pending name unless
        // serializeNulls is enabled, so the key is then left out of the output.
        nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 58 matches the result exactly: a 21-character prefix, a 36-character
        // type name and one parenthesis.
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("AudioPlayer.StreamRequestedDataModel").append(')')
        }
    }
}
