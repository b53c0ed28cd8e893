/*
 * Creates one idle-connection pool for whichever client library matches the platform. The pool is
 * exposed through two getters, and because the constructor assigns exactly one field, the other
 * getter always returns null.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.ConnectionPool;

import java.util.concurrent.TimeUnit;

public class CicConnectionPool {
    @Nullable
    private final com.squareup.okhttp.ConnectionPool connectionPoolBeforeLollipop;

    @Nullable
    private final ConnectionPool connectionPool;

    /**
     * The older pool takes its keep-alive time in milliseconds, so the value is converted first: 5
     * with MINUTES becomes 300000. okhttp3 takes the value and unit as given.
     */
    public CicConnectionPool(int maxIdleConnections, long keepAliveDuration, @NonNull TimeUnit timeUnit) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            connectionPoolBeforeLollipop = new com.squareup.okhttp.ConnectionPool(maxIdleConnections,
                    timeUnit.toMillis(keepAliveDuration));
            connectionPool = null;
        } else {
            connectionPool = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
            connectionPoolBeforeLollipop = null;
        }
    }

    /**
     * Null on devices where IS_BEFORE_LOLLIPOP is true.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public com.squareup.okhttp.ConnectionPool getConnectionPoolBeforeLollipop() {
        return connectionPoolBeforeLollipop;
    }
}
