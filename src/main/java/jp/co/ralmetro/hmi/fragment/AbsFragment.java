/*
 * Base class for navigation screen fragments that connects the fragment lifecycle to the map
 * engine and the app's EventManager. On start it registers with EventManager and subscribes to
 * NaviStatusManager streams, sending each emission to an overridable hook on the main thread; on
 * stop or hide it unregisters. After each layout pass it pushes the map center offset and save
 * area to the map, and it reads its start arguments only once to run the new, back or restart
 * hooks. Map display mode, tilt, heading and follow-car state live in static fields shared by
 * every instance, and the compass icon is recomputed from them. It also provides screen
 * transitions, a single progress dialog whose presence blocks most requests, snack bar notices and
 * marker bookkeeping for map recreation; most ISDKEvent and IApplicationEvent methods are empty
 * defaults.
 */
package jp.co.ralmetro.hmi.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.map.bridge.MapInfoProxy;
import app.map.bridge.RouteSearchHelper;
import app.ui.common.SheetController;
import app.ui.common.SnackBar;
import app.ui.common.SnackbarEvent;
import app.dialog.ActionDialog;
import app.ixmezo.util.TrackingLogger;

import com.linecorp.clovaauto.common.data.Category;
import com.linecorp.clovaauto.common.data.GeoAddress;
import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.UserLocation;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.ralmetro.hmi.ErrorType;
import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.NaviStatusManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.RequestLocationType;
import jp.co.ralmetro.hmi.common.GuidanceViewEvent;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.MemoryPointWrapper;
import jp.co.ralmetro.hmi.common.ParkingDataWrapper;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.common.PoiLocation;
import jp.co.ralmetro.hmi.common.RemainingDistanceEvent;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.ScreenDisplayType;
import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.common.Settings;
import jp.co.ralmetro.hmi.common.SwitchAlternativeRoadFinishEvent;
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
import jp.co.ralmetro.hmi.fragment.aic.RouteGuideFragment;
import jp.co.ralmetro.hmi.fragment.aic.SelectedPointFragment;
import jp.co.ralmetro.hmi.fragment.fsm.SearchFragment;
import jp.co.ralmetro.hmi.fragment.mim.RouteSelectFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultDetailFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultFragment;
import jp.co.ralmetro.hmi.fragment.mim.SearchResultSelectedPointFragment;
import jp.co.ralmetro.hmi.fragment.parts.CustomDialog;
import jp.co.ralmetro.hmi.fragment.parts.CustomDialogFragment;
import jp.co.ralmetro.hmi.fragment.parts.IconMenuFragment;
import jp.co.ralmetro.hmi.fragment.parts.ProgressDialogFragment;
import jp.co.ralmetro.hmi.util.Ime;
import jp.co.ralmetro.hmi.util.PointOfInterestExtKtKt;
import jp.co.ralmetro.hmi.util.UtilFragment;
import jp.co.ralmetro.hmi.util.UtilMap;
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
import jp.co.ralmetro.navi.PoiType;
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
import jp.co.ralmetro.navi.Unit;
import jp.co.ralmetro.navi.VolumeLevel;

/**
 * 画面共通のベースFragment
 */
