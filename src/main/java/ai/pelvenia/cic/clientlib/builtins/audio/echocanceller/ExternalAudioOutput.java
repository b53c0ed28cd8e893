/*
 * Lets an app play its own 16-bit PCM through the echo canceller so that output can be removed
 * from microphone input. start checks the format and puts the EXTERNAL_PCM layer in the foreground
 * of the AudioTrackLayerManager. Each write feeds samples to the canceller and rearms a 100 ms
 * timer; if no write arrives in time, the layer is removed. A listener registered on the layer
 * manager starts or stops the canceller's EXTERNAL_PCM output as the layer changes. The
 * isAudioOutputStarted flag is read and changed by callers and by the timer callback.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.echocanceller;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.AudioTrackLayerManager;

import android.media.AudioFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExternalAudioOutput {
    private static final String TAG = "Pelvenia.core.keyword." + ExternalAudioOutput.class.getSimpleName();
    private static final int SAMPLE_RATE_HZ_MIN = AcousticEchoCanceller.SAMPLE_RATE_HZ_MIN;
    private static final int SAMPLE_RATE_HZ_MAX = AcousticEchoCanceller.SAMPLE_RATE_HZ_MAX;
    private static final int CHANNEL_COUNT_MIN = AcousticEchoCanceller.CHANNEL_COUNT_MIN;
    private static final int CHANNEL_COUNT_MAX = AcousticEchoCanceller.CHANNEL_COUNT_MAX;

    /**
     * A gap between writes longer than this ends the layer.
     */
    private static final int EOS_TIMER_IN_MS = 100;

    @Nullable
    private AcousticEchoCanceller acousticEchoCanceller;
    @NonNull
    private AudioTrackLayerManager audioTrackLayerManager;

    private int sampleRate;
    private int channelCount;
    private int encoding;

    @NonNull
    @VisibleForTesting
    AtomicBoolean isAudioOutputStarted = new AtomicBoolean(false);

    @Nullable
    private Disposable discontinuityTimerDisposable;

    public ExternalAudioOutput(@Nullable AcousticEchoCanceller acousticEchoCanceller,
                               @NonNull AudioTrackLayerManager audioTrackLayerManager) {
        this.acousticEchoCanceller = acousticEchoCanceller;
        this.audioTrackLayerManager = audioTrackLayerManager;
        this.audioTrackLayerManager.addEventListener(AudioContentType.EXTERNAL_PCM,
                (oldType, audioType) -> {
                    if (oldType == AudioContentType.EXTERNAL_PCM) {
                        if (acousticEchoCanceller.isAudioOutputStarted()) {
                            acousticEchoCanceller.stopAudioOutput(AudioContentType.EXTERNAL_PCM);
                        }
                        // Reads the format fields that start stores before it calls setForeground.
                        acousticEchoCanceller.startAudioOutput(AudioContentType.EXTERNAL_PCM, sampleRate, channelCount);
                    } else if (oldType == null) {
                        acousticEchoCanceller.stopAudioOutput(AudioContentType.EXTERNAL_PCM);
                    }
                });
    }

    private void onDiscontinuityTimer(Long __) throws Exception {
        stopByDiscontinuity();
    }

    private void cancelDiscontinuityChecker() {
        if (discontinuityTimerDisposable != null) {
            discontinuityTimerDisposable.dispose();
            discontinuityTimerDisposable = null;
        }
    }

    private void startDiscontinuityChecker() {
        cancelDiscontinuityChecker();
        // Every call disposes of the pending timer first, so the callback fires only after 100 ms
        // with no write. RxJava's timer runs it on a scheduler thread.
        discontinuityTimerDisposable = Observable.timer(EOS_TIMER_IN_MS, TimeUnit.MILLISECONDS)
                .subscribe(this::onDiscontinuityTimer);
    }

    private void stopByDiscontinuity() {
        if (acousticEchoCanceller != null) {
            cancelDiscontinuityChecker();
            // Only the layer is removed here, and isAudioOutputStarted stays true. The next write
            // therefore puts EXTERNAL_PCM back in the foreground without a new start.
            if (isAudioOutputStarted.get()) {
                audioTrackLayerManager.remove(AudioContentType.EXTERNAL_PCM);
            }
        }
    }

    public void start(int sampleRate, int channelCount, int encoding) {
        if (acousticEchoCanceller == null) {
            throw new UnsupportedOperationException("Need to enable the echo cancellation feature");
        }
        // A format outside the range is ignored without changing any state. For example, 48000 Hz
        // stereo PCM_16BIT passes, while 3 channels or 8-bit encoding return here.
        if ((sampleRate < SAMPLE_RATE_HZ_MIN || sampleRate > SAMPLE_RATE_HZ_MAX) ||
                (channelCount < CHANNEL_COUNT_MIN || channelCount > CHANNEL_COUNT_MAX) ||
                encoding != AudioFormat.ENCODING_PCM_16BIT) {
            return;
        }
        // A second start while output is running is ignored, so its format does not replace the
        // first one.
        if (isAudioOutputStarted.compareAndSet(false, true)) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;

            audioTrackLayerManager.setForeground(AudioContentType.EXTERNAL_PCM);
        }
    }

    public void stop() {
        if (acousticEchoCanceller == null) {
            throw new UnsupportedOperationException("Need to enable the echo cancellation feature");
        }
        cancelDiscontinuityChecker();
        // The stored format is reset to -1, -1 and 0, values that start would never accept.
        if (isAudioOutputStarted.compareAndSet(true, false)) {
            audioTrackLayerManager.remove(AudioContentType.EXTERNAL_PCM);

            sampleRate = -1;
            channelCount = -1;
            encoding = 0;
        }
    }

    public int write(@NonNull ByteBuffer audioData, int sizeInBytes) {
        if (acousticEchoCanceller == null) {
            throw new UnsupportedOperationException("Need to enable the echo cancellation feature");
        }
        // Gives sizeInBytes / 2 samples, so an odd byte is dropped: 3201 bytes yield 1600 shorts.
        // order() sets the caller's buffer to little-endian, and the view reads from its current
        // position without advancing it.
        short[] data = new short[sizeInBytes / 2];
        audioData.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(data);
        return write(data, data.length);
    }

    public int write(@NonNull short[] data, int size) {
        if (acousticEchoCanceller == null) {
            throw new UnsupportedOperationException("Need to enable the echo cancellation feature");
        }
        // Before start or after stop, data is dropped and 0 is reported.
        if (!isAudioOutputStarted.get() || size <= 0) {
            return 0;
        }
        if (isAudioOutputStarted.get() && !audioTrackLayerManager.isForeground(AudioContentType.EXTERNAL_PCM)) {
            audioTrackLayerManager.setForeground(AudioContentType.EXTERNAL_PCM);
        }
        // Each accepted write pushes the end-of-stream deadline 100 ms further out.
        startDiscontinuityChecker();
        acousticEchoCanceller.feedAudioOutput(data, size);
        // The full size is reported as written, whatever the canceller does with the data.
        return size;
    }
}
