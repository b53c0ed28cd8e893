/*
 * Declares the message payloads of the System namespace as nested classes of one holder whose
 * NameSpace constant names the group. Payloads with fields are Moshi data classes, and payloads
 * without fields are plain classes with a fixed toString. Every class that implements
 * PelveniaPayload reports the Directive data type and is not conversational.
 * ClientUpdateStateObject is not a payload itself and is only embedded in the report and
 * synchronize payloads. Each class publishes a CREATOR built from its own Class object, so a
 * copied or renamed class must also get its creator pointed at the new class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the System namespace. Each class with @JsonClass is read and written by its
 * checked-in SystemOperation_<Name>JsonAdapter.
 */
class SystemOperation {
    companion object {
        /**
         * const val is inlined into callers at compile time, so a changed value only reaches code
         * that is recompiled.
         */
        const val NameSpace = "System"
    }

    /**
     * Nested value with no data type of its own. state and version are required, while preState,
     * progress and newVersion are nullable and may be left null.
     */
    @JsonClass(generateAdapter = true)
    data class ClientUpdateStateObject(
        val preState: String?,
        val state: String,
        val version: String,
        val progress: Int?,
        val newVersion: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ClientUpdateStateObject::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ExceptionDataModel(
        val code: Int,
        val description: String
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * Constant result that does not depend on code or description.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        /**
         * Fixed at false for every payload in this namespace.
         */
        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExceptionDataModel::class.java)
        }
    }

    /**
     * update is non-null here, while SynchronizeClientStateDataModel allows it to be null, so a
     * client-state report always carries a state object.
     */
    @JsonClass(generateAdapter = true)
    data class ReportClientStateDataModel(
        val update: SystemOperation.ClientUpdateStateObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportClientStateDataModel::class.java)
        }
    }

    /**
     * Both fields are required, and state uses the same shape as the update in the client-state
     * report.
     */
    @JsonClass(generateAdapter = true)
    data class ReportUpdateReadyStateDataModel(
        val ready: Boolean,
        val state: SystemOperation.ClientUpdateStateObject
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportUpdateReadyStateDataModel::class.java)
        }
    }

    /**
     * Same fields as RequestUpdateReadyStateDataModel. Data-class equality also requires the same
     * class, so the two never compare equal even with identical deviceId and modelId.
     */
    @JsonClass(generateAdapter = true)
    data class RequestClientStateDataModel(
        val deviceId: String,
        val modelId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestClientStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestUpdateReadyStateDataModel(
        val deviceId: String,
        val modelId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestUpdateReadyStateDataModel::class.java)
        }
    }

    /**
     * update is nullable, so this payload can be built from deviceId and modelId alone.
     */
    @JsonClass(generateAdapter = true)
    data class SynchronizeClientStateDataModel(
        val deviceId: String,
        val modelId: String,
        val update: SystemOperation.ClientUpdateStateObject?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SynchronizeClientStateDataModel::class.java)
        }
    }


    class ExpectReportClientStateDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * Overridden because the default toString would print the class name with a hash code, and
         * this text must be edited by hand if the class is renamed.
         */
        override fun toString(): String = "SystemOperation.ExpectReportClientStateDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportClientStateDataModel::class.java)
        }
    }

    class ExpectReportUpdateReadyStateDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "SystemOperation.ExpectReportUpdateReadyStateDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectReportUpdateReadyStateDataModel::class.java)
        }
    }

    class PostponeUpdateDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "SystemOperation.PostponeUpdateDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(PostponeUpdateDataModel::class.java)
        }
    }

    class StartUpdateDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "SystemOperation.StartUpdateDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartUpdateDataModel::class.java)
        }
    }
}