public abstract class AbsFragment extends Fragment implements IApplicationEvent, ISDKEvent,
        IconMenuFragment.OnClickIconMenuListener, ProgressDialogFragment.Callback, CustomDialogFragment.Callback {

    /**
     * Calls the abstract getFragmentName twice during construction, before any subclass field
     * initializers have run, so subclass implementations must return a value without relying on
     * instance fields.
     */
    public AbsFragment() {
        getFragmentName();
        getFragmentName();
    }

    /**
     * 地図画面が破棄（再生成）された際に、マーカーを復元するための情報
     */
    private class MarkerInfo {
        /**
         * A marker recorded by addMarker keeps centerDisplay and scale null, while one recorded by
         * addMarkerWithScale boxes both. restoreMarkersWhenMapRecreated uses that null check to
         * choose which map call to replay.
         */
        final MapInfoProxy.MapIconType markerId;
        final GeoCoordinates coord;
        final String imageUri;
        final Boolean centerDisplay;
        final Integer scale;
        /**
         * Three-argument form used by addMarker; the optional fields are left null.
         */
        MarkerInfo(MapInfoProxy.MapIconType _markerId,
                   GeoCoordinates _coord,
                   String _imageUri){
            markerId = _markerId;
            coord = _coord;
            imageUri = _imageUri;
            centerDisplay = null;
            scale = null;
        }
        /**
         * Five-argument form used by addMarkerWithScale; autoboxing stores non-null values, so the
         * replay uses addMarkerWithScale.
         */
        MarkerInfo(MapInfoProxy.MapIconType _markerId,
                   GeoCoordinates _coord,
                   String _imageUri,
                   boolean _centerDisplay,
                   int _scale){
            markerId = _markerId;
            coord = _coord;
            imageUri = _imageUri;
            centerDisplay = _centerDisplay;
            scale = _scale;
        }
    }
    public static final String TAG = "AbsFragment";
    //Fragment切り替え理由
    public static final String START_TRIGGER = "START_TRIGGER";
    public static final String START_FROM_FAVORITE_REGISTRATION_FINISHED = "START_FROM_FAVORITE_REGISTRATION_FINISHED";
    public static final String START_FROM = "START_FROM";
    //Fragment切り替え理由：Back(戻る)
    public static final int START_TRIGGER_BACK = 2;
    //Fragment切り替え理由：ReStart
    public static final int START_TRIGGER_RESTART = 3;
    //Fragment切り替え理由：NewStart
    public static final int START_TRIGGER_NEW = 1;
    /**
     * Non-null while this fragment owns a progress dialog. Many request methods treat a non-null
     * value as busy and report UNABLE_TO_TRANSITION_INITIAL_SCREEN instead of changing screens. It
     * is cleared once the dialog is actually dismissed or when showing it fails.
     */
    private ProgressDialogFragment mProgressDialog;
    /**
     * Receives each lifecycle callback and each start, back or restart callback after this
     * fragment's own handling. Subclasses attach helpers to it through addLifeCycleProxy.
     */
    private final LifeCycleProxy mLifeCycleProxy = new LifeCycleProxy(this);
    /**
     * Created in onCreate. It posts the favorite back-stack unwind, the delayed route search, and
     * UI runnables when no Activity is attached, so calls that use it before onCreate would find
     * it null.
     */
    private Handler mHandler;
    /**
     * Set by confirmStopGuidance and read by onClickBtn when the user confirms, so only the most
     * recent confirmation's arguments and action are used.
     */
    private HashMap<Integer, Object> mConfirmStopGuidanceArgs = null;
    private Runnable mOnStopGuidanceConfirmed = null;
    private final int RESUME_SEARCH_DELAY_MS = 1000;
    /**
     * Tri-state: null until the first onCreateView, true after the first view creation, and false
     * after any later one on this retained instance.
     */
    private Boolean mIsFirstCreateView;
    /**
     * Kept so the same cancel listener can be reattached when ProgressDialogFragment hands over a
     * new instance through onChangeInstance.
     */
    private ProgressDialogFragment.OnCancelListener mLastProgressDialogCancelListener;

    /**カメラモード種別(CameraHeadingModeType)*/
    protected static CameraHeadingModeType mCameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
    /**地図パース種別*/
    protected static DisplayType mMapDispModeType = DisplayType.TYPE_2DHU;
    /**地図画面の表示範囲**/
    private MapArea mSaveArea;
    /**地図画面の中心からのオフセットPixel */
    private PixelCoordinates mCenterOffset;
    /** チルトアングル値*/
    protected static int mTiltAngle = 90;
    /** コンパス NorthUp(北) を基準とする表示する矢印の角度値（"0"は北を表す）*/
    protected static int mHeadingAngle = 0;
    /** コンパス 角度種別*/
    protected static HeadingType mHeadingType = HeadingType.TRACK_UP;
    /**
     * Holds the NaviStatusManager subscriptions made in setupGuidance. It is cleared before
     * resubscribing and when listeners are removed, so at most one set of subscriptions is active.
     */
    private CompositeDisposable composite = new CompositeDisposable();
    /** GlobalLayout Listener*/
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /** 現在地モード(true:現在地モード, false:現在地解除モード) */
    protected static boolean mIsFollowCarMode = true;

    /**
     * Markers this fragment has placed on the map, kept so they can be replayed after the map is
     * recreated. Every access synchronizes on this list.
     */
    private final ArrayList<MarkerInfo> markers = new ArrayList<>();

    /**
     * 画面名のgetter
     *
     * @return 画面名
     */
    public abstract String getFragmentName();

    /**
     * 子クラス取得処理
     *
     * @param lifeCycleProxy LifeCycleProxy
     */
    protected void addLifeCycleProxy(LifeCycleProxy lifeCycleProxy) {
        // A registered proxy then receives the same callbacks that this fragment forwards to
        // mLifeCycleProxy.
        mLifeCycleProxy.add(lifeCycleProxy);
    }

    protected void removeLifeCycleProxy(LifeCycleProxy lifeCycleProxy) {
        mLifeCycleProxy.remove(lifeCycleProxy);
    }

    protected void clearLifeCycleProxy() {
        mLifeCycleProxy.clear();
    }

    /**
     * 地図上にマーカーを表示する。
     *
     * @param markerId  マーカーID
     * @param coord     緯度経度
     * @param imageUri  表示するイメージ
     */
    public void addMarker(MapInfoProxy.MapIconType markerId, GeoCoordinates coord, String imageUri) {
        // The map call and the record are made under one lock, so clear, clear-all and restore
        // cannot interleave with them.
        synchronized(markers) {
            EventManager.getInstance().getMapInfoProxy().addMarker(markerId, coord, imageUri);
            markers.add(new MarkerInfo(markerId, coord, imageUri));
        }
    }

    /**
     * 地図上にマーカーを表示する。
     *
     * @param markerId  マーカーID
     * @param coord     緯度経度
     * @param imageUri  表示するイメージ
     * @param centerDisplay 中央表示をする/しない (true：中央表示する、false：中央表示しない）
     * @param scale         スケール
     */
    public void addMarkerWithScale(MapInfoProxy.MapIconType markerId, GeoCoordinates coord,
                                   String imageUri, boolean centerDisplay, int scale) {
        synchronized(markers) {
            EventManager.getInstance().getMapInfoProxy().addMarkerWithScale(markerId, coord,
                    imageUri, centerDisplay, scale);
            markers.add(new MarkerInfo(markerId, coord, imageUri, centerDisplay, scale));
        }
    }

    /**
     * 地図上から、マーカーを削除する。
     *
     * @param kind 削除するマーカーの表示種別
     */
    public void clearMarker(MapInfoProxy.MapIconKind kind) {
        synchronized(markers) {
            EventManager.getInstance().getMapInfoProxy().removeMarker(kind);
            // Matches are collected first and removed with removeAll, because removing from
            // markers inside the for-each loop would throw ConcurrentModificationException.
            ArrayList<MarkerInfo> tmp = new ArrayList<>();
            for (MarkerInfo m : markers) {
                if (m.markerId.getKind() == kind) {
                    tmp.add(m);
                }
            }
            markers.removeAll(tmp);
        }
    }

    /**
     * 地図上から、マーカーを全削除する。
     */
    public void clearMarkerAll() {
        synchronized(markers) {
            // Clears both the map and the records, so nothing is replayed after the next map
            // recreation.
            EventManager.getInstance().getMapInfoProxy().removeAllMarkers();
            markers.clear();
        }
    }

    /**
     * 地図画面が生成し直された際にマーカを復元する。
     */
    private void restoreMarkersWhenMapRecreated(){
        synchronized(markers) {
            // With no recorded markers there is nothing to replay.
            if (markers.isEmpty()) return;

            for (MarkerInfo m : markers) {
                // A null optional field marks a marker added without a scale, so it is replayed
                // through the same call that created it. For example, an addMarker record goes
                // back through addMarker, not addMarkerWithScale.
                if(null == m.centerDisplay || null == m.scale){
                    EventManager.getInstance().getMapInfoProxy().addMarker(m.markerId, m.coord, m.imageUri);
                }
                else{
                    EventManager.getInstance().getMapInfoProxy().addMarkerWithScale(m.markerId, m.coord, m.imageUri, m.centerDisplay, m.scale);
                }
            }
        }
    }

    /**
     * Returns true before any view exists as well as after the first creation. It returns false
     * only once onCreateView has run a second time on this retained instance.
     */
    protected boolean isFirstCreateView() {
        Boolean isFirstCreateView = mIsFirstCreateView;
        if (isFirstCreateView == null) {
            return true;
        }
        return isFirstCreateView;
    }

    /**
     * 地図画像操作制御Viewの有効状態判定処理<br>
     *
     * @return true：有効、false：無効
     */
    protected boolean isFollowCarIconVisible() {

        getFragmentName();
        boolean ret = false;
        // Returns false when the child icon menu is missing; otherwise it returns the icon menu's
        // own visibility answer.
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            ret = iconMenuFragment.isFollowCarIconVisible();
        } else {
            getFragmentName();
        }
        getFragmentName();
        String log = "isFollowCarIconVisible:" + Boolean.toString(ret);
        return ret;
    }

    /**
     * 自分自身が表示されているFragmentかチェックする。
     *
     * @return 自分が一番直近の表示されているFragmentの場合はTrue、そうでない場合はFalseを返却
     */
    protected boolean isTopVisibleFragment() {
        getFragmentName();
        boolean ret = false;
        // Compares this instance by identity with UtilFragment.getTopFragment. It returns false
        // when the fragment manager is unavailable.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (UtilFragment.getTopFragment(fm) == this) {
                ret = true;
            }
        } else {
            getFragmentName();
        }
        getFragmentName();
        String log = "isTopVisibleFragment:" + Boolean.toString(ret);
        return ret;
    }

    /**
     * The base answer is false, meaning the press was not handled here.
     */
    public boolean notifyBackPressed() {
        getFragmentName();
        getFragmentName();
        return false;
    }

    public void notifyNoOperation(NoOperationObserver.NoOperationType type) {
        getFragmentName();
        getFragmentName();
        String log = "notifyNoOperation:" + type;
    }

    /**
     * 地図スケールに変化があった際のイベント通知処理<br>
     *
     * @param scale      MapViewのスケール<br>
     * @param cause      MapViewのスケールを変更した要因<br>
     */
    @Override
    public void onMapViewScaleChanged(short scale, ScaleChangedCause cause) {

    }

    @Override
    public void onBorderIconChanged(boolean isVisible, String name) {
        getFragmentName();
    }

    /**
     * 地図カメラ傾き角（Tilt Angle）の変更通知処理<br>
     *
     * @param tiltAngle 地図カメラ傾き角（単位：度）<br>
     */
    @Override
    public void onCameraTiltAngleChanged(int tiltAngle) {

        // Stores the tilt in the shared static field, so every AbsFragment sees the same value. A
        // tilt of exactly 90 degrees counts as 2D and any other value as 3D.
        mTiltAngle = tiltAngle;
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            // Switches only between the 2D and 3D forms of the current heading family. For
            // example, TYPE_2DNU with a tilt of 60 becomes TYPE_3DNU. The icon resource is set
            // here only for heading-up modes, and updateCompassIcon below recomputes the whole
            // state anyway.
            switch (mMapDispModeType) {
                case TYPE_2DHU:
                case TYPE_3DHU:
                    if (tiltAngle == 90) {
                        iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_2DHU);
                        mMapDispModeType = DisplayType.TYPE_2DHU;
                    } else {
                        iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_3DHU);
                        mMapDispModeType = DisplayType.TYPE_3DHU;
                    }
                    break;
                case TYPE_2DNU:
                case TYPE_3DNU:
                    if (tiltAngle == 90) {
                        mMapDispModeType = DisplayType.TYPE_2DNU;
                    } else {
                        mMapDispModeType = DisplayType.TYPE_3DNU;
                    }
                    break;
                default:
                    break;
            }
        }
        updateCompassIcon();
    }

    /**
     * Fragment内でコンパスアイコンのリソース更新処理
     */
    protected void updateCompassIcon() {

        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment == null) {                                                             //  アイコンメニューが無い場合は何もしない
            return;
        }

        // Mode derivation: a tilt of 90 selects 2D and anything else 3D; north-up applies only
        // when the heading is exactly 0 with CONSTANT_ANGLE. Example: tilt 60, heading 45 and
        // TRACK_UP give TYPE_3DHU with the compass icon rotated 45 degrees.
        if (mTiltAngle == 90) {
            if (mHeadingAngle == 0 && mHeadingType == HeadingType.CONSTANT_ANGLE) {                //  NorthUp 2D
                iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_2DNU);
                // In north-up the compass is enabled only in follow-car mode. This matches
                // createNextDisplayType, which offers no next mode from north-up while the map is
                // scrolled.
                iconMenuFragment.setDispModeCompassEnable(mIsFollowCarMode);
                mMapDispModeType = DisplayType.TYPE_2DNU;
                mCameraHeadingModeType = CameraHeadingModeType.NORTH_UP;
            } else {                                                                                //  HeadingUp 2D
                iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_2DHU);
                iconMenuFragment.setDispModeCompassEnable(true);
                // Heading-up always enables the compass and rotates the icon by the current
                // heading angle.
                iconMenuFragment.rotateDispModeResource(mHeadingAngle);
                mMapDispModeType = DisplayType.TYPE_2DHU;
                mCameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
            }
        } else {
            if (mHeadingAngle == 0 && mHeadingType == HeadingType.CONSTANT_ANGLE) {                //  NorthUp 3D
                iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_3DNU);
                iconMenuFragment.setDispModeCompassEnable(mIsFollowCarMode);
                mMapDispModeType = DisplayType.TYPE_3DNU;
                mCameraHeadingModeType = CameraHeadingModeType.NORTH_UP;
            } else {                                                                                //  HeadingUp 3D
                iconMenuFragment.setMapDispModeTypeResource(DisplayType.TYPE_3DHU);
                iconMenuFragment.setDispModeCompassEnable(true);
                iconMenuFragment.rotateDispModeResource(mHeadingAngle);
                mMapDispModeType = DisplayType.TYPE_3DHU;
                mCameraHeadingModeType = CameraHeadingModeType.HEADING_UP;
            }
        }
        // Publishes the derived mode to NaviStatusManager. This line is reached only when an icon
        // menu exists.
        NaviStatusManager.INSTANCE.getDisplayType().set(mMapDispModeType);
    }

    /**
     * GuidanceViewの現在地から次の誘導地点までの距離の変更通知処理<br>
     *
     * @param info     GuidanceViewの識別情報<br>
     * @param distance 現在地から次の誘導地点までの距離<br>
     */
    @Override
    public void onRemainingDistanceChanged(GuidanceViewInfo info, Distance distance) {
        getFragmentName();
    }

    /**
     * GuidanceViewの並僚道路または立体交差路への切り替え可否状態の変更通知処理<br>
     *
     * @param isChangeable 並僚道路または立体交差路への切り替えの可否状態(true:可能, false:不可)<br>
     * @param roadType     現在の並僚道路および立体交差路種別<br>
     */
    @Override
    public void onSwitchToAlternativeRoadAvailablityChanged(boolean isChangeable, ParallelRoadType roadType) {

    }

    /**
     * 並列道路または、平面道路への切り替えイベント
     * @param requestId
     * @param resultCode
     */
    public void onSwitchToAlternativeRoadFinished(int requestId, int resultCode) {

    }

    /**
     * GuidanceViewの準備完了の通知処理<br>
     *
     * @param result GuidanceViewの表示可否(true:表示可, false:不可)<br>
     * @param info   GuidanceViewの情報クラス<br>
     */
    @Override
    public void onGuidanceViewAvailable(boolean result, GuidanceViewInfo info) {

    }

    @Override
    public void onGuidingTransportationMeansChanged(TransportationMeansDetail now, TransportationMeansDetail next) {
    }

    /**
     * 案内終了イベント通知処理<br>
     */
    @Override
    public boolean onRouteGuidanceStopped() {
        // The default returns true. setupGuidance also calls this whenever the guiding flag emits
        // false, and it ignores the return value.
        return true;
    }

    /**
     * 経由地/目的地到着の通知処理<br>
     */
    @Override
    public void onRoutePointReached(RoutePointType type) { }


    /**
     * "onGuidanceInfo" イベントハンドラ ... ガイダンス情報の通知処理
     */
    @Override
    public void notifyGuidanceInfo() {

    }


    @Override
    public boolean notifyMapTouchEvent(Context context, MotionEvent event) {
        // The base implementation does not consume map touches.
        return false;
    }

    @Override
    public void onSelectElementsOnMap(SelectedMapElement element) {

    }

    @Override
    public void setOnlineTrafficJamEnabled(ApplicationInfo appinfo, boolean isEnabled) {}

    @Override
    public DayNightMode requestGetDayOrNightState() {
        return null;
    }

    @Override
    public void onEndNaviFinished(int requestId, int resultCode) {
    }

    @Override
    public RequestCode requestRoutePlanList() {
        return null;
    }

    @Override
    public int savePoints(ArrayList<MemoryPoint> memoryPoints) {
        getFragmentName();
        return 0;
    }

    @Override
    public int editPoints(ArrayList<MemoryPoint> memoryPoints) {
        getFragmentName();
        return 0;
    }


    @Override
    public int removePoints(ArrayList<MemoryPoint> memoryPoints) {
        getFragmentName();
        return 0;
    }

    @Override
    public RequestCode requestPoints(PointsSortType sort, RequestPointsType requestType) {
        getFragmentName();
        return null;
    }

    @Override
    public int saveRoutePlan(RouteInfo routeplan) {
        getFragmentName();
        return 0;
    }

    @Override
    public RoutingManager.RoutingRequest requestResumeRoute(RouteOption[] appliedRouteOptions, ArrayList<RoutePointInfoProxy> routepointinfo, long accessToken) {
        return null;
    }

    @Override
    public void onRouteProcessUpdated(int requestId, int resultCode, RouteInfo routeinfo) {
    }

    @Override
    public RoutingManager.RoutingRequest requestSearchRoutes(RouteOption[] appliedRouteOptions, ArrayList<RoutePointInfoProxy> routepointinfo) {
        return null;
    }

    @Override
    public void requestShowMapByTiltAngle(short scale, int tiltAngle, CameraHeadingModeType headingMode) {

    }

    @Override
    public void requestSetVoiceGuidance(boolean isOn) {

    }

    @Override
    public void setMapViewBoundingBox(GeoRectangle rectangle) {

    }

    @Override
    public int setMapViewBoundingBoxByCenterPoint(GeoRectangle rectangle, GeoCoordinates center) {
        return 0;
    }

    @Override
    public void requestMapScrollTo(GeoCoordinates target) {

    }

    /**
     * 案内開始の要求処理
     *
     * @param windowid
     * @param pos
     * @param from
     * @param to
     */
    @Override
    public void requestStartGuidance(RouteSearchHelper.RouteIdentity windowid, PlaceDetail pos, PlaceDetail from, PlaceDetail to) {

    }

    /**
     * デモ案内開始の要求処理
     *
     * @param windowid
     * @param pos
     * @param from
     * @param to
     */
    @Override
    public void requestStartDemoGuidance(RouteSearchHelper.RouteIdentity windowid, PlaceDetail pos, PlaceDetail from, PlaceDetail to) {

    }

    /**
     * 案内停止の要求処理
     */
    @Override
    public void requestStopGuidance() {
    }

    /**
     * デモ案内停止の要求処理
     */
    @Override
    public void requestStopDemoGuidance(RouteSearchHelper.RouteIdentity appinfo) {

    }

    @Override
    public void requestEndRoutes(ArrayList<RouteInfo> routeinfo){
    }

    @Override
    public void requestEndNavi(ApplicationInfo appinfo) {
    }

    @Override
    public int closeParkingList(int requestid, ArrayList<ParkingData> parkingdata){
        return 0;
    }

    @Override
    public RequestCode removeRoutePlanList(ArrayList<RoutePlanInfo> results){
        return null;
    }

    @Override
    public void requestDisplayRoutes(ArrayList<RouteInfo> routeinfo, ArrayList<Boolean> isSelected){
    }

    @Override
    public void requestHideRoutes(ArrayList<RouteInfo> routeinfo) {
    }

    @Override
    public void requestReRoutes(ArrayList<RouteInfo> routeinfo){
    }

    @Override
    public void requestGetRouteProcess(RouteInfo routeinfo) {
    }

    @Override
    public void requestSetFollowCarMode(boolean enableFollow) {
    }

    @Override
    public boolean requestSetCameraHeadingMode(DispModeChangeRequest retrieveddata) {
        return true;
    }

    @Override
    public boolean requestSetDispMode(SetDispModeRequest originalRequest) {
        return true;
    }

    /**
     * 検索バー
     * 検索バーを選択（iconmenu）
     */
    @Override
    public void onClickSearchBar() {
        getFragmentName();
        // Opens the search screen as a popup through the three-argument requestScreenChange, which
        // runs the pre-change hooks first.
        requestScreenChange("SearchFragment", null, ScreenDisplayType.POP_UP);
        getFragmentName();
    }

    /**
     * 設定
     * iconの設定を選択（IconMenu）
     */
    @Override
    public void onClickSetting() {
        getFragmentName();
        // Settings open only when the hosting Activity implements SheetController; otherwise the
        // tap has no effect.
        if(getActivity() instanceof SheetController){
            ((SheetController)getActivity()).show();
        }
        getFragmentName();
    }

    /**
     * The zoom data-model commands report either completion or INVALID_OPERATION to
     * NaviStatusManager, depending on the boolean result from the map proxy.
     */
    public void requestDecreaseZoomLevelDataModel(int level) {
        boolean isSuccess = EventManager.getInstance().getMapInfoProxy().decreaseZoomLevel(level);
        if (isSuccess) {
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.DecreaseZoomLevelDataModel);
        } else {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
        }
    }

    /**
     * ズームイン
     * IconMenuのズームイン選択時の処理
     */
    @Override
    public void onClickZoomIn() {
        getFragmentName();
        EventManager.getInstance().getMapInfoProxy().zoomIn();
        getFragmentName();
    }

    @Override
    public void onClickZoomOut() {
        getFragmentName();
        EventManager.getInstance().getMapInfoProxy().zoomOut();
        getFragmentName();
    }

    /**
     * コンパスボタン
     *
     * コンパスを選択（IconMenu）
     */
    @Override
    public void onClickCompass() {
        getFragmentName();
        // Passing null asks for the next mode in the cycle. Nothing happens when there is no next
        // mode, either because there is no map info or because the map is north-up while scrolled.
        DisplayType nextType = createNextDisplayType(null);
        if (nextType != null) {
            requestSetDispMode(nextType);
        }
        getFragmentName();
    }

    /**
     * 地図表示モードの変更要求処理<br>
     *
     * @param displayType 強制的に設定したい地図表示モード(nullの場合は次のモード)<br>
     */
    public void requestChangeMapView(@Nullable DisplayType displayType) {
        String log = "requestChangeMapView displayType:" + displayType;
        // Each guard reports its own error and returns before any mode change: an open progress
        // dialog, no icon menu, a disabled compass button, or no valid next mode.
        if (mProgressDialog != null) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
            return;
        }
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment == null) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            return;
        }
        if (!iconMenuFragment.isCompassBtnEnabled()) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            return;
        }
        DisplayType nextType = createNextDisplayType(displayType);
        if (nextType == null) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            return;
        }
        requestSetDispMode(nextType);
    }

    /**
     * 次の地図表示モードを算出する<br>
     *
     * @param displayType 強制的に設定したい地図表示モード<br>
     * @return nullじゃなければ 設定してほしい地図表示モード<br>
     */
    private DisplayType createNextDisplayType(@Nullable DisplayType displayType) {
        getFragmentName();
        String log = "createNextDisplayType displayType:" + displayType;
        DisplayType ret = null;
        // Without a map instance no mode can be chosen, so null is returned before any state is
        // examined.
        MapInfo info = EventManager.getInstance().getMapInfo();
        if (info == null) {
            getFragmentName();
            return ret;
        }
        if (displayType == null) {
            // Follow-car cycle: 2DHU goes to 3DHU, 3DHU to 2DNU, and 2DNU to 2DHU; 3DNU also goes
            // to 2DHU. Example: a current mode of TYPE_3DHU returns TYPE_2DNU.
            if (mIsFollowCarMode) {
                switch(mMapDispModeType) {
                    case TYPE_2DHU:
                        ret = DisplayType.TYPE_3DHU;
                        break;
                    case TYPE_2DNU:
                    case TYPE_3DNU:
                        ret = DisplayType.TYPE_2DHU;
                        break;
                    case TYPE_3DHU:
                        ret = DisplayType.TYPE_2DNU;
                        break;
                    default:
                        break;
                }
            } else {
                // While the map is scrolled away from the car, heading-up modes fall back to
                // TYPE_2DNU. North-up modes have no successor, so null is returned.
                switch(mMapDispModeType) {
                    case TYPE_2DHU:
                    case TYPE_3DHU:
                        ret = DisplayType.TYPE_2DNU;
                        break;
                    default:
                        getFragmentName();
                        break;
                }
            }
        } else {
            /* その画面しか対応しないビューモードを指定された場合のバリデータ */
            boolean isValid = false;
            // A forced mode is accepted as-is in follow-car mode; while scrolling, only TYPE_2DNU
            // passes. For example, forcing TYPE_3DHU then yields null, and requestChangeMapView
            // reports INVALID_OPERATION.
            if (mIsFollowCarMode) {
                /* 現在地表示状態の場合 */
                isValid = true;
            } else {
                /* 地図スクロールモードの場合 */
                switch(displayType) {
                    case TYPE_2DNU:
                        isValid = true;
                        break;
                    default:
                        break;
                }
            }
            // バリデートをパスしたのでそのまま利用する
            if (isValid) {
                ret = displayType;
            } else {
                // バリデートできない場合はnullを返す
                getFragmentName();
            }
        }
        getFragmentName();
        String nextLog = "createNextDisplayType nextType:" + ret;
        return ret;
    }

    /**
     * The base version makes no mode change with displayType. The compass path and the
     * requestChangeMapView path take effect only where a subclass overrides this method.
     */
    protected void requestSetDispMode(DisplayType displayType) {
        getFragmentName();
        String log = "requestSetDispMode mPrevMapDispModeType:" + displayType;
        getFragmentName();
    }

    /**
     * Forwards to the icon menu and is silently ignored when the icon menu is missing.
     */
    protected void setFollowCarModeVisibility(final boolean visibility) {
        getFragmentName();
        /* 現在地表示/解除モード */
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            iconMenuFragment.setFollowCarModeVisibility(visibility);
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    /**
     * カメラ回転角の通知処理<br>
     *
     * @param headingType 傾き種別<br>
     * @param heading     北方向を0度とした傾き角<br>
     */
    @Override
    public void onCameraHeadingChanged(HeadingType headingType, int heading) {
        getFragmentName();
        String log = "onCameraHeadingChanged " + heading;
        // The angle and type are stored in the shared static fields before updateCompassIcon reads
        // them.
        mHeadingAngle = heading;
        mHeadingType = headingType;
        updateCompassIcon();
        getFragmentName();
    }

    protected void onCameraHeadingModeChanged() {
        getFragmentName();
        updateCompassIcon();
        getFragmentName();
    }

    protected void showProgressDialog(@Nullable String title, @Nullable String message, @Nullable ProgressDialogFragment.OnCancelListener listener, boolean cancelable) {
        getFragmentName();
        // Only one dialog exists at a time: a second call while one is tracked is ignored,
        // including its listener. The listener is remembered so onChangeInstance can reattach it.
        if (mProgressDialog == null) {
            mLastProgressDialogCancelListener = listener;
            mProgressDialog = ProgressDialogFragment.newInstance(this, title, message, cancelable);
            mProgressDialog.setOnCancelListener(listener);
            // show can throw IllegalStateException, for example after the fragment's state has
            // been saved. The reference is then dropped so the busy guards do not stay blocked.
            try {
                mProgressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
            } catch (IllegalStateException e) {
                getFragmentName();
                mProgressDialog = null;
            }
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    /**
     * 地図ボタン・現在地
     */
    @Override
    public void onClickSetFollowCarMode() {
        getFragmentName();
        // Tapping the follow-car button hides that button; onScroll makes it visible again.
        setFollowCarModeVisibility(false);
        getFragmentName();
    }

    /**
     *
     * @param titleId
     * @param messageId
     * @param args
     */
    protected void confirmStopGuidance(int titleId, int messageId,
                                       HashMap<Integer, Object> args, Runnable onStopGuidance) {
        String log = "confirmStopGuidance args:" + args;
        // Stored for onClickBtn, which runs the action and then opens RouteSelectFragment with
        // these arguments after the user confirms.
        mConfirmStopGuidanceArgs = args;
        mOnStopGuidanceConfirmed = onStopGuidance;
        // onClickBtn treats index 0 as "no" and index 1 as "yes", matching the order in which the
        // buttons are added here.
        new CustomDialogFragment
                .Builder<AbsFragment>(this)
                .setTitleMessageId(titleId)
                .setMessageId(messageId)
                .addButton(R.string.common_no)
                .addProgressButton(R.string.common_yes)
                .show(CustomDialogFragment.class.getName());
        // ダイアログ表示中はFloatingButtonを表示させない
        requestCanShowFloatingButton(false);
    }

    @Override
    public void onClickBtn(CustomDialog dialog, int which) {
        String log = "CustomDialogConfirming#onClickBtn:" + which + "/" + dialog;
        // Any button press lets the floating button show again, undoing the hide in
        // confirmStopGuidance.
        requestCanShowFloatingButton(true);
        // Index 0 reports USER_CANCELED_SEARCH_ROUTING. Index 1 runs the stored action before the
        // transition. Any other index only restores the floating button.
        if (which == 0) {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.USER_CANCELED_SEARCH_ROUTING);
        } else if (which == 1) {
            if (mOnStopGuidanceConfirmed != null) {
                mOnStopGuidanceConfirmed.run();
            }
            requestScreenChange(getFragmentManager(), "RouteSelectFragment", mConfirmStopGuidanceArgs);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChangeInstance(@NonNull ProgressDialogFragment dialog) {
        // Called when the dialog fragment hands over a new instance. If the tracked dialog had
        // failed to dismiss, the new instance is dismissed too; if that also fails, the new
        // instance is adopted and dismissed again on its next resume. Otherwise the new instance
        // simply replaces the old one and gets the last cancel listener back.
        if (mProgressDialog != null && mProgressDialog.isDismissFailed()) {
            boolean result = dialog.dismissDialog();
            if (!result) {
                mProgressDialog = dialog;
                mProgressDialog.setOnResumeListener(mProgressDialogResumeCallback);
            } else {
                mProgressDialog = null;
            }
        } else {
            mProgressDialog = dialog;
            mProgressDialog.setOnCancelListener(mLastProgressDialogCancelListener);
        }
    }

    /**
     * Retries dismissal when a dialog that could not be closed earlier resumes.
     */
    private ProgressDialogFragment.OnResumeListener mProgressDialogResumeCallback = new ProgressDialogFragment.OnResumeListener() {
        @Override
        public void onResume() {
            dismissProgressDialog();
        }
    };

    /**
     * ダイアログインスタンスを解除<br>
     * 閉じられなかった場合はonResumeのタイミングで再度閉じる<br>
     */
    public void dismissProgressDialog() {
        runOnUiThreadWithFailSafe(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread. On success the reference is cleared. On failure, a dialog
                // that needs a retry-show is dropped; any other dialog waits for the resume
                // listener to retry, so mProgressDialog stays non-null and keeps blocking requests
                // until then.
                if (mProgressDialog != null) {
                    boolean result = mProgressDialog.dismissDialog();
                    if (result) {
                        mProgressDialog = null;
                    } else {
                        if (mProgressDialog.needShowRetry()) {
                            mProgressDialog = null;
                        } else {
                            /* onResumeタイミングまで待ってから状態を初期化する */
                            mProgressDialog.setOnResumeListener(mProgressDialogResumeCallback);
                        }
                    }
                }
            }
        });
        getFragmentName();
    }

    /**
     * 各画面からの内部的な切り替えに使用<br>
     */
    @Deprecated
    protected final void requestScreenChange(final FragmentManager manager, String tag, HashMap<Integer, Object> arg) {
        // The manager argument is not used; the change always goes through the BASE_MAP display
        // type.
        getFragmentName();
        String log = "requestScreenChange targetTag:" + tag + " args:" + arg;
        requestScreenChange(tag, arg, ScreenDisplayType.BASE_MAP);
        getFragmentName();
    }

    @Override
    public void requestScreenChange(final Fragment src, final String srcTag, final String targetATag, final HashMap<Integer, Object> arg, final ScreenDisplayType screenDisplayType) {
        // The pre-change hooks run at once on the caller's thread and clear the map position
        // values, while the actual change is posted to the UI thread. Without an Activity the
        // hooks still run but no change is requested.
        performPreScreenChange(targetATag);
        Activity ac = getActivity();
        if (ac != null) {
            ac.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventManager.getInstance().requestScreenChange(src, srcTag, targetATag, arg, screenDisplayType);
                }
            });
        }
    }

    @Override
    public void requestScreenChange(final SheetController popupHost, final FragmentActivity fragmentActivity, final String targetTag, final HashMap<Integer, Object> args) {
        // Same order as the overload above: hooks first, then the change on the UI thread if an
        // Activity is attached.
        performPreScreenChange(targetTag);
        Activity ac = getActivity();
        if (ac != null) {
            ac.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventManager.getInstance().requestScreenChange(popupHost, fragmentActivity, targetTag, args);
                }
            });
        }
    }

    public void requestCancelGuidance() {
        // An open progress dialog blocks the request with UNABLE_TO_TRANSITION_INITIAL_SCREEN.
        // Otherwise, when getFragmentName() != "RouteGuideFragment" holds, the request is handed
        // to RouteGuideFragment as a boot mode in the argument map.
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_CANCEL_GUIDANCE);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    protected void showNotificationOns(final String message) {
        // The container is the parent of this fragment's view, so the snack bar is placed in the
        // layout that holds this fragment. The container is read before the work is posted to the
        // UI thread.
        final ViewGroup container = (ViewGroup) getView().getParent();

        Activity activity = getActivity();
        if (activity == null) {
            /* 無効なタイミングなのでnoop */
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bottom margin is read from a dimension resource inside the runnable, on the
                // UI thread.
                int margin = getResources().getDimensionPixelSize(R.dimen.pelvenia_auto_snack_bar_margin_bottom);
                SnackBar bar = new SnackBar(container, getContext(), false, margin);
                bar.showMessage(message);
            }
        });
    }
    protected void showNotificationOns(final SnackbarEvent event) {
        final ViewGroup container = (ViewGroup) getView().getParent();

        final Activity activity = getActivity();
        if (activity == null) {
            /* 無効なタイミングなのでnoop */
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int margin = getResources().getDimensionPixelSize(R.dimen.pelvenia_auto_snack_bar_margin_bottom);
                SnackBar bar = new SnackBar(container, getContext(), false, margin);
                bar.show(event);
            }
        });
    }

    /**
     * 閉じるボタン付きでONSを表示する
     * @param title
     * @param closeLabel
     */
    protected void showNotificationOnsWithCloseAction(String title, String closeLabel) {
        // SnackbarEvent needs a close action of type Function0; this one does nothing and returns
        // null, so the close button runs no extra work here.
        Function0<kotlin.Unit> throwAway = new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                return null;
            }
        };
        SnackbarEvent e = new SnackbarEvent(title, closeLabel, throwAway);
        showNotificationOns(e);
    }

    protected void showRouteErrorOns(RouteSearchHelper.RouteError error) {
        Integer messageId;
        // Maps route error codes to messages: -3 gives the too-far message; -1, -2 and -4 give the
        // generic search failure; a null error also gets the generic failure; any other code shows
        // nothing. Example: code -3 shows common_error_destination_too_far.
        if (error != null) {
            int code = error.getCode();
            if (code == -3) {
                messageId = R.string.common_error_destination_too_far;
            } else if (code == -2 || code == -4 || code == -1) {
                messageId = R.string.common_error_search_route_failed;
            } else {
                messageId = null;
            }
        } else {
            messageId = R.string.common_error_search_route_failed;
        }
        String closeLabel = getString(R.string.common_close);
        if (messageId != null) {
            showNotificationOnsWithCloseAction(getString(messageId), closeLabel);
        }
    }

    protected void showRouteNotificationOns(RouteSearchHelper.RouteIdentity route) {
        boolean unmatchedStartPosition = route.getRouteStatus().isUnmatchedStartPosition();
        boolean unreachbleDestination = route.getRouteStatus().isUnreachbleDestination();
        Integer messageId;
        // Checked in priority order: a traffic restriction comes before road-matching problems,
        // and both unmatched ends together get a combined message before either single case.
        // Example: an unmatched start and an unreachable destination with no restriction give
        // common_error_no_road_around_departure_destination.
        if (route.getRouteStatus().isIncludingTrafficRestriction()) {
            messageId = R.string.common_error_traffic_regulation;
        } else if (unmatchedStartPosition && unreachbleDestination) {
            messageId = R.string.common_error_no_road_around_departure_destination;
        } else if (unreachbleDestination) {
            messageId = R.string.common_error_no_road_around_destination;
        } else if (unmatchedStartPosition) {
            messageId = R.string.common_error_no_road_around_departure;
        } else {
            messageId = null;
        }
        String closeLabel = getString(R.string.common_close);
        if (messageId != null) {
            showNotificationOnsWithCloseAction(getString(messageId), closeLabel);
        }
    }

    /**
     * 各画面からの内部的な切り替えに使用<br>
     */
    public void requestShowEntireRoute() {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_ENTIRE_ROUTE);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    public void requestRecenter() {
        // This request has no progress-dialog guard, so recentering is requested even while a
        // dialog is tracked, subject only to the name check.
        if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_RECENTER);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    public void requestShowMySpotDetailScreenPopup(UserLocation location) {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_MY_SPOT_SETTING_DETAIL);
            // The location travels in the argument map under its own key for RouteGuideFragment to
            // read.
            args.put(RouteGuideFragment.ARG_DATA_SHOW_MY_SPOT_SETTING_DETAIL, location);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    public void requestShowMySpotScreenPopup() {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_MY_SPOT_SETTING);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    public void requestShowSearchScreenPopup(SearchTransitionMode mode) {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_SEARCH);
            args.put(RouteGuideFragment.ARG_DATA_SHOW_SEARCH, mode);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    /**
     * 表示中の画面に応じてPOI詳細の表示を依頼する
     */
    public void requestShowPoiDetail(double latitude, double longitude, @Nullable String name) {
        // The string switch compares with equals. Known screens handle the detail themselves
        // through the instance found by the same tag, so each of those screens must be registered
        // under its own name. Any other screen sends the request to RouteGuideFragment as
        // BOOT_MODE_SHOW_POI_DETAIL with a PoiLocation.
        switch (getFragmentName()) {
            case "RouteGuideFragment":
                ((RouteGuideFragment) getFragmentManager().findFragmentByTag("RouteGuideFragment"))
                        .requestShowPoiDetail(latitude, longitude, name);
                break;
            case "SelectedPointFragment":
                ((SelectedPointFragment) getFragmentManager().findFragmentByTag("SelectedPointFragment"))
                        .requestShowPoiDetail(latitude, longitude, name);
                break;
            case "SearchResultFragment":
                ((SearchResultFragment) getFragmentManager().findFragmentByTag("SearchResultFragment"))
                        .requestShowPoiDetail(latitude, longitude, name);
                break;
            case "SearchResultDetailFragment":
                ((SearchResultDetailFragment) getFragmentManager().findFragmentByTag("SearchResultDetailFragment"))
                        .requestShowPoiDetail(latitude, longitude, name);
                break;
            case "SearchResultSelectedPointFragment":
                ((SearchResultSelectedPointFragment) getFragmentManager()
                        .findFragmentByTag("SearchResultSelectedPointFragment"))
                        .requestShowPoiDetail(latitude, longitude, name);
                break;
            default:
                HashMap<Integer, Object> args = new HashMap<Integer, Object>();
                args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_POI_DETAIL);
                args.put(RouteGuideFragment.ARG_DATA_SHOW_POI_DETAIL, new PoiLocation(latitude, longitude, name));
                requestScreenChange("RouteGuideFragment", args, ScreenDisplayType.BASE_MAP);
                break;
        }
    }

    public void requestSwitchToAlternativeRoad(@Nullable ParallelRoadType type) {
        // This base method performs no switch. A tracked dialog gives
        // UNABLE_TO_TRANSITION_INITIAL_SCREEN; with no dialog, passing the name check gives
        // INVALID_OPERATION.
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
        }
    }

    /**
     * ツールバーの戻るボタンが押された場合の処理
     */
    protected void onToolbarBackBtnClicked() {
        getFragmentName();
        goBack();
        getFragmentName();
    }

    protected void goBack() {
        getFragmentName();
        // The keyboard is hidden first, then the Activity's back handling runs. Without an
        // Activity nothing happens.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            Ime.hide(activity, getView());
            activity.onBackPressed();
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    /**
     * 別画面が開くタイミング
     *
     * @param targetTag 別画面のタグ名
     */
    protected void onPreScreenChange(@NonNull String targetTag) {
        getFragmentName();
        getFragmentName();
    }

    public void requestShowTurnList() {
        // Showing and hiding the turn list go through the three-argument requestScreenChange with
        // BASE_MAP, and both are subject to the name check.
        if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_TURN_LIST);
            requestScreenChange("RouteGuideFragment", args, ScreenDisplayType.BASE_MAP);
        }
    }

    public void requestHideTurnList() {
        if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_HIDE_TURN_LIST);
            requestScreenChange("RouteGuideFragment", args, ScreenDisplayType.BASE_MAP);
        }
    }

    @Override
    public void onAttach(Context context) {
        getFragmentName();
        // super runs first, so the proxy is notified only after the fragment is attached.
        super.onAttach(context);
        mLifeCycleProxy.onAttach(context);
        getFragmentName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mLifeCycleProxy.onConfigurationChanged(newConfig);
    }

    protected void onPreShowMap(short mapScale, CameraHeadingModeType cameraHeadingModeType, boolean isMapSurfaceViewVisibility) {
        getFragmentName();
        getFragmentName();
    }

    protected void onPostShowMap(short mapScale, CameraHeadingModeType cameraHeadingModeType, DisplayType displayType) {
        getFragmentName();
        getFragmentName();
    }

    /**
     * Public final wrappers around the protected hooks; subclasses change behavior by overriding
     * onPreShowMap and onPostShowMap, not these methods.
     */
    public final void performPreShowMap(short mapScale, CameraHeadingModeType cameraHeadingModeType, boolean isMapSurfaceViewVisibility) {
        getFragmentName();
        onPreShowMap(mapScale, cameraHeadingModeType, isMapSurfaceViewVisibility);
        getFragmentName();
    }

    public final void performPostShowMap(short mapScale, CameraHeadingModeType cameraHeadingModeType, DisplayType displayType) {
        getFragmentName();
        onPostShowMap(mapScale, cameraHeadingModeType, displayType);
        getFragmentName();
    }

    public final void performPreSetMapViewProfile(@Nullable MapViewProfile profile) {
        getFragmentName();
        onPreSetMapViewProfile(profile);
        getFragmentName();
    }

    protected void onPreSetMapViewProfile(@Nullable MapViewProfile profile) {
        getFragmentName();
        getFragmentName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getFragmentName();
        super.onCreate(savedInstanceState);
        mLifeCycleProxy.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the thread running onCreate, and
        // runOnUiThreadWithFailSafe falls back to it. Because setRetainInstance(true) follows,
        // this instance and its fields, including mIsFirstCreateView and markers, survive Activity
        // recreation.
        mHandler = new Handler();
        /* FragmentがActivity再生成時に破棄されないようにする */
        setRetainInstance(true);
        getFragmentName();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getFragmentName();
        // The first call turns null into true; any later call on the retained instance sets false,
        // which isFirstCreateView then reports.
        if (mIsFirstCreateView == null) {
            mIsFirstCreateView = true;
        } else {
            mIsFirstCreateView = false;
        }
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        getFragmentName();
        return ret;
    }

    /**
     * お気に入り登録完了時の処理<br>
     * 登録を依頼した画面に結果を返し、その画面まで戻る<br>
     */
    protected void onFavoriteTransitionFinished(final RequestLocationType result) {
        Activity activity = getActivity();
        final FragmentManager fragmentManager = getFragmentManager();
        final int searchFragmentindex;
        // Walks the back stack from the top entry down to index 1, looking for a SearchFragment
        // that has a target fragment; index 0 is never examined. Example: with four entries, a top
        // entry that does not match and entry 2 a SearchFragment with a target, the index stops at
        // 2.
        int index = fragmentManager.getBackStackEntryCount() - 1;
        int tempIndex = index;
        Fragment current = null;
        while (index > 0) {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(index);
            current = fragmentManager.findFragmentByTag(backStackEntry.getName());
            if (current instanceof SearchFragment) {
                if (current.getTargetFragment() != null) {
                    break;
                }
            }
            tempIndex = index;
            --index;
        }
        // Without a match the loop ends at 0, and the last examined index is used instead. With
        // two or more entries that index is 1; with a single entry it stays 0.
        if (index <= 0) {
            // 見つからなかった場合は最後に調べたインデックスを使う
            index = tempIndex;
        }
        searchFragmentindex = index;
        // Posted to mHandler, so the result delivery and back-stack pops run in a later message on
        // its looper rather than inside this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(searchFragmentindex);
                Fragment cur = fragmentManager.findFragmentByTag(entry.getName());
                Fragment target = cur != null ? cur.getTargetFragment() : null;
                boolean isSearchFragment = false;
                // Whenever the index is at least 1, the entry just below the found one becomes the
                // result target, replacing cur's own target fragment; at index 0, cur's target
                // fragment is used. The request code still comes from cur. Example: found at 2,
                // the fragment at entry 1 receives onActivityResult with RESULT_OK and the
                // RequestLocationType as EXTRA_RETURN_RESULT.
                if(searchFragmentindex >= 1) {
                    FragmentManager.BackStackEntry targetEntry = fragmentManager.getBackStackEntryAt(searchFragmentindex - 1);
                    target = fragmentManager.findFragmentByTag(targetEntry.getName());
                    isSearchFragment = targetEntry.getName().equals("SearchFragment");
                }
                if (cur != null && target != null) {
                    Intent data = new Intent();
                    data.putExtra(Intent.EXTRA_RETURN_RESULT, result);
                    target.onActivityResult(cur.getTargetRequestCode(), Activity.RESULT_OK, data);
                    // popBackStackImmediate with flags 0 pops down to the target's entry and
                    // leaves it on top. When that entry is named SearchFragment, a second pop by
                    // that name follows; otherwise the same pop is repeated.
                    fragmentManager.popBackStackImmediate(target.getTag(), 0 );
                    if (isSearchFragment) {
                        fragmentManager.popBackStackImmediate("SearchFragment", 0 );
                    } else {
                        fragmentManager.popBackStackImmediate( target.getTag(), 0 );
                    }
                }
            }
        });
    }

    /**
     * 現在地モードの状態の変更通知処理<br>
     *
     * @param isFollowCarMode 現在地モード(true:現在地モード, false:現在地解除モード)<br>
     */
    @Override
    public void onFollowCarModeChanged(boolean isFollowCarMode) {
        // The shared follow-car flag feeds both the compass enable state and the mode cycle in
        // createNextDisplayType.
        mIsFollowCarMode = isFollowCarMode;
        updateCompassIcon();
    }

    /**
     * Fragmentに戻ってきた時の処理
     *
     * @param args 渡された情報
     */
    protected void onFragmentBack(Bundle args) {
        getFragmentName();
        getFragmentName();
    }

    /**
     * Fragmentが再開された時に呼ばれる処理
     *
     * @param args 渡された情報
     */
    protected void onFragmentReStart(Bundle args) {
        getFragmentName();
        getFragmentName();
    }

    /**
     * Fragmentが新規に開始された時に呼ばれる処理
     *
     * @param args 渡された情報
     */
    protected void onFragmentStart(Bundle args) {
        // A new start resets the camera to north-up with follow-car off; in this base class, back
        // and restart leave the current mode alone.
        getFragmentName();
        //初期値はノースアップ固定
        setToDefaultCameraHeadingModeType();
        getFragmentName();
    }

    protected void setToDefaultCameraHeadingModeType() {
        String log = getFragmentName() + " setToDefaultCameraHeadingModeType";
        IconMenuFragment iconMenuFragment = getIconMenuFragment();
        if (iconMenuFragment != null) {
            // The compass button is disabled and shows north-up, matching the follow-car-off state
            // requested next. The map change itself goes through EventManager as a SCREEN_CHANGE
            // operation.
            iconMenuFragment.setDispModeCompassEnable(false);
            iconMenuFragment.setCameraHeadingModeResource(CameraHeadingModeType.NORTH_UP);
        }
        EventManager.getInstance().requestSetFollowCarMode(false);
        DispModeChangeRequest request = new DispModeChangeRequest(CameraHeadingModeType.NORTH_UP,
                DispModeChangeRequest.OperationType.SCREEN_CHANGE, null);
        EventManager.getInstance().requestSetCameraHeadingMode(request);
    }

    @Override
    public void onGetHomeInfoFinished(int requestId, boolean result, MemoryPoint point) {
        getFragmentName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Ignored when the fragment is not added. Hiding unregisters from EventManager and drops
        // the status subscriptions; showing registers and resubscribes. This is the same pair of
        // calls that onStart and onStop use.
        if (!isAdded()) {
            // Fragmentがaddされてないのでリスナー登録,解除無視
            return;
        }
        if (hidden) {
            onRemoveFragmentEventListener();
        } else {
            onRegisterFragmentEventListener();
        }
    }

    /**
     * お知らせの取得結果通知
     */
    @Override
    public void onMessageReceived(MessageType messageType) {
        getFragmentName();
        // Only the new-map-version message is handled. Confirming restarts the app, and cancel
        // just closes the dialog.
        if (messageType == MessageType.AVAILABLE_NEW_VERSION_MAP) {
            runOnUiThreadWithFailSafe(new Runnable() {
                @Override
                public void run() {
                    ActionDialog.Builder builder = new ActionDialog.Builder(getActivity());
                    builder.setMessage(R.string.common_error_map_data_update, null);
                    builder.setPositiveButton(R.string.common_confirm, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /* アプリを再起動する */
                            requestRestart();
                        }
                    });
                    builder.setNegativeButton(R.string.common_cancel, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    builder.show();
                }
            });
        }
        getFragmentName();
    }

    /**
     * APを"再起動"させる<br>
     * 起動用のActivityを検索し、タスクを作り直して起動したうえでプロセスを終了する<br>
     */
    private void requestRestart() {
        getFragmentName();
        // The launcher intent's component is passed to makeRestartActivityTask, which builds an
        // intent that starts a fresh task for it. The process is then killed, so the app starts
        // again from a new process.
        final Intent restartIntent = getContext().getPackageManager()
                .getLaunchIntentForPackage(getContext().getPackageName());
        final ComponentName componentName = restartIntent.getComponent();
        final Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        startActivity(mainIntent);
        Process.killProcess(Process.myPid());
        getFragmentName();
    }

    @Override
    public void onOnlineTextSearchEnabled(boolean bool) {
        getFragmentName();
    }

    @Override
    public void onPause() {
        getFragmentName();
        super.onPause();
        mLifeCycleProxy.onPause();
        getFragmentName();
    }

    protected void onSaveAreaChanged() {
        getFragmentName();
        getFragmentName();
    }

    /**
     * 画面スクロール通知処理<br>
     *
     * 画面スクロールが発生すると 現在地解除モードに移行します。<br>
     */
    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        getFragmentName();
        // Scrolling makes the follow-car button visible; onClickSetFollowCarMode hides it again.
        setFollowCarModeVisibility(true);
        getFragmentName();
    }

    /**
     * 地図表示モード変更完了時の処理
     */
    protected void onSetDispModeChanged() {
        getFragmentName();
        updateCompassIcon();
        // Refreshes the compass from the shared state, then reports ChangeMapView as finished.
        NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.ChangeMapView);
        getFragmentName();
    }

    public void onTouchTimerStarted() {
        getFragmentName();
        getFragmentName();
    }

    /**
     * フラグメントライフサイクルOnStart<br>
     */
    @Override
    public void onStart() {
        getFragmentName();
        getFragmentName();
        String name = getFragmentName()+ " START";
        // super and the proxy run before the screen-change notice and listener registration, so
        // events start flowing only once the fragment is started.
        super.onStart();
        mLifeCycleProxy.onStart();
        EventManager.getInstance().notifyScreenChanged(getFragmentName());
        onRegisterFragmentEventListener();
        getFragmentName();
    }

    /**
     * フラグメントライフサイクルOnView生成完了時<br>
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        getFragmentName();
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // The listener runs on every global layout pass, not just the first, so the offset and
            // save area are recomputed whenever layout changes. The unchanged-value checks in the
            // request methods keep repeated passes from resending the same values to the map.
            mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getFragmentName();
                    synchronized (this) {
                        // Layout passes that arrive after the fragment is no longer added are
                        // ignored.
                        if (isAdded()) {
                            preMapPositionSetting(view);

                            boolean isOk = setMapCenterOffset(view);
                            if (!isOk) {
                                getFragmentName();
                            }
                            // The save area is set even when the offset could not be computed; a
                            // false offset result is tried again on the next layout pass.
                            setSaveArea(view);

                            onFragmentViewLayoutFinished(view);
                            Bundle arg = getArguments();
                            // Arguments are cleared as soon as they are read, so the start, back
                            // or restart hook runs once per argument set even though this listener
                            // keeps firing.
                            if (arg != null) {
                                /* 一度受け取ったら参照を切る */
                                setArguments(null);
                                // getInt returns 0 for a missing key, which falls to the default
                                // branch. For example, START_TRIGGER_BACK (2) runs
                                // performFragmentBack, which clears the map position values first.
                                int trigger = arg.getInt(START_TRIGGER);
                                getFragmentName();
                                switch (trigger) {
                                    case START_TRIGGER_NEW:
                                        performFragmentStart(arg);
                                        break;
                                    case START_TRIGGER_BACK:
                                        performFragmentBack(arg);
                                        break;
                                    case START_TRIGGER_RESTART:
                                        performFragmentReStart(arg);
                                        break;
                                    default:
                                        getFragmentName();
                                        String log = "unknown trigger at onViewCreated#onGlobalLayout:" + trigger;
                                        break;
                                }
                            }
                        }
                    }
                    getFragmentName();
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
            // Memory points are shown whenever a fragment's view is created, and POI category
            // visibility is marked as changed and applied again.
            setVisiblityMemoryPoint(true);
            // ViewCreated時にPOIカテゴリの表示状態を再設定する
            PoiCategoryManager poiCategoryManager = PoiCategoryManager.INSTANCE;
            poiCategoryManager.isChangePoiCategory().set(true);
            poiCategoryManager.updatePoiCategoryVisibility();
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    protected void preMapPositionSetting(View view) {
    }

    /**
     * 地図画面の画面中心位置とタッチ領域外をセット。
     * @param view Fragmentの最上位のView(layoutXMLのrootノード)<br>
     * @return true：セット成功、false：セット失敗<br>
     */
    protected boolean setMapCenterOffset(View view) {
        getFragmentName();
        boolean isSucced = false;

        if (view != null) {
            // The map surface is looked up from the root view because it is outside this
            // fragment's layout; the icon menu is looked up within this fragment's layout.
            View mapView = view.getRootView().findViewById(R.id.map_surface_view);   // 地図画面のView
            View iconMenuFragment = view.findViewById(R.id.icon_menu_fragment);      // タッチ領域外を示すView(アイコンメニュー部)
            if (mapView != null) {
                if (iconMenuFragment != null) {
                    // A width of 0 means layout has not reached the icon menu yet, so false is
                    // returned and the next layout pass tries again.
                    if (iconMenuFragment.getWidth() <= 0) {
                        // まだレイアウトされていないためオフセットを計算できない
                        getFragmentName();
                    } else {
                        PixelCoordinates mapCenterOffset = UtilMap.calcMapCenterOffset(mapView, iconMenuFragment);
                        if (mapCenterOffset != null) {
                            requestSetCenterOffsetByPixel(mapCenterOffset);
                            isSucced = true;
                        }
                    }
                } else {
                    // With no icon menu there is no area to avoid, so the call counts as
                    // successful without touching the offset.
                    getFragmentName();
                    isSucced = true;
                }

            } else {
                getFragmentName();
            }
        } else {
            getFragmentName();
        }
        getFragmentName();
        String log = "setMapCenterOffset settingDone:" + Boolean.toString(isSucced);
        return isSucced;
    }
    protected void setSaveArea(View view) {
        getFragmentName();
        // Uses the same root-view lookup for the map, plus this layout's save_area view; the
        // result goes through the change-only filter in requestSetMapViewSaveArea.
        MapArea area = UtilMap.calcMapSaveArea(view.getRootView().findViewById(R.id.map_surface_view), view.findViewById(R.id.save_area));
        requestSetMapViewSaveArea(area);
        getFragmentName();
    }

    @Override
    public void requestSetCenterOffsetByPixel(@Nullable PixelCoordinates centerOffset) {
        getFragmentName();
        String log = "requestSetCenterOffsetByPixel offset:" + (centerOffset == null ? null : centerOffset.toString());
        // Only a change in X or Y reaches the map. The stored value is updated even for null, so
        // after clearMapPositionValues the next non-null offset is always sent.
        if (centerOffset != null) {
            // 前回と異なる場合のみ地図に反映する
            if (mCenterOffset == null || mCenterOffset.getX() != centerOffset.getX()
                    || mCenterOffset.getY() != centerOffset.getY()) {
                EventManager.getInstance().requestSetCenterOffsetByPixel(centerOffset);
            }
        }
        mCenterOffset = centerOffset;
        getFragmentName();
    }

    @Override
    public void requestSetMapViewSaveArea(@Nullable MapArea saveArea) {
        getFragmentName();
        String log = "requestSetMapViewSaveArea mapViewArea:" + (saveArea == null ? "null" : saveArea.toString());
        // Compared edge by edge. A change is sent to the map and also notifies onSaveAreaChanged
        // and the icon menu. The stored area is updated even for null.
        if (saveArea != null) {
            // 前回と異なる場合のみ地図に反映する
            if (mSaveArea == null || mSaveArea.getTop() != saveArea.getTop()
                    || mSaveArea.getBottom() != saveArea.getBottom()
                    || mSaveArea.getLeft() != saveArea.getLeft()
                    || mSaveArea.getRight() != saveArea.getRight()) {
                EventManager.getInstance().requestSetMapViewSaveArea(saveArea);
                onSaveAreaChanged();
                IconMenuFragment iconMenuFragment = getIconMenuFragment();
                if (iconMenuFragment != null) {
                    iconMenuFragment.onSaveAreaChanged();
                }
            }
        }
        mSaveArea = saveArea;
        getFragmentName();
    }

    protected void onFragmentViewLayoutFinished(View fragmentView) {

    }
    private void performFragmentReStart(Bundle arg) {
        getFragmentName();
        // Back and restart clear the remembered offset and save area before the hooks run, so the
        // next layout pass sends both again. A new start skips this clear.
        clearMapPositionValues();
        onFragmentReStart(arg);
        mLifeCycleProxy.onFragmentReStart(arg);
        getFragmentName();
    }

    private void performFragmentBack(Bundle arg) {
        getFragmentName();
        clearMapPositionValues();
        onFragmentBack(arg);
        mLifeCycleProxy.onFragmentBack(arg);
        getFragmentName();
    }

    private void performFragmentStart(Bundle arg) {
        getFragmentName();
        onFragmentStart(arg);
        mLifeCycleProxy.onFragmentStart(arg);
        getFragmentName();
    }

    private void performPreScreenChange(@NonNull String targetATag) {
        getFragmentName();
        String log = "performPreScreenChange:" + targetATag;
        // Clearing here forces the next layout pass to send its offset and save area to the map,
        // even if they equal the previous values.
        clearMapPositionValues();
        onPreScreenChange(targetATag);
        mLifeCycleProxy.onPreScreenChange(targetATag);
        getFragmentName();
    }

    /**
     * フラグメントライフサイクルOnResume時<br>
     */
    @Override
    public void onResume() {
        getFragmentName();
        super.onResume();
        mLifeCycleProxy.onResume();
        ProgressDialogFragment progressDialogFragment = mProgressDialog;
        // A dialog that needs a retry-show is shown again on resume through the child fragment
        // manager.
        if (progressDialogFragment != null && progressDialogFragment.needShowRetry()) {
            getFragmentName();
            progressDialogFragment.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        }
        getFragmentName();
    }

    protected void onRegisterFragmentEventListener() {
        getFragmentName();
        EventManager.getInstance().addEventListener(this);
        setupGuidance();
        getFragmentName();
    }

    private void setupGuidance() {
        // Cleared first, so repeated registration, such as onStart followed by showing after a
        // hide, never leaves duplicate subscriptions.
        composite.clear();
        // Each stream is subscribed on the io scheduler and observed on the main thread, so every
        // hook below runs on the UI thread.
        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.isGuiding())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The guiding flag sends true to onRouteGuidanceStarted and false to
                        // onRouteGuidanceStopped, whose return value is ignored.
                        if (aBoolean) {
                            onRouteGuidanceStarted();
                        } else {
                            onRouteGuidanceStopped();
                        }
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getManeuver())
                .subscribe(new Consumer<Maneuver>() {
                    @Override
                    public void accept(Maneuver maneuver) {
                        onManeuverChanged(maneuver);
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getEtaInfo())
                .subscribe(new Consumer<EtaInfo>() {
                    @Override
                    public void accept(EtaInfo etaInfo) {
                        onEtaChanged(etaInfo);
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getSpeedLimitChangeEvent())
                .subscribe(new Consumer<SpeedLimitInfo>() {
                    @Override
                    public void accept(SpeedLimitInfo speedLimitInfo) {
                        onSpeedLimitChanged(speedLimitInfo);
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getVoiceGuidanceStatusChangeEvent())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        onVoiceGuidanceChanged(aBoolean);
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getGuidanceViewInfo())
                .subscribe(new Consumer<GuidanceViewEvent>() {
                    @Override
                    public void accept(GuidanceViewEvent guidanceViewEvent) {
                        onGuidanceViewAvailable(guidanceViewEvent.getBoolean(), guidanceViewEvent.getGuidanceViewInfo());
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getSwitchRoadAvailable())
                .subscribe(new Consumer<SwitchRoadEvent>() {
                    @Override
                    public void accept(SwitchRoadEvent switchRoadEvent) {
                        onSwitchToAlternativeRoadAvailablityChanged(switchRoadEvent.getBoolean(), switchRoadEvent.getParallelRoadType());
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getGuidanceViewRemainingDistance())
                .subscribe(new Consumer<RemainingDistanceEvent>() {
                    @Override
                    public void accept(RemainingDistanceEvent remainingDistanceEvent) {
                        onRemainingDistanceChanged(remainingDistanceEvent.getGuidanceViewInfo(), remainingDistanceEvent.getDistance());
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getTransportationMeansChangeEvent())
                .subscribe(new Consumer<TransportationMeansEvent>() {
                    @Override
                    public void accept(TransportationMeansEvent transportationMeansEvent) {
                        onGuidingTransportationMeansChanged(transportationMeansEvent.getNowTransportationMeans(), transportationMeansEvent.getNextTransportationMeans());
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getPointReach())
                .subscribe(new Consumer<RoutePointType>() {
                    @Override
                    public void accept(RoutePointType routePointType) {
                        onRoutePointReached(routePointType);
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getActiveRouteChangeEvent())
                .subscribe(new Consumer<Boolean>() {
                    // The Boolean payload is ignored; each emission only signals that the active
                    // route changed.
                    @Override
                    public void accept(Boolean aBoolean) {
                        onActiveRouteChanged();
                    }
                }));

        composite.add(makeFlowableOnMainThread(NaviStatusManager.INSTANCE.getSwitchAlternativeRoadFinish())
                .subscribe(new Consumer<SwitchAlternativeRoadFinishEvent>() {
                    @Override
                    public void accept(SwitchAlternativeRoadFinishEvent switchAlternativeRoadFinishEvent) {
                        onSwitchToAlternativeRoadFinished(switchAlternativeRoadFinishEvent.getRequest(), switchAlternativeRoadFinishEvent.getResponse());
                    }
                }));
    }

    /**
     * Shared scheduler setup: subscription work runs on Schedulers.io and observation on
     * AndroidSchedulers.mainThread.
     */
    private <T> Flowable<T> makeFlowableOnMainThread(Flowable<T> flow) {
        return flow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onStop() {
        getFragmentName();
        getFragmentName();
        String name = getFragmentName() + " STOP";
        super.onStop();
        mLifeCycleProxy.onStop();
        // Mirrors onStart: super and the proxy run first, then the listeners are unregistered.
        onRemoveFragmentEventListener();
        getFragmentName();
    }

    protected void onRemoveFragmentEventListener() {
        getFragmentName();
        EventManager.getInstance().removeEventListener(this);
        // Disposes all guidance subscriptions; CompositeDisposable.clear leaves the composite
        // usable for the next setupGuidance.
        composite.clear();
        getFragmentName();
    }

    @Override
    public void onDestroy() {
        getFragmentName();
        super.onDestroy();
        mLifeCycleProxy.onDestroy();
        getFragmentName();
    }

    /**
     * GlobalLayoutListenerはView破棄時に自動で外れないため、ここで破棄する(メモリリーク対策)
     */
    @Override
    public void onDestroyView() {
        getFragmentName();
        View v = getView();
        // Removed before super, so getView still returns the view whose observer holds the
        // listener.
        if (v != null  && mGlobalLayoutListener != null) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        super.onDestroyView();
        getFragmentName();
    }

    @Override
    public RequestCode closeRoutePlanList(int requestId, ArrayList<RoutePlanInfo> results){
        return null;
    }

    public void requestSelectResumeRoute(Boolean selectedRoute){
        if (getFragmentName() != "RouteGuideFragment") {
            // When the name check passes, resume-route selection is rejected: guiding points are
            // cleared, INVALID_OPERATION is reported, and the resume parameters are marked as not
            // found.
            NaviStatusManager.INSTANCE.clearGuidingPoints();
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
            NaviStatusManager.INSTANCE.onResumeRouteParamFound(false);
        }
    }

    @Override
    public void onGetRoutePlanDetailsFinished(int requestId, int resultCode, ArrayList<RouteOption> result, ArrayList<RoutePointInfo> routepoints){
    }

    @Override
    public void onRemoveRoutePlanListFinished(int requestId, int resultCode){
    }

    @Override
    public void onResultRoutePlanList(int requestId, int resultCode, ArrayList<RoutePlanInfo> result){
    }

    @Override
    public void onSaveRoutePlanFinished(int requestId, int resultCode) {
    }

    @Override
    public void onCloseRoutePlanListFinished(int requestId, int resultCode) {
    }

    @Override
    public int getRoutePlanDetails(RoutePlanInfo routePlanInfo) {
        return 0;
    }

    @Override
    public int getParkingDetails(ParkingData parkingData) {
        return 0;
    }

    @Override
    public void setMapFontScale(MapFontScale scale) {

    }

    public void requestCommandErrorMessage(Integer messageId) {
        String log = "requestCommandErrorMessage:" + messageId;
        // Skipped while a progress dialog is tracked and for ids that are not positive. The text
        // is read through the application context, and a zero-length string shows nothing.
        if (mProgressDialog == null &&  messageId > 0) {
            // 空文字のメッセージは表示しない
            CharSequence string = EventManager.getInstance().getApplicationContext().getResources().getText(messageId);
            if (string.length() > 0) {
                String closeLabel = getString(R.string.common_close);
                showNotificationOnsWithCloseAction(string.toString(), closeLabel);
            }
        }
        String endLog = "requestCommandErrorMessage:" + messageId;
    }

    @Override
    public int requestSetMapTheme(final MapTheme mapTheme) {
        return 0;
    }

    public void requestIncreaseZoomLevelDataModel(int level) {
        boolean isSuccess = EventManager.getInstance().getMapInfoProxy().increaseZoomLevel(level);
        if (isSuccess) {
            NaviStatusManager.INSTANCE.notifyCommandFinished(NaviStatusManager.CommandType.IncreaseZoomLevelDataModel);
        } else {
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION);
        }
    }

    @Override
    public int getExtraInfo(SearchResult retrieveddata){
        return 0;
    }

    @Override
    public MemoryPointWrapper getPointByMapElement(SelectedMapElement mapElement) {
        return null;
    }

    @Override
    public PointOfInterest getPOIByMapElement(SelectedMapElement mapElement) {
        return null;
    }

    @Override
    public boolean requestSetMapViewProfile(MapViewProfileRequest mapViewProfile) {
        return false;
    }

    public void requestFindRoute(final ArrayList<PlaceDetail> param, int presentPlaceNo) {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else {
            Fragment fragment = getFragmentManager().findFragmentByTag("SearchResultFragment");
            // When a search result list exists and a real index is given (not -1), the item is
            // highlighted first and the route search runs 1000 ms later, after the selection is
            // shown. A tracking event records this selection.
            if (fragment != null && presentPlaceNo != -1) {
                // 検索結果の選択を表示してから経路探索する
                ((SearchResultFragment) fragment).setSelectItem(presentPlaceNo);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doFindRoute(param);
                    }
                }, 1000L);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("screenname", "navi");
                hashMap.put("popupname", "search_result");
                hashMap.put("event", "utter_query");
                TrackingLogger.sendEvent("app", "event", hashMap);
            } else {
                doFindRoute(param);
            }
        }
    }

    private void doFindRoute(ArrayList<PlaceDetail> placeDetails) {
        if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            // While guiding, RouteGuideFragment handles the route search itself. Otherwise each
            // PlaceDetail becomes a PointOfInterestPoi for the multimodal route-select screen.
            if (NaviStatusManager.INSTANCE.isGuide()) {
                args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_FIND_ROUTE);
                args.put(RouteGuideFragment.ARG_DATA_FIND_ROUTE, placeDetails);
                requestScreenChange("RouteGuideFragment", args, ScreenDisplayType.BASE_MAP);
            } else {
                ArrayList<PointOfInterestPoi> pois = new ArrayList<>();
                for (PlaceDetail detail : placeDetails) {
                    // Built with PoiType.UNKNOWN, zero distance, empty strings, a false flag, an
                    // empty byte array and -1, so only the coordinates, name and address carry
                    // over; the PlaceDetail is attached next so its full data travels with the
                    // point.
                    PointOfInterest poi = new PointOfInterest(PoiType.UNKNOWN,
                            new GeoCoordinates(detail.getLatitude(), detail.getLongitude(), true), detail.getName(),
                            detail.getAddress(), new Distance(0.0F, Unit.KM), "", "", false, new byte[0], -1);
                    PointOfInterestPoi pointOfInterestPoi = new PointOfInterestPoi(poi, false);
                    pointOfInterestPoi.setPlaceDetail(detail);
                    pois.add(pointOfInterestPoi);
                }
                args.put(RouteSelectFragment.ARG_POINT, pois);
                // Goes through the multimodal check, which may open RouteSelectFragment, show a
                // resuming notice, or ask to stop the current guidance.
                requestScreenChangeForMultiModal(getFragmentManager(), args);
            }
        }
    }

    @Override
    public int switchToAlternativeRoad(ApplicationInfo appinfo){
        return 0;
    }

    @Override
    public void switchToNextTransportationMeans() {
    }

    @Override
    public void requestSwitchToNextTransportationMeans() {
    }

    @Override
    public void requestCancelGetRouteProcess(RouteInfo appinfo){
    }

    @Override
    public void onClickTProbe() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("screenname", "navi");
        hashMap.put("click_target", "navi_traffic");
        TrackingLogger.sendEvent("app", "click", hashMap);

        // Comparing with Boolean.TRUE treats a null setting as off. Example: a null or false value
        // gives b false, so the setting, the icon and the map layer all switch on.
        boolean b = NaviSettingsManager.Companion.getInstance().isShowTrafficJam().getValue() == Boolean.TRUE;
        NaviSettingsManager.Companion.getInstance().setShowTrafficJam(!b);

        // The layout of this fragment must contain t_probe_btn.
        ImageView imageView = (ImageView) getView().findViewById(R.id.t_probe_btn);
        if (!b) {
            imageView.setImageResource(R.drawable.iconmenu_t_probe_on);
        } else {
            imageView.setImageResource(R.drawable.iconmenu_t_probe_off);
        }

        EventManager.getInstance().setVisibilityTrafficJam(!b);
    }

    @Override
    public void setVisibilityTrafficJam(boolean isVisible) {
    }

    @Override
    public int getTargetPoint() {
        return 0;
    }

    @Override
    public void requestSetTargetPoint(GeoCoordinates target) {
    }

    @Override
    public void onGetTargetPointFinished(int requestId, int resultCode, GeoCoordinates target) {
    }

    @Override
    public int requestFreeTextSearch(String word, boolean isReset) {
        return 0;
    }

    @Override
    public void requestCancelFreeTextSearch(int freeTextSearchId) {
    }

    @Override
    public void requestCloseFreeTextSearch(int freeTextSearchId) {
    }

    @Override
    public int requestParkingList(GeoCoordinates endPoint, int searchRadius, int limit, ParkingSearchOption searchOption) {
        return 0;
    }

    @Override
    public void onResultParkingList(int requestId, int resultCode, int total, boolean hasMore, ArrayList<ParkingData> list) {
    }

    @Override
    public void onGetParkingDetailsFinished(int requestId, int resultCode, ParkingData parkingData) {
    }

    @Override
    public ArrayList<VolumeLevel> getSupportedVolumeLevel() {
        return null;
    }

    @Override
    public int setVolumeLevel(VolumeLevel volumeLevel) {
        return 0;
    }

    @Override
    public MapViewProfile requestGetMapViewProfile() {
        return null;
    }

    @Override
    public ArrayList<ImgPictInfo> requestGetCoreImageResource(DayNightMode mode, String imageBasePath) {
        return null;
    }

    @Override
    public List requestGetAvailablePoiCategories() {
        return null;
    }

    public void requestSuggestSearch(String word) {
        getFragmentName();
        String log = "requestSuggestSearch :" + word;
        getFragmentName();
    }

    public void requestTextSearch(String word) {
        getFragmentName();
        String log = "requestTextSearch :" + word;
        getFragmentName();
    }

    @Override
    public void requestSearchPoi(GeoCoordinates target) {
    }

    @Override
    public void notifySearchFailed(int error) {
    }

    @Override
    public void notifySearchSuccess(int error, String keyword) {
    }

    @Override
    public void onSearchSuggestionResult(int requestId, ArrayList<SearchSuggestion> result) {
    }

    public void notifySuggestSearchFinished(List<String> searchResult) {
        getFragmentName();
        getFragmentName();
    }


    @Override
    public void notifyScreenChanged(String name){
    }
    /**
     * 地図生成完了時の処理<br>
     * 中央オフセット、表示範囲、マーカーを再設定する
     *
     * @param requestId
     * @param responseCode
     * @param activity
     */
    @Override
    public void onCreateMapFinished(int requestId, int responseCode, MapInfo activity) {
        getFragmentName();
        // A recreated map has lost the offset and save area, so the stored values are sent
        // straight to EventManager. This bypasses the change-only filters, which would otherwise
        // see them as unchanged.
        if (mCenterOffset != null) {
            // 地図生成完了時に中央offsetの設定がなくなっているので再度セット
            EventManager.getInstance().requestSetCenterOffsetByPixel(mCenterOffset);
        }
        if (mSaveArea != null) {
            // 地図生成完了時に表示範囲の設定がなくなっているので再度セット
            EventManager.getInstance().requestSetMapViewSaveArea(mSaveArea);
        }
        // 地図再生成後、直前のマーカーを復元する
        restoreMarkersWhenMapRecreated();

        getFragmentName();
    }

    @Override
    public void onShowMapFinished(int requestId, int responseCode, MapInfo info) {
    }

    @Override
    public void onInitNaviFinished(int requestId, int responseCode, ApplicationInfo info) {
    }

    @Override
    public void notifyHomeMenuOpened() {
    }

    @Override
    public int setTargetAndScale(GeoCoordinates coordinates, int mapScale) {
        getFragmentName();
        return 0;
    }

    @Override
    public int getDetailInfo(SearchResult searchResult, DayNightMode mode) {
        return 0;
    }

    @Override
    public void onGetDetailInfoFinished(int requestId, int resultCode, DetailData detailData) {
    }

    @Override
    public void onGetExtraInfoFinished(int requestId, int resultCode, DataSet dataSet) {
    }

    @Override
    public void onCloseSearchPointsFinished(int requestId, int log) {
    }

    @Override
    public void onCancelSearchPointsFinished(int requestId, int resultCode) {
    }

    @Override
    public int setMapThemeOnGuidanceView(GuidanceViewInfo guidanceViewInfo, MapTheme mapTheme) {
        return 0;
    }

    @Override
    public void onShowGuidanceViewFinished(int requestId, int log, GuidanceViewInfo guidanceViewInfo) {
    }

    @Override
    public void onCurrentStreetChanged(StreetInfo info) {
    }

    @Override
    public void onDayNightModeChanged(DayNightMode mode) {
    }

    @Override
    public void onSetMapViewBoundingBoxByCenterPointFinished(int requestid, int logresp) {
    }

    @Override
    public void onSetMapViewBoundingBoxFinished(int requestId, int resultCode) {
    }

    @Override
    public void onGetRouteProcessFinished(int requestId, int resultCode, RouteInfo routeinfo) {
    }

    @Override
    public void onCancelGetRouteProcessFinished(int requestId, int resultCode, RouteInfo routeinfo) {
    }

    @Override
    public void setAutoZoomEnable(boolean enable) {
    }

    @Override
    public boolean getParkingServiceEnabled() {
        return false;
    }

    /**
     * 地図表示の場合true、その他の画面の場合false
     */
    @Override
    public void setVisiblityMemoryPoint(boolean visible) {
        getFragmentName();
        String log = "setVisiblityMemoryPoint visible:" + Boolean.toString(visible);
        EventManager.getInstance().setVisiblityMemoryPoint(visible);
        getFragmentName();
    }

    public void requestShowSearchResult(SearchResultInfo searchResultInfo) {
        if (mProgressDialog != null) {
            /* ProgressDialog表示中は切り替えない */
            NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN);
        } else if (getFragmentName() != "RouteGuideFragment") {
            HashMap<Integer, Object> args = new HashMap<Integer, Object>();
            args.put(RouteGuideFragment.ARG_BOOT_MODE, RouteGuideFragment.BOOT_MODE_SHOW_SEARCH_RESULT);
            args.put(RouteGuideFragment.ARG_DATA_SHOW_SEARCH_RESULT, searchResultInfo);
            requestScreenChange(getFragmentManager(), "RouteGuideFragment", args);
        }
    }

    protected void registerMemoryPoint(final PointOfInterest point, PoiType poiType) {
        getFragmentName();
        String log = "registerMemoryPoint PoiType:" + poiType;
        ArrayList<MemoryPoint> memoryPoints = new ArrayList<>();
        // The copy keeps the source point's data but uses poiType and an icon chosen by
        // getRegisterIcon; -1 is passed as the MemoryPoint id.
        MemoryPoint memoryPoint = new MemoryPoint(-1, new PointOfInterest(poiType, point.getCoordinates(), point.getName(), point.getAddress(), point.getDistance(), point.getTelNumber(), getRegisterIcon(poiType),point.getHasDetailInfo(), point.getGuideMetaData(), point.getLocationHandle()));
        memoryPoints.add(memoryPoint);
        EventManager.getInstance().savePoints(memoryPoints);
        getFragmentName();
    }

    protected void registerMemoryPoint(final UserLocation.RequestParam point, @NonNull RequestLocationType locationType) {
        getFragmentName();
        String target = "registerMemoryPoint PoiType:" + locationType;
        if (point == null) {
            getFragmentName();
            return;
        }
        UserLocation.RequestParam param = null;
        // HOME and OFFICE rebuild the request with a localized display name in place of the given
        // name. FAVORITE forwards the point unchanged, and any other type does nothing.
        switch (locationType) {
            case HOME:
                param = new UserLocation.RequestParam(getString(R.string.common_poi_home), point.getLatitude(), point.getLongitude(), point.getAddress(), point.getPoiId());
                EventManager.getInstance().requestAddMySpot(locationType, param);
                break;
            case OFFICE:
                param = new UserLocation.RequestParam(getString(R.string.common_poi_work), point.getLatitude(), point.getLongitude(), point.getAddress(), point.getPoiId());
                EventManager.getInstance().requestAddMySpot(locationType, param);
                break;
            case FAVORITE:
                EventManager.getInstance().requestAddFavorite(point);
                break;
            default:
                break;
        }
        getFragmentName();
    }

    private String getRegisterIcon(PoiType poiType) {
        getFragmentName();
        String type = "getRegisterIcon PoiType:" + poiType;
        String resourceId = "markid:1";
        // HOME gets its own marker id; every other type shares the default one.
        switch (poiType){
            case HOME:
                resourceId = "markid:6";
                break;
            default:
                break;
        }
        getFragmentName();
        String endLog = "getRegisterIcon PoiType:" + poiType;
        return resourceId;
    }

    @Nullable
    protected IconMenuFragment getIconMenuFragment() {
        getFragmentName();
        IconMenuFragment ret = null;
        // getChildFragmentManager throws IllegalStateException when the fragment is not attached;
        // that case returns null, the same as a missing icon menu.
        try {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                ret = (IconMenuFragment) fm.findFragmentById(R.id.icon_menu_fragment);
            } else {
                getFragmentName();
            }
        } catch (IllegalStateException e) {
            getFragmentName();
        }
        getFragmentName();
        String log = "getIconMenuFragment:" + ret;
        return ret;
    }

    protected void clearMapPositionValues() {
        // Forgetting both values makes the next requestSetCenterOffsetByPixel and
        // requestSetMapViewSaveArea send their values even if they are unchanged.
        mSaveArea = null;
        mCenterOffset = null;
    }

    @Override
    public void onSavePointsFinished(int requestId, int resultCode, ArrayList<MemoryPoint> searchResults) {
        getFragmentName();
    }

    @Override
    public void onEditPointsFinished(int requestId, int resultCode, ArrayList<MemoryPoint> searchResults) {
        getFragmentName();
    }


    @Override
    public void onRemovePointsFinished(int requestId, int resultCode) {
        getFragmentName();
    }

    @Override
    public void onResultPointsList(int requestId, int resultCode, int total, boolean hasMore, ArrayList<MemoryPoint> searchResults) {
        getFragmentName();
    }

    protected void saveMapViewProfile() {
        getFragmentName();
        MapViewProfile mapViewProfile = EventManager.getInstance().requestGetMapViewProfile();
        if (mapViewProfile != null) {
            // The profile is saved under this screen's name, so each screen keeps its own profile.
            Settings.saveMapViewProfile(getContext(), mapViewProfile, getFragmentName());
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    protected void runOnUiThreadWithFailSafe(Runnable runnable) {
        getFragmentName();
        // Without an Activity the runnable is posted through mHandler instead, which requires
        // onCreate to have run.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            // Activityが無い場合はHandler経由で実行する
            mHandler.post(runnable);
        }
        getFragmentName();
    }

    /**
     * マルチモーダル画面へ遷移可能かをチェックし、遷移可能な場合は遷移。
     * そうでない場合は、各ケースに応じて案内するようにする。
     *
     * @param manager 遷移する際に使用する {@link FragmentManager}
     * @param runnable 再探索の許可が出た場合の追加処理
     */
    protected void requestScreenChangeForMultiModal(@Nullable final FragmentManager manager,
                                                    final int titleId,
                                                    final int messageId,
                                                    final HashMap<Integer, Object> args,
                                                    Runnable runnable) {
        getFragmentName();
        String target = "requestScreenChangeForMultiModal args:" + args;
        // A null manager does nothing. OK_GO_MULTIMODAL opens RouteSelectFragment;
        // NG_RESUMING_GUIDANCE shows a notice and reports UNACCEPTABLE_STATE_RESUMING_ROUTE;
        // NG_ANOTHER_GUIDANCE asks for confirmation with the given texts and runnable. Any other
        // result does nothing.
        if (manager != null) {
            int canGoMultiModalScreen = EventManager.getInstance()
                    .canGoMultiModalScreen(manager);
            if (canGoMultiModalScreen == EventManager.OK_GO_MULTIMODAL) {
                requestScreenChange(manager, "RouteSelectFragment", args);
            } else if (canGoMultiModalScreen == EventManager.NG_RESUMING_GUIDANCE) {
                showNotificationOns(getString(R.string.gpu002_ons_xx1));
                NaviStatusManager.INSTANCE.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_RESUMING_ROUTE);
            } else if (canGoMultiModalScreen == EventManager.NG_ANOTHER_GUIDANCE) {
                confirmStopGuidance(titleId, messageId, args, runnable);
            }
        } else {
            getFragmentName();
        }
        getFragmentName();
    }

    protected void requestScreenChangeForMultiModal(@Nullable FragmentManager manager,
                                                    HashMap<Integer, Object> args) {
        requestScreenChangeForMultiModal(manager, args, null);
    }

    protected void requestScreenChangeForMultiModal(@Nullable FragmentManager manager,
                                                    int titleId,
                                                    int messageId,
                                                    HashMap<Integer, Object> args) {
        requestScreenChangeForMultiModal(manager, titleId, messageId, args, null);
    }

    protected void requestScreenChangeForMultiModal(@Nullable FragmentManager manager,
                                                    HashMap<Integer, Object> args,
                                                    Runnable runnable) {
        // The default dialog texts are the stop-guidance-for-rerouting title and message.
        requestScreenChangeForMultiModal(manager,
                R.string.common_confirm_stop_guidance_for_rerouting_title,
                R.string.common_confirm_stop_guidance_for_rerouting,
                args, runnable);
    }

    protected void requestScreenChange(String tag, HashMap<Integer, Object> arg, ScreenDisplayType screenDisplayType) {
        // Passes this fragment and its name as the source of the change.
        requestScreenChange(this, getFragmentName(),tag, arg, screenDisplayType);
    }
    /**
     * フローティングボタンの表示可否を通知します。<br>
     */
    public void requestCanShowFloatingButton(boolean isVisible) {
        NaviStatusManager.INSTANCE.postCanShowFloatingButton(isVisible);
    }

    @Override
    public void onMemorisedPoiSelected(PointOfInterest poi) {
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates target) {
    }

    public void notifyTextSearchFinished(List<com.linecorp.clovaauto.common.data.PointOfInterest> searchResult) {
        getFragmentName();
        getFragmentName();
    }

    @Override
    public void onSearchPointFinished(int requestId, int resultCode, int index, PointOfInterest poi) {
    }

    @Override
    public void onSearchPointsFinished(int requestId, SearchPointsError error, String keyword, ArrayList<SearchResult> list, boolean isLast) {
    }

    @Override
    public void onCloseParkingListFinished(int requestId, int closeParkingListError) {
    }

    @Override
    public void onSearchResult(int requestId, ArrayList<SearchResult> poiList) {
    }

    public void notifyGeoAddressSearchFinished(List<GeoAddress> searchResult) {
        getFragmentName();
        getFragmentName();
    }

    public void notifyCategoryGetFinished(List<Category> searchResult) {
        getFragmentName();
        getFragmentName();
    }

    @Override
    public void onEtaChanged(EtaInfo info) {
    }

    @Override
    public void onManeuverChanged(Maneuver maneuver) {
    }

    @Override
    public void onActiveRouteChanged() {
    }

    @Override
    public void onSpeedLimitChanged(SpeedLimitInfo speedLimit) {
    }

    @Override
    public void onRouteGuidanceStarted() {
    }

    @Override
    public void onVoiceGuidanceChanged(boolean isVoiceGuidance) {
    }

    public void notifyUpdateMySpotFinished(UserLocation info, ErrorType error) {
    }

    public void notifyUpdateFavoriteFinished(UserLocation info, ErrorType error) {
    }

    public void notifyDeleteMySpotFinished(RequestLocationType type, ErrorType error) {
    }

    public void notifyGetFavoriteFinished(UserLocation info, ErrorType error) {
    }

    public void notifyGetMySpotFinished(UserLocation info, ErrorType error) {
    }

    public void notifyDeleteFavoriteFinished(UserLocation info, ErrorType error) {
    }

    public void notifyAddMySpotFinished(UserLocation info, ErrorType error) {
    }

    public void notifyGetAllFavoriteFinished(ArrayList<UserLocation> locations, ErrorType error) {
    }

    public void notifyGetAllMySpotFinished(ArrayList<UserLocation> locations, ErrorType error) {
    }

    public void notifyGetAllHistoryFinished(List<History> history, ErrorType error) {
    }

    public void notifyClearHistoryFinished(ErrorType error) {
    }

    public void notifyClearByHistoryTypeFinished(ErrorType error) {
    }

    public void notifyDeleteHistoryFinished(ErrorType error) {
    }

    public void notifyClearFavoritesFinished(ErrorType error) {
    }

    public void notifyClearMySpotsFinished(ErrorType error) {
    }

    public void notifyAllUserLocationFinished(ArrayList<UserLocation> info, ErrorType errorType) {
    }

    public void notifyAddFavoriteFinished(UserLocation info, ErrorType error) {
    }

    public void notifyAutoZoomSettingChanged(boolean isOn) {
    }

    public void notifySmartICSettingChanged(boolean isOn) {
    }

    public void notifyShowRestaurantIconChanged(boolean isOn) {
    }

    public void notifyShowConvenienceStoreIconChanged(boolean isOn) {
    }

    public void notifyShowGasStationIconChanged(boolean isOn) {
    }

    @Override
    public void onDeleteMapFinished(int requestId, int resultCode) {
        getFragmentName();
        // Once the map is deleted, the stored offset and save area no longer apply, so they are
        // cleared and the next layout pass sends new values.
        clearMapPositionValues();
        getFragmentName();
    }

    /**
     * Adapts a ParkingDataWrapper to PointOfInterestProxy: get reads the POI through the wrapped
     * data, origin returns the wrapper itself, and no new-format POI is offered.
     */
    protected static class ParkingPointWrapperPoi implements PointOfInterestProxy {
        private ParkingDataWrapper mParkingData;

        public ParkingPointWrapperPoi(ParkingDataWrapper parkingData) {
            mParkingData = parkingData;
        }

        @Override
        public PointOfInterest get() {
            return mParkingData.get().getPoi();
        }

        @Override
        public Object origin() {
            return mParkingData;
        }

        @Override
        public com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi() {
            return null;
        }
    }

    /**
     * Same adapter for a bare ParkingData: origin returns the ParkingData, and getNewPoi is always
     * null.
     */
    public static class ParkingPointDataPoi implements PointOfInterestProxy {
        private ParkingData mParkingData;

        public ParkingPointDataPoi(ParkingData parkingData) {
            mParkingData = parkingData;
        }

        @Override
        public PointOfInterest get() {
            return mParkingData.getPoi();
        }

        @Override
        public Object origin() {
            return mParkingData;
        }

        @Override
        public com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi() {
            return null;
        }
    }

    /**
     * Wraps an engine PointOfInterest plus an optional PlaceDetail that is attached after
     * construction, as doFindRoute does; the PlaceDetail stays null until setPlaceDetail is
     * called.
     */
    public static class PointOfInterestPoi implements PointOfInterestProxy {
        private static final String TAG = PointOfInterest.class.getSimpleName();
        private PlaceDetail mPlaceDetail = null;
        private final PointOfInterest mPointOfInterest;
        private final boolean mIsMapElement;

        public PointOfInterestPoi(PointOfInterest pointOfInterest, boolean isMapElement) {
            mPointOfInterest = pointOfInterest;
            mIsMapElement = isMapElement;
        }

        @Override
        public PointOfInterest get() {
            return mPointOfInterest;
        }

        public PlaceDetail getPlaceDetail() {
            return mPlaceDetail;
        }

        public boolean isMapElement() {
            String log = "isMapElement : " + mIsMapElement;
            return mIsMapElement;
        }

        @Override
        public Object origin() {
            return mPointOfInterest;
        }

        public void setPlaceDetail(@NonNull PlaceDetail placeDetail) {
            mPlaceDetail = placeDetail;
        }

        @Override
        public com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi() {
            return null;
        }
    }

    public static class SearchResultPoi implements PointOfInterestProxy {
        private SearchResult mSearchResult;

        public SearchResultPoi(SearchResult searchResult) {
            mSearchResult = searchResult;
            // When only the new-format POI exists, it is converted and stored back into the
            // SearchResult, so get returns an old-format POI. This branch casts to
            // SearchResultWrapper, so the result must be one whenever its old POI is missing.
            if (mSearchResult.getPointOfInterest() == null) {
                // 旧形式のPOIが無い場合は新形式から変換して設定する
                SearchResultWrapper wrapper = (SearchResultWrapper) mSearchResult;
                if (wrapper.getNewPointOfInterest() != null) {
                    mSearchResult.setPointOfInterest(PointOfInterestExtKtKt.convertToOldPoi(wrapper.getNewPointOfInterest()));
                }
            }
        }

        @Override
        public PointOfInterest get() {
            return mSearchResult.getPointOfInterest();
        }

        @Override
        public com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi() {
            SearchResult searchResult = mSearchResult;
            if (searchResult != null) {
                // Also requires a SearchResultWrapper; a null result gives null.
                return ((SearchResultWrapper) searchResult).getNewPointOfInterest();
            }
            return null;
        }

        @Override
        public Object origin() {
            return mSearchResult;
        }
    }

    public static class MemoryPointPoi implements PointOfInterestProxy {
        private MemoryPointWrapper mMemoryPoint;

        public MemoryPointPoi(MemoryPointWrapper memoryPoint) {
            mMemoryPoint = memoryPoint;
        }

        @Override
        public PointOfInterest get() {
            // User-location data takes precedence; the stored MemoryPoint's POI is used only when
            // that data is null.
            PointOfInterest userLocationInfoAsOldPoi = mMemoryPoint.getUserLocationInfoAsOldPoi();
            if (userLocationInfoAsOldPoi != null) {
                return userLocationInfoAsOldPoi;
            }
            return mMemoryPoint.get().getPoi();
        }

        @Override
        public com.linecorp.clovaauto.common.data.PointOfInterest getNewPoi() {
            return mMemoryPoint.getUserLocationInfoAsNewPoi();
        }

        @Override
        public Object origin() {
            return mMemoryPoint;
        }
    }
}
