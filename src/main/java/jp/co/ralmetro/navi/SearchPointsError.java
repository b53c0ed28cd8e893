package jp.co.ralmetro.navi;

/**
 * Search point error result.
 */
public enum SearchPointsError {
    /**
     * search points ok.
     */
    OK,
    /**
     * search points canceled.
     */
    CANCELED,
    /**
     * search points invalid handle.
     */
    INVALID_HANDLE,
    /**
     * search points parameter error.
     */
    PARAM_ERR,
    /**
     * search points network error.
     */
    NETWORK_ERR,
    /**
     * Closes the constant list; any new error result goes above this semicolon.
     */
    ;
}
