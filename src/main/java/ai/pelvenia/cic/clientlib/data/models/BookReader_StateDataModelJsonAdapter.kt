/*
 * Converts BookReader.StateDataModel to and from a flat JSON object of six string fields, a
 * reading voice and a reading speed for each of the suffixes Kr, Jp and En. All six fields, the
 * speeds included, pass through one shared String adapter. A JSON number in a speed field is
 * therefore read as its string form and written back as a JSON string. Every field is required and
 * non-null when reading. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookReader_StateDataModelJsonAdapter(moshi: Moshi
) : JsonAdapter<BookReader.StateDataModel>() {

  /**
   * Indexes 0 to 5 of this table drive the when branches in fromJson. A new field needs its name
   * appended here, plus a matching branch, a constructor argument and a toJson entry.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("readingVoiceKr",
      "readingSpeedKr", "readingVoiceJp", "readingSpeedJp", "readingVoiceEn", "readingSpeedEn")

  /**
   * The single String adapter is reused for all six fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "readingVoiceKr")

  override fun fromJson(reader: JsonReader): BookReader.StateDataModel {
    reader.beginObject()
    var readingVoiceKr: String? = null
    var readingSpeedKr: String? = null
    var readingVoiceJp: String? = null
    var readingSpeedJp: String? = null
    var readingVoiceEn: String? = null
    var readingSpeedEn: String? = null
    // Each pass consumes one name and its value. Both unmatched and matched keys advance the
    // reader, so the loop always makes progress.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> readingVoiceKr = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingVoiceKr", "readingVoiceKr", reader)
        1 -> readingSpeedKr = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingSpeedKr", "readingSpeedKr", reader)
        2 -> readingVoiceJp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingVoiceJp", "readingVoiceJp", reader)
        3 -> readingSpeedJp = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingSpeedJp", "readingSpeedJp", reader)
        4 -> readingVoiceEn = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingVoiceEn", "readingVoiceEn", reader)
        5 -> readingSpeedEn = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("readingSpeedEn", "readingSpeedEn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-field checks, so when a check fails the reader has
    // already moved past the object.
    reader.endObject()
    // The checks run in constructor argument order. If several keys are missing, only the first in
    // that order is reported, for example readingVoiceKr before readingSpeedJp.
    return BookReader.StateDataModel(
        readingVoiceKr = readingVoiceKr ?: throw Util.missingProperty("readingVoiceKr",
            "readingVoiceKr", reader),
        readingSpeedKr = readingSpeedKr ?: throw Util.missingProperty("readingSpeedKr",
            "readingSpeedKr", reader),
        readingVoiceJp = readingVoiceJp ?: throw Util.missingProperty("readingVoiceJp",
            "readingVoiceJp", reader),
        readingSpeedJp = readingSpeedJp ?: throw Util.missingProperty("readingSpeedJp",
            "readingSpeedJp", reader),
        readingVoiceEn = readingVoiceEn ?: throw Util.missingProperty("readingVoiceEn",
            "readingVoiceEn", reader),
        readingSpeedEn = readingSpeedEn ?: throw Util.missingProperty("readingSpeedEn",
            "readingSpeedEn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookReader.StateDataModel?) {
    // A null top-level value is rejected here rather than written as JSON null. Nullable support
    // comes only from wrapping this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The fields are written in the same order as the options table, so writing and then reading
    // the result round-trips every field.
    writer.beginObject()
    writer.name("readingVoiceKr")
    stringAdapter.toJson(writer, value.readingVoiceKr)
    writer.name("readingSpeedKr")
    stringAdapter.toJson(writer, value.readingSpeedKr)
    writer.name("readingVoiceJp")
    stringAdapter.toJson(writer, value.readingVoiceJp)
    writer.name("readingSpeedJp")
    stringAdapter.toJson(writer, value.readingSpeedJp)
    writer.name("readingVoiceEn")
    stringAdapter.toJson(writer, value.readingVoiceEn)
    writer.name("readingSpeedEn")
    stringAdapter.toJson(writer, value.readingSpeedEn)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact label length: 21 for the prefix, plus 25 for
   * BookReader.StateDataModel, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("BookReader.StateDataModel").append(')')
  }
}
