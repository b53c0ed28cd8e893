/*
 * Lets the speech recognizer capture audio from a SharedVoiceRecorder instead of owning a
 * microphone, so one recorder can serve several clients. Every start, finish and read call is
 * forwarded under the SPEECH_RECOGNIZER client tag. The buffer size and interval are this class's
 * own constants, not values read from the recorder.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.capture;

import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder.SharedVoiceRecorder;

import androidx.annotation.NonNull;

public class SharedPelveniaAudioCapture implements PelveniaAudioCapture {
    private static final String TAG = "Pelvenia.core." + SharedPelveniaAudioCapture.class.getSimpleName();
    private static final int SAMPLING_FREQ = 16000;
    private static final int SAMPLING_INTERVAL_MILLIS = 200;
    private static final int AUDIO_READ_SIZE_IN_SHORTS = 3200;
    private static final int AUDIO_RECORD_BUFFER_SIZE_IN_BYTE = 32000;

    @NonNull
    private SharedVoiceRecorder sharedVoiceRecorder;

    public SharedPelveniaAudioCapture(@NonNull SharedVoiceRecorder sharedVoiceRecorder) {
        this.sharedVoiceRecorder = sharedVoiceRecorder;
        // Registration runs once, at construction, so it always comes before any beforeStart,
        // beforeFinish or record call made with this tag.
        this.sharedVoiceRecorder.register(SharedVoiceRecorder.Client.SPEECH_RECOGNIZER);
    }


    @Override
    public void finishRecording() throws Exception {
        sharedVoiceRecorder.beforeFinish(SharedVoiceRecorder.Client.SPEECH_RECOGNIZER);
    }

    @Override
    public int getAudioBufferSize() {
        return AUDIO_READ_SIZE_IN_SHORTS;
    }

    @Override
    public int getAudioIntervalMillis() {
        return SAMPLING_INTERVAL_MILLIS;
    }

    @Override
    public void startRecording() throws Exception {
        sharedVoiceRecorder.beforeStart(SharedVoiceRecorder.Client.SPEECH_RECOGNIZER);
    }

    @Override
    public int record(@NonNull short[] audioBuffer, int position) throws AudioCaptureException {
        // The int argument is passed through unchanged. The recorder alone decides how many
        // samples it writes and what count or error it returns.
        return sharedVoiceRecorder.record(SharedVoiceRecorder.Client.SPEECH_RECOGNIZER, audioBuffer, position);
    }

    @Override
    public void clearAudioBuffer() {
        // Unlike the other calls, clearing passes no client tag to the shared recorder.
        sharedVoiceRecorder.clearBuffer();
    }
}
