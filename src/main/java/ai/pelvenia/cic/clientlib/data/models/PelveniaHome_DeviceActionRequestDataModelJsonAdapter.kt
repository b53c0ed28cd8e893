/*
 * Converts PelveniaHome.DeviceActionRequestDataModel to and from JSON, with deviceID and action as
 * required strings and color, colorTemperature and targetTemperature as optional nested objects.
 * Each nested object is handled by whatever adapter the Moshi instance resolves for its class, so
 * its JSON shape is defined by that adapter. fromJson tracks the five fields in local variables
 * while reading keys in any order, then constructs the model after endObject. toJson writes the
 * five names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PelveniaHome_DeviceActionRequestDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.DeviceActionRequestDataModel>() {
    /**
     * Indices 0 to 4 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceID",
        "action",
        "color",
        "colorTemperature",
        "targetTemperature")

    /**
     * One String adapter serves both deviceID and action; the name passed here only labels the
     * field in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "deviceID")

    /**
     * Declared nullable because these three keys may be absent or null, and fromJson applies no
     * unexpectedNull check to them.
     */
    private val nullableColorInfoObjectAdapter: JsonAdapter<PelveniaHome.ColorInfoObject?> =
        moshi.adapter(PelveniaHome.ColorInfoObject::class.java,
            emptySet<Annotation>(), "color")

    private val nullableColorTemperatureInfoObjectAdapter: JsonAdapter<PelveniaHome.ColorTemperatureInfoObject?> =
        moshi.adapter(PelveniaHome.ColorTemperatureInfoObject::class.java,
            emptySet<Annotation>(), "colorTemperature")

    private val nullableTemperatureInfoObjectAdapter: JsonAdapter<PelveniaHome.TemperatureInfoObject?> =
        moshi.adapter(PelveniaHome.TemperatureInfoObject::class.java,
            emptySet<Annotation>(), "targetTemperature")

    override fun fromJson(reader: JsonReader): PelveniaHome.DeviceActionRequestDataModel {
        reader.beginObject()
        var deviceID: String? = null
        var action: String? = null
        var color: PelveniaHome.ColorInfoObject? = null
        var colorTemperature: PelveniaHome.ColorTemperatureInfoObject? = null
        var targetTemperature: PelveniaHome.TemperatureInfoObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only deviceID and action must be present and non-null; a JSON null for either
                // one throws here.
                0 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceID", "deviceID", reader)
                1 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                // An absent key and an explicit null both leave the field null, so the model
                // cannot tell the two cases apart.
                2 -> color = nullableColorInfoObjectAdapter.fromJson(reader)
                3 -> colorTemperature = nullableColorTemperatureInfoObjectAdapter.fromJson(reader)
                4 -> targetTemperature = nullableTemperatureInfoObjectAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped. For example,
                    // {"deviceID":"d1","action":"on","brightness":50} skips brightness and leaves
                    // all three optional fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing deviceID or action is reported only here, after the whole object has been
        // read.
        return PelveniaHome.DeviceActionRequestDataModel(
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            color = color,
            colorTemperature = colorTemperature,
            targetTemperature = targetTemperature
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PelveniaHome.DeviceActionRequestDataModel?) {
        if (value == null) {
            // Null models are rejected; wrap the adapter with nullSafe() to write a JSON null
            // instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceID")
        stringAdapter.toJson(writer, value.deviceID)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        // When color is null, the nullable adapter writes a JSON null. Whether the "color" key
        // then appears depends on the writer's serializeNulls setting, because Moshi's JsonWriter
        // drops a name followed by null when that setting is off. The same holds for the two
        // temperature fields below.
        writer.name("color")
        nullableColorInfoObjectAdapter.toJson(writer, value.color)
        writer.name("colorTemperature")
        nullableColorTemperatureInfoObjectAdapter.toJson(writer, value.colorTemperature)
        writer.name("targetTemperature")
        nullableTemperatureInfoObjectAdapter.toJson(writer, value.targetTemperature)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PelveniaHome.DeviceActionRequestDataModel")
            .append(')')
    }
}
