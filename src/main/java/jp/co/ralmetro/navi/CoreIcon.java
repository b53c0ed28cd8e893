/*
 * Builds six mark-icon URI strings by appending ids 1 to 6 to the "markid:" prefix, for example
 * "markid:3" for URI_BUILDING.
 */
package jp.co.ralmetro.navi;

/** Mark icon URIs for UI display */
public final class CoreIcon {

    /** StarURI */
    public final static String URI_STAR = CoreIcon.PROTOCOL + 1;

    /** ExclamationURI */
    public final static String URI_EXCLAMATION = CoreIcon.PROTOCOL + 2;

    /** BuildingURI */
    public final static String URI_BUILDING = CoreIcon.PROTOCOL + 3;

    /** HeartURI */
    public final static String URI_HEART = CoreIcon.PROTOCOL + 4;

    /** FlagURI */
    public final static String URI_FLAG = CoreIcon.PROTOCOL + 5;

    /** HouseURI */
    public final static String URI_HOUSE = CoreIcon.PROTOCOL + 6;

    /**
     * This is a compile-time constant, so the URIs above that use it before its declaration still
     * get "markid:" and not null, giving "markid:1" for URI_STAR.
     */
    public final static String PROTOCOL = "markid:";

    /**
     * Together with MARK_ID_MAX this gives the inclusive id range 1 to 6 used by the six URIs.
     */
    public final static int MARK_ID_MIN = 1;

    public final static int MARK_ID_MAX = 6;

    @Override
    public final String toString() {
        return "CoreIcon{}";
    }
}
