package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.y;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.j0;

import i.e_2;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class CicResponseBody {
    @Nullable
    private final j0 responseBody;
    @Nullable
    private final y responseBodyBeforeLollipop;

    @TargetApi(19)
    public CicResponseBody(@NonNull y body) {
        this.responseBodyBeforeLollipop = body;
        this.responseBody = null;
    }

    @RequiresApi(21)
    public CicResponseBody(@NonNull j0 body) {
        this.responseBody = body;
        this.responseBodyBeforeLollipop = null;
    }

    @NonNull
    public InputStream byteStream() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBodyBeforeLollipop.a() : responseBody.byteStream();
    }

    /**
     * Unlike CicResponse.close(), this lets an IOException reach the caller.
     */
    public void close() throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            responseBodyBeforeLollipop.close();
        } else {
            responseBody.close();
        }
    }

    @Nullable
    @RequiresApi(21)
    public j0 getResponseBody() {
        return responseBody;
    }

    @TargetApi(19)
    @Nullable
    public y getResponseBodyBeforeLollipop() {
        return responseBodyBeforeLollipop;
    }

    @NonNull
    public e_2 source() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? responseBodyBeforeLollipop.p() : responseBody.source();
    }
}
