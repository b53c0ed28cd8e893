/*
 * Converts JSON objects to and from Naver.LogDataModel with Moshi. All five fields are required
 * non-null strings, so fromJson fails on any field that is missing or null. Unknown names are
 * skipped. toJson writes the fields back in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class Naver_LogDataModelJsonAdapter constructor(moshi: Moshi) : JsonAdapter<Naver.LogDataModel>() {
    /**
     * The position of each name is the branch number in fromJson, from requestId at 0 to response
     * at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "domain", "action", "query", "response") as JsonReader.Options

    /**
     * One String adapter instance serves all five fields; the "requestId" argument does not limit
     * it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "requestId") as JsonAdapter<String>

    @Suppress("UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Naver.LogDataModel {
        reader.beginObject()
        var requestId: String? = null
        var domain: String? = null
        var action: String? = null
        var query: String? = null
        var response: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // name, even when the unknown value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails at once, naming the field. A repeated requestId keeps
                    // the last value.
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
                            "requestId", reader)
                }
                1 -> {
                    domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                            "domain", reader)
                }
                2 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                }
                3 -> {
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
                            "query", reader)
                }
                4 -> {
                    response = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
                            "response", reader)
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object has been consumed before a missing
        // field is reported. With {"requestId":"r"}, the check fails first at domain.
        requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
        domain ?: throw Util.missingProperty("domain", "domain", reader)
        action ?: throw Util.missingProperty("action", "action", reader)
        query ?: throw Util.missingProperty("query", "query", reader)
        response ?: throw Util.missingProperty("response", "response", reader)
        return Naver.LogDataModel(requestId = requestId, domain = domain, action = action, query = query, response = response)
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun toJson(writer: JsonWriter, value: Naver.LogDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so all five names are always written.
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("response")
        stringAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Naver.LogDataModel" + ')'
    }
}
