/*
 * Converts the zoom-level data model to and from a JSON object with the keys "value" and
 * "serviceData". fromJson gathers each key into a local in whatever order the keys arrive, then
 * builds the model once the object closes, so a missing "value" is only reported at the end.
 * toJson always writes both keys, in a fixed order, through the same two delegate adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapControl_SetZoomLevelDataModelJsonAdapter(moshi: Moshi) : 
        JsonAdapter<MapControl.SetZoomLevelDataModel>() {

    /**
     * Option order sets the indexes: selectName gives 0 for "value" and 1 for "serviceData",
     * matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "serviceData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): MapControl.SetZoomLevelDataModel? {
        // Kept nullable so an absent key can be told from a present one; if a key repeats, the
        // later value overwrites the earlier one.
        var value_: Int? = null
        var serviceData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
                            "value", reader)
                }
                1 -> {
                    // serviceData is optional, so an absent key and an explicit null both leave it
                    // null, with no error.
                    serviceData = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Any other key gives -1; both the name and its value must be skipped to keep
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapControl.SetZoomLevelDataModel(
                value = value_ ?: throw Util.missingProperty("value_", "value", reader),
                serviceData = serviceData)
    }

    override fun toJson(writer: JsonWriter, model: MapControl.SetZoomLevelDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, model.value)
        writer.name("serviceData")
        nullableStringAdapter.toJson(writer, model.serviceData)
        writer.endObject()
    }

    /**
     * 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("MapControl.SetZoomLevelDataModel")
                .append(')')
    }
}
