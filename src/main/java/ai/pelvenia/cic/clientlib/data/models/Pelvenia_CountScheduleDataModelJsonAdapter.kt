/*
 * Converts Pelvenia.CountScheduleDataModel to and from a JSON object with two required string
 * keys, period and scheduledTime, through Moshi. fromJson accepts the keys in any order, ignores
 * unknown ones, and builds the model only after the closing brace, so an absent key is reported
 * after the whole object has been consumed. toJson writes period, then scheduledTime.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_CountScheduleDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.CountScheduleDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("period", "scheduledTime")
  
    /**
     * This one adapter reads and writes both fields; the "period" argument does not tie it to that
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "period")
  
    /**
     * 50 = 21 for "GeneratedJsonAdapter(" + 28 for "Pelvenia.CountScheduleDataModel" + 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Pelvenia.CountScheduleDataModel").append(')') }
  
    override fun fromJson(reader: JsonReader): Pelvenia.CountScheduleDataModel {
        var period: String? = null
        var scheduledTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // period of type java.lang.String
                    period = stringAdapter.fromJson(reader)
                    if (period == null) {
                        throw Util.unexpectedNull("period", "period", reader)
                    }
                }
                1 -> {
                    // scheduledTime of type java.lang.String
                    scheduledTime = stringAdapter.fromJson(reader)
                    if (scheduledTime == null) {
                        throw Util.unexpectedNull("scheduledTime", "scheduledTime", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"period":"p"} the loop ends normally, and the elvis on scheduledTime throws
        // missingProperty.
        return Pelvenia.CountScheduleDataModel(
                period = period ?: throw Util.missingProperty("period", "period", reader),
                scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduledTime", reader)
                )
    }
  
    override fun toJson(writer: JsonWriter, value: Pelvenia.CountScheduleDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        stringAdapter.toJson(writer, value.period)
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, value.scheduledTime)
        writer.endObject()
    }
}
