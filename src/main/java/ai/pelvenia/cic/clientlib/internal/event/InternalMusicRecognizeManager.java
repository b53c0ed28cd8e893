/*
 * Runs one music-recognition request at a time. startListeningMusic interrupts any ongoing
 * capture, checks login, arms a no-response timer, and publishes a sender observable that the
 * conversation monitor and a local subscriber share. The local subscriber's error and completion
 * handlers finish that request's recording disposable and dispose its timer. Stop, interrupt and
 * timer-reset calls from any thread reach the same pair through DisposableHolder. start and stop
 * register the manager with the audio capture client manager and switch where recognize errors go.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.AudioCaptureClientManager;
import ai.pelvenia.cic.clientlib.internal.audio.PelveniaAudioRecordingDisposable;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class InternalMusicRecognizeManager implements AudioCaptureClientManager.AudioCaptureClient {
    private static final String TAG = "Pelvenia.core.recognize." + InternalMusicRecognizeManager.class.getSimpleName();

    @NonNull
    private EventBus eventBus;

    @NonNull
    private PelveniaExecutor pelveniaExecutor;

    @NonNull
    @VisibleForTesting
    PelveniaLoginManager pelveniaLoginManager;

    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;

    @NonNull
    private final CicNetworkClient cicNetworkClient;

    @NonNull
    private MusicRecognizeSenderTask musicRecognizeSenderTask;

    @NonNull
    private final ConversationMonitor conversationMonitor;

    @NonNull
    private final PelveniaAudioCapture pelveniaAudioCapture;

    @Nullable
    private final PelveniaCaptureCallback pelveniaCaptureCallback;

    @NonNull
    private final AudioCaptureClientManager audioCaptureClientManager;

    /**
     * Holds the timer and recording disposable of the latest request so that calls from other
     * threads can stop, interrupt or query that capture; the handlers of each request act on their
     * own local copies instead.
     */
    @NonNull
    @VisibleForTesting
    final DisposableHolder disposableHolder = new DisposableHolder();

    /**
     * Set by start and cleared by stop; onRecognizeError reads it to choose between the event bus
     * and pelveniaCaptureCallback.
     */
    private boolean started = false;

    public InternalMusicRecognizeManager(
            @NonNull PelveniaEnvironment pelveniaEnvironment,
            @NonNull EventBus eventBus,
            @NonNull PelveniaExecutor pelveniaExecutor,
            @NonNull PelveniaLoginManager pelveniaLoginManager,
            @NonNull CicNetworkClient cicNetworkClient,
            @NonNull MusicRecognizeSenderTask musicRecognizeSenderTask,
            @NonNull ConversationMonitor conversationMonitor,
            @NonNull PelveniaAudioCapture pelveniaAudioCapture,
            @Nullable PelveniaCaptureCallback pelveniaCaptureCallback,
            @NonNull AudioCaptureClientManager audioCaptureClientManager
    ) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.pelveniaExecutor = pelveniaExecutor;
        this.eventBus = eventBus;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.cicNetworkClient = cicNetworkClient;
        this.musicRecognizeSenderTask = musicRecognizeSenderTask;
        this.conversationMonitor = conversationMonitor;
        this.pelveniaAudioCapture = pelveniaAudioCapture;
        this.pelveniaCaptureCallback = pelveniaCaptureCallback;
        this.audioCaptureClientManager = audioCaptureClientManager;
    }

    /**
     * While registered, the capture manager can ask this client to give up its capture. While
     * started, recognize errors go to the event bus instead of pelveniaCaptureCallback.
     */
    public void start() {
        audioCaptureClientManager.addAudioCaptureClient(this);
        started = true;
    }

    public void stop() {
        audioCaptureClientManager.removeAudioCaptureClient(this);
        started = false;
    }

    /**
     * True when no request has been started, when the last capture was finished or interrupted, or
     * when its recording disposable reports finished.
     */
    @AnyThread
    public boolean isAudioRecordingFinished() {
        return disposableHolder.isFinished();
    }

    /**
     * Returns the new request, or null when the user is not logged in, in which case only an error
     * event is posted.
     */
    @MainThread
    @Nullable
    public PelveniaRequest startListeningMusic(@Nullable Map<String, String> parameters) {
        // A fresh dialogRequestId and messageId are made on each call, so the holder's id checks
        // and the conversation monitor can tell this request from earlier ones.
        final String dialogRequestId = PelveniaEventProtocolClient.makeUuid();
        final String messageId = PelveniaEventProtocolClient.makeUuid();
        final PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaNamespace.MusicRecognizer, "Recognize", dialogRequestId, messageId);

        // A null map becomes an empty one, so the sender task is not handed null.
        if (parameters == null) {
            parameters = Collections.emptyMap();
        }

        // requestAudioCapture is called only when no local capture was interrupted, because ||
        // stops at the first true; either true result selects the delayed sending path below.
        final boolean isPreviousInterrupted = internalMaybeInterruptCapture() || audioCaptureClientManager.requestAudioCapture(this);
        String message = "startListeningMusic isPreviousInterrupted=" + isPreviousInterrupted + " PelveniaRequest=" + pelveniaRequest;

        // The login check comes after any interruption, so a logged-out call still cancels an
        // ongoing recognize call before returning null.
        if(!pelveniaLoginManager.isLogin()) {
            eventBus.post(new MusicRecognizeEvent.MusicRecognizeErrorEvent(
                    pelveniaRequest.getDialogRequestId(), new IllegalStateException("User is not login")));
            return null;
        }

        eventBus.post(new MusicRecognizeEvent.MusicRecognizePrepareEvent());
        // This disposable carries the dialogRequestId that the holder's id checks compare against.
        final PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable = new PelveniaAudioRecordingDisposable(dialogRequestId);

        // Interrupts the recording when no response arrives within twice the recording timeout.
        int audioRecordingTimeoutSec = Integer.parseInt(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.audioRecordingTimeoutSec));
        // Example: a setting of 10 gives a 20 second timer on the background scheduler. The
        // setting must parse as an int, or parseInt throws before anything is sent. Timer errors
        // go to ignoreError and are dropped.
        final Disposable timeoutDisposable = Completable
                .timer(audioRecordingTimeoutSec * 2, TimeUnit.SECONDS, pelveniaExecutor.getBackgroundScheduler())
                .subscribe(() -> onNoResponseTimeout(pelveniaRequest, localPelveniaAudioRecordingDisposable), InternalMusicRecognizeManager::ignoreError);
        // From here on, the holder points at this request, so stop and interrupt calls act on it
        // rather than on any earlier one.
        disposableHolder.setDisposables(timeoutDisposable, localPelveniaAudioRecordingDisposable);

        Observable<PelveniaData> sender;
        // When a previous capture was cut short, sending waits before building the request; for
        // example, an audio interval of 200 ms gives a 300 ms delay. Otherwise the sender task is
        // used at once.
        if(isPreviousInterrupted) {
            String interruptedMessage = "isPreviousInterrupted:" + isPreviousInterrupted;
            final Map<String, String> finalParameters = parameters;
            // Sends the request after one audio interval plus a margin.
            sender = Observable
                    .just(0)
                    .delay(pelveniaAudioCapture.getAudioIntervalMillis() + 100, TimeUnit.MILLISECONDS)
                    .flatMap(dummy -> createRequestObservable(pelveniaRequest, finalParameters, localPelveniaAudioRecordingDisposable, dummy));
        } else {
            String notInterruptedMessage = "isPreviousInterrupted: " + isPreviousInterrupted;
            sender = musicRecognizeSenderTask.getRequestObservable(pelveniaRequest, parameters, localPelveniaAudioRecordingDisposable);
        }

        // subscribeOn runs the sender on the speech-recognize scheduler, and observeOn delivers
        // results on the main thread. publish makes one shared upstream that starts only on
        // connect.
        final ConnectableObservable<PelveniaData> observable = sender
                .subscribeOn(pelveniaExecutor.getSpeechRecognizeScheduler())
                .observeOn(pelveniaExecutor.getMainThreadScheduler())
                .publish();

        // The monitor gets the observable before connect, so it is subscribed in time to see every
        // item the single upstream emits.
        conversationMonitor.observe(pelveniaRequest, observable);

        // This subscriber only logs items. Its error and completion handlers release this
        // request's own recording disposable and timer, not whatever the holder holds by then.
        observable
                .doOnSubscribe(disposable -> logSubscribe(pelveniaRequest, disposable))
                .doOnDispose(() -> logDispose(pelveniaRequest))
                .subscribe(
                        (pelveniaData) -> logData(pelveniaData),
                        (throwable) -> onRecognizeError(pelveniaRequest, localPelveniaAudioRecordingDisposable, timeoutDisposable, throwable),
                        () -> onRecognizeComplete(pelveniaRequest, localPelveniaAudioRecordingDisposable, timeoutDisposable)
                );
        // connect starts the one upstream subscription that both subscribers share.
        observable.connect();

        return pelveniaRequest;
    }

    /**
     * The integer from delay is ignored. Delegating to the sender task means both paths build the
     * same request observable.
     */
    private Observable<PelveniaData> createRequestObservable(PelveniaRequest pelveniaRequest, Map<String, String> parametersWithMusicInitiator, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable, Integer integer) throws Exception {
        return musicRecognizeSenderTask.getRequestObservable(pelveniaRequest, parametersWithMusicInitiator, localPelveniaAudioRecordingDisposable);
    }

    private static void logData(PelveniaData pelveniaData) throws Exception {
        String message = "startListeningVoice onNext"
                + " dialogRequestId=" + pelveniaData.getHeaderData().getDialogRequestId()
                + " Directive: " + pelveniaData.getHeaderData().getNamespace() + "." + pelveniaData.getHeaderData().getName();
    }

    /**
     * The recording is finished and the timer disposed first, so the no-response timer cannot fire
     * for a request that already failed.
     */
    private void onRecognizeError(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable, Disposable timeoutDisposable, Throwable throwable) throws Exception {
        String message = "startListeningVoice onError dialogRequestId=" + pelveniaRequest.getDialogRequestId();

        if(!localPelveniaAudioRecordingDisposable.isFinished()) {
            localPelveniaAudioRecordingDisposable.finish();
        }
        if(!timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        // Exceptions go to the event bus while started, otherwise to pelveniaCaptureCallback; with no
        // callback they are dropped. Errors are rethrown, and any other Throwable is ignored.
        if(throwable instanceof Exception) {
            if(started) {
                eventBus.post(new MusicRecognizeEvent.MusicRecognizeErrorEvent(pelveniaRequest.getDialogRequestId(), (Exception) throwable));
                eventBus.post(new ProcessResponseEvent.ErrorResponseEvent(pelveniaRequest, throwable));
            } else {
                if(pelveniaCaptureCallback != null) {
                    pelveniaCaptureCallback.onError((Exception) throwable);
                }
            }
        } else if(throwable instanceof Error) {
            throw (Error)throwable;
        }
    }

    /**
     * The completion event is posted only while the conversation monitor still accepts this
     * dialogRequestId; the recording and timer are released either way.
     */
    private void onRecognizeComplete(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable, Disposable timeoutDisposable) throws Exception {
        String message = "startListeningVoice onComplete dialogRequestId=" + pelveniaRequest.getDialogRequestId();

        if(conversationMonitor.isValidDialogRequestId(pelveniaRequest.getDialogRequestId())) {
            eventBus.post(new MusicRecognizeEvent.MusicRecognizeRequestAndResponseCompletedEvent());
        }
        if(!localPelveniaAudioRecordingDisposable.isFinished()) {
            localPelveniaAudioRecordingDisposable.finish();
        }
        if(!timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    private static void ignoreError(Throwable throwable) throws Exception {
        // ignore
    }

    private static void logSubscribe(PelveniaRequest pelveniaRequest, Disposable disposable) throws Exception {
        String message = "doOnSubscribe dialogRequestId=" + pelveniaRequest.getDialogRequestId();
    }

    private static void logDispose(PelveniaRequest pelveniaRequest) throws Exception {
        String message = "doOnDispose dialogRequestId=" + pelveniaRequest.getDialogRequestId();
    }

    /**
     * Runs on the background scheduler when the timer from startListeningMusic expires. If the
     * recording is still open, it is interrupted with posterior events and the HTTP client is
     * reset; if it is already finished, nothing happens.
     */
    private void onNoResponseTimeout(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable) throws Exception {
        String message = "startListeningMusic, no response timeout. dialogRequestId=" + pelveniaRequest.getDialogRequestId();
        if(!localPelveniaAudioRecordingDisposable.isFinished()) {
            String interruptMessage = "localPelveniaAudioRecordingDisposable is not finished, interrupt it!"
                    + " dialogRequestId=" + pelveniaRequest.getDialogRequestId();
            localPelveniaAudioRecordingDisposable.interruptWithPosteriorEvents();
            cicNetworkClient.resetHttpClient();
        }
    }

    /**
     * Cancels the no-response timer only when dialogRequestId is null or matches the ongoing
     * capture.
     */
    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void resetResponseTimeoutTimer(@Nullable String dialogRequestId) {
        disposableHolder.resetResponseTimeoutTimer(dialogRequestId);
    }

    /**
     * Finishes whatever capture is ongoing, whatever its id.
     */
    @AnyThread
    public void maybeStopCapture() {
        maybeStopCapture(null);
    }

    /**
     * The timer is reset before finishing because the holder's id check only matches while the
     * capture is open; after finish, a non-null id would no longer match and the timer would keep
     * running. Returns true only when this call finished a capture. Example: with ongoing id A and
     * argument B, it returns false and leaves both the timer and the recording untouched.
     */
    @AnyThread
    public boolean maybeStopCapture(@Nullable String dialogRequestId) {
        resetResponseTimeoutTimer(dialogRequestId);
        return disposableHolder.finish(dialogRequestId);
    }

    /**
     * The interrupted event is posted even when no capture was ongoing.
     */
    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void maybeInterruptCaptureWithPosteriorEvents() {
        disposableHolder.maybeInterruptCaptureWithPosteriorEvents();
        eventBus.post(new MusicRecognizeEvent.MusicRecognizeInterruptedEvent());
    }

    /**
     * Cancels the network call registered under the recognize event name while a capture is open,
     * and reports whether it did. The recording disposable itself is left for the stream's
     * handlers to finish.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private synchronized boolean internalMaybeInterruptCapture() {
        boolean isAlreadyFinished = disposableHolder.isFinished();
        String message = "maybeInterruptCapture() isAlreadyFinished=" + isAlreadyFinished;
        if (!isAlreadyFinished) {
            cicNetworkClient.cancelHttpCall(MusicRecognizer.NameSpace + ".Recognize");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether a call was cancelled; the interrupted event is posted in both cases.
     */
    @AnyThread
    public boolean maybeInterruptCapture() {
        boolean isJustCanceled = internalMaybeInterruptCapture();
        eventBus.post(new MusicRecognizeEvent.MusicRecognizeInterruptedEvent());
        return isJustCanceled;
    }

    /**
     * True only when a capture is open and its dialogRequestId equals the argument.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @AnyThread
    public boolean isDialogRequestIdOngoingCapture(@NonNull String dialogRequestId) {
        return disposableHolder.isDialogRequestIdOngoingCapture(dialogRequestId);
    }

    /**
     * Answers a capture request from the client manager the same way as a local interruption, but
     * posts no interrupted event.
     */
    @Override
    public boolean onRequestAudioCapture() {
       return internalMaybeInterruptCapture();
    }

    /**
     * Every method locks the holder, and nested calls such as isFinished inside finish re-enter
     * the same lock. A null recording disposable counts as finished, and finish and interrupt
     * clear it so that later calls see finished.
     */
    @VisibleForTesting
    static class DisposableHolder {
        @Nullable
        private Disposable timeoutDisposable;

        @Nullable
        private PelveniaAudioRecordingDisposable audioRecordingDisposable;

        /**
         * Overwrites both references; the previous timer and recording are not touched here.
         */
        @AnyThread
        private synchronized void setDisposables(
                @NonNull Disposable timeoutDisposable,
                @NonNull PelveniaAudioRecordingDisposable audioRecordingDisposable
        ) {
            this.timeoutDisposable = timeoutDisposable;
            this.audioRecordingDisposable = audioRecordingDisposable;
        }

        @AnyThread
        @Nullable
        synchronized PelveniaAudioRecordingDisposable getPelveniaAudioRecordingDisposable() {
            return audioRecordingDisposable;
        }

        /**
         * requireNonNull cannot fail here, since isFinished is true for null. Clearing the
         * reference makes later isFinished calls return true.
         */
        @AnyThread
        @VisibleForTesting
        synchronized boolean maybeInterruptCaptureWithPosteriorEvents() {
            if (!isFinished()) {
                Objects.requireNonNull(audioRecordingDisposable)
                        .interruptWithPosteriorEvents();
                audioRecordingDisposable = null;
                return true;
            }
            return false;
        }

        /**
         * A null id finishes any open capture; otherwise the id must match the open one. Returns
         * whether something was finished.
         */
        @AnyThread
        @VisibleForTesting
        synchronized boolean finish(@Nullable String dialogRequestId) {
            if (!isFinished() && (dialogRequestId == null || isDialogRequestIdOngoingCapture(dialogRequestId))) {
                Objects.requireNonNull(audioRecordingDisposable).finish();
                audioRecordingDisposable = null;
                return true;
            }
            return false;
        }

        @AnyThread
        @VisibleForTesting
        synchronized boolean isFinished() {
            return audioRecordingDisposable == null || audioRecordingDisposable.isFinished();
        }

        /**
         * Acts only for a null id or the ongoing capture's id. In those cases the timer is
         * disposed if it is still live and the reference is cleared, so later calls skip it.
         */
        @AnyThread
        private synchronized void resetResponseTimeoutTimer(@Nullable String dialogRequestId) {
            if (dialogRequestId == null || isDialogRequestIdOngoingCapture(dialogRequestId)) {
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                timeoutDisposable = null;
            }

        }

        /**
         * isFinished is checked first, so requireNonNull does not see null; TextUtils.equals then
         * compares the two ids.
         */
        @AnyThread
        private synchronized boolean isDialogRequestIdOngoingCapture(@NonNull String dialogRequestId) {
            if (isFinished()) {
                return false;
            }
            return TextUtils.equals(dialogRequestId, Objects.requireNonNull(audioRecordingDisposable).getDialogRequestId());
        }
    }
}
