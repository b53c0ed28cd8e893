/*
 * Starts voice recognition requests, which stream microphone audio through
 * speechRecognizeSenderTask, and text recognition requests, which are sent through
 * pelveniaEventClient. Progress is reported as SpeechRecognizeEvent posts on the event bus. A
 * voice request first cuts any unfinished capture of this manager or asks
 * audioCaptureClientManager for the microphone. It then stores its recording and a no-response
 * timer in disposableHolder, where later stop, interrupt and timer-reset calls act on them. The
 * sender stream is published, handed to conversationMonitor and then connected; its error and
 * completion handlers end that one request's recording and timer. Between start and stop the
 * manager is an audio capture client, and errors go to the event bus instead of
 * pelveniaCaptureCallback.
 */
package ai.pelvenia.cic.clientlib.internal.event;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.data.models.HeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.data.models.TextRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.AudioCaptureClientManager;
import ai.pelvenia.cic.clientlib.internal.audio.PelveniaAudioRecordingDisposable;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnSessionHolder;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;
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

/**
 * Runs SpeechRecognizer.Recognize requests (voice, streamed from the audio capture) and
 * TextRecognizer.Recognize requests (text), and registers as an audio capture client. Like
 * InternalMusicRecognizeManager, the holder tracks only the newest voice request's recording and
 * no-response timer.
 */
public class InternalSpeechRecognizeManager implements AudioCaptureClientManager.AudioCaptureClient {
    private static final String TAG = "Pelvenia.core.recognize." + InternalSpeechRecognizeManager.class.getSimpleName();

    private static final String RECOGNIZE = "Recognize";
    private static final String RECOGNIZE_ONLY = "RecognizeOnly";

    /** Audio data of a request that starts from the live capture only. */
    private static final SpeechRecognizeManager.RecognizingAudioData NO_PREFETCHED_AUDIO = () -> new short[0];

    @NonNull private final EventBus eventBus;
    @NonNull private final PelveniaExecutor pelveniaExecutor;
    @NonNull private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull private final PelveniaMultiturnSessionHolder multiturnSessionHolder;
    @NonNull private final PelveniaEventClient pelveniaEventClient;
    @NonNull
    @VisibleForTesting
    PelveniaLoginManager pelveniaLoginManager;
    @NonNull private final CicNetworkClient cicNetworkClient;
    @NonNull private final SpeechRecognizeSenderTask speechRecognizeSenderTask;
    @NonNull private final ConversationMonitor conversationMonitor;
    @NonNull private final PelveniaAudioCapture pelveniaAudioCapture;
    /**
     * May be null; then an error of a request that fails while the manager is stopped is dropped.
     */
    @Nullable private final PelveniaCaptureCallback pelveniaCaptureCallback;
    @NonNull private final AudioCaptureClientManager audioCaptureClientManager;

    @NonNull
    @VisibleForTesting
    final DisposableHolder disposableHolder = new DisposableHolder();

    /**
     * Set by start and cleared by stop; onRecognizeError reads it to choose where an error goes.
     */
    private boolean started = false;

