/*
 * Builds and carries an HTTP request for whichever OkHttp generation the device uses, keeping the
 * legacy com.squareup.okhttp and the okhttp3 types behind one API. Callers create a Builder, chain
 * setters that forward to the matching library builder, and call build(), which wraps the result.
 * newBuilder() reopens an existing request for edits. The getters hand the raw library request to
 * the code that sends it.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.Request;

/**
 * Wraps one of two request types, and the constructor used decides which field is set. Every
 * method picks the field by PelveniaNetworkModule.IS_BEFORE_LOLLIPOP, not by which one is non-null.
 * An instance built with the type that does not match the flag throws NullPointerException in
 * newBuilder() and toString().
 */
public class CicRequest {
    @Nullable
    private final com.squareup.okhttp.Request requestBeforeLollipop;
    @Nullable
    private final Request request;

    /**
     * Each constructor fills exactly one field and nulls the other, so an instance holds a single
     * wrapped request.
     */
    @TargetApi(19)
    public CicRequest(@NonNull com.squareup.okhttp.Request request) {
        this.requestBeforeLollipop = request;
        this.request = null;
    }

    @RequiresApi(21)
    public CicRequest(@NonNull Request request) {
        this.request = request;
        this.requestBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = 21)
    public Request getRequest() {
        return request;
    }

    @TargetApi(19)
    @Nullable
    public com.squareup.okhttp.Request getRequestBeforeLollipop() {
        return requestBeforeLollipop;
    }

    @NonNull
    public Builder newBuilder() {
        // Goes through the private Builder constructors, so the returned builder wraps what newBuilder()
        // yields from the wrapped request rather than a fresh one.
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new Builder(requestBeforeLollipop.newBuilder()) : new Builder(request.newBuilder());
    }

    @Override
    public String toString() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? requestBeforeLollipop.toString() : request.toString();
    }

    /**
     * A mutable builder that holds one library builder at a time. Every setter returns this, so
     * calls chain, for example new Builder().url(u).get().build().
     */
    public final static class Builder {
        @Nullable
        private com.squareup.okhttp.Request.Builder builderBeforeLollipop;
        @Nullable
        private Request.Builder builder;

        /**
         * Picks the library builder by the flag, so the unused field stays null. Later setters
         * read the same flag and so reach the field created here.
         */
        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                this.builderBeforeLollipop = new com.squareup.okhttp.Request.Builder();
            } else {
                this.builder = new Request.Builder();
            }
        }

        /**
         * Used only by newBuilder(), to adopt a builder derived from an existing request.
         */
        @TargetApi(19)
        private Builder(com.squareup.okhttp.Request.Builder builder) {
            this.builderBeforeLollipop = builder;
        }

        @RequiresApi(21)
        private Builder(Request.Builder builder) {
            this.builder = builder;
        }

        /**
         * Appends a value and keeps any earlier values under the same name, unlike header(), which
         * replaces them.
         */
        @NonNull
        public Builder addHeader(@NonNull String name, @NonNull String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.addHeader(name, value);
            } else {
                builder.addHeader(name, value);
            }
            return this;
        }

        @NonNull
        public CicRequest build() {
            return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequest(builderBeforeLollipop.build()) : new CicRequest(builder.build());
        }

        /**
         * Sets the method to GET. OkHttp also drops any body set earlier.
         */
        @NonNull
        public Builder get() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.get();
            } else {
                builder.get();
            }
            return this;
        }

        @NonNull
        public Builder header(@NonNull String name, @NonNull String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.header(name, value);
            } else {
                builder.header(name, value);
            }
            return this;
        }

        /**
         * The body is unwrapped with the getter that matches the flag, so it must have been
         * created on the same side of the flag.
         */
        @NonNull
        public Builder method(@NonNull String method, @NonNull CicRequestBody cicRequestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.method(method, cicRequestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.method(method, cicRequestBody.getRequestBody());
            }
            return this;
        }

        @NonNull
        public Builder post(@NonNull CicRequestBody cicRequestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.post(cicRequestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.post(cicRequestBody.getRequestBody());
            }
            return this;
        }

        /**
         * The tag rides along on the built request and does not change what is sent.
         */
        @NonNull
        public Builder tag(@NonNull Object tag) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.tag(tag);
            } else {
                builder.tag(tag);
            }
            return this;
        }

        /**
         * OkHttp parses the string here and throws IllegalArgumentException if it is not a valid
         * http or https URL.
         */
        @NonNull
        public Builder url(@NonNull String url) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.url(url);
            } else {
                builder.url(url);
            }
            return this;
        }
    }
}
