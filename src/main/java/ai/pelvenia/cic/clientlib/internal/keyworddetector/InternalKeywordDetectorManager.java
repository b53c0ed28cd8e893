/*
 * Switches a keyword detector on and off from five boolean conditions and starts speech
 * recognition when it hears a keyword. start() picks the keyword and device id, installs a
 * detection listener, starts the detector module, builds a combineLatest pipeline over five
 * BehaviorSubjects and registers for event-bus events. stop() undoes this. Main-thread event
 * handlers feed speech recognition, music recognition, app background and call state into the
 * subjects, and the public enable/disable methods feed the user switch. Each combined value
 * becomes a ControlInfo that enables or disables the detector. On a keyword, the listener posts an
 * event and, on the main thread, starts listening with the keyword audio and a wake-word
 * initiator.
 */
package ai.pelvenia.cic.clientlib.internal.keyworddetector;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeyword;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordBuffer;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordDetector;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnSessionHolder;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.KeywordDetectorEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.ext.AppForegroundMonitor;
import ai.pelvenia.cic.clientlib.internal.ext.CallStateMonitor;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InternalKeywordDetectorManager {

    private final static String TAG = "Pelvenia.core.keyword." + InternalKeywordDetectorManager.class.getSimpleName();

    @VisibleForTesting
    @NonNull final PelveniaKeywordDetector pelveniaKeywordDetector;

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private final LoginEnvironment loginEnvironment;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final InternalSpeechRecognizeManager internalSpeechRecognizeManager;
    @NonNull
    private final DeviceInfoController deviceInfoController;
    @NonNull
    private final PelveniaMultiturnSessionHolder pelveniaMultiturnSessionHolder;
    @NonNull
    private final SoundEffectManager soundEffectManager;

    /**
     * When true, an ATTENDING sound effect plays before each keyword-triggered listening session.
     */
    private final boolean enableAttendingSound;

    /**
     * Subscription to the combined pipeline. enableEventReceiver sets it and disableEventReceiver
     * disposes and clears it.
     */
    @Nullable
    private Disposable eventReceiverDisposable;

    /**
     * True from the end of start() until stop(). While it is false, enableKeywordDetection and
     * disableKeywordDetection do nothing.
     */
    @NonNull
    @VisibleForTesting AtomicBoolean moduleStarted = new AtomicBoolean(false);
    /**
     * User-level switch, separate from the blocking conditions. compareAndSet in enable/disable
     * sends an item to enableSubject only when the value actually flips.
     */
    @NonNull
    @VisibleForTesting AtomicBoolean keywordDetectionEnabled = new AtomicBoolean(false);

    /**
     * Read from the login environment in start() and used only in the wake-word initiator payload.
     */
    @NonNull
    private String deviceUUID;

    /**
     * Null until setKeyword or start() assigns it. start() then resolves it from the environment
     * or the default.
     */
    @Nullable
    private PelveniaKeyword pelveniaKeyword;

    /**
     * Each subject holds the latest value of one condition and starts as false. Being a
     * BehaviorSubject, it replays that value to combineLatest, so the pipeline emits as soon as it
     * subscribes. toSerialized allows onNext from several threads, because enable/disable are
     * called from any thread.
     */
    @NonNull @VisibleForTesting final Subject<Boolean> enableSubject = BehaviorSubject.createDefault(false).toSerialized();
    @NonNull @VisibleForTesting final Subject<Boolean> speechRecognizeSubject = BehaviorSubject.createDefault(false).toSerialized();
    @NonNull @VisibleForTesting final Subject<Boolean> musicRecognizeSubject = BehaviorSubject.createDefault(false).toSerialized();
    @NonNull @VisibleForTesting final Subject<Boolean> backgroundSubject = BehaviorSubject.createDefault(false).toSerialized();
    @NonNull @VisibleForTesting final Subject<Boolean> inCallSubject = BehaviorSubject.createDefault(false).toSerialized();

    /**
     * When false, background and foreground events leave backgroundSubject unchanged.
     */
    @NonNull
    private AtomicBoolean enableAutoBackgroundControl = new AtomicBoolean(true);

    public InternalKeywordDetectorManager(
            @NonNull final EventBus eventBus,
            @NonNull final PelveniaExecutor pelveniaExecutor,
            @NonNull final PelveniaEnvironment pelveniaEnvironment,
            @NonNull final LoginEnvironment loginEnvironment,
            @NonNull final PelveniaKeywordDetector pelveniaKeywordDetector,
            @NonNull final InternalSpeechRecognizeManager internalSpeechRecognizeManager,
            @NonNull final DeviceInfoController deviceInfoController,
            @NonNull final PelveniaMultiturnSessionHolder pelveniaMultiturnSessionHolder,
            @NonNull final SoundEffectManager soundEffectManager,
            final boolean enableAttendingSound) {
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.loginEnvironment = loginEnvironment;
        this.pelveniaKeywordDetector = pelveniaKeywordDetector;
        this.internalSpeechRecognizeManager = internalSpeechRecognizeManager;
        this.deviceInfoController = deviceInfoController;
        this.pelveniaMultiturnSessionHolder = pelveniaMultiturnSessionHolder;
        this.soundEffectManager = soundEffectManager;
        this.enableAttendingSound = enableAttendingSound;
    }

    /**
     * Turns the five flags into a ControlInfo. The client is SPEECH_RECOGNIZER when speech or
     * music recognition is active, otherwise USER. For example, enabled=true and
     * speechRecognize=true gives off with SPEECH_RECOGNIZER; enabled=false with all others false
     * gives off with USER; enabled=true with all others false gives on.
     */
    @NonNull
    private ControlInfo computeControlInfo(
            final boolean enabled,
            final boolean speechRecognize,
            final boolean musicRecognize,
            final boolean background,
            final boolean call) throws Exception {
        // Detection is off unless it is enabled and nothing else blocks it.
        final boolean doDisable = !enabled || speechRecognize || musicRecognize || background || call;

        final String status = String.format("disable=%s, speechRecognize=%s, musicRecognize=%s, background=%s, call=%s",
                !enabled, speechRecognize, musicRecognize, background, call);

        return new ControlInfo(
                doDisable,
                speechRecognize || musicRecognize ? PelveniaKeywordDetector.Client.SPEECH_RECOGNIZER : PelveniaKeywordDetector.Client.USER);
    }

    /**
     * The client is passed only when disabling; enabling takes no client argument.
     */
    private void applyControlInfo(@NonNull final ControlInfo status) throws Exception {
        if (status.off) {
            pelveniaKeywordDetector.disableKeywordDetection(status.client);
        } else {
            pelveniaKeywordDetector.enableKeywordDetection();
        }
    }

    /**
     * Called lazily through the RecognizingAudioData lambda, so the samples are read only when the
     * recognizer asks for them.
     */
    @NonNull
    private static short[] getKeywordSamples(@NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) {
        return pelveniaKeywordBuffer.getKeywordBuffer();
    }

    /**
     * Runs on the main thread through startListeningVoiceOnMainThread. Expect-speech is reset to
     * null before listening starts. Only the audio-data supplier and the initiator are passed to
     * startListeningVoice; the other arguments are null.
     */
    private void startListeningFromBuffer(@NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) throws Exception {

        if (enableAttendingSound) {
            soundEffectManager.playSoundEffect(SoundEffectManager.SoundEffect.ATTENDING);
        }

        pelveniaMultiturnSessionHolder.setExpectSpeech(null);
        internalSpeechRecognizeManager.startListeningVoice(null, getRecognizingAudioData(pelveniaKeywordBuffer), null, null, buildInitiator(pelveniaKeywordBuffer));
    }

    /**
     * Packs the keyword's start and end sample indices, the keyword name and deviceUUID into an
     * initiator of type "WAKEWORD" with source "SELF".
     */
    @NonNull
    private SpeechRecognizer.Initiator buildInitiator(@NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) {
        final SpeechRecognizer.Initiator.Indices indices = new SpeechRecognizer.Initiator.Indices(pelveniaKeywordBuffer.getStartIndexInSamples(), pelveniaKeywordBuffer.getEndIndexInSamples());
        // Relies on start() having set pelveniaKeyword; before that this would throw a
        // NullPointerException. The confidence value is always 0.
        final SpeechRecognizer.Initiator.WakeWord wakeWord = new SpeechRecognizer.Initiator.WakeWord(pelveniaKeyword.getKeywordName(), 0f, indices);
        final SpeechRecognizer.Initiator.Payload payload = new SpeechRecognizer.Initiator.Payload(deviceUUID, wakeWord);
        return new SpeechRecognizer.Initiator("WAKEWORD", "SELF", payload);
    }
    
    @MainThread
    private void disableEventReceiver() {
        // The subscription is disposed first, so the resets to false below never reach the
        // detector.
        if (eventReceiverDisposable != null) {
            eventReceiverDisposable.dispose();
            eventReceiverDisposable = null;
        }

        // All conditions return to false so the next enableEventReceiver starts clean. For
        // example, an inCall=true from before stop() does not carry over into the next start().
        enableSubject.onNext(false);
        speechRecognizeSubject.onNext(false);
        musicRecognizeSubject.onNext(false);
        backgroundSubject.onNext(false);
        inCallSubject.onNext(false);
    }

    /**
     * Subscribing applies the initial combination at once, because every subject replays its
     * current value. After disableEventReceiver that value is off with client USER.
     */
    @MainThread
    private void enableEventReceiver() {
        eventReceiverDisposable = Observable.combineLatest(
                enableSubject,
                speechRecognizeSubject,
                musicRecognizeSubject,
                backgroundSubject,
                inCallSubject,
                (enabled, speechRecognize, musicRecognize, background, call) -> computeControlInfo(enabled, speechRecognize, musicRecognize, background, call))
                // ControlInfo has no equals, so every input event is applied again. That re-enables
                // a detector that stopped itself on a keyword when no recognition followed.
                .distinctUntilChanged()
                .subscribe(s -> applyControlInfo(s));

        // disableEventReceiver reset enableSubject to false, but keywordDetectionEnabled survives
        // stop(). This line restores the user switch, so a user who enabled detection before
        // stop() gets it back after start().
        enableSubject.onNext(isEnabled());
    }

    @NonNull
    private SpeechRecognizeManager.RecognizingAudioData getRecognizingAudioData(
            @NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) {
        // The lambda defers reading the buffer until the recognizer requests the audio.
        return () -> getKeywordSamples(pelveniaKeywordBuffer);
    }

    /**
     * The detector callback may arrive on any thread. Subscribing on the main-thread scheduler
     * moves startListeningFromBuffer onto the main thread.
     */
    @AnyThread
    private void startListeningVoiceOnMainThread(
            @NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) {
        Completable
                .fromAction(() -> startListeningFromBuffer(pelveniaKeywordBuffer))
                .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
                .subscribe();
    }

    /**
     * synchronized together with compareAndSet means that concurrent calls send at most one false
     * to enableSubject. A call made before start() does not change the flag.
     */
    @AnyThread
    public synchronized void disableKeywordDetection() {
        if (!moduleStarted.get()) {
            return;
        }

        if (keywordDetectionEnabled.compareAndSet(true, false)) {
            enableSubject.onNext(false);
        }
    }

    /**
     * Whether to disable keyword detection when in background<br>
     * <br>
     * true: Always disable keyword detection when in background. (default)<br>
     * <br>
     * false: Don't disable keyword detection when in background.
     * @param enable true if you want to disable keyword detection when in background
     */
    @MainThread
    public void enableAutoBackgroundControl(final boolean enable) {
        final String message = "enableAutoBackgroundControl = " + enable;

        enableAutoBackgroundControl.set(enable);

        // Turning the control off pushes false at once, so a backgrounded app can detect again
        // right away. Turning it on pushes nothing and waits for the next background event.
        if (enable == false) {
            backgroundSubject.onNext(false);
        }
    }

    /**
     * Mirrors disableKeywordDetection: it does nothing before start() or when already enabled.
     */
    @AnyThread
    public synchronized void enableKeywordDetection() {
        if (!moduleStarted.get()) {
            return;
        }

        if (keywordDetectionEnabled.compareAndSet(false, true)) {
            enableSubject.onNext(true);
        }
    }

    /**
     * Resolves the keyword the same way start() does but stores nothing: the set keyword, else the
     * environment value looked up with findByValue, else the default.
     */
    @MainThread
    @NonNull
    public PelveniaKeyword getKeyword() {
        return Objects.isNull(pelveniaKeyword)
                ? (Objects.nonNull(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.keyword)) ? PelveniaKeyword.findByValue(Objects.requireNonNull(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.keyword))) : PelveniaKeyword.getDefault())
                : pelveniaKeyword;
    }

    /**
     * Reports only the user switch. The detector may still be off because of a call, the
     * background or recognition.
     */
    @AnyThread
    public boolean isEnabled() {
        return keywordDetectionEnabled.get();
    }

    @VisibleForTesting
    boolean isStarted() {
        return moduleStarted.get();
    }

    /**
     * Blocks detection while the app is in the background, but only when auto background control
     * is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundApplicationEvent(@NonNull final AppForegroundMonitor.BackgroundApplicationEvent event) {
        if (enableAutoBackgroundControl.get()) {
            backgroundSubject.onNext(true);
        }
    }

    /**
     * Call idle and off-hook events set the in-call condition to false and true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateIdleEvent(@NonNull final CallStateMonitor.CallStateIdleEvent event) {
        inCallSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateOffHookEvent(@NonNull final CallStateMonitor.CallStateOffHookEvent event) {
        inCallSubject.onNext(true);
    }

    /**
     * Clears the background condition, again only when auto background control is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForegroundApplicationEvent(@NonNull final AppForegroundMonitor.ForegroundApplicationEvent event) {
        if (enableAutoBackgroundControl.get()) {
            backgroundSubject.onNext(false);
        }
    }

    /**
     * A music recognition error and a completed music recording both clear the music condition,
     * which Prepare sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeErrorEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent event) {
        musicRecognizeSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeMicrophoneRecordCompletedEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeMicrophoneRecordCompletedEvent event) {
        musicRecognizeSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizePrepareEvent(@NonNull final MusicRecognizeEvent.MusicRecognizePrepareEvent event) {
        musicRecognizeSubject.onNext(true);
    }

    /**
     * Speech recognition uses the same pattern: Prepare sets the condition, and an error or a
     * completed recording clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeErrorEvent(@NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent event) {
        speechRecognizeSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeMicrophoneRecordCompletedEvent(@NonNull final SpeechRecognizeEvent.SpeechRecognizeMicrophoneRecordCompletedEvent event) {
        speechRecognizeSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizePrepareEvent(@NonNull final SpeechRecognizeEvent.SpeechRecognizePrepareEvent event) {
        speechRecognizeSubject.onNext(true);
    }

    /**
     * The detector takes the new keyword at once. If this runs before start(), start() keeps the
     * keyword instead of reading the environment.
     */
    @MainThread
    public void setKeyword(@NonNull final PelveniaKeyword pelveniaKeyword) {
        this.pelveniaKeyword = pelveniaKeyword;
        pelveniaKeywordDetector.setKeyword(pelveniaKeyword);
    }

    @MainThread
    public void start() {
        // Throws NullPointerException if the login environment has no device id, before any other
        // state changes.
        deviceUUID = Objects.requireNonNull(loginEnvironment.getDeviceId());

        pelveniaKeyword = Objects.isNull(pelveniaKeyword)
                ? (Objects.nonNull(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.keyword)) ? PelveniaKeyword.findByValue(Objects.requireNonNull(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.keyword))) : PelveniaKeyword.getDefault())
                : pelveniaKeyword;
        pelveniaKeywordDetector.setKeyword(pelveniaKeyword);
        // The listener is installed before startModule so that no detection is missed.
        pelveniaKeywordDetector.setEventListener(new PelveniaKeywordDetector.EventListener() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onKeywordDetected(
                    @NonNull PelveniaKeyword pelveniaKeyword,
                    @NonNull final PelveniaKeywordBuffer pelveniaKeywordBuffer) {
                // The keyword passed to this callback is not used; buildInitiator reads the field
                // instead.
                eventBus.post(new KeywordDetectorEvent.KeywordDetectedEvent());
                startListeningVoiceOnMainThread(pelveniaKeywordBuffer);
            }
        });
        pelveniaKeywordDetector.startModule();

        // The pipeline is built before eventBus.register, so every handler has a live pipeline to
        // feed. moduleStarted is set last, so enable/disable calls only take effect once setup is
        // complete.
        enableEventReceiver();
        eventBus.register(this);
        moduleStarted.set(true);

        final String message = "keyword = " + this.pelveniaKeyword;
    }

    @MainThread
    public void stop() {
        // keywordDetectionEnabled and pelveniaKeyword are kept across stop and start.
        pelveniaKeywordDetector.stopModule();
        // Disposing after stopModule keeps the pipeline from sending enable or disable calls to
        // the stopped module.
        disableEventReceiver();
        eventBus.unregister(this);
        moduleStarted.set(false);
    }

    /**
     * Output of computeControlInfo: whether detection should be off, and which client the disable
     * call is made for.
     */
    private class ControlInfo {
        private boolean off;
        @NonNull
        private PelveniaKeywordDetector.Client client;

        ControlInfo(final boolean off, @NonNull final PelveniaKeywordDetector.Client client) {
            this.off = off;
            this.client = client;
        }
    }
}
