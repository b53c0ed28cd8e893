/*
 * Converts a Token to and from a JSON object with string fields "type" and "value", using one
 * String adapter from the given Moshi for both fields. fromJson reads the object's names in any
 * order, keeps known values, skips the rest, and checks that both fields were present only after
 * the object is closed. toJson writes both fields in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Pelvenia_DisplayStateDataModel_TokenJsonAdapter(moshi: Moshi) : JsonAdapter<Pelvenia.DisplayStateDataModel.Token>() {
  /**
   * selectName returns a name's position in this list, so branch 0 is "type" and branch 1 is
   * "value". Reordering the list without reordering the branches would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): Pelvenia.DisplayStateDataModel.Token {
    var type: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name appears twice, the later value overwrites the earlier one. A null from the
        // adapter stops parsing here instead of leaving the field unset.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the next loop pass would read it as
          // a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here, after the whole object has been consumed. For example,
    // {"type":"a"} gets through the loop but fails on value.
    return Pelvenia.DisplayStateDataModel.Token(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Pelvenia.DisplayStateDataModel.Token?): Unit {
    // The check comes before beginObject, so a null value writes nothing to the writer.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(55) {
        append("GeneratedJsonAdapter(").append("Pelvenia.DisplayStateDataModel.Token").append(')') }
}
