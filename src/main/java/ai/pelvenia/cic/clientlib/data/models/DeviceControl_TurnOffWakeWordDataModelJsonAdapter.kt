/*
 * Converts a TurnOffWakeWordDataModel to and from a JSON object whose single field,
 * timeOutInMilliseconds, is read and written as a long. fromJson reads keys until the object ends
 * and keeps the value in a nullable Long, so a missing key can be detected after the loop and
 * reported. It skips other keys. toJson writes the one field back and rejects a null model.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_TurnOffWakeWordDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeviceControl.TurnOffWakeWordDataModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("timeOutInMilliseconds")
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeOutInMilliseconds")

    override fun fromJson(reader: JsonReader): DeviceControl.TurnOffWakeWordDataModel {
        var timeOutInMilliseconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timeOutInMilliseconds = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeOutInMilliseconds",
                        "timeOutInMilliseconds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceControl.TurnOffWakeWordDataModel(
                timeOutInMilliseconds = timeOutInMilliseconds ?: throw
                Util.missingProperty("timeOutInMilliseconds", "timeOutInMilliseconds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceControl.TurnOffWakeWordDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeOutInMilliseconds")
        longAdapter.toJson(writer, value.timeOutInMilliseconds)
        writer.endObject()
    }

    /**
     * Capacity 60 is the exact result length: 21 for "GeneratedJsonAdapter(", 38 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("DeviceControl.TurnOffWakeWordDataModel")
        append(')')
    }
}
