/*
 * Declares the payload classes of the SpeechRecognizer namespace. RecognizeDataModel extends the
 * open BaseRecognizeDataModel, overriding format, lang and profile and passing them to the base
 * constructor, and it switches the reported type to Event with isConversation true.
 * RecognizeOnlyDataModel has the same three fields and the same Event and true answers but does
 * not extend the base. An Initiator nests an optional Payload, which may hold a WakeWord, which in
 * turn requires sample Indices. The remaining payloads report Directive with isConversation false.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the SpeechRecognizer namespace. Each class with @JsonClass is read and written by its
 * checked-in SpeechRecognizer_<Name>JsonAdapter.
 */
class SpeechRecognizer {
    companion object {
        const val NameSpace = "SpeechRecognizer"
    }

    /**
     * Declared open, unlike the data classes here, so RecognizeDataModel can extend it. Its
     * getPelveniaDataType and isConversation overrides stay open and are overridden in that
     * subclass. A check for BaseRecognizeDataModel matches RecognizeDataModel but not
     * RecognizeOnlyDataModel.
     */
    @JsonClass(generateAdapter = true)
    open class BaseRecognizeDataModel(
        open val format: String?,
        open val lang: String,
        open val profile: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(BaseRecognizeDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ConfirmWakeUpDataModel(
        val success: Boolean
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ConfirmWakeUpDataModel::class.java)
        }
    }

    /**
     * timeoutInMilliseconds is an Int, so the largest timeout it can hold is 2,147,483,647 ms, and
     * nothing here rejects zero or negative values. expectContentType is the only optional field.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectSpeechDataModel(
        val explicit: Boolean,
        val expectSpeechId: String,
        val timeoutInMilliseconds: Int,
        val expectContentType: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectSpeechDataModel::class.java)
        }
    }

    /**
     * type and inputSource are required and payload may be absent. When payload is present, its
     * deviceUUID is required while wakeWord may still be null.
     */
    @JsonClass(generateAdapter = true)
    data class Initiator(
        val type: String,
        val inputSource: String,
        val payload: SpeechRecognizer.Initiator.Payload?
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Initiator::class.java)
        }

        /**
         * Start and end sample positions stored as Ints. Nothing here checks that start is not
         * after end.
         */
        @JsonClass(generateAdapter = true)
        data class Indices(
            val startIndexInSamples: Int,
            val endIndexInSamples: Int
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Indices::class.java)
            }
        }

        @JsonClass(generateAdapter = true)
        data class Payload(
            val deviceUUID: String,
            val wakeWord: SpeechRecognizer.Initiator.WakeWord?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Payload::class.java)
            }
        }

        /**
         * confidence is an optional Float, but indices is required, so a wake word without indices
         * fails to read.
         */
        @JsonClass(generateAdapter = true)
        data class WakeWord(
            val name: String,
            val confidence: Float?,
            val indices: SpeechRecognizer.Initiator.Indices
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(WakeWord::class.java)
            }
        }
    }

    /**
     * Overrides format, lang and profile and forwards them to the base constructor, so the same
     * values are reachable through a BaseRecognizeDataModel reference. The data-class equals,
     * hashCode and copy use all six constructor fields. Its answers are reversed from the base:
     * Event and true.
     */
    @JsonClass(generateAdapter = true)
    data class RecognizeDataModel(
        override val format: String?,
        override val lang: String,
        override val profile: String?,
        val speechId: String?,
        val explicit: Boolean?,
        val initiator: SpeechRecognizer.Initiator?
    ) : SpeechRecognizer.BaseRecognizeDataModel(
            format = format, lang = lang, profile = profile) {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecognizeDataModel::class.java)
        }
    }

    /**
     * Has the same three fields and the same answers as RecognizeDataModel's base, but it
     * implements PelveniaPayload directly instead of extending that base. It therefore cannot be
     * used where a BaseRecognizeDataModel is expected.
     */
    @JsonClass(generateAdapter = true)
    data class RecognizeOnlyDataModel(
        val format: String?,
        val lang: String,
        val profile: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecognizeOnlyDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ShowRecognizedTextDataModel(
        val text: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ShowRecognizedTextDataModel::class.java)
        }
    }

    /**
     * recognizedText is optional, so a stop-capture payload may arrive with no text at all.
     */
    @JsonClass(generateAdapter = true)
    data class StopCaptureDataModel(
        val recognizedText: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopCaptureDataModel::class.java)
        }
    }


    class KeepRecordingDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "SpeechRecognizer.KeepRecordingDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(KeepRecordingDataModel::class.java)
        }
    }
}
