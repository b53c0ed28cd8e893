/*
 * Large-category transport modes, from walking and single vehicles to COMPOSITION; declaration
 * order fixes each ordinal.
 */
package jp.co.ralmetro.navi;

/**
 * 移動手段大区分ID。
 */
public enum TransportationMeansDetail {
    UNKNOWN,
    BY_CAR,
    ON_FOOT, /**
     * 長距離列車。
     */
    LONG_RANGE_TRAINS, /**
     * (長距離列車以外)交通機関
     */
    PUBLIC_TRANSPORTATION,
    BY_BICYCLE,
    BY_TRUCK,
    BY_BUS,
    BY_AIRPLANE,
    BY_FERRY,
    BY_TRAIN,
    COMPOSITION
}
