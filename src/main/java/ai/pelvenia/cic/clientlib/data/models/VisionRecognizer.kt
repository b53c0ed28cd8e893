/*
 * Declares the VisionRecognizer payloads: a recognition event that counts as conversation, a
 * directive that announces an expected recognition, and two stop directives, one naming a visionId
 * and one with no fields. Each class exposes a CREATOR built by JsonParcelableCreator for that
 * class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the VisionRecognizer namespace. Each class with @JsonClass is read and written by its
 * checked-in VisionRecognizer_<Name>JsonAdapter.
 */
class VisionRecognizer {
    companion object {
        /**
         * Namespace string under which these payloads are filed; unlike VOIP, it matches the class
         * name.
         */
        const val NameSpace = "VisionRecognizer"
    }

    /**
     * Announces an expected recognition; expectVisionId and type are both required strings.
     */
    @JsonClass(generateAdapter = true)
    data class ExpectRecognizeDataModel(
        val expectVisionId: String,
        val type: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectRecognizeDataModel::class.java)
        }
    }

    /**
     * The only Event here, and the only class whose isConversation is true; format and visionId
     * are required.
     */
    @JsonClass(generateAdapter = true)
    data class RecognizeDataModel(
        val format: String,
        val visionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecognizeDataModel::class.java)
        }
    }

    /**
     * Carries the visionId of the recognition to stop, whereas StopRecognizeDataModel carries
     * nothing.
     */
    @JsonClass(generateAdapter = true)
    data class StopRecognizeCommandIssuedDataModel(
        val visionId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopRecognizeCommandIssuedDataModel::class.java)
        }
    }


    /**
     * A plain class because a data class needs at least one property, so toString is written by
     * hand.
     */
    class StopRecognizeDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "VisionRecognizer.StopRecognizeDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopRecognizeDataModel::class.java)
        }
    }
}
