/*
 * Wraps an HTTP request body of either OkHttp generation so that Builder.post() and
 * Builder.method() can take one type. The static create() methods build the body for the side
 * chosen by PelveniaNetworkModule.IS_BEFORE_LOLLIPOP. The getters unwrap it again for those
 * builders.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.data.meta.MultipartContentType;
import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.IOException;

public class CicRequestBody {
    @Nullable
    private final RequestBody requestBody;
    @Nullable
    private final com.squareup.okhttp.RequestBody requestBodyBeforeLollipop;

    /**
     * Holds no body, and both getters return null.
     */
    public CicRequestBody() {
        requestBody = null;
        requestBodyBeforeLollipop = null;
    }

    @TargetApi(19)
    public CicRequestBody(@NonNull com.squareup.okhttp.RequestBody requestBody) {
        this.requestBodyBeforeLollipop = requestBody;
        this.requestBody = null;
    }

    @RequiresApi(21)
    public CicRequestBody(@NonNull RequestBody requestBody) {
        this.requestBody = requestBody;
        this.requestBodyBeforeLollipop = null;
    }

    /**
     * Sends the string with the JSON media type from MultipartContentType.Json. OkHttp encodes the
     * text as UTF-8 unless that type names another charset.
     */
    @NonNull
    public static CicRequestBody create(@NonNull String content) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequestBody(com.squareup.okhttp.RequestBody.create(CicMediaType.parse(MultipartContentType.Json.getMimeType())
                                                                                            .getMediaTypeBeforeLollipop(), content)) : new CicRequestBody(RequestBody.create(CicMediaType.parse(MultipartContentType
                        .Json.getMimeType())
                        .getMediaType(), content));
    }

    /**
     * Unlike create(String), this lets the caller pick the media type, and the bytes are sent as
     * given with no charset handling.
     */
    @NonNull
    public static CicRequestBody create(byte[] content, @NonNull String contentType) {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequestBody(com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse(contentType),
                content)) : new CicRequestBody(RequestBody.create(MediaType.parse(contentType), content));
    }

    /**
     * Returns a new wrapper on each call.
     */
    @NonNull
    public CicMediaType contentType() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicMediaType(requestBodyBeforeLollipop.contentType()) : new CicMediaType(requestBody.contentType());
    }

    /**
     * Null unless built from the okhttp3 type. Builder.post() and Builder.method() call this when
     * the flag is false.
     */
    @Nullable
    @RequiresApi(21)
    public RequestBody getRequestBody() {
        return requestBody;
    }

    @TargetApi(19)
    @Nullable
    public com.squareup.okhttp.RequestBody getRequestBodyBeforeLollipop() {
        return requestBodyBeforeLollipop;
    }

    /**
     * Both OkHttp generations write through okio, so one BufferedSink parameter serves either
     * branch.
     */
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            requestBodyBeforeLollipop.writeTo(sink);
        } else {
            requestBody.writeTo(sink);
        }
    }
}
