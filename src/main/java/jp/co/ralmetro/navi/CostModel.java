/*
 * Eight route cost choices; the shown code gives them no values or behavior.
 */
package jp.co.ralmetro.navi;

public enum CostModel {
    FASTEST,

    SHORTEST,

    ECOLOGICAL,

    SCENIC,

    EASY,

    OFF_ROAD,

    BALANCED,

    CHEAPEST,
}
