/*
 * Maps a JSON object to and from MapControl.IncreaseZoomLevelDataModel, mirroring the decrease
 * adapter: it holds an integer value that must be present and non-null, plus an optional
 * serviceData string. fromJson accepts the names in any order and skips others, and toJson emits
 * value and then serviceData.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// <pre>
// ```Model json adapter``` for [MapControl.IncreaseZoomLevelDataModel].
// </pre>
class MapControl_IncreaseZoomLevelDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MapControl.IncreaseZoomLevelDataModel>() {

    /**
     * Options for the json names of [MapControl.IncreaseZoomLevelDataModel].
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "value",
            "serviceData")

    /**
     * Reads and writes [MapControl.IncreaseZoomLevelDataModel.value] as json.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "value")

    /**
     * This adapter is shared by reading and writing serviceData, and its null results pass through
     * unchecked.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "serviceData")

    override fun toString(): String = "GeneratedJsonAdapter(${"MapControl.IncreaseZoomLevelDataModel"})"

    override fun fromJson(reader: JsonReader): MapControl.IncreaseZoomLevelDataModel? {
        var value: Int? = null
        var serviceData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null raises unexpectedNull, which is passed "value_" as the property name
                // and "value" as the JSON name.
                0 -> value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value_", "value", reader)
                1 -> serviceData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"value": 3}, the loop leaves value at 3 and serviceData null, giving a
        // model with value 3 and no serviceData, while the input {} fails with missingProperty.
        return MapControl.IncreaseZoomLevelDataModel(
                value = value ?: throw Util.missingProperty("value_", "value", reader),
                serviceData = serviceData
        )
    }

    override fun toJson(writer: JsonWriter, model: MapControl.IncreaseZoomLevelDataModel?) {
        // A null model throws before beginObject, so nothing partial reaches writer.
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
