/*
 * Adapts one HTTP call from either the older-package client or okhttp3 to a single API, so callers
 * can run it blocking through execute() or asynchronously through enqueue() without knowing which
 * library sits underneath. Responses come back wrapped in CicResponse, and failures reach the
 * CicCallback as the original IOException. cancel(), isCanceled() and isExecuted() forward to
 * whichever call the flag selects.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

/**
 * Wraps one of two call types, chosen by platform level. Each constructor sets one field and
 * leaves the other null, and every method branches on PelveniaNetworkModule.IS_BEFORE_LOLLIPOP. An
 * instance built with the variant that doesn't match the device fails with a NullPointerException.
 */
public class CicCall {
    private static final String TAG = "Pelvenia.network." + CicCall.class.getSimpleName();

    @Nullable
    private final com.squareup.okhttp.Call callBeforeLollipop;

    @Nullable
    private final Call call;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicCall(@NonNull com.squareup.okhttp.Call callBeforeLollipop) {
        this.callBeforeLollipop = callBeforeLollipop;
        this.call = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicCall(@NonNull Call call) {
        this.call = call;
        this.callBeforeLollipop = null;
    }

    public void cancel() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            callBeforeLollipop.cancel();
        } else {
            call.cancel();
        }
    }

    /**
     * The callback is adapted per branch: the older path uses CallbackBeforeLollipop and the
     * okhttp3 path uses an anonymous Callback. Both wrap the raw response in CicResponse and
     * forward the IOException unchanged, and they are invoked by the underlying client's own
     * enqueue machinery.
     */
    public void enqueue(final CicCallback callback) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            callBeforeLollipop.enqueue(new CallbackBeforeLollipop(callback));
        } else {
            call.enqueue(new Callback() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onResponse(Call call, Response response) throws IOException {
                    callback.onResponse(new CicResponse(response));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    /**
     * Blocks until the underlying call completes. IOExceptions from the underlying execute()
     * propagate to the caller unchanged.
     */
    public CicResponse execute() throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return new CicResponse(callBeforeLollipop.execute());
        } else {
            return new CicResponse(call.execute());
        }
    }

    /**
     * Null when the instance was built with the older-package constructor.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Call getCall() {
        return call;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public com.squareup.okhttp.Call getCallBeforeLollipop() {
        return callBeforeLollipop;
    }

    public boolean isCanceled() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return callBeforeLollipop.isCanceled();
        } else {
            return call.isCanceled();
        }
    }

    /**
     * The older branch returns false without consulting callBeforeLollipop. Only the okhttp3
     * branch reports the call's real state.
     */
    public boolean isExecuted() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return false;
        } else {
            return call.isExecuted();
        }
    }

    /**
     * Bridges the older Callback shape to CicCallback. That shape passes the Request rather than
     * the Call to onFailure and passes only the Response to onResponse, so the adapter forwards
     * just the exception or the wrapped response.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private class CallbackBeforeLollipop implements com.squareup.okhttp.Callback {
        private final CicCallback callback;

        public CallbackBeforeLollipop(CicCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(com.squareup.okhttp.Request request, IOException e) {
            // Debug message is built but not logged
            String failureMessage = "on Failure:" + request;
            callback.onFailure(e);
        }

        @Override
        public void onResponse(com.squareup.okhttp.Response response) throws IOException {
            // Debug messages are built but not logged
            String responseMessage = "on Response:" + response;
            // handshake() is null for a connection without TLS, so it is checked before
            // cipherSuite() is read.
            String handshakeMessage = "cipher suite after handshake " + (response.handshake() != null ?
                    response.handshake().cipherSuite() : "null");
            callback.onResponse(new CicResponse(response));
        }
    }

}
