/*
 * Bundles the settings for one route request into final fields. The constructor sets them, and
 * they are read through getters or, within the package, directly. Nothing is checked or copied:
 * both HashMaps are kept as the caller's own objects, so later puts or removes on them show
 * through the getters and to any RouteController call that received this option. Numeric fields
 * such as the passenger counts are stored as given, including zero or negative values.
 */
package jp.co.ralmetro.navi;

import java.util.HashMap;

public final class RouteOption {

    /**
     * HashMap allows a null key and null values, and this class stores whatever the caller put in.
     */
    final HashMap<RoadPreferenceKey, RoadPreferenceRank> mRoadPreferenceMap;

    final CostModel mCostModel;

    final int mOptions;

    final TransportationMeans mTransportationMeans;

    /**
     * Keyed by transport detail; the Boolean values can be null as well as true or false, and the
     * constructor keeps them unchanged.
     */
    final HashMap<TransportationMeansDetail, Boolean> mTransportationMeansDetailAvailableMap;

    final int mAdultNum;

    final int mChildNum;

    final int mDepartureDate;

    final int mDepartureTime;

    final int mArrivalDate;

    final int mArrivalTime;

    public RouteOption(HashMap<RoadPreferenceKey, RoadPreferenceRank> roadPreferenceMap, CostModel costModel, int options, TransportationMeans transportationMeans, HashMap<TransportationMeansDetail, Boolean> transportationMeansDetailAvailableMap, int adultNum, int childNum, int departureDate, int departureTime, int arrivalDate, int arrivalTime) {
        this.mRoadPreferenceMap = roadPreferenceMap;
        this.mCostModel = costModel;
        this.mOptions = options;
        this.mTransportationMeans = transportationMeans;
        this.mTransportationMeansDetailAvailableMap = transportationMeansDetailAvailableMap;
        this.mAdultNum = adultNum;
        this.mChildNum = childNum;
        this.mDepartureDate = departureDate;
        this.mDepartureTime = departureTime;
        this.mArrivalDate = arrivalDate;
        this.mArrivalTime = arrivalTime;
    }

    public final int getAdultNum() {
        return mAdultNum;
    }

    public final int getArrivalDate() {
        return mArrivalDate;
    }

    public final int getArrivalTime() {
        return mArrivalTime;
    }

    public final int getChildNum() {
        return mChildNum;
    }

    public final CostModel getCostModel() {
        return mCostModel;
    }

    public final int getDepartureDate() {
        return mDepartureDate;
    }

    public final int getDepartureTime() {
        return mDepartureTime;
    }

    public final int getOptions() {
        return mOptions;
    }

    /**
     * Returns the stored map itself, so modifying it changes this option's preferences.
     */
    public final HashMap<RoadPreferenceKey, RoadPreferenceRank> getRoadPreferenceMap() {
        return mRoadPreferenceMap;
    }

    public final TransportationMeans getTransportationMeans() {
        return mTransportationMeans;
    }

    public final HashMap<TransportationMeansDetail, Boolean> getTransportationMeansDetailAvailableMap() {
        return mTransportationMeansDetailAvailableMap;
    }

    /**
     * HashMap contents print in hash-bucket order, so the entry order in this text can differ from
     * the insertion order.
     */
    @Override
    public final String toString() {
        return "RouteOption{" +
                "mRoadPreferenceMap=" + mRoadPreferenceMap +
                "," + "mCostModel=" + mCostModel +
                "," + "mOptions=" + mOptions +
                "," + "mTransportationMeans=" + mTransportationMeans +
                "," + "mTransportationMeansDetailAvailableMap=" + mTransportationMeansDetailAvailableMap +
                "," + "mAdultNum=" + mAdultNum +
                "," + "mChildNum=" + mChildNum +
                "," + "mDepartureDate=" + mDepartureDate +
                "," + "mDepartureTime=" + mDepartureTime +
                "," + "mArrivalDate=" + mArrivalDate +
                "," + "mArrivalTime=" + mArrivalTime +
                "}";
    }
}
