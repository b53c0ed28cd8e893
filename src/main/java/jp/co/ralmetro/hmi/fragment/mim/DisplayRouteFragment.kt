/*
 * Shows the whole current route on the map and keeps the guidance panels in step with it, then
 * hands back to the fragment tagged "RouteGuideFragment". When it starts, displayRoute asks for
 * the current route to be drawn as the selected one and redraws the turn-by-turn (TBT) panel and
 * turn list from the latest maneuver data. changeViewLayout decides what is visible: the action
 * panel in portrait, and in landscape either the TBT panel or the turn list. A tap on any of the
 * three ETA panels is copied to the other two. Leaving by the route button, by back, or after a
 * no-operation timeout first passes the turn-list state and ETA mode to RouteGuideFragment.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import app.ixmezo.util.TrackingLogger

import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import com.linecorp.clovaauto.common.ui.view.TBTIconView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.TurnListOffset
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.event.NoOperationObserver
import jp.co.ralmetro.hmi.fragment.AbsFragment
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster
import jp.co.ralmetro.hmi.fragment.aic.RouteGuideFragment
import jp.co.ralmetro.hmi.fragment.parts.ActionPanelFrame
import jp.co.ralmetro.hmi.fragment.parts.ActionPanelLandFrame
import jp.co.ralmetro.hmi.fragment.parts.EtaDisplayContents
import jp.co.ralmetro.hmi.fragment.parts.LandscapeTbtView
import jp.co.ralmetro.hmi.fragment.parts.LandscapeTurnListView
import jp.co.ralmetro.hmi.fragment.parts.SwipeBehavior
import jp.co.ralmetro.hmi.fragment.parts.TurnInfoRecyclerView
import jp.co.ralmetro.hmi.util.UtilMap
import jp.co.ralmetro.hmi.util.convertToPelveniaDistance
import jp.co.ralmetro.hmi.util.displayText
import jp.co.ralmetro.hmi.util.getImageCode
import jp.co.ralmetro.hmi.util.getTBTInfo
import jp.co.ralmetro.navi.EtaInfo
import jp.co.ralmetro.navi.HeadingType
import jp.co.ralmetro.navi.Maneuver
import jp.co.ralmetro.navi.RouteInfo
import jp.co.ralmetro.navi.TurnInfo

import app.ixmezo.util.Logger

/**
 * Fields at the end of the class survive view re-creation. onCreateView reads mEtaInfo and
 * mEtaDisplayMode, so setData must run before the view is built.
 */
class DisplayRouteFragment : AbsFragment() {

    /**
     * Built at the end of onCreateView. notifyMapTouchEvent dereferences it, so a touch before
     * view creation would throw on the uninitialized lateinit.
     */
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    /**
     * Set true on the first map touch and never reset in this class. It gates the heading check in
     * onCameraHeadingChanged.
     */
    private var isTouched = false

    // ディスプレイにおけるTBT表示エリアのサイズ調整クラス
    init {
        // Registered in init so the proxy is attached before any lifecycle callback reaches this
        // fragment.
        addLifeCycleProxy(TBTSpaceAdjuster(this))
    }

    override fun getFragmentName(): String {
        return TAG
    }

