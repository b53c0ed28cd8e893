/*
 * Converts the foreground description between a JSON object and Foreground, where type is required
 * and applicationId and applicationState may be null or absent. Both optional fields share one
 * string adapter and the required field uses another, so the same String type is read under two
 * null rules. fromJson accepts keys in any order and skips unknown ones; toJson always writes all
 * three names.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.Pelvenia.DisplayStateDataModel.Foreground
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_DisplayStateDataModel_ForegroundJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.DisplayStateDataModel.Foreground>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "applicationId", "applicationState")
    /**
     * Only the type field uses this adapter; its null results become errors through the ?: throw
     * checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")
    /**
     * Shared by applicationId and applicationState even though it is labelled with the first name
     * only.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "applicationId")

    override fun fromJson(reader: JsonReader): Foreground {
        var type: String? = null
        var applicationId: String? = null
        var applicationState: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // A JSON null and an absent key both leave applicationId null, so the resulting
                // model cannot tell the two apart.
                1 -> applicationId = nullableStringAdapter.fromJson(reader)
                2 -> applicationState = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"applicationId":"a"} the loop ends with type still null and missingProperty throws;
        // for {"type":"t"} the result has both optional fields null.
        return Foreground(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                applicationId = applicationId,
                applicationState = applicationState)
    }

    override fun toJson(writer: JsonWriter, value: Foreground?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value.applicationId)
        writer.name("applicationState")
        nullableStringAdapter.toJson(writer, value.applicationState)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Pelvenia.DisplayStateDataModel.Foreground").append(')')
    }
}
