/*
 * Seven road-feature keys, used as keys in RouteOption's road preference map.
 */
package jp.co.ralmetro.navi;

public enum RoadPreferenceKey {
    FERRY,
    TOLL_ROADS,
    TUNNELS,
    HIGHWAYS_MOTORWAYS,
    VEHICLE_SIZE_LIMIT,
    CRIME_AREAS,
    SMART_IC,
}
