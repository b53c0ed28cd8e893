/*
 * Connects the navigation controllers to the app's screens through one process-wide instance.
 * Anonymous listeners are registered with the application, map-matched-position, parking, route,
 * search-point and touch controllers, and a MapInfoProxy gets the map listener. Each listener
 * forwards its callback to the EventManager method of the same name, either directly or after
 * posting to the main looper. Most public methods then take mLockObject and forward to the current
 * function state, the current guidance state, or both, with the guidance state called first.
 * setFunctionState and setGuidanceState swap those states: they close the old state's
 * subscriptions, and they run setupGuidance on the new one only while listeners are registered.
 * initApplicationContext must run before surfaceCreated or surfaceChanged, which read the screen
 * density from that context.
 */
package jp.co.ralmetro.hmi.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.category.data.UserLocationRepository;
import app.map.bridge.ApplicationControllerWrapper;
import app.map.bridge.MapInfoProxy;
import app.map.bridge.Optional;
import app.map.bridge.RouteSearchHelper;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.Category;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.UserLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.hmi.state.function.InitializingState;
import jp.co.ralmetro.hmi.state.guidance.AbsGuidanceState;
import jp.co.ralmetro.hmi.state.guidance.GuidanceStartedState;
import jp.co.ralmetro.hmi.state.guidance.NotGuidanceStartedState;
import jp.co.ralmetro.navi.ApplicationController;
import jp.co.ralmetro.navi.ApplicationEventListener;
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
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapEventListener;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapMatchedPositionController;
import jp.co.ralmetro.navi.MapMatchedPositionEventListener;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MediaData;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.MessageType;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchController;
import jp.co.ralmetro.navi.ParkingSearchEventListener;
import jp.co.ralmetro.navi.ParkingSearchOption;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
import jp.co.ralmetro.navi.RouteController;
import jp.co.ralmetro.navi.RouteEventListener;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePlanInfo;
import jp.co.ralmetro.navi.RoutePointInfo;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.SearchPointController;
import jp.co.ralmetro.navi.SearchPointEventListener;
import jp.co.ralmetro.navi.SearchPointsError;
import jp.co.ralmetro.navi.SearchResult;
import jp.co.ralmetro.navi.SearchSuggestion;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StationFloor;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.TransportationMeansDetail;
import jp.co.ralmetro.navi.VoiceStatus;
import jp.co.ralmetro.navi.VolumeLevel;
import jp.co.ralmetro.navi.platform.TouchControllerForAndroid;

/**
 * Implements IApplicationEvent and ISDKEvent mostly by delegation. A typical override only picks
 * which state or states receive the call, holds mLockObject while calling them, and returns the
 * function state's answer; the guidance state's return value, where it has one, is dropped.
 */
@SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused", "EmptyMethod"})
public class EventManager implements IApplicationEvent, ISDKEvent {
    // Returned by canGoMultiModalScreen when the guidance state is a GuidanceStartedState. This
    // check runs before the resume check, so it wins when both hold.
    public static final int NG_ANOTHER_GUIDANCE = 2;
    // Returned by canGoMultiModalScreen when guidance has not started but the routing manager
    // reports that earlier guidance is being resumed.
    public static final int NG_RESUMING_GUIDANCE = 1;
    // Returned by canGoMultiModalScreen when neither blocking condition holds.
    public static final int OK_GO_MULTIMODAL = 0;
    // Delay in milliseconds between onInitNaviFinished and the point where mIsRetryFindRoute is
    // cleared: 5000 ms, so retries stay allowed for five seconds after each init callback.
    private static final int RETRY_ROUTING_MS = 5000;
    public static final String TAG = EventManager.class.getCanonicalName();
    // Created eagerly when the class is initialized, so the constructor's listener registration
    // happens on first use of the class. Static fields initialize in textual order, so
    // mOnlineTextSearchEnable still holds false while this constructor runs and is set to true
    // right afterwards.
    @SuppressLint("StaticFieldLeak")
    private static final EventManager sInstance = new EventManager();
    // Static, so one value is shared by the whole process. Only setOnlineTextSearchEnable changes
    // it; the controller's onOnlineTextSearchEnabled callback goes to the function state and
    // leaves this flag alone.
    private static boolean mOnlineTextSearchEnable = true;
    // Owned by this instance. registerEventListener and unregisterEventListener turn its listener
    // on and off, requestSearchRoutes asks it for request objects, and canGoMultiModalScreen asks
    // whether earlier guidance is being resumed.
    private final RoutingManager mRoutingManager = new RoutingManager();
    // Null until initApplicationContext is called; surfaceCreated and surfaceChanged dereference
    // it to read the display density.
    private Context mApplicationContext;
    // Gate for setupGuidance on newly installed states. It starts true, registerEventListener sets
    // it true and unregisterEventListener sets it false. While it is false, setFunctionState and
    // setGuidanceState install the new state without setting it up.
    private Boolean permissionGuidanceStateSetup = true;
    @SuppressWarnings("FieldCanBeLocal")
    private MapInfoProxy mapProxy;
    // Latest value from the proxy's observable, written on the main thread. It is null before the
    // first emission and after surfaceDestroyed, and it can be null whenever the Optional carries
    // no value.
    private MapInfo mapInfo = null;
    // Current function state. From the end of construction it is non-null and is replaced only
    // through setFunctionState.
    private AbsState mFunctionState;
    // Current guidance state. It starts as NotGuidanceStartedState and is replaced only through
    // setGuidanceState; canGoMultiModalScreen and requestSearchRoutes test it for
    // GuidanceStartedState.
    private AbsGuidanceState mGuidanceState;
    private GuidanceStateChangeListener mGuidanceStateChangeListener;
    // Stored only through setCameraHeadingModeType and read through its getter. The heading
    // callbacks in this class go to the states and do not touch it.
    private CameraHeadingModeType mCameraHeadingModeType = CameraHeadingModeType.NORTH_UP;
    // Stored only through setCurrentCameraHeading; starts at 0.
    private float mCurrentCameraHeading = 0;
    // Holds the map-info subscription made in setupSingletonMapInfoProxy.
    private CompositeDisposable composite = new CompositeDisposable();
    // Snapshot built from the proxy's MapCarData when the surface is destroyed.
    // requestGetMapViewProfile returns it only when mapProxy is null, and it stays null if no car
    // data was available at that time.
    private MapViewProfile mPrevMapViewProfile = null;
    // True from construction. A delayed runnable scheduled by onInitNaviFinished sets it to false,
    // and nothing in this class sets it back.
    private boolean mIsRetryFindRoute = true;
    // Optional external observer. onDayNightModeChanged calls it, while holding the lock, before
    // the function state.
    private DayNightModeListener mDayNightModeListener;
    // Single monitor that serializes the calls into both states. Java monitors are reentrant, so a
    // state that calls back into EventManager on the same thread does not block itself.
    private final Object mLockObject = new Object();
    // Handles both camera-heading and display-mode requests; those two methods ask this manager
    // instead of the states.
    private MapDisplayModeManager mMapDisplayModeManager = new MapDisplayModeManager();
    // The init and end callbacks are forwarded on the thread that delivers them, with no post to
    // the main looper.
    private final ApplicationEventListener mApplicationEventListener = new ApplicationEventListener() {
        @Override
        public void onEndNaviFinished(int requestCode, int resultCode) {
            // Reaches onEndNaviFinished, which notifies the guidance state before the function
            // state.
            EventManager.this.onEndNaviFinished(requestCode, resultCode);
        }

        @Override
        public void onInitNaviFinished(int requestCode, int resultCode, ApplicationInfo appInfo) {
            // Reaches onInitNaviFinished, which also starts the five-second retry window.
            EventManager.this.onInitNaviFinished(requestCode, resultCode, appInfo);
        }

        @Override
        public void onUpdateSessionIdFinished(int requestCode, int resultCode, ApplicationInfo appInfo,
                String sessionID, String previousSessionID) {
        }

        @Override
        public void onVoiceIdListConfirmed(ArrayList<Integer> arrayList) {
        }

        @Override
        public void onMessageReceived(MessageType messageType) {
        }

        @Override
        public void onSessionInvalid(String sessionID, String message) {
        }

        @Override
        public void onVoiceStatusChanged(VoiceStatus voiceStatus) {
        }

        @Override
        public void onMediaDataUpdated(ArrayList<MediaData> arrayList) {
        }
    };
    // Handler on the main looper. The anonymous listeners are field initializers, so they exist
    // before the constructor assigns this field. They read it only when a callback arrives, which
    // is why the constructor assigns it before registering anything.
    private final Handler mainLoopHandler;
    // Heading, scale, tilt, target-point and follow-car callbacks are posted to the main looper
    // before being forwarded, so their EventManager handlers run on the main thread. The other
    // forwarded callbacks run on whatever thread delivers them.
    private final MapEventListener mMapEventListener = new MapEventListener() {
        @Override
        public void onCreateMapFinished(int requestCode, int resultCode, MapInfo mapInfo) {
            // Forwarded directly, without a post; both states are told, guidance first.
            EventManager.this.onCreateMapFinished(requestCode, resultCode, mapInfo);
        }

        @Override
        public void onShowMapFinished(int requestCode, int resultCode, final MapInfo mapInfo) {
            EventManager.this.onShowMapFinished(requestCode, resultCode, mapInfo);
        }

        @Override
        public void onSetDispModeFinished(int requestCode, int resultCode, DisplayType displayType) {
        }

        // Parameters are final so the posted Runnable can capture them.
        @Override
        public void onCameraHeadingChanged(final HeadingType headingType, final int camera) {
            // The post means the states see heading changes on the main thread, after the current
            // main-thread work finishes and not at the moment the map raises them.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onCameraHeadingChanged(headingType, camera);
                }
            });
        }

        @Override
        public void onMapViewScaleChanged(final short scaleId, final ScaleChangedCause changeCause) {
            String msg = "onMapViewScaleChanged scaleId:" + (int) scaleId + " changeCause:" + changeCause;
            // Posted, so the scale update reaches the states and NaviStatusManager on the main
            // thread.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onMapViewScaleChanged(scaleId, changeCause);
                }
            });
        }

        @Override
        public void onCameraTiltAngleChanged(final int tilt) {
            // Posted to the main thread; only the function state receives tilt changes.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onCameraTiltAngleChanged(tilt);
                }
            });
        }

        @Override
        public void onSelectedStationFloorChanged(StationFloor stationFloor) {
        }

        @Override
        public void onStationFloorAvailabilityChanged(boolean available, ArrayList<StationFloor> arrayList) {

        }

        @Override
        public void onSetMapViewBoundingBoxFinished(int requestCode, int resultCode) {
            String msg = "MapEventListener#onSetMapViewBoundingBoxFinished requestCode:" + requestCode
                    + " resultCode:" + resultCode;
            // Runs on the delivering thread; only the function state hears about the bounding-box
            // result.
            EventManager.this.onSetMapViewBoundingBoxFinished(requestCode, resultCode);
        }

        @Override
        public void onSetMapViewBoundingBoxByCenterPointFinished(int requestCode, int resultCode) {
            String msg = "MapEventListener#onSetMapViewBoundingBoxByCenterPointFinished requestCode:" + requestCode
                    + " resultCode:" + resultCode;
            // Same direct forwarding as the plain bounding-box result, also to the function state
            // only.
            EventManager.this.onSetMapViewBoundingBoxByCenterPointFinished(requestCode, resultCode);
        }

        @Override
        public void onGetTargetPointFinished(final int requestCode, final int resultCode,
                final GeoCoordinates coordinate) {
            // Posted, so the function state gets the coordinate on the main thread. requestCode
            // and resultCode pass through unchanged so the state can match the answer to its
            // getTargetPoint request.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onGetTargetPointFinished(requestCode, resultCode, coordinate);
                }
            });
        }

        @Override
        public void onSetFollowCarModeFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onDayNightModeChanged(final DayNightMode dayNightMode) {
            String msg = String.format("onDayNightModeChanged mode:%s", dayNightMode);
            // Not posted: the day/night listener and the function state run on the thread that
            // delivered the change.
            EventManager.this.onDayNightModeChanged(dayNightMode);
        }

        @Override
        public void onGetHomeInfoFinished(int requestCode, boolean homeInfo, MemoryPoint memoryPoint) {
            // Forwarded as is; homeInfo is the flag the controller sent with the memory point.
            EventManager.this.onGetHomeInfoFinished(requestCode, homeInfo, memoryPoint);
        }

        @Override
        public void onResultPointsList(int requestCode, int resultCode, int pageId,
                boolean isFinished, ArrayList<MemoryPoint> memoryPoints) {
            // Paged result. pageId and isFinished pass through so the function state can gather
            // pages until isFinished is true.
            EventManager.this.onResultPointsList(requestCode, resultCode, pageId, isFinished, memoryPoints);
        }

        @Override
        public void onSavePointsFinished(int requestCode, int resultCode,
                ArrayList<MemoryPoint> memoryPoints) {
            EventManager.this.onSavePointsFinished(requestCode, resultCode, memoryPoints);
        }

        @Override
        public void onEditPointsFinished(int requestCode, int resultCode, ArrayList<MemoryPoint> memoryPoints) {
            EventManager.this.onEditPointsFinished(requestCode, resultCode, memoryPoints);
        }

        @Override
        public void onRemovePointsFinished(int requestCode, int resultCode) {
            EventManager.this.onRemovePointsFinished(requestCode, resultCode);
        }

        @Override
        public void onSetALLInfoFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onDeleteMapFinished(int requestCode, int resultCode) {
            // Both states are notified, guidance first, on the delivering thread.
            EventManager.this.onDeleteMapFinished(requestCode, resultCode);
        }

        @Override
        public void onDisplayRoutesFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onHideRoutesFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onSetCameraHeadingModeFinished(int requestCode, int resultCode, CameraHeadingModeType cameraHeadingModeType) {
        }

        @Override
        public void onSetMapViewSaveAreaFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onBorderIconChanged(boolean visible, String border) {
            String msg = "onBorderIconChanged visible:" + visible + " borderImg:" + border;
            // Goes only to the guidance state.
            EventManager.this.onBorderIconChanged(visible, border);
        }

        @Override
        public void onLongPress(PixelCoordinates pixelCoordinates) {
        }

        @Override
        public void onMultiTouch(int eventType, ArrayList<PixelCoordinates> arrayList) {
        }

        @Override
        public void onShortPress(PixelCoordinates pixelCoordinates) {
        }

        @Override
        public void onScroll(int eventType, PixelCoordinates pixelCoordinates) {
        }

        @Override
        public void onFollowCarModeChanged(boolean followCar) {
            // followCar is effectively final, which lets the Runnable capture it without an
            // explicit final modifier.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onFollowCarModeChanged(followCar);
                }
            });
        }
    };
    // Every route callback that is forwarded goes straight to the function state on the delivering
    // thread.
    private final RouteEventListener mRouteEventListener = new RouteEventListener() {
        @Override
        public void onSearchRoutesFinished(int requestCode, int resultCode, ArrayList<RouteInfo> arrayList, boolean finished) {
        }

        @Override
        public void onSearchRouteFinished(int requestCode, int resultCode, RouteInfo routeInfo) {
        }

        @Override
        public void onEndSearchRoutesFinished(int requestCode, int resultCode) {
        }

        @Override
        public void onCancelSearchRoutesFinisihed(int requestCode, int resultCode) {
        }

        @Override
        public void onCancelGetRouteProcessFinished(int requestCode, int resultCode, RouteInfo info) {
            EventManager.this.onCancelGetRouteProcessFinished(requestCode, resultCode, info);
        }

        @Override
        public void onCloseRoutePlanListFinished(int requestCode, int resultCode) {
            EventManager.this.onCloseRoutePlanListFinished(requestCode, resultCode);
        }

        @Override
        public void onGetRouteProcessFinished(int requestCode, int resultCode, RouteInfo info) {
            EventManager.this.onGetRouteProcessFinished(requestCode, resultCode, info);
        }

        @Override
        public void onRemoveRoutePlanListFinished(int requestCode, int resultCode) {
            EventManager.this.onRemoveRoutePlanListFinished(requestCode, resultCode);
        }

        @Override
        public void onResultRoutePlanList(int requestCode, int resultCode, ArrayList<RoutePlanInfo> routePlanInfo) {
            // The list of saved route plans goes only to the function state, which answers
            // requestRoutePlanList.
            EventManager.this.onResultRoutePlanList(requestCode, resultCode, routePlanInfo);
        }

        @Override
        public void onRouteProcessUpdated(int requestCode, int resultCode, RouteInfo info) {
            EventManager.this.onRouteProcessUpdated(requestCode, resultCode, info);
        }

        @Override
        public void onSaveRoutePlanFinished(int requestCode, int resultCode) {
            EventManager.this.onSaveRoutePlanFinished(requestCode, resultCode);
        }

        @Override
        public void onGetRoutePlanDetailsFinished(int requestCode, int resultCode,
                ArrayList<RouteOption> options, ArrayList<RoutePointInfo> pointInfo) {
            // Options and point details arrive as two parallel lists and go unchanged to the
            // function state.
            EventManager.this.onGetRoutePlanDetailsFinished(requestCode, resultCode, options, pointInfo);
        }
    };

    // Only the close, cancel, single-point and online-text-search callbacks reach EventManager;
    // the online-text-search one is posted to the main thread first.
    private final SearchPointEventListener mSearchPointEventListener = new SearchPointEventListener() {
        @Override
        public void onSearchResult(int requestCode, ArrayList<SearchResult> arrayList) {
        }

        @Override
        public void onGetDetailInfoFinished(int requestCode, int resultCode, DetailData detailData) {
        }

        @Override
        public void onGetExtraInfoFinished(int requestCode, int resultCode, DataSet dataSet) {
        }

        @Override
        public void onCloseSearchPointsFinished(int requestCode, int resultCode) {
            // onCloseSearchPointsFinished notifies the guidance state before the function state.
            EventManager.this.onCloseSearchPointsFinished(requestCode, resultCode);
        }

        @Override
        public void onSearchSuggestionResult(int requestCode, ArrayList<SearchSuggestion> arrayList) {
        }

        @Override
        public void onOnlineTextSearchEnabled(final boolean onlineTextSearchEnable) {
            // Posted to the main looper so the function state sees the availability change on the
            // main thread.
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventManager.this.onOnlineTextSearchEnabled(onlineTextSearchEnable);
                }
            });
        }

        @Override
        public void onCancelSearchPointsFinished(int requestCode, int resultCode) {
            EventManager.this.onCancelSearchPointsFinished(requestCode, resultCode);
        }

        @Override
        public void onSearchPointFinished(int requestCode, int resultCode, int filter, PointOfInterest pointOfInterest) {
            // filter passes through unchanged with the found point of interest.
            EventManager.this.onSearchPointFinished(requestCode, resultCode, filter, pointOfInterest);
        }

        @Override
        public void onSearchPointsFinished(int requestCode, SearchPointsError error,
                String errorMessage, ArrayList<SearchResult> searchResult, boolean finished) {
        }
    };

    // Map touch results from the platform touch controller. All four callbacks are forwarded on
    // the delivering thread with no post.
    private final TouchControllerForAndroid.MapTouchEventListener mMapTouchEventListener =
            new TouchControllerForAndroid.MapTouchEventListener() {

                @Override
                public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Scroll deltas go only to the function state; the guidance state does not see
                    // scrolling.
                    EventManager.this.onScroll(e1, e2, distanceX, distanceY);
                }

                @Override
                public void onMemorisedPoiSelected(PointOfInterest poi) {
                    // Both states receive memorised-POI taps, guidance first.
                    EventManager.this.onMemorisedPoiSelected(poi);
                }

                @Override
                public void onSelectElementsOnMap(SelectedMapElement mapElement) {
                    EventManager.this.onSelectElementsOnMap(mapElement);
                }

                @Override
                public void onTouchedPointSelected(GeoCoordinates geoCoordinates) {
                    EventManager.this.onTouchedPointSelected(geoCoordinates);
                }

            };

    // Street changes are forwarded directly, to both states.
    private final MapMatchedPositionEventListener mMapMatchedPositionEventListener = new MapMatchedPositionEventListener() {
        @Override
        public void onCurrentStreetChanged(StreetInfo streetInfo) {
            EventManager.this.onCurrentStreetChanged(streetInfo);
        }
    };
    // Parking results from the parking controller, forwarded directly to the function state.
    private final ParkingSearchEventListener mParkingSearchEventListener = new ParkingSearchEventListener() {

        @Override
        public void onResultParkingList(int requestCode, int resultCode, int pageID, boolean isFinished, ArrayList<ParkingData> parkingList) {
            // parkingList must be non-null, because onResultParkingList reads its size before
            // taking the lock.
            EventManager.this.onResultParkingList(requestCode, resultCode, pageID, isFinished, parkingList);
        }

        @Override
        public void onCloseParkingListFinished(int requestCode, int resultCode) {
            EventManager.this.onCloseParkingListFinished(requestCode, resultCode);
        }

        @Override
        public void onGetParkingDetailsFinished(int requestCode, int resultCode, ParkingData parkingData) {
            EventManager.this.onGetParkingDetailsFinished(requestCode, resultCode, parkingData);
        }

        @Override
        public void onCancelRequestParkingListFinished(int requestCode, int resultCode) {
        }
    };
    // Screens that registered through addEventListener. It is assigned as the last step of the
    // constructor, after both initial states have been installed and set up.
    @NonNull
    private final List<AbsFragment> mFragmentEventListener;

    private EventManager() {
        // Assigned first, before any listener is registered. Callbacks that post through it need
        // it to be set.
        mainLoopHandler = new Handler(Looper.getMainLooper());
        ApplicationController.getInstance().addListener(mApplicationEventListener);
        MapMatchedPositionController.getInstance().addListener(mMapMatchedPositionEventListener);
        ParkingSearchController.getInstance().addListener(mParkingSearchEventListener);
        // Runs while both state fields are still null, so its null checks skip setupGuidance here;
        // the two setters below do the setup instead.
        registerEventListener();
        // Must come after the handler is set, because the proxy is given mMapEventListener, whose
        // callbacks post through mainLoopHandler.
        setupSingletonMapInfoProxy();

        // permissionGuidanceStateSetup is already true from its initializer, so both setters below
        // call setupGuidance. There is no previous state, so nothing is closed. The guidance
        // state-change listener is still null, so nobody is notified.
        setFunctionState(new InitializingState(null));
        setGuidanceState(new NotGuidanceStartedState());
        mFragmentEventListener = new ArrayList<>();
    }

    @NonNull
    public static EventManager getInstance() {
        return sInstance;
    }

    // Writes the shared static flag, so the change is seen by every caller of
    // getOnlineTextSearchEnable.
    public static void setOnlineTextSearchEnable(boolean onlineTextSearchEnable) {
        String before = "setOnlineTextSearchEnable : " + mOnlineTextSearchEnable;
        mOnlineTextSearchEnable = onlineTextSearchEnable;
        String after = "setOnlineTextSearchEnable : " + mOnlineTextSearchEnable;
    }

    // Builds the proxy with the map listener, so map callbacks reach this class through the proxy.
    // The subscription runs upstream on the io scheduler and delivers on the main thread, so
    // mapInfo is only written on the main thread. Each emission replaces mapInfo with the
    // Optional's value.
    private void setupSingletonMapInfoProxy() {
        mapProxy = new MapInfoProxy(mMapEventListener);
        Disposable disposable = mapProxy.getMapInfoObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<MapInfo>>() {
                    @Override
                    public void accept(Optional<MapInfo> mapInfoOptional) throws Exception {
                        mapInfo = mapInfoOptional.getValue();
                    }
                });
        composite.add(disposable);
    }

    // List.contains uses equals, so a fragment that is equal to one already in the list is not
    // added a second time.
    public void addEventListener(AbsFragment fragment) {
        if (!getEventListener().contains(fragment)) {
            getEventListener().add(fragment);
        }
    }

    // Reads mGuidanceState without taking mLockObject. For example, if guidance has started and
    // the routing manager is also resuming, the result is NG_ANOTHER_GUIDANCE (2), not
    // NG_RESUMING_GUIDANCE (1).
    public int canGoMultiModalScreen(@NonNull FragmentManager fm) {
        int result;
        if (mGuidanceState instanceof GuidanceStartedState) {
            result = NG_ANOTHER_GUIDANCE;
        } else {
            if (mRoutingManager.isResumingPrevGuidance()) {
                result = NG_RESUMING_GUIDANCE;
            } else {
                result = OK_GO_MULTIMODAL;
            }
        }
        String msg = "canGoMultiModalScreen result:" + result;
        return result;
    }

    // Builds a synthetic ACTION_UP at pixel (0, 0), with down time and event time both set to the
    // current uptime, and feeds it to the touch controller on the main thread. The effect is to
    // end whatever touch gesture the controller was tracking.
    public void cancelMapTouch() {
        mainLoopHandler.post(new Runnable() {
            @Override
            public void run() {
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                int metaState = 0;
                // A down time equal to the event time makes the event look like a gesture of zero
                // length; metaState 0 means no modifier keys.
                MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 0.0f, 0.0f, metaState);
                TouchControllerForAndroid.getInstance().notifyMapTouchEvent(motionEvent);
            }
        });
    }

    // Pattern shared by the request methods below: the -1 (or null, false, 0) default is returned
    // only if the state call does not complete; otherwise the caller gets exactly the function
    // state's value.
    @Override
    public int closeParkingList(int requestCode, ArrayList<ParkingData> parkingList) {
        String msg = "closeParkingList: requestCode:" + requestCode + " parkingList:" + parkingList;
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.closeParkingList(requestCode, parkingList);
        }
        String retMsg = "closeParkingList ret:" + ret;
        return ret;
    }

    @Override
    public RequestCode closeRoutePlanList(int requestCode, ArrayList<RoutePlanInfo> infoList) {

        RequestCode ret;
        synchronized (mLockObject) {
            ret = mFunctionState.closeRoutePlanList(requestCode, infoList);
        }

        return ret;
    }

    @Override
    public int editPoints(ArrayList<MemoryPoint> memoryPoints) {
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.editPoints(memoryPoints);
        }
        return ret;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    // Reads the wrapper each time instead of caching, so the caller sees the wrapper's current
    // application info.
    public ApplicationInfo getApplicationInfo() {
        ApplicationControllerWrapper instance = ApplicationControllerWrapper.INSTANCE;
        return instance.getAppInfo();
    }

    public CameraHeadingModeType getCameraHeadingModeType() {
        return mCameraHeadingModeType;
    }

    public float getCurrentCameraHeading() {
        return mCurrentCameraHeading;
    }

    @Override
    public int getDetailInfo(SearchResult result, DayNightMode mode) {
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.getDetailInfo(result, mode);
        }
        String msg = "getDetailInfo ret:" + ret;
        return ret;
    }

    public List<AbsFragment> getEventListener() {
        return mFragmentEventListener;
    }

    @Override
    public int getExtraInfo(SearchResult searchResult) {
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.getExtraInfo(searchResult);
        }
        String msg = "getExtraInfo ret:" + ret;
        return ret;
    }

    // Reads the field without the lock; the state name is looked up only for the local message.
    public AbsState getFunctionState() {
        AbsState s = mFunctionState;
        String msg = "getFunctionState current:" + mFunctionState.getStateName();
        return s;
    }

    public AbsGuidanceState getGuidanceState() {
        AbsGuidanceState s = mGuidanceState;
        String msg = "getGuidanceState current:" + mGuidanceState.getStateName();
        return s;
    }

    // Always returns the instance created with the field, never null.
    @NonNull
    public MapDisplayModeManager getMapDisplayModeManager() {
        String msg = "getMapDisplayModeManager:" + mMapDisplayModeManager;
        return mMapDisplayModeManager;
    }

    // Can be null; see the mapInfo field for when that happens.
    public MapInfo getMapInfo() {
        return mapInfo;
    }

    public MapInfoProxy getMapInfoProxy() {
        return mapProxy;
    }

    // Instance accessor for the static flag; it returns true unless
    // setOnlineTextSearchEnable(false) was called last.
    public boolean getOnlineTextSearchEnable() {
        String msg = "getOnlineTextSearchEnable : " + mOnlineTextSearchEnable;
        return mOnlineTextSearchEnable;
    }

    @Override
    public PointOfInterest getPOIByMapElement(SelectedMapElement element) {
        PointOfInterest ret = null;
        synchronized (mLockObject) {
            ret = mFunctionState.getPOIByMapElement(element);
        }
        return ret;
    }

    // parkingInfo must be non-null: toString() is called on it before the lock is taken, so a null
    // throws NullPointerException and the state is never called.
    @Override
    public int getParkingDetails(ParkingData parkingInfo) {
        String msg = "getParkingDetails: parkingData:" + parkingInfo.toString();
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.getParkingDetails(parkingInfo);
        }
        String retMsg = "getParkingDetails ret:" + ret;
        return ret;
    }

    @Override
    public boolean getParkingServiceEnabled() {
        boolean ret = false;
        synchronized (mLockObject) {
            ret = mFunctionState.getParkingServiceEnabled();
        }
        String msg = "getParkingServiceEnabled ret:" + ret;
        return ret;
    }

    @Override
    public MemoryPointWrapper getPointByMapElement(SelectedMapElement element) {
        MemoryPointWrapper ret = null;
        synchronized (mLockObject) {
            ret = mFunctionState.getPointByMapElement(element);
        }
        return ret;
    }

    @Override
    public int getRoutePlanDetails(RoutePlanInfo info) {
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.getRoutePlanDetails(info);
        }
        return ret;
    }

    @NonNull
    public RoutingManager getRoutingManager() {
        String msg = "getRoutingManager:" + mRoutingManager;
        return mRoutingManager;
    }

    @Override
    public ArrayList<VolumeLevel> getSupportedVolumeLevel() {
        ArrayList<VolumeLevel> ret = null;
        synchronized (mLockObject) {
            ret = mFunctionState.getSupportedVolumeLevel();
        }
        return ret;
    }

    // Returns the function state's request id. The coordinate itself arrives later through
    // onGetTargetPointFinished, which is posted to the main thread.
    @Override
    public int getTargetPoint() {
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.getTargetPoint();
        }
        String msg = "getTargetPoint ret:" + ret;
        return ret;
    }

    // Store the application context here before any surface callback, because surfaceCreated and
    // surfaceChanged read display metrics from it.
    public void initApplicationContext(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    // True from construction until five seconds after the most recent onInitNaviFinished schedules
    // its reset runnable, then false for good.
    public boolean isRetryFindRoute() {
        return mIsRetryFindRoute;
    }

    // User-location repository results (favorites, my spots, history, categories, searches) go
    // only to the function state, each under the lock.
    public void notifyAddFavoriteFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyAddFavoriteFinished(location, errorType);
        }
    }

    public void notifyAddMySpotFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyAddMySpotFinished(location, errorType);
        }
    }

    public void notifyAllUserLocationFinished(ArrayList<UserLocation> locations, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyAllUserLocationFinished(locations, errorType);
        }
    }

    // Unlike the neighbouring notify methods, the auto-zoom setting goes only to the guidance
    // state.
    public void notifyAutoZoomSettingChanged(boolean autoZoom) {
        String msg = "notifyAutoZoomSettingChanged onoff:" + autoZoom;
        synchronized (mLockObject) {
            mGuidanceState.notifyAutoZoomSettingChanged(autoZoom);
        }
    }

    public void notifyCategoryGetFinished(List<Category> categories) {
        synchronized (mLockObject) {
            mFunctionState.notifyCategoryGetFinished(categories);
        }
    }

    public void notifyClearByHistoryTypeFinished(ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyClearByHistoryTypeFinished(errorType);
        }
    }

    public void notifyClearFavoritesFinished(ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyClearFavoritesFinished(errorType);
        }
    }

    public void notifyClearHistoryFinished(ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyClearHistoryFinished(errorType);
        }
    }

    public void notifyClearMySpotsFinished(ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyClearMySpotsFinished(errorType);
        }
    }

    public void notifyDeleteFavoriteFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyDeleteFavoriteFinished(location, errorType);
        }
    }

    public void notifyDeleteHistoryFinished(ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyDeleteHistoryFinished(errorType);
        }
    }

    public void notifyDeleteMySpotFinished(RequestLocationType requestLocationType, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyDeleteMySpotFinished(requestLocationType, errorType);
        }
    }

    public void notifyGeoAddressSearchFinished(List<GeoAddress> geoAddresses) {
        synchronized (mLockObject) {
            mFunctionState.notifyGeoAddressSearchFinished(geoAddresses);
        }
    }


    public void notifyGetAllFavoriteFinished(ArrayList<UserLocation> locations, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyGetAllFavoriteFinished(locations, errorType);
        }
    }

    public void notifyGetAllHistoryFinished(List<History> histories, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyGetAllHistoryFinished(histories, errorType);
        }
    }

    public void notifyGetAllMySpotFinished(ArrayList<UserLocation> locations, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyGetAllMySpotFinished(locations, errorType);
        }
    }

    public void notifyGetFavoriteFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyGetFavoriteFinished(location, errorType);
        }
    }

    public void notifyGetMySpotFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyGetMySpotFinished(location, errorType);
        }
    }

    // The guidance state is told first, then the function state.
    @Override
    public void notifyGuidanceInfo() {
        synchronized (mLockObject) {
            mGuidanceState.notifyGuidanceInfo();
            mFunctionState.notifyGuidanceInfo();
        }
    }

    @Override
    public void notifyHomeMenuOpened() {
        synchronized (mLockObject) {
            mFunctionState.notifyHomeMenuOpened();
        }

    }

    // Both states see the event, but only the function state's boolean is returned; anything the
    // guidance state would decide about the event is not reported to the caller.
    @Override
    public boolean notifyMapTouchEvent(Context context, MotionEvent event) {
        boolean released = false;
        synchronized (mLockObject) {
            mGuidanceState.notifyMapTouchEvent(context, event);
            released = mFunctionState.notifyMapTouchEvent(context, event);
        }
        return released;
    }

    // Inactivity notices go only to the function state.
    public void notifyNoOperation(final NoOperationObserver.NoOperationType noOperationType) {
        String msg = "notifyNoOperation noOperationType:" + noOperationType;
        synchronized (mLockObject) {
            mFunctionState.notifyNoOperation(noOperationType);
        }
    }

    @Override
    public void notifyScreenChanged(String screenName) {
        synchronized (mLockObject) {
            mGuidanceState.notifyScreenChanged(screenName);
            mFunctionState.notifyScreenChanged(screenName);
        }
    }

    @Override
    public void notifySearchFailed(int errorCode) {
        synchronized (mLockObject) {
            mGuidanceState.notifySearchFailed(errorCode);
            mFunctionState.notifySearchFailed(errorCode);
        }
    }

    @Override
    public void notifySearchSuccess(int searchID, String query) {
        synchronized (mLockObject) {
            mGuidanceState.notifySearchSuccess(searchID, query);
            mFunctionState.notifySearchSuccess(searchID, query);
        }
    }


    // The POI icon setting changes here and below are forwarded only to the function state.
    public void notifyShowConvenienceStoreIconChanged(boolean showIcon) {
        String msg = "notifyShowConvenienceStoreIconChanged onoff:" + showIcon;
        synchronized (mLockObject) {
            mFunctionState.notifyShowConvenienceStoreIconChanged(showIcon);
        }
    }

    public void notifyShowGasStationIconChanged(boolean showIcon) {
        String msg = "notifyShowGasStationIconChanged onoff:" + showIcon;
        synchronized (mLockObject) {
            mFunctionState.notifyShowGasStationIconChanged(showIcon);
        }
    }

    public void notifyShowRestaurantIconChanged(boolean showIcon) {
        String msg = "notifyShowRestaurantIconChanged onoff:" + showIcon;
        synchronized (mLockObject) {
            mFunctionState.notifyShowRestaurantIconChanged(showIcon);
        }
    }

    public void notifySmartICSettingChanged(boolean smartIC) {
        String msg = "notifySmartICSettingsChanged onoff:" + smartIC;
        synchronized (mLockObject) {
            mFunctionState.notifySmartICSettingChanged(smartIC);
        }
    }

    public void notifySuggestSearchFinished(List<String> suggestions) {
        synchronized (mLockObject) {
            mFunctionState.notifySuggestSearchFinished(suggestions);
        }
    }


    // The parameter type is the clovaauto PointOfInterest, not the jp.co.ralmetro.navi one
    // imported at the top, so the full name is written out.
    public void notifyTextSearchFinished(List<com.linecorp.clovaauto.common.data.PointOfInterest> poiList) {
        synchronized (mLockObject) {
            mFunctionState.notifyTextSearchFinished(poiList);
        }
    }

    public void notifyUpdateFavoriteFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyUpdateFavoriteFinished(location, errorType);
        }
    }

    public void notifyUpdateMySpotFinished(UserLocation location, ErrorType errorType) {
        synchronized (mLockObject) {
            mFunctionState.notifyUpdateMySpotFinished(location, errorType);
        }
    }

    @Override
    public void onBorderIconChanged(boolean visible, String borderImg) {
        synchronized (mLockObject) {
            mGuidanceState.onBorderIconChanged(visible, borderImg);
        }
    }

    // Reached through a main-looper post from the map listener, so both states handle heading
    // changes on the main thread.
    @Override
    public void onCameraHeadingChanged(HeadingType headingType, int camera) {
        synchronized (mLockObject) {
            mGuidanceState.onCameraHeadingChanged(headingType, camera);
            mFunctionState.onCameraHeadingChanged(headingType, camera);
        }
    }

    @Override
    public void onCameraTiltAngleChanged(int tiltAngle) {
        String msg = "onCameraTiltAngleChanged " + tiltAngle;
        synchronized (mLockObject) {
            mFunctionState.onCameraTiltAngleChanged(tiltAngle);
        }
    }

    @Override
    public void onCancelGetRouteProcessFinished(int requestCode, int status, RouteInfo routeInfo) {
        synchronized (mLockObject) {
            mFunctionState.onCancelGetRouteProcessFinished(requestCode, status, routeInfo);
        }
    }

    @Override
    public void onCancelSearchPointsFinished(int requestCode, int resultCode) {
        synchronized (mLockObject) {
            mGuidanceState.onCancelSearchPointsFinished(requestCode, resultCode);
            mFunctionState.onCancelSearchPointsFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onCloseParkingListFinished(int requestCode, int resultCode) {
        String msg = "onCloseParkingListFinished: requestCode:" + requestCode + " resultCode:" + resultCode;
        synchronized (mLockObject) {
            mFunctionState.onCloseParkingListFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onCloseRoutePlanListFinished(int requestCode, int resultCode) {
        synchronized (mLockObject) {
            mFunctionState.onCloseRoutePlanListFinished(requestCode, resultCode);
        }
    }


    @Override
    public void onCloseSearchPointsFinished(int requestCode, int resultCode) {
        synchronized (mLockObject) {
            mGuidanceState.onCloseSearchPointsFinished(requestCode, resultCode);
            mFunctionState.onCloseSearchPointsFinished(requestCode, resultCode);
        }
    }

    // Called directly by the map listener, on the thread that delivers the event; guidance state
    // first.
    @Override
    public void onCreateMapFinished(int requestCode, int resultCode, MapInfo mapInfo) {
        synchronized (mLockObject) {
            mGuidanceState.onCreateMapFinished(requestCode, resultCode, mapInfo);
            mFunctionState.onCreateMapFinished(requestCode, resultCode, mapInfo);
        }
    }

    @Override
    public void onCurrentStreetChanged(StreetInfo streetInfo) {
        synchronized (mLockObject) {
            mGuidanceState.onCurrentStreetChanged(streetInfo);
            mFunctionState.onCurrentStreetChanged(streetInfo);
        }
    }

    // The external listener is called while the lock is held and before the function state. The
    // guidance state is not told about day/night changes.
    @Override
    public void onDayNightModeChanged(final DayNightMode dayNightMode) {
        synchronized (mLockObject) {
            if(mDayNightModeListener!=null){
                mDayNightModeListener.onDayNightModeChanged(dayNightMode);
            }
            mFunctionState.onDayNightModeChanged(dayNightMode);
        }
    }

    @Override
    public void onDeleteMapFinished(int requestCode, int resultCode) {
        synchronized (mLockObject) {
            mGuidanceState.onDeleteMapFinished(requestCode, resultCode);
            mFunctionState.onDeleteMapFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onEditPointsFinished(int requestCode, int resultCode,
            ArrayList<MemoryPoint> memoryPoints) {
        // memoryPoints must be non-null, because its size is read before the lock is taken.
        String msg = String.format("onEditPointsFinished requestCode:%d resultCode:%d memoryPoints.size:%d", requestCode, resultCode, memoryPoints.size());

        synchronized (mLockObject) {
            mFunctionState.onEditPointsFinished(requestCode, resultCode, memoryPoints);
        }
    }

    @Override
    public void onEndNaviFinished(int requestCode, int resultCode) {

        synchronized (mLockObject) {
            // The guidance state hears that navigation ended before the function state.
            mGuidanceState.onEndNaviFinished(requestCode, resultCode);
            mFunctionState.onEndNaviFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onFollowCarModeChanged(boolean onoff) {
        String msg = "onFollowCarModeChange onoff:" + Boolean.toString(onoff);
        synchronized (mLockObject) {
            mFunctionState.onFollowCarModeChanged(onoff);
        }
    }

    @Override
    public void onGetHomeInfoFinished(int requestCode, boolean homeInfo, MemoryPoint memoryPoint) {
        // homeInfo appears in the message as a boolean; memoryPoint passes through unchanged and
        // may be whatever the controller supplied.
        String msg = String.format("onGetHomeInfoFinished requestCode:%d homeInfo:%b", requestCode, homeInfo);

        synchronized (mLockObject) {
            mFunctionState.onGetHomeInfoFinished(requestCode, homeInfo, memoryPoint);
        }
    }

    @Override
    public void onGetParkingDetailsFinished(int requestCode, int resultCode, ParkingData parkingInfo) {
        // parkingInfo must be non-null, because toString() is called on it before forwarding.
        String msg = "onGetParkingDetailsFinished requestCode:" + requestCode + " resultCode:" + resultCode
                + " parkingData:" + parkingInfo.toString();
        synchronized (mLockObject) {
            mFunctionState.onGetParkingDetailsFinished(requestCode, resultCode, parkingInfo);
        }
    }

    @Override
    public void onGetRoutePlanDetailsFinished(int requestCode, int resultCode, ArrayList<RouteOption> routeOption, ArrayList<RoutePointInfo> info) {
        synchronized (mLockObject) {
            mFunctionState.onGetRoutePlanDetailsFinished(requestCode, resultCode, routeOption, info);
        }
    }

    @Override
    public void onGetRouteProcessFinished(int requestCode, int result, RouteInfo routeInfo) {
        synchronized (mLockObject) {
            mFunctionState.onGetRouteProcessFinished(requestCode, result, routeInfo);
        }
    }

    @Override
    public void onGetTargetPointFinished(final int requestCode, final int resultCode, final GeoCoordinates coordinate) {
        String msg = "onGetTargetPointFinished requestCode:" + requestCode + " resultCode:" + resultCode
                + " coordinate:" + coordinate;
        synchronized (mLockObject) {
            mFunctionState.onGetTargetPointFinished(requestCode, resultCode, coordinate);
        }
    }

    @Override
    public void onInitNaviFinished(int requestCode, int resultCode, ApplicationInfo appInfo) {
        synchronized (mLockObject) {
            mGuidanceState.onInitNaviFinished(requestCode, resultCode, appInfo);
            // The retry window is scheduled only after both states have handled the init result,
            // still inside the lock.
            mFunctionState.onInitNaviFinished(requestCode, resultCode, appInfo);
            // Route-finding retries are allowed only for a short time after initialization
            Runnable retryRunnable = new Runnable() {
                @Override
                public void run() {
                    mIsRetryFindRoute = false;
                    // Removes any copy of this same Runnable instance still waiting in the queue;
                    // other reset runnables from earlier init calls are separate instances and are
                    // not affected.
                    mainLoopHandler.removeCallbacks(this);
                }
            };
            // For example, an init callback at uptime 10,000 ms clears the flag at about 15,000
            // ms, once the main looper gets to the runnable.
            mainLoopHandler.postDelayed(retryRunnable, RETRY_ROUTING_MS);
        }
    }

    @Override
    public void onManeuverChanged(Maneuver maneuver) {
        synchronized (mLockObject) {
            mGuidanceState.onManeuverChanged(maneuver);
            mFunctionState.onManeuverChanged(maneuver);
        }
    }


    @Override
    public void onMapViewScaleChanged(short scaleId, ScaleChangedCause changeCause) {
        String msg = "onMapViewScaleChanged scaleId:" + (int) scaleId + " ScaleChangedCause:" + changeCause;
        synchronized (mLockObject) {
            mGuidanceState.onMapViewScaleChanged(scaleId, changeCause);
            mFunctionState.onMapViewScaleChanged(scaleId, changeCause);
            // Publishes the new scale as an int after both states have reacted. Because the map
            // listener posts this call, the value is set on the main thread; a short 12 becomes
            // int 12.
            NaviStatusManager.INSTANCE.getScaleId().set((int) scaleId);
        }
    }

    @Override
    public void onMemorisedPoiSelected(PointOfInterest poi) {
        synchronized (mLockObject) {
            mGuidanceState.onMemorisedPoiSelected(poi);
            mFunctionState.onMemorisedPoiSelected(poi);
        }
    }

    @Override
    public void onMessageReceived(MessageType messageType) {

        synchronized (mLockObject) {
            mFunctionState.onMessageReceived(messageType);
        }
    }

    @Override
    public void onOnlineTextSearchEnabled(boolean onlineTextSearchEnable) {
        synchronized (mLockObject) {
            mFunctionState.onOnlineTextSearchEnabled(onlineTextSearchEnable);
        }
    }

    @Override
    public void onRemainingDistanceChanged(GuidanceViewInfo guidanceViewInfo, Distance distance) {
        String msg = "onRemainingDistanceChanged distance:" + distance;
        synchronized (mLockObject) {
            mGuidanceState.onRemainingDistanceChanged(guidanceViewInfo, distance);
        }
    }

    @Override
    public void onRemovePointsFinished(int requestCode, int resultCode) {
        String msg = String.format("onRemovePointsFinished requestCode:%d resultCode:%d",
                requestCode, resultCode);
        synchronized (mLockObject) {
            mFunctionState.onRemovePointsFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onRemoveRoutePlanListFinished(final int  requestCode, int resultCode) {

        synchronized (mLockObject) {
            mFunctionState.onRemoveRoutePlanListFinished(requestCode, resultCode);
        }

    }

    @Override
    public void onResultParkingList(int requestCode, int resultCode, int pageID, boolean isFinished,
            ArrayList<ParkingData> parkingList) {
        // parkingList must be non-null, because its size is read for the message before
        // forwarding.
        String msg = "onResultParkingList requestCode:" + requestCode + " resultCode:" + resultCode + " pageId:"
                + pageID + " isFinished:" + isFinished + " parkingList.size():" + parkingList.size();
        synchronized (mLockObject) {
            mFunctionState.onResultParkingList(requestCode, resultCode, pageID, isFinished, parkingList);
        }
    }

    @Override
    public void onResultPointsList(int requestCode, int resultCode, int pageId,
            boolean isFinished, ArrayList<MemoryPoint> memoryPoints) {
        // memoryPoints must be non-null, because String.format reads its size before the lock.
        String msg = String.format("onResultPointsList requestCode:%d resultCode:%d pageId:%d "
                        + "isFinished:%b memoryPoints.size:%d",
                requestCode, resultCode, pageId, isFinished, memoryPoints.size());

        synchronized (mLockObject) {
            mFunctionState.onResultPointsList(requestCode, resultCode, pageId, isFinished, memoryPoints);
        }
    }

    @Override
    public void onResultRoutePlanList(int requestCode, int resultCode, ArrayList<RoutePlanInfo> list) {

        synchronized (mLockObject) {
            mFunctionState.onResultRoutePlanList(requestCode, resultCode, list);
        }

    }

    // Not delegated and not locked: the answer comes straight from NaviStatusManager, true
    // whenever it reports no active guidance.
    @Override
    public boolean onRouteGuidanceStopped() {
        return !NaviStatusManager.INSTANCE.isGuide();
    }

    @Override
    public void onRouteProcessUpdated(int requestCode, int resultCode, RouteInfo routeInfo) {
        synchronized (mLockObject) {
            mFunctionState.onRouteProcessUpdated(requestCode, resultCode, routeInfo);
        }
    }

    @Override
    public void onSavePointsFinished(int requestCode, int resultCode,
            ArrayList<MemoryPoint> savedMemoryPointList) {
        // savedMemoryPointList must be non-null, because its size is read first.
        String msg = String.format(
                "onSavePointsFinished requestCode:%d resultCode:%d memoryPoints.size:%d",
                requestCode, resultCode, savedMemoryPointList.size());

        synchronized (mLockObject) {
            mFunctionState.onSavePointsFinished(requestCode, resultCode, savedMemoryPointList);
        }
    }

    @Override
    public void onSaveRoutePlanFinished(int requestCode, int resultCode) {

        String msg = String.format("onSaveRoutePlanFinished requestCode:%d resultCode:%d", requestCode, resultCode);

        synchronized (mLockObject) {
            mFunctionState.onSaveRoutePlanFinished(requestCode, resultCode);
        }

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (mLockObject) {
            mFunctionState.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public void onSearchPointFinished(int requestCode, int resultCode, int filter, PointOfInterest point) {

        synchronized (mLockObject) {
            mFunctionState.onSearchPointFinished(requestCode, resultCode, filter, point);
        }

    }


    @Override
    public void onSelectElementsOnMap(SelectedMapElement mapElement) {
        synchronized (mLockObject) {
            mGuidanceState.onSelectElementsOnMap(mapElement);
            mFunctionState.onSelectElementsOnMap(mapElement);
        }
    }

    @Override
    public void onSetMapViewBoundingBoxByCenterPointFinished(int requestCode, int resultCode) {
        String msg = String.format("onSetMapViewBoundingBoxByCenterPointFinished requestCode:%d resultCode:%d",
                requestCode, resultCode);
        synchronized (mLockObject) {
            mFunctionState.onSetMapViewBoundingBoxByCenterPointFinished(requestCode, resultCode);
        }
    }

    @Override
    public void onSetMapViewBoundingBoxFinished(int requestCode, int resultCode) {
        String msg = String.format("onSetMapViewBoundingBoxFinished requestCode:%d resultCode:%d",
                requestCode, resultCode);

        synchronized (mLockObject) {
            mFunctionState.onSetMapViewBoundingBoxFinished(requestCode, resultCode);
        }
    }

    // Only the guidance state handles the guidance-view result.
    @Override
    public void onShowGuidanceViewFinished(int requestCode, int resultCode, GuidanceViewInfo guidanceViewInfo) {
        synchronized (mLockObject) {
            mGuidanceState.onShowGuidanceViewFinished(requestCode, resultCode, guidanceViewInfo);
        }
    }

    // Both states receive the shown-map info, guidance first, on the delivering thread.
    @Override
    public void onShowMapFinished(int requestCode, int resultCode, MapInfo mapInfo) {
        synchronized (mLockObject) {
            mGuidanceState.onShowMapFinished(requestCode, resultCode, mapInfo);
            mFunctionState.onShowMapFinished(requestCode, resultCode, mapInfo);
        }
    }

    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimit) {
        synchronized (mLockObject) {
            mGuidanceState.onSpeedLimitChanged(speedLimit);
            mFunctionState.onSpeedLimitChanged(speedLimit);
        }
    }

    // Not part of either interface; it lets callers tell the function state that a touch timer has
    // started.
    public void onTouchTimerStarted() {
        synchronized (mLockObject) {
            mFunctionState.onTouchTimerStarted();
        }
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates coordinates) {
        synchronized (mLockObject) {
            mGuidanceState.onTouchedPointSelected(coordinates);
            mFunctionState.onTouchedPointSelected(coordinates);
        }
    }

    @Override
    public void onVoiceGuidanceChanged(boolean guidance) {
        synchronized (mLockObject) {
            mGuidanceState.onVoiceGuidanceChanged(guidance);
            mFunctionState.onVoiceGuidanceChanged(guidance);
        }
    }

    // Registers the route, search-point and touch listeners and the routing manager's listener,
    // then reopens the setup gate. Existing states run setupGuidance again, so calling this after
    // unregisterEventListener restores subscriptions that were closed there. The null checks
    // matter only during construction, before any state exists.
    public void registerEventListener() {
        RouteController.getInstance().addListener(mRouteEventListener);
        SearchPointController.getInstance().addListener(mSearchPointEventListener);
        TouchControllerForAndroid.getInstance().addListener(mMapTouchEventListener);
        mRoutingManager.registerListener();
        permissionGuidanceStateSetup = true;
        if (mGuidanceState != null) {
            mGuidanceState.setupGuidance();
        }
        if (mFunctionState != null) {
            mFunctionState.setupGuidance();
        }
    }

    // Removes the first element equal to fragment; nothing happens if it is not in the list.
    public void removeEventListener(AbsFragment fragment) {
        getEventListener().remove(fragment);
    }

    @Override
    public int removePoints(ArrayList<MemoryPoint> memoryPoints) {
        int requestID = -1;
        synchronized (mLockObject) {
            requestID = mFunctionState.removePoints(memoryPoints);
        }
        return requestID;
    }

    @Override
    public RequestCode removeRoutePlanList(ArrayList<RoutePlanInfo> routePlanInfoList) {

        RequestCode ret;
        synchronized (mLockObject) {
            ret = mFunctionState.removeRoutePlanList(routePlanInfoList);
        }

        return ret;
    }

    public void requestAddFavorite(UserLocation.RequestParam param) {
        synchronized (mLockObject) {
            mFunctionState.requestAddFavorite(param);
        }
    }

    public void requestAddMySpot(RequestLocationType type, UserLocation.RequestParam param) {
        synchronized (mLockObject) {
            mFunctionState.requestAddMySpot(type, param);
        }
    }

    @Override
    public void requestCancelFreeTextSearch(int searchID) {

        synchronized (mLockObject) {
            mGuidanceState.requestCancelFreeTextSearch(searchID);
            mFunctionState.requestCancelFreeTextSearch(searchID);
        }

    }

    @Override
    public void requestCancelGetRouteProcess(RouteInfo routeInfo) {
        synchronized (mLockObject) {
            mFunctionState.requestCancelGetRouteProcess(routeInfo);
        }
    }

    // Only the guidance state can cancel guidance; the function state is not told.
    public void requestCancelGuidance() {
        synchronized (mLockObject) {
            mGuidanceState.requestCancelGuidance();
        }
    }

    public void requestChangeMapView(@Nullable DisplayType displayType) {
        synchronized (mLockObject) {
            mFunctionState.requestChangeMapView(displayType);
        }
    }

    public void requestClearByHistoryType(HistoryType historyType) {
        synchronized (mLockObject) {
            mFunctionState.requestClearByHistoryType(historyType);
        }
    }

    public void requestClearFavorites() {
        synchronized (mLockObject) {
            mFunctionState.requestClearFavorites();
        }
    }

    public void requestClearHistory() {
        synchronized (mLockObject) {
            mFunctionState.requestClearHistory();
        }
    }

    public void requestClearMySpots() {
        synchronized (mLockObject) {
            mFunctionState.requestClearMySpots();
        }
    }

    @Override
    public void requestCloseFreeTextSearch(int searchID) {

        synchronized (mLockObject) {
            mGuidanceState.requestCloseFreeTextSearch(searchID);
            mFunctionState.requestCloseFreeTextSearch(searchID);
        }
    }

    public void requestCommandErrorMessage(Integer kind) {
        String msg = "requestCommandErrorMessage:" + kind;
        synchronized (mLockObject) {
            mFunctionState.requestCommandErrorMessage(kind);
        }
        String doneMsg = "requestCommandErrorMessage:" + kind;
    }

    public void requestDecreaseZoomLevelDataModel(int scaleID) {
        synchronized (mLockObject) {
            mFunctionState.requestDecreaseZoomLevelDataModel(scaleID);
        }
    }

    public void requestDeleteFavorite(UserLocation location) {
        synchronized (mLockObject) {
            mFunctionState.requestDeleteFavorite(location);
        }
    }

    public void requestDeleteHistory(HistoryType type, long id) {
        synchronized (mLockObject) {
            mFunctionState.requestDeleteHistory(type, id);
        }
    }

    public void requestDeleteMySpot(RequestLocationType type) {
        synchronized (mLockObject) {
            mFunctionState.requestDeleteMySpot(type);
        }
    }

    @Override
    public void requestDisplayRoutes(ArrayList<RouteInfo> routes, ArrayList<Boolean> isSelected) {
        synchronized (mLockObject) {
            mGuidanceState.requestDisplayRoutes(routes, isSelected);
            mFunctionState.requestDisplayRoutes(routes, isSelected);
        }
    }

    @Override
    public void requestEndNavi(ApplicationInfo appInfo) {
        synchronized (mLockObject) {
            mGuidanceState.requestEndNavi(appInfo);
            mFunctionState.requestEndNavi(appInfo);
        }
    }

    @Override
    public void requestEndRoutes(ArrayList<RouteInfo> routeInfo) {
        String msg = String.format("requestEndRoutes size:%s", ((routeInfo == null) ? "null" : routeInfo.size()));
        synchronized (mLockObject) {
            mFunctionState.requestEndRoutes(routeInfo);
        }
    }

    // transportationMeans passes through as a raw int to the function state.
    public void requestFindRoute(ArrayList<PlaceDetail> places, int transportationMeans) {

        synchronized (mLockObject) {
            mFunctionState.requestFindRoute(places, transportationMeans);
        }

    }

    @Override
    public int requestFreeTextSearch(String query, boolean searchResult) {
        int ret = -1;
        synchronized (mLockObject) {
            mGuidanceState.requestFreeTextSearch(query, searchResult);
            ret = mFunctionState.requestFreeTextSearch(query, searchResult);
        }
        return ret;
    }

    public void requestGetAllFavorite(@Nullable UserLocationRepository.SortOrder userLocationCallback) {
        synchronized (mLockObject) {
            mFunctionState.requestGetAllFavorite(userLocationCallback);
        }
    }

    public void requestGetAllHistory() {
        synchronized (mLockObject) {
            mFunctionState.requestGetAllHistory();
        }
    }

    public void requestGetAllMySpot() {
        synchronized (mLockObject) {
            mFunctionState.requestGetAllMySpot();
        }
    }

    public void requestGetAllUserLocation(UserLocationRepository.SortOrder userLocationCallback) {
        synchronized (mLockObject) {
            mFunctionState.requestGetAllUserLocation(userLocationCallback);
        }
    }

    @Override
    public List requestGetAvailablePoiCategories() {
        List ret = null;
        synchronized (mLockObject) {
            mGuidanceState.requestGetAvailablePoiCategories();
            ret = mFunctionState.requestGetAvailablePoiCategories();
        }
        return ret;
    }

    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(DayNightMode dayNightMode, String location) {
        ArrayList<ImgPictInfo> ret = null;
        synchronized (mLockObject) {
            mGuidanceState.requestGetCoreImageResource(dayNightMode, location);
            ret = mFunctionState.requestGetCoreImageResource(dayNightMode, location);
        }
        return ret;
    }

    @Override
    public DayNightMode requestGetDayOrNightState() {
        DayNightMode ret;
        synchronized (mLockObject) {
            ret = mFunctionState.requestGetDayOrNightState();
        }
        return ret;
    }

    public void requestGetFavorite(int index) {
        synchronized (mLockObject) {
            mFunctionState.requestGetFavorite(index);
        }
    }

    // While the proxy exists, the function state builds the profile. Otherwise the snapshot from
    // the last surfaceDestroyed is returned, which is null if none was taken.
    @Override
    public MapViewProfile requestGetMapViewProfile() {
        MapViewProfile ret = null;
        synchronized (mLockObject) {
            if (mapProxy != null) {
                ret = mFunctionState.requestGetMapViewProfile();
            } else {
                ret = mPrevMapViewProfile;
            }
        }
        return ret;
    }

    public void requestGetMySpot(RequestLocationType type) {
        synchronized (mLockObject) {
            mFunctionState.requestGetMySpot(type);
        }
    }

    @Override
    public void requestGetRouteProcess(RouteInfo routeInfo) {
        synchronized (mLockObject) {
            mFunctionState.requestGetRouteProcess(routeInfo);
        }
    }

    @Override
    public void requestHideRoutes(ArrayList<RouteInfo> arrayList) {
        synchronized (mLockObject) {
            mGuidanceState.requestHideRoutes(arrayList);
            mFunctionState.requestHideRoutes(arrayList);
        }
    }

    // Turn-list visibility is handled by the guidance state alone; requestShowTurnList does the
    // same.
    public void requestHideTurnList() {
        synchronized (mLockObject) {
            mGuidanceState.requestHideTurnList();
        }
    }

    public void requestIncreaseZoomLevelDataModel(int scaleID) {
        synchronized (mLockObject) {
            mFunctionState.requestIncreaseZoomLevelDataModel(scaleID);
        }
    }

    @Override
    public void requestMapScrollTo(GeoCoordinates geoCoordinates) {
        synchronized (mLockObject) {
            mFunctionState.requestMapScrollTo(geoCoordinates);
        }
    }

    @Override
    public int requestParkingList(GeoCoordinates geoCoordinates, int searchDate, int searchTime,
            ParkingSearchOption parkingSearchOption) {
        String msg = "RequestParkingList: geoCoordinates:" + geoCoordinates.toString() + " searchDate:" + searchDate
                + " searchTime:" + searchTime + " parkingSearchOption" + parkingSearchOption;
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.requestParkingList(geoCoordinates, searchDate, searchTime, parkingSearchOption);
        }
        String retMsg = "RequestParkingList ret:" + ret;
        return ret;
    }

    @Override
    public RequestCode requestPoints(PointsSortType sort, RequestPointsType filter) {

        RequestCode ret;
        synchronized (mLockObject) {
            ret = mFunctionState.requestPoints(sort, filter);
        }

        return ret;
    }

    @Override
    public void requestReRoutes(ArrayList<RouteInfo> routes) {
        synchronized (mLockObject) {
            mGuidanceState.requestReRoutes(routes);
            mFunctionState.requestReRoutes(routes);
        }
    }

    public void requestRecenter() {
        synchronized (mLockObject) {
            mFunctionState.requestRecenter();
        }
    }

    @Override
    public RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] routeOptions, ArrayList<RoutePointInfoProxy> pointInfoProxy, long minutesBefore) {
        RoutingManager.RoutingRequest req = null;
        synchronized (mLockObject) {
            req = mGuidanceState.requestResumeRoute(routeOptions, pointInfoProxy, minutesBefore);
        }
        return req;
    }

    @Override
    public RequestCode requestRoutePlanList() {

        RequestCode ret;
        synchronized (mLockObject) {
            ret = mFunctionState.requestRoutePlanList();
        }

        return ret;

    }

    @Override
    public void requestScreenChange(SheetController sheetController, FragmentActivity activity, String targetActivity, HashMap<Integer, Object> params) {
        synchronized (mLockObject) {
            mGuidanceState.requestScreenChange(sheetController, activity, targetActivity, params);
            mFunctionState.requestScreenChange(sheetController, activity, targetActivity, params);
        }
    }

    @Override
    public void requestScreenChange(Fragment fromFragment, String targetActivity, String targetFragment, HashMap<Integer, Object> params, ScreenDisplayType type) {
        synchronized (mLockObject) {
            mGuidanceState.requestScreenChange(fromFragment, targetActivity, targetFragment, params, type);
            mFunctionState.requestScreenChange(fromFragment, targetActivity, targetFragment, params, type);
        }
    }


    @Override
    public void requestSearchPoi(GeoCoordinates coordinate) {
        synchronized (mLockObject) {
            mFunctionState.requestSearchPoi(coordinate);
        }
    }

    @Override
    public RoutingManager.RoutingRequest requestSearchRoutes(
            RouteOption[] options, ArrayList<RoutePointInfoProxy> points) {
        RoutingManager.RoutingRequest req = getInstance().getRoutingManager()
                .createRequest(RoutingManager.SearchKind.ROUTE_SEARCH, options, points);
        synchronized (mLockObject) {
            if (mGuidanceState instanceof GuidanceStartedState) {
                mGuidanceState.onRequestingSearchRoutes(req);
            } else {
                req.start();
            }
        }

        return req;
    }

    // The function state handles the choice first; NaviStatusManager is then told, still under the
    // lock, so both see the same answer before any other locked call runs.
    public void requestSelectResumeRoute(Boolean isResumePlan) {
        synchronized (mLockObject) {
            mFunctionState.requestSelectResumeRoute(isResumePlan);
            NaviStatusManager.INSTANCE.onResumeRouteParamFound(isResumePlan);
        }
    }

    @Override
    public boolean requestSetCameraHeadingMode(@NonNull DispModeChangeRequest request) {
        boolean accepted = false;
        synchronized (mLockObject) {
            accepted = mMapDisplayModeManager.requestSetCameraHeadingMode(request);
        }
        String msg = "requestSetCameraHeadingMode accepted:" + accepted;
        return accepted;
    }

    @Override
    public void requestSetCenterOffsetByPixel(PixelCoordinates pixelCoordinates) {
        // pixelCoordinates must be non-null, because its coordinates are read before forwarding.
        String msg = "requestSetCenterOffsetByPixel x:" + pixelCoordinates.getX() + " y:" + pixelCoordinates.getY();
        synchronized (mLockObject) {
            mFunctionState.requestSetCenterOffsetByPixel(pixelCoordinates);
        }
    }

    @Override
    public boolean requestSetDispMode(@NonNull SetDispModeRequest request) {
        boolean accepted = false;
        synchronized (mLockObject) {
            accepted = mMapDisplayModeManager.requestSetCameraHeadingMode(request);
        }
        String msg = "requestSetDispMode accepted:" + accepted;
        return accepted;
    }

    @Override
    public void requestSetFollowCarMode(boolean onoff) {
        String msg = "requestSetFollowCarMode onoff:" + Boolean.toString(onoff);
        synchronized (mLockObject) {
            mGuidanceState.requestSetFollowCarMode(onoff);
            mFunctionState.requestSetFollowCarMode(onoff);
        }
    }

    @Override
    public int requestSetMapTheme(MapTheme mapTheme) {
        // 0 is returned only if the function state call does not complete.
        int ret = 0;
        synchronized (mLockObject) {
            ret = mFunctionState.requestSetMapTheme(mapTheme);
        }
        return ret;
    }

    @Override
    public boolean requestSetMapViewProfile(MapViewProfileRequest request) {
        boolean ret = false;
        synchronized (mLockObject) {
            ret = mFunctionState.requestSetMapViewProfile(request);
        }
        return ret;
    }

    @Override
    public void requestSetMapViewSaveArea(MapArea visibleArea) {
        synchronized (mLockObject) {
            mFunctionState.requestSetMapViewSaveArea(visibleArea);
        }
    }

    @Override
    public void requestSetTargetPoint(GeoCoordinates coordinates) {

        synchronized (mLockObject) {
            mGuidanceState.requestSetTargetPoint(coordinates);
            mFunctionState.requestSetTargetPoint(coordinates);
        }
    }

    @Override
    public void requestSetVoiceGuidance(boolean vg) {
        synchronized (mLockObject) {
            mGuidanceState.requestSetVoiceGuidance(vg);
            mFunctionState.requestSetVoiceGuidance(vg);
        }
    }

    // Handled by the guidance state alone.
    public void requestShowEntireRoute() {
        synchronized (mLockObject) {
            mGuidanceState.requestShowEntireRoute();
        }
    }

    @Override
    public void requestShowMapByTiltAngle(short amountScale, int camera, CameraHeadingModeType cameraMode) {
        synchronized (mLockObject) {
            mGuidanceState.requestShowMapByTiltAngle(amountScale, camera, cameraMode);
            mFunctionState.requestShowMapByTiltAngle(amountScale, camera, cameraMode);
        }
    }

    public void requestShowMySpotDetailScreenPopup(UserLocation userLocation) {
        synchronized (mLockObject) {
            mFunctionState.requestShowMySpotDetailScreenPopup(userLocation);
        }
    }

    public void requestShowMySpotScreenPopup() {
        synchronized (mLockObject) {
            mFunctionState.requestShowMySpotScreenPopup();
        }
    }

    // trackingId may be null and is passed through unchanged.
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String trackingId) {
        synchronized (mLockObject) {
            mFunctionState.requestShowPoiDetail(latitude, longitude, trackingId);
        }
    }

    public void requestShowSearchResult(SearchResultInfo info) {
        synchronized (mLockObject) {
            mFunctionState.requestShowSearchResult(info);
        }
    }

    public void requestShowSearchScreenPopup(SearchTransitionMode transitionMode) {
        synchronized (mLockObject) {
            mFunctionState.requestShowSearchScreenPopup(transitionMode);
        }
    }

    public void requestShowTurnList() {
        synchronized (mLockObject) {
            mGuidanceState.requestShowTurnList();
        }
    }

    @Override
    public void requestStartDemoGuidance(RouteSearchHelper.RouteIdentity routeIdentity, PlaceDetail from, PlaceDetail waypoint, PlaceDetail to) {
        // routeIdentity must be non-null, because getId() is called before the lock; the same
        // holds for requestStartGuidance.
        String msg = String.format("requestStartDemoGuidance routeInfo:%s", routeIdentity.getId());
        synchronized (mLockObject) {
            mGuidanceState.requestStartDemoGuidance(routeIdentity, from, waypoint, to);
        }
    }

    @Override
    public void requestStartGuidance(RouteSearchHelper.RouteIdentity routeIdentity, PlaceDetail from, PlaceDetail waypoint, PlaceDetail to) {
        String msg = String.format("requestStartGuidance routeId:%s", routeIdentity.getId());
        synchronized (mLockObject) {
            // Starting real guidance is left to the guidance state, which is expected to move
            // itself to a started state through setGuidanceState.
            mGuidanceState.requestStartGuidance(routeIdentity, from, waypoint, to);
        }
    }

    @Override
    public void requestStopDemoGuidance(RouteSearchHelper.RouteIdentity routeIdentity) {
        synchronized (mLockObject) {
            mGuidanceState.requestStopDemoGuidance(routeIdentity);
        }
    }

    @Override
    public void requestStopGuidance() {
        synchronized (mLockObject) {
            mGuidanceState.requestStopGuidance();
        }
    }

    public void requestSuggestSearch(String query) {
        String msg = String.format("requestSuggestSearch :%s", query);
        synchronized (mLockObject) {
            mFunctionState.requestSuggestSearch(query);
        }
    }

    // type may be null and goes unchanged to the guidance state.
    public void requestSwitchToAlternativeRoad(@Nullable ParallelRoadType type) {
        synchronized (mLockObject) {
            mGuidanceState.requestSwitchToAlternativeRoad(type);
        }
    }

    @Override
    public void requestSwitchToNextTransportationMeans() {
        synchronized (mLockObject) {
            mGuidanceState.requestSwitchToNextTransportationMeans();
        }
    }

    public void requestSyncUserLocationData() {
        synchronized (mLockObject) {
            mFunctionState.requestSyncUserLocationData();
        }
    }

    public void requestTextSearch(String query) {
        String msg = String.format("requestTextSearch :%s", query);
        synchronized (mLockObject) {
            mFunctionState.requestTextSearch(query);
        }
    }

    public void requestUpdateFavorite(UserLocation location, UserLocation.RequestParam param) {
        synchronized (mLockObject) {
            mFunctionState.requestUpdateFavorite(location, param);
        }
    }

    public void requestUpdateMySpot(RequestLocationType type, UserLocation.RequestParam param) {
        synchronized (mLockObject) {
            mFunctionState.requestUpdateMySpot(type, param);
        }
    }

    @Override
    public int savePoints(ArrayList<MemoryPoint> memoryPoints) {
        // Returns the function state's request id for the save; the saved list arrives later in
        // onSavePointsFinished.
        int requestID = -1;
        synchronized (mLockObject) {
            requestID = mFunctionState.savePoints(memoryPoints);
        }
        return requestID;
    }

    @Override
    public int saveRoutePlan(RouteInfo routeInfo) {

        int ret;
        // The function state's id for the plan save; the result comes back through
        // onSaveRoutePlanFinished.
        synchronized (mLockObject) {
            ret = mFunctionState.saveRoutePlan(routeInfo);
        }

        return ret;
    }

    @Override
    public void setAutoZoomEnable(boolean autoZoomEnabled) {
        synchronized (mLockObject) {
            mFunctionState.setAutoZoomEnable(autoZoomEnabled);
        }
    }

    // Plain setter with no lock and no notification.
    public void setCameraHeadingModeType(CameraHeadingModeType cameraHeadingModeType) {
        this.mCameraHeadingModeType = cameraHeadingModeType;
    }

    public void setCurrentCameraHeading(float currentCameraHeading) {
        this.mCurrentCameraHeading = currentCameraHeading;
    }

    // Replaces any earlier listener; passing null stops the notifications.
    public void setDayNightModeListener(DayNightModeListener dayNightModeListener) {
        this.mDayNightModeListener = dayNightModeListener;
    }

    /**
     * 機能の状態遷移処理
     *
     * @param nextState 変更先のState
     */
    public void setFunctionState(AbsState nextState) {
        // On a replacement, the outgoing state's subscriptions are closed before the field
        // changes. There is no check for the same instance, so passing the current state again
        // closes it and then sets it up again. nextState must be non-null whenever a state is
        // already installed or the gate is open.
        if (mFunctionState != null) {
            String msg = "setFunctionState current:" + mFunctionState.getStateName() + " next:"
                    + nextState.getStateName();
            mFunctionState.closeSubscribe();
        }
        mFunctionState = nextState;
        // While the gate is closed the new state waits without setup; the next
        // registerEventListener sets it up.
        if (permissionGuidanceStateSetup == true) {
            mFunctionState.setupGuidance();
        }
    }

    /**
     * ガイダンスの状態遷移処理
     *
     * @param nextState 変更先のガイダンス状態
     */
    public void setGuidanceState(AbsGuidanceState nextState) {
        // Unlike setFunctionState, passing the current instance again skips closeSubscribe, so
        // only setupGuidance runs again on it.
        if (mGuidanceState != null && mGuidanceState != nextState) {
            String msg = "setGuidanceState current:" + mGuidanceState.getStateName() + " next:"
                    + nextState.getStateName();
            mGuidanceState.closeSubscribe();
        }
        mGuidanceState = nextState;
        if (permissionGuidanceStateSetup == true) {
            mGuidanceState.setupGuidance();
        }

        // Runs on every call, including a call that reinstalls the same instance, and after setup,
        // so the listener sees a state that has already subscribed.
        if (mGuidanceStateChangeListener != null) {
            mGuidanceStateChangeListener.onStateChanged(mGuidanceState);
        }
    }

    public void setGuidanceStateChangeListener(GuidanceStateChangeListener listener) {
        mGuidanceStateChangeListener = listener;
    }

    @Override
    public void setMapFontScale(MapFontScale mapFontScale) {
        // mapFontScale must be non-null, because name() is called before the lock.
        String msg = "setMapFontScale mapInfo:" + mapInfo + "mapFontScale:" + mapFontScale.name();
        synchronized (mLockObject) {
            mFunctionState.setMapFontScale(mapFontScale);
        }
    }

    @Override
    public int setMapThemeOnGuidanceView(GuidanceViewInfo guidanceViewInfo, MapTheme mapTheme) {
        int ret = 0;
        synchronized (mLockObject) {
            ret = mGuidanceState.setMapThemeOnGuidanceView(guidanceViewInfo, mapTheme);
        }
        return ret;
    }

    @Override
    public void setMapViewBoundingBox(GeoRectangle boundingBox) {

        synchronized (mLockObject) {
            mFunctionState.setMapViewBoundingBox(boundingBox);
        }
    }

    @Override
    public int setMapViewBoundingBoxByCenterPoint(GeoRectangle boundingBox, GeoCoordinates centerPoint) {

        // centerPoint must be non-null, because toString() is called on it before the lock.
        String msg = String.format("setMapViewBoundingBoxByCenterPoint mapInfo:%s boundingBox:%s centerPoint:%s", mapInfo, boundingBox, centerPoint.toString());
        int ret = -1;
        synchronized (mLockObject) {
            ret = mFunctionState.setMapViewBoundingBoxByCenterPoint(boundingBox, centerPoint);
        }
        String retMsg = "setMapViewBoundingBoxByCenterPoint ret:" + ret;
        return ret;
    }

    @Override
    public void setOnlineTrafficJamEnabled(ApplicationInfo appInfo, boolean onoff) {
        String msg = "setOnlineTrafficJamEnabled " + onoff;
        synchronized (mLockObject) {
            mFunctionState.setOnlineTrafficJamEnabled(appInfo, onoff);
        }
        String doneMsg = "setOnlineTrafficJamEnabled " + onoff;
    }

    @Override
    public int setTargetAndScale(GeoCoordinates geoCoordinates, int scaleID) {
        int ret = 0;
        synchronized (mLockObject) {
            ret = mFunctionState.setTargetAndScale(geoCoordinates, scaleID);
        }
        return ret;
    }

    @Override
    public void setVisibilityTrafficJam(boolean visibility) {

        String msg = "setVisibilityTrafficJam visible:" + visibility;
        // Looks up the current application info, enables or disables online traffic jams through
        // setOnlineTrafficJamEnabled (which takes the lock on its own), then takes the lock again
        // for the visibility change. Another locked call can run between the two steps.
        ApplicationControllerWrapper instance = ApplicationControllerWrapper.INSTANCE;
        ApplicationInfo appInfo = instance.getAppInfo();
        setOnlineTrafficJamEnabled(appInfo, visibility);
        synchronized (mLockObject) {
            mFunctionState.setVisibilityTrafficJam(visibility);
        }
    }

    @Override
    public void setVisiblityMemoryPoint(boolean visibility) {

        synchronized (mLockObject) {
            mGuidanceState.setVisiblityMemoryPoint(visibility);
            mFunctionState.setVisiblityMemoryPoint(visibility);
        }

    }

    @Override
    public int setVolumeLevel(VolumeLevel volumeLevel) {
        int ret = 0;
        synchronized (mLockObject) {
            ret = mFunctionState.setVolumeLevel(volumeLevel);
        }
        return ret;
    }

    // Density comes from the application context's display metrics, so a 2.0 density screen at
    // 1080x720 pixels passes width 1080, height 720 and density 2.0 to the proxy.
    public void surfaceChanged(Surface surface, int width, int height) {
        synchronized (mLockObject) {
            float density = mApplicationContext.getResources()
                    .getDisplayMetrics().density;
            getMapInfoProxy().onSurfaceChanged(surface, width, height, density);
        }
    }

    // Needs initApplicationContext to have run first; the proxy gets the surface, its pixel size
    // and the density.
    public void surfaceCreated(Surface surface, int width, int height) {
        synchronized (mLockObject) {
            float density = mApplicationContext.getResources()
                    .getDisplayMetrics().density;
            getMapInfoProxy().onSurfaceCreated(surface, width, height, density);
        }
    }

    // Only when a proxy exists: the current car data is captured if available, the proxy is
    // released, and the cached mapInfo is cleared. The proxy reference is kept, so a later
    // surfaceCreated goes to the same proxy, and a later emission from its observable can fill
    // mapInfo again.
    public void surfaceDestroyed() {
        synchronized (mLockObject) {
            if (mapProxy != null) {
                // Keep the last camera data so the profile can still be returned without a map
                MapCarData report = mapProxy.getMapCarData();
                if (report != null) {
                    mPrevMapViewProfile = new MapViewProfile(report);
                }
                mapProxy.release();
                mapInfo = null;
            }
        }
    }

    @Override
    public int switchToAlternativeRoad(ApplicationInfo applicationInfo) {
        int ret;
        synchronized (mLockObject) {
            ret = mGuidanceState.switchToAlternativeRoad(applicationInfo);
        }
        return ret;
    }

    @Override
    public void switchToNextTransportationMeans() {
        synchronized (mLockObject) {
            mFunctionState.switchToNextTransportationMeans();
        }
    }

    // Undoes registerEventListener for the route, search-point and touch listeners and the routing
    // manager, then closes the setup gate. Both states stay installed but have their subscriptions
    // closed. The application, map-matched-position and parking listeners and the map-info
    // subscription stay active.
    public void unregisterEventListener() {
        RouteController.getInstance().removeListener(mRouteEventListener);
        SearchPointController.getInstance().removeListener(mSearchPointEventListener);
        TouchControllerForAndroid.getInstance().removeListener(mMapTouchEventListener);
        mRoutingManager.unregisterListener();
        permissionGuidanceStateSetup = false;
        mGuidanceState.closeSubscribe();
        mFunctionState.closeSubscribe();
    }

    public void notifySyncUserLocationDataFinished(ErrorType error) {
    }

    @Override
    public void onActiveRouteChanged() {
    }

    @Override
    public void onEtaChanged(EtaInfo etaInfo) {
    }

    @Override
    public void onGetDetailInfoFinished(int requestCode, int resultCode, DetailData poiInfo) {
    }

    @Override
    public void onGetExtraInfoFinished(int requestCode, int resultCode, DataSet data) {
    }

    @Override
    public void onGuidanceViewAvailable(boolean available, GuidanceViewInfo guidanceView) {
    }

    @Override
    public void onGuidingTransportationMeansChanged(TransportationMeansDetail current, TransportationMeansDetail newOne) {
    }

    @Override
    public void onRoutePointReached(RoutePointType routePointType) {
    }

    @Override
    public void onRouteGuidanceStarted() {
    }

    @Override
    public void onSearchPointsFinished(int requestCode, SearchPointsError error, String query, ArrayList<SearchResult> result, boolean finished) {
    }

    @Override
    public void onSearchResult(int requestCode, ArrayList<SearchResult> result) {
    }

    @Override
    public void onSearchSuggestionResult(int requestCode, ArrayList<SearchSuggestion> arrayList) {
    }

    @Override
    public void onSwitchToAlternativeRoadAvailablityChanged(boolean available, ParallelRoadType parallelRoadType) {
    }

    // Set through setDayNightModeListener; called under mLockObject each time the map reports a
    // day/night change.
    public interface DayNightModeListener {
        void onDayNightModeChanged(DayNightMode dayNightMode);
    }

    // Set through setGuidanceStateChangeListener; called after each setGuidanceState, once the new
    // state has been set up.
    public interface GuidanceStateChangeListener {
        void onStateChanged(AbsGuidanceState currentState);
    }
}
