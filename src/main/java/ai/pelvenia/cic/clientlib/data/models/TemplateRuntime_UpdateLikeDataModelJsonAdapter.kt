/*
 * Converts the like-update payload between JSON and TemplateRuntime.UpdateLikeDataModel with
 * Moshi. fromJson collects the two required fields into local variables while walking the object,
 * then builds the model only after endObject, so the fields may arrive in any order. toJson writes
 * them back in the fixed order token, like. The option indices in options must stay aligned with
 * the when branches in fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_UpdateLikeDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateRuntime.UpdateLikeDataModel>() {
    /**
     * Index 0 is token and 1 is like; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "like")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "like")

    override fun fromJson(reader: JsonReader): TemplateRuntime.UpdateLikeDataModel {
        reader.beginObject()
        var token: String? = null
        var like: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins; an
                // explicit JSON null fails here rather than being treated as absent.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> like = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like", reader)
                -1 -> {
                    // Unknown fields are dropped by skipping both the name and its whole value,
                    // including nested objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateRuntime.UpdateLikeDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                like = like ?: throw Util.missingProperty("like", "like", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.UpdateLikeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("like")
        booleanAdapter.toJson(writer, value.like)
        writer.endObject()
    }

    /**
     * Capacity 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("TemplateRuntime.UpdateLikeDataModel").append(')')
    }
}
