/*
 * Alert levels for driving advice, with LEVEL_UNKNOWN at ordinal 0 and LEVEL_1 to LEVEL_3 at
 * ordinals 1 to 3.
 */
package jp.co.ralmetro.navi;

public enum DrivingAdviceAlertLevel {
    LEVEL_UNKNOWN,

    LEVEL_1,

    LEVEL_2,

    LEVEL_3,
}
