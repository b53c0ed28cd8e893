/*
 * Maps MyCommand.RequestAddingMyCommandActionInfoListDataModel to and from a JSON object with an
 * integer "myCommandId" and a "myCommandActionInfoList" array. Both fields are required. fromJson
 * collects them in any order into nullable locals and skips unrecognised keys. Only after closing
 * the object does it check that each field was filled, throwing for the first one missing. toJson
 * writes myCommandId first and then the list, each through its own adapter taken from the Moshi
 * instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_RequestAddingMyCommandActionInfoListDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RequestAddingMyCommandActionInfoListDataModel>() {

    /**
     * Index 0 is myCommandId and index 1 is myCommandActionInfoList; the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("myCommandId", "myCommandActionInfoList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "myCommandId")

    private val listOfMyCommandActionInfoObjectAdapter: JsonAdapter<List<MyCommand.MyCommandActionInfoObject>> = moshi.adapter(Types.newParameterizedType(List::class.java, MyCommand.MyCommandActionInfoObject::class.java), emptySet(), "myCommandActionInfoList")

    override fun fromJson(reader: JsonReader): MyCommand.RequestAddingMyCommandActionInfoListDataModel {
        // Null means the key has not been seen yet, which is how a missing key is told apart from
        // a decoded value.
        var myCommandId: Int? = null
        var myCommandActionInfoList: List<MyCommand.MyCommandActionInfoObject>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Key order in the input does not matter: {"myCommandActionInfoList": [],
                // "myCommandId": 7} fills index 1 first and then index 0.
                0 -> myCommandId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandId", "myCommandId", reader)
                1 -> myCommandActionInfoList = listOfMyCommandActionInfoObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandActionInfoList", "myCommandActionInfoList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object lacking both keys reports myCommandId.
        return MyCommand.RequestAddingMyCommandActionInfoListDataModel(
                myCommandId = myCommandId ?: throw Util.missingProperty("myCommandId", "myCommandId", reader),
                myCommandActionInfoList = myCommandActionInfoList ?: throw Util.missingProperty("myCommandActionInfoList", "myCommandActionInfoList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RequestAddingMyCommandActionInfoListDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, whatever order the input that produced the value
        // used.
        writer.beginObject()
        writer.name("myCommandId")
        intAdapter.toJson(writer, value.myCommandId)
        writer.name("myCommandActionInfoList")
        listOfMyCommandActionInfoObjectAdapter.toJson(writer, value.myCommandActionInfoList)
        writer.endObject()
    }

    /**
     * 77 is the exact built length: 21 for the prefix, 55 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter(")
        append("MyCommand.RequestAddingMyCommandActionInfoListDataModel")
        append(')')
    }
}
