/*
 * Converts MyCommand.MyCommandActionInfoObject to and from a JSON object using Moshi. The field
 * adapters are looked up once from the Moshi instance when the adapter is built, and both
 * directions reuse them. fromJson matches each key against the options table by index and stores
 * each value in a nullable local. It builds the object only after the closing brace, so key order
 * in the input does not matter. toJson writes the seven keys in the same order as the options
 * table.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_MyCommandActionInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.MyCommandActionInfoObject>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches 0 to 6 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
        "homeDeviceId",
        "homeAction",
        "text",
        "audioId",
        "audioPlaytime"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "homeDeviceId")
    /**
     * The boxed Integer class is requested so the adapter can carry a JSON null as a Kotlin null
     * for audioPlaytime.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "audioPlaytime")

    override fun fromJson(reader: JsonReader): MyCommand.MyCommandActionInfoObject {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var homeDeviceId: String? = null
        var homeAction: String? = null
        var text: String? = null
        var audioId: String? = null
        var audioPlaytime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or type is rejected here with a JsonDataException
                // naming the field.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // The five optional fields accept null or absence. If a key repeats, the later
                // value overwrites the earlier one.
                2 -> homeDeviceId = nullableStringAdapter.fromJson(reader)
                3 -> homeAction = nullableStringAdapter.fromJson(reader)
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> audioId = nullableStringAdapter.fromJson(reader)
                6 -> audioPlaytime = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its whole value, including any nested object or
                    // array, are consumed so the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here. For example, {"type":"x"} reads without error and
        // then fails because id is missing.
        return MyCommand.MyCommandActionInfoObject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            homeDeviceId = homeDeviceId,
            homeAction = homeAction,
            text = text,
            audioId = audioId,
            audioPlaytime = audioPlaytime
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.MyCommandActionInfoObject?) {
        if (value == null) {
            // A null top-level value is refused here rather than written as JSON null. Callers
            // must wrap the adapter with nullSafe() to get that behaviour.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("homeDeviceId")
        nullableStringAdapter.toJson(writer, value.homeDeviceId)
        writer.name("homeAction")
        nullableStringAdapter.toJson(writer, value.homeAction)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("audioId")
        nullableStringAdapter.toJson(writer, value.audioId)
        writer.name("audioPlaytime")
        nullableIntAdapter.toJson(writer, value.audioPlaytime)
        writer.endObject()
    }

    /**
     * The label identifies which model this adapter handles when it is printed in logs or errors.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyCommand.MyCommandActionInfoObject" + ")"
    }
}
