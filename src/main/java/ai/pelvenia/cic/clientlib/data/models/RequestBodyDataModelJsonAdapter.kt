/*
 * Converts RequestBodyDataModel values for any type argument T to and from a JSON object with the
 * keys "context" and "event". The constructor gets two delegate adapters from the Moshi instance:
 * one for the context list and one for EventDataModel, built from the first entry of types.
 * fromJson and toJson both pass each property through those two adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class RequestBodyDataModelJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<RequestBodyDataModel<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("context", "event")
    private val listOfNullablePelveniaJsonElementAdapter: JsonAdapter<List<PelveniaJsonElement>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PelveniaJsonElement::class.java),
            emptySet(),
            "context"
        )
    /**
     * Only types[0] is read, so the array must hold at least one type. For T = String, this builds
     * an adapter for EventDataModel<String>.
     */
    private val eventDataModelOfTNullableAnyAdapter: JsonAdapter<EventDataModel<T>> =
        moshi.adapter(
            Types.newParameterizedType(EventDataModel::class.java, types[0]),
            emptySet(),
            "eventDataModel"
        )

    override fun fromJson(reader: JsonReader): RequestBodyDataModel<T> {
        var context: List<PelveniaJsonElement>? = null
        var eventDataModel: EventDataModel<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and an
            // unknown key is skipped together with its value. A JSON null for a known key throws
            // at once.
            when (reader.selectName(options)) {
                0 -> context = listOfNullablePelveniaJsonElementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("context", "context", reader)
                1 -> eventDataModel = eventDataModelOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventDataModel", "event", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only after the whole object has been consumed. The key "event"
        // fills the eventDataModel property.
        return RequestBodyDataModel(
            context = context ?: throw Util.missingProperty("context", "context", reader),
            eventDataModel = eventDataModel ?: throw Util.missingProperty(
                "eventDataModel",
                "event",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestBodyDataModel<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context")
        listOfNullablePelveniaJsonElementAdapter.toJson(writer, value.context)
        writer.name("event")
        eventDataModelOfTNullableAnyAdapter.toJson(writer, value.eventDataModel)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact text length: 21 for the prefix, 20 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RequestBodyDataModel").append(')')
    }
}
