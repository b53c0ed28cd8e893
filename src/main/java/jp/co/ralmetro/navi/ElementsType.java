/*
 * Element kinds, with UNKNOWN for an element of no specific type at ordinal 0.
 */
package jp.co.ralmetro.navi;

public enum ElementsType {
    /** Not specific type */
    UNKNOWN,

    ROUTE,

    POI,

    WAYPOINT,

    FAVORITE,

    DRIVING_ADVICE,
}
