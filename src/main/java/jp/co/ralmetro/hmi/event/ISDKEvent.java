package jp.co.ralmetro.hmi.event;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.DataSet;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DetailData;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.GuidanceViewInfo;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.MessageType;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchOption;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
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

// ========================================================================
// ISDK event definition.

public interface ISDKEvent {
    /**
     * Called when initialization of the navigation engine is finished.
     */
    void onInitNaviFinished(int requestCode, int status, ApplicationInfo applicationInfo);

    /**
     * Called when uninitialization of the navigation engine is finished.
     */
    void onEndNaviFinished(int requestCode, int status);

    /**
     * Called when showing the guidance view is finished.
     */
    void onShowGuidanceViewFinished(int requestCode, int status, GuidanceViewInfo guidanceViewInfo);

    /**
     * Called when the route guidance is stopped.
     */
    boolean onRouteGuidanceStopped();

    /**
     * Called when a specified route is set active.
     */
    void onActiveRouteChanged();

    /**
     * Notifies that the map is available.
     *
     * @param mapInfo
     */
    void onShowMapFinished(int requestCode, int mapRequestCode, MapInfo mapInfo);

    /**
     * Sets the visibility of memory point on the map.
     *
     * @param visible
     */
    void setVisiblityMemoryPoint(boolean visible);

    /**
     * Enables or disables online traffic-jam display; the ApplicationInfo identifies the caller,
     * in the same way as for switchToAlternativeRoad.
     */
    void setOnlineTrafficJamEnabled(ApplicationInfo applicationInfo, boolean enabled);

    /**
     * Called when searching is stopped due to some reasons.
     *
     * @param errorCode [in]
     */
    void notifySearchFailed(int errorCode);

    /**
     * Called when searching is completed successfully.
     *
     * @param searchId [in] The id to identify a search.
     * @param query    [in]
     */
    void notifySearchSuccess(int searchId, String query);

    /**
     * Notifies guidance information.
     */
    void notifyGuidanceInfo();

    /**
     * Turns auto zoom on or off.
     *
     * @param bOnOff  [in] true/false
     */
    void setAutoZoomEnable(boolean bOnOff);

    /**
     * Called when the first touch happens on the map screen, and the motion continues until the finger is moved.
     *
     * @param e1        [in]
     * @param e2        [in]
     * @param distanceX [in]
     * @param distanceY [in]
     */
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * Called when a route guidance is started.
     */
    public void onRouteGuidanceStarted();

    /**
     * Called when the reached route point is detected during a route guidance.
     *
     * @param type [in]
     */
    void onRoutePointReached(RoutePointType type);

    /**
     * Called when the border icon changed.
     *
     * @param bISCustom   [in]
     * @param specialFlag [in]
     */
    void onBorderIconChanged(boolean bISCustom, String specialFlag);

    /**
     * Called with the results of a search.
     *
     * @param code            :searchId
     * @param nearestPOIArray : searchResult
     */
    void onSearchResult(int code, ArrayList<SearchResult> nearestPOIArray);

    /**
     * This event shall be called when changing from night mode to day mode or vice versa
     *
     * @param dayNightMode [in] : day/night mode changed
     */
    void onDayNightModeChanged(DayNightMode dayNightMode);

    /**
     * Called with the suggestions of a search.
     *
     * @param code     : searchId
     * @param suggests : about SearchSuggestion list
     */
    void onSearchSuggestionResult(int code, ArrayList<SearchSuggestion> suggests);

    /**
     * This event shall be called when current road name is changed.
     *
     * @param currentStreetInfo [in] : info of current street
     */
    void onCurrentStreetChanged(StreetInfo currentStreetInfo);

    /**
     * This event shall be called as soon as a new message arrives in the system.
     *
     * @param messageType [in] :messageType
     */
    void onMessageReceived(MessageType messageType);

    /**
     * This event shall be called when different types of map elements are selected on screen.
     *
     * @param selectedMapElement [in]
     */
    void onSelectElementsOnMap(SelectedMapElement selectedMapElement);

