/*
 * Answers whether the device has a connected active network. It holds no state and cannot be
 * instantiated.
 */
package ai.pelvenia.cic.clientlib.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

/**
 * Device checks shared by the SDK.
 */
public final class PelveniaUtil {
    private PelveniaUtil() {
    }

    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of throwing.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which also reads as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
