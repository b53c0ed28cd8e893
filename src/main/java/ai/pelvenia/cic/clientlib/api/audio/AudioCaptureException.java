package ai.pelvenia.cic.clientlib.api.audio;

import androidx.annotation.NonNull;

/**
 * Thrown when the audio capture can't deliver audio.
 */
public class AudioCaptureException extends Exception {
    public AudioCaptureException(@NonNull String message) {
        super(message);
    }
}
