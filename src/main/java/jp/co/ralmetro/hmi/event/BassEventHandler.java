/*
 * Groups empty base implementations of the navi package's listener types, one static nested class
 * per listener: application lifecycle and session events, point search, map-matched position, map
 * display and memory points, routing, and map touch gestures. Every override has an empty body. A
 * subclass, often an anonymous one, overrides only the callbacks it needs and inherits no-ops for
 * the rest. DispModeChangeRequest uses BaseMapEventListener this way: it overrides just
 * onSetCameraHeadingModeFinished and then removes itself. The outer class holds no state and
 * declares no members of its own. Because each nested class is static, it can be created without
 * an outer instance.
 */
package jp.co.ralmetro.hmi.event;

import android.view.MotionEvent;

import java.util.ArrayList;

import jp.co.ralmetro.navi.ApplicationEventListener;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DataSet;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DetailData;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.MapEventListener;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapMatchedPositionEventListener;
import jp.co.ralmetro.navi.MediaData;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.MessageType;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RouteEventListener;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePlanInfo;
import jp.co.ralmetro.navi.RoutePointInfo;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.SearchPointEventListener;
import jp.co.ralmetro.navi.SearchPointsError;
import jp.co.ralmetro.navi.SearchResult;
import jp.co.ralmetro.navi.SearchSuggestion;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.StationFloor;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.VoiceStatus;
import jp.co.ralmetro.navi.platform.TouchControllerForAndroid;

public class BassEventHandler
{

    /**
     * No-op adapter for ApplicationEventListener. Navi start and end results, session-id updates,
     * invalid sessions, voice status, messages, media data and voice id lists all arrive here and
     * are dropped unless a subclass overrides them.
     */
    public static class BaseApplicationEventListener extends ApplicationEventListener
    {
        /**
         * Package-private tag string naming this nested class; each sibling class declares its own
         * tag in the same pattern.
         */
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseApplicationEventListener";

        @Override
        public void onInitNaviFinished(int i, int i1, ApplicationInfo applicationInfo)
        {
        }

        @Override
        public void onEndNaviFinished(int i, int i1)
        {
        }

        @Override
        public void onUpdateSessionIdFinished(int i, int i1, ApplicationInfo applicationInfo, String s, String s1)
        {
        }

        /**
         * Ignored by default, so a subclass that must react to an invalid session has to override
         * it; nothing here releases or resets any state.
         */
        @Override
        public void onSessionInvalid(String s, String s1)
        {
        }

        @Override
        public void onVoiceStatusChanged(VoiceStatus voiceStatus)
        {
        }

        @Override
        public void onMessageReceived(MessageType messageType)
        {
        }

        @Override
        public void onMediaDataUpdated(ArrayList<MediaData> arrayList)
        {
        }

        @Override
        public void onVoiceIdListConfirmed(ArrayList<Integer> arrayList)
        {
        }
    }

    /**
     * No-op adapter for SearchPointEventListener. It covers the online-search toggle, suggestion
     * and result lists, the finish, cancel and close completions of a points search, and
     * single-point, extra-info and detail lookups.
     */
    public static class BaseSearchPointEventListener extends SearchPointEventListener
    {
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseSearchPointEventListener";

        @Override
        public void onOnlineTextSearchEnabled(boolean b)
        {
        }

        @Override
        public void onSearchSuggestionResult(int i, ArrayList<SearchSuggestion> arrayList)
        {
        }

        @Override
        public void onSearchResult(int i, ArrayList<SearchResult> arrayList)
        {
        }

        /**
         * The error object, string, result list and flag are all discarded here; an overriding
         * subclass receives them exactly as the listener base delivers them.
         */
        @Override
        public void onSearchPointsFinished(int i, SearchPointsError searchPointsError, String s, ArrayList<SearchResult> arrayList, boolean b)
        {
        }

        @Override
        public void onCancelSearchPointsFinished(int i, int i1)
        {
        }

        @Override
        public void onCloseSearchPointsFinished(int i, int i1)
        {
        }

