/*
 * Captures 16 kHz, 16-bit PCM from the device microphone through an AudioRecord and hands it to
 * callers in fixed-size reads. startRecording builds and starts the recorder, record pulls samples
 * into the caller's array, and finishRecording stops and releases it; record returns -1 outside
 * that window. When the top-microphone flag is set, the camcorder source is opened in stereo and
 * record keeps only one channel, so callers receive mono samples in either mode.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.capture;

import ai.pelvenia.cic.clientlib.api.audio.AudioCaptureException;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultPelveniaAudioCapture implements PelveniaAudioCapture {
    private static final String TAG = "Pelvenia.core." + DefaultPelveniaAudioCapture.class.getSimpleName();
    private static final int SAMPLING_FREQ = 16000;
    private static final int SAMPLING_INTERVAL_MILLIS = 200;
    /**
     * 3200 shorts at 16000 Hz is 200 ms of mono audio, which matches the interval reported by
     * getAudioIntervalMillis.
     */
    private static final int AUDIO_READ_SIZE_IN_SHORTS = 3200;
    /**
     * 32000 bytes holds 16000 shorts, one second of mono 16-bit audio. It is used as the lower
     * bound for the AudioRecord's internal buffer.
     */
    private static final int AUDIO_RECORD_BUFFER_SIZE_IN_BYTE = 32000;

    @Nullable
    private AudioRecord audioRecord;
    private boolean isRecording = false;
    private boolean enableTopMicrophone;

    public DefaultPelveniaAudioCapture(boolean enableTopMicrophone) {
        this.enableTopMicrophone = enableTopMicrophone;
    }

    @Override
    public void finishRecording() {
        // Once the flag is cleared and the recorder is nulled, record returns -1 until
        // startRecording runs again.
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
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
    public void startRecording() {
        int audioSource = getAudioSource();
        int channelConfig = getChannelConfig();

        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLING_FREQ, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // The platform minimum wins only when it is larger than one second of audio.
        int bufferSize = Math.max(
                AUDIO_RECORD_BUFFER_SIZE_IN_BYTE,
                minBufferSize);

        audioRecord = new AudioRecord(audioSource, SAMPLING_FREQ, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo routedDevice = audioRecord.getRoutedDevice();
        }
        isRecording = true;
    }

    private int getAudioSource() {
        // The camcorder source is used when the top microphone is enabled
        if (enableTopMicrophone)
            return MediaRecorder.AudioSource.CAMCORDER;

        return MediaRecorder.AudioSource.VOICE_RECOGNITION;
    }

    private int getChannelConfig() {
        // Returns the stereo mask when the flag is set. record compares against this same value to
        // decide whether it has to de-interleave.
        return enableTopMicrophone ? AudioFormat.CHANNEL_IN_LEFT | AudioFormat.CHANNEL_IN_RIGHT : AudioFormat.CHANNEL_IN_MONO;
    }

    @Override
    public int record(@NonNull short[] audioBuffer, int size) throws AudioCaptureException {
        if (isRecording && audioRecord != null) {
            int channelConfig = getChannelConfig();
            int readSize;
            if (channelConfig == (AudioFormat.CHANNEL_IN_LEFT | AudioFormat.CHANNEL_IN_RIGHT)) { // 2 channel
                // A stereo read needs twice as many shorts: size 3200 reads up to 6400 interleaved
                // shorts, with the kept channel at the even indices.
                short[] shortBuffer = new short[size * 2];
                readSize = audioRecord.read(shortBuffer, 0, shortBuffer.length);
                if (readSize > 0) {
                    // keep only the first channel of the interleaved samples
                    for (int i = 0; i + 1 < readSize; i = i + 2) {
                        audioBuffer[i / 2] = shortBuffer[i];
                    }
                    // For 6400 shorts read, 3200 are returned. For an odd count such as 5, the
                    // loop copies indices 0 and 2 and the method returns 5 / 2 = 2.
                    readSize = readSize / 2;
                }
            } else {
                readSize = audioRecord.read(audioBuffer, 0, size);
            }
            // Negative values are AudioRecord error codes, and each one becomes an exception that
            // names it. A zero-length read is returned as is.
            if (readSize < 0) {
                switch (readSize) {
                    case AudioRecord.ERROR:
                        throw new AudioCaptureException("AudioRecord.read didn't work : AudioRecord.ERROR");
                    case AudioRecord.ERROR_BAD_VALUE:
                        throw new AudioCaptureException("AudioRecord.read didn't work : AudioRecord.ERROR_BAD_VALUE");
                    case AudioRecord.ERROR_INVALID_OPERATION:
                        throw new AudioCaptureException("AudioRecord.read didn't work : AudioRecord.ERROR_INVALID_OPERATION");
                    default:
                        throw new AudioCaptureException("AudioRecord.read didn't work : " + readSize);
                }
            }
            return readSize;
        }
        // Reached before startRecording or after finishRecording.
        return -1;
    }

    /**
     * AudioRecord writes straight into the caller's array, so this class holds no buffer of its
     * own to clear.
     */
    @Override
    public void clearAudioBuffer() {
    }
}
