/*
 * Converts the dislike-command model to and from a JSON object whose only field is the string
 * "token". Reading walks the object's keys against the options table and builds the model only
 * after the object is closed. Writing emits that single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_DislikeCommandIssuedDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRuntime.DislikeCommandIssuedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The builder capacity 67 is exactly the length of the result: 21 characters of prefix, 45 of
     * type name and one closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(67).append("GeneratedJsonAdapter(").append("TemplateRuntime.DislikeCommandIssuedDataModel").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): TemplateRuntime.DislikeCommandIssuedDataModel {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are consumed, name and value together, so the reader stays
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A token that is present but JSON null fails here at once. This is a separate
                // error from the missing-key failure raised after the loop.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        return TemplateRuntime.DislikeCommandIssuedDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: TemplateRuntime.DislikeCommandIssuedDataModel?) {
        // A null model is rejected rather than written. Callers that need null output must use the
        // nullSafe wrapper.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, model.token)
        writer.endObject()
    }
}
