// Stand-in for the native navigation engine: RouteInfo reads a route the engine computed (Robolectric shadow).
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.RoadPreferenceKey;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.RoutePointInfo;
import jp.co.ralmetro.navi.RouteProcess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.RouteInfo$CppProxy", isInAndroidSdk = false)
public class ShadowRouteInfo {

    private static NaviEngine.Route route(long ref) {
        return NaviEngine.get().routes.get(ref);
    }

    static ArrayList<RoutePointInfo> pointInfo(NaviEngine.Route r) {
        ArrayList<RoutePointInfo> list = new ArrayList<>();
        for (int i = 0; i < r.points.size(); i++) {
            String name = i < r.names.size() ? r.names.get(i) : "";
            list.add(new RoutePointInfo(ShadowRouteController.poiAt(r.points.get(i).getCoordinates(), name),
                    r.points.get(i).getRoutePointType()));
        }
        return list;
    }

    @Implementation
    protected RouteProcess native_getRouteProcess(long ref) {
        NaviEngine.Route r = route(ref);
        return r == null ? null : NaviEngine.proxy(RouteProcess.class, r.process);
    }

    @Implementation
    protected int native_getID(long ref) {
        NaviEngine.Route r = route(ref);
        return r == null ? 0 : r.id;
    }

    @Implementation
    protected ArrayList<RoadPreferenceKey> native_getRoadPreferenceKeyList(long ref) {
        NaviEngine.Route r = route(ref);
        ArrayList<RoadPreferenceKey> keys = new ArrayList<>();
        if (r != null && r.option != null && r.option.getRoadPreferenceMap() != null) {
            keys.addAll(r.option.getRoadPreferenceMap().keySet());
        }
        return keys;
    }

    /** "departure - arrival" names, or empty when the points came without names. */
    @Implementation
    protected String native_getSummary(long ref) {
        NaviEngine.Route r = route(ref);
        if (r == null || r.names.isEmpty()) {
            return "";
        }
        String from = r.names.get(0);
        String to = r.names.get(r.names.size() - 1);
        return from.isEmpty() && to.isEmpty() ? "" : from + " - " + to;
    }

    @Implementation
    protected ArrayList<RoutePointInfo> native_getRoutePointInfo(long ref) {
        NaviEngine.Route r = route(ref);
        return r == null ? new ArrayList<>() : pointInfo(r);
    }

    @Implementation
    protected boolean native_isIpd(long ref) {
        return false;
    }

    @Implementation
    protected boolean native_isUnreachbleDestination(long ref) {
        return false;
    }

    @Implementation
    protected boolean native_isUnmatchedStartPosition(long ref) {
        return false;
    }

    @Implementation
    protected boolean native_isIncludingTrafficRestriction(long ref) {
        return false;
    }
}
