/*
 * Defines the request, render and status payloads of the PelveniaHome namespace, together with the
 * nested value objects they carry, such as device, group, scene, IR and Rx info. Top-level
 * payloads implement PelveniaPayload, and all of them report Directive with isConversation false.
 * The helper objects only extend JsonParcelable, so they travel inside a payload and are never
 * handed out as one. Moshi reads each annotated class through its adapter: a nullable property may
 * be absent and is then null, while a non-null one must be present. Each class exposes a static
 * CREATOR built from its own class object.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the PelveniaHome namespace. Each class with @JsonClass is read and written by its
 * checked-in PelveniaHome_<Name>JsonAdapter.
 */
class PelveniaHome {
    companion object {
        const val NameSpace = "PelveniaHome"
    }

    /**
     * Pairs a home device with the action to run on it. actionInfo itself is required, but the
     * payload inside it may be null, so a handler can receive an action that has only a name.
     */
    @JsonClass(generateAdapter = true)
    data class ActionExecuteRequestDataModel(
        val homeDeviceId: String,
        val actionInfo: PelveniaHome.ActionInfo
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Every payload in this namespace returns Directive here, whether its name ends in
         * Request, starts with Render or neither. The class decides the type; the name does not.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Passing the class object ties this creator to ActionExecuteRequestDataModel. A companion
         * copied into a new model must name that model's own class, or it will be bound to the
         * wrong type.
         */
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionExecuteRequestDataModel::class.java)
        }
    }

    /**
     * payload is kept as a raw PelveniaJsonElement. Its inner fields are therefore not checked
     * when the directive is parsed, and reading them is left to the code that handles actionName.
     */
    @JsonClass(generateAdapter = true)
    data class ActionInfo(
        val actionName: String,
        val payload: PelveniaJsonElement?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionInfo::class.java)
        }
    }

    /**
     * Every field is nullable, so an empty JSON object parses to an instance whose five fields are
     * all null. temperature is an Int, so a JSON value such as 24 maps straight onto it.
     */
    @JsonClass(generateAdapter = true)
    data class AdditionalKeyInfo(
        val power: String?,
        val mode: String?,
        val temperature: Int?,
        val fan: String?,
        val swing: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AdditionalKeyInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class AirQualityInfoObject(
        val index: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AirQualityInfoObject::class.java)
        }
    }

    /**
     * applianceType is required, while payload may be null. In this file Appliance is used as the
     * required appliance field of RxRecordingRequestDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class Appliance(
        val applianceType: String,
        val payload: PelveniaJsonElement?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Appliance::class.java)
        }
    }

    /**
     * value is a Double with no bounds set here. A JSON integer such as 80 is read as 80.0.
     */
    @JsonClass(generateAdapter = true)
    data class BatteryInfoObject(
        val value: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BatteryInfoObject::class.java)
        }
    }

    /**
     * Has the same single token field as CancelRxRecordingRequestDataModel. The generated equals
     * of a data class also checks the class, so the two models are never equal, even when their
     * tokens match.
     */
    @JsonClass(generateAdapter = true)
    data class CancelRxRecordingDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelRxRecordingDataModel::class.java)
        }
    }

    /**
     * Its JSON shape matches CancelRxRecordingDataModel exactly. Only the type the parser picks
     * tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class CancelRxRecordingRequestDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelRxRecordingRequestDataModel::class.java)
        }
    }

    /**
     * hue and saturation are required, but brightness may be left out. For
     * {"hue":120,"saturation":0.5}, brightness parses to null, not to 0.
     */
    @JsonClass(generateAdapter = true)
    data class ColorInfoObject(
        val brightness: Double?,
        val hue: Double,
        val saturation: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ColorInfoObject::class.java)
        }
    }

    /**
     * The single Double is wrapped in an object rather than sent as a bare number, so the JSON
     * takes the form {"value": ...}.
     */
    @JsonClass(generateAdapter = true)
    data class ColorTemperatureInfoObject(
        val value: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ColorTemperatureInfoObject::class.java)
        }
    }

    /**
     * Each reading names its own unit, so a list of these can mix units. Nothing here converts
     * between them.
     */
    @JsonClass(generateAdapter = true)
    data class ConsumptionInfoObject(
        val name: String,
        val unit: String,
        val value: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ConsumptionInfoObject::class.java)
        }
    }

    /**
     * Groups are identified by Int ids throughout this file, while devices and scenes use String
     * ids.
     */
    @JsonClass(generateAdapter = true)
    data class DeleteGroupRequestDataModel(
        val groupId: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteGroupRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DeviceActionRequestDataModel(
        val deviceID: String,
        val action: String,
        val color: PelveniaHome.ColorInfoObject?,
        val colorTemperature: PelveniaHome.ColorTemperatureInfoObject?,
        val targetTemperature: PelveniaHome.TemperatureInfoObject?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeviceActionRequestDataModel::class.java)
        }
    }

    /**
     * This model has twenty-five properties. Of these, groupIds, groupNames, tags,
     * additionalApplianceDetails and custom may be absent. Every other field is required,
     * including the actions and applianceTypes lists, though those lists may be empty. groupIds
     * and groupNames are separate lists, and nothing here ties their lengths or order together.
     */
    @JsonClass(generateAdapter = true)
    data class DeviceInfo(
        val isReachable: Boolean,
        val isConnected: Boolean,
        val deviceId: String,
        val deviceName: String,
        val groupIds: List<Int>?,
        val groupNames: List<String>?,
        val tags: List<String>?,
        val applianceId: String,
        val manufacturerName: String,
        val modelName: String,
        val version: String,
        val friendlyName: String,
        val friendlyDescription: String,
        val actions: List<String>,
        val applianceTypes: List<String>,
        val additionalApplianceDetails: PelveniaJsonElement?,
        val location: String,
        val typeNumber: Int,
        val extensionId: String,
        val extensionName: String,
        val secureUserId: String,
        val capability: String,
        val locationName: String,
        val custom: PelveniaJsonElement?,
        val isIr: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeviceInfo::class.java)
        }
    }

    /**
     * This singular form carries only extensionId. DiscoverAppliancesRequestDataModel below adds
     * an optional deviceId, and the two are separate types that parse separately.
     */
    @JsonClass(generateAdapter = true)
    data class DiscoverApplianceRequestDataModel(
        val extensionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DiscoverApplianceRequestDataModel::class.java)
        }
    }

    /**
     * deviceId is optional, so {"extensionId":"e1"} parses with deviceId left null.
     */
    @JsonClass(generateAdapter = true)
    data class DiscoverAppliancesRequestDataModel(
        val extensionId: String,
        val deviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DiscoverAppliancesRequestDataModel::class.java)
        }
    }

    /**
     * Has the same shape as DiscoverApplianceRequestDataModel. Only the class chosen at parse time
     * separates scene discovery from appliance discovery.
     */
    @JsonClass(generateAdapter = true)
    data class DiscoverScenesRequestDataModel(
        val extensionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DiscoverScenesRequestDataModel::class.java)
        }
    }

    /**
     * index is required, but value may be null, so a reading can carry only its index string.
     * UltraFineDustInfoObject has the same shape.
     */
    @JsonClass(generateAdapter = true)
    data class FineDustInfoObject(
        val value: Double?,
        val index: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FineDustInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetDeviceInfoRequestDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetDeviceInfoRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetGroupInfoRequestDataModel(
        val groupId: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetGroupInfoRequestDataModel::class.java)
        }
    }

    /**
     * Unlike RxRecordingRequestDataModel, this model requires homeDeviceId. rxInfo must also be a
     * full RxInfo with both keyCode and keyCategory present.
     */
    @JsonClass(generateAdapter = true)
    data class GetRxInfoRequestDataModel(
        val homeDeviceId: String,
        val rxInfo: PelveniaHome.RxInfo
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetRxInfoRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetSceneRequestDataModel(
        val sceneId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetSceneRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class GetSupportedProductInfoListRequestDataModel(
        val extensionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GetSupportedProductInfoListRequestDataModel::class.java)
        }
    }

    /**
     * id is an Int, while deviceIds holds String device ids, matching the id types the group and
     * device requests use. deviceIds is required but may be an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class GroupInfoObject(
        val id: Int,
        val text: String,
        val type: String,
        val deviceIds: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(GroupInfoObject::class.java)
        }
    }

    /**
     * isAvailable is required and code is optional, so {"isAvailable":true} parses with code left
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class HandleTextValidationDataModel(
        val isAvailable: Boolean,
        val code: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleTextValidationDataModel::class.java)
        }
    }

    /**
     * All nine fields are required, including the three image strings and supportedProductList.
     * Under Moshi's rules, an extension entry missing any of them fails to parse rather than
     * getting a blank value.
     */
    @JsonClass(generateAdapter = true)
    data class HomeExtensionInfo(
        val isLinked: Boolean,
        val extensionId: String,
        val name: String,
        val largeIconImage: String,
        val smallIconImage: String,
        val mainImage: String,
        val deviceCount: Int,
        val capability: String,
        val supportedProductList: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HomeExtensionInfo::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class HumidityInfoObject(
        val value: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HumidityInfoObject::class.java)
        }
    }

    /**
     * Carries only the deviceId. IRUnregisterConfirmationDataModel has the same shape and differs
     * from it by type alone.
     */
    @JsonClass(generateAdapter = true)
    data class IRRegisterConfirmationDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IRRegisterConfirmationDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class IRRegisterRequestDataModel(
        val deviceId: String,
        val extensionId: String?,
        @Json(name = "irData") val irCodesetDataObject: PelveniaHome.IrCodesetDataObject?,
        @Json(name = "irRxData") val irRxCodesetDataObject: PelveniaHome.IrRxCodesetDataObject?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IRRegisterRequestDataModel::class.java)
        }
    }

    /**
     * Here irData is required and maps to IrSignalDataObject, not to IrCodesetDataObject as in
     * IRRegisterRequestDataModel. The same key therefore carries a different shape depending on
     * the directive.
     */
    @JsonClass(generateAdapter = true)
    data class IRSendRequestDataModel(
        val deviceId: String,
        @Json(name = "irData") val irSignalDataObject: PelveniaHome.IrSignalDataObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IRSendRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class IRUnregisterConfirmationDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IRUnregisterConfirmationDataModel::class.java)
        }
    }

    /**
     * extensionId is optional here, just as it is in IRRegisterRequestDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class IRUnregisterRequestDataModel(
        val deviceId: String,
        val extensionId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IRUnregisterRequestDataModel::class.java)
        }
    }

    /**
     * code and message are both required and typed as Strings.
     */
    @JsonClass(generateAdapter = true)
    data class InformErrorDataModel(
        val code: String,
        val message: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(InformErrorDataModel::class.java)
        }
    }

    /**
     * Sends a whole GroupInfoObject, so the new group's id, text, type and device list must all be
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class InsertGroupInfoRequestDataModel(
        val groupInfo: PelveniaHome.GroupInfoObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(InsertGroupInfoRequestDataModel::class.java)
        }
    }

    /**
     * codeSet is the only optional field, and it is kept as an opaque String.
     */
    @JsonClass(generateAdapter = true)
    data class IrCodesetDataObject(
        val codesetName: String,
        val type: String,
        val brand: String,
        val codeSet: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IrCodesetDataObject::class.java)
        }
    }

    /**
     * Maps an action name to its signal string. IrRxKeyDataObject has the same two-string shape,
     * keyed by key instead of by action.
     */
    @JsonClass(generateAdapter = true)
    data class IrRxActionDataObject(
        val action: String,
        val signal: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IrRxActionDataObject::class.java)
        }
    }

    /**
     * brand may be null here, although IrCodesetDataObject requires it. Both lists are required,
     * so an empty codeset must still send [] for each.
     */
    @JsonClass(generateAdapter = true)
    data class IrRxCodesetDataObject(
        val type: String,
        val brand: String?,
        val irRxActionList: List<PelveniaHome.IrRxActionDataObject>,
        val irRxKeyList: List<PelveniaHome.IrRxKeyDataObject>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IrRxCodesetDataObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class IrRxKeyDataObject(
        val key: String,
        val signal: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IrRxKeyDataObject::class.java)
        }
    }

    /**
     * signals keeps the order of the JSON array. The strings are passed through without being
     * parsed.
     */
    @JsonClass(generateAdapter = true)
    data class IrSignalDataObject(
        val signals: List<String>
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IrSignalDataObject::class.java)
        }
    }

    /**
     * Link and unlink requests come in device and scene pairs that carry only the id.
     * UnlinkDeviceRequestDataModel and UnlinkSceneRequestDataModel mirror this model and
     * LinkSceneRequestDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class LinkDeviceRequestDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LinkDeviceRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LinkSceneRequestDataModel(
        val sceneId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LinkSceneRequestDataModel::class.java)
        }
    }

    /**
     * Keyed by extensionId alone; no device or scene id is sent.
     */
    @JsonClass(generateAdapter = true)
    data class LogOutRequestDataModel(
        val extensionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LogOutRequestDataModel::class.java)
        }
    }

    /**
     * Both fields are required. In this file it is used only as the optional recordingDevice of
     * RxRecordingRequestDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class RecordingDevice(
        val deviceId: String,
        val deviceType: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecordingDevice::class.java)
        }
    }

    /**
     * Both fields are nullable, so an empty object {} is a valid payload with no device and no
     * sample texts. Handlers have to cope with deviceInfo being null.
     */
    @JsonClass(generateAdapter = true)
    data class RenderDeviceInfoDataModel(
        val sampleTextList: List<String>?,
        val deviceInfo: PelveniaHome.DeviceInfo?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderDeviceInfoDataModel::class.java)
        }
    }

    /**
     * Unlike the single-device form, the list here is required. An empty list parses, but a
     * missing one does not.
     */
    @JsonClass(generateAdapter = true)
    data class RenderDeviceInfoListDataModel(
        val deviceInfoList: List<PelveniaHome.DeviceInfo>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderDeviceInfoListDataModel::class.java)
        }
    }

    /**
     * Shares TypeInfoObject with RenderGroupTypeInfoListDataModel, so any change to TypeInfoObject
     * affects both the device and the group type lists.
     */
    @JsonClass(generateAdapter = true)
    data class RenderDeviceTypeInfoListDataModel(
        val deviceTypeInfoList: List<PelveniaHome.TypeInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderDeviceTypeInfoListDataModel::class.java)
        }
    }

    /**
     * groupInfo may be null, as deviceInfo may be in RenderDeviceInfoDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class RenderGroupInfoDataModel(
        val groupInfo: PelveniaHome.GroupInfoObject?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderGroupInfoDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RenderGroupInfoListDataModel(
        val groupInfoList: List<PelveniaHome.GroupInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderGroupInfoListDataModel::class.java)
        }
    }

    /**
     * groupOrder is a list of Ints whose order is kept as it appears in the JSON array.
     * UpdateGroupOrderRequestDataModel has the same shape.
     */
    @JsonClass(generateAdapter = true)
    data class RenderGroupOrderDataModel(
        val groupOrder: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderGroupOrderDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RenderGroupTypeInfoListDataModel(
        val groupTypeInfoList: List<PelveniaHome.TypeInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderGroupTypeInfoListDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RenderHomeExtensionInfoListDataModel(
        val homeExtensionInfoList: List<PelveniaHome.HomeExtensionInfo>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderHomeExtensionInfoListDataModel::class.java)
        }
    }

    /**
     * Carries only a token, like StartRxRecordingDataModel and the two cancel models. The four
     * differ only by type.
     */
    @JsonClass(generateAdapter = true)
    data class RenderRecordingStartedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderRecordingStartedDataModel::class.java)
        }
    }

    /**
     * deviceInfo, rxInfo and sampleText are required, while actionInfo may be null. DeviceInfo has
     * many required fields of its own, so this payload fails to parse if any one of them is
     * missing.
     */
    @JsonClass(generateAdapter = true)
    data class RenderRxInfoDataModel(
        val deviceInfo: PelveniaHome.DeviceInfo,
        val rxInfo: PelveniaHome.RxInfo,
        val actionInfo: PelveniaHome.ActionInfo?,
        val sampleText: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderRxInfoDataModel::class.java)
        }
    }

    /**
     * Has the same optional pair as RenderDeviceInfoDataModel, with the fields declared in the
     * opposite order. The order of keys in the JSON does not matter to the adapter.
     */
    @JsonClass(generateAdapter = true)
    data class RenderSceneInfoDataModel(
        val sceneInfo: PelveniaHome.SceneInfoObject?,
        val sampleTextList: List<String>?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderSceneInfoDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RenderSceneInfoListDataModel(
        val sceneInfoList: List<PelveniaHome.SceneInfoObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderSceneInfoListDataModel::class.java)
        }
    }

    /**
     * productUrl and equipmentLinkUrl are required here, while the url of each
     * SupportedProductInfoObject may be null.
     */
    @JsonClass(generateAdapter = true)
    data class RenderSupportedProductInfoListDataModel(
        val extensionId: String,
        val productUrl: String,
        val supportedProductInfoList: List<PelveniaHome.SupportedProductInfoObject>,
        val equipmentLinkUrl: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderSupportedProductInfoListDataModel::class.java)
        }
    }

    /**
     * action is a free String, and this class does not restrict it to any set of values.
     */
    @JsonClass(generateAdapter = true)
    data class RunGroupRequestDataModel(
        val groupId: Int,
        val action: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RunGroupRequestDataModel::class.java)
        }
    }

    /**
     * Has the same shape as GetRxInfoRequestDataModel: a required homeDeviceId and a required
     * RxInfo.
     */
    @JsonClass(generateAdapter = true)
    data class RxDeleteRequestDataModel(
        val homeDeviceId: String,
        val rxInfo: PelveniaHome.RxInfo
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RxDeleteRequestDataModel::class.java)
        }
    }

    /**
     * keyCode and keyCategory are required. additionalKeyInfo is optional and, when present, may
     * itself have every field null.
     */
    @JsonClass(generateAdapter = true)
    data class RxInfo(
        val keyCode: String,
        val keyCategory: String,
        val additionalKeyInfo: PelveniaHome.AdditionalKeyInfo?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RxInfo::class.java)
        }
    }

    /**
     * homeDeviceId is optional here, unlike in GetRxInfoRequestDataModel and
     * RxDeleteRequestDataModel. appliance and rxInfo are both required.
     */
    @JsonClass(generateAdapter = true)
    data class RxRecordingRequestDataModel(
        val homeDeviceId: String?,
        val appliance: PelveniaHome.Appliance,
        val recordingDevice: PelveniaHome.RecordingDevice?,
        val rxInfo: PelveniaHome.RxInfo
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RxRecordingRequestDataModel::class.java)
        }
    }

    /**
     * needsUserConfirmation is a Boolean?, so an absent value and false are distinct. Code that
     * reads it must decide how to treat null.
     */
    @JsonClass(generateAdapter = true)
    data class SceneInfoObject(
        val isConnected: Boolean,
        val needsUserConfirmation: Boolean?,
        val sceneId: String,
        val homeSceneId: String,
        val sceneName: String,
        val extensionName: String,
        val additionalSceneDetails: PelveniaJsonElement?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SceneInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StartRxRecordingDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartRxRecordingDataModel::class.java)
        }
    }

    /**
     * Only url may be absent; applianceType and name are required for every entry in the list.
     */
    @JsonClass(generateAdapter = true)
    data class SupportedProductInfoObject(
        val applianceType: String,
        val name: String,
        val url: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SupportedProductInfoObject::class.java)
        }
    }

    /**
     * Used by both currentTemperature and targetTemperature in UpdateDeviceStatusDataModel, and by
     * DeviceActionRequestDataModel. Its shape is the same whether it reports a temperature or sets
     * one.
     */
    @JsonClass(generateAdapter = true)
    data class TemperatureInfoObject(
        val value: Double
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TemperatureInfoObject::class.java)
        }
    }

    /**
     * Carries the same single deviceId as TurnOnRequestDataModel. On or off is carried by the
     * type, not by a field.
     */
    @JsonClass(generateAdapter = true)
    data class TurnOffRequestDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TurnOnRequestDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnRequestDataModel::class.java)
        }
    }

    /**
     * Of the ten fields, mainBlackIconImage, whiteIconImage and blueIconImage may be absent. The
     * other seven, including blackIconImage, are required.
     */
    @JsonClass(generateAdapter = true)
    data class TypeInfoObject(
        val name: String,
        val type: String,
        val mainBlackIconImage: String?,
        val blackIconImage: String,
        val whiteIconImage: String?,
        val blueIconImage: String?,
        val mainIconImage: String,
        val largeIconImage: String,
        val midIconImage: String,
        val smallIconImage: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TypeInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UltraFineDustInfoObject(
        val value: Double?,
        val index: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UltraFineDustInfoObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UnlinkDeviceRequestDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnlinkDeviceRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UnlinkSceneRequestDataModel(
        val sceneId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnlinkSceneRequestDataModel::class.java)
        }
    }

    /**
     * groupIds is required. An empty list is a valid value and differs from the field being
     * absent, which fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateDeviceGroupIdsRequestDataModel(
        val deviceId: String,
        val groupIds: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDeviceGroupIdsRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateDeviceLocationRequestDataModel(
        val deviceId: String,
        val location: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDeviceLocationRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateDeviceNameRequestDataModel(
        val deviceId: String,
        val deviceName: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDeviceNameRequestDataModel::class.java)
        }
    }

    /**
     * Only deviceId and isReachable are required. The other twelve readings are nullable, so an
     * update can carry just some of them. An isTurnOn of null means the field was absent or sent
     * as null, not that the device is off.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateDeviceStatusDataModel(
        val deviceId: String,
        val isReachable: Boolean,
        val isTurnOn: Boolean?,
        val airQuality: PelveniaHome.AirQualityInfoObject?,
        val batteryInfo: PelveniaHome.BatteryInfoObject?,
        val consumption: List<PelveniaHome.ConsumptionInfoObject>?,
        val currentTemperature: PelveniaHome.TemperatureInfoObject?,
        val fineDust: PelveniaHome.FineDustInfoObject?,
        val humidity: PelveniaHome.HumidityInfoObject?,
        val lockState: String?,
        val openState: String?,
        val targetTemperature: PelveniaHome.TemperatureInfoObject?,
        val ultraFineDust: PelveniaHome.UltraFineDustInfoObject?,
        val usageTime: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDeviceStatusDataModel::class.java)
        }
    }

    /**
     * Mirrors UpdateDeviceGroupIdsRequestDataModel from the group side: an Int groupId paired with
     * String device ids.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateGroupDeviceIdsRequestDataModel(
        val groupId: Int,
        val groupDeviceIds: List<String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateGroupDeviceIdsRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateGroupOrderRequestDataModel(
        val groupOrder: List<Int>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateGroupOrderRequestDataModel::class.java)
        }
    }

    /**
     * The group's text and its type are changed by separate requests. This model and
     * UpdateGroupTypeRequestDataModel each carry the groupId plus one String.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateGroupTextRequestDataModel(
        val groupId: Int,
        val groupText: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateGroupTextRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class UpdateGroupTypeRequestDataModel(
        val groupId: Int,
        val groupType: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateGroupTypeRequestDataModel::class.java)
        }
    }

    /**
     * This model and ValidateGroupTextRequestDataModel carry only the text to check, each as a
     * single required String.
     */
    @JsonClass(generateAdapter = true)
    data class ValidateDeviceNameRequestDataModel(
        val deviceName: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ValidateDeviceNameRequestDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ValidateGroupTextRequestDataModel(
        val groupText: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ValidateGroupTextRequestDataModel::class.java)
        }
    }


    class RenewAuthorizationDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "PelveniaHome.RenewAuthorizationDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenewAuthorizationDataModel::class.java)
        }
    }
}