    /**
     * Inflates the view and wires the three action panels with the same listeners and stored ETA
     * data. It then hooks the turn list's scroll and swipe handling, applies the first layout and
     * builds the scale detector.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_display_route, container, false)

        // The adapter lives on the fragment and is created only once. A rebuilt view reuses the
        // same adapter and its data.
        if (mTurnListAdapter == null) {
            mTurnListAdapter = TurnInfoRecyclerView.RecyclerAdapter(context!!, TBTIconView.LayoutType.STANDALONE)
        }

        // Adds to highwayComposite. onStop clears every subscription it holds.
        setupSubscribeHighway()

        //  Display route button listener
        val clickDisplayRouteListener = list_@ View.OnClickListener {
            // backToRouteGuide runs before popBackStack because it reads this fragment's view and
            // its showTurnList value while they are still current.
            backToRouteGuide()
            fragmentManager!!.popBackStack()
        }

        //  Listener for ActionPanelFrame
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setOnDisplayRouteClickListener(clickDisplayRouteListener)
        // The expand button is disabled on all three panels, since this screen has no expanded
        // state to switch to.
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setExpandButtonEnabled(false)
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setDisplayRouteBtnResource(true)
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setEtaInfo(mEtaInfo)
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setEtaDisplayMode(mEtaDisplayMode)

        //  Listener for ActionPanelLandFrame
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setOnDisplayRouteClickListener(clickDisplayRouteListener)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setExpandButtonEnabled(false)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setDisplayRouteBtnResource(true)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setEtaInfo(mEtaInfo)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setEtaDisplayMode(mEtaDisplayMode)

        //  Listener for turn list ActionPanelLandFrame
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setOnDisplayRouteClickListener(clickDisplayRouteListener)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setExpandButtonEnabled(false)
        // Only the turn-list panel uses the two-argument button resource and dark mode.
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setDisplayRouteBtnResource(true, true)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setEtaInfo(mEtaInfo)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setEtaDisplayMode(mEtaDisplayMode)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setDarkMode(true)

        //  ETA内容変更リスナー(ActionPanelFrame)
        val changeEtaContentsListener = View.OnClickListener {
            // The tapped portrait panel is passed null, so it moves its own ETA content. Its
            // resulting mode is then read and pushed to both landscape panels, keeping all three
            // the same.
            fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame)
                    .changeEtaContents(null)
            val etaMode = view!!.findViewById<ActionPanelFrame>(R.id.action_panel_frame).mEtaDisplayMode
            fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame)
                    .changeEtaContents(etaMode)
            fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame)
                    .changeEtaContents(etaMode)
        }

        //  ETA内容変更リスナー(ActionPanelLandFrame)
        val changeLandEtaContentsListener = View.OnClickListener {
            // Shared by both landscape panels. Whichever one is tapped, action_panel_land_frame is
            // changed with null and its new mode is copied to the other two panels.
            fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame)
                    .changeEtaContents(null)
            val etaMode = fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).mEtaDisplayMode
            fragmentView
                    .findViewById<ActionPanelFrame>(R.id.action_panel_frame)
                    .changeEtaContents(etaMode)
            fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame)
                    .changeEtaContents(etaMode)
        }

        //  ETA内容変更リスナー設定
        fragmentView.findViewById<ActionPanelFrame>(R.id.action_panel_frame)
                .setOnEtaContentsClickListener(changeEtaContentsListener)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame)
                .setOnEtaContentsClickListener(changeLandEtaContentsListener)
        fragmentView.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame)
                .setOnEtaContentsClickListener(changeLandEtaContentsListener)

        //  for TBT
        val tbtView = fragmentView.findViewById<LandscapeTbtView>(R.id.layout_land_tbt)
        // Arrow sizes come from dimension resources, with height passed before width for both the
        // current and next arrow.
        tbtView.setCurrentGuideArrowSize(context!!.resources.getDimensionPixelOffset(R.dimen.land_tbt_arrow_height), context!!.resources.getDimensionPixelOffset(R.dimen.land_tbt_arrow_width))
        tbtView.setNextGuideArrowSize(context!!.resources.getDimensionPixelOffset(R.dimen.land_tbt_next_arrow_height), context!!.resources.getDimensionPixelOffset(R.dimen.land_tbt_next_arrow_width))

        //  set visible
        getIconMenuFragment()?.setVisibility(false, false, false, false)
        getIconMenuFragment()?.setCompassVisibility(false)
        setFollowCarModeVisibility(true)
        getIconMenuFragment()?.switchFollowingMeBtn()

        getIconMenuFragment()?.setOnClickIconMenuListener(this)

        // Reassigned on every view creation, so it always points at the list in the newest view
        // while sharing the kept adapter.
        mLandTurnInfoRecyclerView = fragmentView.findViewById(R.id.land_turn_info_list)
        mLandTurnInfoRecyclerView?.setAdapter(mTurnListAdapter)
        mLandTurnInfoRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The list is handed to NoOperationObserver on each scroll state change. Idle
                // restarts the return timer and logs the scroll; dragging stops the timer so it
                // cannot fire during a drag.
                NoOperationObserver.turnInfoRecyclerView = mLandTurnInfoRecyclerView
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE->{
                        NoOperationObserver.turnListReturnTimer.restart()
                        TrackingLogger.logData(TrackingServiceData.Navi.ScrollTurnListEvent)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING->{
                        NoOperationObserver.turnListReturnTimer.stop()
                    }
                }
            }
        })

        // Tapping the TBT content reports the turn list as displayed. It forces isTurnListShowReq
        // to true, so in landscape the TBT panel is swapped for the turn list.
        fragmentView.findViewById<View>(R.id.land_tbt_view_content).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                NaviStatusManager.reportDisplayTurnList(true)
                changeViewLayout(true, this@DisplayRouteFragment.view, true)
                TrackingLogger.logData(TrackingServiceData.Tbt.TbtClick)
            }
        })

        // Swiping the turn list from end to start closes it. Alpha fades between 0.1 and 0.6 of
        // the swipe distance.
        val behavior = SwipeBehavior<View>()
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(SwipeBehavior.SWIPE_DIRECTION_END_TO_START)
        behavior.setListener(object: SwipeBehavior.SwipeListener {
            override fun onSwipe(view: View) {
                NaviStatusManager.reportDisplayTurnList(false)
                // RouteGuideFragment's posted flag must be cleared here. changeViewLayout shows
                // the list when either the request or this flag is true, so a stale true would
                // reopen it.
                val fragment = fragmentManager?.findFragmentByTag("RouteGuideFragment") as RouteGuideFragment?
                if(fragment != null){
                    fragment?.turnListShownPosted?.isTurnListShownPosted = false
                }
                changeViewLayout(true, this@DisplayRouteFragment.view, false)
                TrackingLogger.logData(TrackingServiceData.Navi.CloseTurnListEvent)
            }
            override fun onDragStateChanged(newState: Int) {

            }
        })
        // The behavior is attached through CoordinatorLayout params. The cast throws
        // ClassCastException unless land_turn_list_content sits directly in a CoordinatorLayout.
        val contentView = fragmentView.findViewById<View>(R.id.land_turn_list_content)
        val params = contentView.getLayoutParams() as CoordinatorLayout.LayoutParams
        params.setBehavior(behavior)

        // The ShowEntireRoute command is reported finished as soon as the view exists.
        NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowEntireRoute)

        // First layout. The turn-list request defaults to NaviStatusManager.isDisplayTurnList().
        changeViewLayout(true, fragmentView)
        // Starting a pinch shows the follow-car control. Returning true lets the detector go on
        // tracking the gesture.
        val listener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                setFollowCarModeVisibility(true)
                return true
            }
        }

        mScaleGestureDetector = ScaleGestureDetector(context, listener)

        return fragmentView
    }

    /**
     * Drops the turn-list subscriptions and the no-operation timer. onFragmentStart and
     * onFragmentReStart set both up again.
     */
    override fun onStop() {
        super.onStop()
        disposeHighwaySubscribe()

        NoOperationObserver.stop()
    }

