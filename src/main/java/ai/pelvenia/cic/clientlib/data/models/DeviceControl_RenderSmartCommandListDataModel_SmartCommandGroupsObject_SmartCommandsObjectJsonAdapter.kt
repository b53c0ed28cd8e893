/*
 * Converts JSON objects to SmartCommandsObject values and back with Moshi; this is the element
 * type of a group's smartCommands list. fromJson collects the four known keys into locals and
 * skips any other key. It requires name and token, while iconUrl and description may be null or
 * missing. toJson always writes all four keys in the same order.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject.SmartCommandsObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_RenderSmartCommandListDataModel_SmartCommandGroupsObject_SmartCommandsObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SmartCommandsObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "name", "description", "token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SmartCommandsObject {
        reader.beginObject()
        var iconUrl: String? = null
        var name: String? = null
        var description: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            // Index 3 maps to token because token is fourth in options; token and name share
            // stringAdapter, so both reject a JSON null with an error naming the key.
            when (reader.selectName(options)) {
                0 -> iconUrl = nullableStringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after endObject, so {"name":"n"} is read to its closing
        // brace and then fails with a missing-property error for token.
        reader.endObject()
        return SmartCommandsObject(
                iconUrl = iconUrl,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SmartCommandsObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null iconUrl or description values go to the writer as JSON null; whether they appear in
        // the output depends on the writer's serializeNulls setting.
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * The argument only presizes the builder; any value gives the same string.
     */
    override fun toString(): String = buildString(112) {
        append("GeneratedJsonAdapter(")
        append("DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject.SmartCommandsObject")
        append(')')
    }
}
