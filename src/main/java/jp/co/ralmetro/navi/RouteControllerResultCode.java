/*
 * Holds int result constants: SUCCESS is zero, and each failure code is a distinct negative number
 * from -1 to -4.
 */
package jp.co.ralmetro.navi;

public final class RouteControllerResultCode {

    public static final int SUCCESS = 0;

    public static final int FAILED = -1;

    public static final int UNKNOWN = -2;

    public static final int TOO_FAR_DESTINATION = -3;

    public static final int UNMATCHED_START_POSITION = -4;

    @Override
    public final String toString() {
        return "RouteControllerResultCode{" +
                "}";
    }
}
