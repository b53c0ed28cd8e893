/*
 * Immutable holder of a recommended-lane number and a list of per-lane integers for the next
 * navigation event. The list is stored and returned as the same reference, so a change made
 * through any holder shows through getLaneData.
 */
package jp.co.ralmetro.navi;

/**
 * Required lane information.
 */
public final class LaneInfo {


    /**
     * Recommended lane.
     */
    final int mRecommendLane;

    /**
     * Lane information for the next navigation event.
     */
    final java.util.ArrayList<Integer> mLaneData;

    public LaneInfo(
            int mRecommendLane,
            java.util.ArrayList<Integer> mLaneData) {
        this.mRecommendLane = mRecommendLane;
        this.mLaneData = mLaneData;
    }

    public int getRecommendLane() {
        return mRecommendLane;
    }

    public java.util.ArrayList<Integer> getLaneData() {
        return mLaneData;
    }

    @Override
    public String toString() {
        return "LaneInfo{" +
                "mRecommendLane=" + mRecommendLane +
                ",mLaneData=" + mLaneData +
                "}";
    }

}
