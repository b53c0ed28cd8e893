/*
 * Drives the route-selection screen: it asks the routing layer for three routes, fills a portrait
 * and a landscape card list as each route arrives, draws the routes on the map and starts guidance
 * on the chosen one. Results arrive through mOnRequestFinishedCallback, which appends to
 * mRouteSearchResults and mirrors them into mRouteSearchShownData, the list both adapters read.
 * Card taps, map taps and the default pick call RouteSearchHelper.selectRoute, and the
 * subscription made in startSubscribeSelectedRoute turns each emitted selection into onSelectRoute
 * on the main thread. isDisplayMode and the one-element mSearchRoutesLock array are the shared
 * state that keeps searches from overlapping and decides which panel is visible.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import app.ixmezo.util.TrackingLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.ixmezo.util.Logger

import com.linecorp.clovaauto.common.data.Action
import com.linecorp.clovaauto.common.data.PlaceDetail
import app.map.bridge.RouteSearchHelper
import app.map.bridge.RouteSelection

import jp.co.ralmetro.hmi.NaviSettingsManager
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.RoutePoints
import jp.co.ralmetro.hmi.common.PoiCategoryManager
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy
import jp.co.ralmetro.hmi.common.RouteSearchResult
import jp.co.ralmetro.hmi.common.RouteSearchSetting
import jp.co.ralmetro.hmi.common.ScreenDisplayType
import jp.co.ralmetro.hmi.common.Settings
import jp.co.ralmetro.hmi.common.parts.LongClickFrameLayout
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.NoOperationObserver
import jp.co.ralmetro.hmi.event.RoutingManager
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy
import jp.co.ralmetro.hmi.fragment.SearchResultInfo
import jp.co.ralmetro.hmi.fragment.aic.RouteGuideFragment
import jp.co.ralmetro.hmi.fragment.parts.ProgressButton
import jp.co.ralmetro.hmi.fragment.parts.RouteCardLandRecyclerView
import jp.co.ralmetro.hmi.fragment.parts.RouteCardRecyclerView
import jp.co.ralmetro.navi.CameraHeadingModeType
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.Distance
import jp.co.ralmetro.navi.ElementsType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.HeadingType
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.RouteInfo
import jp.co.ralmetro.navi.RouteOption
import jp.co.ralmetro.navi.RoutePointType
import jp.co.ralmetro.navi.SelectedMapElement
import jp.co.ralmetro.navi.Unit as NaviUnit

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class RouteSelectFragment : AbsFragment() {
    /**
     * True while a slide animation runs. hideRouteCard refuses to start while it is set, and the
     * end actions of both animation helpers clear it.
     */
    internal var isAnimation = false
    /**
     * Set by onConfigurationChanged and cleared in onFragmentViewLayoutFinished once the view's
     * width and height match the new orientation.
     */
    private var isConfigurationChanged = false
    /**
     * Created on the first map scroll. After WAITING_RETURN_SELECT_ROUTE_POSITION it calls
     * onClickSetFollowCarMode, which brings the cards back. Zoom and probe clicks restart it, and
     * it is stopped on pause, back, destroy and relayout.
     */
    private var noOperationTimer: NoOperationObserver.TimeoutAction? = null
    private var delayRunDisplayRouteTimer: NoOperationObserver.TimeoutAction? = null
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    private lateinit var mRecyclerView: RouteCardRecyclerView
    internal var mAdapter: RouteCardRecyclerView.RecyclerAdapter? = null
    private lateinit var mLandRecyclerView: RouteCardLandRecyclerView
    internal var mLandAdapter: RouteCardLandRecyclerView.RecyclerAdapter? = null
    /**
     * Which panel the screen is in. ERROR makes changeViewLayout a no-op, DURING_SEARCH stops
     * startSearchRoutes from opening a second progress dialog, and SCROLL makes onResume restart
     * the timer.
     */
    private var isDisplayMode = AtomicReference(DisplayMode.NONE)
    private var mRouteSearchSetting: RouteSearchSetting? = null
    private var mStartPoint: RoutePointInfoProxy? = null
    private var mViaPoint: RoutePointInfoProxy? = null
    private var mDestination: RoutePointInfoProxy? = null
    internal var mSelectedResult: RouteSearchResult? = null
    /**
     * One array serves as both the monitor and the "search running" flag. startSearchRoutes sets
     * the flag before it issues a request, and onSearchRoutesFinished clears it.
     */
    private val mSearchRoutesLock = arrayOf(false)
    internal var mCurrentRequest: RoutingManager.RoutingRequest? = null
    /**
     * Every route received in the current search, in arrival order. Positions here are the indexes
     * used by RouteSearchHelper.selectRoute and onSelectRoute.
     */
    private val mRouteSearchResults = ArrayList<RouteSearchResult>()
    /**
     * The list the card adapters display. It may hold null placeholders until routes arrive, so
     * its size can exceed mRouteSearchResults.size during a search.
     */
    private var mRouteSearchShownData = ArrayList<RouteSearchResult?>()
    private var mSearchMode = SearchMode.DESTINATION
    private val composite = CompositeDisposable()
    /**
     * A restart requested by onFragmentReStart while a search is still running.
     * onSearchRoutesFinished runs it in place of showing the old results.
     */
    private var isRestartSearch: (()->Unit)? = null

    /**
     * Receives routing events for mCurrentRequest. Routes arrive one by one through
     * onSearchRouteFinished, and onSearchRoutesFinished closes the whole search.
     */
    private val mOnRequestFinishedCallback = object : RoutingManager.OnRequestFinishedCallback {
        // The last failure reported for the current search. clear() resets it at the start of
        // every search, and onFragmentBack reads it to redraw the error panel.
        private var result: RouteSearchHelper.RouteSearchError? = null

        fun clear() {
            result = null
        }

        fun getResult(): RouteSearchHelper.RouteSearchError? {
            return result
        }

        override fun onStartGuidanceFinished(routeInfo: RouteSearchHelper.RouteIdentity) {}

        override fun onRouteSearchFailed(res: RouteSearchHelper.RouteSearchError) {
            result = res
        }

        // Runs for each batch of routes. A route whose id is already in mRouteSearchResults is
        // skipped, so a route reported twice adds one card, not two.
        @MainThread
        override fun onSearchRouteFinished(routeList: List<RouteSearchHelper.RouteIdentity>) {
            // An empty batch clears the cards and the helper. A pending restart is dropped here
            // together with the progress dialog, without being run.
            if (routeList.isEmpty()) {
                mAdapter?.clear()
                mLandAdapter?.clear()
                RouteSearchHelper.reset()
                isRestartSearch?.let {
                    isRestartSearch = null
                    dismissProgressDialog()
                }
                return
            }
            if (activity == null) {
                Logger.e("getActivity() is null !!! at onSearchRouteFinished")
                return
            }

            // The first route is shown before the others arrive. For example, with
            // NUMBER_OF_DISPLAY_ROUTES = 3 the first route makes the shown data [r1, null, null].
            // The second route replaces index 1 and the third replaces index 2, each with an
            // item-changed notice. A fourth route would be appended at index 3.
            for (routeResult in routeList) {
                if (mRouteSearchResults.contains(routeResult)) continue

                val res = RouteSearchResult(routeResult, mRouteSearchSetting!!)
                mRouteSearchResults.add(res)
                // size is the count after adding this route, so size - 1 is the new route's
                // position in both lists.
                var size = mRouteSearchResults.size
                // The first route inserts the real item plus placeholder slots up to
                // NUMBER_OF_DISPLAY_ROUTES, so the adapters lay out all three cards at once.
                if (size == 1) {
                    while (size <= NUMBER_OF_DISPLAY_ROUTES) {
                        if (size == 1) mRouteSearchShownData.add(res) else mRouteSearchShownData.add(null)
                        mAdapter?.notifyItemInserted(size - 1)
                        mLandAdapter?.notifyItemInserted(size - 1)
                        size++
                    }
                } else if (mRouteSearchResults.size <= NUMBER_OF_DISPLAY_ROUTES) {
                    mRouteSearchShownData[size - 1] = res
                    mAdapter?.notifyItemChanged(size - 1)
                    mLandAdapter?.notifyItemChanged(size - 1)
                } else if (NUMBER_OF_DISPLAY_ROUTES < size) {
                    mRouteSearchShownData.add(size - 1, res)
                    mAdapter?.notifyItemInserted(size - 1)
                    mLandAdapter?.notifyItemInserted(size - 1)
                }
                mRecyclerView.requestLayout()
                mLandRecyclerView.requestLayout()

                // The first route also fixes the screen. Its route points are written back into
                // the search setting and saved, the progress dialog closes, and the cards slide
                // in. onSelectDefaultRoute then asks for index 0 as the default, which starts the
                // auto-select countdown.
                if (mRouteSearchResults.size == 1) {
                    // The first route must carry routeInfo. A null one throws here, before any
                    // setting is saved.
                    val route = routeResult.routeInfo ?: throw NullPointerException()
                    for (info in route.routePointInfo) {
                        val type = info.routePointType ?: continue
                        when (type) {
                            RoutePointType.START -> mRouteSearchSetting?.startingPoint = mStartPoint?.poi
                            RoutePointType.VIA -> mRouteSearchSetting?.viaPoint = mViaPoint?.poi
                            RoutePointType.DESTINATION -> mRouteSearchSetting?.destination = mDestination?.poi
                            else -> continue
                        }
                    }
                    RouteSearchSetting.update(context, mRouteSearchSetting)
                    dismissProgressDialog()
                    changeViewLayout(resources.configuration, true)
                    onSelectDefaultRoute()
                } else {
                    onRouteAdded()
                }
            }
        }

        // Marks the end of the search. The lock flag is cleared first, so a search can start again
        // even if the activity is gone.
        override fun onSearchRoutesFinished(routeList: List<RouteSearchHelper.RouteIdentity?>?) {
            synchronized(mSearchRoutesLock) { mSearchRoutesLock[0] = false }
            if (activity == null) {
                Logger.e("getActivity() is null !!! at onSearchRoutesFinished")
                return
            }
            // A restart queued during this search replaces the result display, so the old routes
            // never reach the error or trim steps.
            isRestartSearch?.let { execute ->
                isRestartSearch = null
                execute.invoke()
                return
            }
            dismissProgressDialog()
            // A null or empty list, or any failure recorded by onRouteSearchFailed, switches to
            // ERROR and shows the error panel. The trim below is then skipped.
            if (routeList == null || routeList.isEmpty() || result != null) {
                isDisplayMode.set(DisplayMode.ERROR)
                showRouteError(result)
                return
            } else {
                var isShowIpd: Boolean = Settings.loadDialogNeverAsk(context).isNeverAskIpd
                if (!isShowIpd) {
                    for (r in mRouteSearchResults) {
                        if (r.isIpd) {
                            isShowIpd = true
                            break
                        }
                    }
                }
                mAdapter?.notifySearchRoutesFinished(routeList)
            }
            // Drops the unused placeholders. For example, with 2 routes and shown data [r1, r2,
            // null], diff = 2 and sz = 3, so one trailing item is removed. Both adapters get a
            // remove notice for range (2, 1) and a change notice for range (0, 2).
            val diff = mRouteSearchResults.size
            val sz = mRouteSearchShownData.size
            for (i in diff until sz) {
                mRouteSearchShownData.removeAt(mRouteSearchShownData.lastIndex)
            }
            mAdapter?.notifyItemRangeRemoved(diff, sz - diff)
            mLandAdapter?.notifyItemRangeRemoved(diff, sz - diff)
            mAdapter?.notifyItemRangeChanged(0, diff)
            mLandAdapter?.notifyItemRangeChanged(0, diff)
        }
    }

    internal enum class SearchMode {
        START,
        VIA,
        DESTINATION
    }

    internal enum class DisplayMode {
        ROUTE_SELECT_CARD,
        SCROLL,
        ERROR,
        DURING_SEARCH,
        NONE
    }

    internal enum class AnimationDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        NONE
    }

    /**
     * Matches by route id rather than by object, so a RouteIdentity is found among the wrapping
     * RouteSearchResult items.
     */
    fun ArrayList<RouteSearchResult>.contains(element: RouteSearchHelper.RouteIdentity): Boolean {
        for (routeResult in this) {
            if (routeResult.getRouteInfo().getRouteId() == element.getRouteId()) {
                return true
            }
        }
        return false
    }

    /**
     * Lays out the header and card panels for the given orientation. It is called from start,
     * back, restart, layout and follow-car paths, and it is skipped in ERROR mode so the error
     * panel stays on screen.
     */
    private fun changeViewLayout(newConfig: Configuration, withAnimation: Boolean = false) {
        if (isDisplayMode.get() == DisplayMode.ERROR) {
            return
        }

        // Everything but the header is hidden first, so each branch below only has to reveal its
        // own panels.
        requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.VISIBLE
        requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.button_area).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.search_error).visibility = View.GONE

        // With routes present the screen enters ROUTE_SELECT_CARD mode and the icon menu hides all
        // of its buttons.
        if (mRouteSearchResults.isNotEmpty()) {
            isDisplayMode.set(DisplayMode.ROUTE_SELECT_CARD)

            val menuFragment = iconMenuFragment
            menuFragment?.setVisibility(false, false,false,false)
            // In landscape the header, button area and list share the left half of the view. The
            // portrait header is set GONE first because showViewWithAnimation does nothing for a
            // view that is already VISIBLE.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view?.let { mAdapter?.setParent(it) }
                requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.GONE
                requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE

                // The icon menu frame is pinned to the top of its RelativeLayout parent in
                // landscape. The portrait branch takes that rule back off.
                val rlp: RelativeLayout.LayoutParams =
                    requireView().findViewById<FrameLayout>(R.id.icon_menu_fragment_frame).layoutParams as RelativeLayout.LayoutParams
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1)
                requireView().findViewById<FrameLayout>(R.id.icon_menu_fragment_frame).layoutParams = rlp

                // Half of the fragment view's width. For example, a 1920 px wide view gives 960 px
                // panels, and a view that is not laid out yet gives 0.
                val width: Int = (view?.width ?: 0) / 2
                requireView().findViewById<Toolbar>(R.id.route_selection_header).layoutParams.width = width
                requireView().findViewById<CardView>(R.id.button_area).layoutParams.width = width
                requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).layoutParams.width = width

                // With animation each panel starts one panel width to the left and slides right
                // into place. Without it they simply become visible.
                if (withAnimation) {
                    isAnimation = true
                    showViewWithAnimation(requireView().findViewById<Toolbar>(R.id.route_selection_header), AnimationDirection.RIGHT, width.toFloat())
                    showViewWithAnimation(requireView().findViewById<CardView>(R.id.button_area), AnimationDirection.RIGHT, width.toFloat())
                    showViewWithAnimation(requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection), AnimationDirection.RIGHT, width.toFloat())
                } else {
                    requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.VISIBLE
                    requireView().findViewById<CardView>(R.id.button_area).visibility = View.VISIBLE
                    requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.VISIBLE
                }
            } else {
                // Portrait uses the full view width for the header and buttons and hides the
                // landscape list.
                requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.GONE

                val rlp = requireView().findViewById<FrameLayout>(R.id.icon_menu_fragment_frame).layoutParams as RelativeLayout.LayoutParams
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)

                requireView().findViewById<Toolbar>(R.id.route_selection_header).layoutParams.width = view?.width ?: 0
                requireView().findViewById<CardView>(R.id.button_area).layoutParams.width = view?.width ?: 0

                // The card list starts below the screen, offset by the button area height plus the
                // card height. The button area starts offset by its own height. Both then slide
                // up.
                if (withAnimation) {
                    isAnimation = true
                    showViewWithAnimation(
                        requireView().findViewById<Toolbar>(R.id.route_selection_header),
                        AnimationDirection.DOWN,
                        resources.getDimension(R.dimen.tool_bar_height)
                    )
                    showViewWithAnimation(
                        requireView().findViewById<CoordinatorLayout>(R.id.route_selection),
                        AnimationDirection.UP,
                        (resources.getDimension(R.dimen.route_select_departure_btn_area_height) +
                                resources.getDimension(R.dimen.select_route_card_height))
                    )
                    showViewWithAnimation(
                        requireView().findViewById<CardView>(R.id.button_area),
                        AnimationDirection.UP,
                        resources.getDimension(R.dimen.route_select_departure_btn_area_height)
                    )
                } else {
                    requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.VISIBLE
                    requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.VISIBLE
                    requireView().findViewById<CardView>(R.id.button_area).visibility = View.VISIBLE
                }
            }
        } else {
            // No routes yet, for example right after startSearchRoutes cleared the lists, so only
            // the header is shown.
            Logger.warn("changeLayoutView mRouteSearchResults is empty")
            requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.VISIBLE
            requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.button_area).visibility = View.GONE
        }
    }

    /**
     * Draws all routes on the map, with the one equal to mSelectedResult flagged as selected. Only
     * car and walking searches draw routes, and the follow-car button is hidden afterwards.
     */
    private fun displayRoute() {
        if (mRouteSearchSetting?.searchMode == RouteSearchSetting.SEARCH_MODE_CAR ||
            mRouteSearchSetting?.searchMode == RouteSearchSetting.SEARCH_MODE_WALKING) {
            if (mRouteSearchResults.isNotEmpty()) {
                val routeInfoList = ArrayList<RouteInfo>()
                val isSelectedArray = ArrayList<Boolean>()
                // Each result adds one selected flag, and a result with non-null routeInfo also
                // adds its route.
                for (result in mRouteSearchResults) {
                    result.routeInfo.routeInfo?.let {
                        routeInfoList.add(it)
                    }
                    isSelectedArray.add(result == mSelectedResult)
                }

                EventManager.getInstance().requestDisplayRoutes(routeInfoList, isSelectedArray)
                setFollowCarModeVisibility(false)
            }
        }
    }

    /**
     * Removes every result's route from the map. It is used before guidance starts, on back, and
     * as the first half of a hide-then-display redraw.
     */
    internal fun hideRoute() {
        if (mRouteSearchSetting?.searchMode == RouteSearchSetting.SEARCH_MODE_CAR ||
            mRouteSearchSetting?.searchMode == RouteSearchSetting.SEARCH_MODE_WALKING) {
            if (mRouteSearchResults.isNotEmpty()) {
                val routeInfoList = ArrayList<RouteInfo>()
                for (result in mRouteSearchResults) {
                    // Each result must carry routeInfo; a null one throws here.
                    routeInfoList.add(result.routeInfo.routeInfo ?: throw NullPointerException())
                }

                EventManager.getInstance().requestHideRoutes(routeInfoList)
            }
        }
    }

    /**
     * Slides the route cards and header off screen when the map is scrolled. It acts only when the
     * header is visible and no animation is running.
     */
    private fun hideRouteCard() {
        if (requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility == View.VISIBLE &&
            !isAnimation) {
            // Set before the animations start so that repeated scroll events cannot start another
            // hide. The hide end actions clear it.
            isAnimation = true

            // In portrait the header leaves upward and the card list leaves downward by its own
            // height plus the button area height. The landscape panels slide out to the left by
            // their own widths.
            if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                hideViewWithAnimation(requireView().findViewById<Toolbar>(R.id.route_selection_header), AnimationDirection.UP, null)
                hideViewWithAnimation(
                    requireView().findViewById<CoordinatorLayout>(R.id.route_selection),
                    AnimationDirection.DOWN,
                    (requireView().findViewById<CoordinatorLayout>(R.id.route_selection).height +
                            requireView().findViewById<CardView>(R.id.button_area).height).toFloat()
                )
                hideViewWithAnimation(requireView().findViewById<CardView>(R.id.button_area), AnimationDirection.DOWN, null)
                requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.GONE
            } else {
                requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
                hideViewWithAnimation(requireView().findViewById<Toolbar>(R.id.route_selection_header), AnimationDirection.LEFT, null)
                hideViewWithAnimation(requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection), AnimationDirection.LEFT, null)
                hideViewWithAnimation(requireView().findViewById<CardView>(R.id.button_area), AnimationDirection.LEFT, null)
            }
        }
    }

    /**
     * Hides the card panels at once, without animation, and leaves the header as it is. It is used
     * when the orientation changes before the view has taken its new size.
     */
    private fun hideSelectRouteCard() {
        requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.button_area).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.GONE
    }

    /**
     * Slides a view out by displaySize, or by its own height or width when that is null, then
     * marks it GONE. A view that is already GONE is left untouched. For example, UP on a 300 px
     * tall view animates translationY to -300 over ANIMATION_DURATION.
     */
    private fun hideViewWithAnimation(view: View, direction: AnimationDirection, displaySize: Float? = null) {
        if (view.visibility == View.GONE) {
            return
        }

        // UP and LEFT move toward negative coordinates, DOWN and RIGHT toward positive ones.
        val moveTo = when (direction) {
            AnimationDirection.UP -> -(displaySize ?: view.height.toFloat())
            AnimationDirection.DOWN -> displaySize ?: view.height.toFloat()
            AnimationDirection.LEFT -> -(displaySize ?: view.width.toFloat())
            AnimationDirection.RIGHT -> displaySize ?: view.width.toFloat()
            else -> 0f
        }
        // Runs once the view has slid out of the screen
        val animationEnd: () -> Unit = {
            view.visibility = View.GONE
            isAnimation = false
        }
        when (direction) {
            AnimationDirection.UP, AnimationDirection.DOWN ->
                view.animate().translationY(moveTo).withEndAction(animationEnd).duration = ANIMATION_DURATION
            AnimationDirection.LEFT, AnimationDirection.RIGHT ->
                view.animate().translationX(moveTo).withEndAction(animationEnd).duration = ANIMATION_DURATION
            else -> {}
        }
    }

    /**
     * Binds the inflated view: the two card lists, gesture detection, the destination label, and
     * the button handlers. It finishes with a layout pass without animation.
     */
    private fun initView(view: View) {
        val context = context
        if (context != null) {
            // Both adapters receive the same mRouteSearchShownData instance, so the notify calls
            // in the callback describe changes to the list they display.
            if (mAdapter == null) {
                // Adapters are created once and kept across view recreation. Card taps go through
                // RouteSearchHelper.selectRoute, and the choice returns through
                // observeSelectedRoute.
                mAdapter = RouteCardRecyclerView.RecyclerAdapter(context, mRouteSearchShownData, InitViewRouteCardListener(), view)
            }
            // Dragging either card list stops the auto-select countdown, so the default route is
            // not picked while the user browses.
            mRecyclerView = view.findViewById(R.id.route_recycler_view)
            mRecyclerView.setOnPositionSelectedListener()
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        stopCountDown()
                    }
                }
            })
            mRecyclerView.setAdapter(mAdapter)

            if (mLandAdapter == null) {
                mLandAdapter = RouteCardLandRecyclerView.RecyclerAdapter(context, mRouteSearchShownData, InitViewLandRouteCardListener(), view)
            }
            mLandRecyclerView = view.findViewById(R.id.route_selection_list)
            mLandRecyclerView.setOnPositionSelectedListener()
            mLandRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        stopCountDown()
                    }
                }
            })
            mLandRecyclerView.setAdapter(mLandAdapter)

            // The search setting is reloaded each time the view is bound. The callback and setData
            // write route points into this object.
            mRouteSearchSetting = RouteSearchSetting.load(context)
            // The start of a pinch on the map shows the follow-car button. notifyMapTouchEvent
            // feeds the touches to this detector.
            mScaleGestureDetector = ScaleGestureDetector(getContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    setFollowCarModeVisibility(true)
                    return true
                }
            })
        }

        // With no destination handed in, the saved guiding destination is used if there is one.
        if (mDestination == null) {
            Settings.loadGuidingPoint(getContext(), RoutePointType.DESTINATION)?.let {
                mDestination = RoutePointInfoProxy(it, RoutePointType.DESTINATION)
            }
        }
        // A blank name or address falls back to the selected-position title. For example, a blank
        // name with address "A" shows "A". If both are blank, the title is shown.
        var destinationName: String? = mDestination?.poi?.get()?.name
        var destinationAddress: String? = mDestination?.poi?.get()?.address
        if (destinationName.isNullOrBlank()) {
            destinationName = getString(R.string.navi_map_new_poi_detail_selected_position_title)
        }
        if (destinationAddress.isNullOrBlank()) {
            destinationAddress = getString(R.string.navi_map_new_poi_detail_selected_position_title)
        }
        // When the name equals the fallback title, the address is shown instead of the name.
        view.findViewById<TextView>(R.id.route_select_destination)
            .text = if (destinationName == getString(R.string.navi_map_new_poi_detail_selected_position_title)) destinationAddress else destinationName

        view.findViewById<ImageView>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onToolbarBackBtnClicked()
            }
        })
        view.findViewById<ImageView>(R.id.route_set_location_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickStartLocation()
            }
        })
        // The departure button starts guidance on the selected route: a click passes false and a
        // long click passes true as the second argument of startGuidance.
        view.findViewById<LongClickFrameLayout>(R.id.departure_btn).apply {
            // Any touch stops the countdown. Returning false lets the click and long-click
            // listeners still receive the event.
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    stopCountDown()
                    return false
                }
            })
            // Routes are hidden and the lists cleared before startGuidance, so the map and cards
            // no longer show alternatives once guidance begins.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Nothing happens without a selected route. The tracking index is read before
                    // RouteSearchHelper.reset() runs.
                    mSelectedResult?.apply {
                        // TS
                        sendTSLogOnGuidanceStart(RouteSearchHelper.getSelectedIndex())

                        stopCountDown()
                        hideRoute()
                        mAdapter?.clear()
                        mLandAdapter?.clear()
                        RouteSearchHelper.reset()
                        mCurrentRequest?.startGuidance(routeInfo, false)

                        TrackingLogger.sendEvent(
                            "app", "click", mutableMapOf("screenname" to "navi",
                                "popupname" to "select_route",
                                "click_target" to "start_navi")
                        )
                    }
                }
            })
            // Same sequence as the click, without the tracking events, and with true passed to
            // startGuidance. Returning true consumes the long press, so no click follows it.
            setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    mSelectedResult?.apply {
                        stopCountDown()
                        hideRoute()
                        mAdapter?.clear()
                        mLandAdapter?.clear()
                        RouteSearchHelper.reset()
                        mCurrentRequest?.startGuidance(routeInfo, true)
                    }
                    return true
                }
            })
        }
        // A tap on the countdown button only stops the countdown.
        view.findViewById<ProgressButton>(R.id.route_selection_select).setOnClickListener { stopCountDown() }
        view.findViewById<AppCompatButton>(R.id.search_error_edit_route).setOnClickListener(object : View.OnClickListener { override fun onClick(v: View?) { onClickStartLocation() } })

        // Hides memory points and POI categories on the map and leaves every icon menu button
        // hidden while this screen is shown.
        setVisiblityMemoryPoint(false)
        PoiCategoryManager.isChangePoiCategory.set(false)
        PoiCategoryManager.invisiblePoiCategory()
        iconMenuFragment?.setOnClickIconMenuListener(this)
        iconMenuFragment?.setVisibility(false, false,false,false)
        iconMenuFragment?.switchFollowingMeBtn()
        changeViewLayout(resources.configuration)
    }

    /**
     * Opens the route-editing screen. In ERROR mode with no routes it passes only the destination,
     * otherwise all current results, plus the selected route's handle when there is one.
     */
    private fun onClickStartLocation() {
        val startArgs = HashMap<Int, Any>()
        if (mRouteSearchResults.isEmpty() && isDisplayMode.get() == DisplayMode.ERROR) {
            mDestination?.let {
                startArgs[ARG_POINT] = arrayListOf(it)
            }
        } else {
            startArgs[ARG_POINT] = mRouteSearchResults
        }
        if (mSelectedResult != null) {
            startArgs[ARG_SELECTED_ROUTE_HANDLE] = mSelectedResult!!.routeHandle
        }
        // The via point is cleared before leaving this screen.
        mViaPoint = null
        requestScreenChange(RouteSetLocationFragment.TAG, startArgs, ScreenDisplayType.BASE_MAP)
    }

    /**
     * Index 0 with the default flag is routed back through observeSelectedRoute to
     * onSelectRoute(0, true), which starts the countdown.
     */
    private fun onSelectDefaultRoute() {
        RouteSearchHelper.selectRoute(0, true)
    }

    /**
     * Applies a selection from RouteSearchHelper or from onFragmentBack and onFragmentStart. An
     * index outside mRouteSearchResults is logged and ignored.
     */
    private fun onSelectRoute(position: Int, isDefault: Boolean = false) {
        if (position >= mRouteSearchResults.size || position < 0) {
            Logger.warn("invalid position request: $position")
            return
        }

        // The select button's label is taken from the string array at the same index as the route.
        context?.resources?.getStringArray(R.array.navi_route_comparison_on_route_card_btn)?.let { buttonArray ->
            view?.apply {
                findViewById<AppCompatTextView>(R.id.route_selection_select_text)?.text = buttonArray[position]
            }
        }

        // A default selection starts the countdown toward automatic selection, and any other
        // selection stops it.
        if (isDefault) {
            startCountDown()
        } else {
            stopCountDown()
        }

        mRecyclerView.onSelectRoute(position)
        mLandRecyclerView.onSelectRoute(position)

        showRouteNotificationOns(mRouteSearchResults[position].routeInfo)

        // The map is redrawn only when the selection actually changes, so selecting the same route
        // again only refreshes the cards and notifications.
        if (mSelectedResult != mRouteSearchResults[position]) {
            mSelectedResult = mRouteSearchResults[position]
            displayRoute()
        }
    }

    private fun pauseCountDown() {
        view?.let {
            val button = it.findViewById<ProgressButton>(R.id.route_selection_select)
            button?.pauseCountDown()
        }
    }

    private fun resumeCountDown() {
        view?.let {
            val button = it.findViewById<ProgressButton>(R.id.route_selection_select)
            button?.resumeCountDown()
        }
    }

    /**
     * Shows the error panel in place of the route cards. The header is reset to full width because
     * the landscape layout may have left it at half width.
     */
    private fun showRouteError(result: RouteSearchHelper.RouteSearchError?) {
        requireView().findViewById<Toolbar>(R.id.route_selection_header).layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        requireView().findViewById<Toolbar>(R.id.route_selection_header).visibility = View.VISIBLE
        requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.button_area).visibility = View.GONE
        requireView().findViewById<CoordinatorLayout>(R.id.land_route_selection).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.search_error).visibility = View.VISIBLE
        // INVISIBLE keeps the button's space in the header while it cannot be used.
        requireView().findViewById<ImageView>(R.id.route_set_location_btn).visibility = View.INVISIBLE
    }

    /**
     * Slides a hidden view into place: it jumps off screen with zero duration, and its end action
     * shows it and animates it back to translation 0. A view that is already VISIBLE is skipped,
     * and isAnimation is not touched in that case.
     */
    private fun showViewWithAnimation(view: View, direction: AnimationDirection, displaySize: Float? = null) {
        if (view.visibility == View.VISIBLE) {
            return
        }

        // The start offset is opposite to the direction of travel. For example, UP with a
        // displaySize of 120 px puts the view 120 px below its place, and the view then rises to
        // 0.
        val movingFrom = when (direction) {
            AnimationDirection.UP -> displaySize ?: view.height.toFloat()
            AnimationDirection.DOWN -> -(displaySize ?: view.height.toFloat())
            AnimationDirection.LEFT -> displaySize ?: view.width.toFloat()
            AnimationDirection.RIGHT -> -(displaySize ?: view.width.toFloat())
            else -> 0f
        }
        // The view is first moved off screen at once, then slides back into place
        val animationEnd: () -> Unit = {
            view.visibility = View.VISIBLE
            view.animate().translationX(0f).translationY(0f).setDuration(ANIMATION_DURATION)
                .withEndAction { isAnimation = false }
        }
        when (direction) {
            AnimationDirection.UP, AnimationDirection.DOWN -> view.animate().translationY(movingFrom).withEndAction(animationEnd).duration = 0
            AnimationDirection.LEFT, AnimationDirection.RIGHT -> view.animate().translationX(movingFrom).withEndAction(animationEnd).duration = 0
            else -> {}
        }
    }

    /**
     * The countdown lives in the ProgressButton, so these helpers do nothing while the fragment
     * has no view.
     */
    private fun startCountDown() {
        view?.let {
            val button = it.findViewById<ProgressButton>(R.id.route_selection_select)
            button?.startCountDown()
        }
    }

    /**
     * Starts a new three-route search for the current points. It needs the fragment view and
     * returns quietly while another search holds the lock.
     */
    private fun startSearchRoutes() {
        val fragmentView = view
        if (fragmentView == null) {
            Logger.e("fragmentView is null at startSearchRoutes")
            return
        }

        // Any failure from the previous search is forgotten here, so a later ERROR decision
        // reflects only this search.
        mOnRequestFinishedCallback.clear()

        // The traffic-jam layer is shown while routes are chosen. requestScreenChange and
        // notifyBackPressed restore the user's setting.
        EventManager.getInstance().setVisibilityTrafficJam(true)

        // The check and the setting of the flag happen under the same monitor, so two overlapping
        // calls cannot both issue a request. A return here also skips the adapter clearing below.
        synchronized(mSearchRoutesLock) {
            if (mSearchRoutesLock[0]) {
                return
            }

            // The mode is set to DURING_SEARCH before changeViewLayout, so a previous ERROR mode
            // does not block the layout pass.
            if (isDisplayMode.get() != DisplayMode.DURING_SEARCH) {
                showProgressDialog(getString(R.string.common_routing), null, null, false)
                isDisplayMode.set(DisplayMode.DURING_SEARCH)
            }

            // The results, the shown data and the helper are emptied together, so positions in all
            // three start again from 0.
            mRouteSearchResults.clear()
            mRouteSearchShownData.clear()
            RouteSearchHelper.reset()

            changeViewLayout(resources.configuration)

            val routeSearchSetting = mRouteSearchSetting ?: throw NullPointerException()
            val routeOption: RouteOption = routeSearchSetting.createRouteOption()
            // The same option is requested three times. This count matches the
            // NUMBER_OF_DISPLAY_ROUTES placeholder slots.
            val routeOptions = arrayOf(routeOption, routeOption, routeOption)

            // The map surface is looked up from the root view. If it or the save area is missing,
            // no request is made and the lock flag stays clear.
            val mapView = fragmentView.rootView.findViewById<SurfaceView>(R.id.map_surface_view)
            val iconView = fragmentView.findViewById<View>(R.id.save_area)
            if (mapView == null || iconView == null) {
                Logger.e("mapView or iconView is null at startSearchRoutes mapView:$mapView saveArea:$iconView")
            } else {
                mSearchRoutesLock[0] = true

                // Start and via are optional. The destination is required, and a null destination
                // throws.
                val points = ArrayList<RoutePointInfoProxy>().apply {
                    mStartPoint?.let { add(it) }
                    mViaPoint?.let { add(it) }
                    add(mDestination ?: throw NullPointerException())
                }

                // The selection stream is resubscribed before the request is issued, so the
                // default selection of the first route reaches onSelectRoute.
                mSelectedResult = null
                stopSubscribeSelectedRoute()
                startSubscribeSelectedRoute()
                mCurrentRequest = EventManager.getInstance().requestSearchRoutes(routeOptions, points)
                mCurrentRequest?.setOnRequestFinishedCallback(mOnRequestFinishedCallback)
            }
        }
        // The adapters are cleared and the recycler views' children removed, so no card from the
        // old search stays on screen.
        mAdapter?.clear()
        mLandAdapter?.clear()
        mRecyclerView.removeAllViews()
        mLandRecyclerView.removeAllViews()
    }

    /**
     * Selections are observed on the Android main thread, so onSelectRoute can touch views. The
     * subscription is kept in composite until stopSubscribeSelectedRoute.
     */
    private fun startSubscribeSelectedRoute() {
        composite.add(RouteSearchHelper.observeSelectedRoute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<RouteSelection> {
                override fun accept(selection: RouteSelection) {
                    onSelectRoute(selection.index, selection.isDefault)
                }
            })
        )
    }

    private fun stopCountDown() {
        view?.let {
            val button = it.findViewById<ProgressButton>(R.id.route_selection_select)
            button?.stopCountDown()
        }
    }

    /**
     * CompositeDisposable.clear() disposes the current subscriptions and keeps the container
     * usable for the next startSubscribeSelectedRoute.
     */
    private fun stopSubscribeSelectedRoute() {
        composite.clear()
    }

    /**
     * Wraps a place detail as an UNKNOWN-type point of interest at its latitude and longitude,
     * with its name and address, a zero distance and empty extra fields, tagged with the given
     * route point type.
     */
    fun makeRoutePointInfoProxy(placeDetail: PlaceDetail, type: RoutePointType): RoutePointInfoProxy {
        return RoutePointInfoProxy(
            AbsFragment.PointOfInterestPoi(
                PointOfInterest(
                    PoiType.UNKNOWN,
                    GeoCoordinates(placeDetail.latitude, placeDetail.longitude, true),
                    placeDetail.name, placeDetail.address, Distance(0f, NaviUnit.KM),
                    "", "", false, ByteArray(0), -1),
                false
            ), type
        )
    }

    /**
     * Leaving by back removes the drawn routes, stops the countdown and the timer, and restores
     * traffic-jam visibility from the user's setting before the base class handles the back press.
     */
    override fun notifyBackPressed(): Boolean {
        hideRoute()
        stopCountDown()
        noOperationTimer?.let {
            it.stop()
        }
        // A null setting value counts as false.
        val isShowTrafficJam = NaviSettingsManager.getInstance().isShowTrafficJam().value
        val isVisibility = isShowTrafficJam == true
        EventManager.getInstance().setVisibilityTrafficJam(isVisibility)
        return super.notifyBackPressed()
    }

    /**
     * Every map touch goes to the pinch detector and is reported as consumed.
     */
    override fun notifyMapTouchEvent(context: Context?, touchEvent: MotionEvent?): Boolean {
        mScaleGestureDetector.onTouchEvent(touchEvent)
        return true
    }

    /**
     * A fixed heading other than 0 degrees means the map was rotated away from its default, so the
     * follow-car button is offered.
     */
    override fun onCameraHeadingChanged(headingType: HeadingType?, headingAngle: Int) {
        super.onCameraHeadingChanged(headingType, headingAngle)
        if (headingType == HeadingType.CONSTANT_ANGLE && headingAngle != 0) {
            setFollowCarModeVisibility(true)
        }
    }

    /**
     * Returns from map browsing to the cards: the timer stops, the icon menu hides, the cards
     * slide back in, and the routes are redrawn by hiding them and then displaying them.
     */
    override fun onClickSetFollowCarMode() {
        super.onClickSetFollowCarMode()
        noOperationTimer?.stop()
        iconMenuFragment?.setVisibility(false, false,false,false)
        changeViewLayout(resources.configuration, true)
        hideRoute()
        displayRoute()
    }

    /**
     * Zoom and probe clicks count as activity, so the automatic return to the cards waits a full
     * period again.
     */
    override fun onClickTProbe() {
        super.onClickTProbe()
        noOperationTimer?.restart()
    }

    override fun onClickZoomIn() {
        super.onClickZoomIn()
        noOperationTimer?.restart()
    }

    override fun onClickZoomOut() {
        super.onClickZoomOut()
        noOperationTimer?.restart()
    }

    /**
     * The configuration can change before the view takes its new size. While width and height
     * still fit the old orientation, the cards are hidden so they are not drawn at the wrong size.
     * onFragmentViewLayoutFinished finishes the switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if ((view?.width ?: 0) < (view?.height ?: 0)) {
                hideSelectRouteCard()
            }
        } else {
            if ((view?.width ?: 0) > (view?.height ?: 0)) {
                hideSelectRouteCard()
            }
        }

        isConfigurationChanged = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_route_select, container, false)
    }

    /**
     * The search setting is saved, then its time setting is reset to kind 1 with no UTC time and
     * saved again. The subscription, the routing request and the timer are then released.
     */
    override fun onDestroy() {

        mRouteSearchSetting?.also { routeSearchSetting ->
            RouteSearchSetting.update(getContext(), routeSearchSetting)
            val timeSetting = routeSearchSetting.timeSetting
            timeSetting.timeKind = 1
            timeSetting.dateTimeInUTC = null
            routeSearchSetting.save(getContext())
        }
        stopSubscribeSelectedRoute()
        mCurrentRequest?.close()
        noOperationTimer?.stop()
        super.onDestroy()
    }

    /**
     * Handles a return from another screen. If cancel was pressed there and routes exist, the old
     * selection and layout are restored and both static flags are cleared. In ERROR mode the error
     * panel is redrawn. Otherwise the points may have changed, so a new search starts.
     */
    override fun onFragmentBack(startArgs: Bundle) {
        super.onFragmentBack(startArgs)
        if (RouteSetLocationFragment.isCancelPressed && !mRouteSearchResults.isEmpty()) {
            onSelectRoute(RouteSearchHelper.getSelectedIndex())
            noOperationTimer?.stop()
            val configuration = resources.configuration
            changeViewLayout(configuration)
            hideRoute()
            displayRoute()
            RouteSetLocationFragment.isCancelPressed = false
            RouteSetLocationFragment.isFromRouteSetLocation = false
        } else if (isDisplayMode.get() == DisplayMode.ERROR) {
            // The error stored by the callback is passed back so the panel matches the last
            // failure.
            showRouteError(mOnRequestFinishedCallback.getResult())
        } else {
            startSearchRoutes()
        }
    }

    /**
     * Forces a fresh search. If a search is still running, the restart is queued in
     * isRestartSearch and the screen shows the progress state until onSearchRoutesFinished runs
     * it.
     */
    override fun onFragmentReStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)
        RouteSetLocationFragment.isFromRouteSetLocation = false

        // Closes the current request before searching, so its callback results cannot mix with the
        // new search.
        fun restart() {
            mCurrentRequest?.let {
                it.close()
                mCurrentRequest = null
            }
            startSearchRoutes()
        }
        // restart() runs while this monitor is held. startSearchRoutes enters the same monitor
        // again, which is allowed because JVM monitors are reentrant.
        synchronized(mSearchRoutesLock) {
            if (!mSearchRoutesLock[0]) {
                restart()
            } else {
                showProgressDialog(getString(R.string.common_routing), null, null, false)
                isDisplayMode.set(DisplayMode.DURING_SEARCH)
                requireView().findViewById<CoordinatorLayout>(R.id.route_selection).visibility = View.GONE
                isRestartSearch = {
                    restart()
                }
            }
        }
    }

    /**
     * On a first start the cancel flag decides between restoring the earlier selection and
     * searching anew. Unlike onFragmentBack, it does not redraw the routes on the map.
     */
    override fun onFragmentStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)
        if (RouteSetLocationFragment.isCancelPressed && !mRouteSearchResults.isEmpty()) {
            onSelectRoute(RouteSearchHelper.getSelectedIndex())
            changeViewLayout(resources.configuration)
            RouteSetLocationFragment.isCancelPressed = false
        } else {
            startSearchRoutes()
            RouteSetLocationFragment.isFromRouteSetLocation = false
        }
    }

    /**
     * Completes an orientation change once layout has run. It returns while the view's width and
     * height still fit the old orientation, and waits for a later layout pass.
     */
    override fun onFragmentViewLayoutFinished(fragmentView: View) {
        if (isConfigurationChanged) {
            if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if ((view?.width ?: 0) < (view?.height ?: 0)) {
                    return
                }
            } else {
                if ((view?.width ?: 0) > (view?.height ?: 0)) {
                    return
                }
            }

            // The flag is cleared only after the size matches, so a layout pass with the old size
            // does not consume it.
            isConfigurationChanged = false

            noOperationTimer?.stop()
            changeViewLayout(resources.configuration)

            // The map redraw is given to a TimeoutAction of
            // WAITING_RUN_DISPLAY_AFTER_CONFIGURATION_CHANGE (500 ms). onPause stops it.
            delayRunDisplayRouteTimer = NoOperationObserver.TimeoutAction(WAITING_RUN_DISPLAY_AFTER_CONFIGURATION_CHANGE, {
                hideRoute()
                displayRoute()
            })
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            TrackingLogger.sendEvent("app", "view", hashMapOf("screenname" to "navi", "popupname" to "select_route"))
        }
    }

    /**
     * The countdown is paused rather than stopped, so onResume can continue it. Both timers are
     * stopped so no action runs while the fragment is paused.
     */
    override fun onPause() {
        pauseCountDown()
        noOperationTimer?.stop()
        delayRunDisplayRouteTimer?.stop()
        super.onPause()
    }

    /**
     * Redraws the routes each time the map has been shown.
     */
    override fun onPostShowMap(scaleId: Short, cameraHeadingModeType: CameraHeadingModeType, displayType: DisplayType) {
        displayRoute()
    }

    /**
     * In SCROLL mode the timer restarts on resume, so the cards come back after a full period from
     * that point.
     */
    override fun onResume() {
        resumeCountDown()
        if (isDisplayMode.get() == DisplayMode.SCROLL) {
            noOperationTimer?.restart()
        }
        super.onResume()
        TrackingLogger.sendEvent("app", "view", hashMapOf("screenname" to "navi", "popupname" to "select_route"))
    }

    /**
     * The first route is always drawn. Later routes are drawn only when the follow-car icon is
     * hidden and this fragment is on top, so a map the user is browsing is not redrawn.
     */
    fun onRouteAdded() {
        if (mRouteSearchResults.size == 1) {
            displayRoute()
        } else {
            if (!isFollowCarIconVisible() && isTopVisibleFragment()) {
                displayRoute()
            }
        }
    }

    /**
     * Moves to the guide screen in guide boot mode with the selected result. With no selection it
     * only logs.
     */
    override fun onRouteGuidanceStarted() {
        if (mSelectedResult == null) {
            Logger.e("unexpected behavior: onRouteGuidanceStarted is called before selecting route")
            return
        }
        val arguments = HashMap<Int, Any>()
        arguments[RouteGuideFragment.ARG_ROUTE_INFO] = mSelectedResult!!
        arguments[RouteGuideFragment.ARG_BOOT_MODE] = RouteGuideFragment.BOOT_MODE_GUIDE
        requestScreenChange("RouteGuideFragment"
            , arguments, ScreenDisplayType.BASE_MAP)
    }

    /**
     * A change of save area redraws the routes only while the cards are shown.
     */
    override fun onSaveAreaChanged() {
        if (isDisplayMode.get() == DisplayMode.ROUTE_SELECT_CARD) {
            displayRoute()
        }
    }

    /**
     * A map scroll switches to SCROLL mode, stops the countdown, hides the cards, and arms the
     * timer that later calls onClickSetFollowCarMode.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        super.onScroll(e1, e2, distanceX, distanceY)
        isDisplayMode.set(DisplayMode.SCROLL)
        // The first scroll creates the timer with a 5000 ms timeout. Later scrolls restart it, so
        // the cards come back 5 seconds after the last scroll.
        noOperationTimer?.let {
            it.restart()
        } ?: run {
            noOperationTimer = NoOperationObserver.TimeoutAction(WAITING_RETURN_SELECT_ROUTE_POSITION, {
                onClickSetFollowCarMode()
            })
        }

        stopCountDown()
        hideRouteCard()
        // While browsing, only the second and third icon menu buttons are made visible.
        iconMenuFragment?.setVisibility(false, true,true,false)
    }

    /**
     * Only route elements are handled. A tapped id that matches no result's routeHandle changes
     * nothing.
     */
    override fun onSelectElementsOnMap(element: SelectedMapElement?) {
        super.onSelectElementsOnMap(element)
        element?.let {
            when (it.mType) {
                ElementsType.ROUTE -> {
                    var position = 0
                    // A tapped route is matched by routeHandle, and its index goes through
                    // RouteSearchHelper.selectRoute, like a card tap.
                    for (result in mRouteSearchResults) {
                        if (result.routeHandle == it.mId) {
                            RouteSearchHelper.selectRoute(position)
                            return
                        }
                        position++
                    }
                }
                else -> return
            }
        }
    }

    /**
     * The floating button is suppressed from start to stop of this fragment.
     */
    override fun onStart() {
        super.onStart()
        NaviStatusManager.postCanShowFloatingButton(false)
    }

    override fun onStop() {
        super.onStop()
        stopCountDown()
        NaviStatusManager.postCanShowFloatingButton(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Overridden with an empty body, so this fragment ignores the request; onStart and onStop post
     * the floating-button state themselves.
     */
    override fun requestCanShowFloatingButton(value: Boolean) {}


    /**
     * Every screen change from here stops the countdown and restores traffic-jam visibility from
     * the user's setting before the base class switches screens.
     */
    override fun requestScreenChange(targetTag: String?, args: HashMap<Int, Any>?, screenDisplayType: ScreenDisplayType) {
        stopCountDown()
        val isShowTrafficJam = NaviSettingsManager.getInstance().isShowTrafficJam().value
        val isVisibility = isShowTrafficJam == true
        EventManager.getInstance().setVisibilityTrafficJam(isVisibility)
        super.requestScreenChange(targetTag, args, screenDisplayType)
    }

    /**
     * Only points present in routePoints replace the current ones. An absent departure or waypoint
     * keeps its earlier value.
     */
    fun setData(routePoints: RoutePoints) {
        routePoints.departure.get()?.let {
            mStartPoint = makeRoutePointInfoProxy(it, RoutePointType.START)
        }
        routePoints.wayPoint.get()?.let {
            mViaPoint = makeRoutePointInfoProxy(it, RoutePointType.VIA)
        }
        routePoints.destination.get()?.let {
            mDestination = makeRoutePointInfoProxy(it, RoutePointType.DESTINATION)
        }
    }

    /**
     * Same rule as above: keys missing from the map leave those points unchanged.
     */
    fun setData(points: Map<RoutePointType, PointOfInterestProxy>) {
        points[RoutePointType.START]?.let { mStartPoint = RoutePointInfoProxy(it, RoutePointType.START) }
        points[RoutePointType.VIA]?.let { mViaPoint = RoutePointInfoProxy(it, RoutePointType.VIA) }
        points[RoutePointType.DESTINATION]?.let { mDestination = RoutePointInfoProxy(it, RoutePointType.DESTINATION) }
    }

    /**
     * Sets one point from a search result. info == null counts as a destination, and this method
     * never chooses START.
     */
    fun setData(point: PointOfInterestProxy, info: SearchResultInfo?) {
        mSearchMode = when (info?.action?.target) {
            Action.Target.WAYPOINT -> SearchMode.VIA
            else -> SearchMode.DESTINATION
        }
        // 未指定であってもようすては DESTINATION
        when (mSearchMode) {
            SearchMode.START -> mStartPoint = RoutePointInfoProxy(point, RoutePointType.START)
            SearchMode.VIA -> mViaPoint = RoutePointInfoProxy(point, RoutePointType.VIA)
            else -> mDestination = RoutePointInfoProxy(point, RoutePointType.DESTINATION)
        }
        // Start and via are written to the setting only when set, while the destination is always
        // written, even as null. The setting is then saved through update.
        mRouteSearchSetting?.apply {
            if (mStartPoint != null) startingPoint = mStartPoint?.poi
            if (mViaPoint != null) viaPoint = mViaPoint?.poi
            destination = mDestination?.poi
            RouteSearchSetting.update(getContext(), this)
        }
    }

    /**
     * Assigns points by list length. Three items are start, via and destination. Longer lists keep
     * only the last item as the destination; for example, a 5-item list uses index 4 and leaves
     * start and via unchanged.
     */
    fun setData(pointList: ArrayList<PointOfInterestProxy>) {
        val pointListSize: Int = pointList.size
        when (pointListSize) {
            0 -> {}
            1 -> mDestination = RoutePointInfoProxy(pointList[0], RoutePointType.DESTINATION)
            2 -> {
                mViaPoint = RoutePointInfoProxy(pointList[0], RoutePointType.VIA)
                mDestination = RoutePointInfoProxy(pointList[1], RoutePointType.DESTINATION)
            }
            3 -> {
                mStartPoint = RoutePointInfoProxy(pointList[0], RoutePointType.START)
                mViaPoint = RoutePointInfoProxy(pointList[1], RoutePointType.VIA)
                mDestination = RoutePointInfoProxy(pointList[2], RoutePointType.DESTINATION)
            }
            else -> mDestination = RoutePointInfoProxy(pointList[pointList.size - 1], RoutePointType.DESTINATION)
        }
        mRouteSearchSetting?.apply {
            if (mStartPoint != null) startingPoint = mStartPoint?.poi
            if (mViaPoint != null) viaPoint = mViaPoint?.poi
            destination = mDestination?.poi
            RouteSearchSetting.update(getContext(), this)
        }
    }

    override fun getFragmentName(): String {
        return TAG
    }

    companion object {

        const val TAG = "RouteSelectFragment"
        const val ARG_POINT = 1
        const val ARG_SELECTED_ROUTE_HANDLE = 2
        const val ARG_SEARCH_INFO = 3
        /**
         * Number of card slots filled with placeholders when the first route arrives. It matches
         * the three route options in startSearchRoutes.
         */
        const val NUMBER_OF_DISPLAY_ROUTES = 3
        const val ANIMATION_DURATION: Long = 200
        const val ANIMATION_NONE: Long = 0
        /**
         * Wait before the cards return after the last map activity, and the delay before the
         * redraw that follows an orientation change, in milliseconds.
         */
        private const val WAITING_RETURN_SELECT_ROUTE_POSITION: Long = 5000
        private const val WAITING_RUN_DISPLAY_AFTER_CONFIGURATION_CHANGE: Long = 500

        /**
         * Sends a guidance-start event named after the selected index. For example, index 1 gives
         * "navi_shortest".
         */
        internal fun sendTSLogOnGuidanceStart(routeSelectIndex: Int) {
            val params = HashMap<String, String>()

            params["screenname"] = "navi"
            params["event"] = "navi_" + getRouteOptionName(routeSelectIndex)
            TrackingLogger.sendEvent(
                "app", "event", params
            )
        }

        /**
         * A countdown selection is sent as an event, for example "route_auto_select_balanced" for
         * index 0. A user selection is sent as a click with click_target, for example
         * "route_cheapest" for index 2.
         */
        internal fun sendTSLogOnRouteSelected(routeSelectIndex: Int, byCountDown: Boolean = false) {

            val params = java.util.HashMap<String, String>()

            params["screenname"] = "navi"
            params["popupname"] = "select_route"
            val routeName = getRouteOptionName(routeSelectIndex)

            if (byCountDown) {
                params["event"] = "route_auto_select_" + routeName
                TrackingLogger.sendEvent(
                    "app", "event", params
                )
            } else {
                params["click_target"] = "route_" + routeName
                TrackingLogger.sendEvent(
                    "app", "click", params
                )
            }
        }

        /**
         * Index 0, 1 and 2 map to the three route names, and any other index, including -1, gives
         * "other".
         */
        fun getRouteOptionName(routeSelectIndex: Int): String {
            return when (routeSelectIndex) {
                0 -> "balanced"
                1 -> "shortest"
                2 -> "cheapest"
                else -> "other"
            }
        }
    }

}
