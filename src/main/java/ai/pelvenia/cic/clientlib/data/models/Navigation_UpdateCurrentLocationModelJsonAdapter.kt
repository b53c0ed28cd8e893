/*
 * Serializes Navigation.UpdateCurrentLocationModel as a JSON object with a single required string,
 * "serviceData". fromJson walks the object's keys and keeps only "serviceData", discarding any
 * other name and value pair. It distinguishes an explicit null, which fails inside the loop, from
 * an absent key, which fails after the object closes. toJson writes the one key and rejects a null
 * model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_UpdateCurrentLocationModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.UpdateCurrentLocationModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): Navigation.UpdateCurrentLocationModel {
        reader.beginObject()
        var serviceData: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value is taken as a plain string, so whatever "serviceData" contains must
                // already be a JSON string and not a nested object.
                0 -> serviceData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceData", "serviceData", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Thrown only when the loop finished without ever matching index 0.
        return Navigation.UpdateCurrentLocationModel(serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
            reader))
    }

    override fun toJson(writer: JsonWriter, value: Navigation.UpdateCurrentLocationModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        stringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * Capacity 59 matches the result: 21 prefix characters, 37 for the type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(59) { append("GeneratedJsonAdapter(").append("Navigation.UpdateCurrentLocationModel").append(')') }
}
