// Stand-in for the native navigation engine: MapController (maps, camera, markers, memory points, shown routes; no drawing) as a Robolectric shadow.
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.DayOfTheWeek;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.ElementsType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.HeadingType;
import jp.co.ralmetro.navi.IconPosition;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapEventListener;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PixelPercentage;
import jp.co.ralmetro.navi.PoiCategoryAndName;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.ScaleChangedCause;
import jp.co.ralmetro.navi.SelectedMapElement;
import jp.co.ralmetro.navi.ZoomKind;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Results reach MapEventListener as (request id returned by the call, result 0 = done). A MapInfo
 * the engine did not make is refused with -1 and no callback.
 */
@Implements(className = "jp.co.ralmetro.navi.MapController$CppProxy", isInAndroidSdk = false)
public class ShadowMapController {
    static final short MIN_SCALE = 0;
    static final short MAX_SCALE = 18;
    private static final int TOUCH_RADIUS_PX = 24;
    private static final int TOUCH_MOVE = 2;
    /** The camera's tilt in the 3D display modes (90 looks straight down). */
    private static final int TILT_3D = 60;

    interface Call {
        void on(MapEventListener l);
    }

    private static void each(NaviEngine e, Call c) {
        e.post(() -> {
            for (Object l : e.mapListeners) {
                c.on((MapEventListener) l);
            }
        });
    }

    private static NaviEngine.MapState map(MapInfo info) {
        long h = NaviEngine.handleOf(info);
        return h == 0 ? null : NaviEngine.get().maps.get(h);
    }

