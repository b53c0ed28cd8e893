/*
 * Holds one header set from either client library, with the field for the other library left null.
 * The class has only its two constructors and offers no accessors or other behaviour.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.Headers;

public class CicHeaders {
    @Nullable
    private final com.squareup.okhttp.Headers headersBeforeLollipop;

    @Nullable
    private final Headers headers;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicHeaders(@NonNull com.squareup.okhttp.Headers headersBeforeLollipop) {
        this.headersBeforeLollipop = headersBeforeLollipop;
        this.headers = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicHeaders(@NonNull Headers headers) {
        this.headers = headers;
        this.headersBeforeLollipop = null;
    }
}
