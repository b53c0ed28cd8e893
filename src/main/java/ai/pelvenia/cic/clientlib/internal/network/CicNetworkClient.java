/*
 * Wraps the HTTP client used for CIC calls: it adds auth and User-Agent headers to each request,
 * tracks from responses and failures whether the connection is alive, and turns failures into
 * disconnect notifications. Disconnect signals go through disconnectSubject, are throttled on the
 * background scheduler, and are posted as CicDisconnectedEvent, which BackgroundConnectionManager
 * answers by reconnecting. A 401 response logs out and clears the stored token. Before Lollipop,
 * state tracking is skipped and failures post InternalCicDisconnectedEvent directly. makeNewCall
 * refuses to run there unless KitKat support is enabled.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;
import ai.pelvenia.cic.clientlib.internal.network.http.CicCall;
import ai.pelvenia.cic.clientlib.internal.network.http.CicRequest;
import ai.pelvenia.cic.clientlib.internal.network.http.CicResponse;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;
import ai.pelvenia.cic.clientlib.login.tasks.PelveniaAuthUtil;
import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CicNetworkClient {

    private static final String TAG = "Pelvenia.core." + CicNetworkClient.class.getSimpleName();
    /**
     * Evaluated once, when the class loads.
     */
    public static final boolean IS_BEFORE_LOLLIPOP = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

    /**
     * Init lasts until the first success or failure is seen.
     */
    enum NetworkState {
        Init, Connected, Disconnected
    }

    @NonNull
    private final PublishSubject<NetworkState> disconnectSubject = PublishSubject.create();
    /**
     * Updated only on Lollipop and later, from worker threads, hence the atomic holder.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private final AtomicReference<NetworkState> networkState = new AtomicReference<>(NetworkState.Init);
    @NonNull
    private final Context context;
    @NonNull
    private final CicNetworkInfo cicNetworkInfo;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private final PelveniaNetworkModule pelveniaNetworkModule;
    private final boolean enableKitkatSupport;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final LoginEnvironment loginEnvironment;
    @NonNull
    private final PelveniaLoginManager pelveniaLoginManager;

    public CicNetworkClient(@NonNull Context context,
                            @NonNull EventBus eventBus,
                            @NonNull PelveniaEnvironment pelveniaEnvironment,
                            @NonNull PelveniaExecutor pelveniaExecutor,
                            @NonNull CicNetworkInfo cicNetworkInfo,
                            @NonNull PelveniaNetworkModule pelveniaNetworkModule,
                            @NonNull PelveniaLoginManager pelveniaLoginManager,
                            @NonNull LoginEnvironment loginEnvironment,
                            boolean enableKitkatSupport) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.context = context;
        this.cicNetworkInfo = cicNetworkInfo;
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        this.pelveniaNetworkModule = pelveniaNetworkModule;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.loginEnvironment = loginEnvironment;
        this.enableKitkatSupport = enableKitkatSupport;
        // throttleFirst lets the first signal in each 1000 ms window through and drops the rest.
        // For example, signals at 0, 400 and 1200 ms post events for 0 and 1200 only. stop() does
        // not dispose this subscription.
        this.disconnectSubject
                .throttleFirst(1000, TimeUnit.MILLISECONDS, pelveniaExecutor.getBackgroundScheduler())
                .subscribe(networkState -> eventBus.post(new NetworkEvent.CicDisconnectedEvent()),
                           CicNetworkClient::ignoreError,
                           CicNetworkClient::ignoreComplete);
    }

    public boolean isCicConnected() {
        // False in Init, so true only after a successful response with no failure since.
        return networkState.get() == NetworkState.Connected;
    }

    @WorkerThread
    public void interceptResponse(@NonNull CicResponse response){
        if (!IS_BEFORE_LOLLIPOP) {
            // A successful response means the CIC connection is alive.
            if (response.isSuccessful()) {
                networkState.set(NetworkState.Connected);
            } else {
                String message = "HTTP error, code: " + response.code() + "\nheaders: " + response.headers();
            }
        }

        // Applies at every API level. CapabilityTask also turns this code into
        // UnauthorizedException.
        if (response.code() == 401) {
            pelveniaLoginManager.logout();
            PelveniaAuthUtil.clearToken(context);
        }
    }

    @WorkerThread
    public Exception interceptFailure(@NonNull CicCall call, @NonNull IOException e) {
        if (IS_BEFORE_LOLLIPOP) {
            if (!(e instanceof InterruptedIOException)) {
                eventBus.post(new NetworkEvent.InternalCicDisconnectedEvent());
            }
        } else {
            // A cancelled call is reported as InterruptedIOException without changing the state,
            // and callers skip reconnecting for it. A NO_ERROR stream reset is likewise returned
            // unchanged and does not count as a disconnect.
            if (call.isCanceled()) {
                return new InterruptedIOException();
            } else if (isNoErrorStreamResetException(e)) {
                return e;
            }
            // Only the first failure after a non-Disconnected state signals. Later failures stay
            // silent until a success sets Connected again.
            if (networkState.get() != NetworkState.Disconnected) {
                networkState.set(NetworkState.Disconnected);
                disconnectSubject.onNext(NetworkState.Disconnected);
            }
        }
        return e;
    }

    public void cancelHttpCall(@NonNull String tag) {
        String message = "cancelHttpCall tag: " + tag;
        pelveniaNetworkModule.cancelHttpCall(tag);
    }

    public void resetHttpClient() {
        pelveniaNetworkModule.resetHttpClient();
    }

    public void start() {
        eventBus.register(this);
    }

    public void stop() {
        eventBus.unregister(this);
        // The client reset runs on the background scheduler, and its errors are swallowed so
        // stop() never throws from it.
        Completable.fromAction(this::resetHttpClientAsync)
                   .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                   .doOnError((Consumer<Throwable>) CicNetworkClient::ignoreStopError)
                   .subscribe(CicNetworkClient::ignoreComplete, CicNetworkClient::ignoreStopError);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInternalCicDisconnectedEvent(@NonNull NetworkEvent.InternalCicDisconnectedEvent internalCicDisconnectedEvent) {
        String message = "onInternalCicDisconnectedEvent() InternalCicDisconnectedEvent=" + internalCicDisconnectedEvent;
        // Skips the state check but passes through the same one-second throttle.
        disconnectSubject.onNext(NetworkState.Disconnected);
    }

    public static boolean isCancelStreamResetException(@NonNull Exception exception) {
        return exception instanceof StreamResetException
                && ((StreamResetException) exception).errorCode == ErrorCode.CANCEL;
    }

    public static boolean isNoErrorStreamResetException(@NonNull Exception exception) {
        return exception instanceof StreamResetException
                && ((StreamResetException) exception).errorCode == ErrorCode.NO_ERROR;
    }

    @NonNull
    public CicCall makeNewCall(CicRequest cicRequest) {
        // Throws before any request is built, so no token refresh happens on unsupported devices.
        if (IS_BEFORE_LOLLIPOP && !enableKitkatSupport) {
            throw new UnsupportedOperationException("HttpClient does not support Android 4.4");
        }
        return pelveniaNetworkModule.getHttpClient().newCall(interceptRequest(cicRequest));
    }

    @NonNull
    @VisibleForTesting
    @WorkerThread
    CicRequest interceptRequest(@NonNull CicRequest cicRequest){
        // Maybe refresh access token.
        PelveniaToken pelveniaToken = PelveniaAuthUtil.maybeRefreshAccessToken(context, loginEnvironment);

        // The token may be refreshed before the headers are built, so every call carries the
        // current access token.
        CicRequest.Builder cicRequestBuilder = cicRequest.newBuilder();
        String accessToken = pelveniaToken.accessToken;
        // Authorization is omitted for an empty token; otherwise it is the token type, a space and
        // the token, e.g. type Bearer and token abc give "Bearer abc".
        if (!TextUtils.isEmpty(accessToken)) {
            cicRequestBuilder.addHeader("Authorization", pelveniaToken.tokenType + " " + accessToken);
        }

        cicRequestBuilder.header("User-Agent", cicNetworkInfo.getUserAgent());

        return cicRequestBuilder.build();
    }

    private void resetHttpClientAsync() throws Exception {
        // Same work as resetHttpClient, in the throwing Action form that Completable.fromAction
        // needs.
        pelveniaNetworkModule.resetHttpClient();
    }

    private static void ignoreComplete() throws Exception {
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private static void ignoreStopError(Throwable throwable) throws Exception {
    }
}
