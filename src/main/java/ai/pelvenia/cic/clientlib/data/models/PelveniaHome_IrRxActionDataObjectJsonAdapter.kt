/*
 * Converts PelveniaHome.IrRxActionDataObject to and from a JSON object with two required string
 * keys, action and signal. fromJson collects both keys into locals, skips unknown keys, and throws
 * if either key is null or missing. toJson writes the two keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_IrRxActionDataObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.IrRxActionDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "signal")

    /**
     * Both fields are non-null strings, so this one adapter serves action and signal alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): PelveniaHome.IrRxActionDataObject {
        var action: String? = null
        var signal: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is action and index 1 is signal, matching the options order. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> action =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                        reader)
                1 -> signal =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signal", "signal",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appears, its local stays null and the constructor argument throws. For
        // example, {"action":"x"} fails here on signal.
        return PelveniaHome.IrRxActionDataObject(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            signal = signal ?: throw Util.missingProperty("signal", "signal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.IrRxActionDataObject?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("signal")
        stringAdapter.toJson(writer, value.signal)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the builder's starting capacity. The text names the target type.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.IrRxActionDataObject")
            append(')')
        }
    }
}
