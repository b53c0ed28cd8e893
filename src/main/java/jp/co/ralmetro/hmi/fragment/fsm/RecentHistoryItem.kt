/*
 * Builds a list row from a history entry only when highlighting its display text against the
 * search word marks at least one segment. createFrom is the entry point: it picks an icon by
 * history type, and getTitleText later turns the stored segments into styled text.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.text.Html

import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType

import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.navi.SearchSuggestion

class RecentHistoryItem(
    private val mHistory: History,
    private val mTitleText: SearchSuggestion,
    private val mIconResourceId: Int
) {
    companion object {
        private fun isHighlighted(suggestion: SearchSuggestion): Boolean {
            return suggestion.mSuggestedText.any { text -> text.mIsHighlighted }
        }

        /**
         * Returns null when no segment is highlighted, so callers can drop entries that do not
         * match.
         */
        fun createFrom(history: History, searchWord: String): RecentHistoryItem? {
            val suggestion = generateHighlitingText(history.display, searchWord)
            if (isHighlighted(suggestion)) {
                // VISIT entries get poi_list; every other type gets search_list.
                val iconResourceId = if (history.type == HistoryType.VISIT) R.drawable.poi_list else R.drawable.search_list
                return RecentHistoryItem(history, suggestion, iconResourceId)
            }

            return null
        }
    }

    fun getHistory(): History = mHistory

    fun getIconResourceId(): Int = mIconResourceId

    // Builds the title as HTML, wrapping highlighted parts in a colored font tag.
    fun getTitleText(): CharSequence {
        val html = buildString {
            mTitleText.mSuggestedText.forEach {
                if (it.mIsHighlighted) {
                    append("<font color='#0093EB'>")
                        .append(Html.escapeHtml(it.mSubText))
                        .append("</font>")
                } else {
                    // Escaping each segment keeps characters such as < in history text from being
                    // read as tags by fromHtml.
                    append(Html.escapeHtml(it.mSubText))
                }
            }
        }
        return Html.fromHtml(html)
    }
}
