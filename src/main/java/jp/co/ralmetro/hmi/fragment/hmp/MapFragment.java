/*
 * Hosts the map's SurfaceView and passes its surface lifecycle to the shared EventManager.
 * Whenever the surface is created, grows or is destroyed, the fragment moves the function state
 * into a MapInitializingState before it sends the surface event. The map view profile captured at
 * growth or teardown is kept in the surface callback and handed to that state. When the map is
 * about to be shown, the fragment applies the theme for the current day/night mode and the system
 * font scale, then either refreshes POI category visibility or enables follow-car mode and reloads
 * the stored traffic-jam and POI settings. All of this is skipped while ActiveState reports
 * active.
 */
package jp.co.ralmetro.hmi.fragment.hmp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import c.e.c.f.streaming.ActiveState;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.ralmetro.hmi.NaviSettingsManager;
import jp.co.ralmetro.hmi.R;
import jp.co.ralmetro.hmi.common.MapViewProfile;
import jp.co.ralmetro.hmi.common.PoiCategoryManager;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.state.AbsState;
import jp.co.ralmetro.hmi.state.function.MapInitializingState;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;

import app.ixmezo.util.Logger;

/**
 * 地図表示に関するクラス.
 */
public class MapFragment extends AbsFragment {

    /**
     * Returned by getFragmentName as this fragment's identifier.
     */
    public static final String TAG = MapFragment.class.getName();

    // サーフェース変更時にSurfaceViewの表示を切り替え直す端末モデル
    private static final String[] ModelLists = new String[] {
            "WAS-LX2J",
            "HWV32",
            "HW-01K",
            "PAR-LX9",
            "INE-LX2",
            "SCV43-u",
            "SM-A750GN/DS",
            "SC-04G",
            "SC-02H",
            "SM-A530F",
            "HW-02L",
            "SHT-AL09",
            "FRD-L02",
            "VTR-L29",
            "d-02K"

    };

