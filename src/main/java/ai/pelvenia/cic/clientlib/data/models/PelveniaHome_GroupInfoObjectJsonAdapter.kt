/*
 * Maps a JSON object with id, text, type and deviceIds onto PelveniaHome.GroupInfoObject and back.
 * fromJson gathers each field into a nullable local while scanning the keys in any order, then
 * builds the object and requires all four. toJson writes them in the fixed order id, text, type,
 * deviceIds. Three adapters from the Moshi instance do the per-field work, and the String adapter
 * is shared by text and type.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_GroupInfoObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.GroupInfoObject>() {
    /**
     * These positions must match the when branches in fromJson: 0 is id, 1 is text, 2 is type and
     * 3 is deviceIds.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "text", "type", "deviceIds")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Types.newParameterizedType describes List<String>, so Moshi supplies one adapter that
     * handles the whole array and its elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "deviceIds")

    override fun fromJson(reader: JsonReader): PelveniaHome.GroupInfoObject {
        reader.beginObject()
        var id: Int? = null
        var text: String? = null
        var type: String? = null
        var deviceIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four keys throws at once. A key that never appears is
                // reported only when the object is built below.
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 ->
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)

                2 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)

                3 ->
                    deviceIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceIds", "deviceIds", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"b","id":3,"text":"a","deviceIds":[]} is accepted despite its key
        // order and yields id 3 with an empty deviceIds list. Leaving out "text" would throw a
        // missing-property error here.
        return PelveniaHome.GroupInfoObject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            deviceIds = deviceIds ?: throw Util.missingProperty("deviceIds", "deviceIds",
                    reader))
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.GroupInfoObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("deviceIds")
        listOfStringAdapter.toJson(writer, value.deviceIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(")
            append("PelveniaHome.GroupInfoObject")
            append(')') }
}
