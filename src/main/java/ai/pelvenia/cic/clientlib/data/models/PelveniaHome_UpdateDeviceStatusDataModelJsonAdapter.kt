/*
 * Converts between a JSON object and PelveniaHome.UpdateDeviceStatusDataModel using Moshi. The
 * constructor asks the given Moshi for one delegate adapter per distinct property type, and both
 * directions hand each value to the delegate that matches its type. fromJson collects keys into
 * local variables and builds the model only once the object closes, so required keys are checked
 * at the end. toJson writes every property in a fixed order. deviceId and isReachable are
 * required; the other twelve properties may be absent or null.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PelveniaHome_UpdateDeviceStatusDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PelveniaHome.UpdateDeviceStatusDataModel>() {
    /**
     * Key order matters: selectName returns the position of a matched name in this list, and those
     * positions are the branch numbers in fromJson, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId",
            "isReachable", "isTurnOn", "airQuality", "batteryInfo", "consumption",
            "currentTemperature", "fineDust", "humidity", "lockState", "openState",
            "targetTemperature", "ultraFineDust", "usageTime")

    /**
     * Delegates are chosen by type and qualifier set, not by key, and the last argument only names
     * the property for Moshi's messages, so adapters are shared wherever types repeat.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isReachable")

    /**
     * This is the boxed Boolean, unlike the primitive one above, so a JSON null for isTurnOn
     * becomes a Kotlin null instead of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isTurnOn")

    private val nullableAirQualityInfoObjectAdapter: JsonAdapter<PelveniaHome.AirQualityInfoObject?> =
            moshi.adapter(PelveniaHome.AirQualityInfoObject::class.java, emptySet(), "airQuality")

    private val nullableBatteryInfoObjectAdapter: JsonAdapter<PelveniaHome.BatteryInfoObject?> =
            moshi.adapter(PelveniaHome.BatteryInfoObject::class.java, emptySet(), "batteryInfo")

    private val nullableListOfConsumptionInfoObjectAdapter:
		JsonAdapter<List<PelveniaHome.ConsumptionInfoObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
			PelveniaHome.ConsumptionInfoObject::class.java), emptySet(), "consumption")

    private val nullableTemperatureInfoObjectAdapter:
		JsonAdapter<PelveniaHome.TemperatureInfoObject?> =
            moshi.adapter(PelveniaHome.TemperatureInfoObject::class.java, emptySet(),
			"currentTemperature")

    private val nullableFineDustInfoObjectAdapter:
		JsonAdapter<PelveniaHome.FineDustInfoObject?> =
            moshi.adapter(PelveniaHome.FineDustInfoObject::class.java, emptySet(), "fineDust")

    private val nullableHumidityInfoObjectAdapter:
		JsonAdapter<PelveniaHome.HumidityInfoObject?> =
            moshi.adapter(PelveniaHome.HumidityInfoObject::class.java, emptySet(), "humidity")

    /**
     * Used for lockState, openState and usageTime alike; the three keys differ only in which local
     * variable receives the value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lockState")

    private val nullableUltraFineDustInfoObjectAdapter:
		JsonAdapter<PelveniaHome.UltraFineDustInfoObject?> =
            moshi.adapter(PelveniaHome.UltraFineDustInfoObject::class.java, emptySet(),
			"ultraFineDust")

    /**
     * Every local starts as null, so a key that never appears stays null; if a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PelveniaHome.UpdateDeviceStatusDataModel {
        var deviceId: String? = null

        var isReachable: Boolean? = null

        var isTurnOn: Boolean? = null

        var airQuality: PelveniaHome.AirQualityInfoObject? = null

        var batteryInfo: PelveniaHome.BatteryInfoObject? = null

        var consumption: List<PelveniaHome.ConsumptionInfoObject>? = null

        var currentTemperature: PelveniaHome.TemperatureInfoObject? = null

        var fineDust: PelveniaHome.FineDustInfoObject? = null

        var humidity: PelveniaHome.HumidityInfoObject? = null

        var lockState: String? = null

        var openState: String? = null

        var targetTemperature: PelveniaHome.TemperatureInfoObject? = null

        var ultraFineDust: PelveniaHome.UltraFineDustInfoObject? = null

        var usageTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options; skipName and then skipValue drop
            // both halves of the unknown pair, so the loop lands on the next name. For example,
            // {"deviceId":"d1","isReachable":true,"color":"red"} skips color and yields a model
            // whose optional fields are all null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here at once, naming the key and the
                    // reader path, rather than waiting for the missing-key check after the loop.
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "deviceId", "deviceId", reader)
                }

                1 -> {
                    isReachable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isReachable", "isReachable", reader)
                }

                2 -> {
                    isTurnOn = nullableBooleanAdapter.fromJson(reader)
                }

                3 -> {
                    airQuality = nullableAirQualityInfoObjectAdapter.fromJson(reader)
                }

                4 -> {
                    batteryInfo = nullableBatteryInfoObjectAdapter.fromJson(reader)
                }

                5 -> {
                    consumption = nullableListOfConsumptionInfoObjectAdapter.fromJson(reader)
                }

                6 -> {
                    currentTemperature = nullableTemperatureInfoObjectAdapter.fromJson(reader)
                }

                7 -> {
                    fineDust = nullableFineDustInfoObjectAdapter.fromJson(reader)
                }

                8 -> {
                    humidity = nullableHumidityInfoObjectAdapter.fromJson(reader)
                }

                9 -> {
                    lockState = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    openState = nullableStringAdapter.fromJson(reader)
                }

                // targetTemperature reuses the adapter built for currentTemperature because both
                // hold TemperatureInfoObject.
                11 -> {
                    targetTemperature = nullableTemperatureInfoObjectAdapter.fromJson(reader)
                }

                12 -> {
                    ultraFineDust = nullableUltraFineDustInfoObjectAdapter.fromJson(reader)
                }

                13 -> {
                    usageTime = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // The closing brace is consumed before validation, so a missing required key throws with
        // the reader already past the object.
        reader.endObject()
        // A missing deviceId or isReachable throws from missingProperty here; for example,
        // {"deviceId":"d1"} fails on isReachable. Optional properties pass through as null.
        return PelveniaHome.UpdateDeviceStatusDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                isReachable = isReachable ?: throw Util.missingProperty("isReachable",
                "isReachable", reader),
                isTurnOn = isTurnOn,
                airQuality = airQuality,
                batteryInfo = batteryInfo,
                consumption = consumption,
                currentTemperature = currentTemperature,
                fineDust = fineDust,
                humidity = humidity,
                lockState = lockState,
                openState = openState,
                targetTemperature = targetTemperature,
                ultraFineDust = ultraFineDust,
                usageTime = usageTime
        )
    }

    override fun toJson(writer: JsonWriter, value: PelveniaHome.UpdateDeviceStatusDataModel?) {
        // Only a non-null model can be written; callers that must write null wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen names are written even when a value is null; whether a null-valued name
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("isReachable")
        booleanAdapter.toJson(writer, value.isReachable)
        writer.name("isTurnOn")
        nullableBooleanAdapter.toJson(writer, value.isTurnOn)
        writer.name("airQuality")
        nullableAirQualityInfoObjectAdapter.toJson(writer, value.airQuality)
        writer.name("batteryInfo")
        nullableBatteryInfoObjectAdapter.toJson(writer, value.batteryInfo)
        writer.name("consumption")
        nullableListOfConsumptionInfoObjectAdapter.toJson(writer, value.consumption)
        writer.name("currentTemperature")
        nullableTemperatureInfoObjectAdapter.toJson(writer, value.currentTemperature)
        writer.name("fineDust")
        nullableFineDustInfoObjectAdapter.toJson(writer, value.fineDust)
        writer.name("humidity")
        nullableHumidityInfoObjectAdapter.toJson(writer, value.humidity)
        writer.name("lockState")
        nullableStringAdapter.toJson(writer, value.lockState)
        writer.name("openState")
        nullableStringAdapter.toJson(writer, value.openState)
        writer.name("targetTemperature")
        nullableTemperatureInfoObjectAdapter.toJson(writer, value.targetTemperature)
        writer.name("ultraFineDust")
        nullableUltraFineDustInfoObjectAdapter.toJson(writer, value.ultraFineDust)
        writer.name("usageTime")
        nullableStringAdapter.toJson(writer, value.usageTime)
        writer.endObject()
    }

    /**
     * The string names the adapter and its target type for debugging; 59 is only the starting
     * capacity given to the builder.
     */
    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(")
            append("PelveniaHome.UpdateDeviceStatusDataModel")
            append(')')
        }
}
