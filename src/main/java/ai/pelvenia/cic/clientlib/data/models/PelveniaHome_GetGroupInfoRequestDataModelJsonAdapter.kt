/*
 * Converts GetGroupInfoRequestDataModel to and from a JSON object holding one required integer,
 * "groupId". Reading matches each name against a prebuilt options table and decodes the value with
 * the int adapter resolved from Moshi. The model is built only once the object is closed. Writing
 * emits that single name and number through the same adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.GetGroupInfoRequestDataModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "groupId": <number> }
 * ```
 */
class PelveniaHome_GetGroupInfoRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetGroupInfoRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "groupId")

    override fun fromJson(reader: JsonReader): GetGroupInfoRequestDataModel {
        var _groupId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only index 0 stores a value. Unknown names fall to -1 and are skipped
                    // together with their whole value, so {"groupId":7,"meta":{"a":1}} yields
                    // groupId 7.
                    _groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: String? = null
        // No range check is made, so any Int the adapter accepts, including 0 or a negative
        // number, passes. Only an absent key throws.
        if (_groupId == null) {
            missingProperty = "groupId"
        }
        return when (missingProperty) {
            null -> {
                GetGroupInfoRequestDataModel(
                    _groupId!!
                )
            }
            else -> throw Util.missingProperty(missingProperty, "groupId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetGroupInfoRequestDataModel?) {
        // Writing a null model throws; nullable values need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        intAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.GetGroupInfoRequestDataModel").append(')')
    }
}
