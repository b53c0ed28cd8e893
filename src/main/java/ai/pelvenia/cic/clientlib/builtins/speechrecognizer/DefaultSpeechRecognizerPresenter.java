/*
 * Relays speech-recognition events to an attached view and forwards the view's recognition
 * requests to its manager. Each package-private callOn method checks that a view is attached and,
 * if so, queues a matching private notify method through the inherited subscribeOnMainThread. That
 * notify method reads the view again when it runs and calls the view callback of the same name.
 * The public overrides do no work of their own: each passes its arguments unchanged to
 * presenterManager.
 */
package ai.pelvenia.cic.clientlib.builtins.speechrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechRecognizerManager;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One presenter per attached view, bound to a single DefaultSpeechRecognizerManager for its whole
 * life.
 */
public class DefaultSpeechRecognizerPresenter extends
        PelveniaAbstractPresenter<PelveniaSpeechRecognizerManager.View, DefaultSpeechRecognizerManager>
        implements PelveniaSpeechRecognizerManager.Presenter {

    private static final String TAG = "Pelvenia.core." + DefaultSpeechRecognizerPresenter.class.getSimpleName();

    /**
     * The manager is handed to the base class, and the delegating methods below reach it as
     * presenterManager.
     */
    public DefaultSpeechRecognizerPresenter(@NonNull DefaultSpeechRecognizerManager presenterManager) {
        super(presenterManager);
    }

    /**
     * Events that arrive while no view is attached are dropped rather than queued, so a view
     * attached later never sees them. The same check-then-schedule pattern repeats in every callOn
     * method below.
     */
    void callOnAudioCaptureMicrophoneRecordCompleted() {
        if (view != null) {
            subscribeOnMainThread(this::notifyMicrophoneRecordCompleted);
        }
    }

    void callOnAudioCaptureStarted() {
        if (view != null) {
            subscribeOnMainThread(this::notifyAudioCaptureStarted);
        }
    }

    void callOnAudioRecognizeRequestAndResponseCompleted() {
        if (view != null) {
            subscribeOnMainThread(this::notifyAudioRecognizeRequestAndResponseCompleted);
        }
    }

    /**
     * The lambda captures the data model reference, and the view later receives that same object.
     */
    void callOnConfirmWakeUp(@NonNull final SpeechRecognizer.ConfirmWakeUpDataModel confirmWakeUpDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyConfirmWakeUp(confirmWakeUpDataModel));
        }
    }

    /**
     * The int is captured by value, so the view gets the level as it was at call time even if the
     * task runs later.
     */
    void callOnEnergyValue(int energyValue) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyEnergyValue(energyValue));
        }
    }

    /**
     * The qualified DefaultSpeechRecognizerPresenter.this is the same object as a plain this here;
     * the lambda only defers the call.
     */
    void callOnError(@NonNull final Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> DefaultSpeechRecognizerPresenter.this.notifyError(e));
        }
    }

    void callOnExpectSpeechDataModel(@NonNull final SpeechRecognizer.ExpectSpeechDataModel expectSpeech) {
        if (view != null) {
            subscribeOnMainThread(() -> DefaultSpeechRecognizerPresenter.this.notifyExpectSpeech(expectSpeech));
        }
    }

    void callOnInterrupted() {
        if (view != null) {
            subscribeOnMainThread(this::notifyInterrupted);
        }
    }

    void callOnKeepRecording(@NonNull final SpeechRecognizer.KeepRecordingDataModel keepRecordingDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyKeepRecording(keepRecordingDataModel));
        }
    }

    /**
     * Only the array reference is captured, not its contents, so changes the caller makes before
     * the scheduled task runs are visible to the view.
     */
    void callOnRecognizeBufferReceived(@NonNull final short[] bytes) {
        if (view != null) {
            subscribeOnMainThread(() -> DefaultSpeechRecognizerPresenter.this.notifyRecognizeBufferReceived(bytes));
        }
    }

    void callOnShowRecognizedText(@NonNull final SpeechRecognizer.ShowRecognizedTextDataModel showRecognizedTextDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyShowRecognizedText(showRecognizedTextDataModel));
        }
    }

    void callOnStopCapture(@NonNull final SpeechRecognizer.StopCaptureDataModel stopCaptureDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifyStopCapture(stopCaptureDataModel));
        }
    }

    /**
     * The notify helpers run later from the scheduled task and dereference view at that time, not
     * at the time of the callOn check.
     */
    private void notifyMicrophoneRecordCompleted() {
        view.onAudioCaptureMicrophoneRecordCompleted();
    }

    private void notifyEnergyValue(int energyValue) {
        view.onEnergyValue(energyValue);
    }

    private void notifyConfirmWakeUp(final SpeechRecognizer.ConfirmWakeUpDataModel confirmWakeUpDataModel) {
        view.onConfirmWakeUp(confirmWakeUpDataModel);
    }

    private void notifyExpectSpeech(final SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel) {
        view.onExpectSpeech(expectSpeechDataModel);
    }

    private void notifyKeepRecording(final SpeechRecognizer.KeepRecordingDataModel keepRecordingDataModel) {
        view.onKeepRecording(keepRecordingDataModel);
    }

    private void notifyShowRecognizedText(final SpeechRecognizer.ShowRecognizedTextDataModel showRecognizedTextDataModel) {
        view.onShowRecognizedText(showRecognizedTextDataModel);
    }

    private void notifyStopCapture(final SpeechRecognizer.StopCaptureDataModel stopCaptureDataModel) {
        view.onStopCapture(stopCaptureDataModel);
    }

    private void notifyError(Exception e) {
        view.onError(e);
    }

    private void notifyRecognizeBufferReceived(short[] bytes) {
        view.onRecognizeBufferReceived(bytes);
    }

    private void notifyAudioCaptureStarted() {
        view.onAudioCaptureStarted();
    }

    private void notifyAudioRecognizeRequestAndResponseCompleted() {
        view.onAudioRecognizeRequestAndResponseCompleted();
    }

    private void notifyInterrupted() {
        view.onInterrupted();
    }

    /**
     * Reports the SpeechRecognizer namespace and service type. The two values together identify
     * which service this presenter serves.
     */
    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeechRecognizer;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.SpeechRecognizer;
    }

    /**
     * Interrupt and stop requests are passed straight to the manager, which decides whether a
     * capture is active to act on.
     */
    @Override
    public void maybeInterruptCapture() {
        presenterManager.maybeInterruptCapture();
    }

    @Override
    public void maybeStopCapture() {
        presenterManager.maybeStopCapture();
    }

    @Override
    public void sendTextRecognize(@NonNull String text) {
        presenterManager.sendTextRecognize(text);
    }

    /**
     * The must flag is passed through unchanged. The one-argument overload above leaves that
     * choice to the manager's own overload.
     */
    @Override
    public void sendTextRecognize(@NonNull String text, boolean must) {
        presenterManager.sendTextRecognize(text, must);
    }

    @Override
    public void startListeningVoice() {
        presenterManager.startListeningVoice();
    }

    @Override
    public void startListeningVoice(boolean must) {
        presenterManager.startListeningVoice(must);
    }

    /**
     * Null arguments are forwarded as null; this presenter applies no defaults for audioData,
     * token, autoEnd or initiator.
     */
    @Override
    public void startListeningVoice(boolean must, @Nullable final SpeechRecognizeManager.RecognizingAudioData audioData, @Nullable String token, @Nullable final Boolean autoEnd, @Nullable final SpeechRecognizer.Initiator initiator) {
        presenterManager.startListeningVoice(must, audioData, token, autoEnd, initiator);
    }
}
