/*
 * Converts a place entry between a JSON object and Navigation.StateModel.PlaceObject using Moshi's
 * streaming reader and writer. fromJson matches each key to an index, keeps values in locals and
 * builds the object only after the closing brace, so the order of keys in the input does not
 * matter. toJson always writes the four keys in one fixed order. latitude and longitude are
 * required strings, while name and timeAtPlace may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_StateModel_PlaceObjectJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.StateModel.PlaceObject>() {
    /**
     * The position of each key here fixes the index that selectName returns and the when branches
     * below depend on. Reordering this list without changing those branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude", "timeAtPlace")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): Navigation.StateModel.PlaceObject {
        reader.beginObject()
        var locationName: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var timeAtPlace: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationName = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required coordinate fails at once with unexpectedNull. A
                // repeated key overwrites the earlier value.
                1 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                2 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude",
                    reader)
                3 -> timeAtPlace = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A coordinate whose key never appeared is still null here and is reported as
        // missingProperty only after the whole object has been consumed. The value read from the
        // "name" key becomes the first constructor argument.
        return Navigation.StateModel.PlaceObject(locationName, latitude ?: throw Util.missingProperty("latitude",
            "latitude", reader), longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            timeAtPlace)
    }

    override fun toJson(writer: JsonWriter, value: Navigation.StateModel.PlaceObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("timeAtPlace")
        nullableStringAdapter.toJson(writer, value.timeAtPlace)
        writer.endObject()
    }

    /**
     * Capacity 55 is the exact length: 21 characters of the prefix, 33 of the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("Navigation.StateModel.PlaceObject").append(')') }
}
