/*
 * Serializes Pelvenia.AddReminderDataModel to and from a JSON object with two required string
 * keys, content and id, using Moshi's streaming reader and writer. fromJson accepts the keys in
 * either order, lets a later duplicate overwrite an earlier one and skips unknown names along with
 * their whole values. It validates both keys only once the object is closed, and toJson writes
 * content then id through the same shared string adapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_AddReminderDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.AddReminderDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")

    override fun fromJson(reader: JsonReader): ai.pelvenia.cic.clientlib.data.models.Pelvenia.AddReminderDataModel {
        reader.beginObject()
        var content: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                // A present but null id, as in {"content":"c","id":null}, throws here before the
                // rest of the object is read.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"content":"c","id":"7"}, both locals are set and the model gets content "c" and id
        // "7"; a missing key throws Util.missingProperty, which names that key.
        return Pelvenia.AddReminderDataModel(
                content ?: throw Util.missingProperty("content", "content", reader),
                id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.AddReminderDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48)
                .append("GeneratedJsonAdapter(")
                .append("Pelvenia.AddReminderDataModel")
                .append(')')
                .toString()
    }
}
