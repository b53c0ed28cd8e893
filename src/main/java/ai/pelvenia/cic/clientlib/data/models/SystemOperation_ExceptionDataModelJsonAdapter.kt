/*
 * Converts SystemOperation.ExceptionDataModel to and from a JSON object with an integer "code" and
 * a string "description". The constructor gets the Int and String adapters from Moshi once.
 * fromJson and toJson pass each field's value to them, while this class handles the object braces,
 * key matching and the checks for required fields.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemOperation_ExceptionDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemOperation.ExceptionDataModel>() {

    /**
     * The order matters: selectName returns 0 for "code" and 1 for "description", which matches
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): SystemOperation.ExceptionDataModel {
        reader.beginObject()
        var code: Int? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // JSON null fails at once instead of leaving the field unset.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                else -> {
                    // Keys not in options give -1. Skipping both the name and the value keeps the
                    // reader on the next key, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the whole object is read. For {"description": "x"} the error
        // names "code", and "code" is checked before "description".
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return SystemOperation.ExceptionDataModel(code = code, description = description)
    }

    override fun toJson(writer: JsonWriter, model: SystemOperation.ExceptionDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, model.code)
        writer.name("description")
        stringAdapter.toJson(writer, model.description)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(56).append("GeneratedJsonAdapter(").append("SystemOperation.ExceptionDataModel")
                .append(')').toString()
    }
}
