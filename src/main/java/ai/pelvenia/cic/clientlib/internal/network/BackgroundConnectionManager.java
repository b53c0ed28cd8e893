/*
 * Keeps a background link to the CIC service running while the user is logged in. On start it
 * registers for bus events and launches one of two things: a capability upload when a
 * CapabilityTask was supplied, or otherwise the downchannel directive stream together with a
 * ping-pong watchdog. A capability upload that completes leads on to the downchannel. Each
 * retrying stream shares the intervalReseter subject, which network-up, disconnect, foreground and
 * received-item events push into. Every subscription lives in currentTaskDisposable, which each
 * connect attempt and stop() clear. Bus handlers run on background threads and hop to the main
 * thread before connecting.
 */
package ai.pelvenia.cic.clientlib.internal.network;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.ext.AppForegroundMonitor;
import ai.pelvenia.cic.clientlib.internal.util.PelveniaUtil;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.InterruptedIOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundConnectionManager {

    private static final String TAG = "Pelvenia.core." + BackgroundConnectionManager.class.getSimpleName();

    /**
     * Holds the running directive, ping-pong or capability subscriptions, plus any queued
     * main-thread connect hop; clear() empties it but leaves it usable for the next attempt.
     */
    @NonNull
    @VisibleForTesting
    final CompositeDisposable currentTaskDisposable = new CompositeDisposable();
    /**
     * Given to every RetryWithExponentialBackOff as its reset signal; serialized because bus
     * threads and the main thread may call onNext at the same time.
     */
    @NonNull
    private final Subject<Integer> intervalReseter = PublishSubject.<Integer>create().toSerialized();

    @NonNull
    private final Context context;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    @VisibleForTesting
    final PelveniaLoginManager pelveniaLoginManager;
    @NonNull
    private final DownchannelDirectiveTask downchannelDirectiveTask;
    @NonNull
    @VisibleForTesting
    final PingPongTask pingPongTask;
    /**
     * When null, connecting skips the capability step and goes straight to the downchannel.
     */
    @Nullable
    @VisibleForTesting
    final CapabilityTask capabilityTask;

    public BackgroundConnectionManager(@NonNull Context context,
                                       @NonNull PelveniaExecutor pelveniaExecutor,
                                       @NonNull EventBus eventBus,
                                       @NonNull PelveniaLoginManager pelveniaLoginManager,
                                       @NonNull DownchannelDirectiveTask downchannelDirectiveTask,
                                       @NonNull PingPongTask pingPongTask,
                                       @Nullable CapabilityTask capabilityTask) {
        this.context = context;
        this.pelveniaExecutor = pelveniaExecutor;
        this.eventBus = eventBus;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.downchannelDirectiveTask = downchannelDirectiveTask;
        this.pingPongTask = pingPongTask;
        this.capabilityTask = capabilityTask;
    }

    @MainThread
    public void start() {
        eventBus.register(this);
        connectOrConnectCapability();
    }

    @MainThread
    public void stop() {
        eventBus.unregister(this);
        // Unregistering first stops new events from scheduling work; clearing then cancels the
        // running streams and any pending hop.
        maybeDisposeCurrentTask();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNetworkConnectedEvent(@NonNull NetworkEvent.NetworkConnectedEvent networkConnectedEvent) {
        String message = "onNetworkConnectedEvent() networkConnectedEvent=" + networkConnectedEvent;
        // The back-off is reset before reconnecting, so the new attempt is not held back by delays
        // built up while the network was down.
        resetRetryInterval();
        connectOrConnectCapabilityOnMainThread();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCicDisconnectedEvent(@NonNull NetworkEvent.CicDisconnectedEvent cicDisconnectedEvent) {
        String message = "onCicDisconnectedEvent() cicDisconnectedEvent=" + cicDisconnectedEvent;
        resetRetryInterval();
        // Without network the reconnect waits; a later NetworkConnectedEvent will start it.
        if (isNetworkConnected()) {
            connectOrConnectCapabilityOnMainThread();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onForegroundApplicationEvent(@NonNull AppForegroundMonitor.ForegroundApplicationEvent foregroundApplicationEvent) {
        // Coming to the foreground only resets the back-off and starts no new connection.
        resetRetryInterval();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeErrorEvent(@NonNull SpeechRecognizeEvent.SpeechRecognizeErrorEvent event) {
        String message = "onSpeechRecognizeErrorEvent " + event.getException();
        processRecognizeErrorEvent(event.getException());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeErrorEvent(@NonNull MusicRecognizeEvent.MusicRecognizeErrorEvent event) {
        String message = "onMusicRecognizeErrorEvent " + event.getException();
        processRecognizeErrorEvent(event.getException());
    }

    @MainThread
    private void connectOrConnectCapability() {
        // Capability upload first when possible; its completion then calls connectIfNecessary
        // through reconnect().
        if (capabilityTask != null) {
            connectCapabilityTask();
        } else {
            connectIfNecessary();
        }
    }

    @MainThread
    private void connectIfNecessary() {
        // Clearing first means a new attempt always replaces the previous streams instead of
        // running beside them.
        maybeDisposeCurrentTask();
        // When logged out, the method returns with nothing running, and the manager stays idle
        // until a later event calls it again.
        if (!pelveniaLoginManager.isLogin()) {
            return;
        }

        PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaNamespace.Unknown,
                                                     "Unknown",
                                                     null,
                                                     "",
                                                     true);
        // retryWhen resubscribes after errors, using the back-off timer on the background
        // scheduler; the fetch runs on the dedicated downchannel executor; items reach the main
        // thread, where each one resets the back-off. Final errors and completion are swallowed,
        // so a stream that ends stays down until an event triggers a new connect.
        Disposable directiveDisposable =
                downchannelDirectiveTask.fetchDirectiveObservable(pelveniaRequest)
                .retryWhen(new RetryWithExponentialBackOff(pelveniaExecutor.getBackgroundScheduler(), intervalReseter))
                .subscribeOn(Schedulers.from(pelveniaExecutor.getDownchannelDirectiveExecutor()))
                .observeOn(pelveniaExecutor.getMainThreadScheduler())
                .doOnNext(this::resetRetryOnDirective)
                .doOnError(BackgroundConnectionManager::ignoreDirectiveError)
                .doOnComplete(BackgroundConnectionManager::ignoreDirectiveComplete)
                .subscribe(value -> { }, BackgroundConnectionManager::ignoreDirectiveError);
        currentTaskDisposable.add(directiveDisposable);

        // The ping-pong is not retried. Its error posts InternalCicDisconnectedEvent, which
        // CicNetworkClient throttles into CicDisconnectedEvent, and that event comes back to
        // onCicDisconnectedEvent to reconnect.
        Disposable pingPongDisposable =
                pingPongTask.getPingPongObservable()
                .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                .doOnError(this::postDisconnectedEvent)
                .subscribe(value -> { }, throwable -> { });
        currentTaskDisposable.add(pingPongDisposable);
    }

    @MainThread
    private void connectCapabilityTask() {
        maybeDisposeCurrentTask();
        if (!pelveniaLoginManager.isLogin()) {
            return;
        }

        // CapabilityTask completes only after a 204 reply. Completion calls reconnect(), which
        // clears this subscription and opens the downchannel; errors are retried with the same
        // back-off.
        Disposable capabilityDisposable =
                capabilityTask.fetchCapabilityObservable()
                .retryWhen(new RetryWithExponentialBackOff(pelveniaExecutor.getBackgroundScheduler(), intervalReseter))
                .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
                .observeOn(pelveniaExecutor.getMainThreadScheduler())
                .doOnNext(this::resetRetryOnCapability)
                .doOnError(BackgroundConnectionManager::ignoreCapabilityError)
                .doOnComplete(this::reconnect)
                .subscribe(value -> { }, BackgroundConnectionManager::ignoreCapabilityError);
        currentTaskDisposable.add(capabilityDisposable);
    }

    @AnyThread
    @VisibleForTesting
    void maybeDisposeCurrentTask() {
        currentTaskDisposable.clear();
    }

    @AnyThread
    @VisibleForTesting
    void connectOrConnectCapabilityOnMainThread() {
        // The connect methods are main-thread only, while callers run on EventBus background
        // threads. The returned disposable is kept in currentTaskDisposable, so stop() cancels a pending hop.
        currentTaskDisposable.add(Completable.fromAction(this::connectOrConnectCapability).subscribeOn(pelveniaExecutor.getMainThreadScheduler()).subscribe());
    }

    @AnyThread
    private void resetRetryInterval() {
        // Only the emission matters as a reset signal; the value 0 is not read here.
        intervalReseter.onNext(0);
    }

    @VisibleForTesting
    boolean isNetworkConnected() {
        return PelveniaUtil.isNetworkConnected(context);
    }

    /**
     * The throwable is dropped; only the fact of failure is reported.
     */
    private void postDisconnectedEvent(Throwable throwable) throws Exception {
        eventBus.post(new NetworkEvent.InternalCicDisconnectedEvent());
    }

    private static void ignoreDirectiveError(Throwable throwable) throws Exception {
    }

    /**
     * Any directive item counts as proof the link is alive; its value is ignored.
     */
    private void resetRetryOnDirective(Integer integer) throws Exception {
        resetRetryInterval();
    }

    private static void ignoreDirectiveComplete() throws Exception {
    }

    private void resetRetryOnCapability(Integer integer) throws Exception {
        resetRetryInterval();
    }

    private static void ignoreCapabilityError(Throwable throwable) throws Exception {
    }

    private void reconnect() throws Exception {
        connectIfNecessary();
    }

    private void processRecognizeErrorEvent(@NonNull Exception e) {
        // CicNetworkClient.interceptFailure turns cancelled calls into InterruptedIOException, so
        // these are deliberate cancellations rather than lost connections.
        if (e instanceof InterruptedIOException) {
            // Nothing to do.
            return;
        }
        if (CicNetworkClient.isCancelStreamResetException(e)) {
            // Nothing to do.
            return;
        }
        // Every other recognition failure is treated as a broken link and triggers a fresh
        // connect.
        connectOrConnectCapabilityOnMainThread();
    }
}
