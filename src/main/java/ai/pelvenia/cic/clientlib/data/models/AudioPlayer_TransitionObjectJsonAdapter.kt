/*
 * Converts AudioPlayer.TransitionObject to and from a JSON object holding a string type, integer
 * start and end, and an optional string-to-string options map. The fields type, start and end must
 * be present and non-null when reading. The options field may be absent or null. Unknown keys are
 * skipped. Writing emits all four keys in a fixed order, so options is written even when it is
 * null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioPlayer_TransitionObjectJsonAdapter(moshi: Moshi
) : JsonAdapter<AudioPlayer.TransitionObject>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "start", "end",
      "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Both start and end share this primitive int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "start")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "options")

  override fun fromJson(reader: JsonReader): AudioPlayer.TransitionObject {
    reader.beginObject()
    var type: String? = null
    var start: Int? = null
    var end: Int? = null
    // This local has the same name as the options key table, so the selectName call below must
    // write this.options to reach the table rather than this map.
    var options: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        2 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        // Unlike the other branches, this one has no null check. An explicit JSON null leaves
        // options null, just as an absent key does.
        3 -> options = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in the order type, start, end, so when several are missing
    // only the first one is named in the exception.
    return AudioPlayer.TransitionObject(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        options = options
    )
  }

  override fun toJson(writer: JsonWriter, value: AudioPlayer.TransitionObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("start")
    intAdapter.toJson(writer, value.start)
    writer.name("end")
    intAdapter.toJson(writer, value.end)
    writer.name("options")
    // The key is written even when options is null. Whether the name and the null then appear in
    // the output depends on the writer's serializeNulls setting.
    nullableMapOfStringStringAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  /**
   * The capacity 50 equals the label length: 21 for the prefix, plus 28 for
   * AudioPlayer.TransitionObject, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("AudioPlayer.TransitionObject").append(')')
  }
}
