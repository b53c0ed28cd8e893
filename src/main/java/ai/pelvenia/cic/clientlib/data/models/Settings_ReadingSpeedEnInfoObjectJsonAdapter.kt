/*
 * Reads and writes Settings.ReadingSpeedEnInfoObject as a JSON object with a string "name", an
 * array "list" of Settings.ReadingSpeed values and a single "default" value. Three adapters from
 * Moshi split the work: one for the string, one for the parameterized List type, and one for a
 * single ReadingSpeed. The JSON key "default" maps to the property defaultType. All three keys are
 * required and must be non-null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class Settings_ReadingSpeedEnInfoObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<Settings.ReadingSpeedEnInfoObject>() {
  /**
   * The position of each name gives its when branch: "name" is 0, "list" is 1 and "default" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "list", "default")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can build a list adapter that
   * reads each element as a Settings.ReadingSpeed.
   */
  private val listOfReadingSpeedAdapter: JsonAdapter<List<Settings.ReadingSpeed>> =
      moshi.adapter<List<Settings.ReadingSpeed>>(Types.newParameterizedType(List::class.java,
      Settings.ReadingSpeed::class.java), emptySet(), "list")

  private val readingSpeedAdapter: JsonAdapter<Settings.ReadingSpeed> =
      moshi.adapter<Settings.ReadingSpeed>(Settings.ReadingSpeed::class.java, emptySet(),
      "defaultType")

  override fun fromJson(reader: JsonReader): Settings.ReadingSpeedEnInfoObject {
    var name: String? = null
    var list: List<Settings.ReadingSpeed>? = null
    var defaultType: Settings.ReadingSpeed? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An empty array [] is accepted and yields an empty list; only JSON null for "list" fails.
        1 -> list = listOfReadingSpeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        // The error names both the property defaultType and the JSON key default, so a failure can
        // be traced from either the model or the payload.
        2 -> defaultType = readingSpeedAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("defaultType", "default", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing keys are found only after endObject. For example, an object with just "name" and
    // "list" fails on defaultType.
    return Settings.ReadingSpeedEnInfoObject(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader),
        defaultType = defaultType ?: throw Util.missingProperty("defaultType", "default", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Settings.ReadingSpeedEnInfoObject?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("list")
    listOfReadingSpeedAdapter.toJson(writer, value.list)
    // The value is written under the JSON key "default" rather than the property name, so the
    // output reads back through fromJson above.
    writer.name("default")
    readingSpeedAdapter.toJson(writer, value.defaultType)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("Settings.ReadingSpeedEnInfoObject").append(')') }
}
