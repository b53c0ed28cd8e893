/*
 * Converts between a JSON object and PelveniaHome.UpdateGroupDeviceIdsRequestDataModel with Moshi,
 * and both groupId and groupDeviceIds are required. fromJson records the two keys as they arrive,
 * skips any others, and builds the model only after the object closes; toJson always writes both
 * keys, groupId first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateGroupDeviceIdsRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.UpdateGroupDeviceIdsRequestDataModel>() {
    /**
     * Indexes 0 and 1 here match the branches in fromJson, so reordering these names changes which
     * variable receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId",
            "groupDeviceIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "groupId")

    /**
     * List<String> is built as a parameterized type so that Moshi picks a list adapter with String
     * elements.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "groupDeviceIds")

    override fun fromJson(reader: JsonReader): PelveniaHome.UpdateGroupDeviceIdsRequestDataModel {
        var groupId: Int? = null
        var groupDeviceIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped along with their values; if a key repeats,
            // the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for either key throws unexpectedNull, while an absent key throws
                    // missingProperty below. For example, {"groupId":3} fails on groupDeviceIds,
                    // but {"groupId":3,"groupDeviceIds":[]} succeeds with an empty list.
                    groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                            "groupId", reader)
                }

                1 -> {
                    groupDeviceIds = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("groupDeviceIds", "groupDeviceIds", reader)
                }
            }
        }
        reader.endObject()
        return PelveniaHome.UpdateGroupDeviceIdsRequestDataModel(
                groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
                groupDeviceIds = groupDeviceIds ?: throw Util.missingProperty("groupDeviceIds",
                "groupDeviceIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.UpdateGroupDeviceIdsRequestDataModel?) {
        // A null model is refused; callers that need to write null wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("groupDeviceIds")
        listOfStringAdapter.toJson(writer, value.groupDeviceIds)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(68) {
            append("GeneratedJsonAdapter(")
            append("PelveniaHome.UpdateGroupDeviceIdsRequestDataModel")
            append(')')
        }
}
