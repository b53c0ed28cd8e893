// Stand-in for the native navigation engine: GuidanceController follows the guided route (GPS fixes, or a demo drive at the set speed), switches to the parallel road and reports its events (Robolectric shadow).
package standin.navi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GuidanceController;
import jp.co.ralmetro.navi.GuidanceEventListener;
import jp.co.ralmetro.navi.GuidanceViewInfo;
import jp.co.ralmetro.navi.LaneInfo;
import jp.co.ralmetro.navi.Maneuver;
import jp.co.ralmetro.navi.ManeuverStatus;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MapTheme;
import jp.co.ralmetro.navi.ParallelRoadType;
import jp.co.ralmetro.navi.RouteGeoCoordinateInfo;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.SpeedLimitInfo;
import jp.co.ralmetro.navi.TurnInfo;
import jp.co.ralmetro.navi.Unit;
import jp.co.ralmetro.navi.UseLaneData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * While a route is guided, every position (a GPS fix, or in demo mode the simulated car moving
 * {@link NaviEngine#SPEED_METERS_PER_SECOND} each second along the route) updates the remaining
 * distance, the ETA (seconds at the set speed) and the maneuver (a turn per route point ahead, and
 * the lanes to take at the next one); a point is reached within
 * {@link #REACHED_METERS}. Reaching the last point ends the guidance.
 */
@Implements(className = "jp.co.ralmetro.navi.GuidanceController$CppProxy", isInAndroidSdk = false)
public class ShadowGuidanceController {
    static final double REACHED_METERS = 30.0;
    static final long DEMO_TICK_MILLIS = 1000L;
    static final int ERROR_NO_ROUTE = 1;
    static final int ERROR_NOT_AVAILABLE = 2;
    /** The limit of every road of the stand-in: the speed it drives. */
    static final short SPEED_LIMIT_KMH = 40;

    /** Index of the next route point to reach. */
    private static int nextPoint;
    private static Runnable demoTick;
    /** Whether the car drives on the highway beside the route's road. */
    private static boolean onHighway;

    interface Call {
        void on(GuidanceEventListener l);
    }

    private static void each(Call c) {
        NaviEngine e = NaviEngine.get();
        e.post(() -> {
            for (Object l : e.guidanceListeners) {
                c.on((GuidanceEventListener) l);
            }
        });
    }

    @Implementation
    protected static GuidanceController getInstance() {
        return NaviEngine.get().controller(GuidanceController.class);
    }

    @Implementation
    protected void native_addListener(long ref, GuidanceEventListener listener) {
        if (listener != null && !NaviEngine.get().guidanceListeners.contains(listener)) {
            NaviEngine.get().guidanceListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, GuidanceEventListener listener) {
        NaviEngine.get().guidanceListeners.remove(listener);
    }

    @Implementation
    protected int native_startGuidance(long ref, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo) {
        return start(appInfo, routeInfo, false);
    }

    @Implementation
    protected int native_startDemoGuidance(long ref, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo) {
        return start(appInfo, routeInfo, true);
    }

    @Implementation
    protected int native_stopRouteGuidance(long ref, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo) {
        return stop(false);
    }

    @Implementation
    protected int native_stopDemoGuidance(long ref, ApplicationInfo appInfo, MapInfo mapInfo, RouteInfo routeInfo) {
        return stop(true);
    }

    /** The stand-in has no junction views to show. */
    @Implementation
    protected int native_showGuidanceView(long ref, ApplicationInfo appInfo, GuidanceViewInfo viewInfo, Object window, int width, int height, double scale) {
        each(l -> l.onShowGuidanceViewFinished(ERROR_NOT_AVAILABLE, 0, viewInfo));
        return ERROR_NOT_AVAILABLE;
    }

    @Implementation
    protected int native_deleteGuidanceView(long ref, GuidanceViewInfo viewInfo) {
        each(l -> l.onDeleteGuidanceViewFinished(0, 0));
        return 0;
    }

    @Implementation
    protected int native_setMapThemeOnGuidanceView(long ref, GuidanceViewInfo viewInfo, MapTheme theme) {
        return 0;
    }

    /** Every road of the stand-in runs beside a highway: guidance switches between the two. */
    @Implementation
    protected int native_switchToAlternativeRoad(long ref, ApplicationInfo appInfo) {
        if (NaviEngine.get().guidedRoute == null) {
            each(l -> l.onSwitchToAlternativeRoadFinished(ERROR_NO_ROUTE, 0));
            return ERROR_NO_ROUTE;
        }
        onHighway = !onHighway;
        ParallelRoadType now = onHighway ? ParallelRoadType.ON_HIGHWAY : ParallelRoadType.ON_REGULAR_ROAD;
        each(l -> {
            l.onSwitchToAlternativeRoadFinished(0, 0);
            l.onSwitchToAlternativeRoadAvailablityChanged(true, now);
        });
        return 0;
    }

    @Implementation
    protected int native_setVoiceGuidance(long ref, ApplicationInfo appInfo, boolean on) {
        NaviEngine.get().voiceGuidance = on;
        each(l -> l.onVoiceGuidanceChanged(0, 0, on));
        return 0;
    }

    @Implementation
    protected int native_setAutoRerouteEnable(long ref, ApplicationInfo appInfo, boolean on) {
        NaviEngine.get().autoReroute = on;
        each(l -> l.onAutoRerouteEnableChanged(0, 0, on));
        return 0;
    }

    /** Routes are driven by car only. */
    @Implementation
    protected int native_switchToNextTransportationMeans(long ref, MapInfo mapInfo) {
        return ERROR_NOT_AVAILABLE;
    }

    // ----- guidance

    private static int start(ApplicationInfo appInfo, RouteInfo routeInfo, boolean demo) {
        NaviEngine e = NaviEngine.get();
        long h = NaviEngine.handleOf(routeInfo);
        NaviEngine.Route r = e.routes.get(h);
        if (appInfo == null || appInfo != e.applicationInfo || r == null) {
            each(l -> l.onRouteGuidanceStarted(ERROR_NO_ROUTE, 0));
            return ERROR_NO_ROUTE;
        }
        cancelDemo();
        synchronized (ShadowGuidanceController.class) {
            e.guidedRoute = h;
            e.demo = demo;
            nextPoint = 1;
            onHighway = false;
        }
        each(l -> {
            l.onRouteGuidanceStarted(0, 0);
            l.onActiveRouteChanged();
            l.onSpeedLimitChanged(new SpeedLimitInfo(SPEED_LIMIT_KMH, Unit.KM));
            l.onSwitchToAlternativeRoadAvailablityChanged(true, ParallelRoadType.ON_REGULAR_ROAD);
        });
        if (demo) {
            e.position = r.points.get(0).getCoordinates();
            ShadowMapController.followCar(e);
            demoTick = new Runnable() {
                @Override
                public void run() {
                    if (NaviEngine.get().guidedRoute == null || demoTick != this) {
                        return;
                    }
                    drive(demoStepMeters());
                    if (NaviEngine.get().guidedRoute != null) {
                        new Handler(Looper.getMainLooper()).postDelayed(this, DEMO_TICK_MILLIS);
                    }
                }
            };
            new Handler(Looper.getMainLooper()).postDelayed(demoTick, DEMO_TICK_MILLIS);
        }
        progress(e.position);
        return 0;
    }

    private static double demoStepMeters() {
        return NaviEngine.SPEED_METERS_PER_SECOND * DEMO_TICK_MILLIS / 1000.0;
    }

    private static int stop(boolean demo) {
        NaviEngine e = NaviEngine.get();
        if (e.guidedRoute == null || e.demo != demo) {
            return ERROR_NO_ROUTE;
        }
        end();
        return 0;
    }

    private static void end() {
        cancelDemo();
        NaviEngine.get().guidedRoute = null;
        each(l -> l.onRouteGuidanceStopped(0, 0));
    }

    private static void cancelDemo() {
        demoTick = null;
    }

    /** A GPS fix from the platform; the demo drive ignores them. */
    static void onFix(NaviEngine e) {
        if (e.guidedRoute != null && !e.demo) {
            progress(e.position);
        }
    }

    /** Moves the demo car the given distance towards the next route point. */
    private static void drive(double meters) {
        NaviEngine e = NaviEngine.get();
        NaviEngine.Route r = e.routes.get(e.guidedRoute);
        if (r == null || nextPoint >= r.points.size()) {
            return;
        }
        GeoCoordinates from = e.position;
        GeoCoordinates to = r.points.get(nextPoint).getCoordinates();
        double d = NaviEngine.distance(from, to);
        double f = d <= meters ? 1.0 : meters / d;
        e.position = new GeoCoordinates(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f, true);
        ShadowMapController.followCar(e);
        progress(e.position);
    }

    /** Reports where the car stands on the guided route. */
    private static void progress(GeoCoordinates position) {
        NaviEngine e = NaviEngine.get();
        Long guided = e.guidedRoute;
        NaviEngine.Route r = guided == null ? null : e.routes.get(guided);
        if (r == null || position == null) {
            return;
        }
        while (nextPoint < r.points.size()
                && NaviEngine.distance(position, r.points.get(nextPoint).getCoordinates()) <= REACHED_METERS) {
            RouteGeoCoordinateInfo reached = r.points.get(nextPoint);
            each(l -> l.onRoutePointReached(reached.getRoutePointType()));
            nextPoint++;
        }
        if (nextPoint >= r.points.size()) {
            end();
            return;
        }
        double toNext = NaviEngine.distance(position, r.points.get(nextPoint).getCoordinates());
        double remaining = toNext;
        for (int i = nextPoint + 1; i < r.points.size(); i++) {
            remaining += NaviEngine.distance(r.points.get(i - 1).getCoordinates(), r.points.get(i).getCoordinates());
        }
        int seconds = (int) Math.round(remaining / NaviEngine.SPEED_METERS_PER_SECOND);
        Distance left = new Distance((float) remaining, Unit.METER);
        // one turn per route point still ahead, the next one first
        ArrayList<TurnInfo> turns = new ArrayList<>();
        double along = toNext;
        for (int i = nextPoint; i < r.points.size(); i++) {
            if (i > nextPoint) {
                along += NaviEngine.distance(r.points.get(i - 1).getCoordinates(), r.points.get(i).getCoordinates());
            }
            String name = i < r.names.size() ? r.names.get(i) : "";
            turns.add(new TurnInfo(0, name, "", new Distance((float) along, Unit.METER), "", "",
                    new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), (int) Math.round(along / NaviEngine.SPEED_METERS_PER_SECOND)));
        }
        Maneuver maneuver = new Maneuver(turns, lanes(r, nextPoint));
        each(l -> {
            l.onRemainingDistanceChanged(null, left);
            l.onEtaChanged(new EtaInfo(seconds, left));
            l.onManeuverChanged(maneuver, ManeuverStatus.NORMAL);
        });
    }

    /** The stand-in's roads have three lanes; the lanes that lead the way the route turns at the point are recommended. */
    private static LaneInfo lanes(NaviEngine.Route r, int point) {
        int way = UseLaneData.STRAIGHT;
        if (point > 0 && point + 1 < r.points.size()) {
            double turn = bearing(r.points.get(point), r.points.get(point + 1)) - bearing(r.points.get(point - 1), r.points.get(point));
            turn = (turn + 540) % 360 - 180;
            way = turn > 30 ? UseLaneData.RIGHR : turn < -30 ? UseLaneData.LEFT : UseLaneData.STRAIGHT;
        }
        ArrayList<Integer> lanes = new ArrayList<>(Arrays.asList(UseLaneData.LEFT | UseLaneData.STRAIGHT,
                UseLaneData.STRAIGHT, UseLaneData.STRAIGHT | UseLaneData.RIGHR));
        int recommended = 0;
        for (int i = 0; i < lanes.size(); i++) {
            if ((lanes.get(i) & way) != 0) {
                recommended |= Integer.MIN_VALUE >>> i; // lanes counted from the top bit
            }
        }
        return new LaneInfo(recommended, lanes);
    }

    /** Compass bearing in degrees from one point to the next. */
    private static double bearing(RouteGeoCoordinateInfo from, RouteGeoCoordinateInfo to) {
        GeoCoordinates a = from.getCoordinates();
        GeoCoordinates b = to.getCoordinates();
        return Math.toDegrees(Math.atan2((b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude())),
                b.getLatitude() - a.getLatitude()));
    }

    static void reset() {
        nextPoint = 0;
        demoTick = null;
        onHighway = false;
    }
}
