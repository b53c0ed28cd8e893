/*
 * Converts a VisionRecognizer.StopRecognizeCommandIssuedDataModel to and from a JSON object with
 * one required string key, "visionId", through Moshi's String adapter. Reading skips unknown keys.
 * It rejects a JSON null for visionId as soon as it is read, and rejects an object that lacks the
 * key once the object is closed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VisionRecognizer_StopRecognizeCommandIssuedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VisionRecognizer.StopRecognizeCommandIssuedDataModel>() {

    /**
     * selectName matches names against this list, so result 0 means "visionId" and any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "visionId")

    override fun toJson(writer: JsonWriter, value: VisionRecognizer.StopRecognizeCommandIssuedDataModel?) {
        // A null value throws here, so a caller that needs null written out must wrap the adapter
        // with nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("visionId")
        stringAdapter.toJson(writer, value.visionId)
        writer.endObject()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun fromJson(reader: JsonReader): VisionRecognizer.StopRecognizeCommandIssuedDataModel {
        var visionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both consumed, which keeps the reader
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here, so visionId can only still be null after the loop
                    // if the key never appeared; if the key repeats, the last value wins.
                    visionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visionId", "visionId", reader)
                }
            }
        }
        reader.endObject()
        return VisionRecognizer.StopRecognizeCommandIssuedDataModel(
                visionId = visionId ?: throw Util.missingProperty("visionId", "visionId", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VisionRecognizer.StopRecognizeCommandIssuedDataModel" + ")"
    }
}