    /** Runs a change on a map and reports it through the callback, or refuses an unknown map. */
    private static int change(MapInfo info, java.util.function.Consumer<NaviEngine.MapState> change, java.util.function.IntFunction<Call> report) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return -1;
        }
        synchronized (m) {
            change.accept(m);
        }
        int id = NaviEngine.get().nextRequestId();
        if (report != null) {
            each(NaviEngine.get(), report.apply(id));
        }
        return id;
    }

    /** Maps in follow-car mode keep the last fix in their centre. */
    static void followCar(NaviEngine e) {
        if (e.position == null) {
            return;
        }
        for (NaviEngine.MapState m : e.maps.values()) {
            synchronized (m) {
                if (m.followCar) {
                    m.center = e.position;
                }
            }
        }
    }

    @Implementation
    protected static MapController getInstance() {
        return NaviEngine.get().controller(MapController.class);
    }

    @Implementation
    protected void native_addListener(long ref, MapEventListener listener) {
        if (listener != null && !NaviEngine.get().mapListeners.contains(listener)) {
            NaviEngine.get().mapListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, MapEventListener listener) {
        NaviEngine.get().mapListeners.remove(listener);
    }

    // ----- map life cycle

    @Implementation
    protected int native_createMap(long ref, ApplicationInfo application, Object surface, int width, int height, double pixelRatio) {
        NaviEngine e = NaviEngine.get();
        if (application == null || application != e.applicationInfo) {
            return -1;
        }
        long handle = e.nextHandle();
        NaviEngine.MapState m = new NaviEngine.MapState(handle, surface);
        m.width = width;
        m.height = height;
        m.pixelRatio = pixelRatio;
        if (e.position != null) {
            m.center = e.position;
        }
        e.maps.put(handle, m);
        MapInfo info = NaviEngine.proxy(MapInfo.class, handle);
        int id = e.nextRequestId();
        DayNightMode mode = native_getDayOrNightState(ref);
        each(e, l -> {
            l.onCreateMapFinished(id, 0, info);
            l.onDayNightModeChanged(mode);
        });
        return id;
    }

    @Implementation
    protected int native_deleteMap(long ref, MapInfo info) {
        NaviEngine e = NaviEngine.get();
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return -1;
        }
        e.maps.remove(m.handle);
        int id = e.nextRequestId();
        each(e, l -> l.onDeleteMapFinished(id, 0));
        return id;
    }

    @Implementation
    protected int native_showMap(long ref, MapInfo info, short mapScale, DisplayType display) {
        return change(info, m -> {
            m.scale = clampScale(mapScale);
            if (display != null) {
                m.displayType = display;
            }
        }, id -> l -> l.onShowMapFinished(id, 0, info));
    }

    @Implementation
    protected int native_showMapByTiltAngle(long ref, MapInfo info, short mapScale, int tiltAngle, CameraHeadingModeType mode) {
        return change(info, m -> {
            m.scale = clampScale(mapScale);
            m.tiltAngle = tiltAngle;
            if (mode != null) {
                m.headingMode = mode;
            }
        }, id -> l -> l.onShowMapFinished(id, 0, info));
    }

    // ----- camera

    @Implementation
    protected int native_setDispMode(long ref, MapInfo info, DisplayType display) {
        // a display type names the heading too (HU heading up, NU north up), and the tilt (2D looks straight down)
        boolean headingUp = display == DisplayType.TYPE_2DHU || display == DisplayType.TYPE_3DHU;
        int tilt = display == DisplayType.TYPE_2DHU || display == DisplayType.TYPE_2DNU ? 90 : TILT_3D;
        return change(info, m -> {
            m.displayType = display;
            m.headingMode = headingUp ? CameraHeadingModeType.HEADING_UP : CameraHeadingModeType.NORTH_UP;
            m.tiltAngle = tilt;
        }, id -> l -> {
            l.onSetDispModeFinished(id, 0, display);
            l.onCameraTiltAngleChanged(tilt);
            l.onCameraHeadingChanged(headingUp ? HeadingType.TRACK_UP : HeadingType.CONSTANT_ANGLE,
                    headingUp ? Math.round(NaviEngine.get().direction) : 0);
        });
    }

    @Implementation
    protected int native_setCameraHeadingMode(long ref, MapInfo info, CameraHeadingModeType mode) {
        return change(info, m -> m.headingMode = mode, id -> l -> {
            l.onSetCameraHeadingModeFinished(id, 0, mode);
            l.onCameraHeadingChanged(mode == CameraHeadingModeType.HEADING_UP ? HeadingType.TRACK_UP : HeadingType.CONSTANT_ANGLE,
                    mode == CameraHeadingModeType.HEADING_UP ? Math.round(NaviEngine.get().direction) : 0);
        });
    }

    @Implementation
    protected int native_setCameraTiltAngle(long ref, MapInfo info, int tiltAngle) {
        return change(info, m -> m.tiltAngle = tiltAngle, id -> l -> l.onCameraTiltAngleChanged(tiltAngle));
    }

    @Implementation
    protected int native_setFollowCarMode(long ref, MapInfo info, boolean followCar) {
        int id = change(info, m -> {
            m.followCar = followCar;
            if (followCar && NaviEngine.get().position != null) {
                m.center = NaviEngine.get().position;
            }
        }, rid -> l -> {
            l.onSetFollowCarModeFinished(rid, 0);
            l.onFollowCarModeChanged(followCar);
        });
        return id;
    }

    @Implementation
    protected int native_setTargetAndScale(long ref, MapInfo info, GeoCoordinates coords, int scale) {
        short s = clampScale(scale);
        return change(info, m -> {
            m.center = coords;
            m.followCar = false;
            m.scale = s;
        }, id -> l -> l.onMapViewScaleChanged(s, ScaleChangedCause.MANUAL));
    }

    @Implementation
    protected int native_scrollTo(long ref, MapInfo info, GeoCoordinates coords) {
        return change(info, m -> {
            m.center = coords;
            m.followCar = false;
        }, id -> l -> l.onFollowCarModeChanged(false));
    }

    @Implementation
    protected void native_zoomMap(long ref, MapInfo info, ZoomKind kind) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return;
        }
        short s;
        synchronized (m) {
            m.scale = clampScale(m.scale + (kind == ZoomKind.ZOOM_IN ? -1 : 1));
            s = m.scale;
        }
        each(NaviEngine.get(), l -> l.onMapViewScaleChanged(s, ScaleChangedCause.MANUAL));
    }

    @Implementation
    protected int native_setAutoZoomEnable(long ref, MapInfo info, boolean enable) {
        return change(info, m -> m.autoZoom = enable, null);
    }

    @Implementation
    protected int native_setTargetPoint(long ref, MapInfo info, GeoCoordinates coords) {
        return change(info, m -> m.target = coords, null);
    }

    @Implementation
    protected int native_getTargetPoint(long ref, MapInfo info) {
        NaviEngine.MapState m = map(info);
        GeoCoordinates target = m == null ? null : (m.target != null ? m.target : m.center);
        return change(info, x -> { }, id -> l -> l.onGetTargetPointFinished(id, 0, target));
    }

    @Implementation
    protected void native_setCenterOffsetByPixel(long ref, MapInfo info, PixelCoordinates pixel) {
        change(info, m -> m.centerOffsetPixel = pixel, null);
    }

    @Implementation
    protected void native_setCenterOffsetByPercentage(long ref, MapInfo info, PixelPercentage percentage) {
        change(info, m -> m.centerOffsetPercentage = percentage, null);
    }

    @Implementation
    protected PixelCoordinates native_getCenterPixelCoords(long ref, MapInfo info) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return null;
        }
        return new PixelCoordinates(m.width / 2f + m.centerOffsetPixel.getX(), m.height / 2f + m.centerOffsetPixel.getY());
    }

    @Implementation
    protected int native_setMapViewBoundingBox(long ref, MapInfo info, GeoRectangle box) {
        return change(info, m -> fit(m, box, null), id -> l -> l.onSetMapViewBoundingBoxFinished(id, 0));
    }

    @Implementation
    protected int native_setMapViewBoundingBoxByCenterPoint(long ref, MapInfo info, GeoRectangle box, GeoCoordinates center) {
        return change(info, m -> fit(m, box, center), id -> l -> l.onSetMapViewBoundingBoxByCenterPointFinished(id, 0));
    }

    @Implementation
    protected int native_setMapViewSaveArea(long ref, MapInfo info, MapArea area) {
        return change(info, m -> m.saveArea = area, id -> l -> l.onSetMapViewSaveAreaFinished(id, 0));
    }

    @Implementation
    protected int native_rotateAndZoom(long ref, MapInfo info, ArrayList<PixelCoordinates> pixels, jp.co.ralmetro.navi.RotateAndZoomOperationType type) {
        return change(info, m -> { }, null);
    }

    /**
     * TouchControllerForAndroid passes (event, x, y): 0 and 1 when a finger goes down, 2 while it
     * moves. Moving drags the map with the finger.
     */
    @Implementation
    protected void native_onTouch(long ref, MapInfo info, int event, int x, int y) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return;
        }
        synchronized (m) {
            m.followCar = false;
            if (event == TOUCH_MOVE && m.lastTouch != null) {
                GeoCoordinates from = toGeo(m, m.lastTouch.getX(), m.lastTouch.getY());
                GeoCoordinates to = toGeo(m, x, y);
                m.center = new GeoCoordinates(m.center.getLatitude() + from.getLatitude() - to.getLatitude(),
                        m.center.getLongitude() + from.getLongitude() - to.getLongitude(), true);
            }
            m.lastTouch = new PixelCoordinates(x, y);
        }
    }

    @Implementation
    protected GeoCoordinates native_convertPixelCoordsToGeoCoords(long ref, MapInfo info, PixelCoordinates pixel) {
        NaviEngine.MapState m = map(info);
        return m == null || pixel == null ? null : toGeo(m, pixel.getX(), pixel.getY());
    }

    // ----- appearance

    @Implementation
    protected int native_setMapTheme(long ref, MapInfo info, MapTheme theme) {
        return change(info, m -> m.theme = theme, null);
    }

    @Implementation
    protected DayNightMode native_getDayOrNightState(long ref) {
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        return (hour >= 6 && hour < 18) ? DayNightMode.DAYNIGHTMODE_DAY : DayNightMode.DAYNIGHTMODE_NIGHT;
    }

    @Implementation
    protected MapFontScale native_getMapFontScale(long ref, MapInfo info) {
        NaviEngine.MapState m = map(info);
        return m == null ? MapFontScale.MAPFONTSCALE_UNKNOWN : m.fontScale;
    }

    @Implementation
    protected int native_setMapFontScale(long ref, MapInfo info, MapFontScale scale) {
        return change(info, m -> m.fontScale = scale, null);
    }

    @Implementation
    protected void native_setVisibilityTrafficJam(long ref, MapInfo info, boolean visible) {
        change(info, m -> m.trafficJam = visible, null);
    }

    @Implementation
    protected void native_setVisiblityMemoryPoint(long ref, MapInfo info, boolean visible) {
        change(info, m -> m.memoryPointVisible = visible, null);
    }

    @Implementation
    protected int native_setVisibilityDrivingAdvices(long ref, MapInfo info, boolean visible) {
        return change(info, m -> m.drivingAdvicesVisible = visible, null);
    }

    @Implementation
    protected int native_setVisibilityStationFloor(long ref, MapInfo info, boolean visible) {
        return change(info, m -> m.stationFloorVisible = visible, null);
    }

    @Implementation
    protected int native_displayStatisticsTrafficJam(long ref, MapInfo info, int departureTime, DayOfTheWeek day) {
        return change(info, m -> m.trafficJam = true, null);
    }

    @Implementation
    protected int native_hideStatisticsTrafficJam(long ref, MapInfo info) {
        return change(info, m -> m.trafficJam = false, null);
    }

    /** The stand-in has no POI category data. */
    @Implementation
    protected ArrayList<PoiCategoryAndName> native_getAvailablePoiCategories(long ref) {
        return new ArrayList<>();
    }

    // ----- markers and elements

    @Implementation
    protected int native_addMarker(long ref, MapInfo info, GeoCoordinates coords, String iconName, IconPosition position) {
        NaviEngine.MapState m = map(info);
        if (m == null || coords == null) {
            return -1;
        }
        synchronized (m) {
            int id = m.markerIds.getAndIncrement();
            m.markers.put(id, new NaviEngine.Marker(coords, iconName, position));
            return id;
        }
    }

    @Implementation
    protected int native_addMarkerWithScale(long ref, MapInfo info, GeoCoordinates coords, String iconName, boolean hasScale, int scaleLevel, IconPosition position) {
        int id = native_addMarker(ref, info, coords, iconName, position);
        if (id > 0 && hasScale) {
            native_setTargetAndScale(ref, info, coords, scaleLevel);
        }
        return id;
    }

    @Implementation
    protected int native_removeMarker(long ref, MapInfo info, int markerId) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return -1;
        }
        synchronized (m) {
            return m.markers.remove(markerId) != null ? 0 : -1;
        }
    }

    /** Markers and shown memory points within a finger's width of the pixel. */
    @Implementation
    protected ArrayList<SelectedMapElement> native_selectElementsOnMap(long ref, MapInfo info, PixelCoordinates pixel) {
        ArrayList<SelectedMapElement> result = new ArrayList<>();
        NaviEngine.MapState m = map(info);
        if (m == null || pixel == null) {
            return result;
        }
        double radius = TOUCH_RADIUS_PX * NaviEngine.metersPerPixel(m.scale);
        GeoCoordinates at = toGeo(m, pixel.getX(), pixel.getY());
        synchronized (m) {
            for (java.util.Map.Entry<Integer, NaviEngine.Marker> entry : m.markers.entrySet()) {
                NaviEngine.Marker k = entry.getValue();
                if (NaviEngine.distance(at, k.coords) <= radius) {
                    PointOfInterest poi = new PointOfInterest(jp.co.ralmetro.navi.PoiType.MARKER, k.coords, k.icon, "", null, "", k.icon, false, null, 0);
                    result.add(new SelectedMapElement(ElementsType.POI, entry.getKey(), k.coords, null, poi, null));
                }
            }
        }
        if (m.memoryPointVisible) {
            NaviEngine e = NaviEngine.get();
            synchronized (e.memoryPoints) {
                for (MemoryPoint p : e.memoryPoints.values()) {
                    if (NaviEngine.distance(at, p.getPoi().getCoordinates()) <= radius) {
                        result.add(new SelectedMapElement(ElementsType.FAVORITE, p.getPlaceNo(), p.getPoi().getCoordinates(), null, p.getPoi(), null));
                    }
                }
            }
        }
        return result;
    }

    @Implementation
    protected PointOfInterest native_getPOIByMapElement(long ref, MapInfo info, SelectedMapElement element) {
        return element == null ? null : element.getMPoi();
    }

    @Implementation
    protected MemoryPoint native_getPointByMapElement(long ref, MapInfo info, SelectedMapElement element) {
        if (element == null) {
            return null;
        }
        NaviEngine e = NaviEngine.get();
        synchronized (e.memoryPoints) {
            return e.memoryPoints.get(element.getMId());
        }
    }

    // ----- memory points (kept by the engine, reported back in full)

    @Implementation
    protected int native_requestPoints(long ref, MapInfo info, PointsSortType sortType, RequestPointsType requestType) {
        if (map(info) == null) {
            return -1;
        }
        NaviEngine e = NaviEngine.get();
        ArrayList<MemoryPoint> list = new ArrayList<>();
        if (requestType != RequestPointsType.HISTORY) {
            synchronized (e.memoryPoints) {
                list.addAll(e.memoryPoints.values());
            }
            if (sortType == PointsSortType.NAME) {
                list.sort((a, b) -> String.valueOf(a.getPoi().getName()).compareTo(String.valueOf(b.getPoi().getName())));
            } else if (sortType == PointsSortType.DATE) {
                java.util.Collections.reverse(list);
            }
        }
        int id = e.nextRequestId();
        each(e, l -> l.onResultPointsList(id, 0, list.size(), true, list));
        return id;
    }

    @Implementation
    protected int native_getHomeInfo(long ref, MapInfo info) {
        if (map(info) == null) {
            return -1;
        }
        NaviEngine e = NaviEngine.get();
        MemoryPoint home = null;
        synchronized (e.memoryPoints) {
            for (MemoryPoint p : e.memoryPoints.values()) {
                if (p.getPoi().getPoiType() == jp.co.ralmetro.navi.PoiType.HOME) {
                    home = p;
                }
            }
        }
        int id = e.nextRequestId();
        // no home: an empty point, as the engine hands one
        boolean hasInfo = home != null;
        MemoryPoint found = hasInfo ? home : new MemoryPoint(0, null);
        each(e, l -> l.onGetHomeInfoFinished(id, hasInfo, found));
        return id;
    }

    /** New points get the next place number. */
    @Implementation
    protected int native_savePoints(long ref, MapInfo info, ArrayList<MemoryPoint> points) {
        if (map(info) == null || points == null) {
            return -1;
        }
        NaviEngine e = NaviEngine.get();
        ArrayList<MemoryPoint> saved = new ArrayList<>();
        synchronized (e.memoryPoints) {
            for (MemoryPoint p : points) {
                MemoryPoint s = new MemoryPoint(e.placeNumbers.getAndIncrement(), p.getPoi());
                e.memoryPoints.put(s.getPlaceNo(), s);
                saved.add(s);
            }
        }
        int id = e.nextRequestId();
        each(e, l -> l.onSavePointsFinished(id, 0, saved));
        return id;
    }

    /** Points are matched by place number; an unknown one fails the whole edit. */
    @Implementation
    protected int native_editPoints(long ref, MapInfo info, ArrayList<MemoryPoint> points) {
        if (map(info) == null || points == null) {
            return -1;
        }
        NaviEngine e = NaviEngine.get();
        int result = 0;
        synchronized (e.memoryPoints) {
            for (MemoryPoint p : points) {
                if (!e.memoryPoints.containsKey(p.getPlaceNo())) {
                    result = -1;
                }
            }
            if (result == 0) {
                for (MemoryPoint p : points) {
                    e.memoryPoints.put(p.getPlaceNo(), p);
                }
            }
        }
        int id = e.nextRequestId();
        int r = result;
        each(e, l -> l.onEditPointsFinished(id, r, r == 0 ? points : new ArrayList<>()));
        return id;
    }

    @Implementation
    protected int native_removePoints(long ref, MapInfo info, ArrayList<MemoryPoint> points) {
        if (map(info) == null || points == null) {
            return -1;
        }
        NaviEngine e = NaviEngine.get();
        synchronized (e.memoryPoints) {
            for (MemoryPoint p : points) {
                e.memoryPoints.remove(p.getPlaceNo());
            }
        }
        int id = e.nextRequestId();
        each(e, l -> l.onRemovePointsFinished(id, 0));
        return id;
    }

    // ----- routes on the map

    @Implementation
    protected int native_displayRoutes(long ref, MapInfo info, ArrayList<RouteInfo> routes, ArrayList<Boolean> selected) {
        return change(info, m -> {
            m.displayedRoutes.clear();
            m.selectedRoutes.clear();
            if (routes != null) {
                for (int i = 0; i < routes.size(); i++) {
                    m.displayedRoutes.add(routes.get(i));
                    m.selectedRoutes.add(selected != null && i < selected.size() && Boolean.TRUE.equals(selected.get(i)));
                }
                fitRoutes(m);
            }
        }, id -> l -> l.onDisplayRoutesFinished(id, 0));
    }

    @Implementation
    protected int native_hideRoutes(long ref, MapInfo info, ArrayList<RouteInfo> routes) {
        return change(info, m -> {
            for (int i = m.displayedRoutes.size() - 1; i >= 0; i--) {
                long h = NaviEngine.handleOf(m.displayedRoutes.get(i));
                boolean hide = routes == null;
                if (routes != null) {
                    for (RouteInfo r : routes) {
                        hide |= NaviEngine.handleOf(r) == h;
                    }
                }
                if (hide) {
                    m.displayedRoutes.remove(i);
                    m.selectedRoutes.remove(i);
                }
            }
        }, id -> l -> l.onHideRoutesFinished(id, 0));
    }

    // ----- whole state

    @Implementation
    protected MapCarData native_getALLInfo(long ref, MapInfo info) {
        NaviEngine.MapState m = map(info);
        if (m == null) {
            return null;
        }
        synchronized (m) {
            ArrayList<GeoCoordinates> pos = new ArrayList<>();
            ArrayList<String> uri = new ArrayList<>();
            ArrayList<IconPosition> iconPos = new ArrayList<>();
            for (NaviEngine.Marker k : m.markers.values()) {
                pos.add(k.coords);
                uri.add(k.icon);
                iconPos.add(k.position);
            }
            return new MapCarData(m.center, m.scale, m.followCar, m.displayType, m.tiltAngle, m.headingMode,
                    m.drivingAdvicesVisible, m.trafficJam, m.memoryPointVisible, pos, uri, iconPos,
                    new ArrayList<>(m.displayedRoutes), new ArrayList<>(m.selectedRoutes), m.boundingBox, m.saveArea,
                    m.centerOffsetPixel, m.centerOffsetPercentage, m.width, m.height);
        }
    }

    @Implementation
    protected int native_setALLInfo(long ref, MapInfo info, MapCarData data) {
        if (data == null) {
            return -1;
        }
        return change(info, m -> {
            if (data.getCoordinates() != null) {
                m.center = data.getCoordinates();
            }
            m.scale = clampScale(data.getScaleId());
            m.followCar = data.getFollowCarMode();
            m.displayType = data.getDisplayType();
            m.tiltAngle = data.getTiltAngle();
            m.headingMode = data.getCameraHeadingModeType();
            m.drivingAdvicesVisible = data.getVisibilityDrivingAdvices();
            m.trafficJam = data.getVisibilityTrafficIncidents();
            m.memoryPointVisible = data.getVisibilityMemoryPoint();
            m.markers.clear();
            if (data.getMarkerPosition() != null) {
                for (int i = 0; i < data.getMarkerPosition().size(); i++) {
                    m.markers.put(m.markerIds.getAndIncrement(), new NaviEngine.Marker(data.getMarkerPosition().get(i),
                            data.getMarkerUri().get(i), data.getMarkerIconPosition().get(i)));
                }
            }
            m.displayedRoutes.clear();
            m.selectedRoutes.clear();
            if (data.getRouteList() != null) {
                m.displayedRoutes.addAll(data.getRouteList());
                m.selectedRoutes.addAll(data.getRouteSelectFlag());
            }
            m.boundingBox = data.getBoundingBox();
            m.saveArea = data.getMapAreaProp();
            if (data.getCenterOffsetPixel() != null) {
                m.centerOffsetPixel = data.getCenterOffsetPixel();
            }
            if (data.getCenterOffsetPercentage() != null) {
                m.centerOffsetPercentage = data.getCenterOffsetPercentage();
            }
        }, id -> l -> l.onSetALLInfoFinished(id, 0));
    }

    // ----- helpers

    static short clampScale(int scale) {
        return (short) Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }

    /** Plain equirectangular projection around the map centre. */
    static GeoCoordinates toGeo(NaviEngine.MapState m, float x, float y) {
        double mpp = NaviEngine.metersPerPixel(m.scale);
        double dx = (x - (m.width / 2.0 + m.centerOffsetPixel.getX())) * mpp;
        double dy = (y - (m.height / 2.0 + m.centerOffsetPixel.getY())) * mpp;
        double lat = m.center.getLatitude() - dy / 111320.0;
        double lon = m.center.getLongitude() + dx / (111320.0 * Math.cos(Math.toRadians(m.center.getLatitude())));
        return new GeoCoordinates(lat, lon, true);
    }

    /** Centres the box (or the given centre) and picks the largest scale id that shows all of it. */
    private static void fit(NaviEngine.MapState m, GeoRectangle box, GeoCoordinates center) {
        m.boundingBox = box;
        m.followCar = false;
        if (box == null || box.getTopLeft() == null || box.getBottomRight() == null) {
            return;
        }
        GeoCoordinates tl = box.getTopLeft();
        GeoCoordinates br = box.getBottomRight();
        m.center = center != null ? center : new GeoCoordinates((tl.getLatitude() + br.getLatitude()) / 2,
                (tl.getLongitude() + br.getLongitude()) / 2, true);
        double width = NaviEngine.distance(new GeoCoordinates(m.center.getLatitude(), tl.getLongitude(), true),
                new GeoCoordinates(m.center.getLatitude(), br.getLongitude(), true));
        double height = NaviEngine.distance(new GeoCoordinates(tl.getLatitude(), m.center.getLongitude(), true),
                new GeoCoordinates(br.getLatitude(), m.center.getLongitude(), true));
        short s = MIN_SCALE;
        while (s < MAX_SCALE && (width > m.width * NaviEngine.metersPerPixel(s) || height > m.height * NaviEngine.metersPerPixel(s))) {
            s++;
        }
        m.scale = s;
    }

    private static void fitRoutes(NaviEngine.MapState m) {
        double n = -90, s = 90, w = 180, e = -180;
        NaviEngine engine = NaviEngine.get();
        for (RouteInfo r : m.displayedRoutes) {
            NaviEngine.Route route = engine.routes.get(NaviEngine.handleOf(r));
            if (route == null) {
                continue;
            }
            for (jp.co.ralmetro.navi.RouteGeoCoordinateInfo p : route.points) {
                n = Math.max(n, p.getCoordinates().getLatitude());
                s = Math.min(s, p.getCoordinates().getLatitude());
                e = Math.max(e, p.getCoordinates().getLongitude());
                w = Math.min(w, p.getCoordinates().getLongitude());
            }
        }
        if (n >= s) {
            fit(m, new GeoRectangle(new GeoCoordinates(n, w, true), new GeoCoordinates(s, e, true)), null);
        }
    }
}
