package jp.co.ralmetro.navi;

/**
 *  Registered memory point
 *
 *  This struct defines one point that has been
 *  registered with the terminal.
 */
public final class MemoryPoint {
    /**
     *  Stored POI destination
     *  Use this destination to start a trip guidance.
     */
    final PointOfInterest mPoi;

    /**
     *  Specifies the place.
     */
    final int mPlaceNo;

    /**
     * Place number comes first here, the reverse of the field declaration order.
     */
    public MemoryPoint(int PlaceNo,
                       PointOfInterest Poi) {
        this.mPlaceNo = PlaceNo;
        this.mPoi = Poi;
    }

    public final int getPlaceNo() {
        return mPlaceNo;
    }

    public final PointOfInterest getPoi() {
        return mPoi;
    }

    /**
     * A null POI prints as "null" rather than throwing.
     */
    @Override
    public final String toString() {
        return "MemoryPoint{" +
                "mPlaceNo=" + mPlaceNo +
                "," + "mPoi=" + mPoi +
        "}";
    }

}
