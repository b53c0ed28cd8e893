/*
 * Guidance state that is active while no guidance runs. A start request applies the auto-zoom
 * setting and records whether a demo or actual guidance was asked for. It then turns on background
 * location and hands the route to NaviStatusManager. When the engine reports that guidance
 * started, onRouteGuidanceStarted passes the recorded mode to a new GuidanceStartedState and
 * clears it. The state also creates resume-guidance route requests. It forwards a stop-demo
 * request when a route exists and a route-select or search screen is asked for.
 */
package jp.co.ralmetro.hmi.state.guidance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.bridge.RouteSearchHelper.RouteIdentity;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.PlaceDetail;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RoutingManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.platform.NaviComponents;

public class NotGuidanceStartedState extends AbsGuidanceState {
    public static final String TAG = "NotGuidanceStartedState";


    /**
     * Mode of the latest start request. It is null until one arrives and again after guidance
     * starts, and null makes GuidanceStartedState use ACTUAL.
     */
    private GuidanceStartedState.GuidanceMode mPreviousRequestMode;


    public NotGuidanceStartedState() {
        mPreviousRequestMode = null;
    }

    @Override
    public String getStateName() {
        return TAG;
    }


    //
    // Get event
    //
    @Override
    public void onBorderIconChanged(boolean isJC, String string) {
        // Border icon changes reach every listed fragment, as in the guidance state.
        for (AbsFragment fragment: EventManager.getInstance().getEventListener()) {
            fragment.onBorderIconChanged(isJC, string);
        }
    }

    @Override
    public void onRouteGuidanceStarted() {
        // The switch waits for the engine's started event rather than the request, so the recorded
        // mode must last until then.
        EventManager.getInstance().setGuidanceState(new GuidanceStartedState(mPreviousRequestMode));

        // Cleared so a later guidance start with no new request defaults to ACTUAL.
        mPreviousRequestMode = null;
    }






    //
    // request event by HMI
    //

    @Override
    public void requestScreenChange(SheetController sheetController, FragmentActivity fragmentActivity, String screenTag, HashMap<Integer, Object> param) {
        requestScreenChange(screenTag);
    }

    @Override
    public void requestStartDemoGuidance(RouteIdentity routeInfo, PlaceDetail originDetail, PlaceDetail destiDetail, PlaceDetail viaDetail) {
        // Sets auto-zoom to match the user setting, true or false.
        if(NaviSettingsManager.Companion.getInstance().getIsAutoZoom()) {
            EventManager.getInstance().setAutoZoomEnable(true);
        } else {
            EventManager.getInstance().setAutoZoomEnable(false);
        }
        // Recorded before the engine call, so onRouteGuidanceStarted can read it when guidance
        // begins.
        mPreviousRequestMode = GuidanceStartedState.GuidanceMode.DEMO;

        // Switch fine position to background positioning.
        NaviComponents.getInstance().setLocationBackgroundEnable(true);

        // Guidance状態遷移
        NaviStatusManager.INSTANCE.setGuidanceInfo(originDetail, destiDetail, viaDetail);
        NaviStatusManager.INSTANCE.demo(routeInfo);
    }

    @Override
    public void requestStartGuidance(RouteIdentity routeInfo, PlaceDetail originDetail, PlaceDetail destiDetail, PlaceDetail viaDetail) {
        // Same auto-zoom handling as the demo request.
        if (NaviSettingsManager.Companion.getInstance().getIsAutoZoom()) {
            EventManager.getInstance().setAutoZoomEnable(true);
        } else {
            EventManager.getInstance().setAutoZoomEnable(false);
        }
        mPreviousRequestMode = GuidanceStartedState.GuidanceMode.ACTUAL;

        // Switch fine position to background positioning.
        NaviComponents.getInstance().setLocationBackgroundEnable(true);

        // Guidance状態遷移
        NaviStatusManager.INSTANCE.setGuidanceInfo(originDetail, destiDetail, viaDetail);
        // Same order as the demo request, but starts actual guidance instead of a demo.
        NaviStatusManager.INSTANCE.start(routeInfo);

    }

    @Override
    public void requestStopDemoGuidance(RouteIdentity routeInfo) {
        // 直前の要求がデモ案内の場合のみ自動ズームを無効化する

        if(mPreviousRequestMode == GuidanceStartedState.GuidanceMode.DEMO) {
            // Once guidance has started the mode is null, so this call changes nothing from then
            // on.
            EventManager.getInstance().setAutoZoomEnable(false);
        }
    }

    @Override
    public void requestScreenChange(Fragment frag, String screenTag, String peekFragTag, HashMap<Integer, Object> param,
                                    ScreenDisplayType displayType) {
        requestScreenChange(peekFragTag);
    }

    private void requestScreenChange(String screenTag) {
        // 目的地/経由地変更やFreeTextSearch操作のためのGuidance停止
        RouteIdentity routeInfo = NaviStatusManager.INSTANCE.getRouteInfo();
        // Without a route, no stop request is sent, whatever the screen.
        if (routeInfo != null) {
            // Same suffix test as in GuidanceStartedState: "Fragment" or the full names match.
            if ("RouteSelectFragment".endsWith(screenTag) || "SearchFragment".endsWith(screenTag)) {
                EventManager.getInstance().requestStopDemoGuidance(routeInfo);
            }
        }
    }

    @Override
    public void onMapViewScaleChanged(short scaleLevel, ScaleChangedCause causes) {
        // ナビ中以外は無関係
    }

    /**
     * Nothing to tear down outside guidance; always reports true.
     */
    @Override
    public boolean onRouteGuidanceStopped() {
        // ナビ中以外は無関係
        return true;
    }

    @Override
    public int requestFreeTextSearch(String placeName, boolean isNowGuidance) {
        // Free-text search is not handled in this state; it always returns 0.
        return 0;
    }

    @Override
    public int switchToAlternativeRoad(ApplicationInfo applicationInfo) {
        // 何もしない
        return 0;
    }

    @Override
    public RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] option, ArrayList<RoutePointInfoProxy> destInfo, long departureDate) {
        RoutingManager routingManager = EventManager.getInstance().getRoutingManager();

        // Built as a RESUME_GUIDANCE search with the given options and destinations.
        RoutingManager.RoutingRequest request = routingManager.createRequest(
                RoutingManager.SearchKind.RESUME_GUIDANCE,
                option,
                destInfo);
        // Started right away with the departure time, so the caller receives a request that is
        // already running.
        request.start(departureDate);
        return request;
    }





}
