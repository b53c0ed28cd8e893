package jp.co.ralmetro.navi;

/**
 *  Parking Details Categories
 *
 *  This enum defines the categories available for
 *  responses to getParkingDetails.
 */
public enum ParkingDetailsStatus {
    /**
     * UNKNOWN is ordinal 0 and comes before the two definite answers.
     */
    UNKNOWN,
    UNAVAILABLE,
    AVAILABLE,
}
