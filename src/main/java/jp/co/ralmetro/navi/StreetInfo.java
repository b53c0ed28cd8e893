/*
 * Wraps a single street name string, stored as given; a null name is kept and printed as "null" by
 * toString.
 */
package jp.co.ralmetro.navi;

/** Street information. */
public final class StreetInfo {
    /** Street name. */
    final String mStreetName;

    public StreetInfo(String streetName) {
        this.mStreetName = streetName;
    }

    public final String getStreetName() {
        return mStreetName;
    }

    @Override
    public final String toString() {
        return "StreetInfo{" +
                "mStreetName=" + mStreetName +
        "}";
    }
}
