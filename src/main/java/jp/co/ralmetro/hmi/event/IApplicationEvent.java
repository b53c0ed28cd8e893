/*
 * Declares the application-side operations the map screens call into. These cover screen-change
 * notifications and navigation, map view profile and theme, camera heading and display mode, map
 * scrolling and touch, free-text search, route search, display and guidance, and queries such as
 * POI categories and core image resources. Several operations take request objects such as
 * DispModeChangeRequest, which carry their own callbacks. Route searches return a
 * RoutingManager.RoutingRequest. Three methods mirror the route-process callbacks of
 * RouteEventListener parameter for parameter.
 */
package jp.co.ralmetro.hmi.event;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.bridge.RouteSearchHelper;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.PlaceDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.SelectedMapElement;

public interface IApplicationEvent
{
    void notifyScreenChanged(String screenName);
    void notifyHomeMenuOpened();
    MapViewProfile requestGetMapViewProfile();
    boolean requestSetMapViewProfile(MapViewProfileRequest request);
    /**
     * Two overloads exist. This one changes screens through a SheetController and an activity. The
     * other starts from a Fragment and adds a permission string and a ScreenDisplayType. Both pass
     * screen arguments keyed by Integer.
     */
    void requestScreenChange(SheetController sheetCtrl, FragmentActivity activity, String name,
                             final HashMap<Integer, Object> arguments);
    void requestScreenChange(Fragment sender, String permission, String screenName,
                             final HashMap<Integer, Object> arguments, ScreenDisplayType screenDisplayType);
    int  requestSetMapTheme(MapTheme mapThemeName);
    /**
     * origin and destination are marked non-null, but waypoint carries no annotation, so its
     * nullability is not declared; the same holds for requestStartGuidance.
     */
    void requestStartDemoGuidance(@NonNull RouteSearchHelper.RouteIdentity routeIdentity,
                                  @NonNull PlaceDetail origin,
                                  PlaceDetail waypoint,
                                  @NonNull PlaceDetail destination);
    /**
     * Unlike requestStopGuidance, the demo stop takes the route identity and accepts null for it.
     */
    void requestStopDemoGuidance(@Nullable RouteSearchHelper.RouteIdentity routeIdentity);
    void requestStartGuidance(@NonNull RouteSearchHelper.RouteIdentity routeIdentity,
                              @NonNull PlaceDetail origin,
                              PlaceDetail waypoint,
                              @NonNull PlaceDetail destination);
    void requestStopGuidance();
    void requestMapScrollTo(GeoCoordinates cood);
    void requestSearchPoi(final GeoCoordinates cood);
    void requestShowMapByTiltAngle(short tiltAngle, int requestId, CameraHeadingModeType cameraHeadingModeType);

    /**
     * The request carries the target heading mode, its OperationType and an optional Callback for
     * the outcome.
     */
    boolean requestSetCameraHeadingMode(DispModeChangeRequest request);
    void    requestSetCenterOffsetByPixel(PixelCoordinates pixel);
    /**
     * Returns an int, while requestCancelFreeTextSearch and requestCloseFreeTextSearch each take
     * an int named requestId.
     */
    int requestFreeTextSearch(String text, boolean isOnline);
    void requestCancelFreeTextSearch(int requestId);
    void requestCloseFreeTextSearch(int requestId);
    void requestSetMapViewSaveArea(MapArea mapArea);
    boolean requestSetDispMode(SetDispModeRequest request);
    void switchToNextTransportationMeans();
    void requestSwitchToNextTransportationMeans();
    boolean notifyMapTouchEvent(Context context, MotionEvent motionEvent);
    void requestCancelGetRouteProcess(RouteInfo routeInfo);
    void requestGetRouteProcess(RouteInfo routeInfo);
    /**
     * Returns a raw List, so the element type is not checked at compile time.
     */
    List requestGetAvailablePoiCategories();
    void onGetRouteProcessFinished(int i, int i1, RouteInfo routeInfo);
    void onRouteProcessUpdated(int i, int i1, RouteInfo routeInfo);
    void onCancelGetRouteProcessFinished(int i, int i1, RouteInfo routeInfo);
    void setVisibilityTrafficJam(boolean isTrafficJamVisibility);
    void requestSetFollowCarMode(boolean isFollowCarMode);
    void requestSetTargetPoint(GeoCoordinates tappedPoint);
    /**
     * Both route calls take the options as an array and the route points as RoutePointInfoProxy
     * entries; the resume variant adds a long session id.
     */
    RoutingManager.RoutingRequest requestSearchRoutes(RouteOption[] routeOption, ArrayList<RoutePointInfoProxy> routePointInfoProxyList);
    RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] routeOptions, ArrayList<RoutePointInfoProxy> routePointInfoProxyList, long sessionId);
    MemoryPointWrapper getPointByMapElement(SelectedMapElement tappedMapElember);
    void requestEndRoutes(ArrayList<RouteInfo> routeInfoList);
    void requestReRoutes(ArrayList<RouteInfo> routeInfoList);
    void requestDisplayRoutes(ArrayList<RouteInfo> routeInfoList, ArrayList<Boolean> isActiveFlag);
    void requestHideRoutes(ArrayList<RouteInfo> routeInfoList);
    void requestEndNavi(ApplicationInfo applicationInfo);
    /**
     * Core image resources are looked up per DayNightMode and screen name.
     */
    ArrayList<ImgPictInfo> requestGetCoreImageResource(DayNightMode dayNightMode, String screenName);
    DayNightMode requestGetDayOrNightState();
    void requestSetVoiceGuidance(boolean bEnable);
    /**
     * This and getPointByMapElement both resolve a SelectedMapElement: this one returns a
     * PointOfInterest, the other a MemoryPointWrapper.
     */
    PointOfInterest getPOIByMapElement(SelectedMapElement tappedMapElement);
}