        @Override
        public void onSearchPointFinished(int i, int i1, int i2, PointOfInterest pointOfInterest)
        {
        }

        @Override
        public void onGetExtraInfoFinished(int i, int i1, DataSet dataSet)
        {
        }

        @Override
        public void onGetDetailInfoFinished(int i, int i1, DetailData detailData)
        {
        }
    }

    /**
     * No-op adapter with a single callback, fired with a StreetInfo when the map-matched current
     * street changes.
     */
    public static class BaseMapMatchedPositionEventListener extends MapMatchedPositionEventListener
    {
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseMapMatchedPositionEventListener";

        @Override
        public void onCurrentStreetChanged(StreetInfo streetInfo)
        {
        }
    }

    /**
     * Largest adapter. It covers map creation, display and deletion, scale, follow-car and display
     * modes, day/night, camera heading and tilt, gestures, bounding boxes, memory points, home and
     * target points, route display and station floors. Overriding one method is enough to listen
     * for just that event.
     */
    public static class BaseMapEventListener extends MapEventListener
    {
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseMapEventListener";

        @Override
        public void onCreateMapFinished(int i, int i1, MapInfo mapInfo)
        {
        }

        @Override
        public void onShowMapFinished(int i, int i1, MapInfo mapInfo)
        {
        }

        @Override
        public void onDeleteMapFinished(int i, int i1)
        {
        }

        @Override
        public void onBorderIconChanged(boolean visible, String s)
        {
        }

        /**
         * Scale changes are ignored here; a subclass receives the new scale as a short together
         * with the cause of the change.
         */
        @Override
        public void onMapViewScaleChanged(short serverScale, ScaleChangedCause cause)
        {
        }

        @Override
        public void onSetFollowCarModeFinished(int i, int i1)
        {
        }

        @Override
        public void onFollowCarModeChanged(boolean b)
        {
        }

        @Override
        public void onSetDispModeFinished(int i, int i1, DisplayType displayType)
        {
        }

        /**
         * Day/night switches are dropped by default; the mode arrives as a DayNightMode value, not
         * a boolean, despite the parameter name.
         */
        @Override
        public void onDayNightModeChanged(DayNightMode isDay)
        {
        }

        /**
         * Overridden by the anonymous listener in DispModeChangeRequest.execute, which treats any
         * call to it as completion of the heading change that request sent.
         */
        @Override
        public void onSetCameraHeadingModeFinished(int i, int i1, CameraHeadingModeType cameraHeadingModeType)
        {
        }

        @Override
        public void onCameraHeadingChanged(HeadingType headingType, int angle)
        {
        }

        @Override
        public void onSetMapViewSaveAreaFinished(int i, int i1)
        {
        }

        /**
         * Map-side scroll callback carrying a scroll type and a pixel position. It is separate
         * from BaseMapTouchEventListener.onScroll, which receives raw MotionEvents instead.
         */
        @Override
        public void onScroll(int scrollType, PixelCoordinates coordinates)
        {
        }

        @Override
        public void onLongPress(PixelCoordinates coordinates)
        {
        }

        @Override
        public void onShortPress(PixelCoordinates coordinates)
        {
        }

        /**
         * Multi-touch arrives as a state int plus a list of pixel positions; it is ignored here
         * like every other gesture callback.
         */
        @Override
        public void onMultiTouch(int state, ArrayList<PixelCoordinates> coordinates)
        {
        }

        @Override
        public void onSetMapViewBoundingBoxFinished(int i, int i1)
        {
        }

        @Override
        public void onSetMapViewBoundingBoxByCenterPointFinished(int i, int i1)
        {
        }

        @Override
        public void onCameraTiltAngleChanged(int degree)
        {
        }

        @Override
        public void onSavePointsFinished(int i, int i1, ArrayList<MemoryPoint> arrayList)
        {
        }

        @Override
        public void onRemovePointsFinished(int i, int i1)
        {
        }

