/*
 * Converts between JSON objects and PelveniaHome.DiscoverApplianceRequestDataModel through Moshi,
 * with extensionId as the only, required property. fromJson matches each name against options and
 * holds the value in a local, then builds the model only after endObject. toJson writes that
 * single name through the same string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_DiscoverApplianceRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.DiscoverApplianceRequestDataModel>() {
    /**
     * selectName returns a matched name's position in this list, so "extensionId" maps to 0 and
     * any other name maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extensionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "extensionId"
    )


    override fun fromJson(reader: JsonReader): PelveniaHome.DiscoverApplianceRequestDataModel {
        reader.beginObject()
        var extensionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    extensionId = stringAdapter.fromJson(reader)
                    // A JSON null fails here at once. When the key repeats, the last value wins,
                    // so {"extensionId":"a","x":1} yields a model holding "a".
                    if (extensionId == null)
                        throw Util.unexpectedNull("extensionId", "extensionId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the key never appeared, so a missing-property error is raised instead of
        // null reaching the constructor.
        return PelveniaHome.DiscoverApplianceRequestDataModel(
            extensionId
                ?: throw Util.missingProperty("extensionId", "extensionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.DiscoverApplianceRequestDataModel?) {
        // This method writes only non-null values; a nullable caller must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("extensionId")
        stringAdapter.toJson(writer, value.extensionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.DiscoverApplianceRequestDataModel")
            .append(')')
    }
}
