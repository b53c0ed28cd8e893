package jp.co.ralmetro.navi;

/**
 * Range of the display area.
 */
public final class MapArea {


    /**
     * Left value of mapArea.
     */
    final double mLeft;

    /**
     * Right value of mapArea.
     */
    final double mRight;

    /**
     * Top value of mapArea.
     */
    final double mTop;

    /**
     * Bottom value of mapArea.
     */
    final double mBottom;

    public MapArea(
            double mLeft,
            double mRight,
            double mTop,
            double mBottom) {
        // The arguments come in the order left, right, top, bottom. All four are double, so
        // passing them in another order still compiles but swaps edges.
        this.mLeft = mLeft;
        this.mRight = mRight;
        this.mTop = mTop;
        this.mBottom = mBottom;
    }

    public double getLeft() {
        return mLeft;
    }

    public double getRight() {
        return mRight;
    }

    public double getTop() {
        return mTop;
    }

    public double getBottom() {
        return mBottom;
    }

    @Override
    public String toString() {
        return "MapArea{" +
                "mLeft=" + mLeft +
                ",mRight=" + mRight +
                ",mTop=" + mTop +
                ",mBottom=" + mBottom +
                "}";
    }

}
