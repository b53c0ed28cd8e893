/*
 * Reads and writes {"groupOrder": [ints]} as a RenderGroupOrderDataModel, with a Moshi list
 * adapter turning the JSON array into a List<Int>. Reading scans every key, skips unknown ones and
 * fails if groupOrder is null or absent, while writing emits only that key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * moshi 로 부터 생성된 어댑터 클래스
 */
@Suppress("unused")
class PelveniaHome_RenderGroupOrderDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.RenderGroupOrderDataModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("groupOrder")

    /**
     * javaObjectType gives the boxed Integer class, because a generic List type argument cannot be
     * the primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "groupOrder")

    override fun fromJson(reader: JsonReader): PelveniaHome.RenderGroupOrderDataModel {
        reader.beginObject()
        var groupOrder: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The list adapter keeps the array's order, so [2, 0, 1] becomes the list 2,
                    // 0, 1; a null array throws here.
                    groupOrder = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupOrder", "groupOrder", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PelveniaHome.RenderGroupOrderDataModel(
            groupOrder = groupOrder ?: throw Util.missingProperty("groupOrder", "groupOrder",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RenderGroupOrderDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupOrder")
        listOfIntAdapter.toJson(writer, value.groupOrder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PelveniaHome.RenderGroupOrderDataModel)"
}
