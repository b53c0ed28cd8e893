/*
 * Converts TemplateRuntime.ReportLyricsDisplayedDataModel to and from a JSON object whose only
 * recognized key is the required string "token"; other keys are skipped when reading, and writing
 * emits just that key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_ReportLyricsDisplayedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.ReportLyricsDisplayedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): TemplateRuntime.ReportLyricsDisplayedDataModel {
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here through unexpectedNull, while a missing key fails later
                // through missingProperty; a repeated key keeps the last value.
                0 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name is still unread, hence skipName before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateRuntime.ReportLyricsDisplayedDataModel(
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TemplateRuntime.ReportLyricsDisplayedDataModel?) {
        if (value_ == null) {
            // Callers that need null output must wrap this adapter with nullSafe, which handles
            // null before it reaches here.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 68 is 21 + 46 + 1, the exact length of the result.
        return StringBuilder(68)
            .append("GeneratedJsonAdapter(")
                .append("TemplateRuntime.ReportLyricsDisplayedDataModel")
            .append(')')
            .toString()
    }
}
