/*
 * Reads and writes PelveniaHome.DiscoverScenesRequestDataModel as a JSON object with one required,
 * non-null extensionId. Parsing gathers the value in a loop over names and builds the model after
 * the object closes. Writing emits the same name through the same adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_DiscoverScenesRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.DiscoverScenesRequestDataModel>() {
    /**
     * The index of "extensionId" here must match the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extensionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "extensionId"
    )


    override fun fromJson(reader: JsonReader): PelveniaHome.DiscoverScenesRequestDataModel {
        reader.beginObject()
        var extensionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    extensionId = stringAdapter.fromJson(reader)
                    // A JSON null is rejected as soon as it is read, even if an earlier occurrence
                    // of the key held a string.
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

        // Both an empty object {} and an object with only unknown names end here with a
        // missing-property error.
        return PelveniaHome.DiscoverScenesRequestDataModel(
            extensionId
                ?: throw Util.missingProperty("extensionId", "extensionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.DiscoverScenesRequestDataModel?) {
        // Null input is refused rather than written as JSON null; nullSafe() gives that behaviour.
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

    /**
     * The capacity only sizes the builder; the resulting text is fixed.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.DiscoverScenesRequestDataModel")
            .append(')')
    }
}
