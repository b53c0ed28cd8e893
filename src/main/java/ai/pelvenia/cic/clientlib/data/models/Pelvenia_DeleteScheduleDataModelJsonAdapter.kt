/*
 * Maps Pelvenia.DeleteScheduleDataModel to and from a JSON object carrying the required strings
 * period and scheduledTime, with the same reading and writing flow as the count model's adapter.
 * Values gathered while scanning the keys are checked for presence only once the object is closed,
 * and the model is built from them in one step.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_DeleteScheduleDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.DeleteScheduleDataModel>() {
    /**
     * Index order here drives the when branches: period is 0, scheduledTime is 1 and any other key
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("period", "scheduledTime")
  
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "period")
  
    /**
     * 51 = 21 for "GeneratedJsonAdapter(" + 29 for "Pelvenia.DeleteScheduleDataModel" + 1 for ")".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("Pelvenia.DeleteScheduleDataModel").append(')') }
  
    override fun fromJson(reader: JsonReader): Pelvenia.DeleteScheduleDataModel {
        var period: String? = null
        var scheduledTime: String? = null
        reader.beginObject()
        // hasNext turns false at the closing brace, so an empty object {} skips the loop and fails
        // on period's missingProperty, the first elvis below.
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
        return Pelvenia.DeleteScheduleDataModel(
                period = period ?: throw Util.missingProperty("period", "period", reader),
                scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduledTime", reader)
                )
    }
  
    override fun toJson(writer: JsonWriter, value: Pelvenia.DeleteScheduleDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys always come out as period then scheduledTime whatever the input order was, and
        // unknown keys skipped while reading are not carried over.
        writer.beginObject()
        writer.name("period")
        stringAdapter.toJson(writer, value.period)
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, value.scheduledTime)
        writer.endObject()
    }
}
