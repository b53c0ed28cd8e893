/*
 * Declares the JSON shapes a client uses to describe its device: one small value class per
 * capability, usually an actions list plus a state string or a min/max/value set, and two
 * top-level payloads. DeviceStateDataModel gathers every capability as a nullable field, and
 * DisplayDataModel describes the screen. These two are the only classes here that implement
 * PelveniaPayload and ContextPayload, and both tag themselves as a non-conversation Event. Each
 * class has a static CREATOR built from its own class, so instances can travel in an Android
 * Parcel through JsonParcelable. The JSON key for each field is the property name, or the @Json
 * name where one is given.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Device namespace. Each class with @JsonClass is read and written by its
 * checked-in Device_<Name>JsonAdapter.
 */
class Device {
    companion object {
        /**
         * Compile-time constant, so Java code and annotation arguments can use the namespace label
         * inline without going through the companion instance.
         */
        const val NameSpace = "Device"
    }

    /**
     * With generated Moshi adapters, a non-null property that has no default, such as state here,
     * must be present and non-null in the JSON. If it is missing or null, reading throws and no
     * partial object is built.
     */
    @JsonClass(generateAdapter = true)
    data class Airplane(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Airplane::class.java)
        }
    }

    /**
     * value and charging are required primitives. A missing key makes the read throw rather than
     * fall back to 0 or false, so {"actions":[],"value":80} fails because charging is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Battery(
        val actions: List<String>,
        val value: Int,
        val charging: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Battery::class.java)
        }
    }

    /**
     * One entry of Bluetooth's "btlist" array. All five fields are required, and an empty
     * availableServiceClassList is valid.
     */
    @JsonClass(generateAdapter = true)
    data class BluetoothInfo(
        val name: String,
        val address: String,
        val connected: Boolean,
        val role: String,
        val availableServiceClassList: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BluetoothInfo::class.java)
        }
    }

    /**
     * The JSON keys "btlist" and "scanlist" map to bluetoothInfos and bluetoothScanInfos, and
     * writing emits those same keys. playerInfo is the only nullable field, so it is the only one
     * that may be left out. If any element of either list lacks a required field, reading the
     * whole Bluetooth object fails.
     */
    @JsonClass(generateAdapter = true)
    data class Bluetooth(
        val actions: List<String>,
        @Json(name = "btlist") val bluetoothInfos: List<Device.BluetoothInfo>,
        @Json(name = "scanlist") val bluetoothScanInfos: List<Device.BluetoothScanInfo>,
        val state: String,
        val pairing: String,
        val scanning: String,
        val connecting: String,
        val playerInfo: Device.PlayerInfo?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Bluetooth::class.java)
        }
    }

    /**
     * One entry of "scanlist". It has name, address and role like BluetoothInfo, but no connected
     * flag and no service list.
     */
    @JsonClass(generateAdapter = true)
    data class BluetoothScanInfo(
        val name: String,
        val address: String,
        val role: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BluetoothScanInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Camera(
        val actions: List<String>,
        val mode: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Camera::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Cellular(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Cellular::class.java)
        }
    }

    /**
     * Carries only the actions list, so {"actions":[]} is the smallest valid instance.
     */
    @JsonClass(generateAdapter = true)
    data class Channel(
        val actions: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Channel::class.java)
        }
    }

    /**
     * Both dimensions are required Ints. The class is reached through
     * DisplayDataModel.contentLayer.
     */
    @JsonClass(generateAdapter = true)
    data class ContentLayer(
        val width: Int,
        val height: Int
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ContentLayer::class.java)
        }
    }

    /**
     * Every property is nullable, so a JSON object that lists only some capabilities, even {},
     * reads into an instance with the rest left null. The key "dnd" maps to doNotDisturb. A
     * sub-object that is present must still meet its own required fields, so one incomplete
     * capability, for example a volume without max, fails the whole read.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceStateDataModel(
        val localTime: String?,
        val bluetooth: Device.Bluetooth?,
        val wifi: Device.Wifi?,
        val battery: Device.Battery?,
        val flashLight: Device.FlashLight?,
        val gps: Device.Gps?,
        val soundMode: Device.SoundMode?,
        val volume: Device.Volume?,
        val airplane: Device.Airplane?,
        val energySavingMode: Device.EnergySavingMode?,
        val screenBrightness: Device.ScreenBrightness?,
        val cellular: Device.Cellular?,
        val power: Device.Power?,
        val channel: Device.Channel?,
        val microphone: Device.Microphone?,
        @Json(name = "dnd") val doNotDisturb: Device.DoNotDisturb?,
        val soundOutput: Device.SoundOutput?,
        val camera: Device.Camera?,
        val settopbox: Device.SettopBox?,
        val vehicle: Device.Vehicle?,
        val screensharing: Device.ScreenSharingInfo?,
        val gallery: Device.Gallery?,
        val screen: Device.Screen?,
        val lampPower: Device.LampPowerObject?,
        val lampBrightness: Device.LampBrightnessObject?,
        val lampAutoBrightness: Device.LampAutoBrightnessObject?
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        /**
         * Reports Event. The DeviceControl directives that embed this model report Directive
         * themselves.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeviceStateDataModel::class.java)
        }
    }

    /**
     * size is the only required field. contentLayer, dpi and orientation may be absent and then
     * read as null.
     */
    @JsonClass(generateAdapter = true)
    data class DisplayDataModel(
        val contentLayer: Device.ContentLayer?,
        val dpi: Int?,
        val orientation: String?,
        val size: String
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DisplayDataModel::class.java)
        }


        /**
         * The values of size.
         */
        enum class SizeValue {
            /**
             * The constant name is the lowercase text itself, so SizeValue.custom.name equals
             * "custom". size stays a String, so any other text still parses.
             */
            custom
        }
    }

    /**
     * scheduled is a required nested object, so its state, startTime and endTime must all be
     * present too. expiredAt is plain text, and no date format is checked here.
     */
    @JsonClass(generateAdapter = true)
    data class DoNotDisturb(
        val actions: List<String>,
        val scheduled: Device.Scheduled,
        val expiredAt: String,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DoNotDisturb::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class EnergySavingMode(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(EnergySavingMode::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class FlashLight(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FlashLight::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Gallery(
        val actions: List<String>,
        val mode: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Gallery::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Gps(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Gps::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LampAutoBrightnessObject(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LampAutoBrightnessObject::class.java)
        }
    }

    /**
     * max, min and value are separate required Ints, and the class does not relate them. For
     * example, value 120 with max 100 still parses.
     */
    @JsonClass(generateAdapter = true)
    data class LampBrightnessObject(
        val actions: List<String>,
        val max: Int,
        val min: Int,
        val value: Int
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LampBrightnessObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LampPowerObject(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LampPowerObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Microphone(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Microphone::class.java)
        }
    }

    /**
     * Every field is nullable, so {} is a valid PlayerInfo and Bluetooth.playerInfo can be
     * non-null while every field inside it is null.
     */
    @JsonClass(generateAdapter = true)
    data class PlayerInfo(
        val state: String?,
        val artistName: String?,
        val trackTitle: String?,
        val albumTitle: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PlayerInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Power(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Power::class.java)
        }
    }

    /**
     * The times are kept as strings, in the same way as DoNotDisturb.expiredAt.
     */
    @JsonClass(generateAdapter = true)
    data class Scheduled(
        val state: String,
        val startTime: String,
        val endTime: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Scheduled::class.java)
        }
    }

    /**
     * The constructor order is min, max, value, while LampBrightnessObject uses max, min, value.
     * JSON matches by name, so parsing is unaffected, but positional Kotlin constructor calls must
     * follow each class's own order.
     */
    @JsonClass(generateAdapter = true)
    data class ScreenBrightness(
        val actions: List<String>,
        val min: Int,
        val max: Int,
        val value: Int
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ScreenBrightness::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Screen(
        val actions: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Screen::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ScreenSharingInfo(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ScreenSharingInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SettopBox(
        val actions: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SettopBox::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SoundMode(
        val actions: List<String>,
        val state: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SoundMode::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SoundOutput(
        val type: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SoundOutput::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Vehicle(
        val linkType: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Vehicle::class.java)
        }
    }

    /**
     * The JSON key "warning" maps to warningValue. warningValue and mute are nullable, so payloads
     * without them still parse and give null, while min, max and value stay required.
     */
    @JsonClass(generateAdapter = true)
    data class Volume(
        val actions: List<String>,
        val min: Int,
        val max: Int,
        val value: Int,
        @Json(name = "warning") val warningValue: Int?,
        val mute: Boolean?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Volume::class.java)
        }
    }

    /**
     * One entry of Wifi's "networks" array. name and connected are both required.
     */
    @JsonClass(generateAdapter = true)
    data class WifiInfo(
        val name: String,
        val connected: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(WifiInfo::class.java)
        }
    }

    /**
     * The JSON key "networks" maps to wifiInfos. An empty array is valid, but every element must
     * carry both name and connected.
     */
    @JsonClass(generateAdapter = true)
    data class Wifi(
        val actions: List<String>,
        val state: String,
        @Json(name = "networks") val wifiInfos: List<Device.WifiInfo>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Wifi::class.java)
        }
    }
}
