/*
 * Shows the user's saved spots (home, work and other favourites) in a scrolling list that can be
 * sorted by update time or by name, and opens detail or map-selection pop-ups from it. A sort
 * change or a restart asks EventManager for all user locations and builds a fresh DefaultFavorite,
 * which owns a new FavoriteListAdapter. The result comes back through
 * notifyAllUserLocationFinished, is split into home, work and favourites, and is posted to
 * mHandler, where DefaultFavorite fills the adapter and setFavoriteList attaches it. A
 * RequestLocationType returned through onActivityResult is kept until the next onStart, which
 * shows a registration message and reloads the list.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ixmezo.util.TrackingLogger
import app.category.data.UserLocationRepository

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData

import java.util.ArrayList
import java.util.HashMap

import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.RequestLocationType
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment

/**
 * The RecyclerView's rows always start with the home row at position 0 and the work row at
 * position 1, followed by favourites and, while the list is scrollable, one footer row.
 */
class MySpotSettingFragment : AbsFragment() {

    /**
     * Holder of the adapter currently being filled or shown; replaced with a new instance on every
     * reload, so stale rows are never reused.
     */
    private var mDefaultFavorite: DefaultFavorite? = null

    /**
     * Set by onActivityResult and consumed by onStart to pick which registration message to show;
     * null means no pending result.
     */
    private var mFinishedRequestedLocationType: RequestLocationType? = null

    private var mFavoriteRecyclerView: RecyclerView? = null

    /**
     * Set by startRequestFavoriteList so that the next onStart reloads instead of reusing the
     * existing adapter; onStart clears it again.
     */
    private var mHasStartRequestFavoriteList: Boolean = false

    private var mSortDateOrder: TextView? = null
    private var mSortNameOrder: TextView? = null

    /**
     * 並び変えタイプ
     */
    enum class SortMode{
        /**
         * Rows ordered by update time, descending.
         */
        DATE_ORDER,
        NAME_ORDER
    }
    /**
     * False while a location request is in flight; the layout callback only recomputes the footer
     * once this is true.
     */
    private var mIsFinished: Boolean? = false

    private var mSortMode = SortMode.DATE_ORDER

    /**
     * The ordinals double as RecyclerView view-type ints; any value other than the first three
     * creates a footer holder.
     */
    enum class MySpotSettingViewType {
        FAVORITE,
        MY_HOME,
        MY_WORK,
        FOOTER,
    }

    /**
     * Lets the adapter hand edit-button taps back to DefaultFavorite without knowing about the
     * detail screen.
     */
    private interface OnFavoriteListItemClickListener {
        fun onClickEditBtn(position: Int, favoriteItem: PoiCommonItem, viewType: MySpotSettingViewType)
    }

    companion object {
        @JvmField
        var TAG = "MySpotSettingFragment"
    }

    override fun getFragmentName() : String = TAG

