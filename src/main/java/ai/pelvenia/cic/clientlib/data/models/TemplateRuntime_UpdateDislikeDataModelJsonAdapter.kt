/*
 * Converts between JSON objects and TemplateRuntime.UpdateDislikeDataModel, which needs a string
 * token and a boolean dislike. fromJson accepts the keys in any order and dispatches on each key's
 * index in the options table to a String or Boolean adapter from the Moshi instance. It builds the
 * model only after the object ends. toJson always writes token first, then dislike.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * json to/from TemplateRuntime.UpdateDislikeDataModel
 */
class TemplateRuntime_UpdateDislikeDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.UpdateDislikeDataModel>() {

    /**
     * Indexes 0 and 1 here are the branch numbers used in fromJson, so reordering these names
     * means swapping the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "dislike")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "dislike")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.UpdateDislikeDataModel)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.UpdateDislikeDataModel {
        var token: String? = null
        var dislike: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Input {"dislike":true,"token":"t"} also works: it hits index 1 and then index 0,
            // giving token "t" and dislike true.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    dislike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislike", "dislike", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys are checked here with token first, so {} reports token as the missing
        // property.
        return TemplateRuntime.UpdateDislikeDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                dislike = dislike ?: throw Util.missingProperty("dislike", "dislike", reader)
        )
    }

    /**
     * A null value throws. Wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: TemplateRuntime.UpdateDislikeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("dislike")
        booleanAdapter.toJson(writer, value.dislike)
        writer.endObject()
    }

}
