/*
 * Immutable pairing of a point of interest with its RoutePointType role, such as START or VIA.
 * Both values are stored as given, with no null checks, and toString prints a null field as
 * "null".
 */
package jp.co.ralmetro.navi;

/** Infomation on the point on the route.*/
public final class RoutePointInfo {
    /** POI.*/
    final PointOfInterest mPoi;

    /** Route point type.*/
    final RoutePointType mRoutePointType;

    public RoutePointInfo(
            PointOfInterest poi,
            RoutePointType routePointType) {
        this.mPoi = poi;
        this.mRoutePointType = routePointType;
    }

    public final PointOfInterest getPoi() {
        return mPoi;
    }

    public final RoutePointType getRoutePointType() {
        return mRoutePointType;
    }

    @Override
    public final String toString() {
        return "RoutePointInfo{" +
                "mPoi=" + mPoi + "," +
                "mRoutePointType=" + mRoutePointType +
        "}";
    }
}
