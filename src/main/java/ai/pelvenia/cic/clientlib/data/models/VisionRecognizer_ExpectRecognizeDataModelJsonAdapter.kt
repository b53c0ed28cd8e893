/*
 * Converts a VisionRecognizer.ExpectRecognizeDataModel to and from a JSON object with two required
 * string fields, "expectVisionId" and "type". One String adapter, fetched from Moshi in the
 * constructor, serves both fields, and the options table maps each key name to its branch in
 * fromJson. Output always lists expectVisionId first, then type.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VisionRecognizer_ExpectRecognizeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VisionRecognizer.ExpectRecognizeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expectVisionId", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "expectVisionId")

    /**
     * Capacity 63 equals 21 + 41 + 1, the lengths of the prefix, the model name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("VisionRecognizer.ExpectRecognizeDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VisionRecognizer.ExpectRecognizeDataModel {
        var expectVisionId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expectVisionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectVisionId", "expectVisionId", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so {"type":"x"} is read in full and
        // then fails for expectVisionId.
        return VisionRecognizer.ExpectRecognizeDataModel(
            expectVisionId = expectVisionId
                ?: throw Util.missingProperty("expectVisionId", "expectVisionId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VisionRecognizer.ExpectRecognizeDataModel?) {
        // A null model is rejected outright; to write null, this adapter must be wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expectVisionId")
        stringAdapter.toJson(writer, value.expectVisionId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
