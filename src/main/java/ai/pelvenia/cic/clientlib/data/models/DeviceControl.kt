/*
 * Declares the JSON payloads of device-control directives and the value objects nested inside
 * them. Every class that implements PelveniaPayload reports itself as a Directive that is not a
 * conversation. DeviceObject, FeatureAvailabilityObject and the two smart-command objects appear
 * here only inside other payloads. Classes with fields are Moshi data classes keyed on their
 * property names. The fieldless commands at the end are plain classes whose type alone carries the
 * meaning. The state-carrying directives reuse Device.DeviceStateDataModel and
 * VOIP.CallStateDataModel, and DeviceObject reuses Settings.LocationObject, so a change to those
 * shapes changes these payloads too.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the DeviceControl namespace. Each class with @JsonClass is read and written by its
 * checked-in DeviceControl_<Name>JsonAdapter.
 */
class DeviceControl {
    companion object {
        /**
         * Namespace label for the payloads declared below. Device.NameSpace holds a different
         * string for the Device payloads.
         */
        const val NameSpace = "DeviceControl"
    }

    /**
     * command and target are both required. ActionFailedDataModel has exactly the same two fields,
     * so only the class, not any field, tells a success from a failure.
     */
    @JsonClass(generateAdapter = true)
    data class ActionExecutedDataModel(
        val command: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Directive, as in every PelveniaPayload here. The two top-level Device payloads return
         * Event instead.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        /**
         * No payload in this file marks itself as a conversation.
         */
        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionExecutedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ActionFailedDataModel(
        val command: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionFailedDataModel::class.java)
        }
    }

    /**
     * The PIN is kept as a String, so leading zeros survive. "0042" stays "0042" instead of
     * becoming the number 42.
     */
    @JsonClass(generateAdapter = true)
    data class BtConnectByPINCodeDataModel(
        val pinCode: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtConnectByPINCodeDataModel::class.java)
        }
    }

    /**
     * The same four fields as Device.BluetoothInfo, minus availableServiceClassList, but all of
     * them are nullable. {} therefore reads into an instance whose fields are all null.
     */
    @JsonClass(generateAdapter = true)
    data class BtConnectDataModel(
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtConnectDataModel::class.java)
        }
    }

    /**
     * Each *Triggered class in this file carries a required deviceId. Here it sits in front of the
     * four optional Bluetooth fields that BtConnectDataModel has.
     */
    @JsonClass(generateAdapter = true)
    data class BtConnectTriggeredDataModel(
        val deviceId: String,
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtConnectTriggeredDataModel::class.java)
        }
    }

    /**
     * Same optional four-field shape as BtConnectDataModel, so the class alone marks this as a
     * delete.
     */
    @JsonClass(generateAdapter = true)
    data class BtDeleteDataModel(
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtDeleteDataModel::class.java)
        }
    }

    /**
     * Same as BtDeleteDataModel, plus the required deviceId.
     */
    @JsonClass(generateAdapter = true)
    data class BtDeleteTriggeredDataModel(
        val deviceId: String,
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtDeleteTriggeredDataModel::class.java)
        }
    }

    /**
     * Same optional four-field shape as BtConnectDataModel and BtDeleteDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class BtDisconnectDataModel(
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtDisconnectDataModel::class.java)
        }
    }

    /**
     * Same as BtDisconnectDataModel, plus the required deviceId.
     */
    @JsonClass(generateAdapter = true)
    data class BtDisconnectTriggeredDataModel(
        val deviceId: String,
        val name: String?,
        val address: String?,
        val connected: Boolean?,
        val role: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtDisconnectTriggeredDataModel::class.java)
        }
    }

    /**
     * Both deviceName and deviceId are required, while BtRequestForPINCodeDataModel carries only
     * deviceName.
     */
    @JsonClass(generateAdapter = true)
    data class BtInputPINCodeDataModel(
        val deviceName: String,
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtInputPINCodeDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BtRequestForPINCodeDataModel(
        val deviceName: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtRequestForPINCodeDataModel::class.java)
        }
    }

    /**
     * deviceId is nullable here, whereas BtRequestToForwardPINCodeDataModel requires it, so {} is
     * a valid cancel request.
     */
    @JsonClass(generateAdapter = true)
    data class BtRequestToCancelPinCodeInputDataModel(
        val deviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtRequestToCancelPinCodeInputDataModel::class.java)
        }
    }

    /**
     * Both fields are required. As in BtConnectByPINCodeDataModel, the PIN is text, so its leading
     * zeros are kept.
     */
    @JsonClass(generateAdapter = true)
    data class BtRequestToForwardPINCodeDataModel(
        val pinCode: String,
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtRequestToForwardPINCodeDataModel::class.java)
        }
    }

    /**
     * Carries only the device id. BtRescanDataModel further down carries no fields at all.
     */
    @JsonClass(generateAdapter = true)
    data class BtRescanTriggeredDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtRescanTriggeredDataModel::class.java)
        }
    }

    /**
     * Same one-field shape as BtStopPairingTriggeredDataModel and BtRescanTriggeredDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class BtStartPairingTriggeredDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtStartPairingTriggeredDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class BtStopPairingTriggeredDataModel(
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtStopPairingTriggeredDataModel::class.java)
        }
    }

    /**
     * target is required here, while DeleteDataModel and ExecuteDataModel allow it to be absent.
     */
    @JsonClass(generateAdapter = true)
    data class CaptureDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CaptureDataModel::class.java)
        }
    }

    /**
     * target is an open String, so values outside Targets still parse. value is optional
     * numeric-looking text: "5" stays the String "5", and a missing key gives null.
     */
    @JsonClass(generateAdapter = true)
    data class DecreaseDataModel(
        val target: String,
        val value: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DecreaseDataModel::class.java)
        }


        /**
         * The targets this client handles.
         */
        enum class Targets {
            /**
             * The constant name is the lowercase text, so Targets.volume.name equals "volume" and
             * can be compared with target directly.
             */
            volume
        }
    }

    /**
     * Carries deviceId and target but no value field, so an amount given in DecreaseDataModel has
     * no place in this payload.
     */
    @JsonClass(generateAdapter = true)
    data class DecreaseTriggeredDataModel(
        val deviceId: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DecreaseTriggeredDataModel::class.java)
        }
    }

    /**
     * target is nullable, so {} is accepted.
     */
    @JsonClass(generateAdapter = true)
    data class DeleteDataModel(
        val target: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeleteDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class DeviceObject(
        val availabilities: List<DeviceControl.FeatureAvailabilityObject>,
        val clientName: String,
        val clientId: String,
        val deviceId: String,
        val deviceName: String,
        val deviceImageUrl: String?,
        val modelId: String,
        val manufacturerName: String?,
        val userGuideUrl: String?,
        val websiteUrl: String?,
        val companionAppUrl: String?,
        val is3rdParty: Boolean,
        val location: Settings.LocationObject,
        val bindTime: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(DeviceObject::class.java)
        }
    }

    /**
     * Like DeleteDataModel, target is optional.
     */
    @JsonClass(generateAdapter = true)
    data class ExecuteDataModel(
        val target: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExecuteDataModel::class.java)
        }
    }

    /**
     * Both fields are optional Ints. A JSON 60 reads as 60, while a fractional number such as 1.5
     * makes Moshi's int reading throw and the whole payload fails.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectReportStateDataModel(
        val durationInSeconds: Int?,
        val intervalInSeconds: Int?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportStateDataModel::class.java)
        }
    }

    /**
     * A name and flag pair listed in DeviceObject.availabilities. Both fields are required.
     */
    @JsonClass(generateAdapter = true)
    data class FeatureAvailabilityObject(
        val name: String,
        val available: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FeatureAvailabilityObject::class.java)
        }
    }

    /**
     * Mirrors DecreaseDataModel: a required open target string and an optional value given as
     * text.
     */
    @JsonClass(generateAdapter = true)
    data class IncreaseDataModel(
        val target: String,
        val value: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IncreaseDataModel::class.java)
        }


        /**
         * The targets this client handles.
         */
        enum class Targets {
            /**
             * The same single lowercase constant as the other Targets enums in this file. Each
             * enum is its own type, so they cannot be used in place of one another.
             */
            volume
        }
    }

    /**
     * Like DecreaseTriggeredDataModel, this carries deviceId and target but no value.
     */
    @JsonClass(generateAdapter = true)
    data class IncreaseTriggeredDataModel(
        val deviceId: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IncreaseTriggeredDataModel::class.java)
        }
    }

    /**
     * The three launch and open directives share a single required target string.
     */
    @JsonClass(generateAdapter = true)
    data class LaunchCameraDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LaunchCameraDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LaunchGalleryDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LaunchGalleryDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class OpenDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(OpenDataModel::class.java)
        }
    }

    /**
     * deviceList is required, and an empty array is valid. One DeviceObject missing a required
     * field, such as bindTime, fails the whole list.
     */
    @JsonClass(generateAdapter = true)
    data class RenderDeviceListDataModel(
        val deviceList: List<DeviceControl.DeviceObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderDeviceListDataModel::class.java)
        }
    }

    /**
     * Nested three levels deep: this payload, then a list of groups, then each group's list of
     * commands. button and deviceId are required at the top.
     */
    @JsonClass(generateAdapter = true)
    data class RenderSmartCommandListDataModel(
        val button: String,
        val deviceId: String,
        val smartCommandGroups: List<DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderSmartCommandListDataModel::class.java)
        }

        /**
         * name and smartCommands are required, while iconUrl and description may be absent. An
         * empty smartCommands array is accepted.
         */
        @JsonClass(generateAdapter = true)
        data class SmartCommandGroupsObject(
            val iconUrl: String?,
            val name: String,
            val description: String?,
            val smartCommands: List<DeviceControl.RenderSmartCommandListDataModel.SmartCommandGroupsObject.SmartCommandsObject>
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(SmartCommandGroupsObject::class.java)
            }

            /**
             * token is required. It is the only field this object shares by name with
             * ReportSmartCommandSettingsDataModel.
             */
            @JsonClass(generateAdapter = true)
            data class SmartCommandsObject(
                val iconUrl: String?,
                val name: String,
                val description: String?,
                val token: String
            ) : JsonParcelable() {
                companion object {
                    @JvmField
                    val CREATOR = JsonParcelableCreator(SmartCommandsObject::class.java)
                }
            }
        }
    }

    /**
     * Its three required fields match by name the button and deviceId of
     * RenderSmartCommandListDataModel and the token of a SmartCommandsObject.
     */
    @JsonClass(generateAdapter = true)
    data class ReportSmartCommandSettingsDataModel(
        val button: String,
        val deviceId: String,
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportSmartCommandSettingsDataModel::class.java)
        }
    }

    /**
     * Carries the same button and deviceId pair as RenderSmartCommandListDataModel, without the
     * groups.
     */
    @JsonClass(generateAdapter = true)
    data class RequestSmartCommandListDataModel(
        val button: String,
        val deviceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestSmartCommandListDataModel::class.java)
        }
    }

    /**
     * deviceId is nullable, so the request may name no device. SynchronizeStateDataModel requires
     * it.
     */
    @JsonClass(generateAdapter = true)
    data class RequestStateSynchronizationDataModel(
        val deviceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestStateSynchronizationDataModel::class.java)
        }
    }

    /**
     * expiredAt is a required string, matching the field of the same name in Device.DoNotDisturb.
     * CancelDNDDataModel below carries no fields.
     */
    @JsonClass(generateAdapter = true)
    data class SetDNDDataModel(
        val expiredAt: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetDNDDataModel::class.java)
        }
    }

    /**
     * Unlike Increase and Decrease, value is required here, so {"target":"volume"} fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class SetValueDataModel(
        val target: String,
        val value: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetValueDataModel::class.java)
        }


        /**
         * The targets this client handles.
         */
        enum class Targets {
            volume
        }
    }

    /**
     * All three fields are required: deviceId plus the same target and value as SetValueDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class SetValueTriggeredDataModel(
        val deviceId: String,
        val target: String,
        val value: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SetValueTriggeredDataModel::class.java)
        }
    }

    /**
     * Only the button name is carried, and it is required.
     */
    @JsonClass(generateAdapter = true)
    data class SmartButtonIssuedDataModel(
        val button: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SmartButtonIssuedDataModel::class.java)
        }
    }

    /**
     * deviceState and callState are both nullable, so either, both or neither may be present. Only
     * deviceId is required.
     */
    @JsonClass(generateAdapter = true)
    data class SynchronizeStateDataModel(
        val deviceId: String,
        val deviceState: Device.DeviceStateDataModel?,
        val callState: VOIP.CallStateDataModel?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizeStateDataModel::class.java)
        }
    }

    /**
     * TurnOffDataModel and TurnOnDataModel each take a single required target string.
     */
    @JsonClass(generateAdapter = true)
    data class TurnOffDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TurnOffTriggeredDataModel(
        val deviceId: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffTriggeredDataModel::class.java)
        }
    }

    /**
     * The timeout is a required Long, so values above Int's maximum of 2147483647 still fit. A
     * JSON 30000 reads as 30000L.
     */
    @JsonClass(generateAdapter = true)
    data class TurnOffWakeWordDataModel(
        val timeOutInMilliseconds: Long
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOffWakeWordDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TurnOnDataModel(
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class TurnOnTriggeredDataModel(
        val deviceId: String,
        val target: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnTriggeredDataModel::class.java)
        }
    }

    /**
     * deviceState is required here, unlike in SynchronizeStateDataModel. Every field inside it is
     * nullable, though, so "deviceState":{} is accepted.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateDeviceStateDataModel(
        val deviceId: String,
        val deviceState: Device.DeviceStateDataModel
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UpdateDeviceStateDataModel::class.java)
        }
    }

    /**
     * reason is a required string.
     */
    @JsonClass(generateAdapter = true)
    data class WakeWordTurnedOnDataModel(
        val reason: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(WakeWordTurnedOnDataModel::class.java)
        }
    }


    class BtCancelPINCodeInputDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Written out by hand in data-class style, prefixed with the outer class name. The text is
         * a literal, so it must be edited if the class is renamed.
         */
        override fun toString(): String = "DeviceControl.BtCancelPINCodeInputDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtCancelPINCodeInputDataModel::class.java)
        }
    }

    class BtPlayDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.BtPlayDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtPlayDataModel::class.java)
        }
    }

    /**
     * The fieldless counterpart of BtRescanTriggeredDataModel, which adds a deviceId.
     */
    class BtRescanDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.BtRescanDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtRescanDataModel::class.java)
        }
    }

    /**
     * BtStartPairingDataModel and BtStopPairingDataModel have fieldless forms here and
     * deviceId-carrying forms as *TriggeredDataModel above.
     */
    class BtStartPairingDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.BtStartPairingDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtStartPairingDataModel::class.java)
        }
    }

    class BtStopPairingDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.BtStopPairingDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BtStopPairingDataModel::class.java)
        }
    }

    /**
     * Carries nothing, while SetDNDDataModel carries expiredAt.
     */
    class CancelDNDDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.CancelDNDDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelDNDDataModel::class.java)
        }
    }

    /**
     * Carries no target, while LaunchCameraDataModel requires one.
     */
    class CloseCameraDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.CloseCameraDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CloseCameraDataModel::class.java)
        }
    }

    /**
     * Carries no target, while OpenDataModel requires one.
     */
    class CloseDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.CloseDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CloseDataModel::class.java)
        }
    }

    class FindRemoteControlDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.FindRemoteControlDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(FindRemoteControlDataModel::class.java)
        }
    }

    /**
     * The three Navigate classes share one shape and differ only by type and by their literal
     * toString text.
     */
    class NavigateBackDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.NavigateBackDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NavigateBackDataModel::class.java)
        }
    }

    class NavigateForwardDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.NavigateForwardDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NavigateForwardDataModel::class.java)
        }
    }

    class NavigateHomeDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.NavigateHomeDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NavigateHomeDataModel::class.java)
        }
    }

    /**
     * NextDataModel and PreviousDataModel are fieldless and tell their direction apart only by
     * type.
     */
    class NextDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.NextDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NextDataModel::class.java)
        }
    }

    class PreviousDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.PreviousDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PreviousDataModel::class.java)
        }
    }

    /**
     * Another fieldless command whose type alone tells it apart from the other classes.
     */
    class StopDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "DeviceControl.StopDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopDataModel::class.java)
        }
    }

    /**
     * Carries nothing, while TurnOffWakeWordDataModel requires timeOutInMilliseconds.
     */
    class TurnOnWakeWordDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * This literal follows the same "DeviceControl.<Name>()" pattern as the other fieldless
         * classes. Keep it in step with the class name.
         */
        override fun toString(): String = "DeviceControl.TurnOnWakeWordDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TurnOnWakeWordDataModel::class.java)
        }
    }
}
