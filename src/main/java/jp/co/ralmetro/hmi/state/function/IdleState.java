/*
 * Acts as the idle function state: it relays engine and manager events to the screen fragments,
 * and passes screen requests on to the navigation controllers. Events such as map, route, point,
 * parking and search completions are broadcast, in list order, to every AbsFragment that
 * EventManager returns from getEventListener(). Requests either go to singleton controllers and
 * proxies, such as the map proxy, RouteController, ParkingSearchController, SearchPointController
 * and the user-location, history, text-search and category managers, or go only to the last
 * listener in that list. The EventManager singleton is the shared state: it holds the listener
 * list, the current MapInfo, the ApplicationInfo and the stored camera heading. A screen change
 * first makes ScreenChangingState the EventManager's function state and then issues the change.
 */
package jp.co.ralmetro.hmi.state.function;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.category.data.UserLocationRepository;
import app.ui.common.SheetController;

import com.linecorp.clovaauto.common.data.Category;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.UserLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.CategoryManager;
import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.HistoryManager;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.TextSearchManager;
import jp.co.ralmetro.hmi.UserLocationManager;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.MapViewProfileRequest;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.navi.ApplicationController;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.ImageController;
import jp.co.ralmetro.navi.ImgPictInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.ParkingSearchController;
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
import jp.co.ralmetro.navi.SearchPointController;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.StreetInfo;
import jp.co.ralmetro.navi.VolumeLevel;
import jp.co.ralmetro.navi.platform.TouchControllerForAndroid;

import app.ixmezo.util.Logger;

/**
 * Holds no fields of its own beyond the name constant, so every call reads its inputs fresh from
 * the EventManager singleton or from controller singletons. Two instances would therefore behave
 * the same way.
 */
public class IdleState extends AbsState {

    /**
     * Name returned by getStateName and used as the prefix of this state's trace text.
     */
    public static final String TAG = "IdleState";

    /**
     * Returns the fixed TAG, so each instance of this state reports the same name.
     */
    @Override
    public String getStateName() {
        return TAG;
    }