    private Surface mapSurface = null;
    /**
     * The last surface size sent to EventManager. surfaceCreated resets it, and surfaceChanged
     * only raises it, so it works as a high-water mark for growth checks.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Forwards every touch on the root view to EventManager; the returned flag decides whether
     * Android treats the event as consumed.
     */
    private View.OnTouchListener mMapTouchEventListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            String msg = TAG;
            boolean ret = EventManager.getInstance().notifyMapTouchEvent(getContext(), event);
            msg = "mMapTouchEventListener#onTouch ret:" + ret;
            return ret;
        }
    };


    @Override
    public String getFragmentName() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * True when this device's model is in ModelLists; it makes surfaceChanged re-toggle the
     * SurfaceView's visibility after a resize.
     */
    private boolean needCreateMap = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The match ignores case and the loop stops at the first hit. An unlisted model leaves
        // needCreateMap false.
        String model = Build.MODEL;
        for(String key: ModelLists) {
            if (key.equalsIgnoreCase(model)) {
                needCreateMap = true;
                break;
            }
        }

    }

    @Override
    public void onCreateMapFinished(int requestCode, int resultCode, MapInfo mapInfo) {
        // Only logs while ActiveState is active; in every other case the callback does nothing and
        // does not call super.
        if (ActiveState.INSTANCE.isActive()) {
            Logger.log("ingore SDL map creation");
        }
    }

    private AtomicBoolean waitMapDeletion = new AtomicBoolean(false);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The touch listener goes on the inflated root, not on the SurfaceView itself.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        view.setOnTouchListener(mMapTouchEventListener);

        final SurfaceView surfaceView = view.findViewById(R.id.map_surface_view);
        // If the layout has no map_surface_view, no callback is registered and EventManager never
        // receives a surface.
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback( new SurfaceHolder.Callback() {
                // Starts as null, so the first surfaceCreated passes null. Afterwards it holds the
                // profile read at the last growth or teardown, and the next surfaceCreated reuses
                // it.
                private MapViewProfile mPrevMapViewProfile = null;

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    String msg = TAG;
                    AbsState state = EventManager.getInstance().getFunctionState();
                    // An initializing state is not replaced, so the state it wraps is never
                    // another MapInitializingState.
                    if(state instanceof MapInitializingState){
                        // MapInitializingStateの場合、何もしない
                    }else {
                        EventManager.getInstance().setFunctionState(new MapInitializingState(EventManager.getInstance(),state, mPrevMapViewProfile));
                    }

                    // Uses the view's measured size instead of a size from the holder; these
                    // values become the baseline for the growth check in surfaceChanged.
                    mWidth = surfaceView.getMeasuredWidth();
                    mHeight = surfaceView.getMeasuredHeight();
                    EventManager.getInstance().surfaceCreated(holder.getSurface(), mWidth,mHeight);
                    msg = "onCreateView#surfaceCreated mWidth:" + mWidth + " mHeight:" + mHeight;

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    String msg = TAG;
                    msg = "onCreateView#surfaceChanged  width:" + width +" height:" + height + " mWidth:" + mWidth + " mHeight:" + mHeight;
                    // Only growth in either dimension passes. For example, from a 1080x1920
                    // baseline, 1080x1800 is ignored, while 1200x1920 passes and becomes the new
                    // baseline. Shrinks never reach EventManager.
                    if((width >mWidth) || (height > mHeight)) {
                        // サーフェースが大きくなった時点のMapViewProfileを保持する
                        mPrevMapViewProfile = EventManager.getInstance().requestGetMapViewProfile();

                        // These are the only updates to the baseline outside surfaceCreated.
                        mWidth = width;
                        mHeight = height;
                        AbsState state = EventManager.getInstance().getFunctionState();
                        if(state instanceof MapInitializingState){
                            // MapInitializingStateの場合、何もしない
                        }else {
                            EventManager.getInstance().setFunctionState(new MapInitializingState(EventManager.getInstance(), state, mPrevMapViewProfile));
                        }

                        // The function state is switched first, and only then is the new surface
                        // and size passed on.
                        EventManager.getInstance().surfaceChanged(holder.getSurface(), mWidth,mHeight);

                        if(needCreateMap) {

                            // Setting GONE and then VISIBLE in the same call applies only to the
                            // listed models.
                            surfaceView.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    String msg = TAG;
                    // Read before EventManager.surfaceDestroyed is called. The value stays in the
                    // field, so the next surfaceCreated hands it to its MapInitializingState.
                    mPrevMapViewProfile = EventManager.getInstance().requestGetMapViewProfile();
                    AbsState state = EventManager.getInstance().getFunctionState();
                    if(state instanceof MapInitializingState){
                        // MapInitializingStateの場合、何もしない
                    }else {
                        EventManager.getInstance().setFunctionState(new MapInitializingState(EventManager.getInstance(), state, mPrevMapViewProfile));
                    }

                    EventManager.getInstance().surfaceDestroyed();
                }

            });
        }

        return view;
    }

    @Override
    public void onDayNightModeChanged(final DayNightMode dayNightMode) {
        // Uses the same mapping as onPreShowMap: night gives the night theme and anything else
        // gives the day theme.
        EventManager.getInstance().requestSetMapTheme(convertDayNightModeToMapTheme(dayNightMode));
    }

    @Override
    public void onDeleteMapFinished(int requestCode, int resultCode) {
        super.onDeleteMapFinished(requestCode, resultCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Unregisters from EventManager before the fragment detaches.
        EventManager.getInstance().removeEventListener(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPreShowMap(short id, CameraHeadingModeType cameraHeadingModeType, boolean visibilityChanged) {
        // While ActiveState is active, nothing but the log line runs: no theme, font or POI
        // updates.
        if (ActiveState.INSTANCE.isActive()) {
            Logger.log("ignore SDL map onPreShowMap");
        } else {
            DayNightMode state = EventManager.getInstance().requestGetDayOrNightState();
            MapTheme theme = convertDayNightModeToMapTheme(state);
            EventManager.getInstance().requestSetMapTheme(theme);

            changeMapFontSize();

            // A visibility-only change refreshes just the POI categories. A full show also turns
            // on follow-car mode and reloads the traffic-jam and POI settings.
            if (visibilityChanged) {
                PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();
            } else {
                EventManager.getInstance().requestSetFollowCarMode(true);

                loadPreferenceSettings();
            }
        }
    }

    @Override
    public void onPostShowMap(short id, CameraHeadingModeType cameraHeadingModeType, DisplayType displayType) {

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPreSetMapViewProfile(@Nullable MapViewProfile mapViewProfile) {
    }

    @Override
    public void onShowMapFinished(int requestCode, int resultCode, MapInfo mapInfo) {

    }

    @Override
    protected void setToDefaultCameraHeadingModeType() {

    }

    /**
     * Always reports success without reading baseView.
     */
    @Override
    protected boolean setMapCenterOffset(View baseView) {
        return true;
    }

    @Override
    protected void setSaveArea(View baseView) {

    }

    @Override
    protected void onRemoveFragmentEventListener() {
        getFragmentName();
        getFragmentName();
    }

    @Override
    public void onTouchedPointSelected(GeoCoordinates geoCoordinates) {

    }

    /**
     * Needs an attached fragment, because getContext() is dereferenced directly.
     */
    private void changeMapFontSize() {

        Configuration config = getContext().getResources().getConfiguration();
        float fontSize = config.fontScale;
        MapFontScale scale = convertToMapFontScale(fontSize);
        EventManager.getInstance().setMapFontScale(scale);

    }

    /**
     * The boundary is exact. For example, 0.85 gives SMALL, 1.0 gives MEDIUM and 1.15 gives LARGE.
     * NaN fails both comparisons and so gives LARGE.
     */
    public MapFontScale convertToMapFontScale(float fontSize) {
        MapFontScale scale;
        if (fontSize < 1.0f) {
            scale = MapFontScale.MAPFONTSCALE_SMALL;
        } else if (fontSize == 1.0f) {
            scale = MapFontScale.MAPFONTSCALE_MEDIUM;
        } else {
            scale = MapFontScale.MAPFONTSCALE_LARGE;
        }
        return scale;
    }

    /**
     * DAY maps to the day theme, NIGHT to the night theme, and any other mode falls back to day. A
     * null mode throws NullPointerException in the enum switch.
     */
    private MapTheme convertDayNightModeToMapTheme(DayNightMode dayNightMode) {
        MapTheme mapTheme;
        String msg = "convertDayNightModeToMapTheme dayNightMode:" + dayNightMode;

        switch (dayNightMode) {
            case DAYNIGHTMODE_DAY:
                mapTheme = MapTheme.MAP_THEME_DAY;
                break;
            case DAYNIGHTMODE_NIGHT:
                mapTheme = MapTheme.MAP_THEME_NIGHT;
                break;
            default:
                mapTheme = MapTheme.MAP_THEME_DAY;
                break;

        }
        return mapTheme;
    }

    private void loadPreferenceSettings() {
        NaviSettingsManager settings = NaviSettingsManager.Companion.getInstance();

        // The value is compared by reference with Boolean.TRUE, so a null value counts as not
        // shown.
        boolean isTrafficJamShown = settings.isShowTrafficJam().getValue() == Boolean.TRUE;
        EventManager.getInstance().setVisibilityTrafficJam(isTrafficJamShown);

        // POIカテゴリの表示状態を更新
        PoiCategoryManager.INSTANCE.updatePoiCategoryVisibility();
    }

}