    /**
     * This function is called when camera heading is changed.
     *
     * @param headingType
     * @param heading
     */
    void onCameraHeadingChanged(HeadingType headingType, int heading);

    /**
     * This function is called when camera tilt angle is changed.
     *
     * @param degree
     */
    void onCameraTiltAngleChanged(int degree);

    /**
     * This event shall be called when time of arrival to destination point is changed.
     *
     * @param eta
     */
    void onEtaChanged(@NonNull EtaInfo eta);

    /**
     * This event : signal to indicate that there is another driving maneuver in order to reach the next waypoint.
     *
     * @param maneuver
     */
    void onManeuverChanged(@NonNull Maneuver maneuver);

    /**
     * This event shall be called to update remaining distance to the destination.
     *
     * @param rect
     * @param distance: remainingDistance
     */

    void onRemainingDistanceChanged(@NonNull GuidanceViewInfo rect, @NonNull Distance distance);

    /**
     * This event shall be called when speed limit signs are changed.
     *
     * @param speedLimitInfo
     */
    void onSpeedLimitChanged(@NonNull SpeedLimitInfo speedLimitInfo);

    /**
     * Called when the guiding transportation means is changed.
     */
    void onGuidingTransportationMeansChanged(@NonNull TransportationMeansDetail nowTransportationMeans, @NonNull TransportationMeansDetail nextTransportationMeans);

    /**
     * This signal to indicate that alternative road is available if available = true, otherwise this decision is cancelled.
     *
     * @param available [in]
     * @param roadType  [in]
     */
    void onSwitchToAlternativeRoadAvailablityChanged(boolean available, @NonNull ParallelRoadType roadType);

    /**
     * Called with the geocoordinate where a user touched on map.
     *
     * @param touchedPointOnMap
     */
    void onTouchedPointSelected(GeoCoordinates touchedPointOnMap);

    /**
     * Called when a memorised POI is selected.
     *
     * @param poi
     */
    void onMemorisedPoiSelected(PointOfInterest poi);

    /**
     * This function is called when voice guidance state is changed.
     *
     * @param bVolume
     */
    void onVoiceGuidanceChanged(boolean bVolume);

    /**
     * This function is called when follow car mode is changed.
     *
     * @param isFollowCar
     */
    void onFollowCarModeChanged(boolean isFollowCar);

    /**
     * Gets extra information about a search result.
     *
     * @param searchResult [in]
     */
    int getExtraInfo(SearchResult searchResult);

    /**
     * Gets detail information about a facility.
     *
     * @param searchResult [in]
     * @param dayNight [in]
     */
    int getDetailInfo(SearchResult searchResult, DayNightMode dayNight);

    /**
     * Called when the guidance view is available to display.
     *
     * @param bAvailable
     * @param rect
     */
    void onGuidanceViewAvailable(boolean bAvailable,@Nullable GuidanceViewInfo rect);

    /**
     * Switches to the alternative road.
     *
     * @param applicationInfo
     */
    int switchToAlternativeRoad(@Nullable ApplicationInfo applicationInfo);

    /**
     * Sets the volume level.
     *
     * @param volumeLevel
     */
    int setVolumeLevel(VolumeLevel volumeLevel);

    /**
     * Gets detail information about a parking.
     *
     * @param searchResult [in] : {@link ParkingData}
     */
    int getParkingDetails(ParkingData searchResult);

    /**
     * Gets details of a route plan.
     *
     * @param routePlanInfo [in] : {@link RoutePlanInfo}
     */
    int getRoutePlanDetails(RoutePlanInfo routePlanInfo);

    /**
     * Gets whether parking service is enabled by user.
     */
    boolean getParkingServiceEnabled();

    /**
     * Refreshes parking information list.
     *
     * @param target    [in] : {@link GeoCoordinates}
     * @param startId   [in]
     * @param count     [in]
     * @param poiParams [in] : {@link ParkingSearchOption}
     */
    int requestParkingList(GeoCoordinates target, int startId, int count, ParkingSearchOption poiParams);

    /**
     * Closes the parking information list interface.
     */
    int closeParkingList(int req, ArrayList<ParkingData> results);

