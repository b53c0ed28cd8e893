/*
 * Converts Device.Scheduled to and from a JSON object whose "state", "startTime" and "endTime" are
 * all required, non-null strings. fromJson scans the object's names once, stores each value by its
 * index in options and only builds the object after endObject, once all three are present. toJson
 * writes the three names in a fixed order. A single String adapter from Moshi handles every field
 * in both directions.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Device_ScheduledJsonAdapter(moshi: Moshi) : JsonAdapter<Device.Scheduled>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "startTime", "endTime")

    /**
     * The times pass through this plain String adapter, so they are neither parsed nor checked as
     * times; any string value is accepted and written back unchanged.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Device.Scheduled {
        var state: String? = null
        var startTime: String? = null
        var endTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0, 1 and 2 match the order of names in options. A JSON null under any of
            // these keys throws at once, naming the key.
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "state",
                    "state",
                    reader
                )
                1 -> startTime = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "startTime", "startTime", reader
                )
                2 -> endTime = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "endTime", "endTime", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"state":"on","startTime":"a"} throws for the missing "endTime". A full
        // object with an extra key builds a Scheduled, and the extra key is ignored.
        return Device.Scheduled(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
        )
    }

    /**
     * A null Scheduled throws; use nullSafe() on this adapter when null must be written.
     */
    override fun toJson(writer: JsonWriter, scheduled: Device.Scheduled?) {
        if (scheduled == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, scheduled.state)
        writer.name("startTime")
        stringAdapter.toJson(writer, scheduled.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, scheduled.endTime)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming Device.Scheduled; it does not depend on the Moshi instance or
     * on any data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"Device.Scheduled"})"
}
