/*
 * Maps JSON objects to and from PelveniaHome.DiscoverAppliancesRequestDataModel, which has a
 * required extensionId and an optional deviceId. fromJson reads names in any order into locals,
 * keeps the last value for repeated names and skips unknown ones. It checks the required field
 * only after endObject. toJson always writes both names, extensionId first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_DiscoverAppliancesRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.DiscoverAppliancesRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("extensionId", "deviceId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "extensionId"
    )
    /**
     * A separate nullable adapter lets deviceId take JSON null, which stringAdapter would reject.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "deviceId"
    )


    override fun fromJson(reader: JsonReader): PelveniaHome.DiscoverAppliancesRequestDataModel {
        reader.beginObject()
        var extensionId: String? = null
        var deviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    extensionId = stringAdapter.fromJson(reader)
                    // Only extensionId is checked for null; a null here stops parsing with the
                    // field named in the error.
                    if (extensionId == null)
                        throw Util.unexpectedNull("extensionId", "extensionId", reader)
                }
                // A JSON null and an absent deviceId both leave null, so the built model cannot
                // tell the two apart.
                1 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"extensionId":"e"} gives a model with extensionId "e" and deviceId null.
        return PelveniaHome.DiscoverAppliancesRequestDataModel(
            extensionId
                ?: throw Util.missingProperty("extensionId", "extensionId", reader),
            deviceId
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.DiscoverAppliancesRequestDataModel?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("extensionId")
        stringAdapter.toJson(writer, value.extensionId)
        writer.name("deviceId")
        // A null deviceId is written as JSON null, or dropped together with its name when the
        // writer does not serialize nulls.
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    /**
     * The buildString argument only sets the builder's starting capacity; the returned text does
     * not depend on it.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.DiscoverAppliancesRequestDataModel")
            .append(')')
    }
}
