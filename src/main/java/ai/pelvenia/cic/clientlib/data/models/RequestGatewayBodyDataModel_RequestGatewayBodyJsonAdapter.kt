/*
 * Maps the nested RequestGatewayBody to and from a JSON object with a required string "time" and a
 * required list "context". Both keys must be present and non-null on read. They are written in the
 * order time, then context.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.RequestGatewayBodyDataModel.RequestGatewayBody
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RequestGatewayBodyDataModel_RequestGatewayBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestGatewayBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time", "context")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "time")
    /**
     * Each entry of context is read and written by whatever adapter Moshi holds for
     * PelveniaJsonElement.
     */
    private val listOfPelveniaJsonElementAdapter: JsonAdapter<List<PelveniaJsonElement>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PelveniaJsonElement::class.java),
            emptySet(),
            "context"
        )

    override fun fromJson(reader: JsonReader): RequestGatewayBody {
        var time: String? = null
        var context: List<PelveniaJsonElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "time" and 1 is "context". Unknown keys are skipped, and a duplicate key
            // keeps its last value.
            when (reader.selectName(options)) {
                // A null for a known key throws immediately instead of being treated as absent.
                0 -> time = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("time", "time", reader)
                1 -> context = listOfPelveniaJsonElementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("context", "context", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the object has been fully consumed.
        return RequestGatewayBody(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            context = context ?: throw Util.missingProperty("context", "context", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestGatewayBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("context")
        listOfPelveniaJsonElementAdapter.toJson(writer, value.context)
        writer.endObject()
    }

    /**
     * 68 is the exact text length: 21 for the prefix, 46 for the nested class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("RequestGatewayBodyDataModel.RequestGatewayBody").append(')')
    }
}
