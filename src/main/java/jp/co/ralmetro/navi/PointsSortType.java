/*
 * Six sort keys, with DATE first in ordinal order.
 */
package jp.co.ralmetro.navi;

public enum PointsSortType {
    DATE,
    ICON,
    NAME,
    KIND,
    ONLINE,
    STAR,
}
