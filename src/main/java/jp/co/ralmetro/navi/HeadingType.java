package jp.co.ralmetro.navi;

/**
 * camera heading mode.
 */
public enum HeadingType {
    /** Camera heading is direction constant angle. */
    CONSTANT_ANGLE,
    /** Camera heading is moving direction of the point. */
    TRACK_UP,
    /** Camera heading is target direction of the point. */
    TOWARDS_TARGET,
}
