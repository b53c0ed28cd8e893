/*
 * Reads and writes Pelvenia.SavedPlaceDataModel as a JSON object whose one required key, "places",
 * holds an array of Pelvenia.PlaceDataModel. Converting each element is left to the list adapter
 * that Moshi resolves for that element type. This class handles only the enclosing object and the
 * required-field checks.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Pelvenia_SavedPlaceDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.SavedPlaceDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("places")

    /**
     * The parameterized List<PlaceDataModel> type asks Moshi for a collection adapter, which
     * passes each element to the PlaceDataModel adapter.
     */
    private val listOfPlaceDataModelAdapter: JsonAdapter<List<Pelvenia.PlaceDataModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Pelvenia.PlaceDataModel::class.java
        ),
        setOf(), "places"
    )

    override fun fromJson(reader: JsonReader): Pelvenia.SavedPlaceDataModel {
        var places: List<Pelvenia.PlaceDataModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "places" value is rejected here, while an empty array is accepted and
                // gives an empty list. Errors raised while reading an element come out of this
                // call.
                0 -> places = listOfPlaceDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("places", "places", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ended without a "places" key, missingProperty is thrown instead of
        // building a model.
        return Pelvenia.SavedPlaceDataModel(
            places = places ?: throw Util.missingProperty("places", "places", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Pelvenia.SavedPlaceDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("places")
        // The list adapter writes the JSON array and converts each element through the element
        // adapter.
        listOfPlaceDataModelAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("Pelvenia.SavedPlaceDataModel").append(')')
        return sb.toString()
    }
}
