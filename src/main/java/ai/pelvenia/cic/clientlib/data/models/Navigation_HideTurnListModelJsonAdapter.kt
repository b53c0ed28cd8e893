/*
 * Serializes Navigation.HideTurnListModel as a JSON object holding one required string,
 * "serviceData". Reading matches names against options and decodes the value with a non-null
 * String adapter. It skips every other name with skipName and skipValue, and fails if the field
 * was null or never seen. Writing emits the single key. The field shares its name with
 * FindRouteModel's, but here it is mandatory.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_HideTurnListModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.HideTurnListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(), "serviceData")

    override fun fromJson(reader: JsonReader): Navigation.HideTurnListModel {
        var _reader = reader
        _reader.beginObject()
        var serviceData: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // Null is rejected at once through unexpectedNull. Repeated keys keep the last
                    // value.
                    serviceData = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("serviceData", "serviceData", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Reaching here with serviceData still null means the key was absent, so missingProperty
        // is thrown, for example for {"other":1}.
        return Navigation.HideTurnListModel(
                serviceData = serviceData ?: throw Util.missingProperty("serviceData", "serviceData", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Navigation.HideTurnListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("serviceData")
        stringAdapter.toJson(_writer, value.serviceData)
        _writer.endObject()
    }

    override fun toString(): String {
        // 50 is 21 for "GeneratedJsonAdapter(", plus 28 for the model name, plus 1 for ")".
        return (StringBuilder(50).append("GeneratedJsonAdapter(").append("Navigation.HideTurnListModel")
                .append(')')).toString()
    }
}
