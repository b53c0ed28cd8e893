package jp.co.ralmetro.navi;

/**
 * Type of the point on the route.
 */
public enum RoutePointType {
    /**
     * Start point.
     */
    START,
    /**
     * Waypoint.
     */
    VIA,
    /**
     * Destination point.
     */
    DESTINATION,
    /**
     * Parking point.
     */
    PARKING,
    /**
     * Closes the constant list; new constants go above this semicolon.
     */
    ;
}
