package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.f_2;
import a.a.a.a.a.a.a.a.g_2;
import a.a.a.a.a.a.a.a.v;
import a.a.a.a.a.a.a.a.x;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.i0;
import h.j_2;
import h.k_2;

import java.io.IOException;

/**
 * Wraps one of two call types, chosen by platform level. Each constructor sets one field and
 * leaves the other null, and every method branches on PelveniaNetworkModule.IS_BEFORE_LOLLIPOP. An
 * instance built with the variant that doesn't match the device fails with a NullPointerException.
 */
public class CicCall {
    private static final String TAG = "Pelvenia.network." + CicCall.class.getSimpleName();

    @Nullable
    private final f_2 callBeforeLollipop;

    @Nullable
    private final j_2 call;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicCall(@NonNull f_2 callBeforeLollipop) {
        this.callBeforeLollipop = callBeforeLollipop;
        this.call = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicCall(@NonNull j_2 call) {
        this.call = call;
        this.callBeforeLollipop = null;
    }

    public void cancel() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            callBeforeLollipop.a();
        } else {
            call.cancel();
        }
    }

    /**
     * On both paths the callback gets the response wrapped in CicResponse, and failures pass the
     * IOException through unchanged.
     */
    public void enqueue(final CicCallback callback) {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            callBeforeLollipop.a(new CallbackBeforeLollipop(callback));
        } else {
            call.a(new k_2() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void onResponse(j_2 call, i0 response) {
                    callback.onResponse(new CicResponse(response));
                }

                @Override
                public void onFailure(j_2 call, IOException e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    public CicResponse execute() throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return new CicResponse(callBeforeLollipop.b());
        } else {
            return new CicResponse(call.execute());
        }
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public j_2 getCall() {
        return call;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public f_2 getCallBeforeLollipop() {
        return callBeforeLollipop;
    }

    public boolean isCanceled() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return callBeforeLollipop.c();
        } else {
            return call.isCanceled();
        }
    }

    /**
     * The pre-Lollipop path always returns false, whatever the call has done.
     */
    public boolean isExecuted() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return false;
        } else {
            return call.isExecuted();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private class CallbackBeforeLollipop implements g_2 {
        private final CicCallback callback;

        public CallbackBeforeLollipop(CicCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(v request, IOException e) {
            // Debug message is built but not logged
            String failureMessage = "on Failure:" + request;
            callback.onFailure(e);
        }

        @Override
        public void onResponse(x response) {
            // Debug messages are built but not logged
            String responseMessage = "on Response:" + response;
            String handshakeMessage = "cipher suite after handshake " + (response.e() != null ?
                    response.e().a() : "null");
            callback.onResponse(new CicResponse(response));
        }
    }

}
