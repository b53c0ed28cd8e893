/*
 * Reads and writes Navigation.ReportStateModel as a JSON object with a required integer
 * intervalInSeconds and an optional string serviceData. fromJson collects the known names and
 * skips the others. After endObject it fails only if intervalInSeconds never appeared, and toJson
 * passes both fields to their adapters in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Navigation_ReportStateModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.ReportStateModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("intervalInSeconds", // : Int
            "serviceData") // : String

/**
 * Built for the primitive int type, so intervalInSeconds must be a whole JSON number within Int
 * range, and a JSON null for it is rejected.
 */
private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "intervalInSeconds")

/**
 * Nullable adapter: serviceData accepts a JSON null, and a missing serviceData also ends as null
 * because it has no missingProperty check.
 */
private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "serviceData")


override fun fromJson(reader: JsonReader): Navigation.ReportStateModel {
    var intervalInSeconds: Int? = null
    var serviceData: String? = null
    reader.beginObject()

    loop@ while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> intervalInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "intervalInSeconds", "intervalInSeconds", reader)
            1 -> serviceData = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it
                reader.skipName()
                reader.skipValue()
            }
        }
    }

    // Example: {"intervalInSeconds":30} yields interval 30 and serviceData null, while
    // {"serviceData":"s"} fails below because intervalInSeconds stayed null.
    reader.endObject()
    return Navigation.ReportStateModel(
            intervalInSeconds = intervalInSeconds ?: throw Util.missingProperty(
                    "intervalInSeconds", "intervalInSeconds", reader),
            serviceData = serviceData)
}

override fun toJson(writer: JsonWriter, value: Navigation.ReportStateModel?) {
    // Throws instead of writing a JSON null; wrap the adapter with nullSafe() when the value may
    // be null.
    if(value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intervalInSeconds")
    intAdapter.toJson(writer, value.intervalInSeconds)
    writer.name("serviceData")
    nullableStringAdapter.toJson(writer, value.serviceData)
    writer.endObject()
}

override fun toString(): String = "GeneratedJsonAdapter(Navigation.ReportStateModel)"
}
