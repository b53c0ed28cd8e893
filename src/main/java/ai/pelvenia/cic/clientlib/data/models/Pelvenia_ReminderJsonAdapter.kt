/*
 * Converts Pelvenia.Reminder to and from a JSON object with string members content and id and a
 * boolean member done. fromJson reads the members in any order into nullable locals, using a
 * separate Boolean adapter for done, and skips unknown keys. It constructs the reminder only after
 * endObject, once all three are present. toJson writes content, id and done in that order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_ReminderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.Reminder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "done")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "content")
    /**
     * done must be a JSON true or false token. A quoted "true" is a string, not a boolean token,
     * so reading it fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "done")

    override fun fromJson(reader: JsonReader): Pelvenia.Reminder {
        var content: String? = null
        var id: String? = null
        var done: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> done = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done",
                    "done", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in argument order, so an object lacking both id and done
        // reports id.
        return Pelvenia.Reminder(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                done = done ?: throw Util.missingProperty("done", "done", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.Reminder?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("done")
        booleanAdapter.toJson(writer, value.done)
        writer.endObject()
    }

    /**
     * 36 = 21 for the prefix + 14 for Pelvenia.Reminder + 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        // The number passed to buildString only sets the builder's initial capacity. The builder
        // grows as needed, so the returned text does not depend on it.
        append("GeneratedJsonAdapter(").append("Pelvenia.Reminder").append(')')
    }
}
