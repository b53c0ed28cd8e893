/*
 * Immutable latitude/longitude pair plus an enable flag. No range check is applied, so any double,
 * including NaN, is kept. The flag is stored next to the coordinates and not derived from them.
 */
package jp.co.ralmetro.navi;

public final class GeoCoordinates {
    final double mLatitude;

    final double mLongitude;

    /**
    * Enable or not
    */
    final boolean mIsEnable;

    /**
     * Values are stored exactly as passed; a disabled point still keeps its latitude and
     * longitude.
     */
    public GeoCoordinates(double p_latitude, double p_longitude, boolean p_isEnable) {
        this.mLatitude = p_latitude;
        this.mLongitude = p_longitude;
        this.mIsEnable = p_isEnable;
    }
    public final double getLatitude() {
        return this.mLatitude;
    }
    public final double getLongitude() {
        return this.mLongitude;
    }
    /**
    * Enable or not
    */
    public final boolean getIsEnable() {
        return this.mIsEnable;
    }

    @Override
    public final String toString() {
        // Example: 35.0, 139.0 and true give
        // "GeoCoordinates{mLatitude=35.0,mLongitude=139.0,mIsEnable=true}".
        StringBuilder builder = new StringBuilder();
        builder.append("GeoCoordinates{");
        builder.append("mLatitude=");
        builder.append(this.mLatitude);
        builder.append(",");
        builder.append("mLongitude=");
        builder.append(this.mLongitude);
        builder.append(",");
        builder.append("mIsEnable=");
        builder.append(this.mIsEnable);
        builder.append("}");
        return builder.toString();
    }
}
