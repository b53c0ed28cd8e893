/*
 * Shows a panel for one map point, picked from search results or by a long press on the map, with
 * its name, address, straight-line distance from the current position, a main button and share
 * buttons. The point lives in mPoi, which callers set through the public setSearchResult before
 * display. A map touch replaces it in steps: searchPoiByGeoCoordinates stores a placeholder in
 * mReqPoi and asks EventManager for a search. The reply arrives through onSearchPointFinished or
 * notifyGeoAddressSearchFinished, and updateSearchResult then reruns initializeUI, updateMarker
 * and scrollTo on the UI thread. The transition mode decides whether the main button registers the
 * point or starts route setting.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;

import app.ixmezo.util.TrackingLogger;
import app.map.bridge.MapInfoProxy;
import app.ui.common.SnackbarEvent;

import com.linecorp.clovaauto.common.data.Action;
import com.linecorp.clovaauto.common.data.Distance;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.UserLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.UserLocationConverter;
import jp.co.ralmetro.hmi.common.ImageResourceLoader;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.ShareStringGeneratorKt;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RequestCode;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.hmi.fragment.SearchResultInfo;
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode;
import jp.co.ralmetro.hmi.fragment.TBTSpaceAdjuster;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;
import jp.co.ralmetro.hmi.util.ErrorTypeUtil;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PositionController;

import app.ixmezo.util.Logger;

/**
 * Draws two marker kinds on the map: the appointed icon for mPoi, and numbered Poi icons for the
 * surrounding results in dispMarkers. Both kinds are cleared when the screen changes and when the
 * fragment is destroyed.
 */
public class SearchResultSelectedPointFragment extends MimFragment {

    /** Fragment 名 */
    public static final String TAG = "SearchResultSelectedPointFragment";

    /** 引数.PointOfInterest */
    public static final int ARG_POINT_OF_INTEREST = 1;
    /** 引数.表示Marker配列 */
    public static final int ARG_DISPLAY_MARKER_LIST = 2;
    /** 引数.表示Marker配列中の基底index */
    public static final int ARG_DISPLAY_MARKER_BASE_INDEX = 3;
    /** 引数.SearchのFrom */
    public static final int ARG_SEARCH_TYPE = 4;
    /** 引数.SearchInfo */
    public static final int ARG_SEARCH_INFO = 5;

    /**  選択ポイント */
    private PointOfInterestProxy mPoi;

    /** 位置検索Pointを取得する際のRequestCode */
    private RequestCode mRequestCodeSearchPoi;

    /**
     * Placeholder built from touched coordinates with no address. notifyGeoAddressSearchFinished
     * reads it back to build the final point, so it has to be set before that reply arrives.
     */
    private AbsFragment.PointOfInterestPoi mReqPoi;

    // 呼び出し元種別
    private SearchTransitionMode mSearchTransitionMode = SearchTransitionMode.GUIDE_POI;

    /**
     * Passed on to the next screen and checked for a waypoint action when the main button is
     * pressed. It stays null when the caller supplied none.
     */
    private SearchResultInfo mSearchResultInfo = null;

    /** 周辺Marker表示用配列 */
    private ArrayList<PointOfInterestProxy> dispMarkers = null;

    /** dispMarkers内のPOI開始番号 */
    private int dispMarkerBaseIndex = 0;

