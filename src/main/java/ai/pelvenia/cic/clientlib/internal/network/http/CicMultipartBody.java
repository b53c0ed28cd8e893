/*
 * Assembles multipart request bodies for either client library and hands the result over as a
 * CicRequestBody. The Builder keeps one underlying builder chosen in its constructor by
 * IS_BEFORE_LOLLIPOP. Each add or setType call forwards to that builder and returns this for
 * chaining, and build() wraps the finished body. CicMultipartBody itself only wraps an existing
 * body and rewraps it through getRequestBody().
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.IOException;

public class CicMultipartBody {
    /**
     * Typed as a plain RequestBody because the older MultipartBuilder's build() returns a
     * RequestBody rather than a dedicated multipart type.
     */
    @Nullable
    private final com.squareup.okhttp.RequestBody multipartBodyBeforeLollipop;

    @Nullable
    private final MultipartBody multipartBody;

    /**
     * Parsed once at class load with the library the flag selects at that moment. Pass it to
     * setType() for form uploads.
     */
    public static final CicMediaType FORM = CicMediaType.parse("multipart/form-data");

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicMultipartBody(@NonNull com.squareup.okhttp.RequestBody multipartBodyBeforeLollipop) {
        this.multipartBodyBeforeLollipop = multipartBodyBeforeLollipop;
        this.multipartBody = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicMultipartBody(@NonNull MultipartBody multipartBody) {
        this.multipartBody = multipartBody;
        this.multipartBodyBeforeLollipop = null;
    }

    /**
     * Wraps whichever field the flag selects into a new CicRequestBody on every call.
     */
    @NonNull
    public CicRequestBody getRequestBody() {
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            return new CicRequestBody(multipartBodyBeforeLollipop);
        } else {
            return new CicRequestBody(multipartBody);
        }
    }

    public final static class Builder {
        @Nullable
        private com.squareup.okhttp.MultipartBuilder builderBeforeLollipop;

        @Nullable
        private MultipartBody.Builder builder;

        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop = new com.squareup.okhttp.MultipartBuilder();
            } else {
                builder = new MultipartBody.Builder();
            }
        }

        @NonNull
        public Builder addFormDataPart(String name, String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.addFormDataPart(name, value);
            } else {
                builder.addFormDataPart(name, value);
            }
            return this;
        }

        @NonNull
        public Builder addFormDataPart(@NonNull String name, @Nullable String filename, @NonNull final CicRequestBody requestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.addFormDataPart(name, filename,
                        new com.squareup.okhttp.RequestBody() {
                            @Override
                            public com.squareup.okhttp.MediaType contentType() {
                                return requestBody.contentType().getMediaTypeBeforeLollipop();
                            }

                            @Override
                            public void writeTo(BufferedSink bufferedSink) throws IOException {
                                requestBody.writeTo(bufferedSink);
                            }
                        });
            } else {
                builder.addFormDataPart(name, filename,
                        new RequestBody() {
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public MediaType contentType() {
                                return requestBody.contentType().getMediaType();
                            }

                            // Marks the body as writable only once, so okhttp3 will not write it a
                            // second time, for instance when retrying.
                            public boolean isOneShot() {
                                return true;
                            }

                            @Override
                            public void writeTo(BufferedSink bufferedSink) throws IOException {
                                requestBody.writeTo(bufferedSink);
                            }
                        });
            }
            return this;
        }

        @NonNull
        public Builder addPart(@NonNull CicRequestBody requestBody) {
            // Adds the wrapped body as an unnamed part with no headers, unlike addFormDataPart.
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.addPart(requestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.addPart(requestBody.getRequestBody());
            }
            return this;
        }

        @NonNull
        public CicRequestBody build() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                return new CicRequestBody(builderBeforeLollipop.build());
            } else {
                return new CicRequestBody(builder.build());
            }
        }

        /**
         * Both underlying builders default to multipart/mixed, so form uploads need setType(FORM).
         */
        @NonNull
        public Builder setType(@NonNull CicMediaType type) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.type(type.getMediaTypeBeforeLollipop());
            } else {
                builder.setType(type.getMediaType());
            }
            return this;
        }
    }
}
