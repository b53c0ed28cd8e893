/*
 * Builds one configured HTTP client from four string settings and lets callers reach it, cancel
 * its calls by tag or reset it. The constructor takes a snapshot of the Builder's values as a
 * CicConnectionFactory. makeHttpClient parses that snapshot into numbers for the connection pool,
 * socket factory, timeouts and TLS setup, and the result is kept in a final field for the life of
 * the module. cancelHttpCall hands a tag to RxJava's io scheduler, which runs cancelCallsByTag
 * there. Every cancel, reset and access path branches on IS_BEFORE_LOLLIPOP to pick the
 * pre-Lollipop client or the okhttp3 client.
 */
package ai.pelvenia.cic.clientlib.network;

import ai.pelvenia.cic.clientlib.internal.network.http.CicConnectionPool;
import ai.pelvenia.cic.clientlib.internal.network.http.CicOkHttpClient;
import ai.pelvenia.cic.clientlib.internal.network.http.CicSocketFactory;
import ai.pelvenia.cic.clientlib.network.util.Logger;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Call;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PelveniaNetworkModule {
    /**
     * Public prefix for log tags; MODULE_TAG adds this class's simple name to it.
     */
    public static final String TAG = "Pelvenia.network.";
    private static final String MODULE_TAG = TAG + PelveniaNetworkModule.class.getSimpleName();
    /**
     * Computed once when the class loads, so every branch below sees the same answer for the life
     * of the process.
     */
    public static final boolean IS_BEFORE_LOLLIPOP = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

    @NonNull
    private final CicConnectionFactory cicConnectionFactory;
    /**
     * Read only by getHttpClient, and only before Lollipop; on Lollipop and later it has no
     * effect.
     */
    private final boolean enableKitkatSupport;
    @NonNull
    private final CicOkHttpClient httpClient;

    /**
     * The Builder is read only here, so later setter calls on it do not reach this module.
     * pelveniaLogLevel reaches Logger after the client is built, and a value outside 1..5 maps to
     * ERROR.
     */
    public PelveniaNetworkModule(@NonNull Context context, @NonNull Builder builder, boolean enableKitkatSupport, @NonNull Integer pelveniaLogLevel) {
        // Must come before makeHttpClient, because makeHttpClient reads its four strings from this
        // field.
        cicConnectionFactory = builder.build();
        this.enableKitkatSupport = enableKitkatSupport;
        // The client is built exactly once; resetHttpClient later clears its calls and pool but
        // never replaces it.
        httpClient = makeHttpClient();
        Logger.setLevel(pelveniaLogLevel);
    }

    /**
     * This goes through getHttpClient(), so before Lollipop without enableKitkatSupport it throws
     * UnsupportedOperationException. The tag must be non-null because tag.equals is called on it.
     * A call whose request tag() is null never matches.
     */
    private void cancelCallsByTag(String tag) {
        if (IS_BEFORE_LOLLIPOP) {
            String message = "Calls [" + tag + "] canceld";
            getHttpClient().getOkHttpClientBeforeLollipop().getDispatcher().cancel(tag);
        } else {
            // Calls from both dispatcher().queuedCalls() and dispatcher().runningCalls() are checked against the same tag, so a matching
            // call is cancelled whichever list holds it.
            for (Call call : getHttpClient().getOkHttpClient().dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    String message = "queuedCalls [" + tag + "] canceld";
                    call.cancel();
                }
            }

            for (Call call : getHttpClient().getOkHttpClient().dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    String message = "runningCalls [" + tag + "] canceld";
                    call.cancel();
                }
            }
        }
    }

    private CicOkHttpClient makeHttpClient() {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text such as
        // "30s", which makes the constructor fail; "30" gives a 30-second read timeout.
        int readTimeout = Integer.parseInt(cicConnectionFactory.readTimeoutSec);
        int connectionTimeout = Integer.parseInt(cicConnectionFactory.connectionTimeoutSec);
        int maxConnection = Integer.parseInt(cicConnectionFactory.maxConnection);
        // The value is in minutes and is passed with TimeUnit.MINUTES below, so "5" keeps the pool
        // setting at five minutes.
        int keepAliveDurationTime = Integer.parseInt(cicConnectionFactory.keepAliveDurationMin);

        CicSocketFactory cicSocketFactory = new CicSocketFactory();

        // With settings "30", "15", "5" and "5", this gives a CicConnectionPool(5, 5, MINUTES), a
        // 30 s read timeout and a 15 s connect timeout, plus a new CicSocketFactory per client.
        CicOkHttpClient.Builder builder = new CicOkHttpClient.Builder()
                .connectionPool(new CicConnectionPool(maxConnection, keepAliveDurationTime, TimeUnit.MINUTES))
                .socketFactory(cicSocketFactory)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .enhanceTlsSecurity();

        // Connection-failure retry is turned on only for Lollipop and later; before Lollipop the
        // builder's own default is left in place.
        if (!IS_BEFORE_LOLLIPOP) {
            builder.retryOnConnectionFailure(true);
        }

        return builder.build();
    }

    /**
     * Returns before any cancelling happens, so a matching call can still finish, or a new one
     * start, before the io thread runs the cancel.
     */
    public void cancelHttpCall(@NonNull String tag) {
        String message = "cancelHttpCall tag: " + tag;
        // cancel the matching calls off the calling thread
        io.reactivex.Completable.fromAction(() -> cancelCallsByTag(tag)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @NonNull
    public CicOkHttpClient getHttpClient() {
        // Both conditions are needed to throw: SDK 19 with enableKitkatSupport false throws, while
        // SDK 19 with it true, or any SDK from Lollipop on, returns the client.
        if (IS_BEFORE_LOLLIPOP && !enableKitkatSupport) {
            throw new UnsupportedOperationException("HttpClient does not support Android 4.4");
        }
        return httpClient;
    }

    /**
     * Uses the field directly, not getHttpClient(), so this never throws
     * UnsupportedOperationException, even before Lollipop without enableKitkatSupport. Both
     * branches cancel calls before evicting the connection pool.
     */
    public void resetHttpClient() {
        if (IS_BEFORE_LOLLIPOP) {
            // Passes this module object as the tag, so only calls tagged with this instance are
            // cancelled here; the Lollipop branch cancels every call.
            httpClient.getOkHttpClientBeforeLollipop().getDispatcher().cancel(this);
            httpClient.getOkHttpClientBeforeLollipop().getConnectionPool().evictAll();
        } else {
            // cancelAll covers both queued and running calls, so no tag matching is needed.
            httpClient.getOkHttpClient().dispatcher().cancelAll();

            // evictAll closes idle pooled connections; a connection still in use by a call is not
            // closed by it.
            httpClient.getOkHttpClient().connectionPool().evictAll();
        }
    }

    /**
     * Plain snapshot of the four settings as unparsed strings; its fields are public and
     * non-final, and only makeHttpClient turns them into numbers.
     */
    static class CicConnectionFactory {
        @NonNull
        public String readTimeoutSec;
        @NonNull
        public String connectionTimeoutSec;
        @NonNull
        public String maxConnection;
        @NonNull
        public String keepAliveDurationMin;

        public CicConnectionFactory(@NonNull final String readTimeoutSec, @NonNull final String connectionTimeoutSec,
                                    @NonNull final String maxConnection, @NonNull final String keepAliveDurationMin) {
            this.readTimeoutSec = readTimeoutSec;
            this.connectionTimeoutSec = connectionTimeoutSec;
            this.maxConnection = maxConnection;
            this.keepAliveDurationMin = keepAliveDurationMin;
        }
    }

    /**
     * Setters may be called in any order. Any value left unset stays null and makes the
     * PelveniaNetworkModule constructor fail when it parses that value.
     */
    public static class Builder {
        @NonNull
        private String readTimeoutSec;
        @NonNull
        private String connectionTimeoutSec;
        @NonNull
        private String maxConnection;
        @NonNull
        private String keepAliveDurationMin;

        /**
         * Each setter stores its value as given, with no checking; calling one twice keeps the
         * last value, and returning this allows chaining.
         */
        public Builder addConnectionTimeoutSec(@NonNull String connectionTimeoutSec) {
            this.connectionTimeoutSec = connectionTimeoutSec;
            return this;
        }

        public Builder addKeepAliveDurationMin(@NonNull String keepAliveDurationMin) {
            this.keepAliveDurationMin = keepAliveDurationMin;
            return this;
        }

        public Builder addMaxConnection(@NonNull String maxConnection) {
            this.maxConnection = maxConnection;
            return this;
        }

        public Builder addReadTimeoutSec(@NonNull String readTimeoutSec) {
            this.readTimeoutSec = readTimeoutSec;
            return this;
        }

        /**
         * Each call makes a new factory from the current values, so one Builder can produce
         * several snapshots.
         */
        public CicConnectionFactory build() {
            return new CicConnectionFactory(
                    readTimeoutSec, connectionTimeoutSec, maxConnection, keepAliveDurationMin);
        }
    }

    /**
     * Overrides OkHttp's per-call events for DNS lookup, connect, TLS handshake, request and
     * response headers and bodies, and call start, end and failure. Each override calls super
     * first and then builds text from call.request() and that event's own arguments.
     */
    private static class CicDebugEventListener extends EventListener {
        @Override
        public void callEnd(Call call) {
            super.callEnd(call);
            String message = "call=" + call.request();
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            super.callFailed(call, ioe);
            String message = "call=" + call.request();
        }

        @Override
        public void callStart(Call call) {
            super.callStart(call);
            String message = "call=" + call.request();
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            String message = "call=" + call.request() + " inetSocketAddress=" + inetSocketAddress + " protocol=" + protocol;
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            // ioe.getMessage() may be null, in which case the concatenation shows the text "null".
            String message = "call=" + call.request() + " inetSocketAddress=" + inetSocketAddress + " protocol=" + protocol +
                    " ioe=" + ioe.getMessage();
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
            String message = "call=" + call.request() + " inetSocketAddress=" + inetSocketAddress + " proxy=" + proxy;
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            super.connectionAcquired(call, connection);
            String message = "call=" + call.request() + " connection=" + connection;
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            super.connectionReleased(call, connection);
            String message = "call=" + call.request() + " connection=" + connection;
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            super.dnsEnd(call, domainName, inetAddressList);
            String message = "call=" + call.request() + " domainName=" + domainName +
                    " inetAddressList-" + inetAddressList;
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            super.dnsStart(call, domainName);
            String message = "call=" + call.request() + " domainName=" + domainName;
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            super.requestBodyEnd(call, byteCount);
            String message = "call=" + call.request() + " byteCount=" + byteCount;
        }

        @Override
        public void requestBodyStart(Call call) {
            super.requestBodyStart(call);
            String message = "call=" + call.request();
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            super.requestHeadersEnd(call, request);
            String message = "call=" + call.request();
        }

        @Override
        public void requestHeadersStart(Call call) {
            super.requestHeadersStart(call);
            String message = "call=" + call.request();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            super.responseBodyEnd(call, byteCount);
            String message = "call=" + call.request() + " byteCount=" + byteCount;
        }

        @Override
        public void responseBodyStart(Call call) {
            super.responseBodyStart(call);
            String message = "call=" + call.request();
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            super.responseHeadersEnd(call, response);
            String message = "call=" + call.request() + " response=" + response;
        }

        @Override
        public void responseHeadersStart(Call call) {
            super.responseHeadersStart(call);
            String message = "call=" + call.request();
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            super.secureConnectEnd(call, handshake);
            String message = "call=" + call.request() + " handshake=" + handshake;
        }

        @Override
        public void secureConnectStart(Call call) {
            super.secureConnectStart(call);
            String message = "call=" + call.request();
        }
    }
}
