/*
 * Holds the LineApp directive payloads: launching a URI on one of several targets, a query, and a
 * text-to-speech request. Each payload is parcelled as its Moshi JSON through JsonParcelable and
 * read back by its JsonParcelableCreator. Each also reports itself as a directive that is not a
 * conversation.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the LineApp namespace. Each class with @JsonClass is read and written by its
 * checked-in LineApp_<Name>JsonAdapter.
 */
class LineApp {
    companion object {
        const val NameSpace = "LineApp"
    }

    @JsonClass(generateAdapter = true)
    data class LaunchURIDataModel(
        val targets: List<LineApp.LaunchURIDataModel.Target>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LaunchURIDataModel::class.java)
        }

        /**
         * Target is a JsonParcelable but not a PelveniaPayload, so it can be parcelled alone yet
         * is never a payload by itself. Only title and uri are required, and a target whose JSON
         * lacks either one fails to parse.
         */
        @JsonClass(generateAdapter = true)
        data class Target(
            val description: String?,
            val iconImageUrl: String?,
            val marketUrl: String?,
            val packageName: String?,
            val title: String,
            val uri: String,
            val type: String?,
            val referenceId: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Target::class.java)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class QueryDataModel(
        val target: String,
        val querySource: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(QueryDataModel::class.java)
        }
    }

    @JsonClass(generateAdapter = true)
    data class RequestSynthesizerTTSDataModel(
        val text: String,
        val collection: String,
        val referenceId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RequestSynthesizerTTSDataModel::class.java)
        }
    }
}
