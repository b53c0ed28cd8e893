/*
 * Screen for setting route conditions. It holds a start, via and destination point, lets the user
 * pick each one through a popup search screen, and draws route results that were already found on
 * the map. The setData overloads fill the points and results. initView copies them into the text
 * fields and wires the click listeners. Save passes the points on to the next screen, and cancel
 * writes the search setting back and goes back. mSearchMode is set by whichever field was tapped
 * and decides which point the single-argument setData replaces. The landscape or portrait layout
 * is applied after layout finishes, when isInitView or isConfigurationChanged is set.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.linecorp.clovaauto.common.data.PlaceDetail

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.PoiCategoryManager
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy
import jp.co.ralmetro.hmi.common.RouteSearchResult
import jp.co.ralmetro.hmi.common.RouteSearchSetting
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment
import jp.co.ralmetro.navi.CameraHeadingModeType
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.ElementsType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.PixelCoordinates
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.RouteInfo
import jp.co.ralmetro.navi.RoutePointType
import jp.co.ralmetro.navi.SelectedMapElement
import jp.co.ralmetro.navi.Unit

/**
 * ルート条件設定画面のクラス
 */
class RouteSetLocationFragment : AbsFragment() {

    /**
     * Records which point field opened the search popup. The field click listeners in initView set
     * it, and setData(PointOfInterestProxy) reads it to choose which slot to overwrite.
     */
    enum class SearchMode {
        START,
        VIA,
        DESTINATION
    }

    /**
     * Route results from the last setData(Array) call, in the order they were given. onSelectRoute
     * positions are indexes into this list, and displayRoute and hideRoute send every entry's
     * route info to the map.
     */
    private val mRouteSearchResults = ArrayList<RouteSearchResult>()
    /**
     * Loaded from storage in initView. Its searchMode gates route drawing and hiding, and
     * onClickCancelBtn writes this same loaded object back.
     */
    private var mRouteSearchSetting : RouteSearchSetting? = null
    /**
     * Current points behind the text fields. A null start shows the placeholder string, and a null
     * destination keeps the save button disabled.
     */
    private var mStartPoint : RoutePointInfoProxy? = null
    private var mViaPoint : RoutePointInfoProxy? = null
    private var mDestination : RoutePointInfoProxy? = null

    /**
     * True when the via frame is shown instead of the two-point frame. It also decides whether
     * onClickSaveBtn passes the via point or null.
     */
    private var isViaDisplay = false
    private var mSearchMode: SearchMode = SearchMode.START
    /**
     * The result drawn as selected. displayRoute compares it by identity, so it is highlighted
     * only if it is the same object as an element of mRouteSearchResults.
     */
    protected var mSelectedResult: RouteSearchResult? = null

    override fun getFragmentName(): String {
        return TAG
    }

    /**
     * Set by onConfigurationChanged and initView. onFragmentViewLayoutFinished consumes them with
     * getAndSet, so the layout switch runs after the views have real sizes.
     */
    private val isConfigurationChanged: AtomicBoolean = AtomicBoolean(false)
    private val isInitView: AtomicBoolean = AtomicBoolean(false)

    /**
     * Hides memory points and the POI category overlay each time the view is created.
     * onHiddenChanged and onFragmentReStart repeat the same three steps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVisiblityMemoryPoint(false)
        PoiCategoryManager.isChangePoiCategory.set(false)
        PoiCategoryManager.invisiblePoiCategory()
    }

    /**
     * initView runs here, before the view is attached, so the fields show whatever setData stored
     * before creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_route_set_location, container, false
        )
        initView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Route lines are redrawn whenever the map is shown or the save area changes, but displayRoute
     * does nothing unless this fragment is on top.
     */
    override fun onPostShowMap(
        scaleId: Short,
        cameraHeadingModeType: CameraHeadingModeType,
        displayType: DisplayType
    ) {
        displayRoute()
    }

    override fun onSaveAreaChanged() {
        displayRoute()
    }

    /**
     * Removes this screen's routes from the map before the base class handles the back press.
     */
    override fun notifyBackPressed(): Boolean {
        hideRoute()
        return super.notifyBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only sets a flag here. The actual layout change waits for onFragmentViewLayoutFinished
     * because it needs the root view width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isConfigurationChanged.set(true)
    }