    /**
     * HomeMenu画面を表示する事をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyHomeMenuOpened() {
        // The home-menu event carries no data; each registered fragment is told in list order, and
        // an empty list makes this a no-op.
        for ( AbsFragment listener : EventManager.getInstance().getEventListener()){
            listener.notifyHomeMenuOpened();
        }
    }

    /**
     * Mapのタッチイベントが発生した事をすべてのFragmentへ通知する。
     */
    @Override
    public boolean notifyMapTouchEvent(@NonNull final Context context,
                                       @NonNull final MotionEvent event) {
        // The touch controller singleton may be null, and that case is checked below before any
        // touch work is done.
        TouchControllerForAndroid touchControllerForAndroid = TouchControllerForAndroid.getInstance();
        boolean isDetected = false;
        // Without a current MapInfo the touch cannot be mapped, so the event is neither passed to
        // the touch controller nor sent to any fragment.
        MapInfo mapInfo = EventManager.getInstance().getMapInfo();
        if (mapInfo != null) {
            if (touchControllerForAndroid != null) {
                // The controller is prepared with the current context and map before the event is
                // given to it, so that detection works against the map that is showing now.
                touchControllerForAndroid.readyForTouch(context, mapInfo);
                // The detection result from the touch controller is the only value this method
                // returns; fragment handling below does not change it.
                isDetected = touchControllerForAndroid.notifyMapTouchEvent(event);
                // Fragments see the raw event only after the touch controller has handled it, and
                // only when both MapInfo and the controller exist.
                for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
                    listener.notifyMapTouchEvent(context,event);
                }
            }
        } else {
            // A null MapInfo is logged as an error and the method returns false, so the caller
            // sees the touch as not detected.
            Logger.error("mapInfo is null at notifyMapTouchEvent");
        }
        // The result stays false when MapInfo or the touch controller is missing, and otherwise it
        // is the controller's own result.
        return isDetected;
    }

    /**
     * Guidance updates are ignored while in this state: nothing is forwarded to fragments.
     */
    @Override
    public void notifyGuidanceInfo() {
    }

    /**
     * Screenの遷移が完了した事をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyScreenChanged(@NonNull final String screenName) {
    }

    /**
     * 住所検索完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGeoAddressSearchFinished(List<GeoAddress> geoAddressList){
        getStateName();
        // Every fragment receives the same address list object, which may be empty; the list is
        // not copied between listeners.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyGeoAddressSearchFinished(geoAddressList);
        }
        // The address search is disposed only after all fragments have been told, so listeners
        // handle the result before the manager releases the search.
        TextSearchManager.Companion.getInstance().disposeGeoAddressSearch();
        getStateName();
    }

    /**
     * サジェスト検索完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifySuggestSearchFinished(List<String> wordList) {
        getStateName();
        // The suggestion words reach each fragment in list order before the search is released
        // below.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifySuggestSearchFinished(wordList);
        }
        // The suggest search is disposed after the broadcast; changing this order would release
        // the search while fragments may still be handling its result.
        TextSearchManager.Companion.getInstance().disposeSuggestSearch();
        getStateName();
    }

    /**
     * テキスト検索完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyTextSearchFinished(List<com.linecorp.clovaauto.common.data.PointOfInterest> poiList) {
        getStateName();
        // Each fragment gets the POI list from the text search, of the common-data PointOfInterest
        // type rather than the navi one used elsewhere in this class.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyTextSearchFinished(poiList);
        }
        // The text search is disposed after every listener has had the result.
        TextSearchManager.Companion.getInstance().disposeTextSearch();
        getStateName();
    }

    /**
     * カテゴリ一覧取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyCategoryGetFinished(List<Category> categoryList) {
        getStateName();
        // The category list goes to all fragments first, and CategoryManager's get-all request is
        // disposed afterwards.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyCategoryGetFinished(categoryList);
        }
        CategoryManager.Companion.getInstance().disposeGetAllCategory();
        getStateName();
    }

    /**
     * 履歴を全件取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGetAllHistoryFinished(@Nullable List<History> list,
                                            @NonNull ErrorType response) {
        getStateName();
        // Unlike the search callbacks, history completions dispose nothing afterwards; the list
        // may be null, and fragments should check the ErrorType before they use it.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyGetAllHistoryFinished(list, response);
        }
        getStateName();
    }

    /**
     * 履歴を1件削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyDeleteHistoryFinished(@NonNull ErrorType response) {
        getStateName();
        // Only the ErrorType of the deletion is relayed; fragments get no list and must request
        // history again to see the change.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyDeleteHistoryFinished(response);
        }
        getStateName();
    }

    /**
     * 履歴を種別ごとに全件削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyClearByHistoryTypeFinished(@NonNull ErrorType response) {
        getStateName();
        // Clearing by history type reports only its ErrorType, the same way single deletion does.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyClearByHistoryTypeFinished(response);
        }
        getStateName();
    }

    /**
     * 履歴を全件削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyClearHistoryFinished(@NonNull ErrorType response) {
        getStateName();
        // The full history clear is relayed with its ErrorType and nothing else.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyClearHistoryFinished(response);
        }
        getStateName();
    }

    /**
     * マイスポットを取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGetMySpotFinished(@Nullable UserLocation userLocation,
                                        @NonNull ErrorType response) {
        getStateName();
        // The my-spot result may be null, for example on a failed lookup, and it is passed with
        // its ErrorType to every fragment unchanged.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyGetMySpotFinished(userLocation, response);
        }
        getStateName();
    }

    /**
     * マイスポットを全件取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGetAllMySpotFinished(@Nullable ArrayList<UserLocation> allUserLocation,
                                           @NonNull ErrorType response) {
        getStateName();
        // The ArrayList of my-spots is shared by reference with all listeners, and it may be null.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.notifyGetAllMySpotFinished(allUserLocation, response);
        }
        getStateName();
    }

    /**
     * マイスポットを全件削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyClearMySpotsFinished(@NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // Clearing all my-spots produces only a status for fragments.
            listener.notifyClearMySpotsFinished(response);
        }
        getStateName();
    }

    /**
     * マイスポットを登録完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyAddMySpotFinished(@Nullable UserLocation userLocation,
                                        @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The added location, when present, lets fragments show the stored entry without
            // fetching it again.
            listener.notifyAddMySpotFinished(userLocation, response);
        }
        getStateName();
    }

    /**
     * マイスポットを更新完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyUpdateMySpotFinished(@Nullable UserLocation userLocation,
                                           @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The updated my-spot and its status are fanned out in listener order.
            listener.notifyUpdateMySpotFinished(userLocation, response);
        }
        getStateName();
    }

    /**
     * マイスポットを削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyDeleteMySpotFinished(@NonNull RequestLocationType requestLocationType,
                                           @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The deletion is identified to fragments by its RequestLocationType rather than by a
            // UserLocation object.
            listener.notifyDeleteMySpotFinished(requestLocationType, response);
        }
        getStateName();
    }

    /**
     * お気に入りを取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGetFavoriteFinished(@Nullable UserLocation userLocationFavorite,
                                          @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // A single favorite lookup result, which may be null, is relayed together with its
            // status.
            listener.notifyGetFavoriteFinished(userLocationFavorite, response);
        }
        getStateName();
    }

    /**
     * お気に入りを全件取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyGetAllFavoriteFinished(@Nullable ArrayList<UserLocation> allUserLocationFavorite,
                                             @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The favorite list is passed unchanged to each fragment; on failure it may be null.
            listener.notifyGetAllFavoriteFinished(allUserLocationFavorite, response);
        }
        getStateName();
    }

    /**
     * お気に入りを全件削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyClearFavoritesFinished(@NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The favorites clear gives fragments only the ErrorType.
            listener.notifyClearFavoritesFinished(response);
        }
        getStateName();
    }

    /**
     * お気に入りを登録完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyAddFavoriteFinished(@Nullable UserLocation userLocationFavorite,
                                          @NonNull ErrorType response){
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The added favorite, which may be null, is relayed with its status.
            listener.notifyAddFavoriteFinished(userLocationFavorite, response);
        }
        getStateName();
    }

    /**
     * お気に入りを更新完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyUpdateFavoriteFinished(@Nullable UserLocation userLocationFavorite,
                                             @NonNull ErrorType response){
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The updated favorite reaches every fragment together with the status of the update.
            listener.notifyUpdateFavoriteFinished(userLocationFavorite, response);
        }
        getStateName();
    }

    /**
     * お気に入りを削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyDeleteFavoriteFinished(@Nullable UserLocation userLocationFavorite,
                                             @NonNull ErrorType response){
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // Unlike the my-spot deletion, favorite deletion gives fragments the affected
            // UserLocation, which may be null.
            listener.notifyDeleteFavoriteFinished(userLocationFavorite, response);
        }
        getStateName();
    }

    /**
     * すべてのユーザ地点の取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void notifyAllUserLocationFinished(@Nullable ArrayList<UserLocation> allUserLocation,
                                              @NonNull ErrorType response) {
        getStateName();
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            // The combined user-location list, which may be null, reaches every fragment with its
            // status.
            listener.notifyAllUserLocationFinished(allUserLocation, response);
        }
        getStateName();
    }

    /**
     * カメラ方向の変更をすべてのFragmentへ通知する。
     */
    @Override
    public void onCameraHeadingChanged(HeadingType headingType, int value) {
        // The EventManager is fetched once and used both for storing the heading and for iterating
        // its listeners.
        EventManager eventManager = EventManager.getInstance();
        // The new heading is stored in EventManager before any fragment is told, so a listener
        // that reads the current heading during its callback sees the new value.
        eventManager.setCurrentCameraHeading(value);
        for (AbsFragment listener : eventManager.getEventListener()) {
            listener.onCameraHeadingChanged(headingType, value);
        }
    }

    /**
     * カメラ傾き変更をすべてのFragmentへ通知する。
     */
    @Override
    public void onCameraTiltAngleChanged(int value) {
        // Tilt changes are not stored here, unlike heading changes; only the fragments are told.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCameraTiltAngleChanged(value);
        }
    }


    /**
     * 昼夜モードの変更をすべてのFragmentへ通知する。
     */
    @Override
    public void onDayNightModeChanged(DayNightMode dayNightMode) {
        String logMsg = "onDayNightModeChanged mode:" + dayNightMode;
        // Each fragment receives the new day or night mode in list order.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onDayNightModeChanged(dayNightMode);
        }
    }

    /**
     * スクロールイベントをすべてのFragmentへ通知する。
     */
    @Override
    public void onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2,
                              float velocityX, float velocityY) {
        // Both motion events and both velocities are relayed unchanged to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onScroll(e1,e2,velocityX,velocityY);
        }
    }

    /**
     * Touched point selectedをすべてのFragmentへ通知する。
     */
    @Override
    public void onTouchedPointSelected(@NonNull GeoCoordinates geoCoordinate) {
        // The selected touch coordinate is broadcast to every fragment, each of which decides
        // whether to react.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onTouchedPointSelected(geoCoordinate);
        }
    }

    /**
     * Memorised poi selectedをすべてのFragmentへ通知する。
     */
    @Override
    public void onMemorisedPoiSelected(@NonNull PointOfInterest memorisedPoint) {
        // The memorised POI uses the navi PointOfInterest type and is broadcast to all listeners.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onMemorisedPoiSelected(memorisedPoint);
        }
    }

    /**
     * Map表示完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onShowMapFinished(int requestId, int result,
                                  @NonNull MapInfo mapInfo) {
        // The request id, result code and MapInfo pass through unchanged, so fragments can match
        // the result to their own show-map request by id.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onShowMapFinished(requestId, result, mapInfo);
        }
    }

    /**
     * Create Map完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onCreateMapFinished(int requestId, int result,
                                    @NonNull MapInfo mapInfo) {
        // Create-map completion is relayed in the same way, together with the MapInfo of the map
        // that was created.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCreateMapFinished(requestId, result, mapInfo);
        }
    }

    /**
     * Delete Map完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onDeleteMapFinished(int requestId, int result) {
        // Delete-map completion carries no MapInfo, only the request id and the result.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onDeleteMapFinished(requestId, result);
        }
    }

    /**
     * ターゲット地点を設定する。
     */
    @Override
    public void requestSetTargetPoint(final @NonNull GeoCoordinates geoCoordinate) {
        String funcTxt = TAG + " requestSetTargetPoint";
        // The target point is set through EventManager's map proxy; nothing is returned and
        // nothing is checked here.
        EventManager.getInstance().getMapInfoProxy().setTargetPoint(geoCoordinate);
    }

    /**
     * マップビューのセンターをピクセル指定でオフセットさせる。
     */
    @Override
    public void requestSetCenterOffsetByPixel(final @NonNull PixelCoordinates pixelCoordinate) {
        String funcTxt = TAG + " requestSetCenterOffsetByPixel"
                + " x:" + pixelCoordinate.getX() + " y:" + pixelCoordinate.getY();
        // The offset is given in pixels and passed straight to the map proxy.
        EventManager.getInstance().getMapInfoProxy().setCenterOffsetByPixel(pixelCoordinate);
    }

    /**
     * MapViewProfileを設定する。
     */
    @Override
    public boolean requestSetMapViewProfile(@NonNull final MapViewProfileRequest mapViewProfileRequest) {
        String funcTxt = "requestSetMapViewProfile"
                + " mapViewProfileRequest:" + mapViewProfileRequest;

        boolean ret = false;
        // A null request skips the display-mode manager, and the method returns false.
        if (mapViewProfileRequest != null) {
            // The display-mode manager decides whether the profile was accepted, and its boolean
            // becomes the return value.
            ret = EventManager.getInstance().getMapDisplayModeManager().requestSetMapViewProfile(mapViewProfileRequest);
        }
        String logMsg = "requestSetMapViewProfile ret:" + ret;
        // This is false when the request was null, and otherwise whatever the display-mode manager
        // returned.
        return ret;
    }

    /**
     * 地図の設定状態を取得する。
     */
    @Override
    public MapViewProfile requestGetMapViewProfile() {
        String funcTxt = TAG + " requestGetMapViewProfile";
        // The current car and map data are read from the proxy, and the profile is built from
        // them.
        MapCarData mapCarData = EventManager.getInstance().getMapInfoProxy().getMapCarData();
        MapViewProfile mapViewProfile = null;
        // When the proxy has no car data, no profile is built.
        if (mapCarData != null) {
            mapViewProfile = new MapViewProfile(mapCarData);
        }
        // Returns null when no MapCarData was available, so callers must handle null.
        return mapViewProfile;
    }

    /**
     * 地図のスケール、チルト値、カメラ方向を設定する。
     */
    @Override
    public void requestShowMapByTiltAngle(@NonNull final short scale,
                                          @NonNull final int tilt,
                                          @NonNull final CameraHeadingModeType cameraHeadingModeType) {
        String funcTxt = "requestShowMapByTiltAngle scaleId"
                + ":" + scale + " tiltAngle:" + tilt + " cameraHeadingModeType:" + cameraHeadingModeType;
        // Scale, tilt and camera heading mode are applied together in one proxy call, so the map
        // is not shown with only some of them set.
        EventManager.getInstance().getMapInfoProxy().showMapByTiltAngle(scale, tilt, cameraHeadingModeType);
    }

    /**
     * 地図の表示エリアを設定する。
     */
    @Override
    public void requestSetMapViewSaveArea(@NonNull final MapArea mapViewArea) {
        String funcTxt = TAG + " requestSetMapViewSaveArea mapViewArea:" + mapViewArea;
        // The area is passed as given; this method does no checking of its own.
        EventManager.getInstance().getMapInfoProxy().setMapViewSaveArea(mapViewArea);
    }

    /**
     * 地図のFollow Car Mode設定を変更する。
     */
    @Override
    public void requestSetFollowCarMode(final @NonNull boolean followCarModeOnOff) {
        String funcTxt = TAG + " requestSetFollowCarMode onoff:" + followCarModeOnOff;
        // The follow-car flag is forwarded directly to the map proxy.
        EventManager.getInstance().getMapInfoProxy().setFollowCarMode(followCarModeOnOff);
    }

    /**
     * 指定座標とスケールで地図を表示する。
     */
    @Override
    public int setTargetAndScale(final @NonNull GeoCoordinates geoCoordinate,
                                 final int dynamicScaleValue) {
        String funcTxt = TAG + " setTargetAndScale";
        // Returns the proxy's int result unchanged; this class gives that value no meaning of its
        // own.
        return EventManager.getInstance().getMapInfoProxy().setTargetAndScale(geoCoordinate, dynamicScaleValue);
    }

    /**
     * 地図のテーマ設定。
     */
    @Override
    public int requestSetMapTheme(final @NonNull MapTheme mapTheme) {
        String funcTxt = TAG + " requestSetMapTheme";
        // Theme changes return the proxy's int result directly to the caller.
        return EventManager.getInstance().getMapInfoProxy().setMapTheme(mapTheme);
    }

    /**
     * TrafficJam表示非表示
     */
    @Override
    public void setVisibilityTrafficJam(final @NonNull boolean visible) {
        String funcTxt = TAG + " setVisibilityTrafficJam";
        // The traffic-jam layer visibility is set on the map proxy.
        EventManager.getInstance().getMapInfoProxy().setVisibilityTrafficJam(visible);
    }

    /**
     * メモリポイント表示非表示
     */
    @Override
    public void setVisiblityMemoryPoint(final @NonNull boolean visible) {
        String funcTxt = TAG + " setVisiblityMemoryPoint visible:" + Boolean.toString(visible);
        // Memory-point visibility is set on the map proxy; the call returns nothing.
        EventManager.getInstance().getMapInfoProxy().setVisibilityMemoryPoint(visible);
    }

    /**
     * 地図の表示範囲を設定する。
     */
    @Override
    public void setMapViewBoundingBox(final @NonNull GeoRectangle geoRectangle) {
        String funcTxt = TAG + " setMapViewBoundingBox";
        // The bounding box is forwarded as given, and completion is broadcast later through
        // onSetMapViewBoundingBoxFinished in this class.
        EventManager.getInstance().getMapInfoProxy().setMapViewBoundingBox(geoRectangle);
    }

    /**
     * 中心点を指定して地図の表示範囲を設定する。
     */
    @Override
    public int setMapViewBoundingBoxByCenterPoint(final @NonNull GeoRectangle geoRectangle,
                                                  final @NonNull GeoCoordinates geoCoordinate) {

        String funcTxt = TAG + " setMapViewBoundingBoxByCenterPoint"
                + " boundingBox:" + geoRectangle + " centerPoint:" + geoCoordinate.toString();
        // The box and centre point are forwarded together; any proxy result is not read here.
        EventManager.getInstance().getMapInfoProxy().setMapViewBoundingBoxByCenterPoint(geoRectangle, geoCoordinate);
        // Always returns 0, whatever the proxy did; completion is relayed through
        // onSetMapViewBoundingBoxByCenterPointFinished.
        return 0;
    }

    /**
     * MapInfoのセンターを指定したGeoCoordinatesに移動する。
     */
    @Override
    public void requestMapScrollTo(final @NonNull GeoCoordinates geoCoordinate) {
        // Scrolling needs the current map, because the tilt must be read from it before the target
        // is chosen.
        MapInfo mapInfo = EventManager.getInstance().getMapInfo();
        if (mapInfo != null) {
            // Reads the full car and map data of the current map, including tilt angle and centre
            // offset.
            MapCarData mapCarData = MapController.getInstance().getALLInfo(mapInfo);
            // Only an exact tilt of 90 takes the adjusted path; every other tilt scrolls to the
            // coordinate as given.
            if (mapCarData.getTiltAngle() == 90) {
                //tilt90の場合はgeoCoordinateを元にcomplementGeoCoordinateを算出して再設定。
                PixelCoordinates pixelCoordinate = mapCarData.getCenterOffsetPixel();
                // Converts the top-left pixel (0, 0) to a coordinate to get one end of the shift.
                GeoCoordinates first = EventManager.getInstance().getMapInfoProxy().pixelToGeoCoordinates(
                        new PixelCoordinates(0.0F, 0.0F));
                GeoCoordinates second = EventManager.getInstance().getMapInfoProxy().pixelToGeoCoordinates(
                        pixelCoordinate);
                // The shift is top-left minus offset centre in each axis. For example, if the
                // top-left latitude is 35.0010 and the offset-centre latitude is 35.0000, the
                // latitude shift is 0.0010.
                double latitudeComplementValue = first.getLatitude() - second.getLatitude();
                double longitudeComplementValue = first.getLongitude() - second.getLongitude();
                // The shift is added to the requested point: a requested latitude of 34.5000 with
                // a shift of 0.0010 becomes 34.5010, and longitude is shifted in the same way.
                GeoCoordinates complementGeoCoordinate =
                        new GeoCoordinates(geoCoordinate.getLatitude() + latitudeComplementValue,
                                geoCoordinate.getLongitude() + longitudeComplementValue, true);
                // The map proxy scrolls to the adjusted coordinate rather than the requested one
                // when tilt is 90.
                EventManager.getInstance().getMapInfoProxy().scrollTo(complementGeoCoordinate);
            } else {
                // At any other tilt the requested coordinate is used unchanged.
                EventManager.getInstance().getMapInfoProxy().scrollTo(geoCoordinate);
            }
        } else {
            // Without a current MapInfo the scroll is skipped and only an error is logged.
            Logger.error("mapInfo is null at requestMapScrollTo");
        }
    }

    /**
     * 地点編集処理。
     */
    @Override
    public int editPoints(final @NonNull ArrayList<MemoryPoint> memoryPointList) {
        String funcTxt = TAG + " editPoints";
        // The edit is forwarded to the proxy, and its int result is returned; completion is
        // broadcast later through onEditPointsFinished.
        return EventManager.getInstance().getMapInfoProxy().editPoints(memoryPointList);
    }

    /**
     * タッチ位置の座標から地点を取得する。
     */
    @Override
    public MemoryPointWrapper getPointByMapElement(final @NonNull SelectedMapElement selectedMapElement) {
        String funcTxt = TAG + " getPointByMapElement";
        MemoryPointWrapper ret = null;
        // When the proxy finds no point for the selected element, the result stays null and only a
        // debug line is logged.
        if(EventManager.getInstance().getMapInfoProxy().getPointByMapElement(selectedMapElement) == null ){
            Logger.d(TAG + " memoryPoint is null at getPointByMapElement");
        }else {
            // The proxy lookup is made again here to get the point that goes into the wrapper, and
            // the wrapper's second value is set to null.
            ret = new MemoryPointWrapper().set(EventManager.getInstance().getMapInfoProxy().getPointByMapElement(selectedMapElement),null);
        }
        // Null when no point matched the selected element, and otherwise the wrapper around the
        // point.
        return ret;
    }

    /**
     * タッチ位置の座標からPointOfInterestを取得する。
     */
    @Override
    public PointOfInterest getPOIByMapElement(@NonNull final SelectedMapElement selectedMapElement) {
        String funcTxt = TAG + " getPOIByMapElement";
        // Returns the proxy's POI for the selected element directly; this method adds no null
        // handling.
        return EventManager.getInstance().getMapInfoProxy().getPOIByMapElement(selectedMapElement);
    }

    /**
     * 地点削除処理。
     */
    @Override
    public int removePoints(@NonNull final ArrayList<MemoryPoint> memoryPointList) {
        String funcTxt = TAG + " removePoints";
        // Removal is forwarded, and the proxy's int result is returned; completion comes back
        // through onRemovePointsFinished.
        return EventManager.getInstance().getMapInfoProxy().removePoints(memoryPointList);
    }

    /**
     * 地点登録処理。
     */
    @Override
    public int savePoints(final @NonNull ArrayList<MemoryPoint> memoryPointList) {
        String funcTxt = TAG + " savePoints";
        // Saving is forwarded, and the proxy's int result is returned; completion comes back
        // through onSavePointsFinished.
        return EventManager.getInstance().getMapInfoProxy().savePoints(memoryPointList);
    }

    /**
     * ルートプランを保存する。
     */
    @Override
    public int saveRoutePlan(final @NonNull RouteInfo routeProcessPathInfo) {
        // Route-plan requests need the ApplicationInfo held by EventManager.
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        int reqId = 0;
        // With no ApplicationInfo the save is not sent to RouteController, and the method returns
        // 0.
        if(applicationInfo != null){
            reqId =  RouteController.getInstance().saveRoutePlan(applicationInfo, routeProcessPathInfo);
        }
        return reqId;
    }

    /**
     * 地点表示要求。
     */
    @Override
    public @NonNull
    RequestCode requestPoints(final @NonNull PointsSortType sortType,
                              final @NonNull RequestPointsType requestPointsType) {
        String funcTxt = TAG + " requestPoints sort:" + sortType + " type:" + requestPointsType;
        // The request id from the proxy is wrapped in a RequestCode, so callers get an object
        // instead of a bare int.
        RequestCode requestCode = new RequestCode();
        // The sort order and point type are forwarded, and the list itself arrives later, possibly
        // in pages, through onResultPointsList.
        int requestId = EventManager.getInstance().getMapInfoProxy().requestPoints(sortType, requestPointsType);
        requestCode.set(requestId);
        return requestCode;
    }

    /**
     * ルートを地図上に表示する。
     */
    @Override
    public void requestDisplayRoutes(ArrayList<RouteInfo> routeInfos, ArrayList<Boolean> isHighlights) {
        String funcTxt = TAG + " requestDisplayRoutes routeInfos:" + routeInfos + "| isHighlights:" + isHighlights;
        // The route list and highlight list are passed together; the proxy receives both as given.
        EventManager.getInstance().getMapInfoProxy().displayRoutes(routeInfos, isHighlights);
    }

    /**
     * 地図上のルートを非表示にする。
     */
    @Override
    public void requestHideRoutes(ArrayList<RouteInfo> routeInfos) {
        String funcTxt = TAG + " requestHideRoutes routeInfos:" + routeInfos;
        // The given routes are handed to the proxy to hide; no result is returned.
        EventManager.getInstance().getMapInfoProxy().hideRoutes(routeInfos);
    }

    @Override
    public DayNightMode requestGetDayOrNightState() {
        // The day or night state is read directly from MapController rather than from the map
        // proxy.
        DayNightMode ret = MapController.getInstance().getDayOrNightState();
        String funcTxt = "requestGetDayOrNightState ret:" + ret;
        return ret;
    }

    @Override
    public void requestShowSearchResult(SearchResultInfo info) {
        getStateName();
        // Only the last listener in the list is asked to show results, and an empty list drops the
        // request silently.
        if (EventManager.getInstance().getEventListener().size() > 0) {
            EventManager.getInstance()
                        .getEventListener()
                        .get(EventManager.getInstance().getEventListener().size() - 1)
                        .requestShowSearchResult(info);
        }
        getStateName();
    }

    /**
     * コア画像の取得要求。
     */
    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(
            final @NonNull DayNightMode dayNightMode,
            final @NonNull String value) {
        // Returns the image list from ImageController for the mode and key, unchanged.
        return ImageController.getInstance().getCoreImage(dayNightMode, value);
    }

    /**
     * ルート検索を最前面のFragmentへ要求する。
     */
    @Override
    public void requestFindRoute(ArrayList<PlaceDetail> arrayPlaceDetail, int typeInfo) {
        getStateName();
        // Route finding goes only to the last registered listener, and nothing is sent when the
        // list is empty.
        if (EventManager.getInstance().getEventListener().size() > 0) {
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size() - 1)
                    .requestFindRoute(arrayPlaceDetail, typeInfo);
        }
        CategoryManager.Companion.getInstance().disposeGetAllCategory();
        getStateName();
    }

    /**
     * ルートプラン詳細を要求する。
     */
    @Override
    public int getRoutePlanDetails(RoutePlanInfo routePlanInfo) {
        // Stays 0 unless a details request is actually issued below.
        int requestId = 0;
        RequestCode requestCode = new RequestCode();
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        if(applicationInfo != null) {
            // RouteController returns the request id, and details arrive later through
            // onGetRoutePlanDetailsFinished.
            requestId =  RouteController.getInstance().getRoutePlanDetails(applicationInfo, routePlanInfo);
        }
        return requestId;
    }

    /**
     * Street changes are ignored in this state.
     */
    @Override
    public void onCurrentStreetChanged(StreetInfo streetInfo) {
    }

    /**
     * ETA updates are ignored in this state.
     */
    @Override
    public void onEtaChanged(EtaInfo etaInfo) {
    }

    /**
     * 次の交差点曲りの方向の交差点情報が通知される。
     */
    @Override
    public void onManeuverChanged(Maneuver maneuver) {
    }

    /**
     * 音声ガイドのステータスが通知される。
     */
    @Override
    public void onVoiceGuidanceChanged(boolean isEnable) {
    }

    /**
     * 制限スピードの情報が通知される。
     */
    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimitInfo) {
    }

    /**
     * 地点編集完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onEditPointsFinished(int requestId, int errorId,
                                     @Nullable ArrayList<MemoryPoint> memoryPointList) {
        // The edit result and its point list, which may be null, are relayed with the request id
        // so fragments can match their request.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onEditPointsFinished(requestId, errorId, memoryPointList);
        }
    }


    /**
     * 地点リスト応答をすべてのFragmentへ通知する。
     */
    @Override
    public void onResultPointsList(int requestId, int errorId, int pageId, boolean isLastPage,
                                   @NonNull ArrayList<MemoryPoint> memoryPointList) {
        // The page id and last-page flag pass through, so a fragment assembling a paged list can
        // tell when the last page has arrived.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onResultPointsList(requestId, errorId, pageId, isLastPage, memoryPointList);
        }
    }

    /**
     * Route plan 一覧を閉じる。
     */
    @Override
    public RequestCode closeRoutePlanList(int requestId, ArrayList<RoutePlanInfo> routePlanList){
        // Left as constructed when there is no ApplicationInfo, and otherwise set to
        // RouteController's result.
        RequestCode requestCode = new RequestCode();
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        if(applicationInfo != null){
            requestCode.set(RouteController.getInstance().closeRoutePlanList(applicationInfo, requestId, routePlanList));
        }
        return requestCode;
    }

    /**
     * Route plan 一覧のRequestIDが発行される。
     */
    @Override
    public RequestCode requestRoutePlanList(){
        // The route-plan list request id is stored in the RequestCode only when ApplicationInfo
        // exists, and the list arrives through onResultRoutePlanList.
        RequestCode requestCode = new RequestCode();
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        if(applicationInfo != null){
            requestCode.set(RouteController.getInstance().requestRoutePlanList(applicationInfo));
        }
        return requestCode;
    }

    /**
     * Route plan 一覧を削除する。
     */
    @Override
    public RequestCode removeRoutePlanList(ArrayList<RoutePlanInfo> routePlanList){
        // Removal follows the same pattern: a RequestCode that is set only when ApplicationInfo is
        // present, with completion relayed by onRemoveRoutePlanListFinished.
        RequestCode requestCode = new RequestCode();
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        if(applicationInfo != null){
            requestCode.set(RouteController.getInstance().removeRoutePlanList(applicationInfo, routePlanList));
        }
        return requestCode;
    }

    /**
     * Route plan 一覧の応答をすべてのFragmentへ通知する。
     */
    @Override
    public void onResultRoutePlanList(int requestId, int errorId,
                                      @NonNull ArrayList<RoutePlanInfo> routePlanList) {
        // Every fragment receives the route-plan list with the request id and error id.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onResultRoutePlanList(requestId, errorId, routePlanList);
        }
    }

    /**
     * Route plan 保存完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onSaveRoutePlanFinished(int requestId, int errorId) {
        // Save completion for a route plan is fanned out with its ids.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSaveRoutePlanFinished(requestId, errorId);
        }
    }

    /**
     * Route plan 詳細取得完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onGetRoutePlanDetailsFinished(int requestId, int errorId,
                                              @NonNull ArrayList<RouteOption> routeOptionList,
                                              @NonNull ArrayList<RoutePointInfo> routePointInfoList) {
        // Both the option list and the route point list for the plan go to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onGetRoutePlanDetailsFinished(requestId, errorId, routeOptionList, routePointInfoList);
        }
    }

    /**
     * Route plan 一覧削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onRemoveRoutePlanListFinished(int requestId, int errorId) {
        // Removal completion for the route-plan list is broadcast with its ids.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onRemoveRoutePlanListFinished(requestId, errorId);
        }
    }

    /**
     * Route plan 一覧を閉じる処理の完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onCloseRoutePlanListFinished(int requestId, int errorId) {
        // Close completion for the route-plan list is broadcast with its ids.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCloseRoutePlanListFinished(requestId, errorId);
        }
    }

    /**
     * ルート情報の更新をすべてのFragmentへ通知する。
     */
    @Override
    public void onRouteProcessUpdated(int requestId, int errorId,
                                      @NonNull RouteInfo routeProcessInfoPath) {
        // Intermediate route updates are relayed to every fragment before the search finishes.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onRouteProcessUpdated(requestId, errorId, routeProcessInfoPath);
        }
    }

    /**
     * ルート探索処理を要求する。
     */
    @Override
    public void requestGetRouteProcess(RouteInfo routeInfo) {
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        // Both an ApplicationInfo and a route are required; if either is null the request is
        // dropped without any report.
        if (applicationInfo != null && routeInfo != null) {
            RouteController.getInstance().getRouteProcess(applicationInfo, routeInfo);
        }
    }

    /**
     * ルート探索処理のキャンセルを要求する。
     */
    @Override
    public void requestCancelGetRouteProcess(RouteInfo routeInfo) {
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        // A cancel is sent only when both the ApplicationInfo and the route are present, and
        // completion comes back through onCancelGetRouteProcessFinished.
        if (applicationInfo != null && routeInfo != null) {
            RouteController.getInstance().cancelGetRouteProcess(applicationInfo, routeInfo);
        }
    }

    /**
     * ルート探索完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onGetRouteProcessFinished(int requestId, int errorId,
                                          @NonNull RouteInfo routeProcessInfoPath) {
        // The final route result reaches every fragment with its request and error ids.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onGetRouteProcessFinished(requestId, errorId, routeProcessInfoPath);
        }
    }

    /**
     * ルート探索キャンセル完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onCancelGetRouteProcessFinished(int requestId, int errorId,
                                                @NonNull RouteInfo routeProcessInfoPath) {
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCancelGetRouteProcessFinished(requestId, errorId, routeProcessInfoPath);
        }
    }

    /**
     * 地点削除完了をすべてのFragmentへ通知する。
     */
    @Override
    public void onRemovePointsFinished(int requestId, int errorId) {
        // Point removal completion is broadcast to all fragments.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onRemovePointsFinished(requestId, errorId);
        }
    }

    /**
     * 地点の登録要求に対する結果が通知される。
     */
    @Override
    public void onSavePointsFinished(int requestId, int errorId,
                                     @Nullable ArrayList<MemoryPoint> memoryPointList) {
        // Save completion, with a point list that may be null, goes to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSavePointsFinished(requestId, errorId, memoryPointList);
        }
    }

    /**
     * 駐車場リストの応答をすべてのFragmentへ通知する。
     */
    @Override
    public void onResultParkingList(int requestId, int errorId, int pageId, boolean isLastPage,
                                    @NonNull ArrayList<ParkingData> parkingList){
        String funcTxt = "onResultParkingList";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId +
                " pageId:" + pageId + " isFinished:" + isLastPage + " parkingList.size():" +
                parkingList.size();
        // Each parking page, with its page id and last-page flag, is relayed to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onResultParkingList(requestId, errorId, pageId, isLastPage, parkingList);
        }
    }

    /**
     * 対応音量レベル一覧を取得する。
     */
    @Override
    public ArrayList<VolumeLevel> getSupportedVolumeLevel(){
        // The supported volume levels come directly from ApplicationController.
        return ApplicationController.getInstance().getSupportedVolumeLevel();
    }

    /**
     * 駐車場リストを要求する。
     */
    @Override
    public int requestParkingList(@NonNull GeoCoordinates geoCoordinates, int date, int time,
                                  @NonNull ParkingSearchOption parkingSearchOption ){
        String funcTxt = "requestParkingList";
        String logMsg = funcTxt +
                " geoCoordinates:" + geoCoordinates.toString() +
                " searchDate:" + date +
                " searchTime:" + time;
        int requestId = 0;
        ApplicationInfo applicationInfo = EventManager.getInstance().getApplicationInfo();
        // The ApplicationInfo is passed as EventManager holds it, and the controller's request id
        // is returned.
        requestId = ParkingSearchController.getInstance().requestParkingList(
                applicationInfo, geoCoordinates, date, time, parkingSearchOption);
        return requestId;
    }

    @Override
    public List requestGetAvailablePoiCategories(){
        // Returns the map controller's category list as a raw List.
        return MapController.getInstance().getAvailablePoiCategories();
    }

    @Override
    public int requestFreeTextSearch(@Nullable String id, boolean textSearch){
        String funcTxt = "requestFreeTextSearch";
        String logMsg = funcTxt + " searchText:" + id;
        // The returned id is the handle that requestCancelFreeTextSearch and
        // requestCloseFreeTextSearch take later; the search runs with a fixed (0.0, 0.0)
        // coordinate and a null last argument.
        int requestId = SearchPointController.getInstance().searchPoints(
                EventManager.getInstance().getApplicationInfo(), id, textSearch, new GeoCoordinates(0.0, 0.0, false), null);
        return requestId;
    }

    @Override
    public void requestCancelFreeTextSearch(int requestId){
        String funcTxt = "requestCancelFreeTextSearch";
        String logMsg = funcTxt + " requestCode:" + requestId;
        // The cancel is keyed by the search request id, and its completion is broadcast by
        // onCancelSearchPointsFinished.
        SearchPointController.getInstance().cancelSearchPoints(requestId);
    }

    @Override
    public void requestCloseFreeTextSearch(int requestId){
        String funcTxt = "requestCloseFreeTextSearch";
        String logMsg = funcTxt + " requestCode:" + requestId;
        // The close is keyed by the same id, and its completion is broadcast by
        // onCloseSearchPointsFinished.
        SearchPointController.getInstance().closeSearchPoints(requestId);
    }

    /**
     * 駐車場リストを閉じる。
     */
    @Override
    public int closeParkingList(int requestId,
                                @NonNull ArrayList<ParkingData> parkingList){
        String funcTxt = "closeParkingList";
        String logMsg = funcTxt + ":"
                + " requestCode:" + requestId
                + " parkingList.size():" + parkingList.size();
        int ret = 0;
        // The list is closed by request id, and the controller's int result is returned unchanged.
        ret = ParkingSearchController.getInstance().closeParkingList(requestId, parkingList);
        logMsg = funcTxt + " ret:" + ret;
        return ret;
    }

    @Override
    public int getParkingDetails(@NonNull ParkingData parkingData){
        String funcTxt = "getParkingDetails";
        String logMsg = funcTxt + ":"
                + " parkingData:" + parkingData.toString();
        // The details request id is returned, and details arrive later through
        // onGetParkingDetailsFinished.
        int requestId = ParkingSearchController.getInstance().getParkingDetails(parkingData);
        logMsg = funcTxt + " ret:" + requestId;
        return requestId;
    }

    @Override
    public void onGetParkingDetailsFinished(int requestId, int errorId, @NonNull ParkingData parkingData ){
        String funcTxt = "onGetParkingDetailsFinished";
        String logMsg = funcTxt + " requestCode:" + requestId
                + " resultCode:" + errorId
                + " parkingData:" + parkingData.toString();

        // Parking details reach every fragment with their request and error ids.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onGetParkingDetailsFinished(requestId, errorId, parkingData );
        }
    }

    /**
     * 駐車場検索サービスの有効状態を取得する。
     */
    @Override
    public boolean getParkingServiceEnabled(){
        String funcTxt = "getParkingServiceEnabled";
        // Returns the parking controller's enabled flag directly.
        boolean isEnabledParkingSearchService =
                ParkingSearchController.getInstance().getParkingServiceEnabled();
        String logMsg = funcTxt + " ret:" + isEnabledParkingSearchService;
        return isEnabledParkingSearchService;
    }

    /**
     * ナビゲーションを終了する。
     */
    @Override
    public void requestEndNavi(@NonNull ApplicationInfo applicationInfo) {
        // Navigation is ended for the given ApplicationInfo, not for the one held by EventManager.
        ApplicationController.getInstance().endNavi(applicationInfo);
    }

    @Override
    public void requestSearchPoi(@NonNull GeoCoordinates geoCoordinates) {
        // Starts an address search for the coordinate, and the results come back through
        // notifyGeoAddressSearchFinished.
        TextSearchManager.Companion.getInstance().geoAddressSearch(geoCoordinates);
    }

    @Override
    public void requestSuggestSearch(String query) {
        getStateName();
        String logMsg = "requestSuggestSearch :" + query;
        // The query goes to the text-search manager, and suggestions return through
        // notifySuggestSearchFinished, which then disposes the search.
        TextSearchManager.Companion.getInstance().suggestSearch(query);
        getStateName();
    }

    @Override
    public void requestTextSearch(String query) {
        getStateName();
        String logMsg = "requestTextSearch :" + query;
        // The query is passed on as given, and the POI results return through
        // notifyTextSearchFinished.
        TextSearchManager.Companion.getInstance().textSearch(query);
        getStateName();
    }

    @Override
    public void requestGetMySpot(RequestLocationType type) {
        getStateName();
        // Starts a my-spot lookup for the given type; nothing is returned, so the result arrives
        // asynchronously.
        UserLocationManager.Companion.getInstance().getMySpot(type);
        getStateName();
    }

    @Override
    public void requestGetAllMySpot() {
        getStateName();
        // Requests every my-spot, which fragments receive through notifyGetAllMySpotFinished.
        UserLocationManager.Companion.getInstance().getAllMySpot();
        getStateName();
    }

    @Override
    public void requestAddMySpot(RequestLocationType type, UserLocation.RequestParam request) {
        getStateName();
        // The location type and request parameters are passed through unchanged.
        UserLocationManager.Companion.getInstance().addMySpot(type, request);
        getStateName();
    }

    @Override
    public void requestUpdateMySpot(RequestLocationType type, UserLocation.RequestParam request) {
        getStateName();
        // Updates the my-spot for the given type with the new parameters.
        UserLocationManager.Companion.getInstance().updateMySpot(type, request);
        getStateName();
    }

    @Override
    public void requestDeleteMySpot(RequestLocationType type) {
        getStateName();
        // Deletion takes only the type, which matches the RequestLocationType later relayed by
        // notifyDeleteMySpotFinished.
        UserLocationManager.Companion.getInstance().deleteMySpot(type);
        getStateName();
    }

    @Override
    public void requestClearMySpots() {
        getStateName();
        // Clears all my-spots in one call.
        UserLocationManager.Companion.getInstance().clearMySpots();
        getStateName();
    }

    @Override
    public void requestAddFavorite(UserLocation.RequestParam request) {
        getStateName();
        // Adds a favorite from the given parameters; the stored entry is relayed later by
        // notifyAddFavoriteFinished.
        UserLocationManager.Companion.getInstance().addFavorite(request);
        getStateName();
    }

    @Override
    public void requestGetFavorite(int myId) {
        getStateName();
        // Fetches one favorite by its int id.
        UserLocationManager.Companion.getInstance().getFavorite(myId);
        getStateName();
    }

    @Override
    public void requestGetAllFavorite(@Nullable UserLocationRepository.SortOrder callback) {
        getStateName();
        // The SortOrder argument may be null and is passed through unchanged.
        UserLocationManager.Companion.getInstance().getAllFavorite(callback);
        getStateName();
    }

    @Override
    public void requestUpdateFavorite(UserLocation userLocation, UserLocation.RequestParam request) {
        getStateName();
        // The existing UserLocation and the new parameters are both needed to update a favorite.
        UserLocationManager.Companion.getInstance().updateFavorite(userLocation, request);
        getStateName();
    }

    @Override
    public void requestDeleteFavorite(UserLocation userLocation) {
        getStateName();
        // Deletes the given favorite.
        UserLocationManager.Companion.getInstance().deleteFavorite(userLocation);
        getStateName();
    }

    @Override
    public void requestClearFavorites() {
        getStateName();
        // Clears all favorites at once.
        UserLocationManager.Companion.getInstance().clearFavorites();
        getStateName();
    }

    @Override
    public void requestGetAllHistory() {
        getStateName();
        // Requests all history; the list and status return through notifyGetAllHistoryFinished.
        HistoryManager.Companion.getInstance().getAllHistory();
        getStateName();
    }

    @Override
    public void requestDeleteHistory(HistoryType type, long id) {
        getStateName();
        // A single history entry is addressed by its type together with its long id.
        HistoryManager.Companion.getInstance().deleteHistory(type, id);
        getStateName();
    }

    @Override
    public void requestClearByHistoryType(HistoryType type) {
        getStateName();
        // Removes every history entry of one type.
        HistoryManager.Companion.getInstance().clearByHistoryType(type);
        getStateName();
    }

    @Override
    public void requestClearHistory() {
        getStateName();
        // Removes all history regardless of type.
        HistoryManager.Companion.getInstance().clearHistory();
        getStateName();
    }

    @Override
    public void requestGetAllUserLocation(UserLocationRepository.SortOrder callback) {
        getStateName();
        // The SortOrder argument is forwarded unchanged to the combined location query.
        UserLocationManager.Companion.getInstance().getAllLocations(callback);
        getStateName();
    }

    /**
     * マイスポット登録画面を表示する事をAbsFragmentへ通知する。
     */
    @Override
    public void requestShowMySpotScreenPopup() {
        getStateName();
        // Only the last listener opens the my-spot popup, so other fragments never see this
        // request.
        if (EventManager.getInstance().getEventListener().size() > 0) {
            EventManager.getInstance().getEventListener()
                    .get(EventManager.getInstance().getEventListener().size() - 1)
                    .requestShowMySpotScreenPopup();
        }
        getStateName();
    }

    /**
     * マイスポット詳細画面を表示する事をAbsFragmentへ通知する。
     */
    @Override
    public void requestShowMySpotDetailScreenPopup(UserLocation userLocation) {
        getStateName();
        // The detail popup request and its location go only to the last listener, if there is one.
        if (EventManager.getInstance().getEventListener().size() > 0) {
            EventManager.getInstance().getEventListener()
                    .get(EventManager.getInstance().getEventListener().size() - 1)
                    .requestShowMySpotDetailScreenPopup(userLocation);
        }
        getStateName();
    }

    /**
     * 検索画面を表示する事をAbsFragmentへ通知する。
     */
    @Override
    public void requestShowSearchScreenPopup(SearchTransitionMode searchTransitionMode) {
        getStateName();
        // The search popup mode is delivered only to the last listener.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestShowSearchScreenPopup(searchTransitionMode);
        }
        getStateName();
    }

    /**
     * Voice guidance changes are ignored in this state.
     */
    @Override
    public void requestSetVoiceGuidance(boolean isVoiceGuidanceOn) {
    }

    /**
     * Rerouting requests are ignored in this state.
     */
    @Override
    public void requestReRoutes(ArrayList<RouteInfo> routeInfos) {
    }

    /**
     * 表示変更をする際にupdateを通知する
     */
    @Override
    public void requestChangeMapView(@Nullable DisplayType value) {
        getStateName();
        // The display type, which may be null, goes only to the last listener.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestChangeMapView(value);
        }
        getStateName();
    }

    /**
     * 自車位置へ移動
     */
    @Override
    public void requestRecenter(){
        getStateName();
        // Recentering is asked of the last listener only.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestRecenter();
        }
        getStateName();
    }

    /**
     * ルート再開の選択を最前面のFragmentへ要求する。
     */
    @Override
    public void requestSelectResumeRoute(Boolean isResume){
        getStateName();
        String logMsg = "requestSelectResumeRoute" + isResume;
        // The resume choice goes only to the last listener; an empty list drops it.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestSelectResumeRoute(isResume);
        }
        getStateName();
    }

    /**
     * コマンドエラーメッセージの表示を最前面のFragmentへ要求する。
     */
    @Override
    public void requestCommandErrorMessage(Integer code) {
        getStateName();
        /* 現在の受け先は最上位のもののみ実装 */
        String logMsg = "requestCommandErrorMessage:" + code;
        // The error code is handed only to the last listener.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestCommandErrorMessage(code);
        }
        getStateName();
        logMsg = "requestCommandErrorMessage:" + code;
    }

    /**
     * 一つ前の地図範囲を表示する
     */
    @Override
    public void requestDecreaseZoomLevelDataModel(int id) {
        /* 現在の受け先は最上位のもののみ実装 */
        if(EventManager.getInstance().getEventListener().size()>0){
            // Zoom decrease is delivered to the last listener only.
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestDecreaseZoomLevelDataModel(id);
        }
    }

    /**
     * 一つ後の地図範囲を表示する
     */
    @Override
    public void requestIncreaseZoomLevelDataModel(int id) {
        /* 現在の受け先は最上位のもののみ実装 */
        if(EventManager.getInstance().getEventListener().size()>0){
            // Zoom increase is delivered to the last listener only.
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size()- 1)
                    .requestIncreaseZoomLevelDataModel(id);
        }
    }

    @Override
    public void requestShowPoiDetail(final double latitude, final double longitude, @Nullable final String name) {
        // The coordinates and the name, which may be null, go only to the last listener.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size() - 1)
                    .requestShowPoiDetail(latitude, longitude, name);
        }
    }

    @Override
    public void requestShowTurnList() {
        // The turn list request goes only to the last listener.
        if(EventManager.getInstance().getEventListener().size()>0){
            EventManager.getInstance()
                    .getEventListener()
                    .get(EventManager.getInstance().getEventListener().size() - 1)
                    .requestShowTurnList();
        }
    }

    @Override
    public void requestScreenChange(SheetController sheetController,
                                    @NonNull final FragmentActivity activity,
                                    @NonNull final String screenName,
                                    @NonNull final HashMap<Integer, Object> parameterMap) {
        // The function state is replaced before the change request, so EventManager already holds
        // ScreenChangingState when the change starts.
        EventManager.getInstance()
                .setFunctionState(new ScreenChangingState());
        EventManager.getInstance().requestScreenChange(sheetController, activity, screenName, parameterMap);
    }

    @Override
    public void requestScreenChange(Fragment fragment, String startFromScreen,
                                    String screenList, HashMap<Integer, Object> parameterMap,
                                    ScreenDisplayType displayType) {
        // The same order applies to the fragment-based change: the state is swapped first, and
        // then the change is requested.
        EventManager.getInstance().setFunctionState(new ScreenChangingState());
        EventManager.getInstance().requestScreenChange(fragment,startFromScreen,
                screenList, parameterMap, displayType);
    }

    @Override
    public void onSetMapViewBoundingBoxByCenterPointFinished(int requestId, int errorId) {
        String funcTxt = "onSetMapViewBoundingBoxByCenterPointFinished";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId;
        // Completion of the centre-point bounding box is broadcast to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSetMapViewBoundingBoxByCenterPointFinished(requestId, errorId);
        }
    }

    @Override
    public void onSetMapViewBoundingBoxFinished(int requestId, int errorId) {
        String funcTxt = "onSetMapViewBoundingBoxFinished";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId;
        // Completion of the plain bounding box is broadcast to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSetMapViewBoundingBoxFinished(requestId, errorId);
        }
    }

    @Override
    public void onCloseParkingListFinished(int requestId, int errorId){
        String funcTxt = "onCloseParkingListFinished";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId;
        // Closing the parking list completes through this broadcast to all fragments.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCloseParkingListFinished(requestId, errorId);
        }
    }

    @Override
    public void onCancelSearchPointsFinished(int requestId, int errorId){
        String funcTxt = "onCancelSearchPointsFinished";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId;
        // Cancel completion for a free-text search reaches every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCancelSearchPointsFinished(requestId, errorId);
        }
    }

    @Override
    public void onCloseSearchPointsFinished(int requestId, int errorId) {
        String funcTxt = "onCloseSearchPointsFinished";
        String logMsg = funcTxt + " requestCode:" + requestId + " resultCode:" + errorId;
        // Close completion for a free-text search reaches every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onCloseSearchPointsFinished(requestId, errorId);
        }
    }

    @Override
    public void onSearchPointFinished(int requestId, int errorId, int resultCount, PointOfInterest poi){
        // Each search result, with its count and POI, goes to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSearchPointFinished(requestId, errorId, resultCount, poi);
        }
    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement selectedMapElement){
        // The selected map element is broadcast to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onSelectElementsOnMap(selectedMapElement);
        }

    }

    @Override
    public void onGetHomeInfoFinished(int requestId, boolean isSet , MemoryPoint memoryPoints ){
        // The home-info result, its set flag and its point go to every fragment.
        for (AbsFragment listener : EventManager.getInstance().getEventListener()) {
            listener.onGetHomeInfoFinished(requestId, isSet , memoryPoints);
        }
    }

    @Override
    public void setOnlineTrafficJamEnabled(@NonNull ApplicationInfo applicationInfo, boolean enable)
    {
        String funcTxt = "setOnlineTrafficJamEnabled " + enable;
        // Online traffic is switched for the given ApplicationInfo through ApplicationController.
        ApplicationController.getInstance().setOnlineTrafficJamEnabled(
                applicationInfo, enable);
    }

    @Override
    public int setVolumeLevel( VolumeLevel volLevel){

        // Returns ApplicationController's int result for the volume change unchanged.
        return ApplicationController.getInstance().setVolumeLevel(volLevel);
    }

}
