// Stand-in for the native navigation engine: RoutePlanInfo reads a saved route (Robolectric shadow).
package standin.navi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.RoutePlanInfo$CppProxy", isInAndroidSdk = false)
public class ShadowRoutePlanInfo {

    private static int[] departure(long ref) {
        NaviEngine e = NaviEngine.get();
        NaviEngine.Route r = e.routes.get(ref);
        NaviEngine.Process p = r == null ? null : e.processes.get(r.process);
        return p == null ? null : e.times.get(p.departureTime);
    }

    @Implementation
    protected String native_getRoutePlanName(long ref) {
        NaviEngine.Route r = NaviEngine.get().routes.get(ref);
        return r == null || r.names.isEmpty() ? "" : r.names.get(r.names.size() - 1);
    }

    /** yyyyMMdd */
    @Implementation
    protected int native_getDepartureDate(long ref) {
        int[] t = departure(ref);
        return t == null ? 0 : t[0] * 10000 + t[1] * 100 + t[2];
    }

    /** HHmm */
    @Implementation
    protected int native_getDepartureTime(long ref) {
        int[] t = departure(ref);
        return t == null ? 0 : t[3] * 100 + t[4];
    }
}
