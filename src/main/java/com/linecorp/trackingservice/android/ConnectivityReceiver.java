/*
 * Turns connectivity broadcasts into observer callbacks. On each intent it asks the system
 * ConnectivityManager for the active network, then calls onConnect if that network exists and is
 * connected, and onDisconnect otherwise. The observer is fixed at construction and must not be
 * null.
 */
package com.linecorp.trackingservice.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.linecorp.trackingservice.android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static interface ConnectionObserver {
        void onConnect();
        void onDisconnect();
    }

    private final ConnectionObserver observer;

    public ConnectivityReceiver(final ConnectionObserver observer) throws Exception {
        if(observer == null) throw new NullPointerException("observer");
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = conn.getActiveNetworkInfo();

        // A null active network means there is no network, so it counts as a disconnect.
        if(info != null && info.isConnected()) {
            Log.d(tag,"onConnect : " + info.getTypeName());
            observer.onConnect();
        } else {
            observer.onDisconnect();
        }
    }

    private static final String tag = "TrackingService." + ConnectivityReceiver.class.getSimpleName();
}
