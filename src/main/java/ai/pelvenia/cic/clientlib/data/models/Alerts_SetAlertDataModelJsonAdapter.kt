/*
 * Converts Alerts.SetAlertDataModel to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per field type from the Moshi instance. fromJson and toJson handle the braces
 * and key names themselves and hand each value to those delegates. scheduledTime, token and type
 * are required non-null strings, while assets, assetPlayOrders and label may be absent or null.
 * The JSON key for assetPlayOrders is "assetPlayOrder" in both directions.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class Alerts_SetAlertDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Alerts.SetAlertDataModel>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduledTime", "token", "type", "assets", "assetPlayOrder", "label")
    /**
     * All three required string fields share this adapter; the last argument only names the field
     * in error reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "scheduledTime")
    private val nullableListOfAssetAdapter: JsonAdapter<List<Alerts.Asset>?> = moshi.adapter<List<Alerts.Asset>?>(Types.newParameterizedType(List::class.java, Alerts.Asset::class.java), emptySet<Annotation>(), "assets")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "assetPlayOrders")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "label")

    /**
     * Fields may arrive in any order and a repeated key keeps its last value. Required fields are
     * checked only after the object closes, so {"type":"a","token":"b"} fails for scheduledTime
     * even though both other keys parsed.
     */
    override fun fromJson(reader: JsonReader): Alerts.SetAlertDataModel {
        var scheduledTime: String? = null
        var token: String? = null
        var type: String? = null
        var assets: List<Alerts.Asset>? = null
        var assetPlayOrders: List<String>? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    scheduledTime = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, whereas an
                    // absent key is caught only after endObject.
                    if (scheduledTime == null) {
                        throw Util.unexpectedNull("scheduledTime", "scheduledTime", reader)
                    }
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    // A JSON null and a missing key both leave assets null, so the constructor
                    // receives null rather than an empty list.
                    assets = nullableListOfAssetAdapter.fromJson(reader)
                }
                4 -> {
                    assetPlayOrders = nullableListOfStringAdapter.fromJson(reader)
                }
                5 -> {
                    label = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for keys not listed in options; the name and its whole
                    // value, nested content included, are skipped so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After these three checks, Kotlin smart casts let the locals pass as non-null String to
        // the constructor.
        if (scheduledTime == null) {
            throw Util.missingProperty("scheduledTime", "scheduledTime", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return Alerts.SetAlertDataModel(scheduledTime, token, type, assets, assetPlayOrders, label)
    }

    /**
     * Writes all six keys. For the three nullable ones, the writer's serializeNulls setting
     * decides whether a null is written or the key is dropped.
     */
    override fun toJson(writer: JsonWriter, `value`: Alerts.SetAlertDataModel?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, `value`.scheduledTime)
        writer.name("token")
        stringAdapter.toJson(writer, `value`.token)
        writer.name("type")
        stringAdapter.toJson(writer, `value`.type)
        writer.name("assets")
        nullableListOfAssetAdapter.toJson(writer, `value`.assets)
        writer.name("assetPlayOrder")
        nullableListOfStringAdapter.toJson(writer, `value`.assetPlayOrders)
        writer.name("label")
        nullableStringAdapter.toJson(writer, `value`.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Alerts.SetAlertDataModel)"
    }
}
