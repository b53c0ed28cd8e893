package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.v;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.g0;

/**
 * Wraps one of two request types, and the constructor used decides which field is set. Every
 * method picks the field by PelveniaNetworkModule.IS_BEFORE_LOLLIPOP, not by which one is non-null.
 * An instance built with the type that does not match the flag throws NullPointerException in
 * newBuilder() and toString().
 */
public class CicRequest {
    @Nullable
    private final v requestBeforeLollipop;
    @Nullable
    private final g0 request;

    @TargetApi(19)
    public CicRequest(@NonNull v request) {
        this.requestBeforeLollipop = request;
        this.request = null;
    }

    @RequiresApi(21)
    public CicRequest(@NonNull g0 request) {
        this.request = request;
        this.requestBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = 21)
    public g0 getRequest() {
        return request;
    }

    @TargetApi(19)
    @Nullable
    public v getRequestBeforeLollipop() {
        return requestBeforeLollipop;
    }

    @NonNull
    public Builder newBuilder() {
        // Goes through the private Builder constructors, so the returned builder wraps what f()
        // yields from the wrapped request rather than a fresh one.
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new Builder(requestBeforeLollipop.f()) : new Builder(request.f());
    }

    @Override
    public String toString() {
        return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? requestBeforeLollipop.toString() : request.toString();
    }

    /**
     * Holds exactly one underlying builder, chosen by the same flag. Each setter forwards to it
     * and returns this for chaining.
     */
    public final static class Builder {
        @Nullable
        private v.b_2 builderBeforeLollipop;
        @Nullable
        private g0.a_2 builder;

        /**
         * The flag is read here and again on every call. It must not change during a builder's
         * lifetime, or the field that is still null gets used.
         */
        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                this.builderBeforeLollipop = new v.b_2();
            } else {
                this.builder = new g0.a_2();
            }
        }

        /**
         * The other field stays null. Only newBuilder() reaches these private constructors.
         */
        @TargetApi(19)
        private Builder(v.b_2 builder) {
            this.builderBeforeLollipop = builder;
        }

        @RequiresApi(21)
        private Builder(g0.a_2 builder) {
            this.builder = builder;
        }

        @NonNull
        public Builder addHeader(@NonNull String name, @NonNull String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(name, value);
            } else {
                builder.a(name, value);
            }
            return this;
        }

        @NonNull
        public CicRequest build() {
            return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicRequest(builderBeforeLollipop.a()) : new CicRequest(builder.a());
        }

        @NonNull
        public Builder get() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.b();
            } else {
                builder.b();
            }
            return this;
        }

        @NonNull
        public Builder header(@NonNull String name, @NonNull String value) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.b(name, value);
            } else {
                builder.b(name, value);
            }
            return this;
        }

        @NonNull
        public Builder method(@NonNull String method, @NonNull CicRequestBody cicRequestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(method, cicRequestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.a(method, cicRequestBody.getRequestBody());
            }
            return this;
        }

        @NonNull
        public Builder post(@NonNull CicRequestBody cicRequestBody) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(cicRequestBody.getRequestBodyBeforeLollipop());
            } else {
                builder.a(cicRequestBody.getRequestBody());
            }
            return this;
        }

        @NonNull
        public Builder tag(@NonNull Object tag) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.a(tag);
            } else {
                builder.a(tag);
            }
            return this;
        }

        @NonNull
        public Builder url(@NonNull String url) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                builderBeforeLollipop.b(url);
            } else {
                builder.b(url);
            }
            return this;
        }
    }
}
