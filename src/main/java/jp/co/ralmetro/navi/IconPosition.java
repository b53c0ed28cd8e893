package jp.co.ralmetro.navi;

/**
 * The anchor point of icon.
 */
public final class IconPosition {


    /**
     * The anchor point of icon is horizontal pixel percentage.
     */
    final IconPositionX mIconPositionX;

    /**
     * The anchor point of icon is vertical pixel percentage.
     */
    final IconPositionY mIconPositionY;

    /**
     * The two axes are independent, so any pair combines, for example ICONPOS_LEFT with
     * ICONPOS_BOTTOM. Nulls are stored without a check.
     */
    public IconPosition(
            IconPositionX mIconPositionX,
            IconPositionY mIconPositionY) {
        this.mIconPositionX = mIconPositionX;
        this.mIconPositionY = mIconPositionY;
    }

    public IconPositionX getIconPositionX() {
        return mIconPositionX;
    }

    public IconPositionY getIconPositionY() {
        return mIconPositionY;
    }

    @Override
    public String toString() {
        return "IconPosition{" +
                "mIconPositionX=" + mIconPositionX +
                ",mIconPositionY=" + mIconPositionY +
                "}";
    }

}
