package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.x;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.i0;

import java.io.Closeable;
import java.io.IOException;

@Keep
public class CicResponse implements Closeable {
    private static final String TAG = "Pelvenia.network." + CicResponse.class.getSimpleName();
    @Nullable
    private final x responseBeforeLollipop;
    @Nullable
    private final i0 response;

    @TargetApi(19)
    public CicResponse(@NonNull x response) {
        this.responseBeforeLollipop = response;
        this.response = null;
    }

    @RequiresApi(21)
    public CicResponse(@NonNull i0 response) {
        this.response = response;
        this.responseBeforeLollipop = null;
    }

    @NonNull
    public CicResponseBody body() {
        // Each call returns a new wrapper around the body.
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicResponseBody(responseBeforeLollipop.a()) : new CicResponseBody(response.a());
    }

    @Override
    public void close() {
        // The branches differ. Before Lollipop, only the body from a() is closed and its
        // IOException is dropped, so close() never throws a checked exception. Otherwise the
        // response itself is closed.
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            try {
                responseBeforeLollipop.a().close();
            } catch (IOException e) {
                // a failure while closing is ignored
            }
        } else {
            response.close();
        }
    }

    public int code() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.d() : response.q();
    }

    @NonNull
    public String header(String name) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.a(name) : response.b(name);
    }

    @NonNull
    public CicHeaders headers() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicHeaders(responseBeforeLollipop.f()) : new CicHeaders(response.s());
    }

    public boolean isSuccessful() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.h() : response.t();
    }

    @Override
    public String toString() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBeforeLollipop.toString() : response.toString();
    }
}
