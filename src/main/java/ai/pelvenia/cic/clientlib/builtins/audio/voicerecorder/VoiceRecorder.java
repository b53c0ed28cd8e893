/*
 * The contract each client view implements, plus shared capture constants: 16 kHz sampling, and an
 * 80 ms keyword-detector read of 80 × 16000 / 1000 = 1280 shorts.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder;

import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;

import androidx.annotation.NonNull;

interface VoiceRecorder {
    int AUDIO_RECORD_BUFFER_SIZE_IN_BYTE = 16000;
    int SAMPLING_FREQ = 16000;
    int SAMPLING_INTERVAL_MILLIS = 200;

    /**
     * 16000 / 5 = 3200 shorts.
     */
    int AUDIO_READ_SIZE_IN_SHORTS = AUDIO_RECORD_BUFFER_SIZE_IN_BYTE / 5;

    int KEYWORD_DETECTOR_SAMPLING_INTERVAL_MILLIS = 80;
    int KEYWORD_DETECTOR_AUDIO_READ_SIZE_IN_SHORTS = KEYWORD_DETECTOR_SAMPLING_INTERVAL_MILLIS * SAMPLING_FREQ / 1000;

    int record(@NonNull short[] buffer, int bufferSize) throws AudioCaptureException;

    void startRecording() throws Exception;

    void stopRecording() throws Exception;

    void release();
}
