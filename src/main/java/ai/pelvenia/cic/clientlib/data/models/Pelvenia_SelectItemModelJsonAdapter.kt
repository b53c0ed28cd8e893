/*
 * Converts Pelvenia.SelectItemModel to and from a JSON object with one required integer key,
 * "itemIndex". While reading, the value is held in a nullable local so that an absent key can be
 * told apart from a present one. That check is made after the object ends.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_SelectItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.SelectItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("itemIndex")

    /**
     * This is the Moshi adapter for Kotlin Int. A value it cannot read as an Int fails inside its
     * fromJson call, before the null check below runs.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "itemIndex")

    override fun fromJson(reader: JsonReader): Pelvenia.SelectItemModel {
        // Null here means the key has not been seen yet. A valid index of 0 is non-null and passes
        // the check.
        var itemIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemIndex", "itemIndex", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.SelectItemModel(
            itemIndex = itemIndex ?: throw Util.missingProperty("itemIndex", "itemIndex", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.SelectItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemIndex")
        // Written as a JSON number.
        intAdapter.toJson(writer, value.itemIndex)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("Pelvenia.SelectItemModel").append(')')
        return sb.toString()
    }
}
