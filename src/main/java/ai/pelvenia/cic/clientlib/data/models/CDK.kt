/*
 * Defines the CDK payloads that carry application actions, their results, messages and application
 * state. Eight classes implement PelveniaPayload, and each of them reports itself as a directive
 * and not as part of a conversation. The other five implement no payload interface; all of them
 * except ApplicationStatus appear as field types inside the payloads. Seven payloads name their
 * application through an ApplicationId read from the JSON key "application", and each class
 * exposes a static CREATOR built from its own class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the CDK namespace. Each class with @JsonClass is read and written by its
 * checked-in CDK_<Name>JsonAdapter.
 */
class CDK {
    companion object {
        const val NameSpace = "CDK"
    }

    @JsonClass(generateAdapter = true)
    data class ActionFailedDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val actionId: String,
        val resultData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Each CDK payload returns Directive here and false from isConversation, so these two
         * calls never tell one CDK payload from another; only the class does.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionFailedDataModel::class.java)
        }
    }

    /**
     * Has the same three fields as ActionFailedDataModel, so the two can be told apart only by
     * class, not by content.
     */
    @JsonClass(generateAdapter = true)
    data class ActionSucceedDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val actionId: String,
        val resultData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ActionSucceedDataModel::class.java)
        }
    }

    /**
     * applicationData here is a flat string-to-string map, while ApplicationsContextItem carries a
     * field of the same name as a single nullable String.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationDataChangedDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val applicationData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ApplicationDataChangedDataModel::class.java)
        }
    }

    /**
     * No other class in this namespace refers to this one. foreground is its only nullable field,
     * so JSON may omit it, while id, enabled and available are required.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationStatus(
        val id: String,
        val enabled: Boolean,
        val available: Boolean,
        val foreground: Boolean?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ApplicationStatus::class.java)
        }
    }

    /**
     * Has the same fields as ApplicationStatus plus applicationData. foreground and
     * applicationData may be missing or null, but the first three may not.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationsContextItem(
        val id: String,
        val enabled: Boolean,
        val available: Boolean,
        val foreground: Boolean?,
        val applicationData: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ApplicationsContextItem::class.java)
        }
    }

    /**
     * An empty JSON array gives an empty list, but a missing or null applications key fails to
     * parse.
     */
    @JsonClass(generateAdapter = true)
    data class ApplicationsDataModel(
        val applications: List<CDK.ApplicationsContextItem>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ApplicationsDataModel::class.java)
        }
    }

    /**
     * Its fields match SendMessageDataModel except that this one holds a Sender where that one
     * holds a Receiver.
     */
    @JsonClass(generateAdapter = true)
    data class HandleMessageDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val sender: CDK.Sender,
        val messageId: String,
        val messageData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(HandleMessageDataModel::class.java)
        }
    }

    /**
     * Has the same shape as Sender, but the two are separate types, so the compiler rejects one
     * where the other is expected.
     */
    @JsonClass(generateAdapter = true)
    data class Receiver(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val deviceId: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Receiver::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestActionDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val actionId: String,
        val actionData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestActionDataModel::class.java)
        }
    }

    /**
     * Has the same fields as RequestActionDataModel; only the class separates the two.
     */
    @JsonClass(generateAdapter = true)
    data class RequestRenderActionDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val actionId: String,
        val actionData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestRenderActionDataModel::class.java)
        }
    }

    /**
     * receiver is a nested object, so its own "application" and deviceId keys sit one level down,
     * apart from this payload's top-level "application".
     */
    @JsonClass(generateAdapter = true)
    data class SendMessageDataModel(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val receiver: CDK.Receiver,
        val messageId: String,
        val messageData: Map<String, String>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SendMessageDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Sender(
        @Json(name = "application") val applicationId: CDK.ApplicationId,
        val deviceId: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Sender::class.java)
        }
    }


    /**
     * The application a CDK payload is about, written under the key "application".
     */
    data class ApplicationId(
        val id: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ApplicationId::class.java)
        }
    }
}
