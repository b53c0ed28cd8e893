/*
 * Immutable pair of home-point coordinates and an icon resource URI, with getters and a toString
 * for logging.
 */
package jp.co.ralmetro.navi;

/**
 *  home point information.
 */
public final class HomeInfo {


    /**
     * GeoCoordinates.
     */
    final GeoCoordinates mMCoordinates;

    /**
     * String data: icon resource uri.
     */
    final String mMIconUri;

    /**
     * Neither argument is checked or copied, so a null is accepted and later returned by the
     * getter.
     */
    public HomeInfo(
            GeoCoordinates mMCoordinates,
            String mMIconUri) {
        this.mMCoordinates = mMCoordinates;
        this.mMIconUri = mMIconUri;
    }

    public GeoCoordinates getMCoordinates() {
        return mMCoordinates;
    }

    public String getMIconUri() {
        return mMIconUri;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null rather than throwing.
        return "HomeInfo{" +
                "mMCoordinates=" + mMCoordinates +
                ",mMIconUri=" + mMIconUri +
                "}";
    }

}
