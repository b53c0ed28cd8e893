/*
 * Runs the default "for you" search tab: a strip of categories and home/office shortcuts above a
 * list of past searches and visited places, both filled by asynchronous loads. onStart either
 * reuses the current DefaultSuggestions or sends new category, my-spot and history requests, and
 * the notify...Finished overrides receive the results. Those results are posted to mHandler, fed
 * into the adapters, and used to toggle the list, header, empty notice and app-bar scrolling. Taps
 * are routed back to the parent SearchFragment as searches, route requests or the my-spot setting.
 * Deletion takes two steps, a request and then its result callback, linked by the stored
 * mDeletePosition.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ActionDialog
import app.ixmezo.util.TrackingLogger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.linecorp.clovaauto.common.data.Category
import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import jp.co.ralmetro.hmi.CategoryManager
import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.HistoryManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.UserLocationManager
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.data.setting.searchString
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.parts.SearchPOICategory
import jp.co.ralmetro.hmi.fragment.parts.SearchPOIItemRecyclerView

/**
 * display default suggestions list as search result
 */

class SearchForYouTabFragment : AbsFragment() {
    /**
     * Contract between SuggestionListAdapter and its owner: a row tap passes the tapped view and
     * its History, and a delete tap passes the position captured at bind time along with the
     * History.
     */
    interface OnSuggestionListItemClickListener {
        fun onClickListItem(view: View, suggestion: History)
        fun onClickDeleteBtn(position: Int, suggestion: History)
    }

    /**
     * Caches the title, type icon and delete button of one suggestion row, looked up once when the
     * row is inflated.
     */
    private class SuggestionListViewHolder(internal val containerView: View) : RecyclerView.ViewHolder(containerView) {
        internal val titleText = containerView.findViewById<TextView>(R.id.suggestion_txt)
        internal val iconImageView = containerView.findViewById<ImageView>(R.id.suggestion_type_img)
        internal val deleteBtn = containerView.findViewById<ImageView>(R.id.suggestion_delete)

    }

    /**
     * Holds a list_footer row, used for every position past the histories; its text is hidden on
     * the last row while the list is scrollable.
     */
    private class SuggestionListBottomViewHolder(internal val containerView: View) :
        RecyclerView.ViewHolder(containerView) {
        val footeText = containerView.findViewById<TextView>(R.id.footer_text)
    }

    /**
     * Lists the History rows followed by up to two extra rows that share the FOOTER view type: a
     * loading row while mLoadingViewRequired is true and a footer row while mIsScrollable is true.
     * For example, 3 histories with loading pending and no scrolling give an itemCount of 4, where
     * positions 0-2 are CONTENTS and position 3 is FOOTER.
     */
    internal class SuggestionListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val mItems: ArrayList<History> = ArrayList()
        /**
         * Changed only through notifyScrollable; while true it adds one row to itemCount.
         */
        private var mIsScrollable = false
        /**
         * Starts true so a loading row shows before the histories arrive; removeLoadingView clears
         * it and nothing sets it back.
         */
        private var mLoadingViewRequired: Boolean = true
        private var mListener: OnSuggestionListItemClickListener? = null

        fun deleteAllItems() {
            mItems.clear()
            notifyDataSetChanged()
        }

