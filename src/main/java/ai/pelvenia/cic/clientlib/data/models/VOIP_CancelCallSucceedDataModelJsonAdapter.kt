/*
 * Reads and writes a VOIP.CancelCallSucceedDataModel as a JSON object carrying a single
 * string-to-string map under "serviceData". One map adapter, obtained from Moshi at construction,
 * serves both directions. Names other than that key are skipped together with their values, so
 * extra fields in incoming JSON do not break parsing.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_CancelCallSucceedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.CancelCallSucceedDataModel>() {
    /**
     * selectName returns 0 for "serviceData" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
            String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.CancelCallSucceedDataModel {
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceData = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceData", "serviceData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VOIP.CancelCallSucceedDataModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.CancelCallSucceedDataModel?) {
        // Null is rejected rather than written as JSON null; a caller that needs nullable output
        // wraps this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 53 is 21 prefix characters, 31 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("VOIP.CancelCallSucceedDataModel").append(')')
    }
}
