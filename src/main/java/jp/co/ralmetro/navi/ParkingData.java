/*
 * Carries one parking search result as final fields set by a single constructor call: the POI,
 * reservation flag, distance, charge, rating, availability, image URI and a ParkingDetails record.
 * ParkingSearchEventListener receives these in lists through onResultParkingList.
 * ParkingSearchController.getParkingDetails takes one back to request its details.
 */
package jp.co.ralmetro.navi;

/// ParkingData
///
/// This class represents a single result for a ParkingSearch.
///
public final class ParkingData {
    /// POI of parking
    final PointOfInterest mPoi;

    /// True if reservation is required to park
    final boolean mReservationRequired;

    /// Distance from search locations
    final Distance mFromSearchLocation;

    /// Parking charge
    final Money mParkingCharge;

    /// Rating, only when available.
    final int mRating;

    /// Availability of the parking
    final ParkingAvailability mParkingAvailability;

    /// image URL
    final String mImgUri;

    /// Parking detail
    final ParkingDetails mParkingDetails;

    /**
     * Arguments are stored as given, with no null or range check. The parameter order differs from
     * the getter order, which is alphabetical, so match each argument to its parameter by name.
     */
    public ParkingData(PointOfInterest Poi,
                       boolean ReservationRequired,
                       Distance FromSearchLocation,
                       Money ParkingCharge,
                       int Rating,
                       ParkingAvailability ParkingAvailability,
                       String ImgUri,
                       ParkingDetails ParkingDetails) {
        this.mPoi = Poi;
        this.mReservationRequired = ReservationRequired;
        this.mFromSearchLocation = FromSearchLocation;
        this.mParkingCharge = ParkingCharge;
        this.mRating = Rating;
        this.mParkingAvailability = ParkingAvailability;
        this.mImgUri = ImgUri;
        this.mParkingDetails = ParkingDetails;
    }

    /**
     * Returns the stored Distance reference rather than a copy, and the same holds for every
     * reference-typed getter here.
     */
    public final Distance getFromSearchLocation() {
        return mFromSearchLocation;
    }

    public final String getImgUri() {
        return mImgUri;
    }

    public final ParkingAvailability getParkingAvailability() {
        return mParkingAvailability;
    }

    public final Money getParkingCharge() {
        return mParkingCharge;
    }

    public final ParkingDetails getParkingDetails() {
        return mParkingDetails;
    }

    public final PointOfInterest getPoi() {
        return mPoi;
    }

    public final int getRating() {
        return mRating;
    }

    public final boolean getReservationRequired() {
        return mReservationRequired;
    }

    /**
     * Nested objects print through their own toString and null fields print as null; for example,
     * a missing ParkingDetails ends the text with mParkingDetails=null}.
     */
    @Override
    public final String toString() {
        return "ParkingData{" +
                "mPoi=" + mPoi +
                "," + "mReservationRequired=" + mReservationRequired +
                "," + "mFromSearchLocation=" + mFromSearchLocation +
                "," + "mParkingCharge=" + mParkingCharge +
                "," + "mRating=" + mRating +
                "," + "mParkingAvailability=" + mParkingAvailability +
                "," + "mImgUri=" + mImgUri +
                "," + "mParkingDetails=" + mParkingDetails +
        "}";
    }

}
