/*
 * Provides the default behaviour that every application state inherits for both incoming app
 * requests (IApplicationEvent) and navigation engine callbacks (ISDKEvent). setupGuidance
 * subscribes to the status streams of NaviStatusManager, runs them on the io scheduler, and hands
 * each emission on the Android main thread to the matching callback here, which a subclass can
 * override. Many request methods do nothing but call getStateName and return a placeholder such as
 * -1, null, false or 0. Others reject the command through notifyCommandError, and a few pass work
 * on to the map proxy, the route controller or the AbsFragment listeners held by EventManager. The
 * shared composite holds every live subscription, and clearing it stops all of them.
 */
package jp.co.ralmetro.hmi.state;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.category.data.UserLocationRepository;
import app.map.bridge.RouteSearchHelper;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.Category;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.UserLocation;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.common.GuidanceViewEvent;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.RemainingDistanceEvent;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SwitchRoadEvent;
import jp.co.ralmetro.hmi.common.TransportationMeansEvent;
import jp.co.ralmetro.hmi.event.DispModeChangeRequest;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.IApplicationEvent;
import jp.co.ralmetro.hmi.event.ISDKEvent;
import jp.co.ralmetro.hmi.event.MapViewProfileRequest;
import jp.co.ralmetro.hmi.event.NoOperationObserver;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.event.RoutingManager;
import jp.co.ralmetro.hmi.event.SetDispModeRequest;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DataSet;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DetailData;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.GuidanceViewInfo;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.MessageType;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchOption;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
import jp.co.ralmetro.navi.RouteController;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePlanInfo;
import jp.co.ralmetro.navi.RoutePointInfo;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.SearchPointsError;
import jp.co.ralmetro.navi.SearchResult;
import jp.co.ralmetro.navi.SearchSuggestion;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.TransportationMeansDetail;
import jp.co.ralmetro.navi.VolumeLevel;

/**
 * Abstract base whose only abstract member is getStateName. Every other method has a body, so a
 * concrete state overrides just the requests and callbacks it accepts and inherits the no-op,
 * placeholder or rejecting behaviour for the rest.
 */
public abstract class AbsState implements IApplicationEvent, ISDKEvent {

    /**
     * Holds every subscription created by setupGuidance. It is public, so code outside the class
     * can add to it or clear it. Calling clear disposes the current members but leaves the
     * container usable, which lets setupGuidance refill the same instance after closeSubscribe.
     */
    public CompositeDisposable composite = new CompositeDisposable();

