package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.q;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.y;

/**
 * Each constructor sets one field and leaves the other null, so which one is non-null follows from
 * the constructor used.
 */
public class CicHeaders {
    @Nullable
    private final q headersBeforeLollipop;

    @Nullable
    private final y headers;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicHeaders(@NonNull q headersBeforeLollipop) {
        this.headersBeforeLollipop = headersBeforeLollipop;
        this.headers = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicHeaders(@NonNull y headers) {
        this.headers = headers;
        this.headersBeforeLollipop = null;
    }
}
