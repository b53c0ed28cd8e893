/*
 * Converts between JSON objects and PelveniaHome.HomeExtensionInfo values for Moshi. fromJson
 * reads the object in one pass. It matches each key against the options table and collects the
 * values in nullable locals. It builds the model only after the object is closed, so both an
 * explicit null and an absent key end in an exception. toJson writes all nine keys in one fixed
 * order, using the same per-type adapters that reading uses.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi is used only at construction, to look up the four delegate adapters. Each call keeps its
 * state in locals, so the instance holds nothing between reads and writes.
 */
class PelveniaHome_HomeExtensionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PelveniaHome.HomeExtensionInfo>() {
    /**
     * Each key's position in this list is the index that selectName returns, so the list must stay
     * in step with the when branches in fromJson. For example, "deviceCount" is at index 6 and is
     * handled by branch 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLinked", "extensionId", "name", 
        "largeIconImage", "smallIconImage", "mainImage", "deviceCount", "capability", 
        "supportedProductList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isLinked")
    /**
     * This one string adapter serves all six string fields, not only extensionId: name, the three
     * image keys and capability as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
        "extensionId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), 
        "deviceCount")
    /**
     * The List<String> type is built with Types.newParameterizedType because a plain class literal
     * would lose the String element type to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, 
        String::class.java), emptySet(), "supportedProductList")

    override fun fromJson(reader: JsonReader): PelveniaHome.HomeExtensionInfo {
        reader.beginObject()
        // Every slot starts as null and is set only when its key is read. The constructor call
        // below uses this to tell an absent key from a present one.
        var __isLinked: Boolean? = null
        var __deviceCount: Int? = null
        var __extensionId: String? = null
        var __name: String? = null
        var __largeIconImage: String? = null
        var __smallIconImage: String? = null
        var __mainImage: String? = null
        var __capability: String? = null
        var __supportedProductList: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. If
            // a key appears twice, the later value overwrites the earlier one in its slot.
            when (reader.selectName(options)) {
                0 -> {
                    val __result = booleanAdapter.fromJson(reader)
                    // A JSON null is rejected here rather than stored, because a null slot would
                    // later look the same as a missing key.
                    if (__result == null) {
                        throw unexpectedNull("isLinked", "isLinked", reader)
                    } else {
                        __isLinked = __result
                    }
                }
                1 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("extensionId", "extensionId", reader)
                    } else {
                        __extensionId = __result
                    }
                }
                2 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("name", "name", reader)
                    } else {
                        __name = __result
                    }
                }
                3 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("largeIconImage", "largeIconImage", reader)
                    } else {
                        __largeIconImage = __result
                    }
                }
                4 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("smallIconImage", "smallIconImage", reader)
                    } else {
                        __smallIconImage = __result
                    }
                }
                5 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("mainImage", "mainImage", reader)
                    } else {
                        __mainImage = __result
                    }
                }
                6 -> {
                    val __result = intAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("deviceCount", "deviceCount", reader)
                    } else {
                        __deviceCount = __result
                    }
                }
                7 -> {
                    val __result = stringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("capability", "capability", reader)
                    } else {
                        __capability = __result
                    }
                }
                8 -> {
                    // An empty JSON array gives an empty list, which passes this null check.
                    val __result = listOfStringAdapter.fromJson(reader)
                    if (__result == null) {
                        throw unexpectedNull("supportedProductList", "supportedProductList", reader)
                    } else {
                        __supportedProductList = __result
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and then its
                    // value must both be skipped. Otherwise the next selectName would land on the
                    // wrong token.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the model is built, so a missing-property error is raised
        // only after the whole object has been read.
        reader.endObject()
        // The arguments are checked in this order, so the first absent key in the list is the one
        // reported. With only isLinked and name present, the exception names extensionId.
        val _result = PelveniaHome.HomeExtensionInfo(
                isLinked = __isLinked ?: throw missingProperty("isLinked", "isLinked", reader),
                extensionId = __extensionId ?: throw missingProperty("extensionId", "extensionId", reader),
                name = __name ?: throw missingProperty("name", "name", reader),
                largeIconImage = __largeIconImage ?: throw missingProperty("largeIconImage", "largeIconImage", reader),
                smallIconImage = __smallIconImage ?: throw missingProperty("smallIconImage", "smallIconImage", reader),
                mainImage = __mainImage ?: throw missingProperty("mainImage", "mainImage", reader),
                deviceCount = __deviceCount ?: throw missingProperty("deviceCount", "deviceCount", reader),
                capability = __capability ?: throw missingProperty("capability", "capability", reader),
                supportedProductList = __supportedProductList ?: throw missingProperty("supportedProductList", "supportedProductList", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: PelveniaHome.HomeExtensionInfo?) {
        // A null model is refused here; callers that need to write nulls must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, in this fixed order, whatever order the keys were read in.
        writer.beginObject()
        writer.name("isLinked")
        booleanAdapter.toJson(writer, value_.isLinked)
        writer.name("extensionId")
        stringAdapter.toJson(writer, value_.extensionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("largeIconImage")
        stringAdapter.toJson(writer, value_.largeIconImage)
        writer.name("smallIconImage")
        stringAdapter.toJson(writer, value_.smallIconImage)
        writer.name("mainImage")
        stringAdapter.toJson(writer, value_.mainImage)
        writer.name("deviceCount")
        intAdapter.toJson(writer, value_.deviceCount)
        writer.name("capability")
        stringAdapter.toJson(writer, value_.capability)
        writer.name("supportedProductList")
        listOfStringAdapter.toJson(writer, value_.supportedProductList)
        writer.endObject()
    }

    /**
     * Returns a label that names the model type, shown wherever the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PelveniaHome.HomeExtensionInfo)"
    }
}