    // subscribes in the background and delivers the events on the main thread
    private <T> Flowable<T> makeFlowableOnMainThread(Flowable<T> flowable) {
        // The io scheduler is applied only through subscribeOn, so subscribing and upstream work
        // leave the caller's thread. observeOn then moves every emission, and the Consumer that
        // handles it, onto the main looper.
        final Scheduler subscribeScheduler = Schedulers.io();
        // The order matters for observeOn, which only affects what comes after it: the subscribe
        // calls in setupGuidance see main-thread delivery. The position of subscribeOn in the
        // chain does not change where subscription happens.
        return flowable.subscribeOn(subscribeScheduler).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposes every subscription made by setupGuidance. Until setupGuidance is called again, none
     * of the guidance callbacks fire from the NaviStatusManager streams for this state.
     */
    public void closeSubscribe() {
        composite.clear();
    }

    public void setupGuidance() {
        // Clearing first makes repeated calls idempotent. If this step were removed, a second call
        // would leave the earlier subscriptions alive, and each event would reach
        // onRouteGuidanceStarted, onEtaChanged and the others once per call.
        closeSubscribe();

        // A single boolean stream chooses between two callbacks: true calls onRouteGuidanceStarted
        // and false calls onRouteGuidanceStopped. The boolean returned by onRouteGuidanceStopped
        // is discarded here.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.isGuiding())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isStarted) {
                                if (isStarted) {
                                    onRouteGuidanceStarted();
                                } else {
                                    onRouteGuidanceStopped();
                                }
                            }
                        })
        );

        // Passes the voice guidance on/off flag straight to onVoiceGuidanceChanged, unboxed from
        // Boolean.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getVoiceGuidanceStatusChangeEvent())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isStarted) {
                                onVoiceGuidanceChanged(isStarted);
                            }
                        })
        );

        // Each Maneuver emitted by NaviStatusManager is handed unchanged to onManeuverChanged on
        // the main thread.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getManeuver())
                        .subscribe(new Consumer<Maneuver>() {
                            @Override
                            public void accept(Maneuver maneuver) {
                                onManeuverChanged(maneuver);
                            }
                        })
        );

        // Each EtaInfo update is passed to onEtaChanged. In this base class that method only calls
        // getStateName, so a subclass must override it to react.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getEtaInfo())
                        .subscribe(new Consumer<EtaInfo>() {
                            @Override
                            public void accept(EtaInfo etaInfo) {
                                onEtaChanged(etaInfo);
                            }
                        })
        );


        // GuidanceViewEvent combines a flag and an info object, and it is unpacked here into the
        // two arguments of onGuidanceViewAvailable.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getGuidanceViewInfo())
                        .subscribe(new Consumer<GuidanceViewEvent>() {
                            @Override
                            public void accept(GuidanceViewEvent event) {
                                onGuidanceViewAvailable(event.getBoolean(), event.getGuidanceViewInfo());
                            }
                        })
        );


        // SwitchRoadEvent is split into its availability flag and the parallel road type before it
        // is passed to onSwitchToAlternativeRoadAvailablityChanged.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getSwitchRoadAvailable())
                        .subscribe(new Consumer<SwitchRoadEvent>() {
                            @Override
                            public void accept(SwitchRoadEvent event) {
                                onSwitchToAlternativeRoadAvailablityChanged(event.getBoolean(), event.getParallelRoadType());
                            }
                        })
        );


        // RemainingDistanceEvent gives both the guidance view info and the Distance, which are
        // forwarded together to onRemainingDistanceChanged.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getGuidanceViewRemainingDistance())
                        .subscribe(new Consumer<RemainingDistanceEvent>() {
                            @Override
                            public void accept(RemainingDistanceEvent event) {
                                onRemainingDistanceChanged(event.getGuidanceViewInfo(), event.getDistance());
                            }
                        })
        );


        // The current and the next transportation means travel in a single event and reach
        // onGuidingTransportationMeansChanged as two arguments.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getTransportationMeansChangeEvent())
                        .subscribe(new Consumer<TransportationMeansEvent>() {
                            @Override
                            public void accept(TransportationMeansEvent event) {
                                onGuidingTransportationMeansChanged(event.getNowTransportationMeans(), event.getNextTransportationMeans());
                            }
                        })
        );


        // The RoutePointType that was reached is forwarded to onRoutePointReached, which is empty
        // in this base class.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getPointReach())
                        .subscribe(new Consumer<RoutePointType>() {
                            @Override
                            public void accept(RoutePointType routePointType) {
                                onRoutePointReached(routePointType);
                            }
                        })
        );


        // The Boolean payload of the active route change event is ignored. Only the fact that an
        // emission happened matters, and it triggers onActiveRouteChanged with no arguments.
        composite.add(
                makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getActiveRouteChangeEvent())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean event) {
                                onActiveRouteChanged();
                            }
                        })
        );

    }

    /**
     * Each concrete state must supply a name. Most default implementations below call it at entry,
     * and many call it again at exit, without using the result.
     */
    public abstract String getStateName();

    @Override
    public void requestStartGuidance(RouteSearchHelper.RouteIdentity identify, PlaceDetail place, PlaceDetail waypoint, PlaceDetail destination) {
        getStateName();
    }

    @Override
    public void requestStartDemoGuidance(RouteSearchHelper.RouteIdentity identify, PlaceDetail place, PlaceDetail waypoint, PlaceDetail destination) {
        getStateName();
    }

    @Override
    public void requestStopDemoGuidance(RouteSearchHelper.RouteIdentity identify) {
        getStateName();
    }

    @Override
    public void requestStopGuidance() {
        getStateName();
    }

    @Override
    public RoutingManager.RoutingRequest requestSearchRoutes(RouteOption[] options, ArrayList<RoutePointInfoProxy> pointProxyInfoList) {
        getStateName();
        return null;
    }

    @Override
    public DayNightMode requestGetDayOrNightState() {
        return null;
    }

    @Override
    public RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] options, ArrayList<RoutePointInfoProxy> pointProxyInfoList, long cursor) {
        getStateName();
        return null;
    }

    @Override
    public void requestCancelFreeTextSearch(int requestId) {
        getStateName();
    }

    @Override
    public void requestSearchPoi(GeoCoordinates geoCoordinates) {
        getStateName();
    }

    @Override
    public int requestFreeTextSearch(String filterClassificationCode, boolean isOnline) {
        getStateName();
        return -1;
    }

    @Override
    public void requestCloseFreeTextSearch(int requestId) {
        getStateName();
    }

    @Override
    public RequestCode requestRoutePlanList() {
        getStateName();
        return null;
    }

    @Override
    public RequestCode closeRoutePlanList(int requestCode, ArrayList<RoutePlanInfo> routePlanInfoList) {
        getStateName();
        return null;
    }

    @Override
    public RequestCode removeRoutePlanList(ArrayList<RoutePlanInfo> routePlanInfoList) {
        getStateName();
        return null;
    }

    @Override
    public int getRoutePlanDetails(RoutePlanInfo routePlanInfo) {
        getStateName();
        return -1;
    }

    @Override
    public RequestCode requestPoints(PointsSortType sortType, RequestPointsType requestPointsType) {
        getStateName();
        return null;
    }

    @Override
    public int savePoints(ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        return -1;
    }

    @Override
    public int editPoints(ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        return -1;
    }

    @Override
    public int removePoints(ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        return -1;
    }

    @Override
    public int saveRoutePlan(RouteInfo routeInfo) {
        return 0;
    }

    @Override
    public int requestParkingList(GeoCoordinates geoCoordinates, int radius, int maxCount, ParkingSearchOption option) {
        getStateName();
        return -1;
    }

    @Override
    public int closeParkingList(int requestID, ArrayList<ParkingData> parkingList) {
        getStateName();
        return -1;
    }

    @Override
    public int getParkingDetails(ParkingData parkingData) {
        getStateName();
        return -1;
    }

    @Override
    public boolean getParkingServiceEnabled() {
        getStateName();
        return false;
    }

    @Override
    public void setAutoZoomEnable(boolean enable) {
        String log = getStateName() + ":setAutoZoomEnable enable:" + enable;
        EventManager.getInstance().getMapInfoProxy().setAutoZoomEnable(enable);
    }

    @Override
    public int getTargetPoint() {
        String log = getStateName() + ":getTargetPoint";
        EventManager.getInstance().getMapInfoProxy().getTargetPoint();
        return 1;
    }

    @Override
    public void requestSetVoiceGuidance(boolean isOn) {
        getStateName();
    }

    @Override
    public void requestSetCenterOffsetByPixel(PixelCoordinates pixelCoordinates) {
    }

    @Override
    public int requestSetMapTheme(MapTheme mapTheme) {
        return 0;
    }

    @Override
    public boolean requestSetCameraHeadingMode(DispModeChangeRequest request) {
        getStateName();
        return false;
    }

    /**
     * Rejected by default with UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED. A guidance state must
     * override this method to show the route.
     */
    public void requestShowEntireRoute() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }

    /**
     * Rejected by default with the not-idle error. The matching completion, CommandType.Recenter,
     * is reported from onFollowCarModeChanged when follow-car mode turns on.
     */
    public void requestRecenter() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    public void requestDeleteHistory(HistoryType type, long position) {
        getStateName();
        getStateName();
    }

    /**
     * displayType may be null. The base class ignores it and reports the not-idle error.
     */
    public void requestChangeMapView(@Nullable DisplayType displayType) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    @Override
    public int getDetailInfo(SearchResult searchResult, DayNightMode dayNightMode) {
        getStateName();
        return -1;
    }

    @Override
    public int getExtraInfo(SearchResult searchResult) {
        getStateName();
        return -1;
    }

    /**
     * Both the place list and the route type are ignored, and the caller gets the not-idle error
     * through NaviStatusManager.
     */
    public void requestFindRoute(ArrayList<PlaceDetail> placeDetail, int routeType) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    @Override
    public void requestMapScrollTo(GeoCoordinates geoCoordinates) {
        getStateName();
    }

    public void requestTextSearch(String searchword) {
        getStateName();
        String log = "requestTextSearch :" + searchword;
        getStateName();
    }

    /**
     * currentZoomLevel is ignored. Unlike most neighbours, this method does not call getStateName
     * before it reports the error.
     */
    public void requestDecreaseZoomLevelDataModel(int currentZoomLevel) {
        // can only do in IDLE state
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
    }

    public void requestIncreaseZoomLevelDataModel(int currentZoomLevel) {
        // can only do in IDLE state
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
    }

    public void requestCommandErrorMessage(Integer errorCode) {
        getStateName();
        String log = "requestCommandErrorMessage:" + errorCode;
        getStateName();
        String str = "requestCommandErrorMessage:" + errorCode;
    }

    /**
     * The nullable road type is ignored, and the command fails with the not-guidance-started
     * error.
     */
    public void requestSwitchToAlternativeRoad(@Nullable ParallelRoadType runningRoadType) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }


    @Override
    public void switchToNextTransportationMeans() {
        MapInfo mapInfo = EventManager.getInstance().getMapInfo();
        if (mapInfo != null) {
            NaviStatusManager.INSTANCE.switchToNextTransportationMeans(mapInfo);
        }
    }

    public void requestSyncUserLocationData() {
        getStateName();
        getStateName();
    }

    @Override
    public void setOnlineTrafficJamEnabled(ApplicationInfo applicationInfo, boolean isEnableDemoGuidance) {
        getStateName();
    }

    @Override
    public void setMapFontScale(MapFontScale mapFontScale) {
        getStateName();
    }

    @Override
    public ArrayList<VolumeLevel> getSupportedVolumeLevel() {
        getStateName();
        return null;
    }

    @Override
    public int setVolumeLevel(VolumeLevel volumeLevel) {
        getStateName();
        return -1;
    }

    @Override
    public PointOfInterest getPOIByMapElement(SelectedMapElement element) {
        getStateName();
        return null;
    }

    @Override
    public MemoryPointWrapper getPointByMapElement(SelectedMapElement element) {
        return null;
    }

    @Override
    public void requestEndNavi(ApplicationInfo applicationInfo) {
        getStateName();
    }

    @Override
    public void requestSetTargetPoint(GeoCoordinates geoCoordinates) {
        getStateName();
    }

    @Override
    public int setTargetAndScale(GeoCoordinates geoCoordinates, int scale) {
        getStateName();
        return -1;
    }

    @Override
    public void requestSetMapViewSaveArea(MapArea area) {
        getStateName();
    }

    @Override
    public void requestShowMapByTiltAngle(short tiltAngle, int viewTimeMillis, CameraHeadingModeType viewMode) {
        getStateName();
    }

    @Override
    public void requestSetFollowCarMode(boolean isFollowCar) {
        getStateName();
    }

    @Override
    public void setVisiblityMemoryPoint(boolean isVisible) {
        getStateName();
    }

    /**
     * Broadcasts to every AbsFragment listener, in the order EventManager keeps them in its list.
     */
    public void onTouchTimerStarted() {
        getStateName();
        for (AbsFragment eventListener : EventManager.getInstance().getEventListener()) {
            eventListener.onTouchTimerStarted();
        }
        getStateName();
    }

    @Override
    public void notifyScreenChanged(String screenName) {
        getStateName();
    }

    public void requestSuggestSearch(String searchword) {
        getStateName();
        String log = "requestSuggestSearch :" + searchword;
        getStateName();
    }

    /**
     * The search result info is ignored, and the not-idle error is sent to NaviStatusManager.
     */
    public void requestShowSearchResult(SearchResultInfo searchResultInfo) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    /**
     * This popup request is rejected with the not-guidance-started error, whereas the search and
     * my-spot popups nearby use the not-idle error.
     */
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String name) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }

    /**
     * Hiding and showing the turn list are both rejected with the not-guidance-started error
     * unless a guidance state overrides them.
     */
    public void requestHideTurnList() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }

    public void requestShowTurnList() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }

    /**
     * The two my-spot popup requests and the resume route selection are all rejected with the
     * not-idle error in the base class.
     */
    public void requestShowMySpotScreenPopup() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    public void requestShowMySpotDetailScreenPopup(UserLocation userLocation) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    public void requestSelectResumeRoute(Boolean isResume) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    @Override
    public void notifyHomeMenuOpened() {
    }

    @Override
    public void onMessageReceived(final MessageType type) {
        getStateName();
        // The size check prevents get(size - 1) from being called with index -1 on an empty list,
        // which would throw IndexOutOfBoundsException. With no listeners, the message is dropped.
        if (EventManager.getInstance().getEventListener().size() > 0) {
            AbsFragment eventListener = EventManager.getInstance().getEventListener().get(EventManager.getInstance().getEventListener().size() - 1);
            eventListener.onMessageReceived(type);
        }
        getStateName();
    }

    /**
     * Every registered AbsFragment receives the no-operation type, in list order.
     */
    public void notifyNoOperation(NoOperationObserver.NoOperationType noOperationType) {
        getStateName();
        String log = "notifyNoOperation noOperationType:" + noOperationType;
        for (AbsFragment eventListener : EventManager.getInstance().getEventListener()) {
            eventListener.notifyNoOperation(noOperationType);
        }
        getStateName();
    }

    @Override
    public boolean notifyMapTouchEvent(Context context, MotionEvent event) {
        getStateName();
        return false;
    }

    /**
     * Returns false for any routing request unless a state overrides it.
     */
    public boolean onRequestingSearchRoutes(RoutingManager.RoutingRequest request) {
        getStateName();
        getStateName();
        return false;
    }

    @Override
    public void requestDisplayRoutes(ArrayList<RouteInfo> routeInfo, ArrayList<Boolean> isSelected) {
        getStateName();
    }

    @Override
    public void requestHideRoutes(ArrayList<RouteInfo> routeInfo) {
        getStateName();
    }

    @Override
    public void requestEndRoutes(ArrayList<RouteInfo> routeInfo) {
        getStateName();
        RouteController.getInstance().endSearchRoutes(EventManager.getInstance().getApplicationInfo(), routeInfo);
        getStateName();
    }

    @Override
    public void requestReRoutes(ArrayList<RouteInfo> routeInfo) {
        getStateName();
    }


    @Override
    public void requestScreenChange(SheetController sheetController, FragmentActivity activity, String fromSceneName, HashMap<Integer, Object> data) {
        getStateName();
    }

    @Override
    public void requestScreenChange(Fragment fragment, String tag, String backStackTag, HashMap<Integer, Object> data, ScreenDisplayType type) {
        getStateName();
    }

    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(DayNightMode dayNightMode, String backGroundColor) {
        getStateName();
        return null;
    }

    @Override
    public void setMapViewBoundingBox(GeoRectangle geoRectangle) {
        getStateName();
    }

    @Override
    public int setMapViewBoundingBoxByCenterPoint(GeoRectangle geoRectangle, GeoCoordinates geoCoordinates) {
        getStateName();
        return -1;
    }

    /**
     * The traffic jam visibility flag is ignored, and getStateName is not called.
     */
    @Override
    public void setVisibilityTrafficJam(boolean visibility) {
    }

    @Override
    public MapViewProfile requestGetMapViewProfile() {
        return null;
    }

    @Override
    public boolean requestSetMapViewProfile(MapViewProfileRequest profileRequest) {
        return false;
    }

    @Override
    public List requestGetAvailablePoiCategories() {
        getStateName();
        return null;
    }

    /**
     * Reached from the ETA subscription in setupGuidance on the main thread. The base class only
     * calls getStateName.
     */
    @Override
    public void onEtaChanged(EtaInfo etaInfo) {
        getStateName();
        String log = "onEtaChanged AbsState etaInfo :" + etaInfo;
    }

    @Override
    public void onManeuverChanged(Maneuver maneuver) {
        getStateName();
        String log = "onManeuverChanged AbsState maneuvers :" + maneuver;
    }

    @Override
    public void onVoiceGuidanceChanged(boolean onoff) {
        getStateName();
        String log = "onVoiceGuidanceChanged AbsState onoff :" + onoff;
    }

    @Override
    public void notifyGuidanceInfo() {
        getStateName();
    }

    /**
     * The route point and active route callbacks have empty bodies. Events from the two streams
     * that drive them have no effect in states that do not override these.
     */
    @Override
    public void onRoutePointReached(RoutePointType type) {
    }

    @Override
    public void onActiveRouteChanged() {
    }

    @Override
    public void onRemainingDistanceChanged(GuidanceViewInfo guidanceViewInfo, Distance remainingDistance) {
        getStateName();
        String log = "onRemainingDistanceChanged AbsState info :" + guidanceViewInfo + " distance :" + remainingDistance;
    }

    @Override
    public void onCurrentStreetChanged(StreetInfo currentStreetInfo) {
        getStateName();
        String log = "onCurrentStreetChanged AbsState streetInfo :" + currentStreetInfo;
    }

    @Override
    public void onBorderIconChanged(boolean isShow, String borderImgId) {
        getStateName();
        String log = "onBorderIconChanged AbsState visible :" + isShow + " borderImg :" + borderImgId;
    }

    @Override
    public void onGuidingTransportationMeansChanged(TransportationMeansDetail nowTransDetail, TransportationMeansDetail nextTransDetail) {
        getStateName();
        String log = "onGuidingTransportationMeansChanged AbsState nowTransportationMeans :" + nowTransDetail + " nextTransportationMeans :" + nextTransDetail;
    }

    /**
     * The auto zoom and smart IC setting notifications do nothing in the base class beyond calling
     * getStateName.
     */
    public void notifyAutoZoomSettingChanged(boolean isAutoZoom) {
        getStateName();
        getStateName();
    }

    public void notifySmartICSettingChanged(boolean isSmartIc) {
        getStateName();
        getStateName();
    }

    /**
     * The boolean is not passed on. updatePoiCategoryVisibility takes no arguments, so the gas
     * station, restaurant and convenience store handlers have the same effect whichever flag value
     * arrives.
     */
    public void notifyShowGasStationIconChanged(boolean isShowGasStationIcon) {
        getStateName();
        PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();
        getStateName();
    }

    public void notifyShowRestaurantIconChanged(boolean isShowRestaurantIcon) {
        getStateName();
        PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();
        getStateName();
    }

    public void notifyShowConvenienceStoreIconChanged(boolean isShowConvenienceStoreIcon) {
        getStateName();
        PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();
        getStateName();
    }

    @Override
    public void onSwitchToAlternativeRoadAvailablityChanged(boolean isAvailable, ParallelRoadType currentRunningRoadType) {
        getStateName();
        String log = "onSwitchToAlternativeRoadAvailablityChanged AbsState alternativeRoadExist :" + isAvailable + " runningRoadType :" + currentRunningRoadType;
    }

    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo) {
        getStateName();
        String log = "onSpeedLimitChanged AbsState speedLimitInfo :" + speedLimitInfo;
    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement mapElement) {
        getStateName();
        String log = "onSelectElementsOnMap AbsState element :" + mapElement;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        getStateName();
        String log = "onScroll AbsState e1 :" + e1 + " e2 :" + e2 + " distanceX :" + distanceX + " distanceY :" + distanceY;
    }

    @Override
    public void onDayNightModeChanged(DayNightMode mode) {
        getStateName();
        String log = "onDayNightModeChanged AbsState mode :" + mode;
    }

    @Override
    public void onCameraHeadingChanged(HeadingType type, int heading) {
        getStateName();
        String log = "onCameraHeadingChanged AbsState headingType :" + type + " headingAngle :" + heading;
    }

    @Override
    public void onCameraTiltAngleChanged(int tiltAngle) {
        getStateName();
        String log = "onCameraTiltAngleChanged AbsState tiltAngle :" + tiltAngle;
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates geoCoordinates) {
        getStateName();
        String log = "onTouchedPointSelected AbsState geoCoordinates :" + geoCoordinates;
    }

    @Override
    public void onMemorisedPoiSelected(PointOfInterest poi) {
        getStateName();
        String log = "onMemorisedPoiSelected AbsState pointOfInterest :" + poi;
    }

    @Override
    public void onGuidanceViewAvailable(boolean isAvailable, GuidanceViewInfo guidanceViewInfo) {
        getStateName();
        String log = "onGuidanceViewAvailable AbsState available :" + isAvailable + " info :" + guidanceViewInfo;
    }

    @Override
    public void onRouteGuidanceStarted() {
        getStateName();
    }

    @Override
    public boolean onRouteGuidanceStopped() {
        getStateName();
        return false;
    }

    @Override
    public void onMapViewScaleChanged(short scaleId, ScaleChangedCause changeCause) {
        getStateName();
        String log = "onMapViewScaleChanged scaleId:" + scaleId + " changeCause:" + changeCause;
        for (AbsFragment eventListener : EventManager.getInstance().getEventListener()) {
            eventListener.onMapViewScaleChanged(scaleId, changeCause);
        }
        getStateName();
    }

    @Override
    public void onFollowCarModeChanged(boolean isFollowCarMode) {
        getStateName();
        for (AbsFragment eventListener : EventManager.getInstance().getEventListener()) {
            eventListener.onFollowCarModeChanged(isFollowCarMode);
        }
        // 現在地中心固定状態に変わったらRecenterが終了したと判定する。
        if (isFollowCarMode) {
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.Recenter);
        }
        getStateName();
    }

    /**
     * The completion notifications for text search, suggestions, categories and geo-address search
     * discard their results in the base class.
     */
    public void notifyTextSearchFinished(List<com.linecorp.clovaauto.common.data.PointOfInterest> poiList) {
        getStateName();
        getStateName();
    }

    public void notifySuggestSearchFinished(List<String> list) {
        getStateName();
        getStateName();
    }

    public void notifyCategoryGetFinished(List<Category> list) {
        getStateName();
        getStateName();
    }

    public void notifyGeoAddressSearchFinished(List<GeoAddress> addressList) {
        getStateName();
        getStateName();
    }

    @Override
    public void onOnlineTextSearchEnabled(boolean onlineTextSearchEnable) {
        getStateName();
        String log = "onOnlineTextSearchEnabled onlineTextSearchEnable:" + onlineTextSearchEnable;
        EventManager instance = EventManager.getInstance();
        EventManager.setOnlineTextSearchEnable(onlineTextSearchEnable);
        List<AbsFragment> listeners = instance.getEventListener();
        for (AbsFragment listener : listeners) {
            listener.onOnlineTextSearchEnabled(onlineTextSearchEnable);
        }
        getStateName();
    }

    @Override
    public void onGetTargetPointFinished(int requestId, int errorCode, GeoCoordinates coordinate) {
        getStateName();
        String log = "onGetTargetPointFinished requestCode:" + requestId + " resultCode:" + errorCode + " coordinate:" + coordinate;
        List<AbsFragment> listeners = EventManager.getInstance().getEventListener();
        for (AbsFragment listener : listeners) {
            listener.onGetTargetPointFinished(requestId, errorCode, coordinate);
        }
        getStateName();
    }

    /**
     * The history completion handlers here take an ErrorType but do not inspect it in the base
     * class.
     */
    public void notifyGetAllHistoryFinished(List<History> historyList, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyClearByHistoryTypeFinished(ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyClearHistoryFinished(ErrorType errorType) {
        getStateName();
        getStateName();
    }

    /**
     * Whatever transition mode is requested, the search popup is rejected with the not-idle error.
     */
    public void requestShowSearchScreenPopup(SearchTransitionMode searchTransitionMode) {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE);
        getStateName();
    }

    public void notifyDeleteHistoryFinished(ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyAllUserLocationFinished(ArrayList<UserLocation> userLocations, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyGetAllMySpotFinished(ArrayList<UserLocation> userLocationList, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    /**
     * The my-spot add, update, delete, get and clear requests do nothing in the base class. No
     * error is reported to NaviStatusManager, unlike the rejected requests above.
     */
    public void requestAddMySpot(RequestLocationType locationType, UserLocation.RequestParam requestParam) {
        getStateName();
        getStateName();
    }

    public void requestUpdateMySpot(RequestLocationType locationType, UserLocation.RequestParam requestParam) {
        getStateName();
        getStateName();
    }

    public void notifyAddMySpotFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyUpdateMySpotFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyGetMySpotFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyDeleteMySpotFinished(RequestLocationType locationType, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void requestDeleteMySpot(RequestLocationType locationType) {
        getStateName();
        getStateName();
    }

    public void notifyClearMySpotsFinished(ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void requestClearMySpots() {
        getStateName();
        getStateName();
    }

    public void notifyAddFavoriteFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyDeleteFavoriteFinished(UserLocation userLocation, ErrorType errorType) {
        // Unlike its sibling handlers, this one calls userLocation.getName(), so a null
        // userLocation throws NullPointerException even in the base class. Callers must pass a
        // non-null location.
        getStateName();
        String str = "notifyDeleteFavoriteFinished userLocation:" + userLocation.getName();
        getStateName();
    }

    public void notifyUpdateFavoriteFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyGetFavoriteFinished(UserLocation userLocation, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifyClearFavoritesFinished(ErrorType errorType) {
        getStateName();
        getStateName();
    }

    public void notifySyncUserLocationDataFinished(ErrorType errorType) {
        getStateName();
        String str = "notifySyncUserLocationDataFinished: errorType" + errorType;
        getStateName();
    }

    public void notifyGetAllFavoriteFinished(ArrayList<UserLocation> favoriteList, ErrorType errorType) {
        getStateName();
        getStateName();
    }

    /**
     * The history and favorite requests from here on are no-ops in the base class, and they send
     * no command error.
     */
    public void requestGetAllHistory() {
        getStateName();
        getStateName();
    }

    public void requestClearByHistoryType(HistoryType type) {
        getStateName();
        getStateName();
    }

    public void requestAddFavorite(UserLocation.RequestParam param) {
        getStateName();
        getStateName();
    }

    public void requestGetAllUserLocation(UserLocationRepository.SortOrder callback) {
        getStateName();
        getStateName();
    }

    public void requestClearHistory() {
        getStateName();
        getStateName();
    }

    public void requestGetAllMySpot() {
        getStateName();
        getStateName();
    }

    public void requestGetMySpot(RequestLocationType locationType) {
        getStateName();
        getStateName();
    }

    public void requestGetFavorite(int favoriteId) {
        getStateName();
        getStateName();
    }

    public void requestDeleteFavorite(UserLocation userLocation) {
        getStateName();
        getStateName();
    }

    public void requestUpdateFavorite(UserLocation userLocation, UserLocation.RequestParam param) {
        getStateName();
        getStateName();
    }

    public void requestGetAllFavorite(@Nullable UserLocationRepository.SortOrder callback) {
        getStateName();
        getStateName();
    }

    public void requestClearFavorites() {
        getStateName();
        getStateName();
    }

    @Override
    public void onEndNaviFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onEndNaviFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }

    @Override
    public void onSetMapViewBoundingBoxFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onSetMapViewBoundingBoxFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }

    @Override
    public void onSetMapViewBoundingBoxByCenterPointFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onSetMapViewBoundingBoxByCenterPointFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }

    @Override
    public void onInitNaviFinished(int requestCode, int errorCode, ApplicationInfo applicationInfo) {
        getStateName();
        String log = "onInitNaviFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " applicationInfo :" + applicationInfo;
    }

    @Override
    public void onSearchSuggestionResult(int requestCode, ArrayList<SearchSuggestion> searchSuggestions) {
        getStateName();
        String log = "onSearchSuggestionResult AbsState requestCode :" + requestCode + " searchSuggestion :" + searchSuggestions;
    }

    @Override
    public void onSearchResult(int requestCode, ArrayList<SearchResult> searchResult) {
        getStateName();
        String log = "onSearchResult AbsState requestCode :" + requestCode + " searchResultsearchResult :" + searchResult;
    }

    @Override
    public void onResultRoutePlanList(int requestCode, int errorCode, ArrayList<RoutePlanInfo> routePlanInfoList) {
        getStateName();
        String log = "onResultRoutePlanList AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " routePlanInfoList :" + routePlanInfoList;
    }

    @Override
    public void onCloseRoutePlanListFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onCloseRoutePlanListFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }

    @Override
    public void onRemoveRoutePlanListFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onRemoveRoutePlanListFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }

    @Override
    public void onGetRoutePlanDetailsFinished(int requestCode, int errorCode, ArrayList<RouteOption> routeOptions, ArrayList<RoutePointInfo> routePointInfos) {
        getStateName();
        String log = "onGetRoutePlanDetailsFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " routeOptions :" + routeOptions + " routePointInfos :" + routePointInfos;
    }


    @Override
    public void onResultPointsList(int requestCode, int errorCode, int totalCount, boolean moreItemFlag, ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        String log = "onResultPointsList AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " pageId :" + totalCount + " isFinished :" + moreItemFlag + " memoryPoints :" + memoryPointInfoList;
    }

    @Override
    public void onSavePointsFinished(int requestCode, int errorCode, ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        String log = "onSavePointsFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " memoryPoints :" + memoryPointInfoList;
    }

    @Override
    public void onEditPointsFinished(int requestCode, int errorCode, ArrayList<MemoryPoint> memoryPointInfoList) {
        getStateName();
        String log = "onEditPointsFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " memoryPoint :" + memoryPointInfoList;
    }

    @Override
    public void onRemovePointsFinished(int requestCode, int errorCode) {
        getStateName();
        String log = "onRemovePointsFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode;
    }


    /**
     * Empty body, matching saveRoutePlan, which also skips getStateName.
     */
    @Override
    public void onSaveRoutePlanFinished(int requestCode, int resultCode) {
    }


    @Override
    public void onResultParkingList(int requestCode, int errorCode, int totalCount, boolean moreItemFlag, ArrayList<ParkingData> parkingDataList) {
        getStateName();
        String log = "onResultParkingList AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " pageId :" + totalCount + " isFinished :" + moreItemFlag + " parkingList :" + parkingDataList;
    }

    @Override
    public void onCloseParkingListFinished(int requestCode, int resultCode) {
        getStateName();
        String log = "onCloseParkingListFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode;
    }


    /**
     * Empty body, so completions of guidance view display are ignored by default.
     */
    @Override
    public void onShowGuidanceViewFinished(int requestCode, int resultCode, GuidanceViewInfo guidanceViewInfo) {
    }

    @Override
    public void onDeleteMapFinished(int requestCode, int resultCode) {
        getStateName();
        String log = "onDeleteMapFinished AbsState handle :" + requestCode + " errorCode :" + resultCode;
    }

    @Override
    public void onCreateMapFinished(int requestCode, int resultCode, MapInfo createdMap) {
        getStateName();
        String log = "onCreateMapFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode + " MapInfo :" + createdMap;
    }

    @Override
    public void onShowMapFinished(int requestCode, int resultCode, MapInfo shownMap) {
        getStateName();
        String log = "onShowMapFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode + " MapInfo :" + shownMap;
    }


    /**
     * Failure and success of a search both only call getStateName. The retType and searchId are
     * not examined.
     */
    @Override
    public void notifySearchFailed(int retType) {
        getStateName();
    }

    @Override
    public void notifySearchSuccess(int retType, String searchId) {
        getStateName();
    }

    @Override
    public void onSearchPointFinished(int requestCode, int resultCode, int totalCount, PointOfInterest pointOfInterest) {
        getStateName();
        String log = "onSearchPointFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode + " pageId :" + totalCount + " searchResult :" + pointOfInterest;
    }

    @Override
    public void onSearchPointsFinished(int requestCode, SearchPointsError errorCode, String sessionString, ArrayList<SearchResult> searchResult, boolean moreItemFlag) {
        getStateName();
        String log = "onSearchPointsFinished AbsState requestCode :" + requestCode + " resultCode :" + errorCode + " text: " + sessionString + " searchResult :" + searchResult + " isFinished :" + moreItemFlag;
    }

    @Override
    public void onCancelSearchPointsFinished(int requestCode, int resultCode) {
        getStateName();
        String log = "onCancelSearchPointsFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode;
    }

    @Override
    public void onCloseSearchPointsFinished(int requestCode, int resultCode) {
        getStateName();
        String log = "onCloseSearchPointsFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode;
    }

    @Override
    public void onGetDetailInfoFinished(int requestCode, int resultCode, DetailData detailData) {
        getStateName();
        String log = "onGetDetailInfoFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode + " detailData :" + detailData;
    }

    @Override
    public void onGetExtraInfoFinished(int requestCode, int retGetExtraInfo, DataSet extraDataSet) {
        getStateName();
        String log = "onGetExtraInfoFinished AbsState requestCode :" + requestCode + " data :" + extraDataSet;
    }

    @Override
    public void onGetHomeInfoFinished(int requestCode, boolean isRegistered, MemoryPoint memoryPoint) {
        getStateName();
        String log = "onGetHomeInfoFinished AbsState requestCode :" + requestCode + " homeInfo :" + isRegistered + " memoryPoint :" + memoryPoint;
    }

    @Override
    public void onGetParkingDetailsFinished(int requestCode, int resultCode, ParkingData parkingData) {
        getStateName();
        String log = "onGetParkingDetailsFinished AbsState requestCode :" + requestCode + " resultCode :" + resultCode + " parkingData :" + parkingData;
    }

    @Override
    public int switchToAlternativeRoad(ApplicationInfo applicationInfo) {
        getStateName();
        return -1;
    }

    /**
     * Cancelling guidance outside a guidance state is rejected with the not-guidance-started
     * error.
     */
    public void requestCancelGuidance() {
        getStateName();
        NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED);
        getStateName();
    }


    @Override
    public void requestSwitchToNextTransportationMeans() {
    }

    @Override
    public boolean requestSetDispMode(SetDispModeRequest request) {
        getStateName();
        throw new IllegalStateException();
    }

    /**
     * The route process callbacks and requests that follow all have empty bodies, so route process
     * results are dropped unless a state overrides them.
     */
    @Override
    public void onCancelGetRouteProcessFinished(int requestCode, int resultCode, RouteInfo routeInfo) {
    }

    @Override
    public void onGetRouteProcessFinished(int requestCode, int resultCode, RouteInfo routeInfo) {
    }

    @Override
    public void onRouteProcessUpdated(int requestCode, int resultCode, RouteInfo routeInfo) {
    }

    public void onSwitchToAlternativeRoadFinished(int requestCode, int resultCode) {
    }

    @Override
    public void requestCancelGetRouteProcess(RouteInfo routeInfo) {
    }

    @Override
    public void requestGetRouteProcess(RouteInfo routeInfo) {
    }

    @Override
    public int setMapThemeOnGuidanceView(GuidanceViewInfo guidanceViewInfo, MapTheme mapTheme) {
        return 0;
    }

}
