/*
 * Maps Navigation.SearchModel to and from a JSON object that holds one optional string,
 * serviceData. fromJson collects the value in a local while it scans the members, and toJson
 * writes it back under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Navigation_SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.SearchModel>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        this.options = JsonReader.Options.of("serviceData")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "serviceData")
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("Navigation.SearchModel")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Navigation.SearchModel {
        reader.beginObject()
        // This stays null if the key is absent or holds JSON null. Both cases give a model with a
        // null serviceData and never raise an error.
        var serviceData: String? = null
        while (reader.hasNext()) {
            val i = reader.selectName(this.options)
            if (i != -1) {
                if (i == 0) {
                    serviceData = this.nullableStringAdapter.fromJson(reader)
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return Navigation.SearchModel(serviceData)
    }

    override fun toJson(writer: JsonWriter, value: Navigation.SearchModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The name is always written, but a null serviceData is passed to the nullable adapter.
        // Whether a null then appears in the output depends on the writer's settings.
        writer.beginObject()
        writer.name("serviceData")
        nullableStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
