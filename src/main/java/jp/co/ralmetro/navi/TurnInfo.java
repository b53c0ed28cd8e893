/*
 * Holds one guidance point: status code, name, road number, distance, arrow and shield image URIs,
 * type and facility lists, shop image URIs and arrival time. All of these are set once in the
 * constructor and read through getters. The fields are final, but the three lists are stored and
 * returned as the very ArrayList objects passed in. So a change made to a list through any
 * reference is seen by every holder of that TurnInfo. toString writes every field in declaration
 * order for logging.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public final class TurnInfo {
    final int mStatusCode;

    final String mName;

    final String mRoadNumber;

    final Distance mDistance;

    final String mArrowImgUri;

    final String mShieldImgUri;

    final ArrayList<TurnInfoType> mTypeList;

    final ArrayList<TurnInfoFacilityType> mFacilityTypeList;

    final ArrayList<String> mShopImageUriList;

    final int mArrivalTime;

    /**
     * No argument is checked; nulls are kept as given and later returned or printed as "null".
     */
    public TurnInfo(int statusCode, String name, String roadNumber, Distance distance,
                    String arrowImgUri, String shieldImgUri, ArrayList<TurnInfoType> typeList,
                    ArrayList<TurnInfoFacilityType> facilityTypeList, ArrayList<String> shopImageUriList, int arrivalTime) {
        this.mStatusCode = statusCode;
        this.mName = name;
        this.mRoadNumber = roadNumber;
        this.mDistance = distance;
        this.mArrowImgUri = arrowImgUri;
        this.mShieldImgUri = shieldImgUri;
        // Stores the caller's list itself, not a copy.
        this.mTypeList = typeList;
        this.mFacilityTypeList = facilityTypeList;
        this.mShopImageUriList = shopImageUriList;
        this.mArrivalTime = arrivalTime;
    }

    public final int getStatusCode() {
        return mStatusCode;
    }

    public final String getName() {
        return mName;
    }

    public final String getRoadNumber() {
        return mRoadNumber;
    }

    public final Distance getDistance() {
        return mDistance;
    }

    public final String getArrowImgUri() {
        return mArrowImgUri;
    }

    public final String getShieldImgUri() {
        return mShieldImgUri;
    }

    /**
     * Returns the stored list; callers that modify it change this object's contents.
     */
    public final ArrayList<TurnInfoType> getTypeList() {
        return mTypeList;
    }

    public final ArrayList<TurnInfoFacilityType> getFacilityTypeList() {
        return mFacilityTypeList;
    }

    public final ArrayList<String> getShopImageUriList() {
        return mShopImageUriList;
    }

    public final int getArrivalTime() {
        return mArrivalTime;
    }

    @Override
    public final String toString() {
        // Concatenation prints null fields as "null" and lists through ArrayList.toString, e.g.
        // "mTypeList=[TURN, TOLL_GATE]".
        return "TurnInfo{" +
                "mStatusCode=" + mStatusCode +
                "," + "mName=" + mName +
                "," + "mRoadNumber=" + mRoadNumber +
                "," + "mDistance=" + mDistance +
                "," + "mArrowImgUri=" + mArrowImgUri +
                "," + "mShieldImgUri=" + mShieldImgUri +
                "," + "mTypeList=" + mTypeList +
                "," + "mFacilityTypeList=" + mFacilityTypeList +
                "," + "mShopImageUriList=" + mShopImageUriList +
                "," + "mArrivalTime=" + mArrivalTime +
                "}";
    }
}
