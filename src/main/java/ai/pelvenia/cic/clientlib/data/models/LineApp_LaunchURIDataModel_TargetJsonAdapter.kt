/*
 * Maps a LaunchURIDataModel.Target to and from a JSON object of eight string fields, of which only
 * title and uri are required. fromJson gathers each field into a nullable local while scanning
 * keys in any order, then passes them to the constructor, where a missing title or uri is
 * rejected. toJson emits all eight names in a fixed order, whatever order the input had.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LineApp_LaunchURIDataModel_TargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<LineApp.LaunchURIDataModel.Target>() {
  /**
   * Each name's position here is its branch number in the when inside fromJson, so inserting or
   * reordering names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "iconImageUrl", "marketUrl", "packageName", "title", "uri", "type", "referenceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Shared by title and uri although requested under the name title; callers reject its null
   * results, unlike nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): LineApp.LaunchURIDataModel.Target {
    var description: String? = null
    var iconImageUrl: String? = null
    var marketUrl: String? = null
    var packageName: String? = null
    var title: String? = null
    var uri: String? = null
    var type: String? = null
    var referenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> marketUrl = nullableStringAdapter.fromJson(reader)
        3 -> packageName = nullableStringAdapter.fromJson(reader)
        // Optional fields stay null whether the key is absent or explicitly null, but title and
        // uri throw on an explicit null.
        4 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        5 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> referenceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LineApp.LaunchURIDataModel.Target(
        description = description,
        iconImageUrl = iconImageUrl,
        marketUrl = marketUrl,
        packageName = packageName,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
        type = type,
        referenceId = referenceId
    )
  }

  public override fun toJson(writer: JsonWriter, model: LineApp.LaunchURIDataModel.Target?): Unit {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields are written as JSON null; with Moshi's default serializeNulls off the
    // writer drops both name and value, so a Target with only title and uri set comes out as just
    // those two keys.
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, model.description)
    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, model.iconImageUrl)
    writer.name("marketUrl")
    nullableStringAdapter.toJson(writer, model.marketUrl)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, model.packageName)
    writer.name("title")
    stringAdapter.toJson(writer, model.title)
    writer.name("uri")
    stringAdapter.toJson(writer, model.uri)
    writer.name("type")
    nullableStringAdapter.toJson(writer, model.type)
    writer.name("referenceId")
    nullableStringAdapter.toJson(writer, model.referenceId)
    writer.endObject()
  }

  /**
   * Capacity 55 is 21 characters of prefix, 33 of class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("LineApp.LaunchURIDataModel.Target")
      .append(')') }
}
