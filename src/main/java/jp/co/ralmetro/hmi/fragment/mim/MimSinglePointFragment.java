/*
 * Shows one selected point on the map and keeps it in step with the fragment lifecycle. At
 * construction, the subclass's getMarkerMode() picks one JobSwitchPoint strategy: a map marker, or
 * a memory-point variant that reuses the marker's moveTo but shows the memory-point layer and
 * removes nothing. Data enters through setData or updateData into mPoi and mIconIndex, which the
 * strategy reads. Lifecycle hooks then call initializePoint, moveTo and removePoint on it. Only a
 * search-result origin survives instance-state saving, stored as Gson JSON and restored in
 * onCreate.
 */
package jp.co.ralmetro.hmi.fragment.mim;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import app.map.bridge.MapInfoProxy;

import jp.co.ralmetro.hmi.common.SearchResultWrapper;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.ParkingData;
import jp.co.ralmetro.navi.PointOfInterest;

public abstract class MimSinglePointFragment  extends MimWorkFragment {


    /**
     * Bundle key under which onSaveInstanceState stores the search result as JSON and onCreate
     * reads it back.
     */
    private static final String SAVE_STATE_KEY_SEARCH_RESULT_WRAPPER = "SAVE_STATE_KEY_SEARCH_RESULT_WRAPPER";

    /**
     * Argument key values 1, 2 and 3, all held as Integer objects.
     */
    public static final Integer ARG_POINT_OF_INTEREST = Integer.valueOf(1);
    public static final Integer ARG_POINT_ID = 2;
    public static final Integer ARG_SEARCH_TYPE = 3;

    /**
     * Final strategy chosen once in the constructor; every lifecycle hook below delegates its
     * marker work to it.
     */
    private final  JobSwitchPoint mJobSwitchPoint ;

    /**
     * Scale passed to addMarkerWithScale in marker mode and to setTargetAndScale in memory mode.
     */
    private static final int DEFAULT_MAP_SCALE = 100;

    /**
     * マーカーの処理モード（メモリポイント）
     */
    protected static final int MODE_JOB_SWITCH_POINT_MEMORY = 1;

    /**
     * マーカーの処理モード（マーカー）
     */
    protected static final int MODE_JOB_SWITCH_POINT_MARKER = 2;

    /**
     * Created in onCreate, and onSaveInstanceState uses it, so saving relies on onCreate having
     * run first.
     */
    private Gson mGson;

    /**
     * Icon number handed to getIconUri; setData sets it and updateData resets it to 0.
     */
    private Integer mIconIndex;

    /**
     * Poi
     */
    protected PointOfInterestProxy mPoi;


    /**
     * getMarkerMode() runs here, during construction, so its result must not depend on fields the
     * subclass initialises later. Any value other than MODE_JOB_SWITCH_POINT_MEMORY, including
     * unknown ones, selects the marker strategy.
     */
    protected MimSinglePointFragment() {
        if (MODE_JOB_SWITCH_POINT_MEMORY == getMarkerMode()) {
            mJobSwitchPoint = new JobSwitchPointMemory();
        } else {
            mJobSwitchPoint = new JobSwitchPointMarker();
        }
    }

    @Override
    public void onClickSetFollowCarMode() {
        getFragmentName();
        // Recentres the map on the point before the superclass handles follow-car mode; with a
        // null mPoi no target is requested.
        mJobSwitchPoint.moveTo();
        super.onClickSetFollowCarMode();
        getFragmentName();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        // savedInstanceState is null on first creation; mPoi then stays unset until setData or
        // updateData runs.
        if (null != savedInstanceState) {
            String wrapperJson = savedInstanceState.getString(SAVE_STATE_KEY_SEARCH_RESULT_WRAPPER);
            if (null != wrapperJson) {
                SearchResultWrapper srw = mGson.fromJson(wrapperJson,
                        SearchResultWrapper.class);
                // The restored point is always rebuilt as a SearchResultPoi, the only type
                // onSaveInstanceState writes.
                mPoi = new AbsFragment.SearchResultPoi(srw);
            }
        }
    }

