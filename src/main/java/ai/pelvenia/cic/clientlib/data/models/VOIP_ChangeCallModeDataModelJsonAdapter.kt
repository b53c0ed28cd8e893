/*
 * Converts a VOIP.ChangeCallModeDataModel to and from a JSON object with one required field,
 * "serviceData", a map from string to string. Parsing loops over the object's names, keeps the
 * last map seen for that key and constructs the model after the closing brace. Writing emits the
 * object with just that field.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VOIP_ChangeCallModeDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.ChangeCallModeDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    /**
     * Built once per adapter instance, with no qualifier annotations, and reused by both fromJson
     * and toJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
            String::class.java), emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): VOIP.ChangeCallModeDataModel {
        // Stays null until the key is read, which is how a missing key is told apart from a
        // present one.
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
        return VOIP.ChangeCallModeDataModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VOIP.ChangeCallModeDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 50 is 21 prefix characters, 28 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("VOIP.ChangeCallModeDataModel").append(')')
    }
}
