/*
 * Declares the message payloads of the Telephone namespace as nested classes of one holder.
 * CalleeObject and SpotObject are value objects embedded in other payloads. A single CalleeObject
 * serves calls and messages, lists of them serve missed calls and candidates, and a list of
 * SpotObject serves as search results. Every class that implements PelveniaPayload reports the
 * Directive data type and is not conversational. Payloads with fields are Moshi data classes with
 * value equality, while payloads without fields are plain classes that compare by identity and
 * return a fixed toString.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Telephone namespace. Each class with @JsonClass is read and written by its
 * checked-in Telephone_<Name>JsonAdapter.
 */
class Telephone {
    companion object {
        /**
         * Inlined into callers at compile time, like the namespace constants of the other holders
         * in this package.
         */
        const val NameSpace = "Telephone"
    }

    /**
     * Only name is required. numberType and tel are nullable, so a callee can be built from a name
     * alone with both other fields null.
     */
    @JsonClass(generateAdapter = true)
    data class CalleeObject(
        val name: String,
        val numberType: String?,
        val tel: String?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CalleeObject::class.java)
        }
    }

    /**
     * The party is held in caller rather than callee but uses the same CalleeObject shape, and
     * type is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class IncomingCallReceivedDataModel(
        val caller: Telephone.CalleeObject,
        val type: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        /**
         * Fixed at false, as for every payload in this namespace.
         */
        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(IncomingCallReceivedDataModel::class.java)
        }
    }

    /**
     * Same fields as ReadyToMakeCallDataModel and SucceededToMakeCallDataModel. Data-class
     * equality also requires the same class, so a MakeCall payload never equals one of those even
     * when callee and type match.
     */
    @JsonClass(generateAdapter = true)
    data class MakeCallDataModel(
        val callee: Telephone.CalleeObject,
        val type: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MakeCallDataModel::class.java)
        }
    }

    /**
     * missedCalls is non-null, but an empty list is a valid value. Each entry is a full
     * CalleeObject whose numberType and tel may still be null.
     */
    @JsonClass(generateAdapter = true)
    data class MissedCallReceivedDataModel(
        val missedCalls: List<Telephone.CalleeObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MissedCallReceivedDataModel::class.java)
        }
    }

    /**
     * Shares its two fields with MakeCallDataModel and differs from it only by class.
     */
    @JsonClass(generateAdapter = true)
    data class ReadyToMakeCallDataModel(
        val callee: Telephone.CalleeObject,
        val type: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadyToMakeCallDataModel::class.java)
        }
    }

    /**
     * callee and message are both required, the same pair as RequestMessageDataModel and
     * SendMessageDataModel.
     */
    @JsonClass(generateAdapter = true)
    data class ReadyToSendMessageDataModel(
        val callee: Telephone.CalleeObject,
        val message: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReadyToSendMessageDataModel::class.java)
        }
    }

    /**
     * Adds searchResult to the callee and type pair. Its SpotObject entries require both name and
     * tel, unlike CalleeObject, where tel is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class RequestCallDataModel(
        val callee: Telephone.CalleeObject,
        val type: String?,
        val searchResult: List<Telephone.SpotObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestCallDataModel::class.java)
        }
    }

    /**
     * Same two fields as SendMessageDataModel, and the two are told apart only by class.
     */
    @JsonClass(generateAdapter = true)
    data class RequestMessageDataModel(
        val callee: Telephone.CalleeObject,
        val message: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestMessageDataModel::class.java)
        }
    }

    /**
     * Shares its shape with the two other message payloads, so a change to the message field has
     * to be made in all three classes and their adapters.
     */
    @JsonClass(generateAdapter = true)
    data class SendMessageDataModel(
        val callee: Telephone.CalleeObject,
        val message: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SendMessageDataModel::class.java)
        }
    }

    /**
     * Both fields are non-null, so a spot without a tel value cannot be built.
     */
    @JsonClass(generateAdapter = true)
    data class SpotObject(
        val name: String,
        val tel: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpotObject::class.java)
        }
    }

    /**
     * state is a free String, and nothing in the class restricts it to a fixed set of values.
     */
    @JsonClass(generateAdapter = true)
    data class StateDataModel(
        val state: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StateDataModel::class.java)
        }
    }

    /**
     * Same callee and type pair as the other make-call payloads, and type may be null.
     */
    @JsonClass(generateAdapter = true)
    data class SucceededToMakeCallDataModel(
        val callee: Telephone.CalleeObject,
        val type: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SucceededToMakeCallDataModel::class.java)
        }
    }

    /**
     * A non-null list of CalleeObject under the key candidates. It has the same element type as
     * MissedCallReceivedDataModel but is a different class, so the two never compare equal.
     */
    @JsonClass(generateAdapter = true)
    data class UnspecifiedCalleeDataModel(
        val candidates: List<Telephone.CalleeObject>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(UnspecifiedCalleeDataModel::class.java)
        }
    }


    class AcceptCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        /**
         * The fixed text includes the Telephone prefix, so log output names the namespace as well
         * as the class. The text does not follow a rename of the class.
         */
        override fun toString(): String = "Telephone.AcceptCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AcceptCallDataModel::class.java)
        }
    }

    /**
     * Separate from CancelMakeCallDataModel and CancelSendMessageDataModel. The three share no
     * state and are distinguished only by their class.
     */
    class CancelCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.CancelCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelCallDataModel::class.java)
        }
    }

    /**
     * Its toString text must stay in step with the class name, since it is written out by hand.
     */
    class CancelMakeCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.CancelMakeCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelMakeCallDataModel::class.java)
        }
    }

    class CancelSendMessageDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.CancelSendMessageDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelSendMessageDataModel::class.java)
        }
    }

    /**
     * Carries no caller, unlike IncomingCallReceivedDataModel, which holds the caller in a
     * CalleeObject.
     */
    class ReportIncomingCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.ReportIncomingCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportIncomingCallDataModel::class.java)
        }
    }

    class ReportMissedCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.ReportMissedCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ReportMissedCallDataModel::class.java)
        }
    }

    class ShowMessageDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.ShowMessageDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowMessageDataModel::class.java)
        }
    }

    class ShowMissedCallDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Telephone.ShowMissedCallDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowMissedCallDataModel::class.java)
        }
    }
}
