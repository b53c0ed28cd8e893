/*
 * Reads and writes MyCommand.RenderMyCommandOrderDataModel as a JSON object whose one recognised
 * key, "myCommandOrder", holds an array of integers. fromJson scans every key, decodes the
 * matching one with a list adapter obtained from Moshi and discards the rest. It throws if the key
 * never appeared. toJson writes that one key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_RenderMyCommandOrderDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MyCommand.RenderMyCommandOrderDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("myCommandOrder")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, because a List type argument must be
     * a reference type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "myCommandOrder")

    override fun fromJson(reader: JsonReader): MyCommand.RenderMyCommandOrderDataModel {
        var myCommandOrder: List<Int>? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the array throws here instead of yielding an empty list.
                0 -> myCommandOrder = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myCommandOrder", "myCommandOrder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value lets nested unknown content be passed
                    // over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"myCommandOrder": [3, 1, 2]} this builds a model holding [3, 1, 2]. For {"other":
        // 1} the loop skips everything, and the missing-property check throws.
        return MyCommand.RenderMyCommandOrderDataModel(
                myCommandOrder = myCommandOrder ?: throw Util.missingProperty("myCommandOrder", "myCommandOrder", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.RenderMyCommandOrderDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myCommandOrder")
        listOfIntAdapter.toJson(writer, value.myCommandOrder)
        writer.endObject()
    }

    /**
     * 61 is the exact output length: 21 for the prefix, 39 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("MyCommand.RenderMyCommandOrderDataModel")
        append(')')
    }
}
