/*
 * Small-category transport mode IDs; declaration order fixes each ordinal.
 */
package jp.co.ralmetro.navi;

/**
 * 移動手段小区分ID。
 */
public enum TransportationMeans {
    UNKNOWN, /**
     * 車以外の移動手段は登録されていない
     */
    BY_CAR,
    NOTHING, /**
     * 交通機関を利用している
     */
    PUBLIC_TRANSPORTATION,
    PREFERENCE
}
