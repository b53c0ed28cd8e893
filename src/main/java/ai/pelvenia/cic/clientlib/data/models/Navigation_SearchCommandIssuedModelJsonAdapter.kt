/*
 * Converts Navigation.SearchCommandIssuedModel to and from a JSON object with Moshi. The
 * constructor builds one name table and two string adapters. fromJson walks the object's members,
 * matches each name against that table by index, and collects the values in locals before it
 * builds the model. toJson writes every property back under the same five names. name and type are
 * required and must be non-null, while poiId, categoryId and userLocationId may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Navigation_SearchCommandIssuedModelJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.SearchCommandIssuedModel>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // The order of these names fixes the indexes that selectName returns. For example, "poiId"
        // matches 2 and goes to the poiId branch, so reordering these strings means reordering the
        // branches in fromJson.
        this.options = JsonReader.Options.of("name", "type", "poiId", "categoryId", "userLocationId")
        // One non-null String adapter serves both name and type. The third argument only labels
        // lookup errors.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "poiId")
    }

    override fun toString(): String {
        // Capacity 57 is the exact length of the result: 21 for the prefix, 35 for the type name
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(").append("Navigation.SearchCommandIssuedModel")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Navigation.SearchCommandIssuedModel {
        reader.beginObject()
        var name: String? = null
        var type: String? = null
        var poiId: String? = null
        var categoryId: String? = null
        var userLocationId: String? = null
        while (reader.hasNext()) {
            val i = reader.selectName(this.options)
            if (i != -1) {
                if (i == 0) {
                    name = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, at that member's
                    // path, instead of after the loop.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                } else if (i == 1) {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                } else if (i == 2) {
                    poiId = this.nullableStringAdapter.fromJson(reader)
                } else if (i == 3) {
                    categoryId = this.nullableStringAdapter.fromJson(reader)
                } else if (i == 4) {
                    userLocationId = this.nullableStringAdapter.fromJson(reader)
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // These checks run after endObject, so a field may appear anywhere in the object. A
        // repeated key keeps its last value, and a key that never appears leaves its local null,
        // which raises a missing-property error.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (type != null) {
            return Navigation.SearchCommandIssuedModel(name, type, poiId, categoryId, userLocationId)
        } else {
            throw Util.missingProperty("type", "type", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: Navigation.SearchCommandIssuedModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("poiId")
        this.nullableStringAdapter.toJson(writer, value.poiId)
        writer.name("categoryId")
        this.nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("userLocationId")
        this.nullableStringAdapter.toJson(writer, value.userLocationId)
        writer.endObject()
    }
}
