package ai.pelvenia.cic.clientlib.api.clovainterface;

import androidx.annotation.NonNull;

/**
 * Callback for audio capture.
 */
public interface PelveniaCaptureCallback {
    /**
     * called when the recognize request is began to sent.
     */
    void onAudioCaptureStarted();

    /**
     * called when the microphone is paused
     */
    void onAudioCaptureMicrophoneRecordCompleted();

    /**
     * Called when the server-side processing is finished, or failed for some reasons. If all data are
     * sent, and onError are not called, this can be interpreted as the server-side processing is finished.
     */
    void onAudioRecognizeRequestAndResponseCompleted();

    /**
     * called when the energy value is changed
     * @param value energy's dB value
     */
    void onEnergyValue(int value);


    /**
     * Called when error is occurred, and the request is stopped.
     *
     * @param error the occurred error
     */
    void onError(@NonNull Exception error);

    /**
     * Called when recognize process is interrupted
     */
    void onInterrupted();

    /**
     * called when the recognize audio data is changed
     * @param buffer the recognized audio samples
     */
    void onRecognizeBufferReceived(short[] buffer);

}
