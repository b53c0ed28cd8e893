/*
 * Serialises a CaptureDataModel as a JSON object with one string field, target, and parses it
 * back. fromJson holds target as nullable while scanning the names. It discards unknown entries,
 * then requires target to have been set before constructing the model. toJson writes target as the
 * only key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_CaptureDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.CaptureDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "target")
    override fun fromJson(reader: JsonReader): DeviceControl.CaptureDataModel {
        var target: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With options holding only "target", the result is 0 for that name and -1 for
            // everything else.
            when (reader.selectName(options)) {
            // A later duplicate target replaces an earlier one. A literal null is an error.
            0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
            -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.CaptureDataModel(
                target = target ?: throw Util.missingProperty("target", "target", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: DeviceControl.CaptureDataModel?) {
        // This adapter does not write JSON null for a null model. It throws instead.
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, model.target)
        writer.endObject()
    }

    /**
     * 52 = 21 (prefix) + 30 ("DeviceControl.CaptureDataModel") + 1 (')').
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(")
                    .append("DeviceControl.CaptureDataModel")
                    .append(')')
        }
}