        /**
         * Carries a total count and an isContinue flag alongside the points. Nothing is buffered
         * here, so an overriding subclass must do any accumulation across calls itself.
         */
        @Override
        public void onResultPointsList(int i, int i1, int total, boolean isContinue, ArrayList<MemoryPoint> memoryPoints)
        {
        }

        @Override
        public void onEditPointsFinished(int i, int i1, ArrayList<MemoryPoint> arrayList)
        {
        }

        @Override
        public void onSetALLInfoFinished(int i, int i1)
        {
        }

        @Override
        public void onGetTargetPointFinished(int i, int i1, GeoCoordinates destPoint)
        {
        }

        @Override
        public void onGetHomeInfoFinished(int i, boolean isSet, MemoryPoint point)
        {
        }

        @Override
        public void onDisplayRoutesFinished(int i, int i1)
        {
        }

        @Override
        public void onHideRoutesFinished(int i, int i1)
        {
        }

        @Override
        public void onStationFloorAvailabilityChanged(boolean availability, ArrayList<StationFloor> floors)
        {
        }

        @Override
        public void onSelectedStationFloorChanged(StationFloor floor)
        {
        }
    }

    /**
     * No-op adapter for RouteEventListener. It covers single and multi-route search results,
     * route-process results, updates and cancellation, and saving, listing, detailing, closing and
     * removing route plans.
     */
    public static class BaseRouteEventListener extends RouteEventListener
    {
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseRouteEventListener";

        @Override
        public void onSearchRouteFinished(int i, int i1, RouteInfo routeInfo)
        {
        }

        /**
         * These route-process callbacks share their exact signatures with methods declared on
         * IApplicationEvent (onGetRouteProcessFinished, onRouteProcessUpdated,
         * onCancelGetRouteProcessFinished).
         */
        @Override
        public void onGetRouteProcessFinished(int i, int i1, RouteInfo routeInfo)
        {
        }

        @Override
        public void onCancelGetRouteProcessFinished(int i, int i1, RouteInfo routeInfo)
        {
        }

        /**
         * The route list and trailing boolean are discarded by default; a subclass that overrides
         * this receives every route found in one call.
         */
        @Override
        public void onSearchRoutesFinished(int i, int i1, ArrayList<RouteInfo> arrayList, boolean b)
        {
        }

        @Override
        public void onEndSearchRoutesFinished(int i, int i1)
        {
        }

        @Override
        public void onCancelSearchRoutesFinisihed(int i, int i1)
        {
        }

        @Override
        public void onSaveRoutePlanFinished(int i, int i1)
        {
        }

        @Override
        public void onResultRoutePlanList(int i, int i1, ArrayList<RoutePlanInfo> arrayList)
        {
        }

        @Override
        public void onGetRoutePlanDetailsFinished(int i, int i1, ArrayList<RouteOption> routeOptions, ArrayList<RoutePointInfo> itinerary)
        {
        }

        @Override
        public void onRouteProcessUpdated(int i, int i1, RouteInfo routeInfo)
        {
        }

        @Override
        public void onCloseRoutePlanListFinished(int i, int i1)
        {
        }

        @Override
        public void onRemoveRoutePlanListFinished(int i, int i1)
        {
        }
    }

    /**
     * Implements the touch controller's MapTouchEventListener interface rather than extending a
     * class. Touched points, selected map elements, memorised POIs and scroll gestures are all
     * ignored by default.
     */
    public static class BaseMapTouchEventListener implements TouchControllerForAndroid.MapTouchEventListener
    {
        static final String TAG = "jp.co.ralmetro.hmi.even.BassEventHandler#BaseMapTouchEventListener";

        @Override
        public void onTouchedPointSelected(GeoCoordinates geoCoordinates)
        {
        }

        @Override
        public void onSelectElementsOnMap(SelectedMapElement selectedMapElement)
        {
        }

        @Override
        public void onMemorisedPoiSelected(PointOfInterest pointOfInterest)
        {

        }

        /**
         * Raw Android MotionEvent scroll with two events and two floats, separate from the
         * pixel-based BaseMapEventListener.onScroll.
         */
        @Override
        public void onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
        {

        }
    }
}
