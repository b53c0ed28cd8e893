/*
 * Converts Alerts.AlertStartedDataModel to and from a JSON object with two required string keys,
 * type and token, both handled by one shared String adapter obtained from Moshi. fromJson accepts
 * the keys in any order, skips unknown ones and checks for missing values only after the object
 * closes. toJson always writes type first, then token.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Alerts.AlertStartedDataModel].
 */
class Alerts_AlertStartedDataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Alerts.AlertStartedDataModel>() {
    /**
     * Index 0 maps to type and 1 to token in the fromJson branches, so this order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): Alerts.AlertStartedDataModel {
        reader.beginObject()
        var type: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately, while a key that never appears fails
                // after the loop through missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Alerts.AlertStartedDataModel(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: Alerts.AlertStartedDataModel?) {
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
        // 50 is the exact length: 21 prefix characters, 28 for Alerts.AlertStartedDataModel and 1
        // for the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("Alerts.AlertStartedDataModel").append(')')
        }
    }
}