    /**
     * フラグメントが消える前の処理
     */
    @Override
    public void onDestroy() {
        getFragmentName();
        super.onDestroy();
        // Removal runs after the superclass teardown; in memory mode it does nothing.
        mJobSwitchPoint.removePoint();
        getFragmentName();
    }


    /**
     * スタックトップからBackされて戻ってきた時
     */
    @Override
    protected void onFragmentBack(Bundle bundle) {
        getFragmentName();

        // Only redraws the point on return; unlike onFragmentStart, it neither moves the map nor
        // calls super.
        mJobSwitchPoint.initializePoint();
        getFragmentName();
    }

    @Override
    protected void onFragmentStart(Bundle bundle) {
        getFragmentName();
        super.onFragmentStart(bundle);

        // The point is drawn first, then the map is centred on the same position.
        mJobSwitchPoint.initializePoint();

        mJobSwitchPoint.moveTo();

        getFragmentName();
    }

    @Override
    protected void onPreScreenChange(@NonNull String nextScreen) {
        getFragmentName();
        String message = "onPreScreenChange:" + nextScreen;
        // Clears the point before the switch to nextScreen.
        mJobSwitchPoint.removePoint();
        getFragmentName();
    }

    /**
     * 画面復帰のためにJSON形式で保存する項目を提供する.
     *
     * @param outStatesBundle 項目を保存するためのバンドル.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outStatesBundle) {
        super.onSaveInstanceState(outStatesBundle);
        // Only search-result origins are saved, so memory points, parking data and POIs set by
        // updateData are not restored after recreation.
        if (mPoi != null && mPoi.origin() instanceof SearchResultWrapper) {
            String searchResultWrapperJson = mGson.toJson(mPoi.origin());
            outStatesBundle.putString(SAVE_STATE_KEY_SEARCH_RESULT_WRAPPER,
                    searchResultWrapperJson);
        }
    }


    /**
     * マーカーを削除する
     */
    protected void removeMarker() {
        getFragmentName();
        String startMessage = getFragmentName() + " removeMarker";
        // Only marker mode removes anything; memory mode's removePoint is empty.
        if (mJobSwitchPoint instanceof JobSwitchPointMarker) {
            getFragmentName();
            mJobSwitchPoint.removePoint();
            getFragmentName();
        }

        getFragmentName();
        String endMessage = getFragmentName() + " removeMarker";
    }

    /**
     * 共通引数のセット
     *
     * @param data      Poi
     * @param iconIndex アイコン番号
     */
    public void setData(Object data, Integer iconIndex) {
        getFragmentName();
        mIconIndex = iconIndex;

        // The two Poi kinds are stored as they are, and ParkingData is wrapped in a
        // ParkingPointDataPoi. Anything else, including null because instanceof is false for null,
        // throws IllegalArgumentException after mIconIndex has already been overwritten.
        if (data instanceof AbsFragment.MemoryPointPoi) {
            getFragmentName();
            mPoi = (AbsFragment.MemoryPointPoi) data;
        } else if (data instanceof AbsFragment.SearchResultPoi) {
            getFragmentName();
            mPoi = (AbsFragment.SearchResultPoi) data;
        } else if (data instanceof ParkingData) {
            getFragmentName();
            mPoi = new AbsFragment.ParkingPointDataPoi((ParkingData) data);
        } else {
            throw new IllegalArgumentException();
        }
        getFragmentName();
    }

    /**
     * Setting Data from POI
     *
     * @param poi Poi
     */
    protected void updateData(PointOfInterest poi) {
        getFragmentName();
        // Resets the icon number to 0, and removes the old point before drawing the new one so the
        // previous marker is cleared first.
        mPoi = new AbsFragment.PointOfInterestPoi(poi, false);
        mIconIndex = 0;
        mJobSwitchPoint.removePoint();
        mJobSwitchPoint.initializePoint();
        getFragmentName();
    }

