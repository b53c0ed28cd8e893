/*
 * Reads and writes TemplateRuntime.Control as a JSON object with four required keys: the strings
 * "type" and "name" and the booleans "enabled" and "selected". A single string adapter serves both
 * string fields, and a single boolean adapter serves both boolean fields. fromJson records each
 * key by its index in options and skips any other key. It checks that all four keys were seen only
 * after the object ends. toJson always writes all four keys in the same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class TemplateRuntime_ControlJsonAdapter(moshi: Moshi) :
        JsonAdapter<TemplateRuntime.Control>() {
    /**
     * The indices 0 to 3 returned by selectName map, in this order, to the four when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "enabled",
            "selected")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet<Annotation>(), "type")

    /**
     * This one boolean adapter decodes both enabled and selected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(),
            "enabled")

    override fun fromJson(reader: JsonReader): TemplateRuntime.Control {
        var type: String? = null
        var name: String? = null
        // The locals are nullable Booleans, so a false that was read can be told apart from a key
        // that was never seen.
        var enabled: Boolean? = null
        var selected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // If a key appears twice, the later value replaces the earlier one.
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "enabled", reader)
                3 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                        "selected", reader)
            }
        }
        reader.endObject()
        // The keys are checked in the order type, name, enabled, selected, and the first missing
        // one is reported. For example, {"type":"button","enabled":true} fails on name.
        return TemplateRuntime.Control(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateRuntime.Control?) {
        // A null top-level value is rejected; callers must wrap with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    /**
     * 21 characters of prefix, 23 of type name and 1 closing parenthesis give the capacity of 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TemplateRuntime.Control").append(')')
    }
}
