/*
 * Converts MyCommand.RequestDeletingMyCommandDataModel to and from a JSON object whose only
 * required property is the integer myCommandId. fromJson reads keys until the object closes,
 * keeping the last myCommandId seen and skipping all other keys, then fails if the id never
 * appeared. toJson writes the id back under the same name.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestDeletingMyCommandDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RequestDeletingMyCommandDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("myCommandId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(
                    Int::class.java,
                    emptySet(),
                    "myCommandId")

    override fun fromJson(reader: JsonReader): MyCommand.RequestDeletingMyCommandDataModel {
        var myCommandId: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                // Index 0 is myCommandId, the only entry in options; a null decode result is
                // reported as an unexpected null.
                0 -> myCommandId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myCommandId", "myCommandId", reader)

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        // The missing-property check follows endObject, so an input such as {"x":5} is fully
        // consumed before the error is raised.
        reader.endObject()
        if (myCommandId == null) {
            throw Util.missingProperty("myCommandId", "myCommandId", reader)
        }
        return MyCommand.RequestDeletingMyCommandDataModel(myCommandId)
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RequestDeletingMyCommandDataModel?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("myCommandId")
        intAdapter.toJson(writer, value.myCommandId)

        writer.endObject()

    }

    /**
     * Capacity 65 is 21 for the prefix, 43 for the type name and 1 for ')', the exact length of
     * the result.
     */
    override fun toString(): String {
        return StringBuilder(65).append("GeneratedJsonAdapter(")
                .append("MyCommand.RequestDeletingMyCommandDataModel").append(')').toString()
    }
}
