/*
 * Converts SpeechRecognizer.StopCaptureDataModel to and from a JSON object whose only recognized
 * key is "recognizedText", an optional string. A JSON null and an absent key both end as a null
 * recognizedText, so reading never fails for lack of this field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpeechRecognizer_StopCaptureDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechRecognizer.StopCaptureDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recognizedText")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "recognizedText")

    override fun fromJson(reader: JsonReader): SpeechRecognizer.StopCaptureDataModel {
        reader.beginObject()
        var recognizedText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null is accepted and stored as is; a second "recognizedText" key replaces
                // the first.
                0 -> recognizedText = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpeechRecognizer.StopCaptureDataModel(
            recognizedText = recognizedText
        )
    }

    override fun toJson(writer: JsonWriter, model: SpeechRecognizer.StopCaptureDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recognizedText")
        // The key is always written, even when recognizedText is null; the writer then receives a
        // null value.
        this.nullableStringAdapter.toJson(writer, model.recognizedText)
        writer.endObject()
    }

    /**
     * Capacity 59 is the exact length: 21 characters of prefix, 37 of the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SpeechRecognizer.StopCaptureDataModel").append(')')
    }
}
