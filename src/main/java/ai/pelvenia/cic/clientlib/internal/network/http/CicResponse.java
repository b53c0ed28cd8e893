/*
 * Wraps an HTTP response of either OkHttp generation and forwards status, header and body reads to
 * it, choosing the side by PelveniaNetworkModule.IS_BEFORE_LOLLIPOP on each call. It is Closeable,
 * so callers can release the connection with try-with-resources once the body has been read.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.Response;

import java.io.Closeable;
import java.io.IOException;

@Keep
public class CicResponse implements Closeable {
    private static final String TAG = "Pelvenia.network." + CicResponse.class.getSimpleName();
    @Nullable
    private final com.squareup.okhttp.Response responseBeforeLollipop;
    @Nullable
    private final Response response;

    @TargetApi(19)
    public CicResponse(@NonNull com.squareup.okhttp.Response response) {
        this.responseBeforeLollipop = response;
        this.response = null;
    }

    @RequiresApi(21)
    public CicResponse(@NonNull Response response) {
        this.response = response;
        this.responseBeforeLollipop = null;
    }

    /**
     * Each call returns a new wrapper around the same underlying body, so reading through one
     * wrapper consumes the data for all of them.
     */
    @NonNull
    public CicResponseBody body() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicResponseBody(responseBeforeLollipop.body()) : new CicResponseBody(response.body());
    }

    @Override
    public void close() {
        // The branches differ. Before Lollipop, only the body from body() is closed and its
        // IOException is dropped, so close() never throws a checked exception. Otherwise the
        // response itself is closed.
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            try {
                responseBeforeLollipop.body().close();
            } catch (IOException e) {
                // a failure while closing is ignored
            }
        } else {
            response.close();
        }
    }

    public int code() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.code() : response.code();
    }

    /**
     * Returns null when the header is absent. If the name repeats, OkHttp returns the last value.
     */
    @Nullable
    public String header(String name) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.header(name) : response.header(name);
    }

    /**
     * Returns a new CicHeaders on each call, covering every header of the response.
     */
    @NonNull
    public CicHeaders headers() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicHeaders(responseBeforeLollipop.headers()) : new CicHeaders(response.headers());
    }

    /**
     * True only for status codes 200 through 299.
     */
    public boolean isSuccessful() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.isSuccessful() : response.isSuccessful();
    }

    @Override
    public String toString() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.toString() : response.toString();
    }
}
