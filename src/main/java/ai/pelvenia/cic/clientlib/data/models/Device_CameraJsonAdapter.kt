/*
 * Maps Device.Camera to and from a JSON object through Moshi; the object holds a string list under
 * "actions" and a string under "mode". fromJson stores each field in a nullable local as its key
 * appears, in any order, and builds the object only after the closing brace. toJson writes both
 * keys in a fixed order and uses the same sub-adapters, which are fetched once when the adapter is
 * constructed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_CameraJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Camera>() {
    private val options = JsonReader.Options.of("actions", "mode")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
	Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mode")
    override fun toString() = "GeneratedJsonAdapter(${"Device.Camera"})"
    override fun fromJson(reader: JsonReader): Device.Camera {
        var actions: List<String>? = null
        var mode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "actions", 1 for "mode" and -1 for any other key; each
            // unknown pair is skipped whole so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
	"actions", reader)
                1 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
	reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.Camera(
	    actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
	    mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
	)
    }

    override fun toJson(writer: JsonWriter, value: Device.Camera?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfStringAdapter.toJson(writer, value.actions)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.endObject()
    }
}
