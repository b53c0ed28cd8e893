/*
 * Converts the JSON object for an application's status to and from CDK.ApplicationStatus using
 * Moshi. fromJson reads the object's keys once, matches each against the options table and hands
 * its value to the adapter for that field's type. Once the object is closed, it checks that the
 * three required fields appeared and then builds the object. toJson writes the four fields back in
 * a fixed order with the same adapters, which are resolved once from the Moshi instance at
 * construction and shared by both directions.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CDK_ApplicationStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.ApplicationStatus>() {
    /**
     * selectName returns the position of a matched name in this list, so the when branches in
     * fromJson depend on this order; adding or reordering a name means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "available",
        "foreground")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Shared by enabled and available; the boxed variant below lets foreground hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "foreground")

    override fun fromJson(reader: JsonReader): CDK.ApplicationStatus {
        reader.beginObject()
        var id: String? = null
        var enabled: Boolean? = null
        var available: Boolean? = null
        var foreground: Boolean? = null
        // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id "b".
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A JSON null for a required field fails here, naming the field and the
                    // reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    enabled = this.booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }
                2 -> {
                    available = this.booleanAdapter.fromJson(reader)
                    if (available == null) {
                        throw Util.unexpectedNull("available", "available", reader)
                    }
                }
                3 -> {
                    foreground = this.nullableBooleanAdapter.fromJson(reader)
                }
                else -> {
                    // Names not in options select no branch and are discarded together with their
                    // value, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be detected after the whole object is read; e.g.
        // {"enabled":true,"available":false} fails here on id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        }
        if (available == null) {
            throw Util.missingProperty("available", "available", reader)
        }
        return CDK.ApplicationStatus(id = id, enabled = enabled, available = available, foreground
                = foreground)
    }

    override fun toJson(writer: JsonWriter, value: CDK.ApplicationStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value.enabled)
        writer.name("available")
        this.booleanAdapter.toJson(writer, value.available)
        writer.name("foreground")
        this.nullableBooleanAdapter.toJson(writer, value.foreground)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CDK.ApplicationStatus)"
    }
}
