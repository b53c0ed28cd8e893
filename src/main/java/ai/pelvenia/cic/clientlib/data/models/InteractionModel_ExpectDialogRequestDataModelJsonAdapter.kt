/*
 * Reads and writes an ExpectDialogRequestDataModel as a JSON object holding one required string,
 * dialogRequestId. fromJson stores the value in a local while scanning names and builds the model
 * only after the object closes, so a missing key is caught at the end rather than per key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InteractionModel_ExpectDialogRequestDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionModel.ExpectDialogRequestDataModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dialogRequestId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dialogRequestId")

  public override fun fromJson(reader: JsonReader): InteractionModel.ExpectDialogRequestDataModel {
    var dialogRequestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for dialogRequestId and -1 for any other name; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later in the constructor
        // call.
        0 -> dialogRequestId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dialogRequestId", "dialogRequestId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InteractionModel.ExpectDialogRequestDataModel(
        dialogRequestId = dialogRequestId ?: throw Util.missingProperty("dialogRequestId",
            "dialogRequestId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      model: InteractionModel.ExpectDialogRequestDataModel?): Unit {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dialogRequestId")
    stringAdapter.toJson(writer, model.dialogRequestId)
    writer.endObject()
  }

  /**
   * Capacity 67 is 21 characters of prefix, 45 of class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("InteractionModel.ExpectDialogRequestDataModel")
      .append(')') }
}
