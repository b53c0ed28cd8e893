/*
 * Converts JSON objects describing one application's context entry to CDK.ApplicationsContextItem
 * and back, in the same way as the status adapter but with an extra optional applicationData
 * string. fromJson requires id, enabled and available, and lets foreground and applicationData be
 * absent or null. toJson writes all five keys in a fixed order. All adapters are resolved once in
 * the constructor and reused on every call.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CDK_ApplicationsContextItemJsonAdapter(moshi: Moshi) : JsonAdapter<CDK.ApplicationsContextItem>() {
    /**
     * The position in this list is the branch number in fromJson: id 0, enabled 1, available 2,
     * foreground 3, applicationData 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "available",
        "foreground", "applicationData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "foreground")

    /**
     * Same String type as stringAdapter but typed nullable, so the value read for applicationData
     * may be stored as null without the check that id gets.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = 
        moshi.adapter(String::class.java, emptySet(), "applicationData")

    override fun fromJson(reader: JsonReader): CDK.ApplicationsContextItem {
        reader.beginObject()
        var enabled: Boolean? = null
        var available: Boolean? = null
        var id: String? = null
        var foreground: Boolean? = null
        var applicationData: String? = null
        // Keys are handled in whatever order the JSON lists them; the order of the vars and of
        // options does not depend on it.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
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
                    // There is no null check here, so a missing and a null foreground both reach
                    // the constructor as null.
                    foreground = this.nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    applicationData = this.nullableStringAdapter.fromJson(reader)
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks run in this order, so an object missing both id and enabled
        // reports only id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        }
        if (available == null) {
            throw Util.missingProperty("available", "available", reader)
        }
        return CDK.ApplicationsContextItem(id = id, enabled = enabled, available = available,
                foreground = foreground, applicationData = applicationData)
    }

    override fun toJson(writer: JsonWriter, value: CDK.ApplicationsContextItem?) {
        // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
        // is what makes null writable.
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
        writer.name("applicationData")
        // applicationData is passed on even when null, so how a null field appears in the output
        // is left to that adapter and the writer's settings.
        this.nullableStringAdapter.toJson(writer, value.applicationData)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CDK.ApplicationsContextItem)"
    }
}
