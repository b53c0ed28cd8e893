/*
 * Wraps one Android AudioRecord that captures 16 kHz signed 16-bit PCM. Reads can pass through an
 * acoustic echo canceller, and the raw microphone samples can be saved to a PcmDump.
 * startRecording opens the AudioRecord, starts the canceller's microphone input when asked and
 * creates the dump. record reads into the caller's buffer, keeping only the first channel in
 * stereo. stopRecording releases the AudioRecord, stops the canceller input when asked and writes
 * the dump out. The top-microphone flag picks both the audio source and the channel layout, so the
 * two always agree.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder;

import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.internal.util.PcmDump;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class DefaultVoiceRecorder {
    private static final String TAG = "Pelvenia.core.keyword." + DefaultVoiceRecorder.class.getSimpleName();

    @Nullable
    private AudioRecord audioRecord;
    @Nullable
    private AcousticEchoCanceller acousticEchoCanceller;

    /**
     * Fixed at construction. It is true only when requested and
     * TopMicrophoneBlacklist.isBlacklist() returned false; capture then uses the camcorder source
     * in stereo instead of voice recognition in mono.
     */
    private boolean enableTopMicrophone;

    private static final int BUFFER_FLUSH_LENGTH = VoiceRecorder.KEYWORD_DETECTOR_AUDIO_READ_SIZE_IN_SHORTS;
    /**
     * clearBuffer does this many reads of 1280 samples (80 ms at 16 kHz), discarding 6 × 1280 =
     * 7680 samples, about 480 ms of audio.
     */
    private static final int BUFFER_FLUSH_COUNT = 6;

    DefaultVoiceRecorder(@Nullable AcousticEchoCanceller acousticEchoCanceller, boolean enableTopMicrophone, boolean enableMicDump) {
        this.acousticEchoCanceller = acousticEchoCanceller;
        this.enableTopMicrophone = enableTopMicrophone && !TopMicrophoneBlacklist.isBlacklist();
        this.enableMicDump = enableMicDump;
    }

    private int getAudioSource() {
        int audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        if (enableTopMicrophone) {
            audioSource = MediaRecorder.AudioSource.CAMCORDER;
        }
        return audioSource;
    }

    private int getChannelConfig() {
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        if (enableTopMicrophone) {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }
        return channelConfig;
    }

    /**
     * Uses the normal read path with the echo-canceller flag set, so already buffered samples are
     * consumed. With no open AudioRecord, each read returns -1 at once.
     */
    public void clearBuffer() {
        short[] buffer = new short[BUFFER_FLUSH_LENGTH];

        for (int i = 0; i < BUFFER_FLUSH_COUNT; i++) {
            record(buffer, buffer.length, true);
        }
    }

    /**
     * Fills buffer with mono samples and returns their count. It returns 0 when the canceller
     * yields nothing and -1 when no AudioRecord is open; on the plain path, AudioRecord error
     * codes come back unchanged. The canceller path is taken only when a canceller exists and its
     * microphone input has been started.
     */
    public int record(@NonNull short[] buffer, int bufferSize, boolean withEchoCanceller) {
        if (audioRecord == null) {
            return -1;
        }

        if (acousticEchoCanceller != null && acousticEchoCanceller.isMicrophoneInputStarted()) {
            int samplesRead = 0;
            short[] micBuffer = new short[bufferSize];
            // Stereo samples arrive as interleaved left-right pairs, so twice the shorts are read.
            // For bufferSize 1280 that is 2560 shorts, and even indices 0 to 2558 land in
            // micBuffer 0 to 1279.
            if (getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO) {
                short[] stereoBuffer = new short[bufferSize * 2];    // for stereo
                samplesRead = audioRecord.read(stereoBuffer, 0, stereoBuffer.length);

                if (samplesRead > 0) {
                    // keep the first channel only
                    for (int i = 0; i < stereoBuffer.length; i += 2) {
                        micBuffer[i / 2] = stereoBuffer[i];
                    }
                }

            } else {
                samplesRead = audioRecord.read(micBuffer, 0, micBuffer.length);
            }

            if (enableMicDump && pcmDump != null) {
                pcmDump.add(micBuffer);
            }

            short[] buf = {};
            if (samplesRead > 0) {
                // Only a successful read reaches the canceller, together with buffer.length and
                // the flag. Whatever array it returns is copied to the start of buffer.
                buf = acousticEchoCanceller.feedMicrophoneInput(micBuffer, buffer.length, withEchoCanceller);
            }

            if (buf.length > 0) {
                System.arraycopy(buf, 0, buffer, 0, buf.length);
                return buf.length;
            }

        } else {
            if (getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO) {
                short[] stereoBuffer = new short[bufferSize * 2];    // for stereo
                int samplesRead = audioRecord.read(stereoBuffer, 0, stereoBuffer.length);

                if (samplesRead > 0) {
                    for (int i = 0; i < stereoBuffer.length; i += 2) {
                        buffer[i / 2] = stereoBuffer[i];
                    }

                    if (enableMicDump && pcmDump != null) {
                        pcmDump.add(buffer);
                    }

                    return buffer.length;
                }

                // Zero or a negative AudioRecord error code is passed through.
                return samplesRead;

            } else {
                int samplesRead = audioRecord.read(buffer, 0, bufferSize);
                if (samplesRead > 0 && enableMicDump && pcmDump != null) {
                    pcmDump.add(buffer);
                }
                return samplesRead;
            }
        }

        // Reached only on the canceller path when it produced nothing, including after a failed
        // read, which is reported as 0 rather than an error code.
        return 0;
    }

    public void setAcousticEchoCanceller(@NonNull AcousticEchoCanceller acousticEchoCanceller) {
        this.acousticEchoCanceller = acousticEchoCanceller;
    }

    public void startRecording(boolean withEchoCanceller) {
        // The capture buffer is the larger of 16000 bytes and the platform minimum for this
        // layout. 16000 bytes hold 8000 samples: half a second mono, a quarter second stereo.
        int audioSource = getAudioSource();
        int channelConfig = getChannelConfig();

        // Setup a capture buffer with size AUDIO_RECORD_BUFFER_SIZE_IN_BYTE.
        int bufferByteSizeRequested = VoiceRecorder.AUDIO_RECORD_BUFFER_SIZE_IN_BYTE;

        // Get minimum buffer size allowed.
        int bufferByteSizeMinimum = AudioRecord.getMinBufferSize(
                VoiceRecorder.SAMPLING_FREQ, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        // Select the larger buffer size.
        int bufferByteSizeActual = Math.max(bufferByteSizeRequested, bufferByteSizeMinimum);

        // Create AudioRecord instance for capturing audio data from the mic.
        // Samples are signed 16-bit (PCM encoded).
        audioRecord = new AudioRecord(audioSource, VoiceRecorder.SAMPLING_FREQ, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferByteSizeActual);
        // A failed start releases and clears the AudioRecord before rethrowing. Later record calls
        // then return -1, and stopRecording skips it.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            audioRecord = null;
            throw e;
        }

        if (withEchoCanceller && acousticEchoCanceller != null) {
            acousticEchoCanceller.startMicrophoneInput();
        }

        if (enableMicDump) {
            pcmDump = PcmDump.newInstance("mic");
        }
    }

    public void startEchoCancellerInput() {
        if (acousticEchoCanceller != null) {
            acousticEchoCanceller.startMicrophoneInput();
        }
    }

    /**
     * Each step is skipped when its object is absent, so a repeated call does nothing further. The
     * canceller input is stopped only when the flag is true.
     */
    public void stopRecording(boolean withEchoCanceller) {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        if (withEchoCanceller && acousticEchoCanceller != null) {
            acousticEchoCanceller.stopMicrophoneInput();
        }

        if (enableMicDump && pcmDump != null) {
            pcmDump.dump();
            pcmDump = null;
        }
    }

    private boolean enableMicDump;
    @Nullable
    private PcmDump pcmDump;
}
