package ai.pelvenia.cic.clientlib.api.event;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Capture must be started on the main thread. Stopping, interrupting and the finished check may be
 * called from any thread. A null configuration is accepted. maybeStopCapture(reason) reports
 * through its return value whether an ongoing recognition was stopped.
 */
public interface MusicRecognizeManager {
    /**
     * Start capturing audio for music recognition.
     */
    @MainThread
    void startListeningMusic();

    /**
     * Start capturing audio for music recognition with {@code Map<String, String> metadata}.
     *
     * @param configuration The map of feature id and configurations of music recognition.
     */
    @MainThread
    void startListeningMusic(@Nullable final Map<String, String> configuration);

    /**
     * Stops capturing audio for music recognition. Subsequent audio data will not be sent.
     *
     * @param reason The reason for stopping the ongoing music recognition.
     * @return {@code true} if successfully stop the ongoing music recognition, {@code false} otherwise.
     */
    @AnyThread
    boolean maybeStopCapture(@Nullable final String reason);

    /**
     * Stops an ongoing music recognition.
     */
    @AnyThread
    void maybeStopCapture();

    /**
     * Interrupts an ongoing music recognition immediately.
     */
    @AnyThread
    void maybeInterruptCapture();

    /**
     * @return {@code true} if audio recording has finished, {@code false} otherwise.
     */
    @AnyThread
    boolean isAudioRecordingFinished();
}
