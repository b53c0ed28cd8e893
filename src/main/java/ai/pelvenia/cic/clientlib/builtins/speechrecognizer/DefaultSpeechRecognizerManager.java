/*
 * Connects speech-recognition directives, capture control and registered presenters. Directive
 * methods first check, where needed, that the dialog request id still has an ongoing capture. They
 * then stop that dialog's timeout timers and pass the payload to every presenter in the inherited
 * presenterList. The @Subscribe methods relay capture lifecycle events from the EventBus to the
 * presenters, but only between start() and stop(), which register and unregister this instance.
 * Every startListeningVoice overload leads to one that schedules beginVoiceCapture on the
 * main-thread scheduler, so callers on any thread return at once and failures are only logged.
 */
package ai.pelvenia.cic.clientlib.builtins.speechrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechRecognizerManager;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Managed presenters are created by instantiatePresenter and held in presenterList, which every
 * fan-out loop here walks in list order.
 */
public class DefaultSpeechRecognizerManager extends
        PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultSpeechRecognizerPresenter>
        implements PelveniaSpeechRecognizerManager<DefaultSpeechRecognizerPresenter> {
    private static final String TAG =
            "Pelvenia.core." + DefaultSpeechRecognizerManager.class.getSimpleName();
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaMultiturnManager pelveniaMultiturnManager;
    @NonNull
    private final InternalSpeechRecognizeManager internalSpeechRecognizeManager;
    @NonNull
    private final SoundEffectManager soundEffectManager;
    @NonNull
    private final InternalVisionRecognizerManager internalVisionRecognizerManager;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;

    public DefaultSpeechRecognizerManager(
            @NonNull final EventBus eventBus,
            @NonNull final PelveniaMultiturnManager pelveniaMultiturnManager,
            @NonNull final InternalSpeechRecognizeManager internalSpeechRecognizeManager,
            @NonNull final InternalVisionRecognizerManager internalVisionRecognizerManager,
            @NonNull final PelveniaExecutor pelveniaExecutor,
            @NonNull final SoundEffectManager soundEffectManager) {
        this.eventBus = eventBus;
        this.pelveniaMultiturnManager = pelveniaMultiturnManager;
        this.internalSpeechRecognizeManager = internalSpeechRecognizeManager;
        this.internalVisionRecognizerManager = internalVisionRecognizerManager;
        this.pelveniaExecutor = pelveniaExecutor;
        this.soundEffectManager = soundEffectManager;
    }

    /**
     * Steps run in this order: the attending sound first, then vision recognition is interrupted,
     * then voice capture begins. Any exception goes to the Completable that runs this.
     */
    private void beginVoiceCapture(final boolean useAttendingSound,
                                   @Nullable final SpeechRecognizeManager.RecognizingAudioData recognizingAudioData,
                                   @Nullable final String state,
                                   @Nullable final Boolean isHotword,
                                   @Nullable final SpeechRecognizer.Initiator initiator)
            throws Exception {
        if (useAttendingSound) {
            soundEffectManager.playSoundEffect(SoundEffectManager.SoundEffect.ATTENDING);
        }

        internalVisionRecognizerManager.interruptVisionRecognize();
        internalSpeechRecognizeManager
                .startListeningVoice(null,
                        recognizingAudioData,
                        state,
                        isHotword,
                        initiator);
    }

    /**
     * Stops the multiturn expect-speech timer and resets the response timeout, both for the given
     * dialog request id. It is called only after the ongoing-capture check, so directives for a
     * dialog that is no longer capturing leave the timers untouched.
     */
    private void stopTimeoutTimers(@NonNull final String dialogRequestId) {
        pelveniaMultiturnManager.maybeStopExpectSpeechTimeoutTimer(dialogRequestId);
        internalSpeechRecognizeManager.resetResponseTimeoutTimer(dialogRequestId);
    }

    /**
     * Forwarded to every presenter with no capture or dialog-id check.
     */
    public void confirmWakeUp(@NonNull final SpeechRecognizer.ConfirmWakeUpDataModel confirmWakeUpDataModel) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter : presenterList) {
            defaultSpeechRecognizerPresenter.callOnConfirmWakeUp(confirmWakeUpDataModel);
        }
    }

    /**
     * The model is stored in the multiturn manager before the presenters are notified. Unlike
     * keepRecording, there is no ongoing-capture check.
     */
    public void expectSpeechDataModel(@NonNull final SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel) {
        pelveniaMultiturnManager.setExpectSpeechDataModel(expectSpeechDataModel);

        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter : presenterList) {
            defaultSpeechRecognizerPresenter.callOnExpectSpeechDataModel(expectSpeechDataModel);
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.SpeechRecognizer;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeechRecognizer;
    }

    @NonNull
    @Override
    protected DefaultSpeechRecognizerPresenter instantiatePresenter() {
        return new DefaultSpeechRecognizerPresenter(this);
    }

    /**
     * Returns silently when the id has no ongoing capture, so presenters are not told and timers
     * keep running.
     */
    public void keepRecording(@NonNull final String dialogRequestId,
                              @NonNull final SpeechRecognizer.KeepRecordingDataModel keepRecordingDataModel) {
        if (!internalSpeechRecognizeManager.isDialogRequestIdOngoingCapture(dialogRequestId)) {
            return;
        }

        stopTimeoutTimers(dialogRequestId);

        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter : presenterList) {
            defaultSpeechRecognizerPresenter.callOnKeepRecording(keepRecordingDataModel);
        }
    }

    /**
     * Both maybe methods delegate without a dialog request id and do not notify presenters, unlike
     * stopCapture.
     */
    @AnyThread
    public void maybeInterruptCapture() {
        internalSpeechRecognizeManager.maybeInterruptCapture();
    }

    @AnyThread
    public void maybeStopCapture() {
        internalSpeechRecognizeManager.maybeStopCapture();
    }

    /**
     * BACKGROUND mode in greenrobot EventBus delivers on the posting thread when that is not the
     * main thread, and otherwise on a background thread. Presenter callbacks here therefore never
     * run on the main thread. Each handler unwraps its event and calls the matching presenter
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeBufferReceivedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeBufferReceivedEvent speechRecognizeBufferReceivedEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter.callOnRecognizeBufferReceived(
                    speechRecognizeBufferReceivedEvent.getRecognizeBufferReceivedEvent());
        }
    }

    /**
     * Passes only the energy value out of the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeEnergyValueEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeEnergyValueEvent speechRecognizeEnergyValueEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter
                    .callOnEnergyValue(speechRecognizeEnergyValueEvent.getEnergyValue());
        }
    }

    /**
     * Passes the event's exception to each presenter's error callback; nothing is rethrown.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeErrorEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent speechRecognizeErrorEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter
                    .callOnError(speechRecognizeErrorEvent.getException());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeInterruptedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeInterruptedEvent speechRecognizeInterruptedEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter.callOnInterrupted();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeMicrophoneRecordCompletedEvent(
            @NonNull
            final SpeechRecognizeEvent.SpeechRecognizeMicrophoneRecordCompletedEvent
                    speechRecognizeMicRecordCompletedEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter.callOnAudioCaptureMicrophoneRecordCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeRequestAndResponseCompletedEvent(
            @NonNull
            final SpeechRecognizeEvent.SpeechRecognizeRequestAndResponseCompletedEvent
                    speechRecognizeRequestAndResponseCompletedEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter.callOnAudioRecognizeRequestAndResponseCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeStartEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeStartEvent speechRecognizeStartEvent) {
        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter :
                presenterList) {
            defaultSpeechRecognizerPresenter.callOnAudioCaptureStarted();
        }
    }

    /**
     * The single-argument form sends with isClip set to false.
     */
    @AnyThread
    public void sendTextRecognize(@NonNull final String text) {
        internalSpeechRecognizeManager.sendTextRecognize(text, false);
    }

    @AnyThread
    public void sendTextRecognize(@NonNull final String text, boolean isClip) {
        internalSpeechRecognizeManager.sendTextRecognize(text, isClip);
    }

    /**
     * Follows the same gate as keepRecording: no ongoing capture for the id means no timer changes
     * and no presenter callbacks.
     */
    @AnyThread
    public void showRecognizedText(@NonNull final String dialogRequestId,
                                   @NonNull final SpeechRecognizer.ShowRecognizedTextDataModel showRecognizedTextDataModel) {
        if (!internalSpeechRecognizeManager.isDialogRequestIdOngoingCapture(dialogRequestId)) {
            return;
        }

        stopTimeoutTimers(dialogRequestId);

        for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter : presenterList) {
            defaultSpeechRecognizerPresenter.callOnShowRecognizedText(showRecognizedTextDataModel);
        }
    }

    /**
     * Must be paired with stop(). Calling register twice on the same instance makes greenrobot
     * EventBus throw, and the subscriber methods receive nothing until this runs.
     */
    @MainThread
    public void start() {
        eventBus.register(this);
    }

    @AnyThread
    public void startListeningVoice() {
        // Defaults to no attending sound.
        startListeningVoice(false);
    }

    @AnyThread
    public void startListeningVoice(final boolean useAttendingSound) {
        // Passes null for audio data, state, hotword flag and initiator, and beginVoiceCapture
        // forwards them unchanged.
        startListeningVoice(useAttendingSound, null, null, null, null);
    }

    @AnyThread
    public void startListeningVoice(final boolean useAttendingSound,
                                    @Nullable final SpeechRecognizeManager.RecognizingAudioData recognizingAudioData,
                                    @Nullable final String state,
                                    @Nullable final Boolean isHotword,
                                    @Nullable final SpeechRecognizer.Initiator initiator) {
        // capture is started on the main thread scheduler
        Completable
                .fromAction(() -> beginVoiceCapture(useAttendingSound, recognizingAudioData, state, isHotword,
                        initiator))
                .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
                .subscribe(() -> { }, throwable -> Log.e(TAG, "Failed to start listening voice", throwable));
    }

    @Deprecated
    @AnyThread
    public void startListeningVoiceWithAttendingSound() {
        // Same as startListeningVoice(true).
        startListeningVoice(true);
    }

    @MainThread
    public void stop() {
        eventBus.unregister(this);
    }

    /**
     * Presenters are notified only when the internal manager reports that it stopped a capture for
     * this dialog request id; otherwise the directive has no visible effect.
     */
    public void stopCapture(@NonNull final String dialogRequestId,
                            @NonNull final SpeechRecognizer.StopCaptureDataModel stopCaptureDataModel) {
        if (internalSpeechRecognizeManager.maybeStopCapture(dialogRequestId)) {
            for (final DefaultSpeechRecognizerPresenter defaultSpeechRecognizerPresenter : presenterList) {
                defaultSpeechRecognizerPresenter.callOnStopCapture(stopCaptureDataModel);
            }
        }
    }

}
