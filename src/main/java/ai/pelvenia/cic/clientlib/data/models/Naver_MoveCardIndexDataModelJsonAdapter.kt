/*
 * Converts JSON objects of the form {"index":n} to and from Naver.MoveCardIndexDataModel with
 * Moshi. fromJson requires a non-null integer index and skips other names, and toJson writes that
 * single field back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Naver_MoveCardIndexDataModelJsonAdapter constructor(moshi: Moshi) : JsonAdapter<Naver.MoveCardIndexDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index") as JsonReader.Options

    /**
     * The Int adapter reads JSON numbers as integers. Fractional values such as 1.5 are rejected
     * by Moshi rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "index") as JsonAdapter<Int>

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Naver.MoveCardIndexDataModel {
        reader.beginObject()
        var index: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, while a missing name fails later at the
                    // missingProperty check. The code does not check the range, so negative values
                    // such as -3 are accepted.
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                            reader)
                }
            }
        }
        reader.endObject()
        // An object that is empty or has only unknown names, such as {"foo":1}, fails here.
        index ?: throw Util.missingProperty("index", "index", reader)
        return Naver.MoveCardIndexDataModel(index = index)
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun toJson(writer: JsonWriter, value: Naver.MoveCardIndexDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Naver.MoveCardIndexDataModel" + ')'
    }
}
