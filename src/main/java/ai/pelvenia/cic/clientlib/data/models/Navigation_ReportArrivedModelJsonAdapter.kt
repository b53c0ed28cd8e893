/*
 * Reads and writes Navigation.ReportArrivedModel as a JSON object whose two string fields, token
 * and serviceData, are both required. fromJson matches each name against options and skips unknown
 * ones. It builds the model only after endObject, and toJson writes both names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Navigation_ReportArrivedModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.ReportArrivedModel>() {
    /**
     * selectName returns an index into this list, so token must stay at 0 and serviceData at 1 to
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", // : String
            "serviceData") // : String

private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "token")


override fun fromJson(reader: JsonReader): Navigation.ReportArrivedModel {
    var token: String? = null
    var serviceData: String? = null
    reader.beginObject()

    // Example: {"token":"t","x":1,"serviceData":"s"} takes branch 0, skips x and its value through
    // -1, then takes branch 1; a repeated name overwrites the earlier value.
    loop@ while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
            1 -> serviceData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "serviceData", "serviceData", reader)
            -1 -> {
                // Unknown name, skip it
                reader.skipName()
                reader.skipValue()
            }
        }
    }

    // A name absent from the object leaves its var null, and the missingProperty throws below turn
    // that into an error instead of a half-filled model.
    reader.endObject()
    return Navigation.ReportArrivedModel(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
            reader))
}

override fun toJson(writer: JsonWriter, value: Navigation.ReportArrivedModel?) {
    if(value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("serviceData")
    stringAdapter.toJson(writer, value.serviceData)
    writer.endObject()
}

override fun toString(): String = "GeneratedJsonAdapter(Navigation.ReportArrivedModel)"
}
