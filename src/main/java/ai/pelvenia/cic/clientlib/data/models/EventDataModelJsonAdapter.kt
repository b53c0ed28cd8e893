/*
 * Reads and writes an EventDataModel<T> as a JSON object with "header" and "payload" keys, where T
 * is the payload type supplied through the types array. The header goes through a HeaderDataModel
 * adapter, and the payload goes through an adapter for types[0]. Unlike the header, the payload is
 * required here: fromJson rejects it when it is null or absent, and it builds the model only once
 * the whole object has been consumed.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class EventDataModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<EventDataModel<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("header", "payload")

    private val headerDataModelAdapter: JsonAdapter<HeaderDataModel> =
            moshi.adapter(HeaderDataModel::class.java, emptySet(), "headerDataModel")

    /**
     * Only types[0] is read, so the caller must pass at least one type, the type argument for T;
     * an empty array throws when the adapter is built.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> =
            moshi.adapter<T>(types[0], emptySet(), "payload")

    override fun fromJson(reader: JsonReader): EventDataModel<T> {
        var headerDataModel: HeaderDataModel? = null
        var payload: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> headerDataModel =
                        headerDataModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerDataModel",
                                "header", reader)
                // A literal null payload fails here with unexpectedNull, while a missing payload
                // key fails later with missingProperty.
                1 -> payload =
                        tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                                "payload", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required fields are checked only after endObject, so unknown keys have already been
        // skipped. If both are missing, the header error is the one reported.
        return EventDataModel(
                headerDataModel = headerDataModel ?: throw Util.missingProperty("headerDataModel", "header", reader),
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * The payload is written with the same adapter that reads it, so the JSON shape of T is
     * decided entirely by the adapter Moshi resolved for types[0].
     */
    override fun toJson(writer: JsonWriter, value: EventDataModel<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        headerDataModelAdapter.toJson(writer, value.headerDataModel)
        writer.name("payload")
        tNullableAnyAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(36) {
                append("GeneratedJsonAdapter(").append("EventDataModel")
                append(')')
            }
}
