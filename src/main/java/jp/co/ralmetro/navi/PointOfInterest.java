/*
 * Holds one point of interest as a set of final fields set once by the constructor and read back
 * through getters. Nothing is validated or copied: each argument, including null, is stored as
 * given, and the guide metadata array is kept and returned as the same object. Fields have package
 * access, so classes in this package may read them directly instead of through the getters.
 */
package jp.co.ralmetro.navi;

public final class PointOfInterest {

    final PoiType mPoiType;

    final GeoCoordinates mCoordinates;

    final String mName;

    /*package*/final String mAddress;

    final Distance mDistance;

    final String mTelNumber;

    /*package*/final String mIconUri;

    /*package*/final boolean mHasDetailInfo;

    /*package*/final byte[] mGuideMetaData;

    /*package*/final int mLocationHandle;

    public PointOfInterest(PoiType poiType, GeoCoordinates coordinates, String name, String address, Distance distance, String telNumber, String iconUri, boolean hasDetailInfo, byte[] guideMetaData, int locationHandle) {
        this.mPoiType = poiType;
        this.mCoordinates = coordinates;
        this.mName = name;
        this.mAddress = address;
        this.mDistance = distance;
        this.mTelNumber = telNumber;
        this.mIconUri = iconUri;
        this.mHasDetailInfo = hasDetailInfo;
        this.mGuideMetaData = guideMetaData;
        this.mLocationHandle = locationHandle;
    }

    public final String getAddress() {
        return mAddress;
    }

    public final GeoCoordinates getCoordinates() {
        return mCoordinates;
    }

    public final Distance getDistance() {
        return mDistance;
    }

    /**
     * Returns the stored array itself, so writes into it change what this object and every other
     * holder of that array see.
     */
    public final byte[] getGuideMetaData() {
        return mGuideMetaData;
    }

    public final boolean getHasDetailInfo() {
        return mHasDetailInfo;
    }

    public final String getIconUri() {
        return mIconUri;
    }

    public final int getLocationHandle() {
        return mLocationHandle;
    }

    public final String getName() {
        return mName;
    }

    public final PoiType getPoiType() {
        return mPoiType;
    }

    public final String getTelNumber() {
        return mTelNumber;
    }

    /**
     * The guide metadata array prints as its type and identity hash, not its bytes, because Java
     * arrays do not override toString.
     */
    @Override
    public final String toString() {
        return "PointOfInterest{" +
                "mPoiType=" + mPoiType +
                "," + "mCoordinates=" + mCoordinates +
                "," + "mName=" + mName +
                "," + "mAddress=" + mAddress +
                "," + "mDistance=" + mDistance +
                "," + "mTelNumber=" + mTelNumber +
                "," + "mIconUri=" + mIconUri +
                "," + "mHasDetailInfo=" + mHasDetailInfo +
                "," + "mGuideMetaData=" + mGuideMetaData +
                "," + "mLocationHandle=" + mLocationHandle +
                "}";
    }
}