    /**
     * アイコンのURI
     *
     * @param iconIndex アイコン番号
     */
    protected String getIconUri(@Nullable Integer iconIndex) {
        // Returns null by default, which makes JobSwitchPointMarker.initializePoint skip the
        // marker; a marker-mode subclass must override this to draw anything.
        return null;
    }

    /**
     * モードジョブスイッチポイントの取得
     *
     * @return モードジョブスイッチポイント
     */
    protected abstract int getMarkerMode();

    protected Integer getIconIndex() {
        return mIconIndex;
    }

    protected PointOfInterestProxy getPoi() {
        return mPoi;
    }

    /**
     * Job Switch Pointインタフェース
     */
    private interface JobSwitchPoint {
        /**
         * Point初期化
         */
        void initializePoint();

        /**
         * 指定の場所まで移動
         */
        void moveTo();

        /**
         * Point解除
         */
        void removePoint();
    }

    /**
     * Marker strategy: draws an icon marker, centres the map on the point and clears Poi markers.
     */
    private class JobSwitchPointMarker implements JobSwitchPoint {
        @Override
        public void initializePoint() {
            getFragmentName();
            // アイコンをセット
            String uri = getIconUri(mIconIndex);
            getFragmentName();
            String message = "uri:" + uri + " at JobSwitchPointMarker::initializePoint";
            // Position preference is getNewPoi() coordinates when present, otherwise mPoi.get()
            // coordinates, and no marker when both are null. mPoi itself must be non-null once a
            // URI exists.
            if (null != uri)
            {
                if(null != mPoi.getNewPoi())
                {
                    addMarkerWithScale(MapInfoProxy.MapIconType.Poi, new GeoCoordinates(mPoi.getNewPoi().getLatitude(), mPoi.getNewPoi().getLongitude(), true), uri, true, DEFAULT_MAP_SCALE);
                }
                else if (null != mPoi.get()) {
                    addMarkerWithScale(MapInfoProxy.MapIconType.Poi, mPoi.get().getCoordinates(), uri, true, DEFAULT_MAP_SCALE);
                }
            }
            else{
                getFragmentName();
            }
            getFragmentName();
        }

        @Override
        public void moveTo() {
            getFragmentName();
            if (null != mPoi) {
                // Falls back to latitude 0.0 and longitude 0.0 when neither getNewPoi() nor get()
                // is set, so a proxy with both null still sends requestSetTargetPoint with (0.0,
                // 0.0).
                GeoCoordinates geo = new GeoCoordinates(0.0,0.0,true);
                if(null != mPoi.getNewPoi())
                {
                    geo = new GeoCoordinates(mPoi.getNewPoi().getLatitude(), mPoi.getNewPoi().getLongitude(), true);
                }
                else if (null != mPoi.get()) {
                    geo = mPoi.get().getCoordinates();
                }
                EventManager.getInstance().requestSetTargetPoint(geo);
                // Hides the follow-car control once the map target has been set.
                setFollowCarModeVisibility(false);
            }
            else
            {
                getFragmentName();
            }
            getFragmentName();
        }

        @Override
        public void removePoint() {
            getFragmentName();
            // Clears markers of kind Poi through clearMarker.
            clearMarker(MapInfoProxy.MapIconKind.Poi);
            getFragmentName();
        }
    }


    /**
     * メモリポイントを使ったJobSwitchPoint。
     */
    private final class JobSwitchPointMemory extends JobSwitchPointMarker {
        @Override
        public void initializePoint() {
            getFragmentName();
            // メモリポイントの表示
            setVisiblityMemoryPoint(true);
            // メモリポイント箇所を指す
            EventManager.getInstance().setTargetAndScale(getPoi().get().getCoordinates(), DEFAULT_MAP_SCALE);
            getFragmentName();
        }

        @Override
        public void removePoint() {
            // Removes nothing, so onDestroy, onPreScreenChange and updateData leave the
            // memory-point display as it is.
            getFragmentName();
            getFragmentName();
        }
    }
}
