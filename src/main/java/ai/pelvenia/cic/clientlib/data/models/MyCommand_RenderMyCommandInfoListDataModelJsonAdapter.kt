/*
 * Converts between MyCommand.RenderMyCommandInfoListDataModel and a JSON object whose only
 * recognised key is "myCommandInfoList". The list elements are delegated to the adapter that the
 * supplied Moshi resolves for MyCommand.MyCommandInfoObject. Reading walks the object once, keeps
 * the value of the matching key, skips any other key, and then requires that the list was present.
 * Writing emits that same single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_RenderMyCommandInfoListDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RenderMyCommandInfoListDataModel>() {

    /**
     * Pre-encoded key table: selectName returns 0 when the next name is "myCommandInfoList" and -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("myCommandInfoList")

    private val listOfMyCommandInfoObjectAdapter: JsonAdapter<List<MyCommand.MyCommandInfoObject>> = moshi.adapter(Types.newParameterizedType(List::class.java, MyCommand.MyCommandInfoObject::class.java), emptySet(), "myCommandInfoList")

    override fun fromJson(reader: JsonReader): MyCommand.RenderMyCommandInfoListDataModel {
        var myCommandInfoList: List<MyCommand.MyCommandInfoObject>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once. If the key appears twice, the later list
                // replaces the earlier one.
                0 -> myCommandInfoList = listOfMyCommandInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandInfoList", "myCommandInfoList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name,
                    // not inside the unknown value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here, after endObject, so an empty object {} is rejected rather than
        // producing an empty list.
        return MyCommand.RenderMyCommandInfoListDataModel(
                myCommandInfoList = myCommandInfoList ?: throw Util.missingProperty("myCommandInfoList", "myCommandInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RenderMyCommandInfoListDataModel?) {
        // Null is rejected rather than written as JSON null; a caller wanting null output needs
        // the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myCommandInfoList")
        listOfMyCommandInfoObjectAdapter.toJson(writer, value.myCommandInfoList)
        writer.endObject()
    }

    /**
     * Capacity 64 is the exact length: 21 for the prefix, 42 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(")
        append("MyCommand.RenderMyCommandInfoListDataModel")
        append(')')
    }
}
