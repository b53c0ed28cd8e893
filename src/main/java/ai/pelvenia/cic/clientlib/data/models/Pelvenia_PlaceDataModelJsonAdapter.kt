/*
 * Reads and writes Pelvenia.PlaceDataModel as a JSON object with four string members: latitude,
 * longitude, refreshedAt and name. fromJson maps each name to a local variable through the options
 * table and ignores keys it does not recognise. Only after endObject does it check that all four
 * were seen. toJson emits the four members in a fixed order. One string adapter instance serves
 * every field, since none of them carries qualifiers.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Pelvenia_PlaceDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.PlaceDataModel>() {
    /**
     * The order here fixes the indices that selectName returns, which the when branches in
     * fromJson match on. Reordering one without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
        "refreshedAt", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "latitude")

    override fun fromJson(reader: JsonReader): Pelvenia.PlaceDataModel {
        var latitude: String? = null
        var longitude: String? = null
        var refreshedAt: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's string reading also accepts a JSON number and returns its text, so
                // "latitude": 52.5 becomes "52.5" and is written back as a quoted string. A JSON
                // null is rejected here.
                0 -> latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                2 -> refreshedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshedAt", "refreshedAt", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader in step. Without
                    // skipValue, the next pass of the loop would try to read the value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pelvenia.PlaceDataModel(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                refreshedAt = refreshedAt ?: throw Util.missingProperty("refreshedAt", "refreshedAt", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.PlaceDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        stringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        stringAdapter.toJson(writer, value.longitude)
        writer.name("refreshedAt")
        stringAdapter.toJson(writer, value.refreshedAt)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Pelvenia.PlaceDataModel").append(')')
    }
}
