/*
 * Holds an x and y position in pixels as two floats fixed at construction.
 */
package jp.co.ralmetro.navi;

/// PixelCoordinates struct
///
/// Class for pixel coordinates.
///
public final class PixelCoordinates {
    /// Horizontal position. (pixels)
    final float mX;

    /// Vertical position. (pixels)
    final float mY;

    public PixelCoordinates(float X,
                            float Y) {
        this.mX = X;
        this.mY = Y;
    }

    public final float getX() {
        return mX;
    }

    public final float getY() {
        return mY;
    }

    @Override
    public final String toString() {
        // Floats print in Float's text form, so 12 prints as 12.0 and the result reads, for
        // example, PixelCoordinates{mX=12.0,mY=3.5}.
        return "PixelCoordinates{" +
                "mX=" + mX +
                "," + "mY=" + mY +
        "}";
    }

}