    /**
     * A fresh start subscribes, draws the route and arms the HIDE_ALL_ROUTE timeout, in that
     * order.
     */
    override fun onFragmentStart(startArgs: Bundle) {
        super.onFragmentStart(startArgs)
        setupSubscribeHighway()

        displayRoute()

        NoOperationObserver.start(NoOperationObserver.NoOperationType.HIDE_ALL_ROUTE)
    }

    /**
     * Unlike onFragmentStart, a restart does not redraw the route; it only resubscribes and
     * re-arms the timeout.
     */
    override fun onFragmentReStart(bundle: Bundle?) {
        super.onFragmentReStart(bundle)
        setupSubscribeHighway()

        NoOperationObserver.start(NoOperationObserver.NoOperationType.HIDE_ALL_ROUTE)
    }

    /**
     * Coming back only re-arms the timeout; it neither resubscribes nor redraws.
     */
    override fun onFragmentBack(startArgs: Bundle) {
        super.onFragmentBack(startArgs)

        NoOperationObserver.start(NoOperationObserver.NoOperationType.HIDE_ALL_ROUTE)
    }

    /**
     * A HIDE_ALL_ROUTE timeout leaves the same way the route button does. Null and every other
     * type are ignored.
     */
    override fun notifyNoOperation(type: NoOperationObserver.NoOperationType?) {
        type?.let {
            when (type) {
                NoOperationObserver.NoOperationType.HIDE_ALL_ROUTE -> {
                    backToRouteGuide()
                    fragmentManager!!.popBackStack()
                }
                else -> {}
            }
        }
    }

