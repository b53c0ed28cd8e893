/*
 * Immutable description of one station floor: a floor number and a separate floor id, both ints,
 * plus prefix and suffix strings, all stored as given. toString prints them in that order and
 * shows a null string as "null".
 */
package jp.co.ralmetro.navi;

public final class StationFloor {
    final int mFloorNumber;

    final String mPrefix;

    final String mSuffix;

    /**
     * Separate from mFloorNumber; nothing here ties the two values together.
     */
    final int mFloorId;

    public StationFloor (
            int floorNumber,
            String prefix,
            String suffix,
            int floorId) {
        mFloorNumber = floorNumber;
        mPrefix = prefix;
        mSuffix = suffix;
        mFloorId = floorId;
    }

    public final int getFloorNumber() {
        return mFloorNumber;
    }

    public final String getPrefix() {
        return mPrefix;
    }

    public final String getSuffix() {
        return mSuffix;
    }

    public final int getFloorId() {
        return mFloorId;
    }

    @Override
    public final String toString() {
        return "StationFloor{"
                + "mFloorNumber=" + mFloorNumber + ","
                + "mPrefix=" + mPrefix + ","
                + "mSuffix=" + mSuffix + ","
                + "mFloorId=" + mFloorId
                + "}";
    }
}
