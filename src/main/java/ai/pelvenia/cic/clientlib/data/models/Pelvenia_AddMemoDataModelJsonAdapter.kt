/*
 * Maps Pelvenia.AddMemoDataModel to and from a JSON object with two required string keys, content
 * and id. fromJson collects the keys in any order into nullable locals, skipping unknown names,
 * and checks both only after endObject before building the model. Both fields go through one
 * shared string adapter, and toJson always writes content before id.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_AddMemoDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.AddMemoDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content", "id")

    /**
     * One adapter serves both fields; "content" is only the name handed to moshi.adapter, yet the
     * same adapter also reads and writes id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.Pelvenia.AddMemoDataModel {
        reader.beginObject()
        var content: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so {"id":"1"} fails on content, and {} also reports
        // content first.
        return Pelvenia.AddMemoDataModel(
                content ?: throw Util.missingProperty("content", "content", reader),
                id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.AddMemoDataModel?) {
        if (value == null) {
            // A null model is rejected instead of being written as JSON null; the message points
            // callers to nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(44)
                .append("GeneratedJsonAdapter(")
                .append("Pelvenia.AddMemoDataModel")
                .append(')')
                .toString()
    }
}
