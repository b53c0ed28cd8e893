/*
 * Pairs one coordinate with a route point type, both stored as given without checks. This is the
 * point form taken by the RouteController requests that are not InDetail.
 */
package jp.co.ralmetro.navi;

public final class RouteGeoCoordinateInfo {

    final GeoCoordinates mCoordinates;

    final RoutePointType mRoutePointType;

    public RouteGeoCoordinateInfo(GeoCoordinates coordinates, RoutePointType routePointType) {
        this.mCoordinates = coordinates;
        this.mRoutePointType = routePointType;
    }

    public final GeoCoordinates getCoordinates() {
        return mCoordinates;
    }

    public final RoutePointType getRoutePointType() {
        return mRoutePointType;
    }

    /**
     * Builds the text from each field's own toString; a null field prints as null.
     */
    @Override
    public final String toString() {
        return "RouteGeoCoordinateInfo{" +
                "mCoordinates=" + mCoordinates +
                "," + "mRoutePointType=" + mRoutePointType +
                "}";
    }
}
