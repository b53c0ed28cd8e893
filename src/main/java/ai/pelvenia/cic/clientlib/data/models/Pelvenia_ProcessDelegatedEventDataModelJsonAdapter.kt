/*
 * Maps the JSON object {"delegationId": "..."} to and from Pelvenia.ProcessDelegatedEventDataModel
 * with Moshi. Reading scans every key, keeps only delegationId and skips the rest, then builds the
 * model after the object closes. For a non-null value, writing emits exactly that one member.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_ProcessDelegatedEventDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.ProcessDelegatedEventDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delegationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "delegationId")

    override fun fromJson(reader: JsonReader): Pelvenia.ProcessDelegatedEventDataModel {
        var delegationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails here, reporting the field's name and the reader
                // path. An absent key fails later, when the model is constructed.
                0 -> delegationId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("delegationId", "delegationId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.ProcessDelegatedEventDataModel(
                delegationId = delegationId ?: throw Util.missingProperty("delegationId",
                "delegationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.ProcessDelegatedEventDataModel?) {
        // Null is refused rather than written as JSON null. Callers that need nulls wrap this
        // adapter with nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delegationId")
        stringAdapter.toJson(writer, value.delegationId)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("Pelvenia.ProcessDelegatedEventDataModel").append(')')
        }
}
