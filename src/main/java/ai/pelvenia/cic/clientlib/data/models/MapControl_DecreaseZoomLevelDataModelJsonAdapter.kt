/*
 * Maps a JSON object to and from MapControl.DecreaseZoomLevelDataModel, which holds a required
 * integer value and an optional serviceData string. fromJson collects both fields in any name
 * order and skips unknown names, and toJson always writes both names with value first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// <pre>
// ```Model json adapter``` for [MapControl.DecreaseZoomLevelDataModel].
// </pre>
class MapControl_DecreaseZoomLevelDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MapControl.DecreaseZoomLevelDataModel>() {

    /**
     * Options for the json names of [MapControl.DecreaseZoomLevelDataModel].
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "value",
            "serviceData")

    /**
     * Reads and writes [MapControl.DecreaseZoomLevelDataModel.value] as json.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "value")

    /**
     * Unlike a null from intAdapter, a null from this adapter is kept, so serviceData may be JSON
     * null or absent altogether.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "serviceData")

    override fun toString(): String = "GeneratedJsonAdapter(${"MapControl.DecreaseZoomLevelDataModel"})"

    override fun fromJson(reader: JsonReader): MapControl.DecreaseZoomLevelDataModel? {
        var value: Int? = null
        var serviceData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null raises unexpectedNull, which is passed "value_" as the property name
                // and "value" as the JSON name.
                0 -> value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value_", "value", reader)
                // There is no null check here, so {"value": 2, "serviceData": null} yields a null
                // serviceData, the same result as omitting the name.
                1 -> serviceData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only value is checked here, and serviceData goes in as whatever the loop left, which may
        // be null.
        return MapControl.DecreaseZoomLevelDataModel(
                value = value ?: throw Util.missingProperty("value_", "value", reader),
                serviceData = serviceData
        )
    }

    override fun toJson(writer: JsonWriter, model: MapControl.DecreaseZoomLevelDataModel?) {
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
}
