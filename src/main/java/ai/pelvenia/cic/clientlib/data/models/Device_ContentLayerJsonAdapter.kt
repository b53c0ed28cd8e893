/*
 * Serializes Device.ContentLayer through Moshi as a JSON object with integer "width" and "height"
 * keys. Both keys are required on input and may come in either order, and any extra keys are
 * skipped; output always writes width first, then height.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_ContentLayerJsonAdapter(moshi: Moshi) : JsonAdapter<Device.ContentLayer>() {
    private val options = JsonReader.Options.of("width", "height")
    /**
     * One adapter for the primitive int type serves both fields, since they are handled the same
     * way.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
	"width")
    override fun toString() = "GeneratedJsonAdapter(${"Device.ContentLayer"})"
    override fun fromJson(reader: JsonReader): Device.ContentLayer {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or non-integer value for either dimension fails the whole parse instead
                // of being stored.
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
	reader)
                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
	"height", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.ContentLayer(
	    width = width ?: throw Util.missingProperty("width", "width", reader),
	    height = height ?: throw Util.missingProperty("height", "height", reader)
	)
    }

    /**
     * Writing a null instance throws; a nullable Device.ContentLayer must go through a nullSafe()
     * wrapper of this adapter.
     */
    override fun toJson(writer: JsonWriter, value: Device.ContentLayer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
