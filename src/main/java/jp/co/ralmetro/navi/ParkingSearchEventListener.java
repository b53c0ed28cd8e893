package jp.co.ralmetro.navi;

import java.util.ArrayList;

/// Listener
///
/// This listener is used to retrieve the results
/// of various operations/actions performed on the ParkingSearchController.
///
public abstract class ParkingSearchEventListener {
    /**
     * Notifies that cancellation of a parking list request has finished.
     * errorCode holds the result number.
     */
    public abstract void onCancelRequestParkingListFinished(int requestId, int errorCode);

    /**
     * Notifies that the internal result list on the server is cleared (closed).
     * errorCode holds the result number.
     */
    public abstract void onCloseParkingListFinished(int requestId, int errorCode);

    /**
     * Notifies of the detail response to the getParkingDetails method.
     * The passed ParkingData includes the additional details
     * for the requested parking.
     * errorCode holds the result number.
     */
    public abstract void onGetParkingDetailsFinished(int requestId, int errorCode, ParkingData data);

    /**
     * Passes the response of the parking list request as a list of ParkingData.
     * errorCode holds the result number.
     */
    public abstract void onResultParkingList(int requestId, int errorCode, int totalCount, boolean hasNext, ArrayList<ParkingData> data);
}
