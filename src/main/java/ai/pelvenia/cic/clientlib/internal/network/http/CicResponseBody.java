/*
 * Wraps a response body of either OkHttp generation and exposes it as a stream, as an okio source
 * or as the raw library object, choosing the side by PelveniaNetworkModule.IS_BEFORE_LOLLIPOP.
 * Both generations read through okio, so source() returns one BufferedSource type for either
 * branch.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class CicResponseBody {
    @Nullable
    private final ResponseBody responseBody;
    @Nullable
    private final com.squareup.okhttp.ResponseBody responseBodyBeforeLollipop;

    @TargetApi(19)
    public CicResponseBody(@NonNull com.squareup.okhttp.ResponseBody body) {
        this.responseBodyBeforeLollipop = body;
        this.responseBody = null;
    }

    @RequiresApi(21)
    public CicResponseBody(@NonNull ResponseBody body) {
        this.responseBody = body;
        this.responseBodyBeforeLollipop = null;
    }

    /**
     * byteStream() and source() read the same one-shot data, so bytes taken through one are gone
     * from the other.
     */
    @NonNull
    public InputStream byteStream() throws IOException {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBodyBeforeLollipop.byteStream() : responseBody.byteStream();
    }

    /**
     * Releases the underlying connection resources. Call it when the body is not read to the end.
     */
    public void close() throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            responseBodyBeforeLollipop.close();
        } else {
            responseBody.close();
        }
    }

    /**
     * Null unless built from the okhttp3 type.
     */
    @Nullable
    @RequiresApi(21)
    public ResponseBody getResponseBody() {
        return responseBody;
    }

    @TargetApi(19)
    @Nullable
    public com.squareup.okhttp.ResponseBody getResponseBodyBeforeLollipop() {
        return responseBodyBeforeLollipop;
    }

    @NonNull
    public BufferedSource source() throws IOException {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBodyBeforeLollipop.source() : responseBody.source();
    }
}
