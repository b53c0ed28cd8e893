/*
 * Converts a Notifier.SetIndicatorDataModel to and from JSON, mapping the JSON key "new" to the
 * property newValue. fromJson reads keys in any order into nullable locals and skips unknown ones.
 * After the closing brace it builds the model, requiring newValue, light, assets and
 * assetPlayOrder, while sound may be missing or null. Unlike the NotifyDataModel adapter, light is
 * required here, so it gets a non-null String adapter and sound keeps a nullable one. toJson
 * writes the five keys in a fixed order with the same adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Notifier_SetIndicatorDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notifier.SetIndicatorDataModel>() {
  /**
   * Positions here fix the branch numbers in fromJson, from 0 for "new" through 4 for
   * "assetPlayOrder".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("new", "light", "sound",
      "assets", "assetPlayOrder")

  /**
   * Used for the JSON key "new"; a null from it is turned into an error in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "newValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "light")

  /**
   * Differs from stringAdapter only in allowing null, which is what lets sound be absent or JSON
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "sound")

  private val listOfAssetAdapter: JsonAdapter<List<Notifier.Asset>> = moshi.adapter<List<Notifier.Asset>>(Types.newParameterizedType(List::class.java, Notifier.Asset::class.java),
      emptySet(), "assets")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "assetPlayOrder")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Notifier.SetIndicatorDataModel").append(')') }

  override fun fromJson(reader: JsonReader): Notifier.SetIndicatorDataModel {
    // Kept nullable so that a missing "new" can be told apart from a false value.
    var newValue: Boolean? = null
    var light: String? = null
    var sound: String? = null
    var assets: List<Notifier.Asset>? = null
    var assetPlayOrder: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"new":null} throws unexpectedNull right here, whereas omitting "new"
        // entirely reaches missingProperty after endObject.
        0 -> newValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newValue",
            "new", reader)
        1 -> light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light",
            reader)
        // No null check here, because sound is optional in the model.
        2 -> sound = nullableStringAdapter.fromJson(reader)
        3 -> assets = listOfAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
            "assets", reader)
        4 -> assetPlayOrder = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetPlayOrder", "assetPlayOrder", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notifier.SetIndicatorDataModel(
        newValue = newValue ?: throw Util.missingProperty("newValue", "new", reader),
        light = light ?: throw Util.missingProperty("light", "light", reader),
        sound = sound,
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        assetPlayOrder = assetPlayOrder ?: throw Util.missingProperty("assetPlayOrder",
            "assetPlayOrder", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Notifier.SetIndicatorDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new")
    // newValue is written under "new", mirroring the name mapping used when reading.
    booleanAdapter.toJson(writer, value.newValue)
    writer.name("light")
    stringAdapter.toJson(writer, value.light)
    writer.name("sound")
    nullableStringAdapter.toJson(writer, value.sound)
    writer.name("assets")
    listOfAssetAdapter.toJson(writer, value.assets)
    writer.name("assetPlayOrder")
    listOfStringAdapter.toJson(writer, value.assetPlayOrder)
    writer.endObject()
  }
}
