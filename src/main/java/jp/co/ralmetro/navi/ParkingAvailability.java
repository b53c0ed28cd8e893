package jp.co.ralmetro.navi;

/**
 *  Parking Availability
 *
 *  This enum defines the ParkingAvailability returned
 */
public enum ParkingAvailability {
    /**
     *  Trouble or Unknown
     */
    UNKNOWN,
    /**
     *  Empty spot(s) available
     */
    EMPTY,
    /**
     *  Present, but crowded and long wait time
     */
    CROWDED,
    /**
     *  Closing for the day
     */
    CLOSING,
    /**
     *  Closed due to full
     */
    FULL,
}
