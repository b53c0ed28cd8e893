/*
 * Converts a reminder-list model to and from a JSON object with one key, "reminder", whose array
 * the Moshi list adapter decodes into reminders. fromJson reads keys in any order, skips unknown
 * ones, and keeps the reminders in a local until endObject. Only then does it construct the model.
 * toJson writes the same single key back.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated from a @JsonClass annotation on [RenderReminderListDataModel].
 */
class Pelvenia_RenderReminderListDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pelvenia.RenderReminderListDataModel>() {
  /**
   * Index 0 of this table must stay paired with the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reminder")

  private val listOfReminderAdapter: JsonAdapter<List<Pelvenia.Reminder>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Pelvenia.Reminder::class.java),
      emptySet(), "reminders")

  override fun fromJson(reader: JsonReader): Pelvenia.RenderReminderListDataModel {
    var reminders: List<Pelvenia.Reminder>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once with both the property name and the JSON name in
          // the message; a repeated key replaces the earlier list.
          reminders = listOfReminderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "reminders", "reminder", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"reminder": [], "x": 1} gives an empty reminders list, because "x" is skipped,
    // while {} throws missingProperty.
    return Pelvenia.RenderReminderListDataModel(
        reminders ?: throw Util.missingProperty("reminders", "reminder", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Pelvenia.RenderReminderListDataModel?) {
    // This adapter rejects a null model; nullSafe() wraps it when null must be written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminder")
    listOfReminderAdapter.toJson(writer, value.reminders)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Pelvenia.RenderReminderListDataModel)"
}
