package jp.co.ralmetro.navi;

/**
 *  Parking Search Option
 *
 *  This enum defines the parkingSearchOpt defined for using with Search method.
 *
 */
public enum ParkingSearchOption {
    /**
     * ALL is last, with ordinal 2, after the two reservation filters.
     */
    NEED_RESERVATION,
    NEEDLESS_RESERVATION,
    ALL,
}
