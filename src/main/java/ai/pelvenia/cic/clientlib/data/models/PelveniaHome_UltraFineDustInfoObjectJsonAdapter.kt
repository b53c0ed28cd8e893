/*
 * Converts PelveniaHome.UltraFineDustInfoObject to and from a JSON object that holds a numeric
 * value and a string index. fromJson collects both keys, skips unknown ones and builds the object
 * after endObject. toJson writes value and then index.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PelveniaHome_UltraFineDustInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<PelveniaHome.UltraFineDustInfoObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "index")

  /**
   * value is optional: a JSON null or a missing key leaves it null, and an integer such as 35 is
   * read as 35.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "index")

  override fun fromJson(reader: JsonReader): PelveniaHome.UltraFineDustInfoObject {
    var value: Double? = null
    var index: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = nullableDoubleAdapter.fromJson(reader)
        // index is required: an explicit null fails here through unexpectedNull, while a missing
        // key fails later through missingProperty when the object is built.
        1 -> index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PelveniaHome.UltraFineDustInfoObject(
        value = value,
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  /**
   * A null object is rejected, but a null value field is passed to the nullable adapter and
   * written according to the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: PelveniaHome.UltraFineDustInfoObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value.value)
    writer.name("index")
    stringAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("PelveniaHome.UltraFineDustInfoObject").append(')')
  }
}
