/*
 * Converts a Provider to and from a JSON object with keys "name", "logoUrl" and "smallLogoUrl".
 * Reading fills locals in a loop over the object's names, then constructs the Provider. Only name
 * is required, and both logo URLs become null when absent or null. Writing emits all three keys in
 * a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateRuntime_ProviderJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateRuntime.Provider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "smallLogoUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "logoUrl")

    override fun toString(): String = "GeneratedJsonAdapter(TemplateRuntime.Provider)"

    override fun fromJson(reader: JsonReader): TemplateRuntime.Provider {
        var name: String? = null
        var logoUrl: String? = null
        var smallLogoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order in options; -1 means an unrecognised key, whose
            // value is skipped. For {"name":"X","extra":1} the result is name X with both URLs
            // null.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null name throws unexpectedNull immediately; an absent name throws
                    // missingProperty after endObject.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> smallLogoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateRuntime.Provider(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logoUrl = logoUrl,
            smallLogoUrl = smallLogoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.Provider?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.name("smallLogoUrl")
        nullableStringAdapter.toJson(writer, value.smallLogoUrl)
        writer.endObject()
    }
}
