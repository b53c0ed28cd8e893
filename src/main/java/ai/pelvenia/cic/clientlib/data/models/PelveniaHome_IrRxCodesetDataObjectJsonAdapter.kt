/*
 * Converts PelveniaHome.IrRxCodesetDataObject to and from a JSON object with a required type, an
 * optional brand, and two required lists. The list elements are handled by whatever adapters Moshi
 * resolves for IrRxActionDataObject and IrRxKeyDataObject. fromJson fills locals in whatever order
 * the keys arrive, skips unknown keys, and checks the required fields only after endObject. toJson
 * writes type, brand and then both lists, always in that order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_IrRxCodesetDataObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.IrRxCodesetDataObject>() {
    /**
     * Branch indexes in fromJson follow this order: 0 type, 1 brand, 2 irRxActionList, 3
     * irRxKeyList. The locals are declared in a different order, which has no effect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "brand", "irRxActionList", "irRxKeyList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * newParameterizedType builds the List<IrRxActionDataObject> type, so Moshi returns a list
     * adapter that reads or writes each element through the element type's adapter.
     */
    private val listOfIrRxActionDataObjectAdapter: JsonAdapter<List<PelveniaHome.IrRxActionDataObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PelveniaHome.IrRxActionDataObject::class.java), emptySet(), "irRxActionList")

    private val listOfIrRxKeyDataObjectAdapter: JsonAdapter<List<PelveniaHome.IrRxKeyDataObject>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PelveniaHome.IrRxKeyDataObject::class.java), emptySet(), "irRxKeyList")

    override fun fromJson(reader: JsonReader): PelveniaHome.IrRxCodesetDataObject {
        var type: String? = null
        var irRxActionList: List<PelveniaHome.IrRxActionDataObject>? = null
        var irRxKeyList: List<PelveniaHome.IrRxKeyDataObject>? = null
        var brand: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type throws here.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // brand takes a JSON null or an absent key, and both leave it null.
                1 -> brand = nullableStringAdapter.fromJson(reader)
                // A null list throws, but an empty array [] is accepted and gives an empty list.
                2 -> irRxActionList = listOfIrRxActionDataObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("irRxActionList", "irRxActionList", reader)
                3 -> irRxKeyList = listOfIrRxKeyDataObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("irRxKeyList", "irRxKeyList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked here. For example, {"type":"tv","irRxActionList":[]} passes
        // type and irRxActionList, then throws missingProperty for irRxKeyList.
        return PelveniaHome.IrRxCodesetDataObject(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            brand = brand,
            irRxActionList = irRxActionList
                ?: throw Util.missingProperty("irRxActionList", "irRxActionList", reader),
            irRxKeyList = irRxKeyList
                ?: throw Util.missingProperty("irRxKeyList", "irRxKeyList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.IrRxCodesetDataObject?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("brand")
        // brand goes through the nullable adapter, so a null brand does not fail the write.
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("irRxActionList")
        // Each list is written as a JSON array, with every element encoded by the element type's
        // adapter.
        listOfIrRxActionDataObjectAdapter.toJson(writer, value.irRxActionList)
        writer.name("irRxKeyList")
        listOfIrRxKeyDataObjectAdapter.toJson(writer, value.irRxKeyList)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is the builder's starting capacity. The text names the target type.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("PelveniaHome.IrRxCodesetDataObject")
            append(')')
        }
    }
}
