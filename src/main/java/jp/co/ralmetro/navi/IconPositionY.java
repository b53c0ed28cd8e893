package jp.co.ralmetro.navi;

/**
 * The vertical value of the anchor point of icon.
 */
public enum IconPositionY {

    /**
     * The center point of icon is on vertical top side of the screen center position.
     */
    ICONPOS_TOP,

    /**
     * The vertical center point of icon is at the vertical center screen position.
     */
    ICONPOS_MIDDLE,

    /**
     * The center point of icon is on vertical bottom side of the screen center position.
     */
    ICONPOS_BOTTOM,
}