    /**
     * Because || short-circuits, when both flags are set only the configuration flag is cleared.
     * The init flag stays set and triggers one more relayout on the next layout pass.
     */
    override fun onFragmentViewLayoutFinished(fragmentView: View) {
        if (isConfigurationChanged.getAndSet(false)
            || isInitView.getAndSet(false))
        {
            val newConfig = resources.configuration
            changeViewLayout(newConfig)
        }
    }

    /**
     * Rearranges the screen for the given orientation. Landscape puts the contents panel at half
     * the root width beside the icon menu and stacks the buttons vertically. Portrait gives the
     * panel full width and places the buttons side by side. Button heights are reset afterwards in
     * both cases.
     */
    private fun changeViewLayout(newConfig : Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireView().findViewById<View>(R.id.divider).visibility = View.GONE
            requireView().findViewById<View>(R.id.spacer).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.route_set_frame).orientation =
                LinearLayout.HORIZONTAL
            requireView().findViewById<FrameLayout>(R.id.icon_menu_fragment_area).layoutParams.height =
                ViewGroup.LayoutParams.MATCH_PARENT
            (requireView().findViewById<Toolbar>(R.id.route_set_contents).layoutParams).apply {
                // Example: a 1280 px wide root gives a 640 px panel. If the view is null, the
                // width becomes 0.
                this.width = (this@RouteSetLocationFragment.view?.width ?: 0) / 2
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                (this as ViewGroup.MarginLayoutParams).bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.top_of_screen_items_bottom_margin)
            }
            // clone copies button_area's current constraints and clear drops every constraint of
            // both button frames before relinking. Without clear, links from the other orientation
            // would remain beside the new ones.
            ConstraintSet().apply {
                clone(requireView().findViewById<ConstraintLayout>(R.id.button_area))
                clear(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id)
                clear(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id)
                // Vertical chain: save at the top, then the spacer, then cancel at the bottom,
                // each frame spanning the full width of button_area.
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.BOTTOM, requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.TOP)

                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.TOP, requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.BOTTOM)
                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.BOTTOM, requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.TOP)

                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.TOP, requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.BOTTOM)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(requireView().findViewById<ConstraintLayout>(R.id.button_area))
            }

        } else {
            // Portrait branch, the reverse of the landscape one: divider shown, spacer hidden,
            // vertical frame and a fixed icon menu height.
            requireView().findViewById<View>(R.id.divider).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.spacer).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.route_set_frame).orientation =
                LinearLayout.VERTICAL
            requireView().findViewById<FrameLayout>(R.id.icon_menu_fragment_area).layoutParams.height =
                resources.getDimension(R.dimen.route_set_icon_menu_height).toInt()
            (requireView().findViewById<Toolbar>(R.id.route_set_contents).layoutParams).apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (this as ViewGroup.MarginLayoutParams).bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.top_of_screen_items_bottom_margin)
            }
            ConstraintSet().apply {
                clone(requireView().findViewById<ConstraintLayout>(R.id.button_area))
                clear(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id)
                clear(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id)
                // Horizontal chain: cancel on the left, the spacer, then save on the right, both
                // buttons spanning the full height.
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.END, requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.START)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.START, requireView().findViewById<FrameLayout>(R.id.cancel_btn_area).id, ConstraintSet.END)
                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.END, requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.START)
                connect(requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.START, requireView().findViewById<Space>(R.id.btn_spacer).id, ConstraintSet.END)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(requireView().findViewById<FrameLayout>(R.id.save_btn_area).id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(requireView().findViewById<ConstraintLayout>(R.id.button_area))
            }
            // Each button gets half the root width, minus the end margin and half the spacer
            // width. Example: if the width is 1080, the margin 24 and the spacer 16, each button
            // is 540 - 24 - 8 = 508 px.
            this.view?.let { rootView ->
                val width = rootView.width
                requireView().findViewById<FrameLayout>(
                    R.id.cancel_btn_area)?.layoutParams?.let {
                    it.width = width / 2 -
                            resources.getDimension(R.dimen.route_location_margin_end)
                                .toInt() - (resources.getDimension(R.dimen.route_location_btn_space_width) / 2).toInt()
                }
                requireView().findViewById<FrameLayout>(
                    R.id.save_btn_area)?.layoutParams?.let {
                    it.width = width / 2 -
                            resources.getDimension(R.dimen.route_location_margin_end)
                                .toInt() - (resources.getDimension(R.dimen.route_location_btn_space_width) / 2).toInt()
                }
            }
        }

        // Heights are applied after either branch so both buttons and their frames share the same
        // fixed height.
        requireView().findViewById<FrameLayout>(R.id.cancel_btn_area)?.layoutParams?.height =
            resources.getDimensionPixelSize(R.dimen.route_location_btn_height)
        requireView().findViewById<FrameLayout>(R.id.save_btn_area)?.layoutParams?.height =
            resources.getDimensionPixelSize(R.dimen.route_location_btn_height)
        requireView().findViewById<TextView>(R.id.cancel_btn)?.layoutParams?.height =
            resources.getDimensionPixelSize(R.dimen.route_location_btn_height)
        requireView().findViewById<TextView>(R.id.save_btn)?.layoutParams?.height =
            resources.getDimensionPixelSize(R.dimen.route_location_btn_height)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the same overlays are hidden as in onViewCreated.
        if(hidden == false){
            PoiCategoryManager.isChangePoiCategory.set(false)
            PoiCategoryManager.invisiblePoiCategory()
            setVisiblityMemoryPoint(false)
        }
    }

    /**
     * Draws all results only when this fragment is on top and searchMode is 1 or 2. A null setting
     * fails both comparisons and returns early.
     */
    private fun displayRoute() {
        if(!isTopVisibleFragment()){
            return
        }
        if (mRouteSearchSetting?.searchMode != 1
            && mRouteSearchSetting?.searchMode != 2) {
            return
        }
        if(mRouteSearchResults.isNotEmpty()){
            // Builds two parallel lists, routes and selection flags, with one entry per result in
            // list order. The flag is true only for the entry identical to mSelectedResult.
            val displayRoutes = ArrayList<RouteInfo>()
            val displaySelectStates = ArrayList<Boolean>()
            for (routeSearchResult in mRouteSearchResults) {
                // Throws if a result has no route info.
                displayRoutes.add(routeSearchResult.routeInfo.routeInfo!!)
                displaySelectStates.add(routeSearchResult === mSelectedResult)
            }
            EventManager.getInstance().requestDisplayRoutes(
                displayRoutes,
                displaySelectStates
            )
            // Follow-car visibility is switched off after each request to draw the routes.
            setFollowCarModeVisibility(false)
        }else{
            val message = "no routes at displayRoute:$mRouteSearchResults"
        }
    }

    /**
     * Uses the same searchMode gate as displayRoute but no top-fragment check, so a back press
     * still removes the routes. Every result's route info is sent, without selection flags.
     */
    private fun hideRoute() {
        if (mRouteSearchSetting?.searchMode != 1
            && mRouteSearchSetting?.searchMode != 2) {
            return
        }
        // With no results, no hide request is made.
        if(mRouteSearchResults.isNotEmpty()){
            val displayRoutes = ArrayList<RouteInfo>()
            for (routeSearchResult in mRouteSearchResults) {
                displayRoutes.add(routeSearchResult.routeInfo.routeInfo!!)
            }
            EventManager.getInstance().requestHideRoutes(displayRoutes)
        }else{
            val message = "no routes at hideRoute:$mRouteSearchResults"
        }
    }

    /**
     * newPosition must be a valid index into mRouteSearchResults, or the list access throws. The
     * route is redrawn only when the selection actually changes, which is compared with equals.
     */
    fun onSelectRoute(newPosition: Int){
        if(mSelectedResult != mRouteSearchResults[newPosition]) {
            mSelectedResult = mRouteSearchResults[newPosition]
            displayRoute()
        }
    }

    /**
     * For a tapped route element, selects the first result whose routeHandle equals the element
     * id. The labeled return ends the method at that first match. Other element types, or no
     * match, leave the selection unchanged.
     */
    override fun onSelectElementsOnMap(element: SelectedMapElement?) {
        super.onSelectElementsOnMap(element)
        element?.let { mapElement ->
            if (mapElement.getMType() == ElementsType.ROUTE) {
                mRouteSearchResults.forEachIndexed { index, routeSearchResult ->
                    val routeHandle = routeSearchResult.routeHandle
                    val selectedRouteHandle = mapElement.getMId()
                    if (routeHandle == selectedRouteHandle) {
                        onSelectRoute(index)
                        return@onSelectElementsOnMap
                    }
                }
            }
        }
    }

    /**
     * A null list does nothing. Otherwise the first entry becomes the destination, with an unknown
     * POI type, a 0 km distance and empty extra fields.
     */
    override fun requestFindRoute(placeDetailList: java.util.ArrayList<PlaceDetail>?, selectNumber: Int) {
        placeDetailList?.let { list ->
            list[0]?.let { detail ->
                val poi = PointOfInterest(
                    PoiType.UNKNOWN,
                    GeoCoordinates(detail.latitude, detail.longitude, true),
                    detail.name,
                    detail.address,
                    Distance(0f, Unit.KM),
                    "",
                    "", false, ByteArray(0),
                    -1
                )
                // The new destination replaces any earlier one. Both destination fields show its
                // name, or its address when the name is blank.
                mDestination = RoutePointInfoProxy(AbsFragment.PointOfInterestPoi(poi, false), RoutePointType.DESTINATION)
                val name = mDestination?.poi?.get()?.name ?: ""
                val address = mDestination?.poi?.get()?.address ?: ""

                // ifBlank also treats a name of only spaces as blank, unlike the == "" checks in
                // initView.
                view?.findViewById<TextView>(R.id.route_destination_location)?.text = name.ifBlank { address }
                view?.findViewById<TextView>(R.id.route_destination_location_via)?.text = name.ifBlank{ address }
                // Save is enabled here because mDestination was just assigned.
                view?.findViewById<TextView>(R.id.save_btn)?.isEnabled = (mDestination != null)
            }
        }
    }

    /**
     * Clears the results but not the points. A RouteSearchResult copies each non-null point from
     * its setting and is appended. A RoutePointInfoProxy overwrites the slot matching its type.
     * Elements of other types are ignored. When several elements give the same point, the later
     * one wins.
     */
    fun setData(results: Array<Any>){
        mRouteSearchResults.clear()
        results.forEach {
            when (it) {
                is RouteSearchResult -> {
                    if (it.routeSearchSetting.startingPoint != null) {
                        mStartPoint = RoutePointInfoProxy(it.routeSearchSetting.startingPoint, RoutePointType.START)
                    }
                    if (it.routeSearchSetting.viaPoint != null) {
                        mViaPoint = RoutePointInfoProxy(it.routeSearchSetting.viaPoint, RoutePointType.VIA)
                    }
                    if (it.routeSearchSetting.destination != null) {
                        mDestination = RoutePointInfoProxy(it.routeSearchSetting.destination, RoutePointType.DESTINATION)
                    }
                    mRouteSearchResults.add(it)
                }
                is RoutePointInfoProxy -> {
                    when (it.routePointType) {
                        RoutePointType.START -> mStartPoint = it
                        RoutePointType.VIA -> mViaPoint = it
                        RoutePointType.DESTINATION -> mDestination = it
                        else -> {}
                    }
                }
            }
        }
        // True only if a via point exists and its poi is non-null.
        isViaDisplay = mViaPoint?.poi != null
    }

    /**
     * After loading, selects the first result whose routeHandle equals selectedHandle. With no
     * match, the previous mSelectedResult is kept, and it may not be one of the new results, so no
     * route is drawn as selected.
     */
    fun setData(results: Array<Any>, selectedHandle: Int){
        setData(results)
        mRouteSearchResults.forEachIndexed { index, routeSearchResult ->
            if (routeSearchResult.routeHandle == selectedHandle) {
                mSelectedResult = mRouteSearchResults[index]
                return@setData
            }
        }
    }

    /**
     * Wraps the chosen POI for the slot named by mSearchMode. The view is not touched here; the
     * fields pick up the change the next time initView runs.
     */
    fun setData(point: PointOfInterestProxy) {

        when(mSearchMode) {
            SearchMode.START -> {
                mStartPoint = RoutePointInfoProxy(point, RoutePointType.START)
            }
            SearchMode.VIA -> {
                mViaPoint = RoutePointInfoProxy(point, RoutePointType.VIA)
            }
            SearchMode.DESTINATION -> {
                mDestination = RoutePointInfoProxy(point, RoutePointType.DESTINATION)
            }
        }
    }

    override fun onFragmentStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)
    }

    /**
     * Runs initView again on restart, so points changed through setData while away show up in the
     * fields. It also hides the overlays again.
     */
    override fun onFragmentReStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)

        view?.let {
            initView(it)
            setVisiblityMemoryPoint(false)
            PoiCategoryManager.isChangePoiCategory.set(false)
            PoiCategoryManager.invisiblePoiCategory()
        }
    }

    override fun onFragmentBack(startArgs: Bundle) {
        super.onFragmentBack(startArgs)
    }

    /**
     * Hides and then redraws the routes after the follow-car mode click. displayRoute turns
     * follow-car visibility off again.
     */
    override fun onClickSetFollowCarMode() {
        super.onClickSetFollowCarMode()
        hideRoute()
        displayRoute()
    }

    /**
     * Reloads the setting on each call, replacing the stored one, and sets both companion flags to
     * true until save or cancel changes them.
     */
    fun initView(view: View) {
        mRouteSearchSetting = RouteSearchSetting.load(context)
        isFromRouteSetLocation = true
        isCancelPressed = true
        // Each field shows the name, or the address when the name is exactly empty. With no start
        // point, both the start name and the start address fall back to the placeholder string.
        val directDestText = mDestination?.poi?.get()?.name ?: ""
        val nameEditText = mDestination?.poi?.get()?.address ?: ""
        val directStartText = mStartPoint?.poi?.get()?.name ?: getString(R.string.navi_route_comparison_edit_state_input_field_current)
        val nameEditStartText = mStartPoint?.poi?.get()?.address ?: getString(R.string.navi_route_comparison_edit_state_input_field_current)

        val directViaText = mViaPoint?.poi?.get()?.name ?: ""
        val nameEditViaText = mViaPoint?.poi?.get()?.address ?: ""

        view.findViewById<TextView>(R.id.route_destination_location).text = if (directDestText == "") nameEditText else directDestText
        // When the start name is the placeholder or empty, the address is shown. With no start
        // point, that is the placeholder itself.
        view.findViewById<TextView>(R.id.route_start_location).text = if ((directStartText == getString(R.string.navi_route_comparison_edit_state_input_field_current)
                        || directStartText == "")) nameEditStartText
                        else directStartText
        // The via-frame fields mirror the two-point fields, so switching frames keeps showing the
        // same values.
        view.findViewById<TextView>(R.id.route_destination_location_via).text = if (directDestText == "") nameEditText else directDestText
        view.findViewById<TextView>(R.id.route_start_location_via).text = if ((directStartText == getString(R.string.navi_route_comparison_edit_state_input_field_current)
                        || directStartText == "")) nameEditStartText
                        else directStartText
        view.findViewById<TextView>(R.id.route_waypoint_location).text = if (directViaText == "") nameEditViaText else directViaText

        switchLocationFrame(view)

        view.findViewById<TextView>(R.id.save_btn).setOnClickListener {
            onClickSaveBtn()
        }

        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            onClickCancelBtn()
        }

        // Adding a waypoint only switches frames and creates no via point.
        view.findViewById<ImageView>(R.id.add_waypoint_btn).setOnClickListener {
            isViaDisplay = true
            switchLocationFrame(view)
        }

        // Removing the waypoint also clears the via point and its text, so save later sends no via
        // point.
        view.findViewById<ImageView>(R.id.remove_waypoint_btn).setOnClickListener {
            isViaDisplay = false
            switchLocationFrame(view)
            view.findViewById<TextView>(R.id.route_waypoint_location).text = ""
            mViaPoint = null
        }

        // Each field records which slot it edits, then opens the search popup.
        view.findViewById<TextView>(R.id.route_start_location).setOnClickListener {
            mSearchMode = SearchMode.START
            showSearchScreenAsPopup()
        }
        view.findViewById<TextView>(R.id.route_destination_location).setOnClickListener {
            mSearchMode = SearchMode.DESTINATION
            showSearchScreenAsPopup()
        }
        view.findViewById<TextView>(R.id.route_start_location_via).setOnClickListener {
            mSearchMode = SearchMode.START
            showSearchScreenAsPopup()
        }
        view.findViewById<TextView>(R.id.route_destination_location_via).setOnClickListener {
            mSearchMode = SearchMode.DESTINATION
            showSearchScreenAsPopup()
        }
        view.findViewById<TextView>(R.id.route_waypoint_location).setOnClickListener {
            mSearchMode = SearchMode.VIA
            showSearchScreenAsPopup()
        }

        // Swaps destination and via, nulls included. Swapping with no via point leaves the
        // destination null, which disables save. The start point is untouched.
        view.findViewById<ImageView>(R.id.transfer_btn).setOnClickListener {
            val tempDest = mDestination
            mDestination = mViaPoint
            mViaPoint = tempDest

            val directDestText = mDestination?.poi?.get()?.name ?: ""
            val nameEditText = mDestination?.poi?.get()?.address ?: ""
            val directViaText = mViaPoint?.poi?.get()?.name ?: ""
            val nameEditViaText = mViaPoint?.poi?.get()?.address ?: ""

            view.findViewById<TextView>(R.id.route_destination_location_via).text = if (directDestText == "") nameEditText else directDestText
            view.findViewById<TextView>(R.id.route_destination_location).text = if (directDestText == "") nameEditText else directDestText
            view.findViewById<TextView>(R.id.route_waypoint_location).text = if (directViaText == "") nameEditViaText else directViaText
            view.findViewById<TextView>(R.id.save_btn).isEnabled = (mDestination != null)
        }
        // Save is enabled only when a destination exists.
        view.findViewById<TextView>(R.id.save_btn).isEnabled = (mDestination != null)

        // Registers this fragment as the icon menu click listener and passes false for all four
        // visibility flags.
        getIconMenuFragment()?.setOnClickIconMenuListener(this)
        getIconMenuFragment()?.setVisibility(
            false,
            false,
            false,
            false
        )
        // Asks onFragmentViewLayoutFinished to apply the orientation layout once this view has
        // been laid out.
        isInitView.set(true)
    }

    /**
     * Opens the search screen as a popup showing all item kinds, without clearing the stack.
     */
    private fun showSearchScreenAsPopup() {
        val viewArguments = HashMap<Int, Any>()
        viewArguments[SearchFragment.ARG_DISPLAY_ITEM_KIND] = SearchFragment.DisplayItemKind.DISPLAY_ALL_ITEM
        viewArguments[SearchFragment.ARG_CLEAR_STACK] = false
        requestScreenChange(SearchFragment.TAG, viewArguments, ScreenDisplayType.POP_UP)
    }

    /**
     * Clears both companion flags, then passes a map from START, VIA and DESTINATION to their POIs
     * under RouteSelectFragment.ARG_POINT. VIA is null unless the via frame is shown, and missing
     * points are null values.
     */
    fun onClickSaveBtn() {
        isFromRouteSetLocation = false
        isCancelPressed = false

        val data = hashMapOf(
            RoutePointType.START to mStartPoint?.poi,
            RoutePointType.VIA to if (isViaDisplay) mViaPoint?.poi else null,
            RoutePointType.DESTINATION to mDestination?.poi
        )

        val viewArguments = HashMap<Int, Any>()
        viewArguments[RouteSelectFragment.ARG_POINT] = data

        requestScreenChangeForMultiModal(fragmentManager,viewArguments)
    }

    /**
     * Writes back the setting that initView loaded, then goes back. isCancelPressed stays true.
     */
    fun onClickCancelBtn() {
        isFromRouteSetLocation = false
        isCancelPressed = true
        RouteSearchSetting.update(context, mRouteSearchSetting)

        goBack()
    }

    /**
     * Exactly one of the two frames is visible at a time, chosen by isViaDisplay.
     */
    fun switchLocationFrame(view: View) {
        view.findViewById<RelativeLayout>(R.id.route_location_frame).visibility = if (isViaDisplay) View.GONE else View.VISIBLE
        view.findViewById<RelativeLayout>(R.id.via_location_frame).visibility = if (isViaDisplay) View.VISIBLE else View.GONE
    }

    /**
     * Requests a map center offset of zero pixels and always returns true.
     */
    override fun setMapCenterOffset(view: View?): Boolean {
        requestSetCenterOffsetByPixel(PixelCoordinates(0.0f,0.0f))
        return true
    }

    /**
     * Shared by all instances and readable from other classes. initView sets both flags to true,
     * save sets both to false, and cancel sets isFromRouteSetLocation to false and isCancelPressed
     * to true. getFragmentName returns TAG.
     */
    companion object {
        @JvmField
        var TAG = "RouteSetLocationFragment"
        var isCancelPressed = false
        @JvmField
        var isFromRouteSetLocation = false
    }
}
