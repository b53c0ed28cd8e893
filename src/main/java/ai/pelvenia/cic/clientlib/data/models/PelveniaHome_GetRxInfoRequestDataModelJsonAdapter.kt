/*
 * Converts GetRxInfoRequestDataModel to and from a JSON object with two required members: a string
 * "homeDeviceId" and a nested "rxInfo" object. Reading dispatches each name by its index in the
 * options table. The string goes to Moshi's String adapter and the nested object to whatever
 * adapter Moshi resolves for RxInfo. Both results are checked only after the object closes.
 * Writing emits the two names in a fixed order, homeDeviceId first and then rxInfo, each through
 * the same adapter used for reading.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.GetRxInfoRequestDataModel
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome.RxInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * { "homeDeviceId": <string>, "rxInfo": <object> }
 * ```
 */
class PelveniaHome_GetRxInfoRequestDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRxInfoRequestDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("homeDeviceId", "rxInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "homeDeviceId")

    private val rxInfoAdapter: JsonAdapter<RxInfo> = moshi.adapter(RxInfo::class.java, emptySet(), "rxInfo")

    override fun fromJson(reader: JsonReader): GetRxInfoRequestDataModel {
        var _homeDeviceId: String? = null
        var _rxInfo: RxInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options: 0 is homeDeviceId and 1 is rxInfo. A
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    _homeDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeDeviceId", "homeDeviceId", reader)
                }
                1 -> {
                    // The RxInfo adapter consumes the whole nested value, so the loop resumes at
                    // the next name of this object.
                    _rxInfo = rxInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxInfo", "rxInfo", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so when both keys are absent only homeDeviceId is
        // reported. After both checks the locals are smart-cast to non-null for the constructor.
        if (_homeDeviceId == null) {
            throw Util.missingProperty("homeDeviceId", "homeDeviceId", reader)
        }
        if (_rxInfo == null) {
            throw Util.missingProperty("rxInfo", "rxInfo", reader)
        }
        return GetRxInfoRequestDataModel(
            _homeDeviceId,
            _rxInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRxInfoRequestDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Member order in the output is fixed by these calls, whatever order the input had.
        writer.beginObject()
        writer.name("homeDeviceId")
        stringAdapter.toJson(writer, value_.homeDeviceId)
        writer.name("rxInfo")
        rxInfoAdapter.toJson(writer, value_.rxInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.GetRxInfoRequestDataModel").append(')')
    }
}
