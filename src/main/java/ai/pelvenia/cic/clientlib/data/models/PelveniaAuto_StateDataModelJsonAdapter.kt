/*
 * Converts between a JSON object and PelveniaAuto.StateDataModel with Moshi, for one required
 * "queryType" string. Reading collects the value into a local, skips any other name with its
 * value, and builds the model after the object is closed. Writing emits only "queryType".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [PelveniaAuto.StateDataModel]. The JSON object holds the required string field
 * "queryType"; other fields are skipped.
 */
class PelveniaAuto_StateDataModelJsonAdapter(moshi: Moshi)
    : JsonAdapter<PelveniaAuto.StateDataModel>() {

    /**
     * "queryType" is index 0, the only branch in fromJson besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryType")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "queryType")

    override fun fromJson(reader: JsonReader): PelveniaAuto.StateDataModel {
        var queryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails below.
                0 -> queryType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("queryType", "queryType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example {"other":1} has its only pair skipped, so queryType is still null and
        // missingProperty is thrown.
        return PelveniaAuto.StateDataModel(
                queryType ?: throw Util.missingProperty("queryType", "queryType", reader))
    }

    override fun toJson(writer: JsonWriter,
                        value: PelveniaAuto.StateDataModel?) {

        // A caller must wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryType")
        stringAdapter.toJson(writer, value.queryType)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PelveniaAuto.StateDataModel)"
}
