package com.linecorp.trackingservice.android.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id from Google Play services. Must not be called on the main thread.
 */
public class AdvertisingIdHelper {
    private static final String TAG = AdvertisingIdHelper.class.getSimpleName();

    public static class AdvertisingInfo {
        public final String id;
        public final boolean limitAdTrackingEnabled;

        AdvertisingInfo(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }
    }

    private AdvertisingIdHelper() {}

    /** Null when Play services can't give the id. */
    public static AdvertisingInfo getAdvertisingInfo(Context context) {
        try {
            final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info == null) {
                return null;
            }
            return new AdvertisingInfo(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Throwable e) {
            Log.d(TAG, "advertising id is not available : " + e.getMessage());
            return null;
        }
    }
}
