/*
 * Reads and writes Navigation.RouteStartedModel as a JSON object whose string fields token and
 * serviceData are both required. fromJson loops over the object's names, keeps the last value of
 * each known one and skips the rest, then checks both were seen. toJson mirrors this with a fixed
 * name order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Navigation_RouteStartedModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.RouteStartedModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", // : String
            "serviceData") // : String

/**
 * One String adapter covers both fields; a JSON null for either is reported by unexpectedNull
 * rather than stored.
 */
private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "token")


override fun fromJson(reader: JsonReader): Navigation.RouteStartedModel {
    var token: String? = null
    var serviceData: String? = null
    reader.beginObject()

    // Example: {"serviceData":"s","token":"t","y":[1]} works in any order: branch 1, branch 0,
    // then y with its whole array is skipped through -1.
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

    reader.endObject()
    return Navigation.RouteStartedModel(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData",
            reader))
}

/**
 * Writing needs a non-null value, so nullable callers need nullSafe(); a model with token "t" and
 * serviceData "s" comes out as {"token":"t","serviceData":"s"}.
 */
override fun toJson(writer: JsonWriter, value: Navigation.RouteStartedModel?) {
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

override fun toString(): String = "GeneratedJsonAdapter(Navigation.RouteStartedModel)"
}
