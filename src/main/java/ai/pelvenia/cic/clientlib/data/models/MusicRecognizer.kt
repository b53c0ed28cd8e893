/*
 * Holds the music-recognizer payloads: three directives without fields, each with fixed toString
 * text, and one event carrying an audio format string. RecognizeDataModel is the only type in this
 * file that reports Event, and the only one whose isConversation returns true.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the MusicRecognizer namespace. Each class with @JsonClass is read and written by its
 * checked-in MusicRecognizer_<Name>JsonAdapter.
 */
class MusicRecognizer {
    companion object {
        const val NameSpace = "MusicRecognizer"
    }


    class ExpectMusicDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MusicRecognizer.ExpectMusicDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectMusicDataModel::class.java)
        }
    }

    class StopCaptureDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MusicRecognizer.StopCaptureDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StopCaptureDataModel::class.java)
        }
    }

    /**
     * Same form as the two directives above: no fields, a fixed toString, and a CREATOR built from
     * this class.
     */
    class RenderFailureDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "MusicRecognizer.RenderFailureDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderFailureDataModel::class.java)
        }
    }

    /**
     * The payload of the MusicRecognizer.Recognize event that carries the recorded audio.
     */
    data class RecognizeDataModel(
        val format: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        /**
         * Returns true, unlike every other payload in this file.
         */
        override fun isConversation(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RecognizeDataModel::class.java)
        }
    }
}
