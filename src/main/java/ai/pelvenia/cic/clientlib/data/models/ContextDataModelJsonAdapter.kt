/*
 * Reads and writes ContextDataModel as a JSON object with the keys "header" and "payload". The
 * header goes through its own Moshi adapter, and the payload goes through an adapter resolved from
 * the concrete type argument. Both keys are required and must be non-null. Keys it does not know
 * are skipped.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class ContextDataModelJsonAdapter<T : ContextPayload>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ContextDataModel<T>>() {

  private val options: JsonReader.Options = JsonReader.Options.of("header", "payload")

  private val contextHeaderDataModelAdapter: JsonAdapter<ContextHeaderDataModel> =
      moshi.adapter(ContextHeaderDataModel::class.java, emptySet(), "headerDataModel")

  /**
   * types[0] is the type argument that was given for T, so a request for ContextDataModel<X>
   * decodes the payload with X's adapter. An empty array fails at construction.
   */
  private val tContextPayloadAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "payload")

  override fun fromJson(reader: JsonReader): ContextDataModel<T> {
    reader.beginObject()
    var contextHeaderDataModel: ContextHeaderDataModel? = null
    var payload: T? = null
    while (reader.hasNext()) {
      // selectName gives the position of the key in options: 0 for header, 1 for payload, and -1
      // for any other key. If a key appears twice, the later value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, while an absent key is only reported after
        // the whole object has been read.
        0 -> contextHeaderDataModel = contextHeaderDataModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("headerDataModel", "header", reader)
        1 -> payload = tContextPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"header":{...}} with no payload key gets past endObject and then throws
    // missingProperty for "payload".
    return ContextDataModel(
        headerDataModel = contextHeaderDataModel ?: throw Util.missingProperty("headerDataModel", "header",
            reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContextDataModel<T>?) {
    // This adapter never writes null. Callers wrap it with nullSafe() to allow a null value.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    contextHeaderDataModelAdapter.toJson(writer, value.headerDataModel)
    writer.name("payload")
    tContextPayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  /**
   * 38 is the exact length of "GeneratedJsonAdapter(ContextDataModel)": 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ContextDataModel").append(')')
  }
}
