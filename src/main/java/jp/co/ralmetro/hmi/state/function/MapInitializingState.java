/*
 * Function state used while the map is being created: almost every request and callback that
 * arrives in this window is wrapped in a Runnable and held in mDelayEvents instead of being
 * carried out. onCreateMapFinished then notifies the fragments and picks the scale, tilt and
 * heading to show, taken from the restoring profile, from the profile saved under
 * "RouteGuideFragment", or from defaults. It queues the show-map request ahead of the earlier held
 * events, switches EventManager to mNextState and replays the whole queue in order. Once the
 * replay has ended, RequestQueue.add runs each new Runnable at once instead of holding it.
 * mDelayQueueLock guards the queue swap, the replay and mReplayFinished, so adds from other
 * threads wait while the replay runs.
 */
package jp.co.ralmetro.hmi.state.function;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.common.SheetController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.UserLocationSynchronizer;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.Settings;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.MapViewProfileRequest;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;

/**
 * Inherits IdleState, so any call not overridden here keeps IdleState's handling; most overrides
 * below defer the call into mDelayEvents, while a few act at once.
 */
public class MapInitializingState extends IdleState {
    public static final String TAG = MapInitializingState.class.getSimpleName();
    /**
     * State set as EventManager's function state at the end of onCreateMapFinished;
     * notifyScreenChanged may replace it with a new IdleState first.
     */
    private AbsState mNextState;
    private final EventManager mEventManager;
    /**
     * Guards replacing mDelayEvents, the replay loop and mReplayFinished; RequestQueue.add takes
     * it too, so another thread cannot queue a call while the replay runs.
     */
    private final Object mDelayQueueLock = new Object();
    /**
     * Deferred calls in arrival order; onCreateMapFinished swaps this field for a fresh queue, so
     * it is replaced and read under mDelayQueueLock.
     */
    private RequestQueue mDelayEvents = new RequestQueue();
    /** Set under mDelayQueueLock once the replay in onCreateMapFinished has ended. */
    private boolean mReplayFinished = false;
    /**
     * Latest center offset request only; each call replaces the previous one, and
     * onCreateMapFinished queues it ahead of the earlier held events.
     */
    private Runnable mDelayedCenterOffset;
    /**
     * Same single-slot handling as mDelayedCenterOffset, for the map view save area.
     */
    private Runnable mDelayedSaveArea;
    /**
     * Profile to restore; when null, onCreateMapFinished uses the profile saved under
     * "RouteGuideFragment" or fixed defaults, and reports isRestore as false.
     */
    private MapViewProfile mRestoringProfile;
    /**
     * state is the state entered once the map exists; InitializingState passes a new IdleState and
     * a null profile.
     */
    public MapInitializingState(EventManager eventManager, AbsState state, @Nullable MapViewProfile restoringProfile){
        mEventManager = eventManager;
        mNextState = state;
        mRestoringProfile = restoringProfile;
    }
    @Override
    public String getStateName() {
        return TAG;
    }
    @Override
    public void onInitNaviFinished(int requestid, int result,ApplicationInfo nextApplicationInfo){
        // Init completion is replayed to EventManager after the map exists rather than handled
        // now.
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
            mEventManager.onInitNaviFinished(requestid, result, nextApplicationInfo);
            }
        });
    }

    @Override
    public void onShowMapFinished(final int requestId, final int resultCode, final MapInfo mapInfo) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                // A show-map result that arrives before creation completes is replayed after the
                // state switch.
                mEventManager.onShowMapFinished(requestId, resultCode, mapInfo);
            }
        });
    }

    @Override
    public void onCreateMapFinished(int requestId, int resultCode, MapInfo mapInfo) {
        //溜まっているイベントを退避し、新しいキューに差し替える
        RequestQueue exchangeQueue;
        // Earlier events are moved aside so that the center offset, save area and show-map request
        // queued below go ahead of them; because the swap happens under the lock, any later add
        // reaches the new queue.
        synchronized (mDelayQueueLock) {
            exchangeQueue = mDelayEvents;
            mDelayEvents = new RequestQueue();
        }
        for(AbsFragment fragment : EventManager.getInstance().getEventListener()){
            // Fragments hear of map creation first, before any held event is replayed.
            fragment.onCreateMapFinished(requestId, resultCode, mapInfo);
        }

        //保留していたオフセットと保存領域を登録
        synchronized (mDelayQueueLock) {
            // Only the latest offset and save area are queued, and they come first in the new
            // queue, ahead of the show-map request.
            if (mDelayedCenterOffset != null) mDelayEvents.add(mDelayedCenterOffset);
            if (mDelayedSaveArea != null) mDelayEvents.add(mDelayedSaveArea);
        }

        //地図表示前の事前設定
        for(AbsFragment fragment : EventManager.getInstance().getEventListener()){
            // Fragments get the restoring profile, possibly null, before the show-map parameters
            // are chosen.
            fragment.performPreSetMapViewProfile(mRestoringProfile);
        }
        //プロファイル存在チェックして、無ければデフォルト値で設定
        CameraHeadingModeType headingModeType = CameraHeadingModeType.HEADING_UP;
        // Defaults used when neither a restoring profile nor a saved profile exists: HEADING_UP,
        // tilt 90, scaleId 9 and DisplayType.TYPE_2DHU.
        int tiltAngle = 90;
        short scaleId = 9;
        DisplayType displayType = DisplayType.TYPE_2DHU;
        if(mRestoringProfile != null){
            MapViewProfileRequest request = new MapViewProfileRequest(mRestoringProfile);
            // A restoring profile is sent to the map display mode manager immediately, not queued,
            // and its heading, tilt, scale and display type replace the defaults.
            EventManager.getInstance().getMapDisplayModeManager().requestSetMapViewProfile(request);
            headingModeType = mRestoringProfile.getCameraHeadingModeType();
            tiltAngle = mRestoringProfile.getTiltAngle();
            scaleId = mRestoringProfile.getScaleId();
            displayType = mRestoringProfile.getDisplayType();
        }else{
            Context context = EventManager.getInstance().getApplicationContext();
            if (context != null) {
                // Without a restoring profile, a profile saved under "RouteGuideFragment" is used
                // if present, but only when an application Context is available.
                MapViewProfile profile = Settings.loadMapViewProfile(context, "RouteGuideFragment");
                if(profile != null){
                    // The saved profile is cleared once read, so it applies to one map creation; a
                    // later creation without a restoring profile falls back to the defaults unless
                    // a profile is saved again.
                    Settings.clearMapViewProfile(context,"RouteGuideFragment");
                    headingModeType = profile.getCameraHeadingModeType();
                    tiltAngle = profile.getTiltAngle();
                    scaleId = profile.getScaleId();
                    displayType = profile.getDisplayType();
                }
            }
        }
        // True only for a profile passed to the constructor; a profile read from Settings still
        // counts as not restoring.
        boolean isRestore = (mRestoringProfile != null) ? true : false;
        for (AbsFragment fragment : EventManager.getInstance().getEventListener()) {
            fragment.performPreShowMap(scaleId, headingModeType, isRestore);
        }

        String msg = "requestShowMapByTiltAngle at onCreateMapFinished scaleId:" + scaleId + " cameraHeadingModeType:" + headingModeType + " tiltAngle: "+tiltAngle;

        // Calls this class's own override, so the show-map request is queued behind the offset and
        // save area rather than sent now; with no profiles at all, scaleId 9, tilt 90 and
        // HEADING_UP are queued.
        requestShowMapByTiltAngle(scaleId, tiltAngle, headingModeType);

        // The events held before map creation go after the show-map request. Example: a route
        // display and then a touch queued earlier replay as center offset, save area, show map,
        // route display, touch, plus anything added in between by the fragment callbacks.
        synchronized (mDelayQueueLock) {
            //退避していたイベントを後ろに追加
            mDelayEvents.addAll(exchangeQueue);
        }
        //フラグメントイベント
        for(AbsFragment fragment : EventManager.getInstance().getEventListener()){
            // Post-show hooks run before the state switch and the replay, with the display type
            // chosen above.
            fragment.performPostShowMap(scaleId, headingModeType, displayType);
        }
        EventManager.getInstance().requestSyncUserLocationData();
        //次の状態へ遷移
        EventManager.getInstance().setFunctionState(mNextState);

        // The next state is already set, so the replayed calls run after the switch. The lock is
        // held for the whole replay: adds from other threads wait and then run directly once
        // mReplayFinished is set, while an add made by a replayed call on this thread re-enters
        // the lock and is appended to this queue.
        synchronized (mDelayQueueLock) {
            //溜まっているイベントを順に実行
            for(Runnable runnable : mDelayEvents){
                runnable.run();
            }
            // From here on, RequestQueue.add runs each Runnable immediately instead of holding it.
            mReplayFinished = true;
        }
    }

    @Override
    public void onDeleteMapFinished(int requestId, int resultCode){
        //イベントをフラグメントへ通知
        for(AbsFragment fragment : EventManager.getInstance().getEventListener()){
            // Map deletion results are not held; fragments get them at once.
            fragment.onDeleteMapFinished(requestId, resultCode);
        }
    }

    @Override
    public void requestScreenChange(Fragment from, String id, String to, HashMap<Integer, Object> param, ScreenDisplayType screenDisplayType) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestScreenChange(from, id, to, param, screenDisplayType);
            }
        });
    }

    @Override
    public void requestScreenChange(SheetController activity, FragmentActivity rootActivity, String to, HashMap<Integer, Object> param) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestScreenChange(activity, rootActivity, to, param);
            }
        });
    }

    @Override
    public void notifyScreenChanged(String tag){
        // A completed screen change turns a pending ScreenChangingState into a fresh IdleState.
        // Example: built with a ScreenChangingState, a notifyScreenChanged before creation ends
        // means setFunctionState later receives an IdleState.
        if (mNextState instanceof ScreenChangingState) {
            mNextState = new IdleState();
        }
    }
    @Override
    public void setMapViewBoundingBox(GeoRectangle geoRectangle) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.setMapViewBoundingBox(geoRectangle);
            }
        });
    }

    @Override
    public int setTargetAndScale(GeoCoordinates geoCoordinates, int ratioLevel){
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.setTargetAndScale(geoCoordinates, ratioLevel);
            }
        });
        // 0 is returned at once, whatever the later call returns, because the real call runs only
        // when the Runnable is replayed or run by RequestQueue.add.
        return 0;
    }

    @Override
    public void requestShowMapByTiltAngle(final short scaleId, final int tiltAngle, final CameraHeadingModeType cameraHeadingModeType){
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestShowMapByTiltAngle(scaleId, tiltAngle, cameraHeadingModeType);
            }
        });
    }

    @Override
    public void requestSetFollowCarMode(boolean followCarMode) {
        String msg = TAG + " requestSetFollowCarMode onoff:" + followCarMode;
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                String resendMsg = TAG + " [RESEND]requestSetFollowCarMode onoff:" + followCarMode;
                mEventManager.requestSetFollowCarMode(followCarMode);
            }
        });
    }

    @Override
    public int savePoints(ArrayList<MemoryPoint> memorisedPointList) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.savePoints(memorisedPointList);
            }
        });
        return 0;
    }

    @Override
    public int removePoints(ArrayList<MemoryPoint> memorisedPointList) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.removePoints(memorisedPointList);
            }
        });
        return 0;
    }

    @Override
    public RequestCode requestPoints(PointsSortType pointsSortType, RequestPointsType pointsType) {
        // The RequestCode is returned unset now and gets the real code only when the held call
        // runs, so its value means something only after that.
        RequestCode requestCode = new RequestCode();
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                RequestCode tmpCode = mEventManager.requestPoints(pointsSortType, pointsType);
                // Copies the code into the object the caller already holds, since the caller got
                // its reference before this ran.
                requestCode.set(tmpCode.get());
            }
        });
        return requestCode;
    }

    @Override
    public int editPoints(ArrayList<MemoryPoint> memorisedPointList) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.editPoints(memorisedPointList);
            }
        });
        return 0;
    }

    @Override
    public void setVisiblityMemoryPoint(boolean isVisible) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.setVisiblityMemoryPoint(isVisible);
            }
        });
    }

    @Override
    public void onCurrentStreetChanged(StreetInfo streetInfo) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onCurrentStreetChanged(streetInfo);
            }
        });
    }

    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onSpeedLimitChanged(speedLimitInfo);
            }
        });
    }

    @Override
    public void switchToNextTransportationMeans(){
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.switchToNextTransportationMeans();
            }
        });
    }
    @Override
    public void onEndNaviFinished(final int requestId, final int resultCode){
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                // Ending navigation during map creation is also held, so it reaches EventManager
                // only after the show-map request and the state switch.
                mEventManager.onEndNaviFinished(requestId, resultCode);
            }
        });
    }

    @Override
    public void requestEndNavi(final ApplicationInfo appInfo) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                // An end-navi request is likewise deferred until after the map exists.
                mEventManager.requestEndNavi(appInfo);
            }
        });
    }

    // delayed event

    @Override
    public boolean notifyMapTouchEvent(final Context context, final MotionEvent e) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.notifyMapTouchEvent(context, e);
            }
        });
        // false is reported now; the touch itself is handled only when the Runnable runs.
        return false;
    }

    @Override
    public void onVoiceGuidanceChanged(final boolean onoff) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onVoiceGuidanceChanged(onoff);
            }
        });
    }

    @Override
    public void onFollowCarModeChanged(final boolean onoff) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onFollowCarModeChanged(onoff);
            }
        });
    }

    @Override
    public void onManeuverChanged(final Maneuver maneuver) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onManeuverChanged(maneuver);
            }
        });
    }

    @Override
    public void onRemovePointsFinished(final int requestCode, final int resultCode) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onRemovePointsFinished(requestCode, resultCode);
            }
        });
    }

    @Override
    public void onSearchPointFinished(final int requestCode, final int resultCode, final int pageId, final PointOfInterest pointOfInterest) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onSearchPointFinished(requestCode, resultCode, pageId, pointOfInterest);
            }
        });
    }

    @Override
    public void notifySearchSuccess(final int handleId, final String result) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.notifySearchSuccess(handleId, result);
            }
        });
    }

    @Override
    public void notifySearchFailed(final int handleId) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.notifySearchFailed(handleId);
            }
        });
    }

    @Override
    public void onSelectElementsOnMap(final SelectedMapElement selectedMapElement) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onSelectElementsOnMap(selectedMapElement);
            }
        });
    }

    @Override
    public void onTouchedPointSelected(final GeoCoordinates geoCoordinates) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onTouchedPointSelected(geoCoordinates);
            }
        });
    }

    @Override
    public void requestMapScrollTo(final GeoCoordinates geoCoordinates) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestMapScrollTo(geoCoordinates);
            }
        });
    }

    @Override
    public void requestSearchPoi(final GeoCoordinates coordinate) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestSearchPoi(coordinate);
            }
        });
    }

    @Override
    public void onMemorisedPoiSelected(final PointOfInterest memorisedPoi) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.onMemorisedPoiSelected(memorisedPoi);
            }
        });
    }

    @Override
    public void requestReRoutes(final ArrayList<RouteInfo> routeReroutes) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestReRoutes(routeReroutes);
            }
        });
    }

    @Override
    public void requestDisplayRoutes(final ArrayList<RouteInfo> displayRoutes, final ArrayList<Boolean> selectedRouteFlags) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestDisplayRoutes(displayRoutes, selectedRouteFlags);
            }
        });
    }

    @Override
    public void requestHideRoutes(final ArrayList<RouteInfo> hiddenRoutes) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestHideRoutes(hiddenRoutes);
            }
        });
    }

    @Override
    public void requestEndRoutes(final ArrayList<RouteInfo> endRoutes) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestEndRoutes(endRoutes);
            }
        });
    }

    @Override
    public void requestSetCenterOffsetByPixel(final PixelCoordinates centerOffset) {
        String msg = "requestSetCenterOffsetByPixel x:" + centerOffset.getX() + " y:" + centerOffset.getY();
        // Kept in a field rather than queued; a later call overwrites this one.
        mDelayedCenterOffset = new Runnable() {
            @Override
            public void run() {
                mEventManager.requestSetCenterOffsetByPixel(centerOffset);
            }
        };
    }

    @Override
    public void setAutoZoomEnable(final boolean isEnable) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.setAutoZoomEnable(isEnable);
            }
        });
    }

    @Override
    public void requestSetTargetPoint(final GeoCoordinates targetCoordinate) {
        String msg = TAG + " requestSetTargetPoint";
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                String resendMsg = TAG + " [RESEND]requestSetTargetPoint";
                mEventManager.requestSetTargetPoint(targetCoordinate);
            }
        });
    }

    @Override
    public void requestSetVoiceGuidance(final boolean onoff) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestSetVoiceGuidance(onoff);
            }
        });
    }

    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(final DayNightMode dayNightMode, final String tag) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestGetCoreImageResource(dayNightMode, tag);
            }
        });
        // An empty list is returned at once; the resources fetched by the replayed call are not
        // passed back to this caller.
        return new ArrayList<ImgPictInfo>();
    }

    /**
     * 地図表示モード設定を依頼する.
     *
     * @param mapViewProfileRequest 設定内容
     *
     * @return 常にtrue
     */
    @Override
    public boolean requestSetMapViewProfile(final MapViewProfileRequest mapViewProfileRequest) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                // A null request is queued but does nothing when replayed; true is returned either
                // way.
                if (mapViewProfileRequest != null) {
                    EventManager.getInstance().getMapDisplayModeManager()
                            .requestSetMapViewProfile(mapViewProfileRequest);
                }
            }
        });
        return true;
    }

    @Override
    public void requestSetMapViewSaveArea(final MapArea mapViewArea) {
        // Like the center offset, this is stored rather than queued, so only the last area set
        // before map creation is used.
        mDelayedSaveArea = new Runnable() {
            @Override
            public void run() {
                mEventManager.requestSetMapViewSaveArea(mapViewArea);
            }
        };
    }

    @Override
    public void requestSyncUserLocationData(){
        getStateName();

        // Location sync starts at once and is not held until the map exists.
        UserLocationSynchronizer.Companion.getInstance().syncUserLocationData();

        getStateName();
    }

    @Override
    public void notifySyncUserLocationDataFinished(ErrorType errorType){
        getStateName();
        String msg = "notifySyncUserLocationDataFinished: errorType" + errorType;
        getStateName();
    }

    @Override
    public void notifyGuidanceInfo() {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.notifyGuidanceInfo();
            }
        });
    }

    @Override
    public int requestSetMapTheme(final MapTheme mapTheme) {
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                mEventManager.requestSetMapTheme(mapTheme);
            }
        });
        return 0;
    }

    @Override
    public int setMapViewBoundingBoxByCenterPoint(GeoRectangle geoRectangle, GeoCoordinates center) {
        String msg = TAG + " setMapViewBoundingBoxByCenterPoint";
        mDelayEvents.add(new Runnable() {
            @Override
            public void run() {
                String resendMsg = TAG + " [RESEND]setMapViewBoundingBoxByCenterPoint";
                mEventManager.setMapViewBoundingBoxByCenterPoint(geoRectangle, center);
            }
        });
        return 0;
    }

    @Override
    public void setMapFontScale(MapFontScale mapFontScale) {
        getStateName();
        // Font scale goes straight to the map info proxy even while the map is being created.
        EventManager.getInstance().getMapInfoProxy().setMapFontScale(mapFontScale);
        getStateName();
    }

    /**
     * Queue whose add depends on the replay: before mReplayFinished it holds the Runnable, and
     * afterwards it runs the Runnable on the caller's thread.
     */
    private class RequestQueue extends ConcurrentLinkedQueue<Runnable> {

        @Override
        public boolean add(Runnable runnable){
            synchronized (mDelayQueueLock){
                if (!mReplayFinished) {
                    // A queue that is no longer mDelayEvents, such as the one set aside in
                    // onCreateMapFinished, passes the Runnable on to the current queue instead of
                    // keeping it.
                    return (this == mDelayEvents) ? super.add(runnable) : mDelayEvents.add(runnable);
                }
            }
            // Runs after the lock is released, on the caller's thread, once the replay has ended;
            // true is returned whatever the Runnable does.
            runnable.run();
            return true;
        }
    }
}
