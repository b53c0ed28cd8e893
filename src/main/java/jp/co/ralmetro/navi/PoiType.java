package jp.co.ralmetro.navi;

/**
 *  POI Type
 *
 *  This enum defines the POI types.
 */
public enum PoiType {
    /**
     * UNKNOWN is first, so ordinal 0 is the unknown type.
     */
    UNKNOWN,
    HOME,
    FAVORITE,
    MARKER,
    TRAFFIC_INCIDENT,
    DEST_HISTORY,
    POI,
    PARKING,
}
