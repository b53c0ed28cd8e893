package jp.co.ralmetro.navi;

/**
 * Represents cause of scale changed event.
 */
public enum ScaleChangedCause {
    /**
     * Scale was changed by user.
     */
    MANUAL,
    /**
     * Scale was changed automatically by application.
     */
    AUTOMATIC,
    /**
     * Closes the constant list; new constants go above this semicolon.
     */
    ;
}
