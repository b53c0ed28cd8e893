// Stand-in for the native navigation engine (libpresenter/libplatform): the engine's state in plain Java, behind the Robolectric shadows of this package.
package standin.navi;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.IconPosition;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapFontScale;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PixelPercentage;
import jp.co.ralmetro.navi.RouteGeoCoordinateInfo;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePointType;

/**
 * One engine per Robolectric sandbox. Handles (nativeRef values) are keys into the maps below; a
 * proxy made for a handle reads its data from here. Results are reported the way an engine thread
 * would: posted to the main looper after the call that asked for them has returned.
 */
public final class NaviEngine {
    /** Speed the stand-in's route times are computed with (40 km/h). */
    public static final double SPEED_METERS_PER_SECOND = 40000.0 / 3600.0;
    public static final String VERSION = "navi-standin-1.0";

    private static volatile NaviEngine sInstance = new NaviEngine();

    public static NaviEngine get() {
        return sInstance;
    }

    /** Fresh engine state: called by the shadows' resetter between tests. */
    static void reset() {
        sInstance = new NaviEngine();
    }

    private final AtomicLong handles = new AtomicLong(1000);
    private final AtomicInteger requestIds = new AtomicInteger(1);
    private final Map<String, Object> singletons = new ConcurrentHashMap<>();

    // application
    final List<Object> appListeners = new CopyOnWriteArrayList<>();
    volatile Object applicationInfo;
    volatile String language;
    volatile String apiKey;
    volatile String sessionId;
    volatile int volumeLevel = -1;
    volatile boolean onlineTrafficJam;
    final Map<Long, Map<String, Object>> options = new ConcurrentHashMap<>();

    // position (last fix the platform sent)
    volatile GeoCoordinates position;
    volatile float speed;
    volatile float direction;
    final List<Object> positionListeners = new CopyOnWriteArrayList<>();
    final List<Object> mapMatchedListeners = new CopyOnWriteArrayList<>();

    // maps
    final List<Object> mapListeners = new CopyOnWriteArrayList<>();
    final Map<Long, MapState> maps = new ConcurrentHashMap<>();
    final Map<Integer, MemoryPoint> memoryPoints = new LinkedHashMap<>();
    final AtomicInteger placeNumbers = new AtomicInteger(1);

    // routes
    final List<Object> routeListeners = new CopyOnWriteArrayList<>();
    final Map<Long, Route> routes = new ConcurrentHashMap<>();
    final Map<Long, Process> processes = new ConcurrentHashMap<>();
    final Map<Long, int[]> times = new ConcurrentHashMap<>();
    final List<Long> savedRoutePlans = new CopyOnWriteArrayList<>();

    // guidance
    final List<Object> guidanceListeners = new CopyOnWriteArrayList<>();
    volatile Long guidedRoute;
    volatile boolean demo;
    volatile boolean voiceGuidance = true;
    volatile boolean autoReroute = true;

    // search
    final List<Object> searchListeners = new CopyOnWriteArrayList<>();
    final List<Object> parkingListeners = new CopyOnWriteArrayList<>();
    final Map<Long, jp.co.ralmetro.navi.PointOfInterest> searchResults = new ConcurrentHashMap<>();

    public int nextRequestId() {
        return requestIds.getAndIncrement();
    }

    public long nextHandle() {
        return handles.getAndIncrement();
    }