    /**
     * Refreshes route plan list.
     *
     * @return request code to identify the response result.
     */
    RequestCode requestRoutePlanList();

    /**
     * Closes the route plan list interface.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     */
    RequestCode closeRoutePlanList(int requestCode, ArrayList<RoutePlanInfo> result);

    /**
     * Returns an int, not the point itself. The GeoCoordinates arrive through
     * onGetTargetPointFinished, which is keyed by a request code and carries a retCode.
     */
    int getTargetPoint();

    /**
     * The returned RequestCode matches the requestCode later passed to
     * onRemoveRoutePlanListFinished; check the status there before treating the plans as removed.
     */
    RequestCode removeRoutePlanList(ArrayList<RoutePlanInfo> result);

    /**
     * Called when deleting the map is finished.
     */
    void onDeleteMapFinished(int req, int mapName);

    /**
     * Called when creating the map is finished.
     *
     * @param mapInfo [in]
     */
    void onCreateMapFinished(int req, int transNum, MapInfo mapInfo);

    /**
     * The int result is the immediate return only; completion is reported separately through
     * onSaveRoutePlanFinished with its own status.
     */
    int saveRoutePlan(RouteInfo routePlanInfo);

    /**
     * Called when the scale of the map view is changed.
     *
     * @param scale       specified by MapScale type
     * @param scaleCause
     */
    void onMapViewScaleChanged(short scale, ScaleChangedCause scaleCause);

    /**
     * Called when removing points is finished.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status   [in] error code
     */
    void onRemovePointsFinished(int requestCode, int status);

    /**
     * Called with the requested list of points.
     *
     * @param code        [in] an unique code to identify the request
     * @param resultCode  [in] error code
     * @param startIndex  [in] start index relative to the latest history route list
     * @param bHasNext    [in] true if there has some more items after startIndex
     * @param routePoints [in] array of point
     */
    void onResultPointsList(int code, int resultCode, int startIndex, boolean bHasNext, ArrayList<MemoryPoint> routePoints);

    /**
     * Called when editing points is finished.
     *
     * @param requestCode
     * @param retCode
     * @param pointsArray
     */
    void onEditPointsFinished(int requestCode, int retCode, ArrayList<MemoryPoint> pointsArray);

    /**
     * Called when saving points is finished.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status   [in] error code
     */
    void onSavePointsFinished(int requestCode, int status, ArrayList<MemoryPoint> savedPoints);

    /**
     * Called with the requested route plan list.
     *
     * @param requestCode   unique code to identify the request
     * @param retCode       error code
     * @param routePlanList : routePlan list.
     */
    void onResultRoutePlanList(int requestCode, int retCode, ArrayList<RoutePlanInfo> routePlanList);

    /**
     * Called when getting the details of a parking is finished.
     */
    void onGetParkingDetailsFinished(int requestCode, int status, ParkingData parkingData);

    /**
     * Called when getting the target point is finished.
     */
    void onGetTargetPointFinished(int requestCode, int retCode, GeoCoordinates geoCoordinates);

    /**
     * Called when getting the details of a route plan is finished.
     */
    void onGetRoutePlanDetailsFinished(int requestCode, int status, ArrayList<RouteOption> option, ArrayList<RoutePointInfo> pointInfo);

    /**
     * This event shall tell request result : saveRoutePlanInfo.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status      [in] resultCode
     */
    void onSaveRoutePlanFinished(int requestCode, int status);

    /**
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status      [in] : resultCode
     */
    void onRemoveRoutePlanListFinished(int requestCode, int status);

    /**
     * Called when cancelling search points is finished.
     *
     * @param requestCode [in] unique identifyCode to identify the response result
     * @param retCode     [in] error code
     */
    void onCancelSearchPointsFinished(int requestCode, int retCode);

    /**
     * Called with the requested parking list.
     *
     * @param code   the identifier to get which one request you send
     * @param status error code
     */
    void onResultParkingList(int code, int status, int offset, boolean hasNext, ArrayList<ParkingData> parkingDataArrayList);

