/*
 * Converts SystemOperation.ClientUpdateStateObject to and from a JSON object with five keys. Of
 * these, state and version are required non-null strings, while preState, progress and newVersion
 * may be null or missing. Three delegate adapters from Moshi cover the field types: a nullable
 * String adapter for the optional strings, a non-null String adapter for the required ones, and a
 * nullable boxed Int adapter for progress. fromJson collects values by option index and enforces
 * the required fields only after the object ends. toJson writes all five keys in option order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [SystemOperation.ClientUpdateStateObject]
 */
class SystemOperation_ClientUpdateStateObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SystemOperation.ClientUpdateStateObject>() {

  /**
   * Indices 0 to 4 follow this order in the when branches, so reordering the names alone would
   * assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preState", "state", "version",
      "progress", "newVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "preState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null maps to Kotlin null instead of
   * failing as a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "progress")

  override fun fromJson(reader: JsonReader): SystemOperation.ClientUpdateStateObject {
    var preState: String? = null
    var state: String? = null
    var version: String? = null
    var progress: Int? = null
    var newVersion: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Optional fields treat JSON null and absence alike, and both leave the value null.
        0 -> preState = nullableStringAdapter.fromJson(reader)
        // A required field given an explicit null throws at once; for example,
        // {"state":null,"version":"1"} fails on state.
        1 -> state = stringAdapter.fromJson(reader)
        	?: throw Util.unexpectedNull("state", "state", reader)
        2 -> version = stringAdapter.fromJson(reader)
        	?: throw Util.unexpectedNull("version", "version", reader)
        // A number with a fraction, such as 12.5, is rejected by the Int adapter rather than
        // rounded.
        3 -> progress = nullableIntAdapter.fromJson(reader)
        4 -> newVersion = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"state":"idle","version":"2"} yields preState, progress and newVersion all
    // null, while omitting version throws missingProperty here.
    return SystemOperation.ClientUpdateStateObject(
        preState = preState,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        progress = progress,
        newVersion = newVersion
      )
  }

  override fun toJson(writer: JsonWriter, value: SystemOperation.ClientUpdateStateObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preState")
    // Null optional fields are still passed to the writer, so whether their keys appear in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.preState)

    writer.name("state")
    stringAdapter.toJson(writer, value.state)

    writer.name("version")
    stringAdapter.toJson(writer, value.version)

    writer.name("progress")
    nullableIntAdapter.toJson(writer, value.progress)

    writer.name("newVersion")
    nullableStringAdapter.toJson(writer, value.newVersion)

    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SystemOperation.ClientUpdateStateObject").append(')')
  }
}
