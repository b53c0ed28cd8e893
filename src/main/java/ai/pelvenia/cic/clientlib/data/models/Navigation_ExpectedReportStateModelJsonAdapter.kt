/*
 * Reads and writes Navigation.ExpectedReportStateModel as a JSON object with one required integer,
 * "intervalInSeconds", through Moshi's Int adapter. fromJson checks each name against options,
 * decodes the matching value, skips unknown pairs and builds the model after endObject. toJson
 * writes the single key back. No range check is made, so zero or negative intervals pass through
 * unchanged.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_ExpectedReportStateModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.ExpectedReportStateModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("intervalInSeconds")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "intervalInSeconds")

    override fun fromJson(reader: JsonReader): Navigation.ExpectedReportStateModel {
        var _reader = reader
        _reader.beginObject()
        var intervalInSeconds: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A null value raises unexpectedNull. With duplicate keys the last one read is
                    // kept: {"intervalInSeconds":5,"intervalInSeconds":10} yields 10.
                    intervalInSeconds = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("intervalInSeconds", "intervalInSeconds", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An absent key leaves intervalInSeconds null. That turns into a missingProperty error
        // instead of a default value.
        return Navigation.ExpectedReportStateModel(
                intervalInSeconds = intervalInSeconds ?: throw Util.missingProperty("intervalInSeconds", "intervalInSeconds", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Navigation.ExpectedReportStateModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        var _writer = writer
        _writer.beginObject()
        _writer.name("intervalInSeconds")
        intAdapter.toJson(_writer, value.intervalInSeconds)
        _writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact length: 21 for "GeneratedJsonAdapter(", plus 35 for the model name, plus
        // 1 for ")".
        return (StringBuilder(57).append("GeneratedJsonAdapter(").append("Navigation.ExpectedReportStateModel")
                .append(')')).toString()
    }
}
