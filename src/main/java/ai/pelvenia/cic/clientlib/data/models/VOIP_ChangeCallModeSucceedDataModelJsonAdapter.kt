package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [VOIP.ChangeCallModeSucceedDataModel].
 */
class VOIP_ChangeCallModeSucceedDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VOIP.ChangeCallModeSucceedDataModel>() {
    /**
     * @property options the [JsonReader.Options] for the [VOIP.ChangeCallModeSucceedDataModel] data model.
     * @property mapOfStringStringAdapter the [JsonAdapter] for the [VOIP.ChangeCallModeSucceedDataModel.serviceData] map data model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    /**
     * Looked up once when this adapter is built and reused for every read and write. Map keys and
     * values must both be strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "serviceData")

    /**
     * Converts a JSON input into the [VOIP.ChangeCallModeSucceedDataModel] data model.
     * @param reader: [JsonReader] the JSON input.
     * @return [VOIP.ChangeCallModeSucceedDataModel] the parsed data model.
     */
    override fun fromJson(
        reader: JsonReader
    ): VOIP.ChangeCallModeSucceedDataModel {
        var serviceData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for an unlisted name. Branch 0
            // therefore means "serviceData", so the numbers must follow the order given to
            // Options.of.
            when (reader.selectName(this.options)) {
                0 -> {
                    serviceData = mapOfStringStringAdapter.fromJson(reader)
                    // An explicit JSON null fails here. A key that never appears is reported after
                    // the loop instead. If the key repeats, the last value wins.
                    if (serviceData == null) {
                        throw Util.unexpectedNull("serviceData", "serviceData", reader)
                    }
                }
                else -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value. Unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check if each parameters are present
        return VOIP.ChangeCallModeSucceedDataModel(
            serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", reader)
        )
    }

    /**
     * Converts a [VOIP.ChangeCallModeSucceedDataModel] data model to a JSON object
     * @param writer: [JsonWriter] the JSON output.
     * @param value: [VOIP.ChangeCallModeSucceedDataModel] the data model to write.
     */
    override fun toJson(
        writer: JsonWriter,
        value: VOIP.ChangeCallModeSucceedDataModel?
    ) {
        // Null is only written when this adapter is wrapped with nullSafe(); called directly, it
        // refuses null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceData")
        mapOfStringStringAdapter.toJson(writer, value.serviceData)
        writer.endObject()
    }

    /**
     * A String representation of this [JsonAdapter].
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VOIP.ChangeCallModeSucceedDataModel)"
    }
}
