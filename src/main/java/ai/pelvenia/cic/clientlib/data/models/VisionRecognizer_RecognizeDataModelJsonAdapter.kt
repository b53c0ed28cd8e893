/*
 * Converts a VisionRecognizer.RecognizeDataModel to and from a JSON object holding two required
 * strings, "format" and "visionId". fromJson collects each field as it appears, in any order, and
 * builds the model after the object closes. toJson writes format and then visionId through the
 * same shared String adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VisionRecognizer_RecognizeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VisionRecognizer.RecognizeDataModel>() {
    /**
     * Index 0 is "format" and 1 is "visionId", matching the when branches below; selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("format", "visionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "format")

    /**
     * Capacity 57 is 21 + 35 + 1, exactly the length of the label.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("VisionRecognizer.RecognizeDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VisionRecognizer.RecognizeDataModel {
        var format: String? = null
        var visionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value, as in {"format":null}, throws at once
                // instead of reaching the missing-key check.
                0 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                1 -> visionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visionId", "visionId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VisionRecognizer.RecognizeDataModel(
            format = format ?: throw Util.missingProperty("format", "format", reader),
            visionId = visionId ?: throw Util.missingProperty("visionId", "visionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VisionRecognizer.RecognizeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("visionId")
        stringAdapter.toJson(writer, value.visionId)
        writer.endObject()
    }
}
