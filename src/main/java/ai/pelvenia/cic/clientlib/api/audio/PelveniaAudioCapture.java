package ai.pelvenia.cic.clientlib.api.audio;

import androidx.annotation.NonNull;

/**
 * Audio source of voice requests: 16 kHz, 16-bit, mono PCM.
 */
public interface PelveniaAudioCapture {
    void startRecording() throws Exception;

    /**
     * Reads audio into the buffer from the position on.
     * @return number of shorts read
     */
    int record(@NonNull short[] audioBuffer, int position) throws AudioCaptureException;

    void finishRecording() throws Exception;

    void clearAudioBuffer();

    /**
     * @return size of one read in shorts
     */
    int getAudioBufferSize();

    int getAudioIntervalMillis();
}
