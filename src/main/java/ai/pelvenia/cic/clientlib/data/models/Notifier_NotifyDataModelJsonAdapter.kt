/*
 * Converts a Notifier.NotifyDataModel to and from a JSON object with Moshi, using adapters taken
 * from the Moshi instance once, when the adapter is constructed. Reading walks the object's keys
 * and matches each one by index against a fixed name table. Each value goes into a local, and the
 * model is built only after the whole object is consumed. assets and assetPlayOrder must be
 * present and non-null, while the four string fields may be missing or null. Writing emits the six
 * names in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Notifier_NotifyDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Notifier.NotifyDataModel>() {
  /**
   * The index order here must match the branch numbers in fromJson, from 0 for "light" through 5
   * for "senderIconUrl".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "sound", "assets",
      "assetPlayOrder", "landingUrl", "senderIconUrl")

  /**
   * One nullable adapter is shared by light, sound, landingUrl and senderIconUrl, so a JSON null
   * for any of them becomes a Kotlin null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "light")

  /**
   * Elements are decoded by whatever adapter Moshi supplies for Notifier.Asset; a null list is
   * rejected in fromJson, not here.
   */
  private val listOfAssetAdapter: JsonAdapter<List<Notifier.Asset>> = moshi.adapter<List<Notifier.Asset>>(Types.newParameterizedType(List::class.java, Notifier.Asset::class.java),
      emptySet(), "assets")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "assetPlayOrder")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Notifier.NotifyDataModel").append(')') }

  override fun fromJson(reader: JsonReader): Notifier.NotifyDataModel {
    var light: String? = null
    var sound: String? = null
    var assets: List<Notifier.Asset>? = null
    var assetPlayOrder: List<String>? = null
    var landingUrl: String? = null
    var senderIconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, so extra keys do not fail the parse; a
      // repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> light = nullableStringAdapter.fromJson(reader)
        1 -> sound = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for assets throws at once with the reader's path, which is a
        // different error from the key being absent.
        2 -> assets = listOfAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
            "assets", reader)
        3 -> assetPlayOrder = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetPlayOrder", "assetPlayOrder", reader)
        4 -> landingUrl = nullableStringAdapter.fromJson(reader)
        5 -> senderIconUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object for the caller.
    reader.endObject()
    return Notifier.NotifyDataModel(
        light = light,
        sound = sound,
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        assetPlayOrder = assetPlayOrder ?: throw Util.missingProperty("assetPlayOrder",
            "assetPlayOrder", reader),
        landingUrl = landingUrl,
        senderIconUrl = senderIconUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: Notifier.NotifyDataModel?) {
    // This adapter cannot write a null model; callers that need nullable output must wrap it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    nullableStringAdapter.toJson(writer, value.light)
    writer.name("sound")
    nullableStringAdapter.toJson(writer, value.sound)
    writer.name("assets")
    listOfAssetAdapter.toJson(writer, value.assets)
    writer.name("assetPlayOrder")
    listOfStringAdapter.toJson(writer, value.assetPlayOrder)
    writer.name("landingUrl")
    nullableStringAdapter.toJson(writer, value.landingUrl)
    writer.name("senderIconUrl")
    nullableStringAdapter.toJson(writer, value.senderIconUrl)
    writer.endObject()
  }
}
