/*
 * Pairs a speed value with its Unit. The speed is a short, so it ranges from -32768 to 32767, and
 * no conversion between units happens here.
 */
package jp.co.ralmetro.navi;

/**
 * Speed limit information.
 */
public final class SpeedLimitInfo {
    /**
     * 規制速度
     */
    final short mSpeed;

    /**
     * 単位
     */
    final Unit mUnit;

    public SpeedLimitInfo(
            short mSpeed,
            Unit mUnit) {
        this.mSpeed = mSpeed;
        this.mUnit = mUnit;
    }

    public final short getSpeed() {
        return mSpeed;
    }

    public final Unit getUnit() {
        return mUnit;
    }

    @Override
    public final String toString() {
        return "SpeedLimitInfo{" +
                "mSpeed=" + mSpeed + "," +
                "mUnit=" + mUnit +
        "}";
    }
}
