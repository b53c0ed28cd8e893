/*
 * Converts a MoreCommandIssuedDataModel to and from a JSON object whose one recognised key is
 * "token". Reading matches each name against the precompiled options, skips unknown keys, and
 * rejects a token that is null or absent. Writing always emits the single token entry.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_MoreCommandIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.MoreCommandIssuedDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.MoreCommandIssuedDataModel)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.MoreCommandIssuedDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "token" and -1 for any other name; a repeated "token" key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so an object without "token" fails here
        // rather than during the scan.
        return TemplateRuntime.MoreCommandIssuedDataModel(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.MoreCommandIssuedDataModel?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
