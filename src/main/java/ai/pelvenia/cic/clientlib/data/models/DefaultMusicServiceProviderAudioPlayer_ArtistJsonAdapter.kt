/*
 * Converts DefaultMusicServiceProviderAudioPlayer.Artist to and from a JSON object with eight
 * keys. The positions in the option table drive the index dispatch in fromJson. Nested adapters,
 * built once in the constructor, handle each value type. toJson writes every key back in the same
 * fixed order through those adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DefaultMusicServiceProviderAudioPlayer_ArtistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Artist>() {
  /**
   * selectName returns a name's position here, 0 for "isGroup" through 7 for "images", so the
   * branch numbers in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isGroup", "artistId",
      "id", "imageUrl", "name", "url", "image", "images")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isGroup")

  /**
   * This one adapter reads and writes all five String properties, not just artistId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "artistId")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullableListOfImageAdapter: JsonAdapter<List<Image?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  /**
   * An absent key and a JSON null both leave a property null. Unknown keys are skipped together
   * with their whole value, and a repeated key keeps its last value. Example:
   * {"name":"A","isGroup":true,"x":[1]} gives an Artist with name "A", isGroup true and the other
   * six properties null.
   */
  override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Artist {
    var isGroup: Boolean? = null
    var artistId: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var url: String? = null
    var image: Image? = null
    var images: List<Image?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isGroup = nullableBooleanAdapter.fromJson(reader)
        1 -> artistId = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> imageUrl = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> url = nullableStringAdapter.fromJson(reader)
        6 -> image = nullableImageAdapter.fromJson(reader)
        7 -> images = nullableListOfImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultMusicServiceProviderAudioPlayer.Artist(
        isGroup = isGroup,
        artistId = artistId,
        id = id,
        imageUrl = imageUrl,
        name = name,
        url = url,
        image = image,
        images = images
    )
  }

  /**
   * A null Artist is rejected rather than written as JSON null. Output key order is fixed
   * regardless of input order, and null properties are passed on to the nested adapters rather
   * than left out here.
   */
  override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Artist?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isGroup")
    nullableBooleanAdapter.toJson(writer, value.isGroup)
    writer.name("artistId")
    nullableStringAdapter.toJson(writer, value.artistId)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.name("images")
    nullableListOfImageAdapter.toJson(writer, value.images)
    writer.endObject()
  }

  /**
   * The capacity 67 is the exact label length: 21 for the prefix, 45 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("DefaultMusicServiceProviderAudioPlayer.Artist").
        append(')') }
}