    /**
     * Gives the tab for the active sort mode the selected style and the other tab the unselected
     * style; it must run after initializeUI has found both views, or the safe calls skip them.
     */
    private fun changeSortTextView(){
        when(mSortMode){
            SortMode.DATE_ORDER -> {
                // The single-argument setTextAppearance needs API 23; older devices take the
                // Context variant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mSortDateOrder?.setTextAppearance(R.style.sort_text_selected)
                    mSortNameOrder?.setTextAppearance(R.style.sort_text_unselected)
                }else{
                    mSortDateOrder?.setTextAppearance(context, R.style.sort_text_selected)
                    mSortNameOrder?.setTextAppearance(context, R.style.sort_text_unselected)
                }
            }
            SortMode.NAME_ORDER -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mSortDateOrder?.setTextAppearance(R.style.sort_text_unselected)
                    mSortNameOrder?.setTextAppearance(R.style.sort_text_selected)
                }else{
                    mSortDateOrder?.setTextAppearance(context, R.style.sort_text_unselected)
                    mSortNameOrder?.setTextAppearance(context, R.style.sort_text_selected)
                }
            }
        }
    }

    /**
     * Opens SearchFragment as a pop-up in map-selection mode, passing the given transition mode
     * through unchanged.
     */
    private fun goSelectFromMap(mode: SearchTransitionMode) {
        val arg: HashMap<Int, Any> = HashMap()
        arg[SearchFragment.ARG_DISPLAY_ITEM_KIND] = SearchFragment.DisplayItemKind.SELECT_FROM_MAP
        arg[SearchFragment.ARG_SEARCH_TYPE] = mode
        // False keeps this screen on the back stack, so the user returns here after picking a
        // point.
        arg[SearchFragment.ARG_CLEAR_STACK] = false
        requestScreenChange(SearchFragment.TAG, arg, ScreenDisplayType.POP_UP)
    }

    /**
     * Wires the list, the sort tabs, the back-to-top button and the title bar; it needs an
     * attached context because of the non-null assertions.
     */
    private fun initializeUI(view: View) {
        mFavoriteRecyclerView = view.findViewById(R.id.my_spot_favorite_list)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Fails with a NullPointerException if the fragment is detached or the divider drawable
        // cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.recycler_view_divider)!!)
        mFavoriteRecyclerView!!.addItemDecoration(divider)
        mSortDateOrder = view.findViewById(R.id.sort_date_order)
        mSortNameOrder = view.findViewById(R.id.sort_name_order)
        // Tapping the tab that is already active does nothing; only a switch to the other mode
        // triggers a reload.
        view.findViewById<TextView>(R.id.sort_date_order).setOnClickListener {
            when(mSortMode){
                SortMode.NAME_ORDER -> { requestSortFavoriteList(SortMode.DATE_ORDER) }
                else -> { }
            }
        }
        view.findViewById<TextView>(R.id.sort_name_order).setOnClickListener {
            when(mSortMode){
                SortMode.DATE_ORDER -> { requestSortFavoriteList(SortMode.NAME_ORDER) }
                else -> { }
            }
        }
        // Every completed layout rechecks whether the list overflows the screen so the adapter can
        // add or remove its footer row.
        val layoutManager = object : LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Once loading has finished, the footer is shown only while the list does not fit on screen
                if (mIsFinished == true) {
                    // The adapter change is posted, because RecyclerView rejects item
                    // notifications while it is still computing a layout.
                    view.post {
                        val adapter = mFavoriteRecyclerView?.adapter as? FavoriteListAdapter ?: return@post
                        // Scrollable means some row is cut off; for example, with 8 rows of which
                        // only rows 0 to 5 are fully visible, 5 < 7 gives true, while 3 rows all
                        // fully visible give first 0 and last 2, so false.
                        adapter.notifyScrollable(findFirstCompletelyVisibleItemPosition() > 0
                                || findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1)
                    }
                }
            }
        }
        mFavoriteRecyclerView!!.layoutManager = layoutManager
        // Shows the back-to-top button only after row 0 has scrolled fully out of view, and hides
        // it again once row 0 is back.
        mFavoriteRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The "top of list" button is shown once the first item has scrolled away
                view.findViewById<View>(R.id.my_spot_favorite_top_of_list).visibility =
                    if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        view.findViewById<View>(R.id.my_spot_favorite_top_of_list).setOnClickListener {
            scrollToTop()
        }

        view.findViewById<TextView>(R.id.title_txt).text = getString(R.string.settings_menu_navigation_group_my_spot)
        view.findViewById<TextView>(R.id.title_txt).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.option_btn).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.option_btn).setImageResource(R.drawable.list_add)
        // The add button in the title bar opens map selection to register a new favourite.
        view.findViewById<ImageView>(R.id.option_btn).setOnClickListener {
            goSelectFromMap(SearchTransitionMode.FAVORITE_REGISTRATION)
        }
        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            goBack()
        }
    }

    /**
     * Opens the detail pop-up for an existing spot, or, when spotPoi is null, for a blank location
     * whose type is derived from the row type.
     */
    private fun onGoMySpotSettingDetail(type: MySpotSettingViewType, spotPoi: MemoryPointWrapper?) {
        val arg: HashMap<Int, Any> = HashMap()
        arg[MySpotSettingDetailFragment.ARG_CALL_SCREEN_TYPE] = MySpotSettingDetailFragment.CallScreenType.SETTING
        // The blank location has id 0, no name and coordinates 0.0, 0.0; MY_HOME maps to a HOME
        // type and MY_WORK to an OFFICE type.
        arg[MySpotSettingDetailFragment.ARG_SPOT_POI_INFO] = spotPoi ?: MemoryPointWrapper().createFrom(
            UserLocation(0L, LocationType.parse(when (type) {
                MySpotSettingViewType.MY_HOME -> "HOME"
                MySpotSettingViewType.MY_WORK -> "OFFICE"
                else -> ""
            }, null), "", null, null, "", 0.0, 0.0)
        )
        requestScreenChange(MySpotSettingDetailFragment.TAG, arg, ScreenDisplayType.POP_UP)
    }

    /**
     * Starts the asynchronous fetch whose answer arrives in notifyAllUserLocationFinished; date
     * mode asks for UPDATE_DESC and name mode for NAME_ASC.
     */
    private fun requestAllList() {
        when(mSortMode) {
            SortMode.DATE_ORDER -> {
                // Clearing the flag stops the layout callback from touching the footer until the
                // new result has been committed.
                mIsFinished = false
                EventManager.getInstance().requestGetAllUserLocation(UserLocationRepository.SortOrder.UPDATE_DESC)
            }
            SortMode.NAME_ORDER -> {
                mIsFinished = false
                EventManager.getInstance().requestGetAllUserLocation(UserLocationRepository.SortOrder.NAME_ASC)
            }
        }
    }

    /**
     * The order matters: mDefaultFavorite must be replaced before the result arrives, because the
     * posted callback fills whatever instance is current at that moment.
     */
    private fun requestSortFavoriteList(mode: SortMode){
        mSortMode = mode
        // A new DefaultFavorite brings an empty adapter; the old one stays attached to the list
        // until setFavoriteList swaps it.
        mDefaultFavorite = DefaultFavorite(context!!)
        requestAllList()
        changeSortTextView()
    }

    private fun scrollToTop() {
        mFavoriteRecyclerView!!.smoothScrollToPosition(0)
    }

    /**
     * Attaches the current DefaultFavorite's adapter, or detaches any adapter when there is none.
     */
    private fun setFavoriteList() {
        val reloadAdapter = mDefaultFavorite?.mFavoriteListAdapter
        mFavoriteRecyclerView?.let { list ->
            reloadAdapter?.let { list.adapter = it } ?: run { list.adapter = null }
        }
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private val mHandler = Handler()
    /**
     * Any error other than NONE leaves the current list untouched and mIsFinished false.
     */
    override fun notifyAllUserLocationFinished(locationList: ArrayList<UserLocation>, error: ErrorType) {
        if (error == ErrorType.NONE) {
            val favoritesWrapper = ArrayList<MemoryPointWrapper>()
            var homeWrapper: MemoryPointWrapper? = null
            var officeWrapper: MemoryPointWrapper? = null
            // For example, [Home A, Fav B, Office C, Fav D] gives home A, office C and favourites
            // [B, D], which later become rows A, C, B, D.
            for (userLocation in locationList) {
                MemoryPointWrapper().apply { createFrom(userLocation) }.let {
                    // If several entries share the Office or Home type, the last one in the list
                    // wins and the earlier ones are dropped.
                    when (it.userLocation.locationType) {
                        is LocationType.MySpot.Office -> officeWrapper = it
                        is LocationType.MySpot.Home -> homeWrapper = it
                        else -> favoritesWrapper.add(it)
                    }
                }
            }
            // Adapter and list changes are posted to mHandler rather than made on the calling
            // thread.
            mHandler.post(object: Runnable {
                override fun run() {
                    // Home and work are set before commit, so the adapter's registered-or-not
                    // flags are ready when their rows are appended.
                    mDefaultFavorite!!.addFavorites(favoritesWrapper)
                    mDefaultFavorite!!.setHome(homeWrapper)
                    mDefaultFavorite!!.setWork(officeWrapper)
                    mDefaultFavorite!!.commit()
                    setFavoriteList()
                    // Set last so the footer check in onLayoutCompleted sees the newly committed
                    // rows.
                    mIsFinished = true
                }
            })
        }
    }

    /**
     * Left empty: this screen has no camera heading to restore.
     */
    override fun setToDefaultCameraHeadingModeType() {
    }

    /**
     * One list row; memoryPoint is null for a home or work row that has not been registered.
     */
    private class PoiCommonItem(internal val memoryPoint: MemoryPointWrapper?,
                                internal val mySpotSettingViewType: MySpotSettingViewType)

    /**
     * Logs a screen view each time the fragment becomes visible again, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        TrackingLogger.logData(TrackingServiceData.MySpotSettings.Screen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The sort tab styles are applied right after the views are bound, because changeSortTextView
     * needs both tab views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_spot_setting, container, false)
        initializeUI(view)
        changeSortTextView()

        // Reports to NaviStatusManager that the ShowUserLocations command has been handled once
        // this screen's view exists.
        NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowUserLocations)

        return view
    }

    /**
     * Row count is mItems plus an optional footer; view types follow each PoiCommonItem's
     * MySpotSettingViewType, and positions past mItems are the footer.
     */
    private inner class FavoriteListAdapter(private val mContext: Context) : RecyclerView.Adapter<FavoriteListViewHolder>() {

        private var mListener: OnFavoriteListItemClickListener? = null

        /**
         * These flags choose between the registered layout and the add-prompt layout for the home
         * and work rows.
         */
        private var mHasPoiHomeEntry: Boolean = false
        private var mHasPoiWorkEntry: Boolean = false

        /**
         * True while the list overflows the screen; it controls whether the footer row is counted.
         */
        private var mIsScrollable: Boolean = false

        private val mItems = ArrayList<PoiCommonItem>()

        // Positions of the home and work rows, which are always added first
        private val listIndexOf = object {
            // Valid only because commit always appends home first and work second.
            val HOME = 0
            val WORK = 1
        }

        /**
         * Opens the detail screen with no spot, so a new home is created there.
         */
        internal inner class AddHomeClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                onGoMySpotSettingDetail(MySpotSettingViewType.MY_HOME, null)
            }
        }

        internal inner class AddWorkClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                onGoMySpotSettingDetail(MySpotSettingViewType.MY_WORK, null)
            }
        }

        /**
         * Captures the row position at bind time and looks the item up again when tapped.
         */
        internal inner class EditButtonClickListener(
            private val position: Int,
            private val holder: FavoriteListViewHolder
        ) : View.OnClickListener {
            override fun onClick(view: View?) {
                // Passes the holder's own view type, so DefaultFavorite can route favourite, home
                // and work edits alike.
                mListener?.onClickEditBtn(position, mItems[position], holder.viewType)
            }
        }

        fun setOnItemClickListener(listener: OnFavoriteListItemClickListener) {
            this.mListener = listener
        }

        /**
         * Hides the nickname line when it is empty, so a favourite without a nickname shows only
         * its name line.
         */
        private fun setCommonItemView(holder: FavoriteListViewHolder, position: Int, enableEditBtn: Boolean) {
            if (holder.nicknameText!!.text.isEmpty()) {
                holder.nicknameText!!.visibility = View.GONE
            } else {
                holder.nicknameText!!.visibility = View.VISIBLE
            }
            // The edit listener is attached only for rows that may be edited; unregistered home
            // and work rows get no listener here.
            if (enableEditBtn) {
                holder.editBtn!!.setOnClickListener(EditButtonClickListener(position, holder))
            }
        }

        /**
         * The nickname line shows the stored name, and the main line shows the POI name, or the
         * address when the POI name is null or empty.
         */
        private fun setFavoriteItemView(holder: FavoriteListViewHolder, position: Int) {
            mItems[position].memoryPoint?.userLocation?.let {
                holder.nicknameText!!.text = it.name
                holder.nameText!!.text = if (it.poiName.isNullOrEmpty()) it.address else it.poiName
            }
            setCommonItemView(holder, position, true)
        }

        /**
         * A registered home shows a fixed label and its place; an unregistered one shows an add
         * prompt, hides the edit button and makes the whole row open the add screen.
         */
        private fun setMyHomeItemView(holder: FavoriteListViewHolder, position: Int) {
            var enableEditBtn = false
            holder.imageSpot!!.setImageResource(R.drawable.ipo_home_90_x_90)
            holder.imageSpot!!.visibility = View.VISIBLE
            // mHasPoiHomeEntry is set by setPoiHomeItem before commit appends this row.
            if (mHasPoiHomeEntry) {
                holder.nicknameText!!.text = mContext.getString(R.string.common_poi_home)
                mItems[position].memoryPoint?.userLocation?.let {
                    holder.nameText!!.text = if (it.poiName.isNullOrEmpty()) it.address else it.poiName
                }
                holder.editBtn!!.visibility = View.VISIBLE
                enableEditBtn = true
            } else {
                // The nickname text is left as it is, so setCommonItemView decides from the
                // layout's existing text whether to hide it.
                holder.nameText!!.text = mContext.getString(R.string.navi_myspot_home_work_tab_add_home_button)
                holder.editBtn!!.visibility = View.INVISIBLE
                holder.containerView.isEnabled = true
                holder.containerView.setOnClickListener(AddHomeClickListener())
            }
            setCommonItemView(holder, position, enableEditBtn)
        }

        /**
         * Same as the home row, but with the company icon, work strings and AddWorkClickListener.
         */
        private fun setMyWorkItemView(holder: FavoriteListViewHolder, position: Int) {
            var enableEditBtn = false
            holder.imageSpot!!.setImageResource(R.drawable.poi_company_90_x_90)
            holder.imageSpot!!.visibility = View.VISIBLE
            if (mHasPoiWorkEntry) {
                holder.nicknameText!!.text = mContext.getString(R.string.common_poi_work)
                mItems[position].memoryPoint?.userLocation?.let {
                    holder.nameText!!.text = if (it.poiName.isNullOrEmpty()) it.address else it.poiName
                }
                holder.editBtn!!.visibility = View.VISIBLE
                enableEditBtn = true
            } else {
                holder.nameText!!.text = mContext.getString(R.string.navi_myspot_home_work_tab_add_work_button)
                holder.editBtn!!.visibility = View.INVISIBLE
                holder.containerView.isEnabled = true
                holder.containerView.setOnClickListener(AddWorkClickListener())
            }
            setCommonItemView(holder, position, enableEditBtn)
        }

        /**
         * A null argument leaves the flag unchanged, so the row keeps its add prompt.
         */
        fun setPoiHomeItem(homeMemoryPoint: MemoryPointWrapper?) {
            homeMemoryPoint?.let {
                mHasPoiHomeEntry = true
                notifyItemChanged(listIndexOf.HOME)
            }

        }

        fun setPoiWorkItem(workMemoryPoint: MemoryPointWrapper?) {
            workMemoryPoint?.let {
                mHasPoiWorkEntry = true
                notifyItemChanged(listIndexOf.WORK)
            }
        }

        /**
         * Favourites are appended after home and work, in the order the result list gave them.
         */
        fun addItem(item: MemoryPointWrapper) {
            val poiCommonItem = PoiCommonItem(item, MySpotSettingViewType.FAVORITE)
            mItems.add(poiCommonItem)
            notifyItemChanged(mItems.size -1)
        }

        /**
         * Accepts null, so the home row exists even when no home is registered.
         */
        fun addMyHomeItem(homeMemoryPoint: MemoryPointWrapper?) {
            val poiCommonItem = PoiCommonItem(homeMemoryPoint, MySpotSettingViewType.MY_HOME)
            mItems.add(poiCommonItem)
            notifyItemChanged(mItems.size -1)
        }

        fun addMyWorkItem(workMemoryPoint: MemoryPointWrapper?) {
            val poiCommonItem = PoiCommonItem(workMemoryPoint, MySpotSettingViewType.MY_WORK)
            mItems.add(poiCommonItem)
            notifyItemChanged(mItems.size -1)
        }

        /**
         * All three spot types share one row layout; the footer uses its own layout and holder
         * subclass.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FavoriteListViewHolder {
            val inflater = LayoutInflater.from(mContext)
            if (viewType == MySpotSettingViewType.MY_HOME.ordinal) {
                val view = inflater.inflate(R.layout.my_spot_setting_list_item, viewGroup, false)
                return FavoriteListViewHolder(view, MySpotSettingViewType.MY_HOME)
            } else if (viewType == MySpotSettingViewType.MY_WORK.ordinal) {
                val view = inflater.inflate(R.layout.my_spot_setting_list_item, viewGroup, false)
                return FavoriteListViewHolder(view, MySpotSettingViewType.MY_WORK)
            } else if (viewType == MySpotSettingViewType.FAVORITE.ordinal) {
                val view = inflater.inflate(R.layout.my_spot_setting_list_item, viewGroup, false)
                return FavoriteListViewHolder(view, MySpotSettingViewType.FAVORITE)
            } else {
                // Only the FOOTER ordinal reaches this branch in practice, as getItemViewType
                // never returns other values.
                val view = inflater.inflate(R.layout.common_list_item_footer, viewGroup, false)
                return FavoriteListBottomViewHolder(view, MySpotSettingViewType.FOOTER)
            }
        }

        /**
         * Child views are looked up again on every bind through getContainerItem before the row is
         * filled.
         */
        override fun onBindViewHolder(viewHolder: FavoriteListViewHolder, position: Int) {
            viewHolder.getContainerItem()
            when (viewHolder.viewType) {
                MySpotSettingViewType.FAVORITE -> setFavoriteItemView(viewHolder, position)
                MySpotSettingViewType.MY_HOME -> setMyHomeItemView(viewHolder, position)
                MySpotSettingViewType.MY_WORK -> setMyWorkItemView(viewHolder, position)
                else -> {
                    // The cast holds because onCreateViewHolder makes a
                    // FavoriteListBottomViewHolder for every footer view type.
                    val footerViewHolder = viewHolder as FavoriteListBottomViewHolder
                    // The footer text is hidden only when the list is scrollable and this is the
                    // last position.
                    val isLastPosition = position == itemCount - 1
                    if (mIsScrollable && isLastPosition) {
                        footerViewHolder.footerText!!.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * For example, 5 items give 5 rows, or 6 while scrollable because the footer is counted.
         */
        override fun getItemCount(): Int {
            var count = mItems.size
            if (mIsScrollable) {
                count += 1
            }
            return count
        }

        /**
         * Positions at or beyond mItems.size report FOOTER, which is how the extra row counted in
         * getItemCount gets its type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < mItems.size) {
                mItems[position].mySpotSettingViewType.ordinal
            } else MySpotSettingViewType.FOOTER.ordinal
        }

        /**
         * Only acts on a real change, so repeated layout callbacks cause no extra notifications.
         */
        fun notifyScrollable(scrollable: Boolean) {
            if (mIsScrollable != scrollable) {
                mIsScrollable = scrollable
                // After the flag flips to true, itemCount already includes the footer, so
                // itemCount - 1 is its new position; with 5 items this inserts at 5.
                if (mIsScrollable) {
                    notifyItemInserted(itemCount - 1)
                } else {
                    // After the flag flips to false, itemCount no longer counts the footer, so
                    // itemCount equals its old position; with 5 items this removes position 5.
                    notifyItemRemoved(itemCount)
                }
            }
        }
    }

    /**
     * The footer has only a text view, so its getContainerItem leaves the spot fields of the base
     * holder null.
     */
    private class FavoriteListBottomViewHolder(bottomContainerView: View, bottomViewType: MySpotSettingViewType)
        : FavoriteListViewHolder(bottomContainerView, bottomViewType) {

        internal var footerText: TextView? = null
        override fun getContainerItem() {
            footerText = containerView.findViewById(R.id.footer_text)
        }
    }

    /**
     * Collects home, work and favourites for one load and pushes them into its own adapter when
     * commit is called.
     */
    private inner class DefaultFavorite(context: Context) {
        private var mHome: MemoryPointWrapper? = null
        private var mWork: MemoryPointWrapper? = null
        private val mFavorites = ArrayList<MemoryPointWrapper>()
        /**
         * Each DefaultFavorite creates its own adapter, so a reload never appends to rows from an
         * earlier load.
         */
        var mFavoriteListAdapter : FavoriteListAdapter = FavoriteListAdapter(context)

        /**
         * Routes edit-button taps to the detail screen with the row's stored spot.
         */
        private inner class DefaultFavoriteItemClickListener : OnFavoriteListItemClickListener {
            override fun onClickEditBtn(position: Int, favoriteItem: PoiCommonItem, viewType: MySpotSettingViewType) {
                onGoMySpotSettingDetail(viewType, favoriteItem.memoryPoint)
            }
        }

        private fun listClear() {
            for (i in mFavoriteListAdapter.itemCount -1..2) {
                mFavoriteListAdapter.notifyItemRemoved(i)
            }
        }

        /**
         * Appends to what is already held, so repeated calls on one instance add up.
         */
        fun addFavorites(item: ArrayList<MemoryPointWrapper>) {
            mFavorites.addAll(item)
        }

        /**
         * Must run after setHome and setWork, because the order of the adds fixes the positions
         * used by listIndexOf.
         */
        fun commit() {
            listClear()
            // The home row is added even when mHome is null, and so is the work row below it.
            mFavoriteListAdapter.addMyHomeItem(mHome)
            mFavoriteListAdapter.addMyWorkItem(mWork)
            if (mFavorites.size > 0) {
                for (favorite in mFavorites) {
                    mFavoriteListAdapter.addItem(favorite)
                }
            }
        }

        /**
         * The adapter is told first, so its registered flag is ready before commit adds the row.
         */
        fun setHome(item: MemoryPointWrapper?) {
            mFavoriteListAdapter.setPoiHomeItem(item)
            mHome = item
        }

        fun setWork(item: MemoryPointWrapper?) {
            mFavoriteListAdapter.setPoiWorkItem(item)
            mWork = item
        }

        /**
         * Connects the adapter's edit callbacks to this holder as soon as the adapter is built.
         */
        init {
            mFavoriteListAdapter.setOnItemClickListener(DefaultFavoriteItemClickListener())
        }
    }

    /**
     * The child view fields stay null until getContainerItem runs, which onBindViewHolder does at
     * the start of every bind.
     */
    private open class FavoriteListViewHolder constructor(val containerView: View, val viewType: MySpotSettingViewType) : RecyclerView.ViewHolder(containerView) {
        internal var imageSpot: ImageView? = null
        internal var nameText: TextView? = null
        internal var nicknameText: TextView? = null
        internal var editBtn: TextView? = null
        /**
         * Open so the footer holder can bind its own, different child view.
         */
        open fun getContainerItem() {
            imageSpot = containerView.findViewById(R.id.image_spot)
            nameText = containerView.findViewById(R.id.my_spot_name_txt)
            nicknameText = containerView.findViewById(R.id.my_spot_nickname_txt)
            editBtn = containerView.findViewById(R.id.my_spot_edit_btn)
        }
    }

    /**
     * Reuses the current adapter only when data exists, no reload was requested and no
     * registration result is pending; otherwise it reloads everything.
     */
    override fun onStart() {
        super.onStart()
        // On first start mDefaultFavorite is null, so the reload branch always runs then.
        if (mDefaultFavorite != null && !mHasStartRequestFavoriteList && mFinishedRequestedLocationType == null) {
            mHasStartRequestFavoriteList = false
            setFavoriteList()
        } else {
            // A result from onActivityResult produces a message for home, office, or any other
            // type as a favourite.
            if (mFinishedRequestedLocationType != null) {
                val notifyMsg = mFinishedRequestedLocationType?.let {
                    when (it) {
                        RequestLocationType.HOME -> {
                            resources.getString(R.string.navi_poi_result_registered_home_text)
                        }
                        RequestLocationType.OFFICE -> {
                            resources.getString(R.string.navi_poi_result_registered_work_text)
                        }
                        else -> {
                            resources.getString(R.string.navi_poi_result_registered_favorite_text)
                        }
                    }

                } ?: kotlin.run {
                    resources.getString(R.string.navi_poi_result_registered_favorite_text)
                }
                // The message is shown before the reload starts, while the old rows are still on
                // screen.
                showNotificationOns(notifyMsg)
            }
            // Clearing both markers keeps a later onStart from repeating the message or forcing
            // another reload.
            mFinishedRequestedLocationType = null
            mHasStartRequestFavoriteList = false
            // Both the request and the new DefaultFavorite are started here; the posted callback
            // fills whichever instance is current when it runs.
            requestAllList()
            mDefaultFavorite = DefaultFavorite(context!!)
        }
    }

    /**
     * The flag only forces the reload branch the next time onStart runs.
     */
    fun startRequestFavoriteList() {
        mHasStartRequestFavoriteList = true
    }

    /**
     * Does nothing unless the target fragment is a SearchFragment.
     */
    fun notifyFavoriteListReloadRequired() {
        (targetFragment as? SearchFragment)?.notifyFavoriteListReloadRequired()
    }
    fun notifyMySpotListReloadRequired() {
        (targetFragment as? SearchFragment)?.notifyMySpotListReloadRequired()
    }

    /**
     * A successful result carrying a RequestLocationType is stored for onStart and makes the
     * SearchFragment target reload both its lists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, or results without a RequestLocationType extra, change nothing.
        if (Activity.RESULT_OK == resultCode) {
            val result = data?.getSerializableExtra("android.intent.extra.RETURN_RESULT")
            if (result != null && result is RequestLocationType) {
                mFinishedRequestedLocationType = result
                notifyMySpotListReloadRequired()
                notifyFavoriteListReloadRequired()
            }
        }
    }
}
