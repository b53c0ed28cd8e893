/*
 * Converts JSON objects to and from DefaultMusicServiceProviderAudioPlayer.Album using Moshi. The
 * constructor builds one option table and one nested adapter per value type. fromJson walks the
 * object's keys, maps each key to a local through its option index, and builds the Album from
 * those locals. toJson writes all eleven keys back in a fixed order through the same nested
 * adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.models.DefaultMusicServiceProviderAudioPlayer.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DefaultMusicServiceProviderAudioPlayer_AlbumJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultMusicServiceProviderAudioPlayer.Album>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this exact order. For example, "title" is at index 7. Adding or reordering
   * a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isAdult", "isRegular",
      "albumId", "fullImageUrl", "genres", "id", "imageUrl", "title", "url", "image", "images")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAdult")

  /**
   * This single String adapter reads and writes all six String properties, not just albumId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "albumId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "genres")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  private val nullableListOfImageAdapter: JsonAdapter<List<Image?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  /**
   * Every local starts as null and stays null when its key is absent, so a missing key and an
   * explicit JSON null produce the same Album. If a key appears twice, the later value overwrites
   * the earlier one. Example: {"title":"X","extra":1} sets only title, skips extra with its value,
   * and leaves the other ten properties null.
   */
  override fun fromJson(reader: JsonReader): DefaultMusicServiceProviderAudioPlayer.Album {
    var isAdult: Boolean? = null
    var isRegular: Boolean? = null
    var albumId: String? = null
    var fullImageUrl: String? = null
    var genres: List<String?>? = null
    var id: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var url: String? = null
    var image: Image? = null
    var images: List<Image?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isAdult = nullableBooleanAdapter.fromJson(reader)
        1 -> isRegular = nullableBooleanAdapter.fromJson(reader)
        2 -> albumId = nullableStringAdapter.fromJson(reader)
        3 -> fullImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> genres = nullableListOfStringAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        6 -> imageUrl = nullableStringAdapter.fromJson(reader)
        7 -> title = nullableStringAdapter.fromJson(reader)
        8 -> url = nullableStringAdapter.fromJson(reader)
        9 -> image = nullableImageAdapter.fromJson(reader)
        10 -> images = nullableListOfImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultMusicServiceProviderAudioPlayer.Album(
        isAdult = isAdult,
        isRegular = isRegular,
        albumId = albumId,
        fullImageUrl = fullImageUrl,
        genres = genres,
        id = id,
        imageUrl = imageUrl,
        title = title,
        url = url,
        image = image,
        images = images
    )
  }

  /**
   * A null Album is rejected rather than written as JSON null. Keys are always written in this
   * fixed order, whatever order they were read in. Null properties are still passed to the nested
   * adapters, so whether their keys appear depends on those adapters and on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: DefaultMusicServiceProviderAudioPlayer.Album?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isAdult")
    nullableBooleanAdapter.toJson(writer, value.isAdult)
    writer.name("isRegular")
    nullableBooleanAdapter.toJson(writer, value.isRegular)
    writer.name("albumId")
    nullableStringAdapter.toJson(writer, value.albumId)
    writer.name("fullImageUrl")
    nullableStringAdapter.toJson(writer, value.fullImageUrl)
    writer.name("genres")
    nullableListOfStringAdapter.toJson(writer, value.genres)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.name("images")
    nullableListOfImageAdapter.toJson(writer, value.images)
    writer.endObject()
  }

  /**
   * The capacity 66 is the exact length of the label: 21 characters for the prefix, 44 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("DefaultMusicServiceProviderAudioPlayer.Album").append(
      ')') }
}
