/*
 * Reads and writes Navigation.RouteFinishedModel as a JSON object with required string fields
 * token and serviceData. fromJson fills the two vars by option index and skips unknown names, and
 * toJson writes token, then serviceData.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Navigation_RouteFinishedModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.RouteFinishedModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", // : String
            "serviceData") // : String

/**
 * Shared by both fields; a JSON null read through it comes back as null, which unexpectedNull
 * turns into an error naming the field.
 */
private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "token")


override fun fromJson(reader: JsonReader): Navigation.RouteFinishedModel {
    var token: String? = null
    var serviceData: String? = null
    reader.beginObject()

    loop@ while (reader.hasNext()) {
        // Indexes follow the order in options, so 0 is token and 1 is serviceData; reordering
        // either side alone swaps the fields.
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

    reader.endObject()
    // Example: {"token":"t"} reaches here with serviceData still null, so missingProperty throws
    // for serviceData.
    return Navigation.RouteFinishedModel(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
            reader))
}

override fun toJson(writer: JsonWriter, value: Navigation.RouteFinishedModel?) {
    // A null model throws here; callers must wrap the adapter in nullSafe() to write null.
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

override fun toString(): String = "GeneratedJsonAdapter(Navigation.RouteFinishedModel)"
}
