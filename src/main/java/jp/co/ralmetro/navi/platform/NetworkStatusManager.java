package jp.co.ralmetro.navi.platform;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * ネットワーク状態管理 — keeps the connectivity service of the context it was built with.
 */
public class NetworkStatusManager {
    private final ConnectivityManager mConnectivityManager;

    public NetworkStatusManager(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
