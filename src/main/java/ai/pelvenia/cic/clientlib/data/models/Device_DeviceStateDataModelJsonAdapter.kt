/*
 * Converts the device state model to and from a JSON object with Moshi, one optional entry for
 * each of 26 sub-states such as bluetooth, wifi, battery and the lamp settings. The constructor
 * asks the Moshi instance for one adapter per nested type and keeps it for later calls. fromJson
 * matches each incoming key against a fixed table of names and hands the value to the matching
 * adapter. toJson writes the same names in the same order, so the adapter's own output can be read
 * back. The adapter keeps no state between calls, only the lookup table and the nested adapters.
 */
package ai.pelvenia.cic.clientlib.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi must be able to supply an adapter for every nested Device type, because each one is looked
 * up once here during construction and reused on every read and write.
 */
class Device_DeviceStateDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device.DeviceStateDataModel>() {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * depend on this order: localTime is 0 and lampAutoBrightness is 25. Adding, removing or
   * reordering a name means renumbering those branches to match. The do-not-disturb entry is
   * spelled "dnd" on the wire.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("localTime", "bluetooth", "wifi",
      "battery", "flashLight", "gps", "soundMode", "volume", "airplane", "energySavingMode",
      "screenBrightness", "cellular", "power", "channel", "microphone", "dnd", "soundOutput",
      "camera", "settopbox", "vehicle", "screensharing", "gallery", "screen", "lampPower",
      "lampBrightness", "lampAutoBrightness")

  /**
   * The third argument is the field name Moshi attaches to this lookup. It does not change which
   * JSON key is read or written.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "localTime")

  private val nullableBluetoothAdapter: JsonAdapter<Device.Bluetooth?> =
      moshi.adapter(Device.Bluetooth::class.java, emptySet(), "bluetooth")

  private val nullableWifiAdapter: JsonAdapter<Device.Wifi?> = moshi.adapter(Device.Wifi::class.java,
      emptySet(), "wifi")

  private val nullableBatteryAdapter: JsonAdapter<Device.Battery?> =
      moshi.adapter(Device.Battery::class.java, emptySet(), "battery")

  private val nullableFlashLightAdapter: JsonAdapter<Device.FlashLight?> =
      moshi.adapter(Device.FlashLight::class.java, emptySet(), "flashLight")

  private val nullableGpsAdapter: JsonAdapter<Device.Gps?> = moshi.adapter(Device.Gps::class.java,
      emptySet(), "gps")

  private val nullableSoundModeAdapter: JsonAdapter<Device.SoundMode?> =
      moshi.adapter(Device.SoundMode::class.java, emptySet(), "soundMode")

  private val nullableVolumeAdapter: JsonAdapter<Device.Volume?> =
      moshi.adapter(Device.Volume::class.java, emptySet(), "volume")

  private val nullableAirplaneAdapter: JsonAdapter<Device.Airplane?> =
      moshi.adapter(Device.Airplane::class.java, emptySet(), "airplane")

  private val nullableEnergySavingModeAdapter: JsonAdapter<Device.EnergySavingMode?> =
      moshi.adapter(Device.EnergySavingMode::class.java, emptySet(), "energySavingMode")

  private val nullableScreenBrightnessAdapter: JsonAdapter<Device.ScreenBrightness?> =
      moshi.adapter(Device.ScreenBrightness::class.java, emptySet(), "screenBrightness")

  private val nullableCellularAdapter: JsonAdapter<Device.Cellular?> =
      moshi.adapter(Device.Cellular::class.java, emptySet(), "cellular")

  private val nullablePowerAdapter: JsonAdapter<Device.Power?> =
      moshi.adapter(Device.Power::class.java, emptySet(), "power")

  private val nullableChannelAdapter: JsonAdapter<Device.Channel?> =
      moshi.adapter(Device.Channel::class.java, emptySet(), "channel")

  private val nullableMicrophoneAdapter: JsonAdapter<Device.Microphone?> =
      moshi.adapter(Device.Microphone::class.java, emptySet(), "microphone")

  /**
   * This lookup is labelled "doNotDisturb", but the JSON key it handles is "dnd", at index 15 in
   * options and in toJson.
   */
  private val nullableDoNotDisturbAdapter: JsonAdapter<Device.DoNotDisturb?> =
      moshi.adapter(Device.DoNotDisturb::class.java, emptySet(), "doNotDisturb")

  private val nullableSoundOutputAdapter: JsonAdapter<Device.SoundOutput?> =
      moshi.adapter(Device.SoundOutput::class.java, emptySet(), "soundOutput")

  private val nullableCameraAdapter: JsonAdapter<Device.Camera?> =
      moshi.adapter(Device.Camera::class.java, emptySet(), "camera")

  private val nullableSettopBoxAdapter: JsonAdapter<Device.SettopBox?> =
      moshi.adapter(Device.SettopBox::class.java, emptySet(), "settopbox")

  private val nullableVehicleAdapter: JsonAdapter<Device.Vehicle?> =
      moshi.adapter(Device.Vehicle::class.java, emptySet(), "vehicle")

