/*
 * Converts MyCommand.RequestDeletingMyCommandActionsDataModel to and from a JSON object with two
 * required properties: myCommandId, an Int, and myCommandActionIds, a list of Int. fromJson fills
 * one local per key in whatever order the keys arrive, keeps the last value of a repeated key,
 * skips unknown keys, and after the closing brace rejects the object if either key was absent.
 * toJson writes both keys, the id first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_RequestDeletingMyCommandActionsDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RequestDeletingMyCommandActionsDataModel>() {

    /**
     * Positions 0 and 1 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("myCommandId", "myCommandActionIds")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(
                    Int::class.java,
                    emptySet(),
                    "myCommandId")

    /**
     * The element type is the boxed Integer class because a List type argument cannot be the
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter<List<Int>>(
                    Types.newParameterizedType(List::class.java,
                            Int::class.javaObjectType),
                    emptySet(), "myCommandActionIds")

    override fun fromJson(reader: JsonReader): MyCommand.RequestDeletingMyCommandActionsDataModel {
        var myCommandId: Int? = null
        var myCommandActionIds: List<Int>? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                // A value that decodes to null throws at once, so it is reported as an unexpected
                // null rather than as a missing property.
                0 -> myCommandId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myCommandId", "myCommandId", reader)

                1 -> myCommandActionIds = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myCommandActionIds", "myCommandActionIds", reader)

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The checks run in declaration order, so {} reports myCommandId as missing, not the list.
        if (myCommandId == null) {
            throw Util.missingProperty("myCommandId", "myCommandId", reader)
        }
        if (myCommandActionIds == null) {
            throw Util.missingProperty("myCommandActionIds", "myCommandActionIds", reader)
        }
        return MyCommand.RequestDeletingMyCommandActionsDataModel(
                myCommandId,
                myCommandActionIds)
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RequestDeletingMyCommandActionsDataModel?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key names match the options list, so the written object reads back through fromJson.
        writer.beginObject()
        writer.name("myCommandId")
        intAdapter.toJson(writer, value.myCommandId)

        writer.name("myCommandActionIds")
        listOfIntAdapter.toJson(writer, value.myCommandActionIds)
        writer.endObject()

    }

    override fun toString(): String {
        // Capacity 72 is 21 for the prefix, 50 for the type name and 1 for ')', the exact result
        // length.
        return StringBuilder(72).append("GeneratedJsonAdapter(")
                .append("MyCommand.RequestDeletingMyCommandActionsDataModel").append(')').toString()
    }
}