    /** Runs r on the main looper after the current call has returned. */
    public void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Builds the private CppProxy of an engine class around a handle. */
    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> type, long handle) {
        try {
            Class<?> c = Class.forName(type.getName() + "$CppProxy", true, type.getClassLoader());
            Constructor<?> ctor = c.getDeclaredConstructor(long.class);
            ctor.setAccessible(true);
            return (T) ctor.newInstance(handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The engine's singleton controller of a type (handle fixed per type). */
    @SuppressWarnings("unchecked")
    public <T> T controller(Class<T> type) {
        return (T) singletons.computeIfAbsent(type.getName(), k -> proxy(type, nextHandle()));
    }

    /** Handle of a proxy made by {@link #proxy}. */
    public static long handleOf(Object proxy) {
        if (proxy == null) {
            return 0;
        }
        try {
            java.lang.reflect.Field f = proxy.getClass().getDeclaredField("nativeRef");
            f.setAccessible(true);
            return f.getLong(proxy);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------
    // geometry

    /** Great-circle distance in metres. */
    public static double distance(GeoCoordinates a, GeoCoordinates b) {
        double r = 6371000.0;
        double p1 = Math.toRadians(a.getLatitude());
        double p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1;
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Metres per screen pixel at a scale id: 0.5 m at scale 0, doubling with each step. */
    public static double metersPerPixel(int scaleId) {
        return 0.5 * Math.pow(2, Math.max(0, Math.min(scaleId, 20)));
    }

    // ---------------------------------------------------------------------------------------
    // state records

    static final class Marker {
        final GeoCoordinates coords;
        final String icon;
        final IconPosition position;

        Marker(GeoCoordinates coords, String icon, IconPosition position) {
            this.coords = coords;
            this.icon = icon;
            this.position = position;
        }
    }

    static final class MapState {
        final long handle;
        final Object surface;
        int width;
        int height;
        double pixelRatio;
        GeoCoordinates center = new GeoCoordinates(35.681236, 139.767125, true);
        GeoCoordinates target;
        short scale = 8;
        DisplayType displayType = DisplayType.TYPE_2DNU;
        CameraHeadingModeType headingMode = CameraHeadingModeType.NORTH_UP;
        int tiltAngle;
        boolean followCar = true;
        boolean autoZoom;
        boolean trafficJam;
        boolean memoryPointVisible = true;
        boolean drivingAdvicesVisible;
        boolean stationFloorVisible;
        MapFontScale fontScale = MapFontScale.MAPFONTSCALE_MEDIUM;
        Object theme;
        GeoRectangle boundingBox;
        MapArea saveArea;
        PixelCoordinates centerOffsetPixel = new PixelCoordinates(0, 0);
        PixelPercentage centerOffsetPercentage = new PixelPercentage((byte) 50, (byte) 50);
        PixelCoordinates lastTouch;
        final Map<Integer, Marker> markers = new LinkedHashMap<>();
        final AtomicInteger markerIds = new AtomicInteger(1);
        final List<RouteInfo> displayedRoutes = new ArrayList<>();
        final List<Boolean> selectedRoutes = new ArrayList<>();

        MapState(long handle, Object surface) {
            this.handle = handle;
            this.surface = surface;
        }
    }

    /** A computed route: the requested points and the whole-route process. */
    static final class Route {
        final int id;
        final List<RouteGeoCoordinateInfo> points;
        final RouteOption option;
        final long process;
        final List<String> names = new ArrayList<>();

        Route(int id, List<RouteGeoCoordinateInfo> points, RouteOption option, long process) {
            this.id = id;
            this.points = points;
            this.option = option;
            this.process = process;
        }
    }

    /** One route process: the whole route (with one sub-process per leg) or one leg. */
    static final class Process {
        final GeoCoordinates from;
        final GeoCoordinates to;
        final String fromName;
        final String toName;
        final RoutePointType toType;
        final double meters;
        final int seconds;
        final long departureTime;
        final long arrivalTime;
        final List<Long> subProcesses = new ArrayList<>();

        Process(GeoCoordinates from, GeoCoordinates to, String fromName, String toName, RoutePointType toType,
                double meters, int seconds, long departureTime, long arrivalTime) {
            this.from = from;
            this.to = to;
            this.fromName = fromName;
            this.toName = toName;
            this.toType = toType;
            this.meters = meters;
            this.seconds = seconds;
            this.departureTime = departureTime;
            this.arrivalTime = arrivalTime;
        }
    }
}
