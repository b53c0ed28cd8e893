/*
 * Converts between a JSON object and PelveniaCapabilities with Moshi: a required version string,
 * an optional strict Boolean and a required list of CapabilityObject. fromJson fills locals while
 * it walks the names and then calls the constructor. The list elements are handled by whatever
 * adapter Moshi resolves for CapabilityObject through the parameterized List type. strict is the
 * only field allowed to be null or absent.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The three sub-adapters are resolved once, from the given Moshi instance, and reused on every
 * call.
 */
class PelveniaCapabilitiesJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaCapabilities>() {

    /**
     * [JsonReader.Options] for the PelveniaCapabilities field names.
     */
    private val defaultHeaderOptions: JsonReader.Options = JsonReader.Options.of(
            "version", "strict", "capabilities")

    private val stringAdapter= moshi.adapter<String>(String::class.java, emptySet(), "version")
    /**
     * javaObjectType asks for the boxed Boolean, so a null value can be carried.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "strict")
    /**
     * Types.newParameterizedType builds List<CapabilityObject>, so Moshi supplies a collection
     * adapter that delegates each element.
     */
    private val listOfCapabilityObjectAdapter:
            JsonAdapter<List<PelveniaCapabilities.CapabilityObject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PelveniaCapabilities.CapabilityObject::class.java), emptySet(), "capabilities")

    override fun fromJson(reader: JsonReader): PelveniaCapabilities {
        var version: String? = null
        var capabilities: List<PelveniaCapabilities.CapabilityObject>? = null
        var strict: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(defaultHeaderOptions)) {
                // The option indices are version 0, strict 1 and capabilities 2; the order in
                // which the locals are declared has no effect.
                0 -> version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)

                // There is no null check here, so an explicit null and an absent key both leave
                // strict null.
                1 -> strict = nullableBooleanAdapter.fromJson(reader)

                // An empty array passes and yields an empty list; only null or absence fails.
                2 -> capabilities = listOfCapabilityObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("capabilities", "capabilities", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example {"version":"1","capabilities":[]} builds version "1", strict null and an
        // empty list.
        return PelveniaCapabilities(
                version ?: throw Util.missingProperty("version", "version", reader),
                strict,
                capabilities ?: throw Util.missingProperty("capabilities",
                        "capabilities", reader))
    }

    override fun toJson(writer: JsonWriter,
                        value: PelveniaCapabilities?) {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        // The name is written even when strict is null, and the value is passed to the Boolean
        // adapter as it is.
        writer.name("strict")
        nullableBooleanAdapter.toJson(writer, value.strict)
        writer.name("capabilities")
        listOfCapabilityObjectAdapter.toJson(writer, value.capabilities)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaCapabilities)"
    }
}
