/*
 * Maps AudioPlayer.ClearQueueDataModel to and from a one-key JSON object whose clearBehavior value
 * is a string, read and written through a Moshi string adapter. Unrecognized keys are skipped
 * while reading, so extra fields sent alongside clearBehavior do not cause a failure.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioPlayer_ClearQueueDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioPlayer.ClearQueueDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("clearBehavior")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
          String::class.java,
          emptySet(), "clearBehavior")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "AudioPlayer.ClearQueueDataModel" +
            ")"

    override fun fromJson(reader: JsonReader): AudioPlayer.ClearQueueDataModel {
        var clearBehavior: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
          // A JSON null here fails immediately. Any string is passed on unchanged, with no check
          // of which behaviors are allowed.
          0 -> clearBehavior = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clearBehavior", "clearBehavior", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with clearBehavior still null and fails through
        // missingProperty.
        return AudioPlayer.ClearQueueDataModel(
            clearBehavior = clearBehavior ?: throw Util.missingProperty("clearBehavior",
              "clearBehavior", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value:
        AudioPlayer.ClearQueueDataModel?) {
        // The check runs before anything is written, so a rejected call emits nothing to the
        // writer.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clearBehavior")
        stringAdapter.toJson(writer, value.clearBehavior)
        writer.endObject()
    }
}
