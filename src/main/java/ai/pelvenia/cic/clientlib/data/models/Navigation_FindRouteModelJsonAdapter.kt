/*
 * Maps Navigation.FindRouteModel to and from a JSON object whose only field, "serviceData", is an
 * optional string. It uses a nullable String adapter and never throws for a missing or null key.
 * So {} and {"serviceData":null} both give a model whose serviceData is null. Unknown names are
 * skipped.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Navigation_FindRouteModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.FindRouteModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): Navigation.FindRouteModel {
        var _reader = reader
        _reader.beginObject()
        var serviceData: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // Null is accepted as it is. A later duplicate key overwrites an earlier one.
                    serviceData = nullableStringAdapter.fromJson(_reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return Navigation.FindRouteModel(
                serviceData = serviceData
        )
    }

    override fun toJson(writer: JsonWriter, value: Navigation.FindRouteModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("serviceData")
        // A null serviceData goes through the nullable adapter. Whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(_writer, value.serviceData)
        _writer.endObject()
    }

    override fun toString(): String {
        // 47 is 21 for "GeneratedJsonAdapter(", plus 25 for the model name, plus 1 for ")".
        return (StringBuilder(47).append("GeneratedJsonAdapter(").append("Navigation.FindRouteModel")
                .append(')')).toString()
    }
}
