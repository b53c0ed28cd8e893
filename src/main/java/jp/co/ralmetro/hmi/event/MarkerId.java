/*
 * Holds a marker's coordinates and image URI, both fixed at construction, and an id that starts as
 * null and is filled in later. get and set on the id lock the instance, so a thread reading the id
 * sees the value another thread set.
 */
package jp.co.ralmetro.hmi.event;

import androidx.annotation.NonNull;

import jp.co.ralmetro.navi.GeoCoordinates;

public class MarkerId {
    public static final String TAG = "MarkerId";
    private Integer mId;
    private GeoCoordinates mGeoCoordinates;
    private String mImageUri;

    public MarkerId(@NonNull final GeoCoordinates geoCoordinates, @NonNull final String imageUri) {
        String msg = "MarkerId coordinate:" + geoCoordinates.toString() + "imageUri:" + imageUri;

        mGeoCoordinates = geoCoordinates;
        mImageUri = imageUri;
    }

    /**
     * Returns null until set has been called.
     */
    public Integer get() {
        synchronized (this) {
            String msg = "get mId:" + mId;

            Integer ret = mId;

            msg = "get mId:" + mId;
            return ret;
        }
    }

    public GeoCoordinates getGeoCoordinates() {
        String msg = "getGeoCoordinates mGeoCoordinates:" + mGeoCoordinates.toString();
        return mGeoCoordinates;
    }

    public String getImageUri() {
        String msg = "getImageUri mImageUri:" + mImageUri;
        return mImageUri;
    }

    public void set(final Integer id) {
        synchronized (this) {
            String msg = "set id:" + id;

            mId = id;
        }
    }
}
