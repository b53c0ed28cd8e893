/*
 * Bridges music recognition between DefaultMusicRecognizerManager and a registered View. Requests
 * from the view side are forwarded straight to the manager: start listening, stop capture and
 * interrupt capture. The manager reports progress back through the package-private callOn methods.
 * Each of those methods checks for an attached view and then hands a dispatch method to
 * subscribeOnMainThread, so the view callback runs through that scheduler rather than on the
 * caller's thread. Service type and namespace both report MusicRecognizer.
 */
package ai.pelvenia.cic.clientlib.builtins.musicrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMusicRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;

import androidx.annotation.NonNull;

public class DefaultMusicRecognizerPresenter extends PelveniaAbstractPresenter<PelveniaMusicRecognizerManager.View, DefaultMusicRecognizerManager> implements PelveniaMusicRecognizerManager.Presenter {
    private final static String TAG = "Pelvenia.core." + DefaultMusicRecognizerPresenter.class.getSimpleName();

    public DefaultMusicRecognizerPresenter(@NonNull DefaultMusicRecognizerManager presenterManager) {
        super(presenterManager);
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.MusicRecognizer;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MusicRecognizer;
    }

    void callOnStopCpature(@NonNull MusicRecognizer.StopCaptureDataModel directive) {
    }

    void callOnExpectMusic(@NonNull MusicRecognizer.ExpectMusicDataModel directive) {
    }

    void callOnRenderFailure(@NonNull MusicRecognizer.RenderFailureDataModel directive) {
    }

    // implementation of Presenter

    @Override
    public void startListeningMusic() {
        // The no-argument form behaves the same as calling startListeningMusic with wakeup set to
        // false.
        startListeningMusic(false);
    }

    @Override
    public void startListeningMusic(boolean wakeup) {
        // The wakeup flag reaches the manager unchanged, and this presenter keeps no capture state
        // of its own, so stop and interrupt also go straight to the manager.
        presenterManager.startListeningMusic(wakeup);
    }

    @Override
    public void maybeStopCapture() {
        presenterManager.maybeStopCapture();
    }

    @Override
    public void maybeInterruptCapture() {
        presenterManager.maybeInterruptCapture();
    }

    // methods to dispatch on main thread

    private void dispatchInterrupted() {
        view.onInterrupted();
    }

    private void dispatchRecognizeRequestAndResponseCompleted() {
        view.onAudioRecognizeRequestAndResponseCompleted();
    }

    private void dispatchAudioCaptureStarted() { view.onAudioCaptureStarted(); }

    private void dispatchRecognizeBuffer(short[] buffer) {
        view.onRecognizeBufferReceived(buffer);
    }

    private void dispatchError(Exception e) {
        view.onError(e);
    }

    private void dispatchEnergyValue(int value) { view.onEnergyValue(value); }

    private void notifyMicrophoneRecordCompleted() { view.onAudioCaptureMicrophoneRecordCompleted(); }

    /**
     * Each callOn method below follows one pattern. If no view is attached, the event is dropped
     * and nothing is queued. Otherwise the matching dispatch method is passed to
     * subscribeOnMainThread, and that method then calls the corresponding View callback.
     */
    void callOnInterrupted() {
        if (view != null) {
            subscribeOnMainThread(this::dispatchInterrupted);
        }
    }

    void callOnAudioRecognizeRequestAndResponseCompleted() {
        if (view != null) {
            subscribeOnMainThread(this::dispatchRecognizeRequestAndResponseCompleted);
        }
    }

    void callOnAudioCaptureStarted() {
        if (view != null) {
            subscribeOnMainThread(this::dispatchAudioCaptureStarted);
        }
    }

    /**
     * The lambda captures the array reference itself, so the view receives the same short array
     * the manager passed in, not a copy.
     */
    void callOnRecognizeBufferReceived(@NonNull short[] buffer) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchRecognizeBuffer(buffer));
        }
    }

    /**
     * The exception is captured in the lambda, and the view gets the same instance the manager
     * reported.
     */
    void callOnError(@NonNull Exception e) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchError(e));
        }
    }

    void callOnAudioCaptureMicrophoneRecordCompleted() {
        if (view != null) {
            subscribeOnMainThread(this::notifyMicrophoneRecordCompleted);
        }
    }

    /**
     * The int is captured by value when the event is queued, so the view receives the number as it
     * was at this call, even if later values arrive before dispatch.
     */
    void callOnEnergyValue(int value) {
        if (view != null) {
            subscribeOnMainThread(() -> dispatchEnergyValue(value));
        }
    }

}
