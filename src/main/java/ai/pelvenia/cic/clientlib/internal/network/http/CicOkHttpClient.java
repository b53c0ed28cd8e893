/*
 * Configures and builds an HTTP client for the device's platform and turns CicRequest objects into
 * CicCall instances. On older devices the Builder mutates a client object directly through
 * setters; on newer ones it collects settings in an okhttp3 builder, and build() turns that
 * builder into a client. Interceptors, event listeners and connection retry are offered only on
 * the okhttp3 path and throw UnsupportedOperationException otherwise. enhanceTlsSecurity() draws
 * on CicConnectionSpec, and connectionPool() on CicConnectionPool.
 */
package ai.pelvenia.cic.clientlib.internal.network.http;


import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.EventListener;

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
    private final com.squareup.okhttp.OkHttpClient okHttpClientBeforeLollipop;

    @Nullable
    private final OkHttpClient okHttpClient;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CicOkHttpClient(@NonNull com.squareup.okhttp.OkHttpClient legacyOkHttpClient) {
        this.okHttpClientBeforeLollipop = legacyOkHttpClient;
        this.okHttpClient = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CicOkHttpClient(@NonNull OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        this.okHttpClientBeforeLollipop = null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public com.squareup.okhttp.OkHttpClient getOkHttpClientBeforeLollipop() {
        return okHttpClientBeforeLollipop;
    }

    @NonNull
    public CicCall newCall(@NonNull CicRequest request) {
        CicCall returnCall;
        if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
            returnCall = new CicCall(okHttpClientBeforeLollipop.newCall(request.getRequestBeforeLollipop()));
            // Debug message is built but not logged
            String requestMessage = "newCall request=" + request
                    + "\nheaders: " + request.getRequestBeforeLollipop().headers()
                    + "\nbody: " + request.getRequestBeforeLollipop().body()
                    + (request.getRequestBeforeLollipop().body() == null ? "" : "\nmedia type="
                    + request.getRequestBeforeLollipop().body().contentType());
        } else {
            returnCall = new CicCall(okHttpClient.newCall(request.getRequest()));
        }

        return returnCall;
    }

    /**
     * Only the field matching the platform is ever assigned by the no-arg constructor. Every
     * setter writes into that field and returns this.
     */
    public static class Builder {
        @Nullable
        private com.squareup.okhttp.OkHttpClient okHttpClientBeforeLollipop;

        @Nullable
        private OkHttpClient.Builder builder;

        public Builder() {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                // The older path holds a live client rather than a builder, so each setter changes
                // this same instance and build() wraps it as is. Calling setters after build()
                // therefore also changes the client already returned.
                okHttpClientBeforeLollipop = new com.squareup.okhttp.OkHttpClient();
            } else {
                builder = new OkHttpClient.Builder();
            }
        }

        @NonNull
        public Builder addInterceptor(@NonNull Interceptor interceptor) {
            // The older client is configured through setters here, and this Builder offers no
            // interceptor route for it.
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.interceptors().add(interceptor);
            }
            return this;
        }

        @NonNull
        public CicOkHttpClient build() {
            // On the okhttp3 path each call to build() produces a new client from the builder's
            // current settings.
            return PelveniaNetworkModule.IS_BEFORE_LOLLIPOP ? new CicOkHttpClient(okHttpClientBeforeLollipop)
                    : new CicOkHttpClient(builder.build());
        }

        @NonNull
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.setConnectTimeout(timeout, unit);
            } else {
                builder.connectTimeout(timeout, unit);
            }
            return this;
        }

        /**
         * The pool must come from the same platform branch, because only its matching getter is
         * non-null. A CicConnectionPool built on the same device always satisfies this, since its
         * constructor checks the same flag.
         */
        @NonNull
        public Builder connectionPool(@NonNull CicConnectionPool connectionPool) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.setConnectionPool(connectionPool.getConnectionPoolBeforeLollipop());
            } else {
                builder.connectionPool(connectionPool.getConnectionPool());
            }
            return this;
        }

        /**
         * Builds a TLS 1.2 spec stripped of the listed cipher substrings and sets it as the only
         * entry, replacing the client's default spec list.
         */
        @NonNull
        public Builder enhanceTlsSecurity() {
            CicConnectionSpec connectionSpec = new CicConnectionSpec.Builder().removeUnsafeCiphers().build();

            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.setConnectionSpecs(Collections.singletonList(connectionSpec.getConnectionSpecBeforeLollipop()));
            } else {
                builder.connectionSpecs(Collections.singletonList(connectionSpec.getConnectionSpec()));
            }
            return this;
        }

        @NonNull
        public Builder eventListener(@NonNull EventListener eventListener) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.eventListener(eventListener);
            }
            return this;
        }

        @NonNull
        public Builder readTimeout(long timeout, TimeUnit unit) {
            // As with connectTimeout, both libraries accept the value and unit directly without
            // conversion.
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.setReadTimeout(timeout, unit);
            } else {
                builder.readTimeout(timeout, unit);
            }
            return this;
        }

        @NonNull
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                throw new UnsupportedOperationException("Method not support in Android 4.4");
            } else {
                builder.retryOnConnectionFailure(retryOnConnectionFailure);
            }
            return this;
        }

        /**
         * The factory is used by the client to open its raw sockets on either branch.
         */
        @NonNull
        public Builder socketFactory(@NonNull SocketFactory factory) {
            if (PelveniaNetworkModule.IS_BEFORE_LOLLIPOP) {
                okHttpClientBeforeLollipop.setSocketFactory(factory);
            } else {
                builder.socketFactory(factory);
            }
            return this;
        }
    }
}
