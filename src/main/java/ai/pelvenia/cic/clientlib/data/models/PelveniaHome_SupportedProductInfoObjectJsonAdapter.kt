/*
 * Reads and writes PelveniaHome.SupportedProductInfoObject as a JSON object with the keys
 * applianceType, name and url. The first two are required strings decoded by stringAdapter. url
 * goes through nullableStringAdapter and may be null or absent. fromJson collects values into
 * locals while looping over keys, then checks presence once the object is closed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_SupportedProductInfoObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<PelveniaHome.SupportedProductInfoObject>() {

    /**
     * Positions 0, 1 and 2 here feed the when branches in fromJson in exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applianceType", "name", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "applianceType")

    /**
     * url uses a separate adapter so that it accepts JSON null without tripping the unexpectedNull
     * check used for the required keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): PelveniaHome.SupportedProductInfoObject {
        var applianceType: String? = null
        var name: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // {"applianceType":null} throws here as an unexpected null, before any later keys
                // are read.
                0 -> applianceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applianceType", "applianceType", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // url stays null both for "url":null and when the key is missing; the result does
                // not tell the two cases apart.
                2 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"applianceType":"x","url":"u"} gets through the loop but fails here,
        // because name was never set.
        return PelveniaHome.SupportedProductInfoObject(
                applianceType = applianceType ?: throw Util.missingProperty("applianceType", "applianceType", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.SupportedProductInfoObject?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applianceType")
        stringAdapter.toJson(writer, value_.applianceType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        // The url key is written even when its value is null; the writer's serializeNulls setting
        // decides whether it stays in the output.
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.SupportedProductInfoObject").append(')')
    }
}