    /**
     * On rotation, the map save area and layout are recomputed for the new orientation, and the
     * adapter's category columns are reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if(null != this.view) {
            setSaveArea(this.view!!)
        }

        changeViewLayout(true, this.view)

        // The redraw is posted to the current thread's looper, so it runs after this configuration
        // change has been handled.
        val handler = Handler()
        handler.post(object : Runnable {
            override fun run() {
                displayRoute()
            }
        })

        mTurnListAdapter?.resetCategoryColumns()
    }

    /**
     * Stored first so that a view rebuilt later starts with the newest ETA. view!! requires the
     * view to exist when this is called.
     */
    override fun onEtaChanged(etaInfo: EtaInfo) {
        mEtaInfo = etaInfo
        view!!.findViewById<ActionPanelFrame>(R.id.action_panel_frame).setEtaInfo(etaInfo)
        view!!.findViewById<ActionPanelLandFrame>(R.id.action_panel_land_frame).setEtaInfo(etaInfo)
        view!!.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).setEtaInfo(etaInfo)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        super.onScroll(e1, e2, distanceX, distanceY)
        setFollowCarModeVisibility(true)
    }

    override fun onCameraHeadingChanged(headingType: HeadingType, headingAngle: Int) {
        super.onCameraHeadingChanged(headingType, headingAngle)
        // Only after a map touch, and only for a constant-angle heading that is not 0. For
        // example, angle 90 shows the control and angle 0 does not.
        if (isTouched && headingType == HeadingType.CONSTANT_ANGLE && !headingAngle.equals(0)) {
            setFollowCarModeVisibility(true);
        }
    }

    /**
     * Pressing follow-car here redraws the whole route rather than following the car.
     */
    override fun onClickSetFollowCarMode() {
        displayRoute()
    }

    /**
     * Turning follow-car mode on leaves this screen through goBack.
     */
    override fun onFollowCarModeChanged(followCarMode: Boolean) {
        super.onFollowCarModeChanged(followCarMode)

        if(followCarMode){
            goBack()
        }

    }

    /**
     * The route is already shown, so the request is only acknowledged as finished.
     */
    override fun requestShowEntireRoute() {
        getFragmentName()
        NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowEntireRoute)
        getFragmentName()
    }

    /**
     * Marks the map as touched and feeds the scale detector before the base class handles the
     * event.
     */
    override fun notifyMapTouchEvent(context: Context?, event: MotionEvent?): Boolean {
        isTouched = true;
        mScaleGestureDetector!!.onTouchEvent(event)
        return super.notifyMapTouchEvent(context, event)
    }

    /**
     * Drops the list reference from NoOperationObserver. It returns false without leaving while
     * mIsFollowCarMode is set; otherwise it returns backToRouteGuide's result, which is false when
     * RouteGuideFragment is not found.
     */
    override fun notifyBackPressed(): Boolean {
        getFragmentName()
        NoOperationObserver.turnInfoRecyclerView = null
        if (mIsFollowCarMode) {
            return false
        }
        // 現在地に落とす
        return backToRouteGuide()
    }

    /**
     * The work goes through runOnUiThread and is skipped when activity is null. view!! inside the
     * runnable requires the view to still exist.
     */
    override fun onManeuverChanged(maneuvers: Maneuver) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                val fragmentView = view!!

                // LandscapeTbtView setTbTView
                setTbTView(fragmentView.findViewById(R.id.layout_land_tbt), maneuvers)

                // LandscapeTurnListView setTurnList
                val turnInfos = maneuvers.getTurnInfo()
                // The list is refreshed only for two or more turns; null or a single turn leaves
                // it as it is. A pending offset is applied once and then cleared, so later updates
                // do not scroll again; the return timer restarts from that scroll.
                if (turnInfos != null && turnInfos.size > 1) {
                    mLandTurnInfoRecyclerView?.refresh(turnInfos)
                    if (turnListOffset != null) {
                        mLandTurnInfoRecyclerView?.scrollOffset(turnListOffset!!)
                        turnListOffset = null

                        NoOperationObserver.turnInfoRecyclerView = mLandTurnInfoRecyclerView
                        NoOperationObserver.turnListReturnTimer.restart()
                    }
                }
            }
        })
    }

    /**
     * The save area comes from the map surface in the root view, measured against this fragment's
     * save_area view.
     */
    override fun setSaveArea(fragmentView: View) {
        requestSetMapViewSaveArea(
                UtilMap.calcMapSaveArea(fragmentView.rootView.findViewById(R.id.map_surface_view),
                        fragmentView.findViewById(R.id.save_area)
                ))
    }

    /**
     * Does nothing for a null maneuver or a view that is not a LandscapeTbtView. getTBTInfo gives
     * the current turn first and an optional next turn second; with no next turn, the next arrow
     * is cleared with null.
     */
    private fun setTbTView(view: View, maneuver: Maneuver?) {
        maneuver ?: return

        if (view is LandscapeTbtView) {
            val turnInfos = maneuver.getTBTInfo()
            turnInfos?.let {
                view.setCurrentGuideArrow(it.first)
                view.setDistance(it.first.getDistance().convertToPelveniaDistance(), it.first.getStatusCode())
                view.setStreetName(it.first.getImageCode(), it.first.displayText())

                if (it.second != null) {
                    view.setNextGuideArrow(it.second!!.getImageCode(), it.second)
                } else {
                    view.setNextGuideArrow(null)
                }
            }
        }
    }

    // Two-digit code from the last two hex digits of the arrow image URI
    private fun getImageCode(turnInfo: TurnInfo): String? {
        val imageUri = turnInfo.getArrowImgUri()
        var imageCode: String? = null
        // Needs a URI longer than two characters and a non-negative distance. A URI ending in "0A"
        // gives 10, which becomes "10"; "05" gives 5, padded to "05"; "FF" gives 255, kept as
        // "255". Non-hex text leaves null.
        if (imageUri.isNotEmpty() && imageUri.length > 2 && turnInfo.getDistance().mValue >= 0.0f) {
            try {
                val code = Integer.parseInt(imageUri.substring(imageUri.length - 2), 16)
                imageCode = if (code / 10 != 0) Integer.toString(code) else "0" + code
            } catch (e: NumberFormatException) {
            }
        }
        return imageCode
    }

    /**
     * Distances of 1000 or more are split into whole kilometres and tenths. For 2350, the
     * kilometre part is 2 and 350/100 gives 3, formatted with format2 as (2, 3). 3000 gives format
     * (3), and 800 gives format (800).
     */
    private fun convertDistanceToString(distance: Float): String {
        val oneKm = 1000.0f
        val distForDisplay: String

        //  distance is over km.
        if (distance >= oneKm) {
            val kilometer = distance / oneKm
            val remainder = distance % oneKm

            if (remainder != 0.0f) {
                val strResId = resources.getText(R.string.action_pnael_format2).toString()
                distForDisplay = String.format(strResId, kilometer.toInt(), (remainder / 100).toInt())
            } else {
                val strResId = resources.getText(R.string.action_pnael_format).toString()
                distForDisplay = String.format(strResId, kilometer.toInt())
            }
        } else { //  distance is under km.
            val strResId = resources.getText(R.string.action_pnael_format).toString()
            distForDisplay = String.format(strResId, (distance % oneKm).toInt())
        }
        return distForDisplay
    }

    /**
     * If the landscape turn list is visible, RouteGuideFragment is told to skip its animation and
     * given showTurnList. The ETA mode is then passed on, and that result is returned.
     */
    private fun backToRouteGuide(): Boolean {
        val view = view
        if (view != null) {
            val layoutLandTurnList = view.findViewById<LandscapeTurnListView>(R.id.layout_land_turn_list)
            if (layoutLandTurnList != null && layoutLandTurnList.visibility == View.VISIBLE) {
                // TOPフラグメントへの通信
                val fragment = fragmentManager?.findFragmentByTag("RouteGuideFragment") as RouteGuideFragment?
                if(fragment != null) {
                    fragment?.turnListShownPosted?.isAnimation = false
                    fragment?.turnListShownPosted?.isTurnListShownPosted = showTurnList
                }
            }
        }

        return setEtaModeToRouteGuideFragment()
    }

    // ETAコンテンツの状態を遷移前フラグメントに伝える
    private fun setEtaModeToRouteGuideFragment(): Boolean {
        // Returns false when no fragment has the tag. Otherwise it copies the turn-list panel's
        // ETA mode and asks for follow-car mode before returning true.
        val fragment = fragmentManager?.findFragmentByTag("RouteGuideFragment") as RouteGuideFragment?
        return if (null == fragment) {
            Logger.log("Not find back fragment")
            false
        } else {
            fragment.setEtaDisplayMode(view!!.findViewById<ActionPanelLandFrame>(R.id.turn_list_action_panel_land_frame).mEtaDisplayMode)
            // 戻る⇒現在地画面。そちらで追従モードなので
            EventManager.getInstance().requestSetFollowCarMode(true)
            true
        }
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Asks for the current route to be drawn as the selected route, one entry in each list, and
     * hides the follow-car button. Then it redraws TBT and the turn list from the latest maneuver
     * data. Either step is skipped when its data is null.
     */
    private fun displayRoute() {
        getFragmentName()

        // The selected-route request and the hiding of the follow-car control happen only when
        // getRouteInfo returns non-null.
        NaviStatusManager.getRouteInfo()?.run {
            val isSelected = arrayListOf<Boolean>(true)
            val routeInfoList = arrayListOf<RouteInfo>(routeInfo!!)
            EventManager.getInstance().requestDisplayRoutes(routeInfoList, isSelected)

            setFollowCarModeVisibility(false)
        } ?: getFragmentName()

        // Goes through onManeuverChanged, so a pending turnListOffset is applied here as well.
        NaviStatusManager.getManeuverData()?.run {
            onManeuverChanged(maneuver)
        }
        getFragmentName()
    }

    // Rx subscribe
    private fun setupSubscribeHighway() {
        // Each emission re-runs changeViewLayout, which reads isDisplayTurnList() at call time.
        // Work is subscribed on io and observed on the main thread, so the view is only touched on
        // the main thread.
        highwayComposite.add(NaviStatusManager.isDisplayTurnListChangeEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isDisplayTurnList -> changeViewLayout(true, view) })
    }
    private fun disposeHighwaySubscribe() {
        // clear disposes the current subscriptions but leaves the composite usable, so later
        // setupSubscribeHighway calls still work.
        highwayComposite.clear()
    }

    /**
     * With onoff false, only tbt_space is visible. In portrait, the action panel and tbt_space
     * show with margin 0. In landscape, the list shows when the request or RouteGuideFragment's
     * posted flag is true, otherwise the TBT panel does. The default argument is read anew on
     * every call.
     */
    private fun changeViewLayout(onoff: Boolean, view: View?, isTurnListShowReq: Boolean = NaviStatusManager.isDisplayTurnList()) {
        var actionPanelVisible = View.GONE
        var tbtVisible = View.GONE
        var tbtSpaceVisible = View.GONE
        var turnListVisible = View.GONE
        var marginStartOverlayMenu = 0

        if(onoff){
            if (isLandscape()) {
                val fragment = fragmentManager?.findFragmentByTag("RouteGuideFragment") as RouteGuideFragment?
                val isDisplayTurnList = fragment?.turnListShownPosted?.isTurnListShownPosted?:false
                if(isTurnListShowReq || isDisplayTurnList) {
                    showTurnList = true
                    // The margin is the width of RouteGuideFragment's own land_turn_list_content,
                    // or 0 when that fragment is absent.
                    marginStartOverlayMenu = fragment?.let { it.view!!.findViewById<ConstraintLayout>(R.id.land_turn_list_content) }?.width?:0
                    tbtVisible = View.GONE
                    tbtSpaceVisible = View.GONE
                    turnListVisible = View.VISIBLE
                }else{
                    showTurnList = false
                    // With TBT shown, the margin comes from a fixed dimension instead of a
                    // measured width.
                    marginStartOverlayMenu = context!!.resources.getDimensionPixelSize(R.dimen.land_tbt_view_width_space)
                    tbtVisible = View.VISIBLE
                    tbtSpaceVisible = View.GONE
                    turnListVisible = View.GONE

                }

            } else {
                actionPanelVisible = View.VISIBLE
                tbtSpaceVisible = View.VISIBLE
            }
        }else{
            tbtSpaceVisible = View.VISIBLE
        }

        // With a null view these calls do nothing, but the icon-menu margin is still applied.
        view?.findViewById<ActionPanelFrame>(R.id.action_panel_frame)?.setVisibility(actionPanelVisible)
        view?.findViewById<View>(R.id.land_tbt_view)?.setVisibility(tbtVisible)
        view?.findViewById<Space>(R.id.tbt_space)?.setVisibility(tbtSpaceVisible)
        view?.findViewById<LandscapeTurnListView>(R.id.layout_land_turn_list)?.setVisibility(turnListVisible)
        getIconMenuFragment()?.setMarginStartOverlayMenu(marginStartOverlayMenu)
    }

    /**
     * A null etaInfo overwrites the stored value. A null mode keeps the previous one, which starts
     * as ARRIVAL_TIME.
     */
    fun setData(etaInfo: EtaInfo?, etaDisplayMode: EtaDisplayContents.EtaDisplayMode?) {
        mEtaInfo = etaInfo
        if(null != etaDisplayMode) {
            mEtaDisplayMode = etaDisplayMode
        }
    }

    /**
     * Used once: the next onManeuverChanged with two or more turns scrolls to it and clears it.
     */
    fun setTurnListOffset(offset: TurnListOffset) {
        turnListOffset = offset
    }

    // private
    private var mEtaInfo: EtaInfo? = null
    private var mLandTurnInfoRecyclerView: TurnInfoRecyclerView? = null
    private var mTurnListAdapter: TurnInfoRecyclerView.RecyclerAdapter? = null
    /**
     * Held until the turn list has enough turns to scroll; see onManeuverChanged.
     */
    private var turnListOffset: TurnListOffset? = null
    /**
     * Set by changeViewLayout in landscape only, and read by backToRouteGuide to tell
     * RouteGuideFragment whether the list was shown.
     */
    private var showTurnList = false
    /**
     * Holds the turn-list display subscriptions from setupSubscribeHighway until
     * disposeHighwaySubscribe clears them.
     */
    private val highwayComposite = CompositeDisposable()

    private var mEtaDisplayMode: EtaDisplayContents.EtaDisplayMode = EtaDisplayContents.EtaDisplayMode.ARRIVAL_TIME
    companion object {
        /**
         * TAG is what getFragmentName returns.
         */
        @JvmField
        var TAG = "DisplayRouteFragment"
        const val ARG_ETA_INFO = 1
        const val ARG_ETA_ARRIVAL = 2
        const val ARG_TURNLIST_OFFSET = 3
    }
}
