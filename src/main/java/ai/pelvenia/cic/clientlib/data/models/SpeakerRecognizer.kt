/*
 * Declares the payload classes of the SpeakerRecognizer namespace, and every PelveniaPayload here
 * reports Directive with isConversation false. Most payloads carry a token string, while the two
 * RequestFor classes name a target device and model instead. The append payloads carry listSize,
 * seq and speakerId. ContinueRegistrationDataModel carries listSize, speakerId and a list of Text
 * entries, each pairing a seq with a text. Text is a plain value type and is not a
 * PelveniaPayload.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the SpeakerRecognizer namespace. Each class with @JsonClass is read and written by its
 * checked-in SpeakerRecognizer_<Name>JsonAdapter.
 */
class SpeakerRecognizer {
    companion object {
        const val NameSpace = "SpeakerRecognizer"
    }

    /**
     * errorCode and errorMessage are both required, so an abort payload lacking either fails to
     * read with a JsonDataException rather than taking a default.
     */
    @JsonClass(generateAdapter = true)
    data class AbortRegistrationDataModel(
        val token: String,
        val errorCode: Int,
        val errorMessage: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AbortRegistrationDataModel::class.java)
        }
    }

    /**
     * Only token, errorCode and errorMessage are required. listSize, seq and speakerId are
     * nullable, so a failure payload may omit them, and callers must check for null before use.
     * AppendSpeechSucceededDataModel requires all three.
     */
    @JsonClass(generateAdapter = true)
    data class AppendSpeechFailedDataModel(
        val token: String,
        val errorCode: Int,
        val errorMessage: String,
        val listSize: Int?,
        val seq: Int?,
        val speakerId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AppendSpeechFailedDataModel::class.java)
        }
    }

    /**
     * All four fields are required, so a success payload missing seq or speakerId cannot be read.
     */
    @JsonClass(generateAdapter = true)
    data class AppendSpeechSucceededDataModel(
        val token: String,
        val listSize: Int,
        val seq: Int,
        val speakerId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(AppendSpeechSucceededDataModel::class.java)
        }
    }

    /**
     * statusCode is nullable, so a cancel payload may carry only the token. Null is distinct from
     * any numeric code.
     */
    @JsonClass(generateAdapter = true)
    data class CancelRegistrationDataModel(
        val token: String,
        val statusCode: Int?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CancelRegistrationDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class CompleteRegistrationDataModel(
        val token: String,
        val speakerId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(CompleteRegistrationDataModel::class.java)
        }
    }

    /**
     * listSize is stored as sent and is not checked against textList.size. textList may be empty,
     * and its Text entries keep the order they had in the JSON array.
     */
    @JsonClass(generateAdapter = true)
    data class ContinueRegistrationDataModel(
        val token: String,
        val listSize: Int,
        val speakerId: String,
        val textList: List<SpeakerRecognizer.Text>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ContinueRegistrationDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RegistrationCanceledDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RegistrationCanceledDataModel::class.java)
        }
    }

    /**
     * Identifies its target by targetDeviceId and targetModelId instead of a token.
     * RequestForReregistrationDataModel has the same two fields but is a separate type, so the two
     * never compare equal and must be told apart by class.
     */
    @JsonClass(generateAdapter = true)
    data class RequestForRegistrationDataModel(
        val targetDeviceId: String,
        val targetModelId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestForRegistrationDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestForReregistrationDataModel(
        val targetDeviceId: String,
        val targetModelId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestForReregistrationDataModel::class.java)
        }
    }

    /**
     * Carries a single text with its seq, together with listSize, speakerId and expectedLanguage,
     * and all six fields are required. It does not use a list of Text entries.
     */
    @JsonClass(generateAdapter = true)
    data class RequestToAppendSpeechDataModel(
        val token: String,
        val expectedLanguage: String,
        val listSize: Int,
        val seq: Int,
        val speakerId: String,
        val text: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestToAppendSpeechDataModel::class.java)
        }
    }

    /**
     * StartRegistration, StartRegistrationFailed, StartRegistrationSucceeded and
     * RegistrationCanceled each hold only a token and differ only in type. Code handling them must
     * branch on the class, not on the fields.
     */
    @JsonClass(generateAdapter = true)
    data class StartRegistrationDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartRegistrationDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StartRegistrationFailedDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartRegistrationFailedDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class StartRegistrationSucceededDataModel(
        val token: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(StartRegistrationSucceededDataModel::class.java)
        }
    }

    /**
     * One entry of ContinueRegistrationDataModel.textList. seq is a plain Int with no uniqueness
     * or ordering check here.
     */
    @JsonClass(generateAdapter = true)
    data class Text(
        val seq: Int,
        val text: String
    ) : JsonParcelable() {
        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(Text::class.java)
        }
    }
}
