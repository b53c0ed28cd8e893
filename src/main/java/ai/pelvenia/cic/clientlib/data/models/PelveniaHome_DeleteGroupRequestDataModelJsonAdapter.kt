/*
 * Converts PelveniaHome.DeleteGroupRequestDataModel to and from a JSON object that holds one
 * required integer, groupId, read and written through Moshi's primitive int adapter. Any other
 * keys are ignored on read, and only groupId is written.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PelveniaHome_DeleteGroupRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.DeleteGroupRequestDataModel>() {
    /**
     * Index 0 from selectName means groupId; every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet<Annotation>(), "groupId")

    override fun fromJson(reader: JsonReader): PelveniaHome.DeleteGroupRequestDataModel {
        reader.beginObject()
        var groupId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for groupId is turned into an error here. A repeated groupId key
                // keeps its last value.
                0 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                    "groupId", reader)
                -1 -> {
                    // For example, {"groupId":7,"force":true} skips force and yields groupId 7.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the object ended without a groupId key, so an empty object {} fails at this
        // point rather than inside the loop.
        return PelveniaHome.DeleteGroupRequestDataModel(
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PelveniaHome.DeleteGroupRequestDataModel?) {
        // Null models are rejected; the nullSafe() wrapper is needed to write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.DeleteGroupRequestDataModel")
            .append(')')
    }
}
