/*
 * Five ranks, UNKNOWN first, stored as values in RouteOption's road preference map.
 */
package jp.co.ralmetro.navi;

public enum RoadPreferenceRank {
    UNKNOWN,
    PROHIBIT,
    AVOID,
    USE,
    PREFER
}
