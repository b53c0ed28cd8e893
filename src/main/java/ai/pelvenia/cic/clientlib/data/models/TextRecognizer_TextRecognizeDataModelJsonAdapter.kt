/*
 * Maps the text-recognition payload to and from TextRecognizer.TextRecognizeDataModel using Moshi.
 * Only text is required. speechId and explicit go through nullable adapters, so a missing key and
 * a JSON null both end up as null in the model. fromJson buffers values in locals and constructs
 * the model after endObject, and toJson emits text, speechId, explicit in that order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextRecognizer_TextRecognizeDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextRecognizer.TextRecognizeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "speechId", "explicit")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "speechId")
    /**
     * javaObjectType selects the boxed Boolean adapter, which, unlike the primitive adapter used
     * for required booleans, can carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "explicit")

    override fun fromJson(reader: JsonReader): TextRecognizer.TextRecognizeDataModel {
        reader.beginObject()
        var text: String? = null
        var speechId: String? = null
        var explicit: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                // There is no null check here: an absent or null speechId stays null, and the
                // model accepts it.
                1 -> speechId = nullableStringAdapter.fromJson(reader)
                2 -> explicit = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // text is checked only after the loop, so a payload lacking it fails with a
        // missing-property error that carries the reader's path.
        return TextRecognizer.TextRecognizeDataModel(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                speechId = speechId,
                explicit = explicit
        )
    }

    override fun toJson(writer: JsonWriter, value: TextRecognizer.TextRecognizeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("speechId")
        nullableStringAdapter.toJson(writer, value.speechId)
        writer.name("explicit")
        nullableBooleanAdapter.toJson(writer, value.explicit)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("TextRecognizer.TextRecognizeDataModel").append(')')
    }
}
