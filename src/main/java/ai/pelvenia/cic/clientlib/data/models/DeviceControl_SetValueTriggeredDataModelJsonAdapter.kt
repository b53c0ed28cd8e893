/*
 * Converts DeviceControl.SetValueTriggeredDataModel to and from a JSON object that holds three
 * required string fields. fromJson matches each key against options by index and keeps each value
 * in a local variable. It builds the model only after the closing brace, so a missing or null
 * field throws an exception rather than yielding a partial model. toJson writes the same three
 * keys back in a fixed order.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_SetValueTriggeredDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.SetValueTriggeredDataModel>() {

	/**
	 * The order of these names sets the indices 0, 1 and 2 that the when branches in fromJson rely
	 * on, so reordering the names without also reordering the branches would put values into the
	 * wrong fields.
	 */
	private val options : JsonReader.Options = JsonReader.Options.of("deviceId","target","value")
	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")


	override fun fromJson(reader: JsonReader) : DeviceControl.SetValueTriggeredDataModel {
		
			var deviceId : String? = null
			var target : String? = null
			var value : String? = null

			reader.beginObject()
			while (reader.hasNext()) {
				// A key that appears twice is read both times and the later value wins, so
				// {"target":"a","target":"b"} gives a target of b.
				when (reader.selectName(options)) {
					0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
					1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
					2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
					-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
					}
				}
			}
			reader.endObject()
			return DeviceControl.SetValueTriggeredDataModel(
				deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
				target = target ?: throw Util.missingProperty("target", "target", reader),
				value = value ?: throw Util.missingProperty("value_", "value", reader)
			)
		
	}

	override fun toJson(writer: JsonWriter, value: DeviceControl.SetValueTriggeredDataModel?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		
			writer.beginObject()
			writer.name("deviceId")
			stringAdapter.toJson(writer, value.deviceId)
			
			writer.name("target")
			stringAdapter.toJson(writer, value.target)
			
			writer.name("value")
			stringAdapter.toJson(writer, value.value)
			
			writer.endObject()
		
	}

	override fun toString(): String {
		return buildString(62) {
			append("GeneratedJsonAdapter(")
			append("DeviceControl.SetValueTriggeredDataModel")
			
			append(')')
		}
	}
	
}
