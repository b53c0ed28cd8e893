package ai.pelvenia.cic.clientlib.internal.network.http;

import a.a.a.a.a.a.a.a.t;

import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import h.a0;
import h.d0;
import h.v;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

/**
 * Wraps one client, chosen by platform level. Each constructor sets one field and methods branch
 * on PelveniaNetworkModule.IS_BEFORE_LOLLIPOP, so an instance built with the other variant fails with
 * a NullPointerException.
 */
public class CicOkHttpClient {
    private static final String TAG = "Pelvenia.network." + CicOkHttpClient.class.getSimpleName();

    @Nullable
    private final t okHttpClientBeforeLollipop;

    @Nullable
    private final d0 okHttpClient;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicOkHttpClient(@NonNull t legacyOkHttpClient) {
        this.okHttpClientBeforeLollipop = legacyOkHttpClient;
        this.okHttpClient = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicOkHttpClient(@NonNull d0 okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.okHttpClientBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public d0 getOkHttpClient() {
        return okHttpClient;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public t getOkHttpClientBeforeLollipop() {
        return okHttpClientBeforeLollipop;
    }

    /**
     * The request must carry the variant for the running platform.
     */
    @NonNull
    public CicCall newCall(@NonNull CicRequest request) {
        CicCall returnCall;
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            returnCall = new CicCall(okHttpClientBeforeLollipop.a(request.getRequestBeforeLollipop()));
            // Debug message is built but not logged
            String requestMessage = "newCall request=" + request
                    + "\nheaders: " + request.getRequestBeforeLollipop().c()
                    + "\nbody: " + request.getRequestBeforeLollipop().a()
                    + (request.getRequestBeforeLollipop().a() == null ? "" : "\nmedia type="
                    + request.getRequestBeforeLollipop().a().contentType());
        } else {
            returnCall = new CicCall(okHttpClient.a(request.getRequest()));
        }

        return returnCall;
    }

    /**
     * Before Lollipop this configures a client object directly. From Lollipop it fills a builder
     * that build() turns into a client.
     */
    public static class Builder {
        @Nullable
        private t okHttpClientBeforeLollipop;

        @Nullable
        private d0.b_2 builder;

        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop = new t();
            } else {
                builder = new d0.b_2();
            }
        }

        /**
         * Before Lollipop this throws UnsupportedOperationException, as do eventListener and
         * retryOnConnectionFailure, so callers must check the platform first.
         */
        @NonNull
        public Builder addInterceptor(@NonNull a0 interceptor) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.b().add(interceptor);
            }
            return this;
        }

        @NonNull
        public CicOkHttpClient build() {
            // The pre-Lollipop branch wraps the same instance the builder configured, not a new
            // one. Calling build() twice yields two wrappers around it.
            return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicOkHttpClient(okHttpClientBeforeLollipop)
                    : new CicOkHttpClient(builder.a());
        }

        @NonNull
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.a(timeout, unit);
            } else {
                builder.a(timeout, unit);
            }
            return this;
        }

        @NonNull
        public Builder connectionPool(@NonNull CicConnectionPool connectionPool) {
            // The pool constructor branched on the same flag, so the getter used here returns its
            // non-null pool.
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.a(connectionPool.getConnectionPoolBeforeLollipop());
            } else {
                builder.a(connectionPool.getConnectionPool());
            }
            return this;
        }

        /**
         * Builds a TLS 1.2 spec with unsafe suites removed and passes it as a one-element list, so
         * it is the only spec given to the client.
         */
        @NonNull
        public Builder enhanceTlsSecurity() {
            CicConnectionSpec connectionSpec = new CicConnectionSpec.Builder().removeUnsafeCiphers().build();

            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.a(Collections.singletonList(connectionSpec.getConnectionSpecBeforeLollipop()));
            } else {
                builder.a(Collections.singletonList(connectionSpec.getConnectionSpec()));
            }
            return this;
        }

        @NonNull
        public Builder eventListener(@NonNull v eventListener) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.a(eventListener);
            }
            return this;
        }

        @NonNull
        public Builder readTimeout(long timeout, TimeUnit unit) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.b(timeout, unit);
            } else {
                builder.b(timeout, unit);
            }
            return this;
        }

        @NonNull
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.b(retryOnConnectionFailure);
            }
            return this;
        }

        @NonNull
        public Builder socketFactory(@NonNull SocketFactory factory) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.a(factory);
            } else {
                builder.a(factory);
            }
            return this;
        }
    }
}
