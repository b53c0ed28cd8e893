package jp.co.ralmetro.navi;

/**
 * Type of the point on the route segments.
 */
public enum RouteSegmentsPointType {
    /**
     * transit point.
     */
    TRANSIT_POINT,
    /**
     * Way point.
     */
    WAY_POINT,
    /**
     * Destination point.
     */
    DESTINATION_POINT,
    /**
     * Closes the constant list; new constants go above this semicolon.
     */
    ;
}
