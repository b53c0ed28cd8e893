/*
 * Converts JSON objects to SmartCommandGroupsObject values and back with Moshi. fromJson reads
 * keys in any order into local variables and hands each value to the adapter kept for its type. It
 * builds the object only after the closing brace, failing if name or smartCommands is null or
 * absent. toJson writes the four keys in a fixed order through the same adapters, which are
 * fetched once from the Moshi instance in the constructor.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject
import ai.pelvenia.cic.clientlib.data.models.DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject.SmartCommandsObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceControl_RenderSmartCommandListDataModel_SmartCommandGroupsObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartCommandGroupsObject>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; moving a key would route its value to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "name", "description",
            "smartCommands")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "iconUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Each list element is read and written by the adapter the Moshi instance supplies for
     * SmartCommandsObject; an empty JSON array yields an empty list, which passes the null and
     * missing checks.
     */
    private val listOfSmartCommandsObjectAdapter: JsonAdapter<List<SmartCommandsObject>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            SmartCommandsObject::class.java), emptySet(), "smartCommands")

    override fun fromJson(reader: JsonReader): SmartCommandGroupsObject {
        reader.beginObject()
        var iconUrl: String? = null
        var name: String? = null
        var description: String? = null
        var smartCommands: List<SmartCommandsObject>? = null
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the last value wins; for example two
            // name entries "a" then "b" give name "b".
            when (reader.selectName(options)) {
                0 -> iconUrl = nullableStringAdapter.fromJson(reader)
                // A JSON null for name throws here at once, while an absent name is caught only
                // after endObject, so the two cases fail with different errors.
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> smartCommands = listOfSmartCommandsObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("smartCommands", "smartCommands", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SmartCommandGroupsObject(
                iconUrl = iconUrl,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                smartCommands = smartCommands ?: throw Util.missingProperty("smartCommands",
                        "smartCommands", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SmartCommandGroupsObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("smartCommands")
        listOfSmartCommandsObjectAdapter.toJson(writer, value.smartCommands)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject)"

}
