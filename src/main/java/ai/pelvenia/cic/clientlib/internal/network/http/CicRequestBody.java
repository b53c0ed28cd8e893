package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.r;
import a.a.a.a.a.a.a.a.w;

import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.b0;
import h.h0;

import i.d_2;

import java.io.IOException;

/**
 * Same single-variant rule as CicRequest: only the field matching IS_BEFORE_LOLLIPOP may be read.
 */
public class CicRequestBody {
    @Nullable
    private final h0 requestBody;
    @Nullable
    private final w requestBodyBeforeLollipop;

    /**
     * Both fields stay null here, and contentType() and writeTo() both dereference one of them.
     */
    public CicRequestBody() {
        requestBody = null;
        requestBodyBeforeLollipop = null;
    }

    @TargetApi(19)
    public CicRequestBody(@NonNull w requestBody) {
        this.requestBodyBeforeLollipop = requestBody;
        this.requestBody = null;
    }

    @RequiresApi(21)
    public CicRequestBody(@NonNull h0 requestBody) {
        this.requestBody = requestBody;
        this.requestBodyBeforeLollipop = null;
    }

    @NonNull
    public static CicRequestBody create(@NonNull String content) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequestBody(w.create(CicMediaType.parse(MultipartContentType.Json.getMimeType())
                                                                                            .getMediaTypeBeforeLollipop(), content)) : new CicRequestBody(h0.create(CicMediaType.parse(MultipartContentType
                        .Json.getMimeType())
                        .getMediaType(), content));
    }

    @NonNull
    public static CicRequestBody create(byte[] content, @NonNull String contentType) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequestBody(w.create(r.a(contentType),
                content)) : new CicRequestBody(h0.create(b0.b(contentType), content));
    }

    @NonNull
    public CicMediaType contentType() {
        // Builds a new CicMediaType wrapper on every call.
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicMediaType(requestBodyBeforeLollipop.contentType()) : new CicMediaType(requestBody.contentType());
    }

    @Nullable
    @RequiresApi(21)
    public h0 getRequestBody() {
        return requestBody;
    }

    @TargetApi(19)
    @Nullable
    public w getRequestBodyBeforeLollipop() {
        return requestBodyBeforeLollipop;
    }

    public void writeTo(@NonNull d_2 sink) throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            requestBodyBeforeLollipop.writeTo(sink);
        } else {
            requestBody.writeTo(sink);
        }
    }
}
