package jp.co.ralmetro.navi;

/**
 * 単位区分。
 */
public enum Unit {
    /**
     * Each doc comment describes the constant after it; "30.5cm" belongs to FOOT.
     */
    UNKNOWN, /**
     * km
     */
    KM, /**
     * mile
     */
    MILE, /**
     * m
     */
    METER,
    YARD, /**
     * 30.5cm
     */
    FOOT
}
