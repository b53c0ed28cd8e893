package jp.co.ralmetro.navi;

/**
 * Four values, with ordinals 0 to 3 in the order listed.
 */
public enum DisplayType {
    TYPE_2DHU,

    TYPE_2DNU,

    TYPE_3DHU,

    TYPE_3DNU,
}
