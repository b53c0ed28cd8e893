// Stand-in for the native navigation engine: RouteController computes routes from the requested points (great-circle legs, time at a set speed) as a Robolectric shadow.
package standin.navi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RouteController;
import jp.co.ralmetro.navi.RouteEventListener;
import jp.co.ralmetro.navi.RouteGeoCoordinateInfo;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePlanInfo;
import jp.co.ralmetro.navi.RoutePointInfo;
import jp.co.ralmetro.navi.RoutePointType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A route runs through the requested points in order; when no START point is given it starts at
 * the last position the platform sent. Each leg is the great-circle line between two points, its
 * time that distance at {@link NaviEngine#SPEED_METERS_PER_SECOND}. Results reach
 * RouteEventListener as (request id returned by the call, error code 0 = found).
 */
@Implements(className = "jp.co.ralmetro.navi.RouteController$CppProxy", isInAndroidSdk = false)
public class ShadowRouteController {
    static final int ERROR_NO_ROUTE = 1;
    static final int ERROR_NOT_INITIALISED = 2;

    private static final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();

    interface Call {
        void on(RouteEventListener l);
    }

    private static void each(Call c) {
        NaviEngine e = NaviEngine.get();
        e.post(() -> {
            for (Object l : e.routeListeners) {
                c.on((RouteEventListener) l);
            }
        });
    }

    @Implementation
    protected static RouteController getInstance() {
        return NaviEngine.get().controller(RouteController.class);
    }

    @Implementation
    protected void native_addListener(long ref, RouteEventListener listener) {
        if (listener != null && !NaviEngine.get().routeListeners.contains(listener)) {
            NaviEngine.get().routeListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, RouteEventListener listener) {
        NaviEngine.get().routeListeners.remove(listener);
    }

    // ----- searches

    @Implementation
    protected int native_searchRoute(long ref, ApplicationInfo appInfo, RouteOption option, ArrayList<RouteGeoCoordinateInfo> points) {
        int id = NaviEngine.get().nextRequestId();
        int error = check(appInfo);
        ArrayList<RouteInfo> routes = error == 0 ? computeRoutes(single(option), points) : new ArrayList<>();
        int err = error != 0 ? error : (routes.isEmpty() ? ERROR_NO_ROUTE : 0);
        each(l -> {
            if (!cancelled.contains(id)) {
                l.onSearchRouteFinished(id, err, routes.isEmpty() ? null : routes.get(0));
            }
        });
        e().post(() -> cancelled.remove(id));
        return id;
    }

    @Implementation
    protected int native_searchRouteInDetail(long ref, ApplicationInfo appInfo, RouteOption option, ArrayList<RoutePointInfo> points) {
        return native_searchRoute(ref, appInfo, option, toGeo(points));
    }

    @Implementation
    protected int native_searchRoutes(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RouteGeoCoordinateInfo> points) {
        int id = NaviEngine.get().nextRequestId();
        int error = check(appInfo);
        ArrayList<RouteInfo> routes = error == 0 ? computeRoutes(options, points) : new ArrayList<>();
        int err = error != 0 ? error : (routes.isEmpty() ? ERROR_NO_ROUTE : 0);
        each(l -> {
            if (cancelled.contains(id)) {
                l.onCancelSearchRoutesFinisihed(id, 0);
            } else {
                l.onSearchRoutesFinished(id, err, routes, false);
            }
        });
        e().post(() -> cancelled.remove(id));
        return id;
    }

    @Implementation
    protected int native_searchRoutesInDetail(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RoutePointInfo> points) {
        return native_searchRoutes(ref, appInfo, options, toGeo(points));
    }

    /** Resuming searches again from the last position to the points not yet passed. */
    @Implementation
    protected int native_resumeRoute(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RouteGeoCoordinateInfo> points) {
        Points rest = new Points();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                RouteGeoCoordinateInfo p = points.get(i);
                if (p.getRoutePointType() != RoutePointType.START || e().position == null) {
                    rest.add(p, points instanceof Points ? ((Points) points).nameOf(i) : "");
                }
            }
        }
        return native_searchRoutes(ref, appInfo, options, rest);
    }

    @Implementation
    protected int native_resumeRouteInDetail(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RoutePointInfo> points) {
        return native_resumeRoute(ref, appInfo, options, toGeo(points));
    }

    @Implementation
    protected int native_changeRoutes(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RouteGeoCoordinateInfo> points, ArrayList<RouteInfo> alternatives) {
        return native_resumeRoute(ref, appInfo, options, points);
    }

    @Implementation
    protected int native_changeRoutesInDetail(long ref, ApplicationInfo appInfo, ArrayList<RouteOption> options, ArrayList<RoutePointInfo> points, ArrayList<RouteInfo> alternatives) {
        return native_resumeRoute(ref, appInfo, options, toGeo(points));
    }

    @Implementation
    protected void native_cancelSearchRoutes(long ref, int id) {
        cancelled.add(id);
    }

    /** Routes that were not picked for guidance are dropped. */
    @Implementation
    protected int native_endSearchRoutes(long ref, ApplicationInfo appInfo, ArrayList<RouteInfo> routeList) {
        NaviEngine e = e();
        if (routeList != null) {
            for (RouteInfo r : routeList) {
                long h = NaviEngine.handleOf(r);
                if (e.guidedRoute == null || e.guidedRoute != h) {
                    drop(h);
                }
            }
        }
        int id = e.nextRequestId();
        each(l -> l.onEndSearchRoutesFinished(id, 0));
        return id;
    }

    @Implementation
    protected int native_deleteRoute(long ref, ApplicationInfo appInfo, RouteInfo route) {
        return drop(NaviEngine.handleOf(route)) ? 0 : -1;
    }

    @Implementation
    protected int native_getRouteProcess(long ref, ApplicationInfo appInfo, RouteInfo route) {
        int id = e().nextRequestId();
        int err = e().routes.containsKey(NaviEngine.handleOf(route)) ? 0 : ERROR_NO_ROUTE;
        each(l -> l.onGetRouteProcessFinished(id, err, route));
        return id;
    }

    @Implementation
    protected int native_cancelGetRouteProcess(long ref, ApplicationInfo appInfo, RouteInfo route) {
        int id = e().nextRequestId();
        each(l -> l.onCancelGetRouteProcessFinished(id, 0, route));
        return id;
    }

    // ----- route plans (saved routes)

    @Implementation
    protected int native_saveRoutePlan(long ref, ApplicationInfo appInfo, RouteInfo route) {
        NaviEngine e = e();
        long h = NaviEngine.handleOf(route);
        int id = e.nextRequestId();
        int err = e.routes.containsKey(h) ? 0 : ERROR_NO_ROUTE;
        if (err == 0 && !e.savedRoutePlans.contains(h)) {
            e.savedRoutePlans.add(h);
        }
        each(l -> l.onSaveRoutePlanFinished(id, err));
        return id;
    }

    @Implementation
    protected int native_requestRoutePlanList(long ref, ApplicationInfo appInfo) {
        ArrayList<RoutePlanInfo> plans = new ArrayList<>();
        for (long h : e().savedRoutePlans) {
            plans.add(NaviEngine.proxy(RoutePlanInfo.class, h));
        }
        int id = e().nextRequestId();
        each(l -> l.onResultRoutePlanList(id, 0, plans));
        return id;
    }

    @Implementation
    protected int native_removeRoutePlanList(long ref, ApplicationInfo appInfo, ArrayList<RoutePlanInfo> plans) {
        if (plans != null) {
            for (RoutePlanInfo p : plans) {
                e().savedRoutePlans.remove(Long.valueOf(NaviEngine.handleOf(p)));
            }
        }
        int id = e().nextRequestId();
        each(l -> l.onRemoveRoutePlanListFinished(id, 0));
        return id;
    }

    @Implementation
    protected int native_closeRoutePlanList(long ref, ApplicationInfo appInfo, int listId, ArrayList<RoutePlanInfo> plans) {
        each(l -> l.onCloseRoutePlanListFinished(listId, 0));
        return 0;
    }

    @Implementation
    protected int native_getRoutePlanDetails(long ref, ApplicationInfo appInfo, RoutePlanInfo plan) {
        NaviEngine.Route r = e().routes.get(NaviEngine.handleOf(plan));
        int id = e().nextRequestId();
        ArrayList<RouteOption> options = new ArrayList<>();
        ArrayList<RoutePointInfo> points = new ArrayList<>();
        if (r != null) {
            if (r.option != null) {
                options.add(r.option);
            }
            points.addAll(ShadowRouteInfo.pointInfo(r));
        }
        int err = r != null ? 0 : ERROR_NO_ROUTE;
        each(l -> l.onGetRoutePlanDetailsFinished(id, err, options, points));
        return id;
    }

    static void reset() {
        cancelled.clear();
    }

    // ----- computation

    private static NaviEngine e() {
        return NaviEngine.get();
    }

    private static int check(ApplicationInfo appInfo) {
        return appInfo != null && appInfo == e().applicationInfo ? 0 : ERROR_NOT_INITIALISED;
    }

    private static ArrayList<RouteOption> single(RouteOption option) {
        ArrayList<RouteOption> list = new ArrayList<>();
        list.add(option);
        return list;
    }

    private static boolean drop(long handle) {
        NaviEngine.Route r = e().routes.remove(handle);
        return r != null;
    }

    /** Points with the names of their places, in request order. */
    static final class Points extends ArrayList<RouteGeoCoordinateInfo> {
        final List<String> names = new ArrayList<>();

        void add(RouteGeoCoordinateInfo p, String name) {
            add(p);
            names.add(name == null ? "" : name);
        }

        String nameOf(int i) {
            return i < names.size() ? names.get(i) : "";
        }
    }

    private static Points toGeo(List<RoutePointInfo> points) {
        Points list = new Points();
        if (points != null) {
            for (RoutePointInfo p : points) {
                if (p.getPoi() != null && p.getPoi().getCoordinates() != null) {
                    list.add(new RouteGeoCoordinateInfo(p.getPoi().getCoordinates(), p.getRoutePointType()), p.getPoi().getName());
                }
            }
        }
        return list;
    }

    /** One route per option (at least one); none when fewer than two usable points remain. */
    static ArrayList<RouteInfo> computeRoutes(List<RouteOption> options, List<RouteGeoCoordinateInfo> requested) {
        NaviEngine e = e();
        Points points = new Points();
        boolean hasStart = requested != null && !requested.isEmpty() && requested.get(0) != null
                && requested.get(0).getRoutePointType() == RoutePointType.START;
        if (!hasStart && e.position != null) {
            points.add(new RouteGeoCoordinateInfo(e.position, RoutePointType.START), "");
        }
        if (requested != null) {
            for (int i = 0; i < requested.size(); i++) {
                RouteGeoCoordinateInfo p = requested.get(i);
                if (p != null && p.getCoordinates() != null && p.getCoordinates().getIsEnable()) {
                    points.add(p, requested instanceof Points ? ((Points) requested).nameOf(i) : "");
                }
            }
        }
        ArrayList<RouteInfo> routes = new ArrayList<>();
        if (points.size() < 2) {
            return routes;
        }
        List<RouteOption> opts = (options == null || options.isEmpty()) ? single(null) : options;
        for (RouteOption option : opts) {
            long departure = System.currentTimeMillis();
            long handle = e.nextHandle();
            long whole = e.nextHandle();
            long at = departure;
            double meters = 0;
            int seconds = 0;
            List<Long> legs = new ArrayList<>();
            for (int i = 1; i < points.size(); i++) {
                RouteGeoCoordinateInfo from = points.get(i - 1);
                RouteGeoCoordinateInfo to = points.get(i);
                double legMeters = NaviEngine.distance(from.getCoordinates(), to.getCoordinates());
                int legSeconds = (int) Math.round(legMeters / NaviEngine.SPEED_METERS_PER_SECOND);
                long leg = e.nextHandle();
                e.processes.put(leg, new NaviEngine.Process(from.getCoordinates(), to.getCoordinates(), points.nameOf(i - 1), points.nameOf(i),
                        to.getRoutePointType(), legMeters, legSeconds, time(e, at), time(e, at + legSeconds * 1000L)));
                legs.add(leg);
                at += legSeconds * 1000L;
                meters += legMeters;
                seconds += legSeconds;
            }
            RouteGeoCoordinateInfo first = points.get(0);
            RouteGeoCoordinateInfo last = points.get(points.size() - 1);
            NaviEngine.Process p = new NaviEngine.Process(first.getCoordinates(), last.getCoordinates(), points.nameOf(0), points.nameOf(points.size() - 1),
                    last.getRoutePointType(), meters, seconds, time(e, departure), time(e, at));
            p.subProcesses.addAll(legs);
            e.processes.put(whole, p);
            NaviEngine.Route route = new NaviEngine.Route(e.nextRequestId(), new ArrayList<>(points), option, whole);
            route.names.addAll(points.names);
            e.routes.put(handle, route);
            routes.add(NaviEngine.proxy(RouteInfo.class, handle));
        }
        return routes;
    }

    /** A TimeData handle for an instant, its fields in UTC. */
    static long time(NaviEngine e, long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(millis);
        long h = e.nextHandle();
        e.times.put(h, new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.DAY_OF_WEEK)});
        return h;
    }

    static PointOfInterest poiAt(GeoCoordinates c, String name) {
        return new PointOfInterest(jp.co.ralmetro.navi.PoiType.POI, c, name, "", null, "", "", false, null, 0);
    }
}
