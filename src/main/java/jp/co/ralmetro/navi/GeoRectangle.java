/*
 * Rectangle defined by two GeoCoordinates corners, stored by reference. Nothing checks that the
 * top-left corner really lies north-west of the bottom-right one. toString nests each corner's
 * GeoCoordinates output.
 */
package jp.co.ralmetro.navi;

public final class GeoRectangle {
    final GeoCoordinates mTopLeft;

    final GeoCoordinates mBottomRight;

    public GeoRectangle(GeoCoordinates p_topLeft, GeoCoordinates p_bottomRight) {
        this.mTopLeft = p_topLeft;
        this.mBottomRight = p_bottomRight;
    }
    public final GeoCoordinates getTopLeft() {
        return this.mTopLeft;
    }
    public final GeoCoordinates getBottomRight() {
        return this.mBottomRight;
    }

    @Override
    public final String toString() {
        // Output has the form
        // "GeoRectangle{mTopLeft=GeoCoordinates{...},mBottomRight=GeoCoordinates{...}}", with
        // "null" for a missing corner.
        StringBuilder builder = new StringBuilder();
        builder.append("GeoRectangle{");
        builder.append("mTopLeft=");
        builder.append(this.mTopLeft);
        builder.append(",");
        builder.append("mBottomRight=");
        builder.append(this.mBottomRight);
        builder.append("}");
        return builder.toString();
    }
}
