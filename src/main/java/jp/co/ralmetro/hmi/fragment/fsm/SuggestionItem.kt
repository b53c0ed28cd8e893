/*
 * Holds one entry of the search suggestion list: a home point, a guidance history point, a search
 * suggestion or a search result. Each constructor sets mType and, where it applies, the field that
 * goes with that type, and leaves the other fields null. The getters branch on mType and read that
 * field, mostly with !!. getSuggestedQueryStringText returns plain text. getSuggestionListText
 * reuses that text except for suggestions, which it builds as styled HTML.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.text.Html
import android.util.Log

import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.SearchResultWrapper
import jp.co.ralmetro.navi.SearchResult
import jp.co.ralmetro.navi.SearchSuggestion

class SuggestionItem {

    private val TAG: String = SuggestionItem::class.java.name

    enum class SuggestionItemType {
        HOME, GUIDANCE_HISTORY, SEARCH_SUGGESTION, SEARCH_RESULT;
    }

    /**
     * mType picks which of the nullable fields below is read. If the matching field is null, the
     * text getters throw on !!.
     */
    internal var mType: SuggestionItemType
    internal var mGuidanceHistory: MemoryPointWrapper? = null
    internal var mHomeInfo: MemoryPointWrapper? = null
    internal var mSearchResult: SearchResult? = null
    internal var mSearchSuggestion: SearchSuggestion? = null

    constructor(searchResult: SearchResult) {
        mType = SuggestionItemType.SEARCH_RESULT
        mSearchResult = searchResult
    }

    constructor(searchSuggestion: SearchSuggestion) {
        mType = SuggestionItemType.SEARCH_SUGGESTION
        mSearchSuggestion = searchSuggestion
    }

    /**
     * Only HOME and GUIDANCE_HISTORY store the wrapper. With SEARCH_SUGGESTION no field is set, so
     * the text getters later throw on !!.
     */
    constructor(memoryPointWrapper: MemoryPointWrapper, type: SuggestionItemType) {
        mType = type

        when (type) {
            SuggestionItemType.GUIDANCE_HISTORY -> mGuidanceHistory = memoryPointWrapper
            SuggestionItemType.HOME -> mHomeInfo = memoryPointWrapper
            else -> {
            }
        }
    }

    /**
     * The else branch is never reached because all four enum values are listed. History entries
     * and search results share one drawable.
     */
    fun getIconResourceId(): Int {
        return when (mType) {
            SuggestionItemType.HOME -> R.mipmap.search_home
            SuggestionItemType.SEARCH_SUGGESTION -> R.mipmap.search_suggestion
            SuggestionItemType.GUIDANCE_HISTORY -> R.drawable.poi_list
            SuggestionItemType.SEARCH_RESULT -> R.drawable.poi_list
            else -> 0
        }

    }

    /**
     * For home and history, the name is used when it is non-empty and the address otherwise. For a
     * suggestion, every sub-text is joined with no highlighting, so "Tok" and "yo" give "Tokyo".
     */
    fun getSuggestedQueryStringText(): String {
        return when (mType) {
            SuggestionItemType.HOME -> {
                val memoryPoint = mHomeInfo!!.get()
                if (memoryPoint.poi.name.isNotEmpty()) {
                    memoryPoint.poi.name
                } else {
                    memoryPoint.poi.address
                }
            }
            SuggestionItemType.GUIDANCE_HISTORY -> {
                val memoryPoint = mGuidanceHistory!!.get()
                if (memoryPoint!!.poi.name.isNotEmpty()) {
                    memoryPoint.poi.name
                } else {
                    memoryPoint.poi.address
                }
            }
            SuggestionItemType.SEARCH_SUGGESTION -> {
                val stringBuilder = StringBuilder()
                for (subText in mSearchSuggestion!!.mSuggestedText) {
                    stringBuilder.append(subText.mSubText)
                }
                stringBuilder.toString()
            }
            SuggestionItemType.SEARCH_RESULT -> {
                // A null result gives "". A result that is not a SearchResultWrapper throws
                // ClassCastException.
                mSearchResult?.let {
                    (it as SearchResultWrapper).getNewPointOfInterest()!!.name
                } ?: ""
            }
            else -> ""
        }
    }

    fun getSuggestionListText(): CharSequence {
        val text: CharSequence = when (mType) {
            SuggestionItemType.HOME, SuggestionItemType.GUIDANCE_HISTORY, SuggestionItemType.SEARCH_RESULT -> getSuggestedQueryStringText()
            // Each sub-text is escaped, so a "<" in it shows as text and is not read as markup.
            // Highlighted "Tok" followed by "yo" becomes <font color='#0093EB'>Tok</font>yo, so
            // only "Tok" is colored.
            SuggestionItemType.SEARCH_SUGGESTION -> {
                val stringBuilder = StringBuilder()
                for (subText in mSearchSuggestion!!.mSuggestedText) {
                    if (subText.mIsHighlighted) {
                        stringBuilder.append("<font color=" + SUGGESTION_TEXT_COLOR + ">")
                        stringBuilder.append(Html.escapeHtml(subText.mSubText))
                        stringBuilder.append("</font>")
                    } else {
                        stringBuilder.append(Html.escapeHtml(subText.mSubText))
                    }
                }
                Html.fromHtml(stringBuilder.toString())
            }
            else -> ""
        }
        Log.d(TAG, "getSuggestionText text:${text}")
        return text
    }

    companion object {

        /**
         * The single quotes are part of the value, so it fits straight into the font tag's color
         * attribute.
         */
        private val SUGGESTION_TEXT_COLOR = "'#0093EB'"
    }
}
