/*
 * Converts between JSON objects and AudioPlayer.BaseStreamRequestedDataModel using Moshi. Each key
 * is matched against a fixed options table, and its value is read or written through a per-field
 * adapter taken from the Moshi instance at construction. Required fields are checked only after
 * the whole object has been read. Reading and writing use the same three keys, so output from
 * toJson can be read back by fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_BaseStreamRequestedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.BaseStreamRequestedDataModel>() {
    /**
     * Order matters: selectName returns the position in this list, so "audioItemId" gives 0,
     * "audioStream" 1 and "handoverContext" 2, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "audioItemId", 
      "audioStream", 
      "handoverContext")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(), "audioItemId")

    private val baseAudioStreamAdapter: JsonAdapter<AudioPlayer.BaseAudioStream> =
            moshi.adapter(AudioPlayer.BaseAudioStream::class.java,
          emptySet(), "audioStream")

    private val nullableHandoverContextAdapter:
            JsonAdapter<AudioPlayer.HandoverContext?> =
            moshi.adapter(AudioPlayer.HandoverContext::class.java, emptySet(),
          "handoverContext")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "AudioPlayer.BaseStreamRequestedDataModel" +
            ")"

    override fun fromJson(reader: JsonReader):
            AudioPlayer.BaseStreamRequestedDataModel {
        var audioItemId: String? = null
        var audioStream: AudioPlayer.BaseAudioStream? = null
        var handoverContext: AudioPlayer.HandoverContext? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is read twice, and the later value replaces the earlier one. Any
            // name not in options yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
          0 -> audioItemId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("audioItemId", "audioItemId", reader)
          1 -> audioStream = baseAudioStreamAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("audioStream", "audioStream", reader)
          2 -> handoverContext = nullableHandoverContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is caught here rather than in the loop. For input {"audioItemId":"a"} the loop
        // ends normally and missingProperty fails on audioStream, while an explicit null for
        // either required key fails earlier through unexpectedNull.
        return AudioPlayer.BaseStreamRequestedDataModel(
            audioItemId = audioItemId ?: throw Util.missingProperty("audioItemId",
              "audioItemId", reader),
            audioStream = audioStream ?: throw Util.missingProperty("audioStream",
              "audioStream", reader),
            handoverContext = handoverContext
        )
    }

    override fun toJson(writer: JsonWriter, value:
        AudioPlayer.BaseStreamRequestedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioItemId")
        stringAdapter.toJson(writer, value.audioItemId)
        writer.name("audioStream")
        baseAudioStreamAdapter.toJson(writer, value.audioStream)
        writer.name("handoverContext")
        nullableHandoverContextAdapter.toJson(writer, value.handoverContext)
        writer.endObject()
    }
}
