/*
 * Converts DeviceControl.SynchronizeStateDataModel to and from JSON, where deviceId is a required
 * string and deviceState and callState are optional nested objects. Nested values go to adapters
 * that moshi supplies for Device.DeviceStateDataModel and VOIP.CallStateDataModel, so those
 * adapters' own rules apply inside the nested objects. fromJson treats a null nested value and an
 * absent one the same way and leaves the field null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceControl_SynchronizeStateDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceControl.SynchronizeStateDataModel>() {

	private val options : JsonReader.Options = JsonReader.Options.of("deviceId","deviceState","callState")
	private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceId")
	private val nullableDeviceStateDataModelAdapter : JsonAdapter<Device.DeviceStateDataModel?> = moshi.adapter(Device.DeviceStateDataModel::class.java, emptySet(), "deviceState")
	private val nullableCallStateDataModelAdapter : JsonAdapter<VOIP.CallStateDataModel?> = moshi.adapter(VOIP.CallStateDataModel::class.java, emptySet(), "callState")


	override fun fromJson(reader: JsonReader) : DeviceControl.SynchronizeStateDataModel {
		
			var deviceId : String? = null
			var deviceState : Device.DeviceStateDataModel? = null
			var callState : VOIP.CallStateDataModel? = null

			reader.beginObject()
			while (reader.hasNext()) {
				when (reader.selectName(options)) {
					0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
					// Unlike deviceId, this value has no null check, so
					// {"deviceId":"d1","deviceState":null} gives a model whose deviceState is
					// null.
					1 -> deviceState = nullableDeviceStateDataModelAdapter.fromJson(reader)
					2 -> callState = nullableCallStateDataModelAdapter.fromJson(reader)
					-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
					}
				}
			}
			reader.endObject()
			// Only deviceId can fail as missing here, and the two state fields pass through
			// exactly as they were read.
			return DeviceControl.SynchronizeStateDataModel(
				deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
				deviceState = deviceState,
				callState = callState
			)
		
	}

	override fun toJson(writer: JsonWriter, value: DeviceControl.SynchronizeStateDataModel?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		
			writer.beginObject()
			writer.name("deviceId")
			stringAdapter.toJson(writer, value.deviceId)
			
			// Both nullable keys are always named. When a state is null, the writer's
			// serializeNulls setting decides whether the key is written with null or dropped.
			writer.name("deviceState")
			nullableDeviceStateDataModelAdapter.toJson(writer, value.deviceState)
			
			writer.name("callState")
			nullableCallStateDataModelAdapter.toJson(writer, value.callState)
			
			writer.endObject()
		
	}

	override fun toString(): String {
		return buildString(61) {
			append("GeneratedJsonAdapter(")
			append("DeviceControl.SynchronizeStateDataModel")
			
			append(')')
		}
	}
	
}
