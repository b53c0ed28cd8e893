/*
 * Reads and writes a Notifier.Asset as a JSON object with required assetId and url strings and an
 * optional message string. fromJson gathers all three fields while it scans the names. It checks
 * the two required fields only after endObject. toJson writes all three keys in the order assetId,
 * url, message. stringAdapter handles the required fields and nullableStringAdapter handles
 * message.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Notifier_AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Notifier.Asset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assetId", "url", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): Notifier.Asset {
    reader.beginObject()
    var assetId: String? = null
    var url: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for assetId or url fails at once with unexpectedNull, while message
        // accepts null.
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
            "assetId", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here and raises missingProperty. A
    // duplicate key keeps its last value.
    return Notifier.Asset(
        assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, asset: Notifier.Asset?) {
    if (asset == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetId")
    stringAdapter.toJson(writer, asset.assetId)
    writer.name("url")
    stringAdapter.toJson(writer, asset.url)
    writer.name("message")
    nullableStringAdapter.toJson(writer, asset.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Notifier.Asset").append(')')
      }
}
