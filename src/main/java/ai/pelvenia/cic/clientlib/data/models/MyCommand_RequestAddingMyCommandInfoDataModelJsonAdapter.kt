/*
 * Converts MyCommand.RequestAddingMyCommandInfoDataModel to and from a JSON object with one
 * required property, myCommandInfo, whose value goes through the adapter Moshi supplies for
 * MyCommand.MyCommandInfoObject. Reading walks the object once and skips any other keys, then
 * checks that the property turned up; writing emits the same single key, so its output parses back
 * through fromJson.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyCommand_RequestAddingMyCommandInfoDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RequestAddingMyCommandInfoDataModel>() {

    /**
     * Index 0 in this list is the branch number matched in fromJson, so the names here and the
     * when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("myCommandInfo")

    private val myCommandInfoObjectAdapter: JsonAdapter<MyCommand.MyCommandInfoObject> =
            moshi.adapter<MyCommand.MyCommandInfoObject>(
                    MyCommand.MyCommandInfoObject::class.java,
                    emptySet(),
                    "myCommandInfo")

    override fun fromJson(reader: JsonReader): MyCommand.RequestAddingMyCommandInfoDataModel {
        var myCommandInfo: MyCommand.MyCommandInfoObject? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> myCommandInfo = myCommandInfoObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myCommandInfo", "myCommandInfo", reader)

                // Unknown name: skip it together with its value.
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name has
                    // to be skipped before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // A missing key can only be known once the whole object is read, so {} or {"other":1} ends
        // here with a missing-property error.
        if (myCommandInfo == null) {
            throw Util.missingProperty("myCommandInfo", "myCommandInfo", reader)
        }
        return MyCommand.RequestAddingMyCommandInfoDataModel(myCommandInfo)
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RequestAddingMyCommandInfoDataModel?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("myCommandInfo")
        myCommandInfoObjectAdapter.toJson(writer, value.myCommandInfo)

        writer.endObject()

    }

    override fun toString(): String {
        // Capacity 67 is the exact result length: 21 for "GeneratedJsonAdapter(", 45 for the type
        // name and 1 for ')'.
        return StringBuilder(67).append("GeneratedJsonAdapter(")
                .append("MyCommand.RequestAddingMyCommandInfoDataModel").append(')').toString()
    }
}
