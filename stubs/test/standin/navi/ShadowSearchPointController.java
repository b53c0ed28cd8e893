// Stand-in for the native navigation engine: SearchPointController searches the places the engine keeps (memory points) and names a touched point (Robolectric shadow).
package standin.navi;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.DayNightMode;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MapInfo;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RouteInfo;
import jp.co.ralmetro.navi.SearchPointController;
import jp.co.ralmetro.navi.SearchPointEventListener;
import jp.co.ralmetro.navi.SearchPointsError;
import jp.co.ralmetro.navi.SearchResult;
import jp.co.ralmetro.navi.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The stand-in has no place database: a text search matches the names and addresses of the
 * memory points, nearest first; a point search answers the memory point within
 * {@link #NEAR_METERS} of the coordinates, or an unnamed place there.
 */
@Implements(className = "jp.co.ralmetro.navi.SearchPointController$CppProxy", isInAndroidSdk = false)
public class ShadowSearchPointController {
    static final double NEAR_METERS = 50.0;
    static final int ERROR_NO_DETAIL = 1;

    interface Call {
        void on(SearchPointEventListener l);
    }

    private static void each(Call c) {
        NaviEngine e = NaviEngine.get();
        e.post(() -> {
            for (Object l : e.searchListeners) {
                c.on((SearchPointEventListener) l);
            }
        });
    }

    @Implementation
    protected static SearchPointController getInstance() {
        return NaviEngine.get().controller(SearchPointController.class);
    }

    @Implementation
    protected void native_addListener(long ref, SearchPointEventListener listener) {
        if (listener != null && !NaviEngine.get().searchListeners.contains(listener)) {
            NaviEngine.get().searchListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, SearchPointEventListener listener) {
        NaviEngine.get().searchListeners.remove(listener);
    }

    @Implementation
    protected int native_searchPoint(long ref, ApplicationInfo appInfo, MapInfo mapInfo, GeoCoordinates coordinates) {
        NaviEngine e = NaviEngine.get();
        int id = e.nextRequestId();
        if (coordinates == null) {
            each(l -> l.onSearchPointFinished(id, 1, 0, null));
            return id;
        }
        PointOfInterest found = null;
        double best = NEAR_METERS;
        synchronized (e.memoryPoints) {
            for (MemoryPoint p : e.memoryPoints.values()) {
                double d = NaviEngine.distance(coordinates, p.getPoi().getCoordinates());
                if (d <= best) {
                    best = d;
                    found = p.getPoi();
                }
            }
        }
        PointOfInterest poi = found != null ? found : ShadowRouteController.poiAt(coordinates, "");
        each(l -> l.onSearchPointFinished(id, 0, 0, poi));
        return id;
    }

    @Implementation
    protected int native_searchPoints(long ref, ApplicationInfo appInfo, String query, boolean refine, GeoCoordinates coord, RouteInfo routeInfo) {
        NaviEngine e = NaviEngine.get();
        int id = e.nextRequestId();
        GeoCoordinates from = coord != null && coord.getIsEnable() ? coord : e.position;
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        ArrayList<PointOfInterest> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            synchronized (e.memoryPoints) {
                for (MemoryPoint p : e.memoryPoints.values()) {
                    PointOfInterest poi = p.getPoi();
                    String name = poi.getName() == null ? "" : poi.getName().toLowerCase(Locale.ROOT);
                    String address = poi.getAddress() == null ? "" : poi.getAddress().toLowerCase(Locale.ROOT);
                    if (name.contains(q) || address.contains(q)) {
                        hits.add(poi);
                    }
                }
            }
        }
        if (from != null) {
            hits.sort((a, b) -> Double.compare(NaviEngine.distance(from, a.getCoordinates()), NaviEngine.distance(from, b.getCoordinates())));
        }
        ArrayList<SearchResult> results = new ArrayList<>();
        for (PointOfInterest poi : hits) {
            Distance d = from == null ? poi.getDistance()
                    : new Distance((float) NaviEngine.distance(from, poi.getCoordinates()), Unit.METER);
            long h = e.nextHandle();
            e.searchResults.put(h, new PointOfInterest(poi.getPoiType(), poi.getCoordinates(), poi.getName(), poi.getAddress(), d,
                    poi.getTelNumber(), poi.getIconUri(), poi.getHasDetailInfo(), poi.getGuideMetaData(), poi.getLocationHandle()));
            results.add(NaviEngine.proxy(SearchResult.class, h));
        }
        SearchPointsError error = q.isEmpty() ? SearchPointsError.PARAM_ERR : SearchPointsError.OK;
        each(l -> l.onSearchPointsFinished(id, error, query, results, refine));
        return id;
    }

    @Implementation
    protected int native_cancelSearchPoints(long ref, int handle) {
        each(l -> l.onCancelSearchPointsFinished(handle, 0));
        return 0;
    }

    @Implementation
    protected int native_closeSearchPoints(long ref, int handle) {
        each(l -> l.onCloseSearchPointsFinished(handle, 0));
        return 0;
    }

    /** The stand-in's places carry no detail or extra data. */
    @Implementation
    protected int native_getDetailInfo(long ref, SearchResult result, DayNightMode mode) {
        int id = NaviEngine.get().nextRequestId();
        each(l -> l.onGetDetailInfoFinished(id, ERROR_NO_DETAIL, null));
        return id;
    }

    @Implementation
    protected int native_getExtraInfo(long ref, SearchResult result) {
        int id = NaviEngine.get().nextRequestId();
        each(l -> l.onGetExtraInfoFinished(id, ERROR_NO_DETAIL, null));
        return id;
    }
}
