package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.l;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.o;

import java.util.concurrent.TimeUnit;

/**
 * Holds one pool, picked by platform level in the constructor itself, so only the getter for the
 * running platform returns non-null.
 */
public class CicConnectionPool {
    @Nullable
    private final l connectionPoolBeforeLollipop;

    @Nullable
    private final o connectionPool;

    public CicConnectionPool(int maxIdleConnections, long keepAliveDuration, @NonNull TimeUnit timeUnit) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            // The pre-Lollipop pool takes the keep-alive in milliseconds: 5 with TimeUnit.MINUTES
            // becomes 300000.
            connectionPoolBeforeLollipop = new l(maxIdleConnections,
                    timeUnit.toMillis(keepAliveDuration));
            connectionPool = null;
        } else {
            connectionPool = new o(maxIdleConnections, keepAliveDuration, timeUnit);
            connectionPoolBeforeLollipop = null;
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public o getConnectionPool() {
        return connectionPool;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public l getConnectionPoolBeforeLollipop() {
        return connectionPoolBeforeLollipop;
    }
}
