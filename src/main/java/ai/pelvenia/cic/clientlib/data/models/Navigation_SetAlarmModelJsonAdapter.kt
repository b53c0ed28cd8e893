/*
 * Maps Navigation.SetAlarmModel to and from a JSON object with one required string, serviceData.
 * fromJson scans the object's members, keeps the serviceData value and ignores any other key, then
 * builds the model. toJson writes the single field back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_SetAlarmModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.SetAlarmModel>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        this.options = JsonReader.Options.of("serviceData")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "serviceData")
    }

    override fun toString(): String {
        // 46 = 21 for "GeneratedJsonAdapter(" + 24 for "Navigation.SetAlarmModel" + 1 for ')'.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("Navigation.SetAlarmModel")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Navigation.SetAlarmModel {
        reader.beginObject()
        var serviceData: String? = null
        while (reader.hasNext()) {
            val i = reader.selectName(this.options)
            if (i != -1) {
                if (i == 0) {
                    serviceData = this.stringAdapter.fromJson(reader)
                    // Unlike in the search model, a JSON null here is an error, raised at once
                    // with serviceData and the reader's path.
                    if (serviceData == null) {
                        throw Util.unexpectedNull("serviceData", "serviceData", reader)
                    }
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // This is reached only after the whole object has been consumed. If the key never
        // appeared, the local is still null and a missing-property error is thrown instead.
        if (serviceData != null) {
            return Navigation.SetAlarmModel(serviceData)
        }
        throw Util.missingProperty("serviceData", "serviceData", reader)
    }

    override fun toJson(writer: JsonWriter, value: Navigation.SetAlarmModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        stringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }
}