  private val nullableScreenSharingInfoAdapter: JsonAdapter<Device.ScreenSharingInfo?> =
      moshi.adapter(Device.ScreenSharingInfo::class.java, emptySet(), "screensharing")

  private val nullableGalleryAdapter: JsonAdapter<Device.Gallery?> =
      moshi.adapter(Device.Gallery::class.java, emptySet(), "gallery")

  private val nullableScreenAdapter: JsonAdapter<Device.Screen?> =
      moshi.adapter(Device.Screen::class.java, emptySet(), "screen")

  private val nullableLampPowerObjectAdapter: JsonAdapter<Device.LampPowerObject?> =
      moshi.adapter(Device.LampPowerObject::class.java, emptySet(), "lampPower")

  private val nullableLampBrightnessObjectAdapter: JsonAdapter<Device.LampBrightnessObject?> =
      moshi.adapter(Device.LampBrightnessObject::class.java, emptySet(), "lampBrightness")

  private val nullableLampAutoBrightnessObjectAdapter: JsonAdapter<Device.LampAutoBrightnessObject?>
      =
      moshi.adapter(Device.LampAutoBrightnessObject::class.java, emptySet(),
      "lampAutoBrightness")

  /**
   * Builds the model from one JSON object. A key that never appears leaves its property null. When
   * a key appears twice, the later value replaces the earlier one because each branch simply
   * reassigns its variable. Nothing is required, so an empty object {} gives a model with every
   * property null.
   */
  override fun fromJson(reader: JsonReader): Device.DeviceStateDataModel {
    // Each property starts as null so that a missing key needs no separate tracking before the
    // constructor call.
    var localTime: String? = null
    var bluetooth: Device.Bluetooth? = null
    var wifi: Device.Wifi? = null
    var battery: Device.Battery? = null
    var flashLight: Device.FlashLight? = null
    var gps: Device.Gps? = null
    var soundMode: Device.SoundMode? = null
    var volume: Device.Volume? = null
    var airplane: Device.Airplane? = null
    var energySavingMode: Device.EnergySavingMode? = null
    var screenBrightness: Device.ScreenBrightness? = null
    var cellular: Device.Cellular? = null
    var power: Device.Power? = null
    var channel: Device.Channel? = null
    var microphone: Device.Microphone? = null
    var doNotDisturb: Device.DoNotDisturb? = null
    var soundOutput: Device.SoundOutput? = null
    var camera: Device.Camera? = null
    var settopbox: Device.SettopBox? = null
    var vehicle: Device.Vehicle? = null
    var screensharing: Device.ScreenSharingInfo? = null
    var gallery: Device.Gallery? = null
    var screen: Device.Screen? = null
    var lampPower: Device.LampPowerObject? = null
    var lampBrightness: Device.LampBrightnessObject? = null
    var lampAutoBrightness: Device.LampAutoBrightnessObject? = null
    // The reader must be positioned at the start of an object. Any other token makes beginObject
    // throw before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next name with the prepared options and returns its index, or -1
      // when the name is not in the table. Each numbered branch then delegates the whole value,
      // including nested objects, to that field's adapter.
      when (reader.selectName(options)) {
        0 -> localTime = nullableStringAdapter.fromJson(reader)
        1 -> bluetooth = nullableBluetoothAdapter.fromJson(reader)
        2 -> wifi = nullableWifiAdapter.fromJson(reader)
        3 -> battery = nullableBatteryAdapter.fromJson(reader)
        4 -> flashLight = nullableFlashLightAdapter.fromJson(reader)
        5 -> gps = nullableGpsAdapter.fromJson(reader)
        6 -> soundMode = nullableSoundModeAdapter.fromJson(reader)
        7 -> volume = nullableVolumeAdapter.fromJson(reader)
        8 -> airplane = nullableAirplaneAdapter.fromJson(reader)
        9 -> energySavingMode = nullableEnergySavingModeAdapter.fromJson(reader)
        10 -> screenBrightness = nullableScreenBrightnessAdapter.fromJson(reader)
        11 -> cellular = nullableCellularAdapter.fromJson(reader)
        12 -> power = nullablePowerAdapter.fromJson(reader)
        13 -> channel = nullableChannelAdapter.fromJson(reader)
        14 -> microphone = nullableMicrophoneAdapter.fromJson(reader)
        // Index 15 is the "dnd" key, which fills the doNotDisturb property.
        15 -> doNotDisturb = nullableDoNotDisturbAdapter.fromJson(reader)
        16 -> soundOutput = nullableSoundOutputAdapter.fromJson(reader)
        17 -> camera = nullableCameraAdapter.fromJson(reader)
        18 -> settopbox = nullableSettopBoxAdapter.fromJson(reader)
        19 -> vehicle = nullableVehicleAdapter.fromJson(reader)
        20 -> screensharing = nullableScreenSharingInfoAdapter.fromJson(reader)
        21 -> gallery = nullableGalleryAdapter.fromJson(reader)
        22 -> screen = nullableScreenAdapter.fromJson(reader)
        23 -> lampPower = nullableLampPowerObjectAdapter.fromJson(reader)
        24 -> lampBrightness = nullableLampBrightnessObjectAdapter.fromJson(reader)
        // Index 25, the last entry in options. A new key would take index 26 here and in the
        // table.
        25 -> lampAutoBrightness = nullableLampAutoBrightnessObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName has to run before
          // skipValue. skipValue then discards the whole value, nested arrays and objects
          // included, and the loop continues at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left just past this object, for example in the
    // middle of an enclosing array.
    reader.endObject()
    // Named arguments tie each local to its constructor parameter, so the order of the list does
    // not matter here.
    return Device.DeviceStateDataModel(
        localTime = localTime,
        bluetooth = bluetooth,
        wifi = wifi,
        battery = battery,
        flashLight = flashLight,
        gps = gps,
        soundMode = soundMode,
        volume = volume,
        airplane = airplane,
        energySavingMode = energySavingMode,
        screenBrightness = screenBrightness,
        cellular = cellular,
        power = power,
        channel = channel,
        microphone = microphone,
        doNotDisturb = doNotDisturb,
        soundOutput = soundOutput,
        camera = camera,
        settopbox = settopbox,
        vehicle = vehicle,
        screensharing = screensharing,
        gallery = gallery,
        screen = screen,
        lampPower = lampPower,
        lampBrightness = lampBrightness,
        lampAutoBrightness = lampAutoBrightness
    )
  }

  /**
   * Writes all 26 names in the same order as options. A property holding null is still passed to
   * its nested adapter along with its name.
   */
  override fun toJson(writer: JsonWriter, value: Device.DeviceStateDataModel?) {
    // Since the declared parameter type is nullable, a null value is rejected here with a
    // NullPointerException instead of being written. The message points callers to nullSafe(),
    // which wraps the adapter to write a JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every value inside an object must follow a name() call on the writer, which is why each
    // property below comes as a name-then-value pair.
    writer.beginObject()
    writer.name("localTime")
    nullableStringAdapter.toJson(writer, value.localTime)
    writer.name("bluetooth")
    nullableBluetoothAdapter.toJson(writer, value.bluetooth)
    writer.name("wifi")
    nullableWifiAdapter.toJson(writer, value.wifi)
    writer.name("battery")
    nullableBatteryAdapter.toJson(writer, value.battery)
    writer.name("flashLight")
    nullableFlashLightAdapter.toJson(writer, value.flashLight)
    writer.name("gps")
    nullableGpsAdapter.toJson(writer, value.gps)
    writer.name("soundMode")
    nullableSoundModeAdapter.toJson(writer, value.soundMode)
    writer.name("volume")
    nullableVolumeAdapter.toJson(writer, value.volume)
    writer.name("airplane")
    nullableAirplaneAdapter.toJson(writer, value.airplane)
    writer.name("energySavingMode")
    nullableEnergySavingModeAdapter.toJson(writer, value.energySavingMode)
    writer.name("screenBrightness")
    nullableScreenBrightnessAdapter.toJson(writer, value.screenBrightness)
    writer.name("cellular")
    nullableCellularAdapter.toJson(writer, value.cellular)
    writer.name("power")
    nullablePowerAdapter.toJson(writer, value.power)
    writer.name("channel")
    nullableChannelAdapter.toJson(writer, value.channel)
    writer.name("microphone")
    nullableMicrophoneAdapter.toJson(writer, value.microphone)
    // The doNotDisturb property is written under "dnd", the same spelling fromJson matches, so
    // output from this method reads back into the same property.
    writer.name("dnd")
    nullableDoNotDisturbAdapter.toJson(writer, value.doNotDisturb)
    writer.name("soundOutput")
    nullableSoundOutputAdapter.toJson(writer, value.soundOutput)
    writer.name("camera")
    nullableCameraAdapter.toJson(writer, value.camera)
    writer.name("settopbox")
    nullableSettopBoxAdapter.toJson(writer, value.settopbox)
    writer.name("vehicle")
    nullableVehicleAdapter.toJson(writer, value.vehicle)
    writer.name("screensharing")
    nullableScreenSharingInfoAdapter.toJson(writer, value.screensharing)
    writer.name("gallery")
    nullableGalleryAdapter.toJson(writer, value.gallery)
    writer.name("screen")
    nullableScreenAdapter.toJson(writer, value.screen)
    writer.name("lampPower")
    nullableLampPowerObjectAdapter.toJson(writer, value.lampPower)
    writer.name("lampBrightness")
    nullableLampBrightnessObjectAdapter.toJson(writer, value.lampBrightness)
    writer.name("lampAutoBrightness")
    nullableLampAutoBrightnessObjectAdapter.toJson(writer, value.lampAutoBrightness)
    // Closes the object opened by beginObject above. The two calls must stay paired or the writer
    // ends up with an unbalanced structure.
    writer.endObject()
  }

  /**
   * The capacity 49 equals the finished text: 21 characters for "GeneratedJsonAdapter(", 27 for
   * the type name and 1 for the closing parenthesis. The builder therefore never grows.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("Device.DeviceStateDataModel").append(')')
  }
}
