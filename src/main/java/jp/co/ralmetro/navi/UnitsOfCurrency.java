/*
 * Currency unit IDs: unknown, Japanese yen or US dollar.
 */
package jp.co.ralmetro.navi;

/**
 * 通貨単位区分ID。
 */
public enum UnitsOfCurrency {
    UNKNOWN, YEN, US_DOLLAR
}
