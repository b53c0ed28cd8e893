package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.r;
import a.a.a.a.a.a.a.a.s;
import a.a.a.a.a.a.a.a.w;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.b0;
import h.c0;
import h.h0;

import i.d_2;

import java.io.IOException;

/**
 * Wraps one multipart body, picked by platform level. Each constructor sets one field.
 */
public class CicMultipartBody {
    @Nullable
    private final w multipartBodyBeforeLollipop;

    @Nullable
    private final c0 multipartBody;

    /**
     * Parsed once when the class loads, so it carries the variant for the running platform.
     */
    public static final CicMediaType FORM = CicMediaType.parse("multipart/form-data");

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicMultipartBody(@NonNull w multipartBodyBeforeLollipop) {
        this.multipartBodyBeforeLollipop = multipartBodyBeforeLollipop;
        this.multipartBody = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicMultipartBody(@NonNull c0 multipartBody) {
        this.multipartBody = multipartBody;
        this.multipartBodyBeforeLollipop = null;
    }

    /**
     * Passes on the body for the current platform. On an instance built with the other variant,
     * this hands null to CicRequestBody.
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
        private s builderBeforeLollipop;

        @Nullable
        private c0.a_2 builder;

        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop = new s();
            } else {
                builder = new c0.a_2();
            }
        }

        @NonNull
        public Builder addFormDataPart(String name, String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(name, value);
            } else {
                builder.a(name, value);
            }
            return this;
        }

        /**
         * The given body is wrapped, not copied: contentType() and writeTo() call through to it
         * each time. Its media type must be the running platform's variant, or the part reports a
         * null type.
         */
        @NonNull
        public Builder addFormDataPart(@NonNull String name, @Nullable String filename, @NonNull final CicRequestBody requestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(name, filename,
                        new w() {
                            @Override
                            public r contentType() {
                                return requestBody.contentType().getMediaTypeBeforeLollipop();
                            }

                            @Override
                            public void writeTo(d_2 bufferedSink) throws IOException {
                                requestBody.writeTo(bufferedSink);
                            }
                        });
            } else {
                builder.a(name, filename,
                        new h0() {
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public b0 contentType() {
                                return requestBody.contentType().getMediaType();
                            }

                            // The part is marked one-shot on this path only; the pre-Lollipop
                            // wrapper has no such override.
                            @Override
                            public boolean isOneShot() {
                                return true;
                            }

                            @Override
                            public void writeTo(d_2 bufferedSink) throws IOException {
                                requestBody.writeTo(bufferedSink);
                            }
                        });
            }
            return this;
        }

        /**
         * Unlike the filename overload, the body is unwrapped directly, so its accessor for the
         * running platform must return non-null.
         */
        @NonNull
        public Builder addPart(@NonNull CicRequestBody requestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(requestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.a(requestBody.getRequestBody());
            }
            return this;
        }

        @NonNull
        public CicRequestBody build() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                return new CicRequestBody(builderBeforeLollipop.a());
            } else {
                return new CicRequestBody(builder.a());
            }
        }

        @NonNull
        public Builder setType(@NonNull CicMediaType type) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(type.getMediaTypeBeforeLollipop());
            } else {
                builder.a(type.getMediaType());
            }
            return this;
        }
    }
}
