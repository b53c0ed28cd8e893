/*
 * Day values with UNKNOWN at ordinal 0, so SUNDAY is 1 through SATURDAY 7.
 */
package jp.co.ralmetro.navi;

public enum DayOfTheWeek {
    UNKNOWN,

    SUNDAY,

    MONDAY,

    TUESDAY,

    WEDNESDAY,

    THURSDAY,

    FRIDAY,

    SATURDAY,
}
