/*
 * Reads and writes Alerts.AlertInfo as a JSON object, handing each field's value to an adapter
 * taken from the supplied Moshi instance at construction. fromJson matches each key against a
 * fixed name table and stores values in locals. It builds the object only after the closing brace,
 * so key order in the input does not matter. scheduledTime, token and type are required non-null
 * strings, while assets, assetPlayOrder and label may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Alerts.AlertInfo].
 */
class Alerts_AlertInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Alerts.AlertInfo>() {
    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson depend on this order and must be renumbered if entries move.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "scheduledTime",
            "token",
            "type",
            "assets",
            "assetPlayOrder",
            "label")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "scheduledTime")
    private val nullableListOfAssetAdapter: JsonAdapter<List<Alerts.Asset>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Alerts.Asset::class.java), emptySet(), "assets")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "assetPlayOrders")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    override fun fromJson(reader: JsonReader): Alerts.AlertInfo {
        reader.beginObject()
        var scheduledTime: String? = null
        var token: String? = null
        var type: String? = null
        var assets: List<Alerts.Asset>? = null
        var assetPlayOrders: List<String>? = null
        var label: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, whereas an absent
                // key is only reported after the loop by missingProperty; a repeated key simply
                // overwrites the earlier value.
                0 -> scheduledTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledTime", "scheduledTime", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> assets = nullableListOfAssetAdapter.fromJson(reader)
                4 -> assetPlayOrders = nullableListOfStringAdapter.fromJson(reader)
                5 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional fields that never appeared stay null here.
        return Alerts.AlertInfo(
                scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduledTime", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                assets = assets,
                assetPlayOrders = assetPlayOrders,
                label = label
        )
    }

    override fun toJson(writer: JsonWriter, value: Alerts.AlertInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, value.scheduledTime)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("assets")
        nullableListOfAssetAdapter.toJson(writer, value.assets)
        // The key is the singular assetPlayOrder, the same name fromJson reads, even though the
        // model field is plural.
        writer.name("assetPlayOrder")
        nullableListOfStringAdapter.toJson(writer, value.assetPlayOrders)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact result length: 21 characters for the prefix, 16 for
        // Alerts.AlertInfo and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("Alerts.AlertInfo").append(')')
        }
    }
}
