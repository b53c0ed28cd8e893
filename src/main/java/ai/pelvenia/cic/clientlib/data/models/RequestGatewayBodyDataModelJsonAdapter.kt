/*
 * Reads and writes RequestGatewayBodyDataModel as a JSON object with the keys "path", "method" and
 * "data". The "data" key fills the requestGatewayBody property. One string adapter serves both
 * path and method. The nested value is handed to the adapter Moshi gives for RequestGatewayBody,
 * so that adapter's rules apply inside "data".
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RequestGatewayBodyDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestGatewayBodyDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path", "method", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")
    private val requestGatewayBodyAdapter: JsonAdapter<RequestGatewayBodyDataModel.RequestGatewayBody> =
        moshi.adapter(
            RequestGatewayBodyDataModel.RequestGatewayBody::class.java,
            emptySet(),
            "requestGatewayBody"
        )

    override fun fromJson(reader: JsonReader): RequestGatewayBodyDataModel {
        var path: String? = null
        var method: String? = null
        var requestGatewayBody: RequestGatewayBodyDataModel.RequestGatewayBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 2 means "data". -1 covers any
            // other key; both its name and value are skipped, so the reader stays on the next
            // pair.
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)
                1 -> method = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("method", "method", reader)
                // A JSON null here throws at once, naming both the property requestGatewayBody and
                // the JSON key data.
                2 -> requestGatewayBody = requestGatewayBodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestGatewayBody", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required. If "method" is absent, this throws after endObject, even
        // when path and data were read.
        return RequestGatewayBodyDataModel(
            path = path ?: throw Util.missingProperty("path", "path", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            requestGatewayBody = requestGatewayBody
                ?: throw Util.missingProperty("requestGatewayBody", "data", reader)
        )
    }

    /**
     * Keys are always written in the order path, method, data, whatever order fromJson accepted
     * them in.
     */
    override fun toJson(writer: JsonWriter, value: RequestGatewayBodyDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("data")
        requestGatewayBodyAdapter.toJson(writer, value.requestGatewayBody)
        writer.endObject()
    }

    /**
     * 49 is the exact text length: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RequestGatewayBodyDataModel").append(')')
    }
}
