/*
 * Converts Device.DisplayDataModel to and from a JSON object with Moshi. It builds one delegate
 * adapter per field type from the given Moshi instance at construction and reuses it for every
 * call. fromJson walks the object's keys in whatever order they arrive, matches each key against
 * options, and hands the value to the matching delegate. toJson writes the four keys in a fixed
 * order through the same delegates. Only size must be present and non-null; contentLayer, dpi and
 * orientation may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_DisplayDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.DisplayDataModel>() {

    /**
     * Each name's position here is the index selectName returns, so reordering this list without
     * reordering the when branches in fromJson would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("contentLayer", "dpi", "orientation", "size")

    private val nullableContentLayerAdapter: JsonAdapter<Device.ContentLayer?> =
        moshi.adapter(Device.ContentLayer::class.java, emptySet(), "contentLayer")

    /**
     * Int::class.javaObjectType requests the boxed Integer type, so a JSON null for dpi can come
     * back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dpi")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orientation")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): Device.DisplayDataModel {
        var contentLayer: Device.ContentLayer? = null
        var dpi: Int? = null
        var orientation: String? = null
        var size: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and its name and value are skipped. A repeated key simply
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> contentLayer = nullableContentLayerAdapter.fromJson(reader)
                1 -> dpi = nullableIntAdapter.fromJson(reader)
                2 -> orientation = nullableStringAdapter.fromJson(reader)
                // A JSON null for size throws here with the reader's path, while a size key that
                // never appears is caught only after the object closes.
                3 -> size = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device.DisplayDataModel(
            contentLayer,
            dpi,
            orientation,
            size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    /**
     * Null fields are handed to their delegates too; whether they show up as null entries depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Device.DisplayDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentLayer")
        nullableContentLayerAdapter.toJson(writer, value.contentLayer)
        writer.name("dpi")
        nullableIntAdapter.toJson(writer, value.dpi)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(45)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Device.DisplayDataModel")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
