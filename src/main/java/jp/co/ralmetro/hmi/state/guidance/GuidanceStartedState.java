/*
 * Guidance state that is active while actual or demo route guidance runs. Most engine events are
 * passed to every fragment that EventManager lists. Most HMI requests go only to the last fragment
 * in that list. Stop requests set flags that onRouteGuidanceStopped reads. From those flags it
 * either restarts a demo and stays in this state, or tears guidance down. Teardown logs
 * completion, releases the route, switches to NotGuidanceStartedState and starts any route search
 * held back by onRequestingSearchRoutes. The state listens to Settings from construction until a
 * stop request unregisters it.
 */
package jp.co.ralmetro.hmi.state.guidance;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ixmezo.util.TrackingLogger;
import app.map.bridge.RouteSearchHelper.RouteIdentity;
import app.ui.common.SheetController;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.Settings;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RoutingManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.platform.NaviComponents;

import app.ixmezo.util.Logger;

public class GuidanceStartedState extends AbsGuidanceState implements  SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = GuidanceStartedState.class.getSimpleName();

    public enum GuidanceMode {
        /** 実機のナビゲーションモード */
        ACTUAL,
        /** デモ案内モード */
        DEMO
    }

    /**
     * Set only by requestStopDemoGuidance, and only while a demo runs. While it is false, a stop
     * report during a demo restarts the demo instead of leaving this state.
     */
    private boolean mIsRequestStopDemoGuidance = false;
    /**
     * Set by both stop requests. It keeps the navi_complete event from being logged, so only
     * actual guidance that ends with no stop request counts as completed.
     */
    private boolean mIsRequestStopGuidance = false;
    /**
     * Fixed at construction, except that stopping a running demo turns it to ACTUAL. Only ACTUAL
     * lets onRouteGuidanceStopped log a completion.
     */
    private GuidanceMode mGuidanceMode;
    /**
     * Search held until the engine reports that guidance stopped; onRouteGuidanceStopped then
     * starts it and clears it. A second request before that replaces the first.
     */
    private RoutingManager.RoutingRequest mPendingSearchRoutesRequest;
    public GuidanceStartedState(GuidanceMode mode) {


        // A null mode falls back to ACTUAL. This happens when NotGuidanceStartedState saw no start
        // request before guidance began.
        mGuidanceMode = (mode != null) ? mode : GuidanceMode.ACTUAL;
        // Paired with the unregister calls in both stop requests. Preference changes reach
        // onSharedPreferenceChanged, which does nothing with them.
        Settings.registerOnChangeListener(EventManager.getInstance().getApplicationContext(), this);
    }

    @Override
    public String getStateName() {
        return TAG;
    }



    //
    // Get event
    //

    @Override
    public void notifyAutoZoomSettingChanged(boolean enable) {
        getStateName();

        EventManager.getInstance().setAutoZoomEnable(enable);

        getStateName();

    }

    @Override
    public void notifyScreenChanged(String tag) {
        // Only the route guide screen follows the user's auto-zoom setting; every other screen
        // turns auto-zoom off. Coming back to that screen reads the setting again.
        if("RouteGuideFragment".equals(tag)) {
            EventManager.getInstance().setAutoZoomEnable(NaviSettingsManager.Companion.getInstance().getIsAutoZoom());
            String message = "setAutoZoomEnable " + NaviSettingsManager.Companion.getInstance().getIsAutoZoom();
        } else {
            EventManager.getInstance().setAutoZoomEnable(false);
        }
    }

    @Override
    public void onBorderIconChanged(boolean isJC, String string) {
        for (AbsFragment fragment: EventManager.getInstance().getEventListener()) {
            fragment.onBorderIconChanged(isJC, string);
        }
    }


    @Override
    public void onCurrentStreetChanged(StreetInfo streetInfo) {
        for (AbsFragment fragment : EventManager.getInstance().getEventListener()) {
            fragment.onCurrentStreetChanged(streetInfo);
        }
    }

    @Override
    public boolean onRequestingSearchRoutes(@NonNull RoutingManager.RoutingRequest request) {
        // The request is stored before the stop is sent, so onRouteGuidanceStopped can start it
        // once the engine confirms the stop. The method returns true in every case.
        mPendingSearchRoutesRequest = request;

        stopCurrentGuidance();
        return true;
    }

    private void stopCurrentGuidance() {
        // With no route, nothing is stopped and only a warning is logged. Any stored search
        // request then stays pending.
        RouteIdentity routeInfo = NaviStatusManager.INSTANCE.getRouteInfo();
        if (routeInfo != null) {
            // For a demo both stop requests run. Both flags end up set, so the demo is not
            // restarted and no completion is logged.
            if (NaviStatusManager.INSTANCE.isDemo()) {
                requestStopDemoGuidance(routeInfo);
            }
            requestStopGuidance();
        } else {
            Logger.warn("mRouteInfo is null at stopCurrentGuidance");
        }
    }

    @Override
    public boolean onRouteGuidanceStopped() {
        boolean returnFlag = true;

        if(NaviStatusManager.INSTANCE.isDemo()) {
            // The demo ended with no stop request. The restart is posted to the main thread and
            // checked again there, because a stop request may arrive between posting and running.
            // Returning false keeps this state active.
            if(!mIsRequestStopDemoGuidance) {
                // デモ停止が要求されていなければ、メインスレッドで再確認してデモを再開する
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(NaviStatusManager.INSTANCE.isDemo() && !mIsRequestStopDemoGuidance) {
                            NaviStatusManager.INSTANCE.restartDemo();
                        }
                    }
                });
                returnFlag = false;
            }
        }

        if (returnFlag) {
            // 停止要求なしで実案内が終了した場合は案内完了イベントを記録する
            if (mGuidanceMode == GuidanceMode.ACTUAL && !mIsRequestStopGuidance) {
                HashMap<String, String> logMap = new HashMap<>();
                String screenName = "screenname";
                String eventType = "event";
                String eventNavi = "navi_complete";
                logMap.put(screenName, "navi");
                logMap.put(eventType, eventNavi);
                TrackingLogger.logEventAuto("event", logMap);
            }

            // Teardown order: background location off, route released, state replaced, cancel
            // command reported finished. Any pending search starts last, once
            // NotGuidanceStartedState has already been installed.
            NaviComponents.getInstance().setLocationBackgroundEnable(false);
            RouteIdentity routeInfo = NaviStatusManager.INSTANCE.getRouteInfo();
            if (routeInfo != null) {
                routeInfo.release();
            } else {
                Logger.e("RouteInfo is null at onRouteGuidanceStopped");
            }
            EventManager.getInstance().setGuidanceState(new NotGuidanceStartedState());

            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.CancelGuidance);

            if (mPendingSearchRoutesRequest != null) {
                // 保留中の経路探索を開始する
                mPendingSearchRoutesRequest.start();
                mPendingSearchRoutesRequest = null;
            }
        }
        return returnFlag;
    }


    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo info) {
        for (AbsFragment fragment: EventManager.getInstance().getEventListener()) {
            fragment.onSpeedLimitChanged(info);
        }
    }

    @Override
    public void onVoiceGuidanceChanged(boolean isOn) {
        for(AbsFragment fragment: EventManager.getInstance().getEventListener()) {
            fragment.onVoiceGuidanceChanged(isOn);
        }
    }

    //
    // request event by HMI
    //

    @Override
    public void requestCancelGuidance() {
        // With no listed fragment the request is dropped with no other effect; the same holds for
        // the other requests handled this way below.
        if(EventManager.getInstance().getEventListener().size() > 0) {
            // 最前面のFragmentへ処理を依頼
            EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1).requestCancelGuidance();
        }
    }

    @Override
    public void requestHideTurnList() {
        if(EventManager.getInstance().getEventListener().size() > 0) {
            // 最前面のFragmentへ処理を依頼
            EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1).requestHideTurnList();
        }
    }

    @Override
    public void requestScreenChange(SheetController sheetController, FragmentActivity fragmentActivity, String screenTag, HashMap<Integer, Object> param) {
        // The sheet controller, activity and params are ignored; only screenTag decides whether a
        // running demo is stopped.
        requestScreenChange(screenTag);
    }

    @Override
    public void requestSetVoiceGuidance(boolean mode) {
        NaviStatusManager.INSTANCE.setVoiceGuidance(EventManager.getInstance().getApplicationInfo(), mode);
    }

    @Override
    public void requestShowEntireRoute() {
        if(EventManager.getInstance().getEventListener().size() > 0) {
            // 最前面のFragmentへ処理を依頼
            EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1).requestShowEntireRoute();
        }
    }

    @Override
    public void requestShowTurnList() {
        if(EventManager.getInstance().getEventListener().size() > 0) {
            // 最前面のFragmentへ処理を依頼
            EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1).requestShowTurnList();
        }
    }

    @Override
    public void requestStopDemoGuidance(RouteIdentity routeInfo) {
        // Unregisters even when no demo runs, so preference changes stop arriving at this state in
        // either case.
        Settings.unregisterOnChangeListener(EventManager.getInstance().getApplicationContext(), this);

        // If no demo is running, mode and flags stay as they were.
        if (NaviStatusManager.INSTANCE.isDemo()) {
            EventManager.getInstance().setAutoZoomEnable(false);

            NaviStatusManager.INSTANCE.stopDemo();

            mGuidanceMode = GuidanceMode.ACTUAL;
            // Setting the flags keeps onRouteGuidanceStopped from posting a demo restart and from
            // logging a completed navigation. If no demo is running, only the listener removal
            // takes effect.
            mIsRequestStopDemoGuidance = true;
            mIsRequestStopGuidance = true;

        }



    }

    @Override
    public void requestStopGuidance() {
        // Unlike the demo variant this runs unconditionally: auto-zoom goes off and the flag is
        // set whatever the mode.
        Settings.unregisterOnChangeListener(EventManager.getInstance().getApplicationContext(), this);

        EventManager.getInstance().setAutoZoomEnable(false);
        NaviStatusManager.INSTANCE.stop();

        mIsRequestStopGuidance = true;
    }

    @Override
    public void requestSwitchToAlternativeRoad(@Nullable ParallelRoadType parallelRoadType) {
        if(EventManager.getInstance().getEventListener().size() > 0) {
            // 最前面のFragmentへ処理を依頼
            EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1).requestSwitchToAlternativeRoad(parallelRoadType);
        }
    }

    @Override
    public void requestSwitchToNextTransportationMeans() {
        EventManager.getInstance().switchToNextTransportationMeans();
    }



    //
    // get event use cga data
    //

    @Override
    public int switchToAlternativeRoad(ApplicationInfo applicationInfo) {
        int ret;

        // A null result from NaviStatusManager falls back to the base class handling; otherwise
        // its value is returned as is.
        Integer alternativeRoadResult = NaviStatusManager.INSTANCE.switchToAlternativeRoad();
        if (alternativeRoadResult != null) {
            ret = alternativeRoadResult.intValue();
        } else {
            ret = super.switchToAlternativeRoad(applicationInfo);
        }

        return ret;
    }

    @Override
    public int requestFreeTextSearch(String platformName, boolean isNowGuidance) {
        // Free-text search is not handled during guidance; it always returns 0.
        return 0;
    }

    @Override
    public RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] option, ArrayList<RoutePointInfoProxy> destInfo, long departureDate) {
        // Resuming a route is not handled in this state, so null is returned instead of a started
        // request.
        return null;
    }

    @Override
    public void requestScreenChange(androidx.fragment.app.Fragment frag, String screenTag, String peekFragTag, HashMap<Integer, Object> param,
                                    ScreenDisplayType displayType) {
        // This overload decides on peekFragTag, not screenTag.
        requestScreenChange(peekFragTag);
    }

    private void requestScreenChange(String screenTag) {
        // 目的地/経由地変更やFreeTextSearch操作のためのGuidance停止
        if (NaviStatusManager.INSTANCE.isDemo() &&
                ("RouteSelectFragment".endsWith(screenTag) || "SearchFragment".endsWith(screenTag))) {
            // Routed through EventManager rather than calling requestStopDemoGuidance on this
            // object directly.
            EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
        }
    }

    @Override
    public void onMapViewScaleChanged(short scaleLevel, ScaleChangedCause causes) {
        // ナビ中は無関係
    }

    //
    // For SharedPreferences.OnSharedPreferenceChangeListener


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

}