        /**
         * After the removal, every row from position to the end is rebound so that each later
         * row's delete listener captures its new index.
         */
        fun deleteItem(position: Int) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)

        }

        /**
         * Appends every entry of item but notifies only the last index, mItems.size - 1.
         */
        fun addItems(item: ArrayList<History>) {
            mItems.addAll(item)
            notifyItemChanged(mItems.size - 1)
            TAG
            "SuggestionListAdapter#addItems " + item.size
        }


        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):
                RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(mContext)

            // Any view type other than CONTENTS gets the footer layout.
            return if (viewType == ViewType.CONTENTS.id) {
                val itemView = inflater.inflate(R.layout.search_suggestion_list_item, viewGroup, false)
                SuggestionListViewHolder(itemView)
            } else {
                val itemView = inflater.inflate(R.layout.list_footer, viewGroup, false)
                SuggestionListBottomViewHolder(itemView)
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            TAG
            // getItemViewType decides the row kind by position, so the casts below match the
            // holder that onCreateViewHolder built for that type.
            if (ViewType.findViewTypeById(getItemViewType(position)) == ViewType.CONTENTS) {
                val item = mItems[position]

                val contentsHolder = viewHolder as SuggestionListViewHolder
                contentsHolder.titleText.text = item.display

                // Only SEARCH and VISIT set an icon; other types leave the holder's current image
                // in place.
                when (item.type) {
                    HistoryType.SEARCH ->
                        contentsHolder.iconImageView.setImageResource(R.drawable.search_list)
                    HistoryType.VISIT ->
                        contentsHolder.iconImageView.setImageResource(R.drawable.poi_list)
                    else -> {
                    }
                }

                // Listeners are set again on each bind, so a recycled holder always reports the
                // item and position it is currently showing.
                contentsHolder.containerView.setOnClickListener { view ->
                    mListener?.onClickListItem(view, item)
                }
                contentsHolder.deleteBtn.setOnClickListener {
                    mListener?.onClickDeleteBtn(position, item)
                }
            } else {
                val footerHolder = viewHolder as SuggestionListBottomViewHolder
                val isLastItem = position == itemCount - 1
                // The footer text is hidden only on the final row, and only while the list is
                // scrollable.
                if (mIsScrollable && isLastItem) {
                    footerHolder.footeText.visibility = View.GONE
                }
            }
            TAG
        }

        /**
         * Any position at or beyond mItems.size is a footer; with 2 histories, positions 2 and 3
         * (if present) are FOOTER.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < mItems.size) {
                ViewType.CONTENTS.id
            } else {
                ViewType.FOOTER.id
            }
        }

        /**
         * The count is the histories plus one for the loading row and one for the scroll footer;
         * with 5 histories, loading done and scrolling on, it returns 6.
         */
        override fun getItemCount(): Int {
            TAG
            var count = mItems.size
            if (mLoadingViewRequired) {
                count++
            }
            if (mIsScrollable) {
                count++
            }
            TAG
            "SuggestionListAdapter#getItemCount count:$count"
            return count
        }

        fun isItemEmpty(): Boolean {
            return mItems.size == 0
        }

        /**
         * Notifies only when the flag actually changes, and reads itemCount after the change, so
         * the count already includes or excludes the footer row.
         */
        fun notifyScrollable(scrollable: Boolean) {
            TAG
            "notifyScrollable $scrollable"
            if (mIsScrollable != scrollable) {
                mIsScrollable = scrollable
                if (mIsScrollable) {
                    this.notifyItemInserted(itemCount)
                } else {
                    this.notifyItemRemoved(itemCount - 1)
                }
            }
            TAG
        }

        fun getSuggestionItem(position: Int): History {
            return mItems[position]
        }

        enum class ViewType(val id: Int) {
            CONTENTS(0),
            FOOTER(1);

            companion object {
                /**
                 * Linear search over the values; an unknown id throws AssertionError, so any new
                 * type that getItemViewType returns must be added to this enum.
                 */
                fun findViewTypeById(id: Int): ViewType {
                    for (item in ViewType.values()) {
                        if (item.id == id) {
                            return item
                        }
                    }
                    throw java.lang.AssertionError("no enum found for the id.")
                }
            }
        }

        fun removeLoadingView() {
            TAG
            // The flag is cleared before itemCount is read, so the count passed to
            // notifyItemRemoved already excludes the loading row.
            mLoadingViewRequired = false
            this.notifyItemRemoved(itemCount - 1)
            TAG
        }

        fun setOnItemClickListener(listener: OnSuggestionListItemClickListener) {
            mListener = listener
        }
    }

    /**
     * Shown by showEmptyNotice; set in initializeUI, and showEmptyNotice dereferences it with !!.
     */
    private var mListEmptyNotice: TextView? = null
    /**
     * Set in initializeUI; any method that touches it needs onCreateView to have run first.
     */
    private lateinit var mSuggestionRecycerView: RecyclerView

    /**
     * Null until the first getSuggestionItemList call; replaced on each reload, and the posted
     * callbacks dereference it with !!.
     */
    private var mDefaultSuggestions: DefaultSuggestions? = null
    /**
     * Handler() binds to the looper of the thread that creates the fragment; result callbacks post
     * their view and adapter work there.
     */
    private val mHandler = Handler()
    /**
     * Set in initializeUI, so onConfigurationChanged and the category and my-spot callbacks need
     * the view to have been created.
     */
    private lateinit var mPoiCategoryRecyclerAdapter: SearchPOIItemRecyclerView.RecyclerAdapter
    private var mTabView: View? = null
    /**
     * Read by getSuggestionItemList at start and by showScreen on resume; SELECT_FROM_MAP skips
     * the my-spot request and hides the category strip.
     */
    private var mDisplayTabKind = SearchFragment.DisplayItemKind.NAVI_FOR_YOU_TAB
    /**
     * Holds one pending delete position; a second delete tap before the result arrives replaces
     * it.
     */
    private var mDeletePosition: Int? = null
    /**
     * True from the my-spot request until its result is handled; while true, showScreen keeps the
     * category strip invisible and onStart rebuilds the suggestions.
     */
    private var mMySpotLoading = false

    /**
     * Per-load holder, recreated by each getSuggestionItemList call so every reload starts with an
     * empty adapter that shows its loading row; it also keeps the home and office locations used
     * for route requests.
     */
    private inner class DefaultSuggestions constructor(context: Context) {
        var mOfficeInfo: UserLocation? = null
        var mHomeInfo: UserLocation? = null
        private val mHistories = ArrayList<History>()
        val mSuggestionListAdapter = SuggestionListAdapter(context)

        /**
         * Adds histories to its own list, hands that whole list to the adapter, then drops the
         * adapter's loading row.
         */
        fun addHistories(histories: List<History>) {
            mHistories.addAll(histories)
            mSuggestionListAdapter.addItems(mHistories)
            mSuggestionListAdapter.removeLoadingView()
        }

        /**
         * A row tap clears search focus and reruns the search with the row's display text; a
         * delete tap starts deletion through deleteHistory.
         */
        init {
            mSuggestionListAdapter.setOnItemClickListener(object : OnSuggestionListItemClickListener {
                override fun onClickListItem(view: View, suggestion: History) {
                    searchFragment.clearFocus()
                    searchFragment.requestSearch(suggestion.display, false)
                }

                override fun onClickDeleteBtn(position: Int, suggestion: History) {
                    deleteHistory(position)
                }
            })
        }

    }

    override fun getFragmentName(): String = TAG

    /**
     * Only sends the request; the list is emptied in notifyClearHistoryFinished when the result is
     * NONE.
     */
    private fun clearHistory() {
        HistoryManager.instance.clearHistory()
    }

    /**
     * Scroll flags of 0 pin the collapsing toolbar while the empty notice is shown; the params are
     * assigned back so the layout picks up the change.
     */
    private fun disableScroll() {
        val toolbar = view?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout)
        toolbar?.let {
            val params = it.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            it.layoutParams = params
        }
    }

    /**
     * SCROLL together with EXIT_UNTIL_COLLAPSED lets the toolbar scroll away down to its collapsed
     * height; view!! means this may run only while the fragment has a view.
     */
    private fun enableScroll() {
        val toolbar = view!!.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout)
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)

        val toolbar2 = view!!.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout)
        toolbar2.layoutParams = params
    }

    /**
     * The cast throws if the fragment is not hosted inside a SearchFragment.
     */
    private val searchFragment: SearchFragment
        get() = parentFragment as SearchFragment

    /**
     * mDefaultSuggestions is assigned after the requests are sent; the results dereference it only
     * inside blocks posted to mHandler, so when this runs on that handler's thread they see the
     * new instance.
     */
    private fun getSuggestionItemList() {
        if (mDisplayTabKind != SearchFragment.DisplayItemKind.SELECT_FROM_MAP) {
            mMySpotLoading = true
            UserLocationManager.getInstance().getAllMySpot()
        }
        HistoryManager.instance.getAllHistory()
        mDefaultSuggestions = DefaultSuggestions(this.context!!)
    }

    /**
     * Looks up the row's History, sends the delete by type and idInType, and records the position
     * for notifyDeleteHistoryFinished.
     */
    fun deleteHistory(position: Int) {
        val item = mDefaultSuggestions?.mSuggestionListAdapter?.getSuggestionItem(position)

        HistoryManager.instance.deleteHistory(item!!.type, item.idInType)
        mDeletePosition = position
    }

    private fun initializeUI(fragmentView: View) {
        // Place the text to search box
        val searchFragmentView = searchFragment.view
        searchFragmentView?.let {
            val searchView = it.findViewById<SearchView>(R.id.search_view)
            // The hint is set on the parent's search box, not on a view of this tab.
            searchView?.queryHint = resources!!.getText(R.string.navi_for_you_tab_common_search_box)
        }

        val recyclerView = fragmentView.findViewById<SearchPOIItemRecyclerView>(R.id.poi_category_recycler_view)
        // Kept invisible until notifyGetAllMySpotFinished shows it, so home and office buttons
        // never appear in an unknown state.
        recyclerView.visibility = View.INVISIBLE
        mPoiCategoryRecyclerAdapter = SearchPOIItemRecyclerView(this.context!!).RecyclerAdapter(this.context!!)
        mPoiCategoryRecyclerAdapter.setOnClickListener(object : SearchPOIItemRecyclerView.OnPOICategoryItemClickListener {
            override fun onClickPOICategoryItem(category: Category) {
                searchFragment.clearFocus()
                (parentFragment as SearchFragment).requestSearch(category.searchString, false)
                // Tracking
                TrackingLogger.logData(TrackingServiceData.Navi.SearchFunnelCategoryClick(category.name))
            }

            override fun onClickMySpotItem(searchItemType: SearchPOICategory) {
                searchFragment.clearFocus()
                when (searchItemType) {
                    // A route is requested only if a home location is known; the tracking event is
                    // logged either way.
                    SearchPOICategory.HOME -> {
                        mDefaultSuggestions?.mHomeInfo?.let {
                            val point = MemoryPointPoi(MemoryPointWrapper().createFrom(it))
                            searchFragment.requestSearchRoute(point)
                        }
                        // Tracking
                        TrackingLogger.logData(TrackingServiceData.Navi.SearchFunnelHomeEvent)
                    }
                    SearchPOICategory.OFFICE -> {
                        mDefaultSuggestions?.mOfficeInfo?.let {
                            val point = MemoryPointPoi(MemoryPointWrapper().createFrom(it))
                            searchFragment.requestSearchRoute(point)
                        }
                        // Tracking
                        TrackingLogger.logData(TrackingServiceData.Navi.SearchFunnelOfficeEvent)
                    }
                    else -> { } // NOP
                }
            }

            override fun onClickAddMySpotBtn(mySpotKind: SearchPOICategory) {
                searchFragment.clearFocus()
                // The dialog title and message are chosen by which my-spot kind is not yet
                // registered.
                var titleId: Int
                var messageId: Int
                when (mySpotKind) {
                    SearchPOICategory.HOME -> {
                        titleId = R.string.navi_for_you_tab_register_alert_popup_home_title
                        messageId = R.string.navi_for_you_tab_register_alert_popup_home_text
                    }
                    SearchPOICategory.OFFICE -> {
                        titleId = R.string.navi_for_you_tab_register_alert_popup_work_title
                        messageId = R.string.navi_for_you_tab_register_alert_popup_work_text
                    }
                }
                registerAlertPopup(titleId, messageId, mySpotKind)
            }

        })
        recyclerView.setAdapter(mPoiCategoryRecyclerAdapter)

        mListEmptyNotice = fragmentView.findViewById(R.id.empty_notice)
        val suggestionListItemHeader = fragmentView
                .findViewById<RelativeLayout>(R.id.search_suggestion_list_item_header)
        // Hidden until setListAdapterAndVisibility finds at least one history.
        suggestionListItemHeader.visibility = View.INVISIBLE

        mSuggestionRecycerView = fragmentView.findViewById(R.id.search_tool_bar_suggestion_list)
        val layoutManager = LinearLayoutManager(fragmentView.context, LinearLayoutManager.VERTICAL, false)

        mSuggestionRecycerView.layoutManager = layoutManager
        mSuggestionRecycerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or fling clears search focus; only the idle state leaves it alone.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // Clear the search focus once scrolling starts
                    searchFragment.clearFocus()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scrolling down shows the top-of-list button; it hides again only when scrolling
                // up or still with position 0 fully visible.
                if (dy > 0) {
                    fragmentView.findViewById<View>(R.id.search_suggestion_top_of_list).visibility =
                            View.VISIBLE
                } else {
                    // scrolling up or not moving
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position == 0) {
                        fragmentView.findViewById<View>(R.id.search_suggestion_top_of_list).visibility =
                                View.GONE
                    }
                }
            }
        })
        val deleteAllButton = fragmentView.findViewById<TextView>(R.id.delete_all)
        deleteAllButton.setOnClickListener { clearHistory() }
        val topOfList = fragmentView.findViewById<View>(R.id.search_suggestion_top_of_list)
        topOfList!!.setOnClickListener {
            TAG
            scrollToTop()
            TAG
        }

        // If no suggestions exist yet, this detaches the adapter and hides the list; onStart and
        // the history result call it again.
        setListAdapterAndVisibility()

        // Hide keyboard when moving list with the appbar
        val appBarLayout = fragmentView.findViewById<AppBarLayout>(R.id.app_bar_layout)
        // Compares against the last offset so only real app-bar movement clears focus; the offset
        // starts at 0, the fully expanded position.
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            var oldOffset: Int = 0

            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                if (i != oldOffset) {
                    oldOffset = i
                    searchFragment.clearFocus()
                }
            }
        }
        appBarLayout.addOnOffsetChangedListener(listener)
    }

    /**
     * Shows nothing when the fragment has no activity; the dialog can be dismissed only with its
     * buttons, Register hands mySpotKind to the parent's my-spot setting, and Cancel does nothing.
     */
    private fun registerAlertPopup(titleId: Int, messageId: Int, mySpotKind: SearchPOICategory) {
        activity?.let {
            val builder = ActionDialog.Builder(it)
            builder.setCanceledOnTouchOutside(false)
            builder.setTitle(titleId)
            builder.setMessage(messageId)
            builder.setPositiveButton(R.string.navi_for_you_tab_register_alert_popup_register, null,
                    View.OnClickListener { searchFragment.onMySpotSettingClicked(mySpotKind) })
            builder.setNegativeButton(R.string.common_cancel, null,
                    View.OnClickListener { })
            builder.show()
        }
    }

    /**
     * scroll to top of list
     */
    private fun scrollToTop() {
        // The app bar is also expanded, because a collapsed toolbar would otherwise still cover
        // the start of the list.
        mSuggestionRecycerView.smoothScrollToPosition(0)
        val view = view ?: return

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBarLayout?.setExpanded(true)
    }

    /**
     * Three outcomes: no suggestions object detaches the adapter and hides the list; an empty
     * adapter shows the empty notice; otherwise the list and header show and app-bar scrolling is
     * enabled if the view exists.
     */
    private fun setListAdapterAndVisibility() {
        val adapter = mDefaultSuggestions?.mSuggestionListAdapter
        adapter?.let {
            mSuggestionRecycerView.adapter = it
            if (!it.isItemEmpty()) {
                mSuggestionRecycerView.visibility = View.VISIBLE
                mListEmptyNotice?.visibility = View.GONE
                view?.let { enableScroll() }
                val v = view
                val header = v?.findViewById<RelativeLayout>(R.id.search_suggestion_list_item_header)
                header?.visibility = View.VISIBLE
            } else {
                showEmptyNotice()
            }
        } ?: run {
            // no suggestions yet. reset adapter
            mSuggestionRecycerView.adapter = null
            mSuggestionRecycerView.visibility = View.INVISIBLE
            val v = view
            val header = v?.findViewById<RelativeLayout>(R.id.search_suggestion_list_item_header)
            header?.visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the list and header and pins the toolbar so that only the notice is visible.
     */
    private fun showEmptyNotice() {
        mListEmptyNotice!!.visibility = View.VISIBLE
        disableScroll()
        val view = view
        val header = view?.findViewById<RelativeLayout>(R.id.search_suggestion_list_item_header)
        header?.visibility = View.INVISIBLE
        mSuggestionRecycerView.visibility = View.INVISIBLE
    }

    /**
     * Called only from onResume, so a display kind set with setDisplayKind changes the layout at
     * the next resume.
     */
    private fun showScreen() {
        mTabView?.let { view ->

            when (mDisplayTabKind) {
                SearchFragment.DisplayItemKind.SELECT_FROM_MAP -> {
                    // Hides the search tab screen
                    view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout).visibility = View.GONE
                    view.findViewById<SearchPOIItemRecyclerView>(R.id.poi_category_recycler_view).visibility = View.GONE
                    view.findViewById<Space>(R.id.select_from_map_top_layout).visibility = View.VISIBLE
                }
                else -> {
                    view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_layout).visibility = View.VISIBLE
                    view.findViewById<SearchPOIItemRecyclerView>(R.id.poi_category_recycler_view).visibility =
                            if (mMySpotLoading) View.INVISIBLE else View.VISIBLE
                    view.findViewById<Space>(R.id.select_from_map_top_layout).visibility = View.GONE
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every category item so each one refreshes under the new configuration.
        mPoiCategoryRecyclerAdapter.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?{
        val view = inflater.inflate(R.layout.fragment_search_for_you_tab, container, false)

        initializeUI(view)
        // mTabView is set after initializeUI and is read only by showScreen.
        mTabView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        showScreen()
    }

    override fun onStart() {
        super.onStart()
        // Categories are requested again on every start.
        CategoryManager.getInstance().getAll()

        // Reuses the suggestions already loaded unless the parent asks for a reload of my spots or
        // the my-spot result was missed while stopped. A reload rebuilds DefaultSuggestions, which
        // starts again with a loading row.
        if (mDefaultSuggestions != null && !searchFragment.isReloadMySpotRequired() && !mMySpotLoading) {
            setListAdapterAndVisibility()
        } else {
            // The parent is notified before the new my-spot and history requests are sent.
            searchFragment.notifyMySpotListReload()
            getSuggestionItemList()
        }
    }

    override fun requestScreenChange(target: String, intentData: HashMap<Int, Any>, displayType: ScreenDisplayType) {
        searchFragment.requestScreenChange(target, intentData, displayType)
    }


    /**
     * Takes effect at the next onStart for the my-spot request and at the next onResume for the
     * layout.
     */
    fun setDisplayKind(display: SearchFragment.DisplayItemKind) {
        mDisplayTabKind = display
        "setDisplayKind$mDisplayTabKind"
    }

    /**
     * On NONE, removes the row recorded by deleteHistory, so deleteHistory must run before this
     * callback; if the list becomes empty, the empty notice replaces it.
     */
    override fun notifyDeleteHistoryFinished(result: ErrorType) {
        if (result === ErrorType.NONE) {
            mDefaultSuggestions?.mSuggestionListAdapter?.deleteItem(mDeletePosition!!)
            if (mDefaultSuggestions?.mSuggestionListAdapter!!.isItemEmpty()) {
                showEmptyNotice()
            }
        }
    }

    /**
     * On NONE, clears every row and shows the empty notice; any other result leaves the list
     * unchanged.
     */
    override fun notifyClearHistoryFinished(result: ErrorType) {
        if (result === ErrorType.NONE) {
            mDefaultSuggestions?.mSuggestionListAdapter?.deleteAllItems()
            showEmptyNotice()
        }
    }

    override fun notifyCategoryGetFinished(categories: List<Category>?) {
        // The list is passed as received, including null.
        mPoiCategoryRecyclerAdapter.setMCategoryData(categories)
    }

    /**
     * The posted block needs mDefaultSuggestions, which getSuggestionItemList creates before the
     * request can complete.
     */
    override fun notifyGetAllHistoryFinished(suggestionList: List<History>, result: ErrorType) {
        mHandler.post {
            mDefaultSuggestions!!.addHistories(suggestionList)
            setListAdapterAndVisibility()
            searchFragment.notifyGetAllHistories(suggestionList)
        }
    }

    /**
     * Example: a list with one Home entry and no Office entry marks home as set and stores that
     * location, then marks office as unset and clears mOfficeInfo; with two Home entries, the
     * later one is kept.
     */
    override fun notifyGetAllMySpotFinished(myLocationList: ArrayList<UserLocation>, result: ErrorType) {
        mHandler.post {
            var settingWasFoundHome = false
            var settingWasFoundWork = false
            for (location in myLocationList) {
                if (location.locationType == LocationType.MySpot.Home) {
                    settingWasFoundHome = true
                    mPoiCategoryRecyclerAdapter.notifyHasHomeLocationSetting(true)
                    mDefaultSuggestions!!.mHomeInfo = location
                } else if (location.locationType == LocationType.MySpot.Office) {
                    settingWasFoundWork = true
                    mPoiCategoryRecyclerAdapter.notifyHasOfficeLocationSetting(true)
                    mDefaultSuggestions!!.mOfficeInfo = location
                }
            }

            // HOME / WORK, either of them has not been set yet.
            if (!settingWasFoundHome) {
                mPoiCategoryRecyclerAdapter.notifyHasHomeLocationSetting(false)
                mDefaultSuggestions!!.mHomeInfo = null
            }
            if (!settingWasFoundWork) {
                mPoiCategoryRecyclerAdapter.notifyHasOfficeLocationSetting(false)
                mDefaultSuggestions!!.mOfficeInfo = null
            }
            // Only after both flags are set does the strip rebind, leave the loading state and
            // become visible.
            mPoiCategoryRecyclerAdapter.notifyDataSetChanged()
            mMySpotLoading = false
            view?.findViewById<SearchPOIItemRecyclerView>(R.id.poi_category_recycler_view)?.visibility = View.VISIBLE
        }
    }

    /**
     * Not used in this fragment
     */
    override fun setToDefaultCameraHeadingModeType() { }

    /**
     * TAG also serves as the fragment name returned by getFragmentName.
     */
    companion object {
        val TAG = "SearchForYouTabFragment"
        private const val BUNDLE_KEY_SCROLL_POSITION = "scroll_position"
    }
}
