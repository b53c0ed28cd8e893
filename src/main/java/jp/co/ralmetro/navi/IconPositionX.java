package jp.co.ralmetro.navi;

/**
 * The horizontal value of the anchor point of icon.
 */
public enum IconPositionX {

    /**
     * The center point of icon is on horizontal left side of the screen center position.
     */
    ICONPOS_LEFT,

    /**
     * The center point of icon is on horizontal center of the screen center position.
     */
    ICONPOS_CENTER,

    /**
     * The center point of icon is on horizontal right side of the screen center position.
     */
    ICONPOS_RIGHT,
}
