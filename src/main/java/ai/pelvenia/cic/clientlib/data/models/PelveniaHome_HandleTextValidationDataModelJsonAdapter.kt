/*
 * Reads and writes PelveniaHome.HandleTextValidationDataModel as a JSON object with a required
 * boolean isAvailable and an optional string code. fromJson scans the keys in any order into
 * locals and builds the model after the object ends, and toJson writes isAvailable and then code.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_HandleTextValidationDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.HandleTextValidationDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("isAvailable", "code")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

    /**
     * Unlike the required fields, a null from this adapter is kept, so code may be null when
     * reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PelveniaHome.HandleTextValidationDataModel {
        reader.beginObject()
        var isAvailable: Boolean? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                // There is no null check here, so both {"isAvailable":true,"code":null} and
                // {"isAvailable":true} give code = null.
                1 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.HandleTextValidationDataModel(
                isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
                code = code
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.HandleTextValidationDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("code")
        // A null code is passed to the writer as a JSON null. Whether the name and the null appear
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("PelveniaHome.HandleTextValidationDataModel")
        append(')') }
}
