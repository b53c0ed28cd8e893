/*
 * Converts DeviceControl.SmartButtonIssuedDataModel to and from a JSON object with one required
 * string, button. fromJson skips every other key, keeps the last button value it sees, and throws
 * if that value is null. toJson always writes the single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_SmartButtonIssuedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.SmartButtonIssuedDataModel>() {

	private val options : JsonReader.Options = JsonReader.Options.of("button")
	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "button")


	override fun fromJson(reader: JsonReader) : DeviceControl.SmartButtonIssuedDataModel {
		
			var button : String? = null

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					// A JSON null for button fails here at once, before the rest of the object is
					// read.
					0 -> button = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button", reader)
					-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
					}
				}
			}
			// The check for a missing key runs only after endObject, so an input such as
			// {"other":1} is read to its end before the exception for button is raised.
			reader.endObject()
			return DeviceControl.SmartButtonIssuedDataModel(
				button = button ?: throw Util.missingProperty("button", "button", reader)
			)
		
	}

	override fun toJson(writer: JsonWriter, value: DeviceControl.SmartButtonIssuedDataModel?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		
			writer.beginObject()
			writer.name("button")
			stringAdapter.toJson(writer, value.button)
			
			writer.endObject()
		
	}

	override fun toString(): String {
		return buildString(62) {
			append("GeneratedJsonAdapter(")
			append("DeviceControl.SmartButtonIssuedDataModel")
			
			append(')')
		}
	}
	
}
