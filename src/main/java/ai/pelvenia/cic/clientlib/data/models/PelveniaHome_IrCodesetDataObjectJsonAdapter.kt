/*
 * Converts PelveniaHome.IrCodesetDataObject to and from a JSON object with Moshi. fromJson reads
 * the keys in any order into locals, matching each against options by index, and builds the object
 * only after endObject. codesetName, type and brand must be present and non-null, while codeSet
 * may be null or absent. toJson writes all four keys in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_IrCodesetDataObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.IrCodesetDataObject>() {
    /**
     * The when branches in fromJson match keys by their index in this list (0 codesetName, 1 type,
     * 2 brand, 3 codeSet), so reordering the list without the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("codesetName", "type", "brand", "codeSet")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codesetName")

    /**
     * This separate nullable adapter lets codeSet accept a JSON null; results from stringAdapter
     * go through ?: checks that throw on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codeSet")

    override fun fromJson(reader: JsonReader): PelveniaHome.IrCodesetDataObject {
        var codesetName: String? = null
        var type: String? = null
        var brand: String? = null
        var codeSet: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. If a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here, while the object is still being read,
                // so {"codesetName":null} throws at once. A key that never appears fails only
                // after endObject.
                0 -> codesetName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "codesetName",
                        "codesetName",
                        reader
                    )
                1 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> brand =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
                        reader)
                // A JSON null and an absent key both leave codeSet null, so the built object
                // cannot tell the two cases apart.
                3 -> codeSet = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the reader on the unread value, so skipValue is
                    // needed to move on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null, and missingProperty throws
        // here.
        return PelveniaHome.IrCodesetDataObject(
            codesetName = codesetName ?: throw Util.missingProperty("codesetName", "codesetName",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            codeSet = codeSet
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.IrCodesetDataObject?) {
        // This adapter rejects null itself, so a nullable value has to go through a nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codesetName")
        stringAdapter.toJson(writer, value.codesetName)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("codeSet")
        nullableStringAdapter.toJson(writer, value.codeSet)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is only the builder's starting capacity. The result is the label for this adapter's
        // target type.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.IrCodesetDataObject")
            append(')')
        }
    }
}