    /**
     *  コンストラクタ
     */
    public SearchResultSelectedPointFragment() {
        super();
        this.addLifeCycleProxy(new TBTSpaceAdjuster(this));
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    protected void onFragmentStart(final Bundle arg) {
        // Redraws the markers, then centers the map on the selected point, before the superclass
        // start handling. When mPoi is null, updateMarker returns at once and scrollTo only logs.
        updateMarker();
        scrollTo();
        super.onFragmentStart(arg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the floating button while this panel is started; onStop posts true to restore it.
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(false);
        final IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            // Hides every icon menu option and the compass. The null check skips this when no icon
            // menu fragment is found.
            iconMenuFragment.setVisibility(false, false, false, false);
            iconMenuFragment.setCompassVisibility(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(true);
    }

    @Override
    protected void onFragmentBack(final Bundle arg) {
        // On return from another screen the map uses moveTo, a target-point request, after the
        // superclass handling, rather than the scrollTo used at start.
        updateMarker();
        super.onFragmentBack(arg);
        moveTo();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        // When the fragment is not attached, everything returns early, including the superclass
        // call.
        if (!isAdded()) {
            return;
        }
        super.onHiddenChanged(hidden);
        // On being shown again, redraws the markers and sends the same view tracking event as
        // onResume.
        if (!hidden) {
            updateMarker();
            final Map<String, String> viewTracking = new HashMap<>();
            viewTracking.put("screenname", "navi");
            viewTracking.put("popupname", "select_place");
            TrackingLogger.sendEvent("app", "view", viewTracking);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Map<String, String> viewTracking = new HashMap<>();
        viewTracking.put("screenname", "navi");
        viewTracking.put("popupname", "select_place");
        TrackingLogger.sendEvent("app", "view", viewTracking);
    }

    @Override
    protected void onPreScreenChange(@NonNull final String screenName) {
        final String logString = "onPreScreenChange:" + screenName;
        super.onPreScreenChange(screenName);
        // Clears both the appointed icon and the numbered points so they do not stay on the map
        // after this screen is left.
        removeMarker();
        removePoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeMarker();
        removePoints();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_search_result_selected_point, container, false);
        // The mode is read at inflation, so setSearchResult must set a registration mode before
        // the view is created. Otherwise the default GUIDE_POI mode decides the button label.
        if (mSearchTransitionMode.isPoiRegistration()) {
            final TextView routeBtn = v.findViewById(R.id.route_btn);
            final TextView routeBtnLand = v.findViewById(R.id.route_btn_land);
            routeBtn.setText(R.string.navi_poi_result_add_favorite_places_button);
            routeBtnLand.setText(R.string.navi_poi_result_add_favorite_places_button);
        }
        return v;
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation toggles the two frames and fills the widgets again. initializeUI does not read
        // the bundle passed here.
        setLayoutByOrientation(getView(), newConfig.orientation);
        initializeUI(getView(), getArguments());
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout holds a portrait frame and a landscape frame. Only one is visible, chosen
        // from the current orientation.
        setLayoutByOrientation(getView(), getResources().getConfiguration().orientation);
        initializeUI(view, getArguments());
        // Resets the category-change flag and hides POI categories while this panel is shown.
        PoiCategoryManager.INSTANCE.isChangePoiCategory().set(false);
        PoiCategoryManager.INSTANCE.invisiblePoiCategory();

        // The memory point is hidden only outside registration modes; in registration modes its
        // visibility is left as it was.
        if (!mSearchTransitionMode.isPoiRegistration()) {
            setVisiblityMemoryPoint(false);
        }
    }

    private void setLayoutByOrientation(final View view,
                                        final int              ori) {
        // Only ORIENTATION_PORTRAIT shows the portrait frame. Any other value, including landscape
        // or undefined, shows the landscape frame.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            view.findViewById(R.id.id_rl_spot_frame).setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_rl_spot_frame_land).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.id_rl_spot_frame_land).setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_rl_spot_frame).setVisibility(View.GONE);
        }
    }

    /**
     * Viewの初期化
     */
    public void initializeUI(final View view, final Bundle arg) {

        // Each widget has a portrait copy and a landscape copy, and both are filled, so a rotation
        // only needs the visibility toggle. mPoi must be non-null here, because its getName is
        // called without a check.
        final IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            iconMenuFragment.setOnClickIconMenuListener(this);
            iconMenuFragment.setMapDispModeTypeResource(mMapDispModeType);
            iconMenuFragment.rotateDispModeResource(mHeadingAngle);
            // The two NU display types turn off the compass on the display mode button.
            if (mMapDispModeType == DisplayType.TYPE_2DNU
                    || mMapDispModeType == DisplayType.TYPE_3DNU){
                iconMenuFragment.setDispModeCompassEnable(false);
            }
        } else {
            Logger.log("initializeUI : iconMenuFragment is null");
        }

        //タイトルと戻るボタンのセット
        final TextView titleText = view.findViewById(R.id.title_txt);
        titleText.setText(R.string.navi_for_you_tab_select_from_map_title);
        titleText.setVisibility(View.VISIBLE);

        final View backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onToolbarBackBtnClicked();
            }
        });

        final String name = mPoi.get().getName();

        final TextView poiName = view.findViewById(R.id.poi_name);
        final TextView poiNameLand = view.findViewById(R.id.poi_name_land);

        // A null or empty name falls back to the generic selected-position title. For example, a
        // name of "" shows that title in both orientations.
        if (name != null && !("").equals(name)) {
            poiName.setText(name);
            poiNameLand.setText(name);
        } else {
            poiName.setText(R.string.navi_map_new_poi_detail_selected_position_title);
            poiNameLand.setText(R.string.navi_map_new_poi_detail_selected_position_title);
        }

        final View shareBtn = view.findViewById(R.id.share_btn);
        View shareBtnLand = view.findViewById(R.id.share_btn_land);

        // The share buttons are made visible again at the end of this method, so once it returns
        // both are visible.
        shareBtn.setVisibility(View.GONE);
        shareBtnLand.setVisibility(View.GONE);

        // 住所
        final TextView poiAddress = view.findViewById(R.id.poi_address);
        final TextView poiAddressLand = view.findViewById(R.id.poi_address_land);
        poiAddress.setText(mPoi.get().getAddress());
        poiAddressLand.setText(mPoi.get().getAddress());
        // 距離
        final TextView poiDistance = view.findViewById(R.id.poi_distance);
        final TextView poiDistanceLand = view.findViewById(R.id.poi_distance_land);
        // The current position and the point's coordinates must both be non-null. The distance is
        // a straight line between the two latitude/longitude pairs, formatted by Distance.
        final GeoCoordinates gc = PositionController.getInstance().getCurrentPosition();
        final GeoCoordinates poiGc = mPoi.get().getCoordinates();
        final String distance = new Distance(
                gc.getLatitude(), gc.getLongitude(),
                poiGc.getLatitude(), poiGc.getLongitude()).toFormattedString();

        poiDistance.setText(distance);
        poiDistanceLand.setText(distance);

        final View routeBtn = view.findViewById(R.id.route_btn);
        final View routeBtnLand = view.findViewById(R.id.route_btn_land);
        // Both orientation copies of the main button call the same handler, so the two layouts
        // behave the same.
        routeBtnLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                    onClickRouteButton();
            }
        });

        routeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickRouteButton();
            }
        });

        // These are the same views as shareBtn and shareBtnLand, fetched again as ImageView to
        // attach the share handler.
        final ImageView shareButton = view.findViewById(R.id.share_btn);
        final ImageView shareButtonLand = view.findViewById(R.id.share_btn_land);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareLocation();
            }
        });
        shareButtonLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareLocation();
            }
        });
        final View shareButtonLayout = view.findViewById(R.id.share_btn);
        final View shareButtonLayoutLand = view.findViewById(R.id.share_btn_land);
        shareButtonLayout.setVisibility(View.VISIBLE);
        shareButtonLayoutLand.setVisibility(View.VISIBLE);
    }

    private void onClickRouteButton() {
        // In registration mode the point becomes a RequestParam with an empty spot name, and the
        // mode is mapped to a location type. A null type only logs and registers nothing.
        if (mSearchTransitionMode.isPoiRegistration()) {
            final UserLocation.RequestParam requestParam = convertToRequestParam(mPoi.get(), "");
            final RequestLocationType requestLocationType = UserLocationConverter.INSTANCE.convertToRequestLocationType(mSearchTransitionMode);
            if (requestLocationType != null) {
                registerMemoryPoint(requestParam, requestLocationType);
            } else {
                Logger.log("routeBtn#onClick unknown RequestLocationType");
            }
        } else {
            final Map<String, String> onClickTracking = new HashMap<>();
            onClickTracking.put("screenname", "navi");
            onClickTracking.put("popupname", "select_place");
            onClickTracking.put("click_target", "set_destination");
            TrackingLogger.sendEvent("app", "click", onClickTracking);
            // The point is stored under ARG_POINT_OF_INTEREST and the search info under key 3.
            final HashMap<Integer, Object> param = new HashMap<Integer, Object>();
            param.put(ARG_POINT_OF_INTEREST, mPoi);
            param.put(3, mSearchResultInfo);
            // 経由地追加から来たか否か
            if (RouteSetLocationFragment.isFromRouteSetLocation) {
                // The static flag from RouteSetLocationFragment is checked first; when it is set,
                // the waypoint check below is skipped.
                requestScreenChange(getFragmentManager(), "RouteSetLocationFragment", param);
            } else {
                // A search info whose action targets WAYPOINT uses the variant that takes a title
                // and a message resource. Anything else, including a null info or action, uses the
                // plain variant.
                if (mSearchResultInfo != null
                        && mSearchResultInfo.getAction() != null
                        && mSearchResultInfo.getAction().getTarget() == Action.Target.WAYPOINT) {
                    // 経由地追加時
                    requestScreenChangeForMultiModal(
                            getFragmentManager(),
                            R.string.common_confirm_stop_guidance_for_adding_title,
                            R.string.common_confirm_stop_guidance_for_adding,
                            param);
                } else {
                    requestScreenChangeForMultiModal(getFragmentManager(), param);
                }
            }
        }
    }

    /**
     * Copies the coordinates and the address; the last argument is always null here.
     */
    private UserLocation.RequestParam convertToRequestParam(final PointOfInterest inPutData, final String spotName) {
        final GeoCoordinates geoCoordinate = inPutData.getCoordinates();
        return new UserLocation.RequestParam(spotName, geoCoordinate.getLatitude(), geoCoordinate.getLongitude(), inPutData.getAddress(), null);
    }

    /**
     * シェア
     */
    private void shareLocation() {
        // Intentの起動
        final String logString = "Share Location by Fragment[" + mPoi.get().getName() + "]";
        final Activity activity = getActivity();
        if (activity == null) {
            Logger.log("shareLocation(): activity is null");
            return;
        }
        // The name is left blank when the point's type is POI and used otherwise. The text from
        // the share-string generator is sent as text/plain through the system chooser.
        final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        String name = mPoi.get().getPoiType() == PoiType.POI ? "" : mPoi.get().getName();
        // ピン・指定地点のshare文言
        final String shareLocationInfo = ShareStringGeneratorKt.generateShareLocationString(name,
                mPoi.get().getAddress(), getResources());
        builder.setText(shareLocationInfo);
        builder.setType("text/plain");
        builder.startChooser();
    }

    /**
     * お気に入り登録完了時の処理
     */
    @Override
    public void notifyAddFavoriteFinished(final UserLocation userLocation, final ErrorType error) {
        // Ignored unless this fragment is the top visible one, so an instance that is not on top
        // shows no snackbar.
        if (!isTopVisibleFragment()) {
            return;
        }
        notifyUserLocationRegistrationFinished(error);
    }

    /**
     * マイスポット登録完了時の処理
     */
    @Override
    public void notifyAddMySpotFinished(final UserLocation userLocation, final ErrorType error) {
        // Same guard as the favorite callback; both results go to one shared handler.
        if (!isTopVisibleFragment()) {
            return;
        }
        notifyUserLocationRegistrationFinished(error);
    }

    @Override
    public void onClickSetFollowCarMode() {
        // Re-targets the map on the selected point before the superclass follow-car handling runs.
        moveTo();
        super.onClickSetFollowCarMode();
    }

    /**
     * マーカー更新
     */
    private void updateMarker() {
        // With no selected point, nothing is cleared or drawn, so markers from an earlier call
        // stay.
        if (mPoi == null) {
            return;
        }
        removeMarker();
        addPoints();

        // The icon image is copied to a temporary file, and its file name is what addMarker
        // receives.
        final String fileName = ImageResourceLoader.loadImageToTemp(getContext(), ImageResourceLoader.ImageResourceType.SELECTED_POINT);
        addMarker(MapInfoProxy.MapIconType.AppointedIcon, mPoi.get().getCoordinates(), fileName);
    }

    /**
     * マーカー削除
     */
    private void removeMarker() {
        clearMarker(MapInfoProxy.MapIconKind.AppointedIcon);
    }

    /** 表示Markerの追加 */
    private void addPoints() {
        // An empty or null list returns before removePoints, so numbered markers already on the
        // map are kept.
        if (dispMarkers == null || dispMarkers.isEmpty()) {
            return;
        }
        removePoints();
        for (int index = dispMarkers.size() - 1; index >= 0; index--) {
            final PointOfInterestProxy poi = dispMarkers.get(index);
            String fileName;
            GeoCoordinates geoCoordinates;
            // The icon number is the base plus the list index; with base 10, entry 2 loads icon
            // 12. Coordinates come from getNewPoi when it is present, otherwise from the wrapped
            // point. Entries with neither, or with no icon file, get no marker.
            if (poi.getNewPoi() != null) {
                geoCoordinates = new GeoCoordinates(
                        poi.getNewPoi().getLatitude(), poi.getNewPoi().getLongitude(), true);
                fileName = ImageResourceLoader.loadSearchResultIconToTemp(getContext(), dispMarkerBaseIndex + index);
                if (fileName != null) {
                    addMarker(MapInfoProxy.MapIconType.Poi, geoCoordinates, fileName);
                }
            } else if (poi.get() != null) {
                fileName = ImageResourceLoader.loadSearchResultIconToTemp(getContext(), dispMarkerBaseIndex + index);
                if (fileName != null) {
                    addMarker(MapInfoProxy.MapIconType.Poi, poi.get().getCoordinates(), fileName);
                }
            }
        }
    }

    /** 表示Markerの削除 */
    private void removePoints() {
        clearMarker(MapInfoProxy.MapIconKind.Poi);
    }

    @Override
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String address) {
        // The address is passed as the guide message of the placeholder point, and a fresh point
        // search starts.
        this.searchPoiByGeoCoordinates(new GeoCoordinates(latitude, longitude, false), address);
    }

    /**
     * 新しいデータを設定する
     *
     * @param searchResult
     */
    private boolean setSearchResult(final Object searchResult) {
        // Only a PointOfInterestPoi is accepted. Any other object, including null, returns false
        // and leaves mPoi unchanged.
        if (searchResult instanceof PointOfInterestPoi) {
            final PointOfInterestPoi poi = (PointOfInterestPoi)searchResult;
            final String logString = "setSearchResult : data is PointOfInterest isMapElement " + poi.isMapElement();
            mPoi = poi;
        } else {
            return false;
        }
        return true;
    }

    private void scrollTo() {
        if (mPoi != null) {
            // Map上の中心をマーカー位置にする
            EventManager.getInstance().requestMapScrollTo(mPoi.get().getCoordinates());
            setSaveArea(getView());
            setFollowCarModeVisibility(false);
        } else {
            Logger.log("fail to call requestSetTargetPoint, so mapInfo is null ");
        }
    }

    private void moveTo() {
        if (mPoi != null) {
            // Map上の中心をマーカー位置にする
            EventManager.getInstance().requestSetTargetPoint(mPoi.get().getCoordinates());
            setFollowCarModeVisibility(false);
        } else {
            Logger.log("fail to call requestSetTargetPoint, so mapInfo is null ");
        }
    }

    @Override
    public void onTouchedPointSelected(final GeoCoordinates position) {
        // Starts a point search for the long-pressed position, sends the click tracking event,
        // then cancels the map touch.
        searchPoiByGeoCoordinates(position, null);
        final Map<String, String> onClickTracking = new HashMap<>();
        onClickTracking.put("screenname", "navi");
        onClickTracking.put("popupname", "select_place");
        onClickTracking.put("click_target", "map_long_press");
        TrackingLogger.sendEvent("app", "click", onClickTracking);
        EventManager.getInstance().cancelMapTouch();
    }

    @Override
    public void onSearchPointFinished(final int requestCode, final int resultCode, final int subRequestCode, final PointOfInterest result) {
        final String logString = "onSearchPointFinished mRequestCodeSearchPoi:" + ( mRequestCodeSearchPoi == null ? "null" : mRequestCodeSearchPoi.get()) +
                " requestCode:" + requestCode + " resultCode:" + resultCode  + " pageId:" + subRequestCode + "";
        // Replies arrive only while a search is pending, and a reply with a different request code
        // is ignored.
        if (mRequestCodeSearchPoi == null) {
            return;
        }
        if (mRequestCodeSearchPoi.get() == requestCode) {
            // The pending code is cleared before the result is checked, so a failed reply still
            // ends the search. Only resultCode 1 with a non-null result updates the panel.
            mRequestCodeSearchPoi = null;
            if (resultCode != 1) {
                // エラー
                return;
            }
            if (result == null) {
                // エラー
                return;
            }
            // A point found by this search is wrapped with isMapElement false.
            updateSearchResult(new PointOfInterestPoi(result, false));

        }
    }

    @Override
    public void notifyGeoAddressSearchFinished(final List<GeoAddress> addresses) {
        // 住所
        if (addresses == null || addresses.isEmpty()) {
            // エラー
            return;
        }
        // Only the first address is used, taken in its short form.
        final GeoAddress geoAddress = addresses.get(0);
        String address = geoAddress.getShortAddress();
        final String logString = "getAddress:" + address;
        final PointOfInterestPoi poi = mReqPoi;

        // Copies the placeholder with the new address; the element type is POI when the
        // placeholder was a map element, otherwise UNKNOWN.
        final PointOfInterest mapElement = (PointOfInterest) (new SearchResultWrapper()).copyPoi(
                poi.get(), null, poi.get().getCoordinates(),
                poi.isMapElement() ? ElementsType.POI : ElementsType.UNKNOWN,
                geoAddress.getShortAddress());
        updateSearchResult(new PointOfInterestPoi(mapElement, poi.isMapElement()));
    }

    /**
     * 検索結果で表示を更新する
     */
    private void updateSearchResult(final PointOfInterestProxy poi) {
        // A value that setSearchResult rejects leaves the display unchanged.
        if (!setSearchResult(poi)) {
            return;
        }
        final Activity activity = getActivity();
        if (activity != null) {
            // The view work is posted to the main thread whatever thread delivers the result. A
            // null view, meaning the fragment has no view yet or any more, skips the refresh.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final View view = getView();
                    if (view != null) {
                        initializeUI(view, null);
                        updateMarker();
                        scrollTo();
                    }
                }
            });
        } else {
            Logger.log("activity is null at updateSearchResult");
        }
    }

    /**
     * 座標から位置情報を検索する
     * @param geoCoordinates 座標
     */
    private void searchPoiByGeoCoordinates(
            final GeoCoordinates geoCoordinates, @Nullable final String guideMessage) {
        // 住所未設定Poi生成
        final PointOfInterest mapElement = (PointOfInterest) (new SearchResultWrapper()).copyPoi(null,
                null, geoCoordinates, ElementsType.UNKNOWN, null, guideMessage);
        // The placeholder is stored before the request is sent so that the address reply can find
        // it.
        mReqPoi = new PointOfInterestPoi(mapElement, false);
        EventManager.getInstance().requestSearchPoi(geoCoordinates);
        final String logString = "searchPoiByGeoCoordinates : mReqPoi:" + mReqPoi.get().toString();
    }

    /**
     * 位置情報登録引数の設定
     *
     * @param searchResult
     * @param searchTransitionMode
     * @return
     */
    public boolean setSearchResult(
            final Object searchResult, final SearchTransitionMode searchTransitionMode, final SearchResultInfo searchResultInfo) {
        // A null mode keeps the current one, but the search info is always replaced, including
        // with null.
        if (searchTransitionMode != null) {
            mSearchTransitionMode = searchTransitionMode;
        }
        mSearchResultInfo = searchResultInfo;
        return setSearchResult(searchResult);
    }

    /**
     * 周辺Marker表示ListAndIndexの設定
     * @param markers 周辺Marker表示用配列
     * @param base 配列内のPOI開始番号
     */
    public void setDispMarkers(final ArrayList<PointOfInterestProxy> markers, final int base) {
        // Stores the list by reference and draws it at once. updateMarker also redraws it later.
        dispMarkers = markers;
        dispMarkerBaseIndex = base;
        addPoints();
    }

    /**
     * マイスポット・ホーム登録の完了通知
     *
     * @param error エラーコード
     */
    private void notifyUserLocationRegistrationFinished(final ErrorType error) {
        // Errors in both modes show a snackbar: the error's own text when it has one, otherwise
        // the common temporary-error message.
        if (mSearchTransitionMode.isPoiRegistration()) {
            if (error != ErrorType.NONE) {
                if (ErrorTypeUtil.hasDisplayString(error)) {
                    showSnackBar(ErrorTypeUtil.getDisplayString(error));
                } else {
                    showCommonErrorSnackBar();
                }
            } else {
                // Home registration maps to HOME and work registration to OFFICE; any other
                // registration mode maps to FAVORITE.
                switch (mSearchTransitionMode) {
                    case HOME_REGISTRATION:
                        onFavoriteTransitionFinished(RequestLocationType.HOME);
                        break;
                    case WORK_REGISTRATION:
                        onFavoriteTransitionFinished(RequestLocationType.OFFICE);
                        break;
                    default:
                        onFavoriteTransitionFinished(RequestLocationType.FAVORITE);
                        break;
                }
            }
        } else {
            if (error != ErrorType.NONE) {
                if (ErrorTypeUtil.hasDisplayString(error)) {
                    showSnackBar(ErrorTypeUtil.getDisplayString(error));
                } else {
                    showCommonErrorSnackBar();
                }
            } else {
                // Outside registration mode, success only shows the registered-favorite snackbar.
                showSnackBar(getResources().getString(R.string.navi_poi_result_registered_favorite_text));
            }
        }
    }

    /**
     * 共通のエラースナックバーを表示します。
     */
    private void showCommonErrorSnackBar() {
        // The message comes with a confirm button that closes the notification.
        final String message = getResources().getString(R.string.common_error_temporary);
        final String buttonText = getResources().getString(R.string.common_confirm);
        showNotificationOnsWithCloseAction(message, buttonText);
    }

    /**
     * 登録完了時のスナックバーを表示します。
     *
     * @param strMessage SNACK_BAR上のメッセージ文字列
     */
    private void showSnackBar(final String strMessage) {
        final String strActionString = getResources().getString(R.string.navi_poi_result_favorite_place_list_button);

        // The snackbar's action opens MySpotSettingFragment as a pop-up; invoke returns null in
        // place of a Unit.
        showNotificationOns(new SnackbarEvent(strMessage, strActionString, new Function0<Unit>(){
            @Override
            public Unit invoke() {
                requestScreenChange("MySpotSettingFragment", null, ScreenDisplayType.POP_UP);
                return null;
            }
        }));
    }
}
