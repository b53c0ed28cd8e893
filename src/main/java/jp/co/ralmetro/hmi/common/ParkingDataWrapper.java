/*
 * Holds one ParkingData together with a flag saying whether details come with it, both given in a
 * single set call that returns the same instance for chaining. The getters return the stored
 * values and log them.
 */
package jp.co.ralmetro.hmi.common;

import android.util.Log;

import androidx.annotation.NonNull;

import jp.co.ralmetro.navi.ParkingData;

public class ParkingDataWrapper {
    private static final String TAG = ParkingDataWrapper.class.getName();

    private ParkingData mParkingData;
    /**
     * Stays false until set runs; each set call overwrites it along with the data.
     */
    private boolean mHasDetails = false;

    public ParkingDataWrapper set(@NonNull ParkingData parkingData, boolean hasDetails) {
        String str = mParkingData == null ? "null" : String.valueOf(mParkingData.hashCode());
        Log.d(TAG, "set parkingData:" + str);
        mParkingData = parkingData;
        mHasDetails = hasDetails;
        Log.d(TAG, "set parkingData:" + parkingData.hashCode());
        return this;
    }

    public ParkingData get() {
        String str = mParkingData == null ? "null" : String.valueOf(mParkingData.hashCode());
        Log.d(TAG, "get parkingData:" + str);
        return mParkingData;
    }

    public boolean hasDetails() {
        Log.d(TAG, "hasDetails:" + Boolean.toString(mHasDetails));
        return mHasDetails;
    }
}
