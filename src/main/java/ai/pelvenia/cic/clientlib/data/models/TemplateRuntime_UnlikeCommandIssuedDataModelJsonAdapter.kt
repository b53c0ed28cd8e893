/*
 * Converts between JSON objects and TemplateRuntime.UnlikeCommandIssuedDataModel, whose one
 * required field is the string token. fromJson matches each key against a fixed options table and
 * reads token through a String adapter taken from the Moshi instance. toJson writes that key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * json to/from TemplateRuntime.UnlikeCommandIssuedDataModel
 */
class TemplateRuntime_UnlikeCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.UnlikeCommandIssuedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.UnlikeCommandIssuedDataModel)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.UnlikeCommandIssuedDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"token":"a","x":1}, the name "x" maps to -1 and is skipped. If the token key
            // appears twice, the later value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once on this line.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing token, as in {}, fails only after the whole object has been read.
        return TemplateRuntime.UnlikeCommandIssuedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    /**
     * A null value throws. Wrap this adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value: TemplateRuntime.UnlikeCommandIssuedDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

}
