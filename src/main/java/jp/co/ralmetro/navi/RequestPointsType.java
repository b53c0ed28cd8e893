/*
 * Two constants, MEMORY and HISTORY, with no fields or behavior.
 */
package jp.co.ralmetro.navi;

public enum RequestPointsType {
    MEMORY,
    HISTORY
}
