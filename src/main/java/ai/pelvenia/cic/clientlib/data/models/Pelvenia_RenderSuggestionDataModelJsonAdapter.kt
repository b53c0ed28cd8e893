/*
 * Converts a suggestion model to and from a JSON object with a required "suggestions" array and an
 * optional "referenceId" string. fromJson accepts the keys in any order and holds both in locals
 * until endObject. It then builds the model with named arguments. Only suggestions must be present
 * and non-null. referenceId stays null when it is missing or null. toJson writes both names in a
 * fixed order, suggestions first.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated from a @JsonClass annotation on [RenderSuggestionDataModel].
 */
class Pelvenia_RenderSuggestionDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.RenderSuggestionDataModel>() {
  /**
   * Positions 0 and 1 match the branches at 145 and 148, so adding or reordering names means
   * changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions", "referenceId")

  private val listOfSuggestionItemWithRenderSuggestionAdapter:
      JsonAdapter<List<Pelvenia.SuggestionItemWithRenderSuggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Pelvenia.SuggestionItemWithRenderSuggestion::class.java), emptySet(), "suggestions")

  /**
   * The nullable adapter lets a JSON null for referenceId pass through instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referenceId")

  override fun fromJson(reader: JsonReader): Pelvenia.RenderSuggestionDataModel {
    var suggestions: List<Pelvenia.SuggestionItemWithRenderSuggestion>? = null
    var referenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suggestions =
            listOfSuggestionItemWithRenderSuggestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestions", "suggestions",
            reader)
        // Example: {"suggestions": [], "referenceId": null} yields empty suggestions and a null
        // referenceId, and omitting referenceId gives the same result.
        1 -> referenceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pelvenia.RenderSuggestionDataModel(
        suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions",
            reader),
        referenceId = referenceId
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.RenderSuggestionDataModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestions")
    listOfSuggestionItemWithRenderSuggestionAdapter.toJson(writer, value.suggestions)
    writer.name("referenceId")
    // A null referenceId goes to the writer as a null value, and whether "referenceId": null
    // appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.referenceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pelvenia.RenderSuggestionDataModel)"
}
