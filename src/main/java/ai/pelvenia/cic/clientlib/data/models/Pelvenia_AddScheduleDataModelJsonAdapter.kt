/*
 * Converts Pelvenia.AddScheduleDataModel to and from a JSON object with the keys content, id,
 * period and scheduledTime through Moshi. fromJson walks the object once, matching each key to an
 * index in options and keeping values in local variables. It builds the model only after
 * endObject, failing on an explicit null or an absent key for the three required strings, while
 * content may be absent or null. toJson writes all four keys in one fixed order, using string
 * adapters taken from the Moshi instance at construction.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_AddScheduleDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<Pelvenia.AddScheduleDataModel>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 3 must follow
     * this order; reordering either side would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "period",
        "scheduledTime")
  
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "content")
  
    /**
     * Shared by id, period and scheduledTime; a JSON null read through it comes back as null,
     * which fromJson then rejects with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")
  
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Pelvenia.AddScheduleDataModel").append(')') }
  
    override fun fromJson(reader: JsonReader): Pelvenia.AddScheduleDataModel {
        var content: String? = null
        var id: String? = null
        var period: String? = null
        var scheduledTime: String? = null
        reader.beginObject()
        // A repeated key is read again and overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // content of type java.lang.String?
                    content = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // id of type java.lang.String
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    // period of type java.lang.String
                    period = stringAdapter.fromJson(reader)
                    if (period == null) {
                        throw Util.unexpectedNull("period", "period", reader)
                    }
                }
                3 -> {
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
        // Required keys are checked only here, after the whole object is consumed:
        // {"id":"a","period":"p"} reads every value, then fails on scheduledTime with
        // missingProperty, while content stays null.
        return Pelvenia.AddScheduleDataModel(
                content = content,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                period = period ?: throw Util.missingProperty("period", "period", reader),
                scheduledTime = scheduledTime ?: throw Util.missingProperty("scheduledTime", "scheduledTime", reader)
                )
    }
  
    override fun toJson(writer: JsonWriter, value: Pelvenia.AddScheduleDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        // A null content goes through the nullable adapter, so the key is written with null or
        // left out, as the writer's serializeNulls setting decides.
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("period")
        stringAdapter.toJson(writer, value.period)
        writer.name("scheduledTime")
        stringAdapter.toJson(writer, value.scheduledTime)
        writer.endObject()
    }
}
