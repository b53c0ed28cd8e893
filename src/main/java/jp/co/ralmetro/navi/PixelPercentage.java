package jp.co.ralmetro.navi;

/// PixelPercentage struct
///
/// Class for pixel position by percentage.
///
public final class PixelPercentage {
    /// Horizontal position. (percentage)
    final byte mX;

    /// Vertical position. (percentage)
    final byte mY;

    /**
     * Java bytes are signed, from -128 to 127, so 0 to 100 fits; nothing here checks the range.
     */
    public PixelPercentage(byte X,
                           byte Y) {
        this.mX = X;
        this.mY = Y;
    }

    public final byte getX() {
        return mX;
    }

    public final byte getY() {
        return mY;
    }

    @Override
    public final String toString() {
        return "PixelPercentage{" +
                "mX=" + mX +
                "," + "mY=" + mY +
        "}";
    }

}
