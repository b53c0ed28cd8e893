package jp.co.ralmetro.navi;

/**
 * Next event along the moving.
 */
public final class Maneuver {


    /**
     * The next event.
     */
    final java.util.ArrayList<TurnInfo> mTurnInfo;

    /**
     * Lane information for the next navigation event.
     */
    final LaneInfo mLaneInfo;

    public Maneuver(
            java.util.ArrayList<TurnInfo> mTurnInfo,
            LaneInfo mLaneInfo) {
        // The turn list is stored by reference and may hold several entries; nothing here checks
        // for null or an empty list.
        this.mTurnInfo = mTurnInfo;
        this.mLaneInfo = mLaneInfo;
    }

    public java.util.ArrayList<TurnInfo> getTurnInfo() {
        return mTurnInfo;
    }

    public LaneInfo getLaneInfo() {
        return mLaneInfo;
    }

    @Override
    public String toString() {
        return "Maneuver{" +
                "mTurnInfo=" + mTurnInfo +
                ",mLaneInfo=" + mLaneInfo +
                "}";
    }

}
