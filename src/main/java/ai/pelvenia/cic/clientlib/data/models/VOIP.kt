/*
 * Declares the VoIP payload classes: call control directives, their Failed and Succeed outcome
 * variants, incoming and cancelled call notices, availability reports, and the device state used
 * by a state change. Every class here that implements PelveniaPayload reports itself as a
 * Directive with isConversation false. Most payloads carry only a serviceData string map, passed
 * along as given. ChangeState and ChangeStateFailed add a NewStateObject built from the camera,
 * mic and volume objects, which are not payloads themselves. Each class exposes a CREATOR built by
 * JsonParcelableCreator for that class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the VoIP namespace. Each class with @JsonClass is read and written by its
 * checked-in VOIP_<Name>JsonAdapter.
 */
class VOIP {
    companion object {
        /**
         * The namespace string is "VoIP", not the class name VOIP, so code that matches on the
         * namespace must use this constant rather than the class name.
         */
        const val NameSpace = "VoIP"
    }

    /**
     * Request to accept a call. serviceData is non-nullable, so a JSON body must contain it, even
     * as an empty object, for the generated adapter to build the class.
     */
    @JsonClass(generateAdapter = true)
    data class AcceptCallDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AcceptCallDataModel::class.java)
        }
    }

    /**
     * The Failed and Succeed variants have the same single serviceData field as the request they
     * answer, so the class itself, not its contents, tells the outcome.
     */
    @JsonClass(generateAdapter = true)
    data class AcceptCallFailedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AcceptCallFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class AcceptCallSucceedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AcceptCallSucceedDataModel::class.java)
        }
    }

    /**
     * Unlike its neighbours it carries no serviceData, only a state string whose values are not
     * checked here.
     */
    @JsonClass(generateAdapter = true)
    data class CallStateDataModel(
        val state: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CallStateDataModel::class.java)
        }
    }

    /**
     * Camera part of a requested state: state and position are free strings, both required
     * whenever a camera object is present.
     */
    @JsonClass(generateAdapter = true)
    data class CameraObject(
        val state: String,
        val position: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CameraObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class CancelCallDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelCallDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class CancelCallFailedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelCallFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class CancelCallSucceedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelCallSucceedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ChangeCallModeDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeCallModeDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ChangeCallModeFailedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeCallModeFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ChangeCallModeSucceedDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeCallModeSucceedDataModel::class.java)
        }
    }

    /**
     * Asks for a device state change: newState is required, but any of its parts may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class ChangeStateDataModel(
        val newState: VOIP.NewStateObject,
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeStateDataModel::class.java)
        }
    }

    /**
     * Same shape as ChangeStateDataModel, repeating the requested newState alongside serviceData.
     */
    @JsonClass(generateAdapter = true)
    data class ChangeStateFailedDataModel(
        val newState: VOIP.NewStateObject,
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ChangeStateFailedDataModel::class.java)
        }
    }

    /**
     * Microphone part of a state: mute is a required boolean whenever a mic object is sent.
     */
    @JsonClass(generateAdapter = true)
    data class MicObject(
        val mute: Boolean
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MicObject::class.java)
        }
    }

    /**
     * Each part is nullable, so a change may name only the camera, mic or volume; a missing part
     * reads as null rather than failing the generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class NewStateObject(
        val camera: VOIP.CameraObject?,
        val mic: VOIP.MicObject?,
        val volume: VOIP.VolumeObject?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NewStateObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class NotifyCancelCallDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NotifyCancelCallDataModel::class.java)
        }
    }

    /**
     * Notice of an incoming call, carrying only serviceData; NotifyCancelCallDataModel has the
     * same shape for a cancelled call.
     */
    @JsonClass(generateAdapter = true)
    data class NotifyIncomingCallDataModel(
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(NotifyIncomingCallDataModel::class.java)
        }
    }

    /**
     * The only payload here that pairs a required flag with serviceData; available cannot be left
     * out of the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class ReportAvailabilityDataModel(
        val available: Boolean,
        val serviceData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportAvailabilityDataModel::class.java)
        }
    }

    /**
     * Volume as a plain Int; no range is enforced here, so bounds are up to whoever reads it.
     */
    @JsonClass(generateAdapter = true)
    data class VolumeObject(
        val value: Int
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(VolumeObject::class.java)
        }
    }


    class ExpectReportAvailabilityDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "VOIP.ExpectReportAvailabilityDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportAvailabilityDataModel::class.java)
        }
    }

    /**
     * Same field-less pattern as ExpectReportAvailabilityDataModel.
     */
    class IgnoreCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "VOIP.IgnoreCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IgnoreCallDataModel::class.java)
        }
    }

    /**
     * Also field-less: this payload itself does not describe the call to make.
     */
    class MakeCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "VOIP.MakeCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MakeCallDataModel::class.java)
        }
    }
}
