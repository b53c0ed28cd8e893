/*
 * Maps a JSON object with "actions", a list of strings, and "mode", a string, to and from
 * Device.Gallery through Moshi's streaming reader and writer. Each incoming key is matched by
 * index against the options table and decoded by an adapter that Moshi resolves once in the
 * constructor. Values are held in nullable locals until the object ends, then checked and passed
 * to the constructor. Output always writes "actions" first, then "mode".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Device_GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Gallery>() {
    /**
     * Index 0 selects "actions" and 1 selects "mode", while -1 marks a key not in the table.
     */
    private val options = JsonReader.Options.of("actions", "mode")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "actions")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mode")

    override fun fromJson(reader: JsonReader): Device.Gallery {
        var actions: List<String>? = null
        var mode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                        "actions", reader)
                1 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name, whether it is a scalar, array or
                    // object, so the reader stops at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input throws a missing-property error, because neither field has a
        // default.
        return Device.Gallery(
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader),
                mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device.Gallery?) {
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

    /**
     * The capacity of 36 is 21 for "GeneratedJsonAdapter(", plus 14 for "Device.Gallery", plus 1
     * for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Device.Gallery").append(')')
    }
}
