/*
 * Base fragment that lists points of interest in a RecyclerView and keeps the map in step with the
 * list: it shows markers for the rows on screen and sets a map bounding box around the rows that
 * fill the visible height. setData fills poi, and the subclass's loadContent runs on start and on
 * back. onLoadContentFinished then copies poi into the adapter, rebuilds the list and runs
 * updateLayout. updateLayout clears and re-adds the Poi markers for the visible rows, then moveTo
 * works out a row range starting at topItemPosition and sends its bounding box to EventManager. A
 * scroll listener keeps topItemPosition current, and isManualScroll keeps programmatic smooth
 * scrolls apart from manual ones.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.bridge.MapInfoProxy
import app.ixmezo.util.Logger
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.hmi.util.UtilMap
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.GeoRectangle
import java.util.concurrent.atomic.AtomicBoolean

abstract class SearchResultListBaseFragment protected constructor() : MimWorkFragment() {
    /**
     * Shared by the posted, debounced and removed calls, so that removeCallbacks cancels exactly
     * the pending updates.
     */
    private val updateLayoutRunnable = Runnable { updateLayout() }
    /**
     * Y coordinate of the last touch DOWN or MOVE, compared with the next MOVE in listViewOnTouch.
     */
    private var beforePosition = 0f
    /**
     * Stays null until setData runs, so loadContent's hasData tells whether points have been
     * supplied.
     */
    protected var poi: java.util.ArrayList<PointOfInterestProxy>? = null
        private set
    /**
     * Adapter position of the first visible row, refreshed on every scroll; moveTo starts the map
     * area here.
     */
    protected var topItemPosition = 0
        private set
    /**
     * Index of the highlighted row, where -1 means none; notifyItemChanged skips -1.
     */
    protected var selectNumber = -1
        private set

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ListAdapter
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val uiHandler = Handler()
    private var isScrollUp = false
    /**
     * Starts true; it is false only between smoothScrollToPosition and the next idle scroll state.
     */
    private val isManualScroll = AtomicBoolean(true)

    protected interface OnItemClickListener {
        fun onItemClick(data: ListItemData, position: Int)
    }

    protected abstract inner class ListItemViewHolder(
        val listItemView: View,
    ) : RecyclerView.ViewHolder(listItemView) {
        /**
         * The click lambda captures the listener passed at bind time, so a row keeps that listener
         * until it is bound again.
         */
        fun update(listItem: ListItemData, position: Int, listener: OnItemClickListener?) {
            listItemView.setOnClickListener { listener?.onItemClick(listItem, position) }
            update(listItem, position)
        }

        protected abstract fun update(listItem: ListItemData, position: Int)
    }

    /**
     * Clears every marker of the Poi kind, including markers that addPoints did not place.
     */
    protected fun removePoints() {
        clearMarker(MapInfoProxy.MapIconKind.Poi)
    }

    /**
     * Adds one marker per visible row, from the last visible row back to the first.
     */
    private fun addPoints() {
        val items = java.util.ArrayList<ListItemData>()
        // With no rows laid out, LinearLayoutManager returns -1 for both ends, getItem(-1) returns
        // null and nothing is added.
        var i = findFirstVisiblePosition()
        val l = findLastVisiblePosition()
        while (i <= l) {
            recyclerViewAdapter.getItem(i)?.let{ it: ListItemData ->
                items.add(it)
            }
            i++
        }
        i = items.size - 1
        while (0 <= i) {
            val data = items[i].get()
            val newPoi = data.newPoi
            // When the item has newPoi, its latitude and longitude take precedence over the
            // coordinates from data.get().
            if (newPoi != null) {
                val coordinates = GeoCoordinates(newPoi.latitude, newPoi.longitude, true)
                addMarker(
                    MapInfoProxy.MapIconType.Poi, coordinates, getIconUri(items[i])
                )
            }else if (data.get() != null) {
                val p = data.get()!!
                addMarker(
                    MapInfoProxy.MapIconType.Poi, p.coordinates, getIconUri(items[i])
                )
            } else {
                Logger.log("mListView is null at addPoints")
            }
            i--
        }
    }

    /**
     * Returns the proxies of the visible rows in list order; the result is empty when nothing is
     * laid out.
     */
    protected fun getVisiblePoi(): java.util.ArrayList<PointOfInterestProxy> {
        val ret =
            ArrayList<PointOfInterestProxy>()
        var i = findFirstVisiblePosition()
        val l = findLastVisiblePosition()
        while (i <= l) {
            recyclerViewAdapter.getItem(i)?.let {
                ret.add(it.get())
            }
            i++
        }
        return ret
    }

    protected fun resetSelectNumber() {
        selectNumber = -1
    }

    protected fun findFirstVisiblePosition(): Int {
        return (recyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
    }

    /**
     * These lookups use recyclerView, which is lateinit, so calling them before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private fun findLastVisiblePosition(): Int {
        return (recyclerView.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
    }

    @Suppress("unused")
    protected fun findFirstCompletelyVisibleItemPosition(): Int {
        return (recyclerView.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
    }

    protected fun findLastCompletelyVisibleItemPosition(): Int {
        return (recyclerView.layoutManager as LinearLayoutManager)
            .findLastCompletelyVisibleItemPosition()
    }

    protected fun notifyDataSetChanged() {
        recyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces poi with only the MemoryPointPoi and SearchResultPoi entries; other entries are
     * logged and dropped. The adapter is not touched here and only sees the new list in
     * onLoadContentFinished(true).
     */
    open fun setData(data: Array<Any>) {
        poi = java.util.ArrayList()

        poi?.let{ it: java.util.ArrayList<PointOfInterestProxy> ->
            for (data in data) {
                if (data is AbsFragment.MemoryPointPoi) {
                    it.add(data)
                } else if (data is AbsFragment.SearchResultPoi) {
                    it.add(data)
                } else {
                    Logger.log("setData(UNKNOWN)")
                }
            }
        }
    }

    /**
     * Both the old and the new rows are refreshed, so the previous highlight is redrawn without
     * the selection. For example, going from 2 to 5 rebinds rows 2 and 5, and going from -1 to 5
     * rebinds only row 5.
     */
    open fun setSelectItem(number: Int) {
        val sender = selectNumber
        selectNumber = number

        notifyItemChanged(sender)
        notifyItemChanged(number)
    }

    private fun notifyItemChanged(index: Int) {
        if (index != -1) {
            recyclerViewAdapter.notifyItemChanged(index)
        }
    }

    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder compares
     * against.
     */
    enum class RecyclerType(val int: Int) {
        BODY(0),
        FOOTER(1),
    }

    protected inner class ListFooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Adapter positions 0 to getCount()-1 are data rows; when useFooterView() is true, one more
     * footer row sits at position getCount().
     */
    protected inner class ListAdapter internal constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var footerView: View? = null
        private val list: MutableList<ListItemData> = ArrayList()
        var itemClickListener: OnItemClickListener? = null

        internal fun addObject(data: PointOfInterestProxy) {
            val d =
                ListItemData(data)
            // Set before the add, so it equals the item's index: the first item gets 0 and the
            // second gets 1.
            d.position = getCount()
            list.add(d)
            // Each add signals a full data-set change, so filling n items triggers n
            // notifications.
            notifyDataSetChanged()
        }

        fun clear() {
            list.clear()
            notifyDataSetChanged()
        }

        fun getCount(): Int {
            return list.size
        }

        /**
         * Returns null for any index outside the data rows, including -1 and the footer position.
         */
        fun getItem(index: Int): ListItemData? {
            return if (index >= 0 && index < getCount()) {
                list[index]
            } else null
        }

        override fun getItemCount(): Int {
            val count = getCount()
            return count + if (useFooterView()) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            // With 4 data rows, position 4 is the footer; this case is only reached when
            // useFooterView() adds that extra row.
            return if (position == getCount()) RecyclerType.FOOTER.int else RecyclerType.BODY.int
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val ret: RecyclerView.ViewHolder
            if (viewType == RecyclerType.FOOTER.int) {
                val inflater = LayoutInflater.from(parent.context)
                // The footer view is kept in footerView, and the holder reuses that instance.
                footerView = getFooterView(inflater, parent)
                ret = ListFooterViewHolder(footerView!!)
            } else {
                ret = createListItemViewHolder(parent)
            }
            return ret
        }

        override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
            if (holderItem is ListItemViewHolder) {
                holderItem.update(list[position], position, itemClickListener)
            } else if (holderItem is ListFooterViewHolder) {
            } else {
                Logger.log("onBindViewHolder unknown ViewHolder type")
            }
        }
    }

    /**
     * Adds up the heights of the visible rows from the first visible one and returns the adapter
     * position of the row that reaches the given height. For example, with the first visible row
     * at 3, rows 100 px tall and height 250, the totals are 100, 200 and 300, so it returns 5. It
     * returns the last visible position when the visible rows do not fill the height.
     */
    private fun findContainItemsFromTop(height: Int): Int {
        var totalHeight = 0
        val first = findFirstVisiblePosition()
        var i = first
        val l = findLastVisiblePosition()
        while (i <= l) {
            // Child views are ordered from the first visible row, so adapter position i is child i
            // - first.
            val item = recyclerView.getChildAt(i - first)
            if (item != null) {
                totalHeight = totalHeight + item.height
                if (totalHeight >= height) {
                    return i
                }
            }
            i++
        }

        return l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment instance, so the rows survive view recreation and are
        // reattached in onViewCreated.
        recyclerViewAdapter = ListAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! turns a null view from super into a NullPointerException.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeOption(view, arguments)
        // The layout must contain R.id.spot_list; the cast to RecyclerView happens in
        // findViewById.
        recyclerView = view.findViewById(R.id.spot_list)

        // If the adapter still holds rows from an earlier view, this restores scrolling to
        // topItemPosition.
        initializeList()

        val fragment = iconMenuFragment
        @Suppress("DEPRECATION")
        fragment?.setSaveAreaAboveFollowingMeBtn(false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending layout update from running against a fragment that is being destroyed.
        uiHandler.removeCallbacks(updateLayoutRunnable)
        // Takes this list's markers off the map.
        removePoints()
    }

    override fun onFragmentStart(thisfragmentArg: Bundle) {
        // isFirst is true here and false in onFragmentBack; hasData is true once setData has run.
        loadContent(true, poi != null)
        super.onFragmentStart(thisfragmentArg)
    }

    override fun onFragmentBack(thisfragmentArg: Bundle) {
        loadContent(false, poi != null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Debounce layout updates while the configuration settles
        uiHandler.removeCallbacks(updateLayoutRunnable)
        // Each change cancels the pending run, so changes at 0 ms and 300 ms produce a single
        // updateLayout at about 800 ms.
        uiHandler.postDelayed(updateLayoutRunnable, 500L)
    }

    override fun onClickSetFollowCarMode() {
        super.onClickSetFollowCarMode()
        // Re-fits the map to the listed rows after the base class handles the follow-car click.
        moveTo()
    }

    override fun onPreScreenChange(nextScreenTag: String) {
        val message = "onPreScreenChange:$nextScreenTag"
        // Markers are removed before leaving so that they do not stay on the next screen.
        removePoints()
    }

    private fun initializePoints() {
        removePoints()
        addPoints()
    }

    /**
     * Collects coordinates for rows fromIndex to toIndex inclusive; indices with no data row are
     * skipped by getItem. It then sets the map to the rectangle that calcGeoRect builds from them.
     */
    private fun updateArea(fromIndex: Int, toIndex: Int) {
        if (recyclerViewAdapter.getCount() <= 0) {
            return
        }
        val points = java.util.ArrayList<GeoCoordinates>()
        var i = fromIndex
        while (i <= toIndex) {
            val item = recyclerViewAdapter.getItem(i)
            if (item != null) {
                val data = item.get()
                if (data != null) {
                    val p = data.newPoi
                    val coordinates: GeoCoordinates?
                    if (p != null) {
                        coordinates = GeoCoordinates(p.latitude, p.longitude, true)
                    } else {
                        val p = data.get()
                        coordinates = p?.coordinates
                    }
                    if(coordinates != null) {
                        points.add(coordinates)
                    }
                }
            }
            i++
        }

        val rectangle = UtilMap.calcGeoRect(points)
        setBoundingBox(rectangle)
    }

    private fun moveTo() {
        var height = 0
        // A height of zero or less, such as before the view has been measured, leaves the map
        // unchanged.
        height = currentVisibleHeight()
        if (height <= 0) {
            return
        }
        val fromIndex = topItemPosition
        // For example, with topItemPosition 2, first visible row 2, rows 120 px tall and a height
        // of 300, the totals are 120, 240 and 360, giving toIndex 4, so rows 2 to 4 frame the map.
        val toIndex = findContainItemsFromTop(height)

        updateArea(fromIndex, toIndex)
        setFollowCarModeVisibility(false)
    }

    private fun setBoundingBox(rectangle: GeoRectangle) {
        EventManager.getInstance().setMapViewBoundingBox(rectangle)
    }

    /**
     * Called with isFirst true from onFragmentStart and with false from onFragmentBack.
     */
    protected abstract fun loadContent(isFirst: Boolean, hasData: Boolean)
    protected abstract fun onListItemClick(listItem: ListItemData)
    protected abstract fun initializeOption(fragmentView: View?, bundle: Bundle?)
    /**
     * Supplies the marker icon for each row that addPoints places.
     */
    protected abstract fun getIconUri(listItemData: ListItemData): String
    protected abstract fun createListItemViewHolder(parent: ViewGroup): ListItemViewHolder
    protected abstract fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): View?

    protected abstract fun useFooterView(): Boolean
    /**
     * Pixel height of the list area that the map should match; moveTo measures rows against it.
     */
    protected abstract fun currentVisibleHeight(): Int

    protected fun onLoadContentFinished(isFirst: Boolean) {
        // Runs on the UI thread, so a subclass may call this from a background thread.
        activity?.runOnUiThread {
            if (isFirst) {
                recyclerViewAdapter.clear()
                poi?.forEach { recyclerViewAdapter.addObject(it) }
                // Reattaches the layout manager and adapter now that the rows are filled; with
                // rows present, this also adds the decoration and the listeners.
                initializeList()
                // Visible positions are known only after the next layout pass.
                uiHandler.post(updateLayoutRunnable)
            } else {
                // On return the rows are already laid out, so markers and map area are updated at
                // once.
                updateLayout()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeList() {
        recyclerView.setHasFixedSize(true)
        // A new LinearLayoutManager is installed on every call, and the find*Position helpers cast
        // to this type.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context) {}
        recyclerView.adapter = recyclerViewAdapter

        // With no rows, setup stops here; the decoration, click, touch and scroll listeners are
        // added only when rows exist.
        if (recyclerViewAdapter.getCount() <= 0) {
            return
        }

        val first = findFirstVisiblePosition()
        val posi = topItemPosition


        if (first != posi) {
            // Restores the saved top row after the list is rebuilt.
            recyclerView.scrollToPosition(posi)
        }

        //region AddItemDecoration
        val decoration = DividerItemDecoration(
            activity, DividerItemDecoration.VERTICAL
        )
        decoration.setDrawable(
            recyclerView.resources.getDrawable(R.drawable.search_result_list_divider, null)
        )
        recyclerView.addItemDecoration(decoration)
        //endregion

        setOnItemClickListener(recyclerView, object : OnItemClickListener {
            override fun onItemClick(data: ListItemData, position: Int) {
                onListItemClick(data)
            }
        })

        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                listViewOnTouch(event)
                // Returning false lets RecyclerView go on handling the touch, so scrolling and
                // clicks still work.
                return false
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                topItemPosition = findFirstVisiblePosition()
                if (isManualScroll.get()) {
                    // A scroll started by smoothScrollToPosition does not reach this hook until
                    // the list has come to rest.
                    onListScrolledManually()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Re-enables the manual-scroll hook once the list comes to rest, which ends
                    // any programmatic scroll.
                    isManualScroll.set(true)
                }
            }
        })
    }

    private fun setOnItemClickListener(view: RecyclerView, listener: OnItemClickListener) {
        val adapter =
            view.adapter as ListAdapter
        // The listener is handed to rows as they bind in onBindViewHolder.
        adapter.itemClickListener = listener
    }

    protected open fun onListScrolledManually() {}

    protected open fun listViewOnTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            beforePosition = event.y
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val afterPosition = event.y
            // Screen y grows downward, so a move from y 400 to 380 sets isScrollUp to true, and so
            // does no movement at all.
            isScrollUp = beforePosition >= afterPosition
            beforePosition = afterPosition
        }
    }

    protected open fun updateLayout() {
        // Markers are redrawn before the map area is set, so both reflect the same visible rows.
        initializePoints()
        moveTo()
    }

    protected fun smoothScrollToPosition(position: Int) {
        // Cleared before the scroll so that the onScrolled calls it causes skip
        // onListScrolledManually.
        isManualScroll.set(false)
        recyclerView.smoothScrollToPosition(position)
    }

    protected class ListItemData internal constructor(private val mPoi: PointOfInterestProxy) {
        /**
         * Stays -1 until addObject sets it to the item's index in the adapter.
         */
        var position = -1

        fun get(): PointOfInterestProxy {
            return mPoi
        }
    }
}
