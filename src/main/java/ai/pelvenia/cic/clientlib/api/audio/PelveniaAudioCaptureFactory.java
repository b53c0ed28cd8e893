package ai.pelvenia.cic.clientlib.api.audio;

import androidx.annotation.NonNull;

/**
 * Makes the audio capture the module records voice requests with.
 */
public interface PelveniaAudioCaptureFactory {
    @NonNull
    PelveniaAudioCapture create();
}
