/*
 * Converts DeviceControl.TurnOffDataModel to and from a JSON object whose one required string is
 * target. fromJson skips unknown keys and lets a repeated target key overwrite the earlier value.
 * It throws if target is null or absent. toJson writes the single key.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_TurnOffDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.TurnOffDataModel>() {

	private val options : JsonReader.Options = JsonReader.Options.of("target")
	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "target")


	override fun fromJson(reader: JsonReader) : DeviceControl.TurnOffDataModel {
		
			var target : String? = null

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
					-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipName has already dropped the unmatched key, and skipValue now discards
					// its whole value, even a nested object or array, so the loop resumes at the
					// next key.
					reader.skipValue()
					}
				}
			}
			reader.endObject()
			return DeviceControl.TurnOffDataModel(
				target = target ?: throw Util.missingProperty("target", "target", reader)
			)
		
	}

	override fun toJson(writer: JsonWriter, value: DeviceControl.TurnOffDataModel?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		
			writer.beginObject()
			writer.name("target")
			stringAdapter.toJson(writer, value.target)
			
			writer.endObject()
		
	}

	override fun toString(): String {
		return buildString(52) {
			append("GeneratedJsonAdapter(")
			append("DeviceControl.TurnOffDataModel")
			
			append(')')
		}
	}
	
}
