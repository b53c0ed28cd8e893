/*
 * Converts Telephone.StateDataModel to and from a JSON object with a single string key "state",
 * using Moshi's reader and writer. fromJson ignores every other key and requires "state" to be
 * present and non-null. toJson writes just that key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Telephone_StateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Telephone.StateDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "state")

    override fun fromJson(reader: JsonReader): Telephone.StateDataModel {
        reader.beginObject()
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"state":"x","extra":1} reads "x" and skips "extra", while
                // {"state":null} throws unexpectedNull.
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "state" key, such as {}, reaches here with a null local and throws
        // missingProperty.
        return Telephone.StateDataModel(
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Telephone.StateDataModel?) {
        // Only non-null values are written; nullSafe() adds null handling.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Telephone.StateDataModel" + ")"
    }
}
