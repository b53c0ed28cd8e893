/*
 * Four day/night mode values, with UNKNOWN first so its ordinal is 0.
 */
package jp.co.ralmetro.navi;

public enum DayNightMode {
    DAYNIGHTMODE_UNKNOWN,

    DAYNIGHTMODE_DAY,

    DAYNIGHTMODE_NIGHT,

    DAYNIGHTMODE_DAYNIGHT,
}