    /**
     * Sets the map's font scale; no completion event is declared for this call.
     */
    void setMapFontScale(MapFontScale scale);

    /**
     * Called when close search points UI is finished.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status      [in] resultCode
     */
    void onCloseSearchPointsFinished(int requestCode, int status);

    /**
     * Called when the route plan list interface is closed.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status      [in] resultCode
     */
    void onCloseRoutePlanListFinished(int requestCode, int status);

    /**
     * Called when parking information list interface is closed.
     *
     * @param requestCode [in] request code which is used to identify the response result.
     * @param status      [in] resultCode
     */
    void onCloseParkingListFinished(int requestCode, int status);

    /**
     * This event shall return the info of the home.
     *
     * @param index
     * @param bSuccess
     * @param homePoint
     */
    void onGetHomeInfoFinished(int index, boolean bSuccess, MemoryPoint homePoint);

    /**
     * Called when searching a point is finished.
     *
     * @param code   the identifier to get which one request you send
     * @param status error code
     */
    void onSearchPointFinished(int code, int status, int searchedPointSize, PointOfInterest pois);

    /**
     * Called when getting detail information about a facility is finished.
     *
     * @param status [in] : resultCode
     * @param data   [in] : {@link DetailData}
     */
    void onGetDetailInfoFinished(int requestCode, int status, DetailData data);

    /**
     * Called when searching points is finished.
     *
     * @param code     [in] : the identifier to get which one request you send
     * @param status   [in] : error
     * @param req      [in]
     * @param elements [in] : found points
     * @param bHasNext : true if there has some more items
     */
    void onSearchPointsFinished(int code, SearchPointsError status, String req, ArrayList<SearchResult> elements, boolean bHasNext);

    /**
     * Reports a change in whether online text search is available; enabled is the new state.
     */
    void onOnlineTextSearchEnabled(boolean enabled);

    /**
     * Completion of getExtraInfo. The first argument is the request code, as in the other
     * completion events; status is the result code.
     */
    void onGetExtraInfoFinished(int requestCode, int status, DataSet data);

    /**
     * Request points list.
     *
     * @param sortType    [in]
     * @param requestType [in]
     */
    RequestCode requestPoints(PointsSortType sortType, RequestPointsType requestType);

    /**
     * Edits the information of one or more points, such as the point names.
     *
     * @param points [in] array of points.
     */
    int editPoints(ArrayList<MemoryPoint> points);

    /**
     * Saves one or more points.
     *
     * @param points [in] array of points.
     */
    int savePoints(ArrayList<MemoryPoint> points);

    /**
     * Removes one or more points.
     *
     * @param pointInfo [in] array of points.
     */
    int removePoints(ArrayList<MemoryPoint> pointInfo);

    /**
     * Gets the supported volume levels.
     */
    ArrayList<VolumeLevel> getSupportedVolumeLevel();

    /**
     * Fits the map view to the given rectangle. Nothing is returned here; the outcome arrives
     * through onSetMapViewBoundingBoxFinished.
     */
    void setMapViewBoundingBox(GeoRectangle geoRect);

    /**
     * Centres the map on geo and applies minRatio as the scale bound. The int return follows the
     * request-code convention of the other int-returning calls.
     */
    int setTargetAndScale(GeoCoordinates geo, int minRatio);

    /**
     * rect may be null, but the theme is required.
     */
    int setMapThemeOnGuidanceView(@Nullable GuidanceViewInfo rect, @NonNull MapTheme mapThemeEvent);

    /**
     * Variant of setMapViewBoundingBox that also takes a centre point; it completes through
     * onSetMapViewBoundingBoxByCenterPointFinished.
     */
    int setMapViewBoundingBoxByCenterPoint(GeoRectangle azimuth, GeoCoordinates coor);

    /**
     * req matches the code returned by setMapViewBoundingBoxByCenterPoint; status is the result
     * code.
     */
    void onSetMapViewBoundingBoxByCenterPointFinished(int req, int status);

    /**
     * Completion of setMapViewBoundingBox; req identifies the request and status is the result
     * code.
     */
    void onSetMapViewBoundingBoxFinished(int req, int status);
}
