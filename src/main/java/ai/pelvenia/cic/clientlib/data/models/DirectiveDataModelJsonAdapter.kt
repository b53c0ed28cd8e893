/*
 * Reads and writes a DirectiveDataModel as a JSON object with the keys "header" and "payload". The
 * header is handled by a HeaderDataModel adapter and the payload by a PelveniaJsonElement adapter,
 * both taken from the given Moshi. fromJson collects the fields in locals in whatever order the
 * keys arrive and builds the model only after the object closes, so a missing header is reported
 * at that point. toJson always writes the header first, then the payload.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectiveDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DirectiveDataModel>() {
    /**
     * Index 0 is "header" and 1 is "payload", matching the when branches in fromJson; reordering
     * these strings would swap which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "payload")

    private val headerDataModelAdapter: JsonAdapter<HeaderDataModel> =
            moshi.adapter(HeaderDataModel::class.java, emptySet(), "headerDataModel")

    private val nullablePelveniaJsonElementAdapter: JsonAdapter<PelveniaJsonElement?> =
            moshi.adapter(PelveniaJsonElement::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): DirectiveDataModel {
        var headerDataModel: HeaderDataModel? = null
        var payload: PelveniaJsonElement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> headerDataModel =
                        headerDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerDataModel",
                                "header", reader)
                // An explicit JSON null and an absent "payload" key both leave payload null, so
                // the model accepts a directive with no payload.
                1 -> payload = nullablePelveniaJsonElementAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The header check runs after endObject, so a header-less object is read completely before
        // missingProperty is thrown.
        return DirectiveDataModel(
                headerDataModel = headerDataModel ?: throw Util.missingProperty("headerDataModel", "header", reader),
                payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value: DirectiveDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerDataModelAdapter.toJson(writer, value.headerDataModel)
        writer.name("payload")
        nullablePelveniaJsonElementAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(40) {
                append("GeneratedJsonAdapter(").append("DirectiveDataModel")
                append(')')
            }
}
