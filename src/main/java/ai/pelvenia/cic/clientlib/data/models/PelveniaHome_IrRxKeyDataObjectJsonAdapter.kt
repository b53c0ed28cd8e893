/*
 * Converts JSON objects with the string fields "key" and "signal" to and from
 * PelveniaHome.IrRxKeyDataObject through Moshi's streaming reader and writer. One string adapter,
 * taken from the Moshi instance at construction, serves both fields, and the options table routes
 * each incoming name to its branch in fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_IrRxKeyDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.IrRxKeyDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "signal")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): PelveniaHome.IrRxKeyDataObject {
        var key: String? = null
        var signal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "key", 1 for "signal" and -1 for any other name; a repeated
            // name overwrites the earlier value, so {"key":"a","key":"b"} yields "b".
            when (reader.selectName(this.options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> signal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signal", "signal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: an absent one throws here after the object is consumed, while
        // an explicit null already threw in the loop.
        return PelveniaHome.IrRxKeyDataObject(
                key ?: throw Util.missingProperty("key", "key", reader),
                signal ?: throw Util.missingProperty("signal", "signal", reader))
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.IrRxKeyDataObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("signal")
        stringAdapter.toJson(writer, value.signal)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.IrRxKeyDataObject").append(')')
        }
    }
}
