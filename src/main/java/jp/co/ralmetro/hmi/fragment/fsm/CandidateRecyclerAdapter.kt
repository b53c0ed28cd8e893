/*
 * Supplies a RecyclerView with two sections, recent search history and search suggestions, and
 * each section has a header row only when its list is non-empty. getItemCount, getItemViewType and
 * onBindViewHolder must agree on the position layout: history header at 0, then the history rows,
 * then the suggestion header and the suggestion rows. Row clicks go to the single registered
 * OnSearchCandidateItemClickListener, and suggestion clicks are also logged through
 * TrackingLogger.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ixmezo.util.TrackingLogger
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.navi.SearchSuggestion
import app.ixmezo.util.Logger

class CandidateRecyclerAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSearchCandidateItemClickListener {
        fun onHistoryItemClicked(recentHistoryItem: RecentHistoryItem)
        fun onSuggestionItemClicked(suggestionItem: SuggestionItem)
    }

    companion object {
        /**
         * Only isReachedLismitOfHistoryItemCount reads this. The adapter itself accepts more
         * history items than this count.
         */
        private const val DISPLAY_RECENT_HISTORY_ITEM_CNT = 2
    }

    enum class ViewType(val id: Int) {
        CONTENTS(0), HEADER(1);

        companion object {
            /**
             * Searches both values in turn. An id other than 0 or 1 throws AssertionError rather
             * than returning null.
             */
            fun findViewTypeById(id: Int): ViewType {
                for (type in ViewType.values()) {
                    if (type.id == id)
                        return type
                }
                throw AssertionError("no enum found for the id.")
            }
        }
    }

    private var mListenerSearchCandidate: OnSearchCandidateItemClickListener? = null
    private val mHistoryItems: ArrayList<RecentHistoryItem> = ArrayList()
    private val mQueryItems: ArrayList<SuggestionItem> = ArrayList()

    private fun setHistoryItem(holeder: CandidateListViewHoleder, queryItemIndex: Int) {
        holeder.titleText.text = mHistoryItems[queryItemIndex].getTitleText()
        holeder.iconImageView.setImageResource(mHistoryItems[queryItemIndex].getIconResourceId())
        holeder.iconImageView.visibility = View.VISIBLE
        // The index is captured here and looked up in mHistoryItems when the click happens, not
        // when the row is bound.
        holeder.itemView.setOnClickListener {
            if (mListenerSearchCandidate != null) {
                mListenerSearchCandidate!!.onHistoryItemClicked(mHistoryItems[queryItemIndex])
            }
        }
    }

    private fun setSuggestItem(holeder: CandidateListViewHoleder, queryItemIndex: Int) {
        holeder.titleText.text = mQueryItems[queryItemIndex].getSuggestionListText()
        holeder.iconImageView.visibility = View.GONE
        holeder.itemView.setOnClickListener {
            if (mListenerSearchCandidate != null) {
                mListenerSearchCandidate!!.onSuggestionItemClicked(mQueryItems[queryItemIndex])
            }
            // Logged on every suggestion click, even when no listener is registered.
            TrackingLogger.logData(TrackingServiceData.Navi.SearchSuggestionClick)
        }

    }

    //mQueryItems追加処理.
    fun addQueryItem(suggestionItem: SuggestionItem) {
        // Unlike addSearchSuggestions, this does not notify the adapter, so the new row appears
        // only after a later notify call.
        mQueryItems.add(suggestionItem)
    }

    fun addSearchSuggestions(searchSuggestions: List<SearchSuggestion>) {
        searchSuggestions.forEach { mQueryItems.add(SuggestionItem(it)) }
        notifyDataSetChanged()
    }

    //mHistoryItems追加処理.
    fun addRecentSearchHistoryItem(recentHistoryItem: RecentHistoryItem) {
        // Does not notify the adapter either.
        mHistoryItems.add(recentHistoryItem)
    }

    //GetItemCount
    override fun getItemCount(): Int {
        // Each non-empty list adds one header row. For example, 2 history items and 3 suggestions
        // give 2+1+3+1 = 7 rows, and two empty lists give 0.
        var itemCount = if (!mHistoryItems.isEmpty()) mHistoryItems.size + 1 else 0
        itemCount = if (!mQueryItems.isEmpty()) itemCount + mQueryItems.size + 1 else itemCount
        return itemCount
    }

    //GetItemViewType
    override fun getItemViewType(position: Int): Int {
        // Position 0 is always a header: the history header, or the suggestion header when there
        // is no history. The second header comes right after the history rows, e.g. at 3 with 2
        // history items. The size check stops position 1 from being a header when history is
        // empty.
        return if (position == 0 || position == mHistoryItems.size + 1 && mHistoryItems.size != 0)
            ViewType.HEADER.id
        else
            ViewType.CONTENTS.id
    }

    // mHistoryItems, mQueryItems Reset.
    fun init() {
        // Clears both lists without notifying the adapter.
        mHistoryItems.clear()
        mQueryItems.clear()
    }

    // mHistoryItems Reset.
    fun initHistory() {
        mHistoryItems.clear()
    }

    fun isReachedLismitOfHistoryItemCount(): Boolean {
        return mHistoryItems.size >= DISPLAY_RECENT_HISTORY_ITEM_CNT
    }

    //Set data from HolderToRecyclerView
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val type = getItemViewType(i)

        if (type == ViewType.HEADER.id) {
            if (holder is CandidateListHearderViewHoleder) {
                // Position 0 gets the history title only when history exists. Otherwise it, like
                // the later header, gets the suggestion title.
                if (i == 0 && !mHistoryItems.isEmpty()) {
                    holder.titleView.text = holder.containerView.resources.getString(R.string.navi_for_you_tab_recent_history)
                } else {
                    holder.titleView.text = holder.containerView.resources.getString(R.string.navi_text_search_suggestion)
                }
            } else {
                Logger.error("unexpected ViewHolderType CandidateRecyclerAdapter")
                return
            }
        } else if (type == ViewType.CONTENTS.id) {
            if (holder is CandidateListViewHoleder) {
                // Without history, only one header comes before the suggestions, so the suggestion
                // index is i - 1.
                if (mHistoryItems.size == 0) {
                    setSuggestItem(holder, i - 1)
                } else {
                    if (i > mHistoryItems.size) {
                        // Skips the history header, the history rows and the suggestion header.
                        // With 2 history items, position 4 maps to suggestion 0.
                        val position = i - (mHistoryItems.size + 2)
                        setSuggestItem(holder, position)
                    } else {
                        setHistoryItem(holder, i - 1)
                    }
                }
            } else {
                Logger.error("unexpected ViewHolderType CandidateRecyclerAdapter")
                return
            }
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        val view: View
        val inflater = LayoutInflater.from(mContext)

        // Compares against ordinal, which is 1 for HEADER just like its id, so it matches the
        // value getItemViewType returns.
        if (i == ViewType.HEADER.ordinal) {
            view = inflater.inflate(R.layout.candidate_list_header, viewGroup, false)
            return CandidateListHearderViewHoleder(view)
        } else {
            view = inflater.inflate(R.layout.search_candidate_list_item, viewGroup, false)
            return CandidateListViewHoleder(view)
        }
    }

    fun setOnItemClickListener(listenerSearchCandidate: OnSearchCandidateItemClickListener) {
        mListenerSearchCandidate = listenerSearchCandidate
    }


}
