/*
 * Maps VOIP.CameraObject to and from a JSON object holding two required strings, state and
 * position, and one string adapter from Moshi serves both. fromJson fills a local slot for each
 * index that selectName returns and checks both slots only after the object ends, so the keys may
 * come in either order. toJson always writes state before position.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VOIP_CameraObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<VOIP.CameraObject>() {

  /**
   * Index 0 is state and 1 is position, and the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  /**
   * 39 = a 21-character prefix + a 17-character type name + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VOIP.CameraObject").append(')') }

  override fun fromJson(reader: JsonReader): VOIP.CameraObject {
    reader.beginObject()
    var state: String? = null
    var position: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
        }
        1 -> {
          position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
              "position", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VOIP.CameraObject(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: VOIP.CameraObject?) {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, `value`.state)
    writer.name("position")
    stringAdapter.toJson(writer, `value`.position)
    writer.endObject()
  }
}
