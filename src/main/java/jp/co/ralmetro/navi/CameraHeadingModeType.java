package jp.co.ralmetro.navi;

/**
 * Ordinals follow declaration order: NORTH_UP is 0 and HEADING_UP is 1. Reordering changes them.
 */
public enum CameraHeadingModeType {
    /** Top of map represents north direction. */
    NORTH_UP,

    /** Top of map represents the forward direction of vehicle. */
    HEADING_UP,
}
