/*
 * Converts between a JSON object and Navigation.ShowRouteModel, reading and writing the single
 * "serviceData" field, which may be absent or null in either direction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Navigation_ShowRouteModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Navigation.ShowRouteModel>() {
    /**
     * The option at index 0 is the value that selectName returns when the "serviceData" key
     * matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "serviceData")

    /**
     * The capacity of 47 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 25 for
     * the type name and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Navigation.ShowRouteModel").append(')')
    }

    /**
     * When the key is missing, the model gets a null serviceData. When the key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): Navigation.ShowRouteModel {
        var serviceData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Navigation.ShowRouteModel(serviceData)
    }

    /**
     * A null serviceData is handed to the nullable adapter, so whether a JSON null appears depends
     * on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: Navigation.ShowRouteModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        nullableStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
