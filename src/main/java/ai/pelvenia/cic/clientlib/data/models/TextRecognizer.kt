/*
 * Defines the single TextRecognizer payload, a text recognition event with an optional speech id
 * and explicit flag. It reports itself as a conversational Event, and its CREATOR field is built
 * by JsonParcelableCreator for this class.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the TextRecognizer namespace. Each class with @JsonClass is read and written by its
 * checked-in TextRecognizer_<Name>JsonAdapter.
 */
class TextRecognizer {
    companion object {
        const val NameSpace = "TextRecognizer"
    }

    @JsonClass(generateAdapter = true)
    data class TextRecognizeDataModel(
        val text: String,
        val speechId: String?,
        val explicit: Boolean?
    ) : JsonParcelable(), PelveniaPayload {
        /**
         * An Event with isConversation true, the same pairing used by VisionRecognizer's
         * RecognizeDataModel.
         */
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(TextRecognizeDataModel::class.java)
        }
    }
}
