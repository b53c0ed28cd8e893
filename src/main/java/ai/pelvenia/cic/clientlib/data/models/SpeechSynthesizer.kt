/*
 * Declares the payload classes of the SpeechSynthesizer namespace. SpeakDirectiveDataModel and
 * RequestEventDataModel report Directive, while the started, finished, stopped and state payloads
 * report Event, and all of them answer isConversation false. SpeechStateDataModel also implements
 * ContextPayload. The speak directive derives contentId from the prefix of its url.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the SpeechSynthesizer namespace. Each class with @JsonClass is read and written by its
 * checked-in SpeechSynthesizer_<Name>JsonAdapter.
 */
class SpeechSynthesizer {
    companion object {
        const val NameSpace = "SpeechSynthesizer"
    }

    @JsonClass(generateAdapter = true)
    data class Application(
        val id: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Application::class.java)
        }
    }

    /**
     * Only text and lang are required. application and voiceType may be null, and when null they
     * are left out on write unless the writer serializes nulls.
     */
    @JsonClass(generateAdapter = true)
    data class RequestEventDataModel(
        val text: String,
        val lang: String,
        val application: SpeechSynthesizer.Application?,
        val voiceType: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestEventDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SpeakDirectiveDataModel(
        val format: String,
        val url: String,
        val token: String,
        val ttsLang: String?,
        val contentType: String?,
        val ttsText: String?,
        @Json(name = "x-pelvenia-pause-before") val x_pelvenia_pause_before: Int?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpeakDirectiveDataModel::class.java)
        }

        /**
         * The Content-ID of the response part that holds this speech's audio, taken from a url of
         * the form "cid:<id>"; null when the audio is to be fetched from url.
         */
        val contentId: String?
            get() = if (url.startsWith("cid:")) url.substring("cid:".length) else null
    }

    /**
     * SpeechFinished, SpeechStarted and SpeechStopped each carry only a token and are told apart
     * only by class.
     */
    @JsonClass(generateAdapter = true)
    data class SpeechFinishedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpeechFinishedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SpeechStartedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpeechStartedDataModel::class.java)
        }
    }

    /**
     * playerActivity is free text, and no set of allowed values is checked here.
     */
    @JsonClass(generateAdapter = true)
    data class SpeechStateDataModel(
        val token: String,
        val playerActivity: String
    ) : JsonParcelable(), PelveniaPayload, ContextPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpeechStateDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SpeechStoppedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Event

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SpeechStoppedDataModel::class.java)
        }
    }
}
