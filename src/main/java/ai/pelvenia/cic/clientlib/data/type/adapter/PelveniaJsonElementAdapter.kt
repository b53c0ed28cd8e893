package ai.pelvenia.cic.clientlib.data.type.adapter

import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import java.math.BigDecimal

/**
 * Moshi adapter that passes a JSON value through as raw text: reading keeps the value's JSON as a
 * [PelveniaJsonElement], writing puts the element's JSON in place unchanged.
 */
class PelveniaJsonElementAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): PelveniaJsonElement {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        // Nulls inside the value are kept as they came.
        writer.serializeNulls = true
        copy(reader, writer)
        writer.close()
        return PelveniaJsonElement(buffer.readUtf8())
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: PelveniaJsonElement) {
        writer.value(Buffer().writeUtf8(value.toString()))
    }

    /**
     * Copies one value token by token. Numbers are copied as their literal text, so integers keep
     * their form and precision.
     */
    private fun copy(reader: JsonReader, writer: JsonWriter) {
        when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                writer.beginObject()
                while (reader.hasNext()) {
                    writer.name(reader.nextName())
                    copy(reader, writer)
                }
                reader.endObject()
                writer.endObject()
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                writer.beginArray()
                while (reader.hasNext()) {
                    copy(reader, writer)
                }
                reader.endArray()
                writer.endArray()
            }
            JsonReader.Token.STRING -> writer.value(reader.nextString())
            JsonReader.Token.NUMBER -> writer.value(BigDecimal(reader.nextString()))
            JsonReader.Token.BOOLEAN -> writer.value(reader.nextBoolean())
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                writer.nullValue()
            }
            else -> reader.skipValue()
        }
    }
}
