/*
 * Converts PelveniaHome.RxInfo to and from a JSON object through Moshi. fromJson reads keys in any
 * order into nullable locals and builds the value only after the object closes, while toJson
 * writes all three keys in a fixed order. keyCode and keyCategory must be present and non-null,
 * but additionalKeyInfo may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_RxInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.RxInfo>() {
    /**
     * The position of each name sets the selectName index (0, 1, 2) matched in fromJson, so
     * reordering these names means reordering the when branches.
     */
    private val options = JsonReader.Options.of("keyCode",
            "keyCategory",
            "additionalKeyInfo")

    /**
     * One String adapter serves both keyCode and keyCategory, and the last argument only labels
     * the field in Moshi error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "keyCode")

    private val nullableAdditionalKeyInfoAdapter = moshi.adapter<PelveniaHome.AdditionalKeyInfo>(PelveniaHome.AdditionalKeyInfo::class.java, emptySet(), "additionalKeyInfo")

    override fun fromJson(reader: JsonReader): PelveniaHome.RxInfo? {
        reader.beginObject()
        var keyCode: String? = null
        var keyCategory: String? = null
        var additionalKeyInfo: PelveniaHome.AdditionalKeyInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, which is separate from a missing key,
                // caught only after the loop.
                0 -> keyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyCode", "keyCode", reader)
                1 -> keyCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyCategory", "keyCategory", reader)
                2 -> additionalKeyInfo = nullableAdditionalKeyInfoAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 marks a name not in options, so skipping both its name and value
                    // lets unknown fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins; additionalKeyInfo stays null when the key
        // is absent.
        return PelveniaHome.RxInfo(
                keyCode ?: throw Util.missingProperty("keyCode", "keyCode", reader),
                keyCategory ?: throw Util.missingProperty("keyCategory", "keyCategory", reader),
                additionalKeyInfo)
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.RxInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("keyCode")
        stringAdapter.toJson(writer, value.keyCode)
        writer.name("keyCategory")
        stringAdapter.toJson(writer, value.keyCategory)
        writer.name("additionalKeyInfo")
        nullableAdditionalKeyInfoAdapter.toJson(writer, value.additionalKeyInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaHome.RxInfo)"
    }
}
