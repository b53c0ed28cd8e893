/*
 * Lists the Naver payloads: a LaunchURI directive holding Target entries, a log record, a card
 * index, query metadata, an HTML render with nested SuggestionObject entries, a music search by
 * track id, and one directive with no fields. Every payload here reports a non-conversation
 * Directive. Target and SuggestionObject are declared inside their parents, so Moshi names their
 * adapters with all enclosing names joined by underscores, such as
 * Naver_LaunchURIDataModel_TargetJsonAdapter.
 */
package ai.pelvenia.cic.clientlib.data.models

import ai.pelvenia.cic.clientlib.data.ContextPayload
import ai.pelvenia.cic.clientlib.data.PelveniaDataType
import ai.pelvenia.cic.clientlib.data.PelveniaPayload
import ai.pelvenia.cic.clientlib.data.type.PelveniaJsonElement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payloads of the Naver namespace. Each class with @JsonClass is read and written by its
 * checked-in Naver_<Name>JsonAdapter.
 */
class Naver {
    companion object {
        const val NameSpace = "Naver"
    }

    /**
     * targets is required and keeps the JSON order; an empty array gives an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class LaunchURIDataModel(
        val targets: List<Naver.LaunchURIDataModel.Target>
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LaunchURIDataModel::class.java)
        }

        /**
         * uri, title and type are required, while marketUrl, packageName, description and
         * referenceId may be null. Because it is nested, the property type above spells it
         * Naver.LaunchURIDataModel.Target.
         */
        @JsonClass(generateAdapter = true)
        data class Target(
            val uri: String,
            val title: String,
            val marketUrl: String?,
            val packageName: String?,
            val description: String?,
            val type: String,
            val referenceId: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(Target::class.java)
            }
        }
    }

    /**
     * All five fields are non-null Strings, so an empty string passes, but a missing or null field
     * fails the read.
     */
    @JsonClass(generateAdapter = true)
    data class LogDataModel(
        val requestId: String,
        val domain: String,
        val action: String,
        val query: String,
        val response: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(LogDataModel::class.java)
        }
    }

    /**
     * index is a plain Int with no range check here, so a negative value is read unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class MoveCardIndexDataModel(
        val index: Int
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(MoveCardIndexDataModel::class.java)
        }
    }

    /**
     * Every field is nullable, so even {} decodes to a model whose ten fields are all null.
     * tutorial and suggested keep three states: true, false, or null. suggestIndex is a String,
     * not an Int.
     */
    @JsonClass(generateAdapter = true)
    data class QueryDataModel(
        val queryMeta: String?,
        val queryPresetMeta: String?,
        val queryStatus: String?,
        val inputType: String?,
        val currentUrl: String?,
        val tutorial: Boolean?,
        val suggested: Boolean?,
        val querySource: String?,
        val suggestIndex: String?,
        val referenceId: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(QueryDataModel::class.java)
        }
    }

    /**
     * html and type are required, and type here is an Int while SuggestionObject.type is a String.
     * suggestion is nullable as a whole, so JSON null gives null and [] gives an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class RenderHTMLDataModel(
        val html: String,
        val type: Int,
        val data: String?,
        val suggestion: List<Naver.RenderHTMLDataModel.SuggestionObject>?,
        val subtitle: String?
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(RenderHTMLDataModel::class.java)
        }

        /**
         * meta is required here, unlike url, area, index and referenceId. index is a String, not
         * an Int like MoveCardIndexDataModel.index.
         */
        @JsonClass(generateAdapter = true)
        data class SuggestionObject(
            val label: String,
            val query: String,
            val type: String,
            val url: String?,
            val area: String?,
            val meta: String,
            val index: String?,
            val referenceId: String?
        ) : JsonParcelable() {
            companion object {
                @JvmField
                val CREATOR = JsonParcelableCreator(SuggestionObject::class.java)
            }
        }
    }

    /**
     * trackId is a required String, so a JSON number such as 123 is read by Moshi as the text
     * "123".
     */
    @JsonClass(generateAdapter = true)
    data class SearchMusicDataModel(
        val trackId: String
    ) : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(SearchMusicDataModel::class.java)
        }
    }


    class ExpectRecognizeMusicDataModel : JsonParcelable(), PelveniaPayload {
        override fun getPelveniaDataType(): PelveniaDataType = PelveniaDataType.Directive

        override fun isConversation(): Boolean = false

        override fun toString(): String = "Naver.ExpectRecognizeMusicDataModel()"

        companion object {
            @JvmField
            val CREATOR = JsonParcelableCreator(ExpectRecognizeMusicDataModel::class.java)
        }
    }
}