    public InternalSpeechRecognizeManager(
            @NonNull PelveniaEnvironment pelveniaEnvironment,
            @NonNull EventBus eventBus,
            @NonNull PelveniaExecutor pelveniaExecutor,
            @NonNull PelveniaMultiturnSessionHolder multiturnSessionHolder,
            @NonNull PelveniaEventClient pelveniaEventClient,
            @NonNull PelveniaLoginManager pelveniaLoginManager,
            @NonNull CicNetworkClient cicNetworkClient,
            @NonNull SpeechRecognizeSenderTask speechRecognizeSenderTask,
            @NonNull ConversationMonitor conversationMonitor,
            @NonNull PelveniaAudioCapture pelveniaAudioCapture,
            @Nullable PelveniaCaptureCallback pelveniaCaptureCallback,
            @NonNull AudioCaptureClientManager audioCaptureClientManager
    ) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        this.multiturnSessionHolder = multiturnSessionHolder;
        this.pelveniaEventClient = pelveniaEventClient;
        this.pelveniaLoginManager = pelveniaLoginManager;
        this.cicNetworkClient = cicNetworkClient;
        this.speechRecognizeSenderTask = speechRecognizeSenderTask;
        this.conversationMonitor = conversationMonitor;
        this.pelveniaAudioCapture = pelveniaAudioCapture;
        this.pelveniaCaptureCallback = pelveniaCaptureCallback;
        this.audioCaptureClientManager = audioCaptureClientManager;
    }

    /**
     * While started, recognize errors go to the event bus instead of pelveniaCaptureCallback.
     */
    public void start() {
        // Registering lets audioCaptureClientManager call onRequestAudioCapture when another
        // client asks for the microphone.
        audioCaptureClientManager.addAudioCaptureClient(this);
        started = true;
    }

    public void stop() {
        // After this, errors go to pelveniaCaptureCallback if one was given.
        audioCaptureClientManager.removeAudioCaptureClient(this);
        started = false;
    }

    @AnyThread
    public boolean isAudioRecordingFinished() {
        // Also true before the first voice request, since the holder then has no recording.
        return disposableHolder.isFinished();
    }

    @MainThread
    @Nullable
    public PelveniaRequest startListeningVoice(@Nullable Map<String, String> requestVariables,
                                               @Nullable SpeechRecognizeManager.RecognizingAudioData audioData,
                                               @Nullable String speechId,
                                               @Nullable Boolean explicit,
                                               @Nullable SpeechRecognizer.Initiator initiator) {
        // A fresh UUID becomes the dialog request id, so each call of this overload opens a new
        // dialog.
        return startListeningVoice(requestVariables, audioData, speechId, explicit, initiator, PelveniaEventProtocolClient.makeUuid());
    }

    @MainThread
    @Nullable
    public PelveniaRequest startListeningVoice(@Nullable Map<String, String> requestVariables,
                                               @Nullable SpeechRecognizeManager.RecognizingAudioData audioData,
                                               @Nullable String speechId,
                                               @Nullable Boolean explicit,
                                               @Nullable SpeechRecognizer.Initiator initiator,
                                               @NonNull String dialogRequestId) {
        // This overload always sends a full Recognize, never RecognizeOnly.
        return startListeningVoice(requestVariables, audioData, speechId, explicit, false, initiator, dialogRequestId);
    }

    /**
     * Starts a voice request. Without a speech id, a pending ExpectSpeech supplies it, so the
     * utterance answers the question that was asked. A recognizeOnly request is sent as
     * SpeechRecognizer.RecognizeOnly.
     *
     * @return the request, or null when the user is not logged in
     */
    @MainThread
    @Nullable
    public PelveniaRequest startListeningVoice(@Nullable Map<String, String> requestVariables,
                                               @Nullable SpeechRecognizeManager.RecognizingAudioData audioData,
                                               @Nullable String speechId,
                                               @Nullable Boolean explicit,
                                               boolean recognizeOnly,
                                               @Nullable SpeechRecognizer.Initiator initiator,
                                               @NonNull String dialogRequestId) {
        // The message id is always new, while the dialog request id comes from the caller.
        final String messageId = PelveniaEventProtocolClient.makeUuid();
        final PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaNamespace.SpeechRecognizer,
                recognizeOnly ? RECOGNIZE_ONLY : RECOGNIZE, dialogRequestId, messageId);

        // A null map becomes an empty one, and null audio becomes audio with no samples, so the
        // sender task never gets null for either.
        final Map<String, String> variables = requestVariables != null ? requestVariables : Collections.emptyMap();
        final SpeechRecognizeManager.RecognizingAudioData recognizingAudioData = audioData != null ? audioData : NO_PREFETCHED_AUDIO;

        // RecognizeOnly requests never take a speech id from ExpectSpeech. The caller's explicit
        // flag wins, and ExpectSpeech fills it only when it is null. For example, a caller value
        // of false stays false even if ExpectSpeech says true.
        if (speechId == null && !recognizeOnly) {
            final SpeechRecognizer.ExpectSpeechDataModel expectSpeech = multiturnSessionHolder.getExpectSpeech();
            if (expectSpeech != null) {
                speechId = expectSpeech.getExpectSpeechId();
                if (explicit == null) {
                    explicit = expectSpeech.getExplicit();
                }
            }
        }
        // These copies are for the lambdas below, which need effectively final values.
        final String finalSpeechId = speechId;
        final Boolean finalExplicit = explicit;

        // The previous capture of this manager or of another client is cut first, as in
        // InternalMusicRecognizeManager.
        final boolean isPreviousInterrupted = internalMaybeInterruptCapture() || audioCaptureClientManager.requestAudioCapture(this);

        // The capture is cut before this check. A logged-out call therefore still interrupts the
        // previous recording, then returns null without starting a new one. Its error event
        // carries the caller's dialog request id.
        if (!pelveniaLoginManager.isLogin()) {
            eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeErrorEvent(
                    dialogRequestId, new IllegalStateException("User is not login")));
            return null;
        }

        // Posted only after the login check passes.
        eventBus.post(new SpeechRecognizeEvent.SpeechRecognizePrepareEvent(initiator));
        // Made per request and tagged with its dialog request id; the holder's id checks compare
        // against this tag.
        final PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable = new PelveniaAudioRecordingDisposable(dialogRequestId);

        // Interrupts the recording when no response arrives within twice the recording timeout.
        final int audioRecordingTimeoutSec = Integer.parseInt(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.audioRecordingTimeoutSec));
        // With a recording timeout of 10 the timer fires after 20 seconds on the background
        // scheduler. A setting that is not an integer makes Integer.parseInt throw here, after the
        // prepare event was already posted.
        final Disposable timeoutDisposable = Completable
                .timer(audioRecordingTimeoutSec * 2, TimeUnit.SECONDS, pelveniaExecutor.getBackgroundScheduler())
                .subscribe(() -> onNoResponseTimeout(pelveniaRequest, localPelveniaAudioRecordingDisposable), InternalSpeechRecognizeManager::ignoreError);
        // Only the newest request is kept, so stop, interrupt and timer-reset calls reach this
        // request until another one starts.
        disposableHolder.setDisposables(timeoutDisposable, localPelveniaAudioRecordingDisposable);

        Observable<PelveniaData> sender;
        // True when this manager's own capture was cut, in which case requestAudioCapture was
        // never called because || stops at the first true. Also true when requestAudioCapture
        // reported cutting another client. For example, with an audio interval of 100 ms the
        // sender waits 200 ms.
        if (isPreviousInterrupted) {
            // The interrupted capture needs one audio interval to end before the microphone is read again.
            sender = Observable
                    .just(0)
                    .delay(pelveniaAudioCapture.getAudioIntervalMillis() + 100, TimeUnit.MILLISECONDS)
                    .flatMap(dummy -> speechRecognizeSenderTask.getRequestObservable(pelveniaRequest, variables,
                            localPelveniaAudioRecordingDisposable, recognizingAudioData, finalSpeechId, finalExplicit, initiator));
        } else {
            // With nothing cut, the sender starts at once.
            sender = speechRecognizeSenderTask.getRequestObservable(pelveniaRequest, variables,
                    localPelveniaAudioRecordingDisposable, recognizingAudioData, finalSpeechId, finalExplicit, initiator);
        }

        // Work runs on the speech recognize scheduler and results arrive on the main thread.
        // publish() shares one upstream among all subscribers, so the request is sent only once.
        final ConnectableObservable<PelveniaData> observable = sender
                .subscribeOn(pelveniaExecutor.getSpeechRecognizeScheduler())
                .observeOn(pelveniaExecutor.getMainThreadScheduler())
                .publish();

        // The monitor gets the stream before connect(), because a ConnectableObservable emits
        // nothing until it is connected.
        conversationMonitor.observe(pelveniaRequest, observable);

        // Items are ignored here; only termination matters. It closes this request's own recording
        // and timer, not whatever the holder holds by then.
        observable.subscribe(
                pelveniaData -> { },
                throwable -> onRecognizeError(pelveniaRequest, localPelveniaAudioRecordingDisposable, timeoutDisposable, throwable),
                () -> onRecognizeComplete(pelveniaRequest, localPelveniaAudioRecordingDisposable, timeoutDisposable));
        // Connecting last starts the sender only after both the monitor and this subscriber are in
        // place.
        observable.connect();

        return pelveniaRequest;
    }

    /**
     * Sends the text as a TextRecognizer.Recognize event with a new dialog request id, so its
     * directives are handled like those of a voice request.
     *
     * @param clearExistDialog whether the ongoing capture is interrupted first
     */
    @AnyThread
    public void sendTextRecognize(@NonNull String text, boolean clearExistDialog) {
        // This also posts SpeechRecognizeInterruptedEvent, even when no capture was running.
        if (clearExistDialog) {
            maybeInterruptCapture();
        }

        // Made before the login check so the error event has an id, though nothing is ever sent
        // under it.
        final String dialogRequestId = PelveniaEventProtocolClient.makeUuid();
        if (!pelveniaLoginManager.isLogin()) {
            eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeErrorEvent(
                    dialogRequestId, new IllegalStateException("User is not login")));
            return;
        }

        final String messageId = PelveniaEventProtocolClient.makeUuid();
        // The request and the header below use the same namespace, name and ids, so the posted
        // start event matches what is sent.
        final PelveniaRequest pelveniaRequest = new PelveniaRequest(PelveniaNamespace.TextRecognizer, RECOGNIZE, dialogRequestId, messageId);
        eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeTextStartEvent(pelveniaRequest));
        pelveniaEventClient.sendRequest(
                new HeaderDataModel(PelveniaNamespace.TextRecognizer, RECOGNIZE, messageId, dialogRequestId),
                new TextRecognizer.TextRecognizeDataModel(text, null, null));
    }

    /**
     * Runs on the main thread because of observeOn; it may race with the no-response timer or
     * maybeStopCapture.
     */
    private void onRecognizeError(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable, Disposable timeoutDisposable, Throwable throwable) throws Exception {
        // Both checks let cleanup run after the timer or maybeStopCapture has already ended the
        // recording or disposed the timer.
        if (!localPelveniaAudioRecordingDisposable.isFinished()) {
            localPelveniaAudioRecordingDisposable.finish();
        }
        if (!timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        // Only Exceptions are reported, and with started false and no callback they are dropped.
        if (throwable instanceof Exception) {
            if (started) {
                eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeErrorEvent(pelveniaRequest.getDialogRequestId(), (Exception) throwable));
                eventBus.post(new ProcessResponseEvent.ErrorResponseEvent(pelveniaRequest, throwable));
            } else if (pelveniaCaptureCallback != null) {
                pelveniaCaptureCallback.onError((Exception) throwable);
            }
        } else if (throwable instanceof Error) {
            // An Error is rethrown from the handler; a Throwable that is neither an Exception nor
            // an Error is ignored.
            throw (Error) throwable;
        }
    }

    private void onRecognizeComplete(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable, Disposable timeoutDisposable) throws Exception {
        // The completed event is posted only when conversationMonitor reports this dialog request
        // id as valid, but cleanup runs either way.
        if (conversationMonitor.isValidDialogRequestId(pelveniaRequest.getDialogRequestId())) {
            eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeRequestAndResponseCompletedEvent());
        }
        if (!localPelveniaAudioRecordingDisposable.isFinished()) {
            localPelveniaAudioRecordingDisposable.finish();
        }
        if (!timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * Given as the timer's error handler so that a timer error is not routed to RxJava's global
     * handler as an unhandled error.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
        // ignore
    }

    /**
     * An unfinished recording without a response in time is interrupted and the HTTP client reset.
     */
    private void onNoResponseTimeout(PelveniaRequest pelveniaRequest, PelveniaAudioRecordingDisposable localPelveniaAudioRecordingDisposable) throws Exception {
        // If the recording has already finished, for example through maybeStopCapture, the timer
        // has nothing to do.
        if (!localPelveniaAudioRecordingDisposable.isFinished()) {
            localPelveniaAudioRecordingDisposable.interruptWithPosteriorEvents();
            cicNetworkClient.resetHttpClient();
        }
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void resetResponseTimeoutTimer(@Nullable String dialogRequestId) {
        // With null, the holder's timer is disposed whatever its request. With an id, it is
        // disposed only when that id belongs to the ongoing capture.
        disposableHolder.resetResponseTimeoutTimer(dialogRequestId);
    }

    @AnyThread
    public void maybeStopCapture() {
        // Null matches any ongoing capture.
        maybeStopCapture(null);
    }

    /**
     * @return true only when this call finished a recording
     */
    @AnyThread
    public boolean maybeStopCapture(@Nullable String dialogRequestId) {
        // The timer is reset before finishing because the holder's id check needs the recording
        // still unfinished. After finish() the id would no longer match, and the timer would
        // survive.
        resetResponseTimeoutTimer(dialogRequestId);
        return disposableHolder.finish(dialogRequestId);
    }

    @AnyThread
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void maybeInterruptCaptureWithPosteriorEvents() {
        // The holder's result is not used, so the interrupted event is posted whether or not a
        // capture was cut.
        disposableHolder.maybeInterruptCaptureWithPosteriorEvents();
        eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeInterruptedEvent());
    }

    /**
     * Cancels the Recognize HTTP call of an unfinished capture.
     */
    private synchronized boolean internalMaybeInterruptCapture() {
        // Locks the manager, not the holder. Both Recognize and RecognizeOnly calls are cancelled
        // because the running request could be either one. The holder's recording is not changed
        // here.
        if (!disposableHolder.isFinished()) {
            cicNetworkClient.cancelHttpCall(PelveniaNamespace.SpeechRecognizer.getValue() + "." + RECOGNIZE);
            cicNetworkClient.cancelHttpCall(PelveniaNamespace.SpeechRecognizer.getValue() + "." + RECOGNIZE_ONLY);
            return true;
        }
        return false;
    }

    @AnyThread
    public boolean maybeInterruptCapture() {
        boolean isJustCanceled = internalMaybeInterruptCapture();
        // Posted even when nothing was cut.
        eventBus.post(new SpeechRecognizeEvent.SpeechRecognizeInterruptedEvent());
        return isJustCanceled;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @AnyThread
    public boolean isDialogRequestIdOngoingCapture(@NonNull String dialogRequestId) {
        return disposableHolder.isDialogRequestIdOngoingCapture(dialogRequestId);
    }

    @Override
    public boolean onRequestAudioCapture() {
        // When another client asks for the microphone, this cuts this manager's unfinished capture
        // and reports whether one was cut.
        return internalMaybeInterruptCapture();
    }

    /**
     * The newest request's no-response timer and recording; every access is synchronized on the holder.
     */
    @VisibleForTesting
    static class DisposableHolder {
        /**
         * Null after resetResponseTimeoutTimer clears it.
         */
        @Nullable private Disposable timeoutDisposable;
        @Nullable private PelveniaAudioRecordingDisposable audioRecordingDisposable;

        /**
         * Replaces both references without touching the previous values.
         */
        private synchronized void setDisposables(@NonNull Disposable timeoutDisposable,
                                                 @NonNull PelveniaAudioRecordingDisposable audioRecordingDisposable) {
            this.timeoutDisposable = timeoutDisposable;
            this.audioRecordingDisposable = audioRecordingDisposable;
        }

        synchronized boolean maybeInterruptCaptureWithPosteriorEvents() {
            // Clearing the reference afterwards makes isFinished true at once.
            if (!isFinished()) {
                Objects.requireNonNull(audioRecordingDisposable).interruptWithPosteriorEvents();
                audioRecordingDisposable = null;
                return true;
            }
            return false;
        }

        synchronized boolean finish(@Nullable String dialogRequestId) {
            // A null id matches any unfinished capture; a non-null id must equal the ongoing
            // capture's id.
            if (!isFinished() && (dialogRequestId == null || isDialogRequestIdOngoingCapture(dialogRequestId))) {
                Objects.requireNonNull(audioRecordingDisposable).finish();
                audioRecordingDisposable = null;
                return true;
            }
            return false;
        }

        synchronized boolean isFinished() {
            // No recording counts as finished, so every check treats an empty holder as idle.
            return audioRecordingDisposable == null || audioRecordingDisposable.isFinished();
        }

        private synchronized void resetResponseTimeoutTimer(@Nullable String dialogRequestId) {
            // Uses the same id rule as finish.
            if (dialogRequestId == null || isDialogRequestIdOngoingCapture(dialogRequestId)) {
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                // Cleared even if already disposed, so a later reset finds nothing to dispose.
                timeoutDisposable = null;
            }
        }

        private synchronized boolean isDialogRequestIdOngoingCapture(@NonNull String dialogRequestId) {
            if (isFinished()) {
                return false;
            }
            // TextUtils.equals compares null-safely.
            return TextUtils.equals(dialogRequestId, Objects.requireNonNull(audioRecordingDisposable).getDialogRequestId());
        }
    }
}
