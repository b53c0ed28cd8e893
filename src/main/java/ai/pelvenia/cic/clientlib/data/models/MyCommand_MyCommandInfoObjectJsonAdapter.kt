/*
 * Converts MyCommand.MyCommandInfoObject to and from a JSON object with four keys, all of them
 * required and non-null. Scalar fields use adapters taken from Moshi when the adapter is built.
 * The action list is read and written through a List adapter whose elements use the adapter Moshi
 * resolves for MyCommand.MyCommandActionInfoObject. fromJson collects values into nullable locals
 * and checks that all four are present only after the object ends.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyCommand_MyCommandInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<MyCommand.MyCommandInfoObject>() {
    /**
     * The position of each name is the index that selectName returns, so the order must stay in
     * step with the when branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "text",
        "useYn",
        "actionInfoList"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "useYn")
    /**
     * A parameterized List type keeps the element type, so Moshi supplies a collection adapter
     * that decodes each array entry as an action-info object.
     */
    private val listOfMyCommandActionInfoObjectAdapter =
        moshi.adapter<List<MyCommand.MyCommandActionInfoObject>>(
            Types.newParameterizedType(
                List::class.java,
                MyCommand.MyCommandActionInfoObject::class.java
            ), emptySet(), "actionInfoList"
        )

    override fun fromJson(reader: JsonReader): MyCommand.MyCommandInfoObject {
        reader.beginObject()
        var id: Int? = null
        var text: String? = null
        var useYn: Boolean? = null
        var actionInfoList: List<MyCommand.MyCommandActionInfoObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> useYn = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("useYn", "useYn", reader)
                // An empty JSON array is accepted and gives an empty list. A JSON null for the
                // list is rejected.
                3 -> actionInfoList =
                    listOfMyCommandActionInfoObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionInfoList",
                            "actionInfoList",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field must have been seen. For example, {"id":1,"text":"a","useYn":true} fails
        // because actionInfoList is missing.
        return MyCommand.MyCommandInfoObject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            useYn = useYn ?: throw Util.missingProperty("useYn", "useYn", reader),
            actionInfoList = actionInfoList
                ?: throw Util.missingProperty(
                    "actionInfoList",
                    "actionInfoList",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: MyCommand.MyCommandInfoObject?) {
        if (value == null) {
            // A null top-level value throws unless the caller wraps the adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("useYn")
        booleanAdapter.toJson(writer, value.useYn)
        writer.name("actionInfoList")
        // The list is written as a JSON array, with entries in list order.
        listOfMyCommandActionInfoObjectAdapter.toJson(
            writer,
            value.actionInfoList
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyCommand.MyCommandInfoObject" + ")"
    }
}
