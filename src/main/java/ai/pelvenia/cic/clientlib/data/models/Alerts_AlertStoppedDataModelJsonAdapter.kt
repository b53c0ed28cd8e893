/*
 * Converts Alerts.AlertStoppedDataModel to and from a JSON object carrying the same two required
 * string keys, type and token, through one shared String adapter from Moshi. Reading tolerates any
 * key order and unknown keys, and fails if either required value is null or absent. Writing
 * rejects a null model and emits type before token.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Alerts.AlertStoppedDataModel].
 */
class Alerts_AlertStoppedDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Alerts.AlertStoppedDataModel>() {
    /**
     * selectName returns 0 for type and 1 for token, the indices the fromJson branches rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): Alerts.AlertStoppedDataModel {
        reader.beginObject()
        var type: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key occurs twice, the later value replaces the earlier one.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown value keeps the next hasNext and selectName calls on a
                    // key boundary.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Alerts.AlertStoppedDataModel(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: Alerts.AlertStoppedDataModel?) {
        if (model == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, model.type)
        writer.name("token")
        stringAdapter.toJson(writer, model.token)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 equals 21 prefix characters plus 28 for Alerts.AlertStoppedDataModel plus 1 for the
        // closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("Alerts.AlertStoppedDataModel").append(')')
        }
    }
}
