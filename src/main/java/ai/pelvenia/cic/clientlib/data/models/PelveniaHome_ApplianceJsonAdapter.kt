/*
 * Maps PelveniaHome.Appliance to and from JSON, pairing a required applianceType string with an
 * optional payload held as a PelveniaJsonElement. The reader loop matches names by their position
 * in options, stores each value in a local and skips unknown keys. It checks the required field
 * only after the object is closed. The writer emits both names in a fixed order, and the payload's
 * nested structure is left entirely to the adapter Moshi supplies for PelveniaJsonElement.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PelveniaHome_ApplianceJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.Appliance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("applianceType", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "applianceType")

    /**
     * Resolved from the Moshi instance given to the constructor, so reading and writing payload
     * depend on whatever adapter that instance has for PelveniaJsonElement.
     */
    private val nullablePelveniaJsonElementAdapter: JsonAdapter<PelveniaJsonElement?> = moshi.adapter(PelveniaJsonElement::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): PelveniaHome.Appliance {
        var applianceType: String? = null
        var payload: PelveniaJsonElement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null applianceType is rejected here, while an absent one is only
                // caught after endObject.
                0 ->
                    applianceType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("applianceType", "applianceType",
                                    reader)
                // An absent payload and a null payload both leave the local null, and the
                // Appliance is still built.
                1 -> payload = nullablePelveniaJsonElementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"applianceType":"tv"} yields an Appliance with a null payload, while
        // {"payload":{}} throws from missingProperty.
        return PelveniaHome.Appliance(
                applianceType = applianceType ?: throw Util.missingProperty("applianceType", "applianceType", reader),
                payload = payload
        )
    }

    /**
     * Both names are always written, even when payload is null.
     */
    override fun toJson(writer: JsonWriter, value: PelveniaHome.Appliance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applianceType")
        stringAdapter.toJson(writer, value.applianceType)
        writer.name("payload")
        nullablePelveniaJsonElementAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * Capacity 41 = 21 + 19 for "PelveniaHome.Appliance" + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.Appliance").append(')')
    }
}
