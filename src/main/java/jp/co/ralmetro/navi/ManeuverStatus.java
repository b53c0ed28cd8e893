package jp.co.ralmetro.navi;

/**
 * Next event status of guidance view.
 */
public enum ManeuverStatus {
    /**
     * Only two values exist, so a switch with both cases covers every status.
     */
    NORMAL,
    UNKNOWN,
}
