/*
 * Converts Pelvenia.RequestScreenDataModel to and from a JSON object with one required string key,
 * "target", using a String adapter taken from the given Moshi instance. fromJson collects the
 * value while scanning the object and builds the model only after endObject, and toJson writes the
 * same single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_RequestScreenDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.RequestScreenDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "target")

    override fun fromJson(reader: JsonReader): Pelvenia.RequestScreenDataModel {
        // This stays null until "target" is read, which lets an absent key be told apart below. If
        // the key appears twice, the later value wins.
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here straight away. This is separate from the
                // absent-key check made when the model is built.
                0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                -1 -> {
                    // Unknown keys are dropped. skipName consumes the name so that skipValue can
                    // then discard its value, however deeply it is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.RequestScreenDataModel(
            target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.RequestScreenDataModel?) {
        if (value == null) {
            // Null is refused here, so callers that need nulls wrap this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type.
     */
    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("Pelvenia.RequestScreenDataModel").append(')')
        return sb.toString()
    }
}
