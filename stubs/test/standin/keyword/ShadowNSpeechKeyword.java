// Plain stand-in for the native keyword engine (libnsresampler, libnskeyword): a Robolectric shadow of NSpeechKeyword's natives.
package standin.keyword;

import com.naver.speech.nspeechkeywordsdk.NSpeechKeyword;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Keeps the engine's status (INIT, PREPARED, LOADED, DETECTING) and the last 3 s of 16 kHz audio.
 * It has no keyword model: while detecting, it reports a keyword for each spoken burst it hears,
 * that is 10 ms frames louder than RMS 1000 lasting 0.3 to 1.5 s and followed by 0.2 s of quiet.
 * The detection gives the buffered samples from 0.1 s before the burst (the length to read back with
 * getAudioBuffer) and the burst's first and last sample within them. resample turns the given rate
 * into 16 kHz by linear interpolation; echo cancellation passes the microphone audio through.
 */
@Implements(NSpeechKeyword.class)
public class ShadowNSpeechKeyword {
    /**
     * Each sample given to putInAudioBufferJNI goes into the 3 s ring; while the status is
     * DETECTING it also fills 10 ms frames, and each full frame goes to onFrame, which reports
     * bursts through the real object's onKeywordDetected. Status changes made by initializeJNI and
     * step go through setStatus, which calls the real object's onStatusChanged; step refuses a
     * change from any other status with INVALID_STATUS. finalizeJNI sets INIT directly and clears
     * the models, so it makes no status callback.
     */
    private static final int INIT = 0, PREPARED = 1, LOADED = 2, DETECTING = 3;
    private static final int INVALID_STATUS = -102;
    private static final int RATE = 16000;
    private static final int FRAME = RATE / 100;
    private static final int CAPACITY = RATE * 3;
    private static final double LOUD_RMS = 1000;
    private static final int MIN_FRAMES = 30, MAX_FRAMES = 150, QUIET_FRAMES = 20, LEAD_IN = RATE / 10;

    @RealObject
    private NSpeechKeyword real;

    private int status = INIT;
    private final Set<Integer> models = new HashSet<>();
    private final short[] ring = new short[CAPACITY];
    private long written;
    private final short[] frame = new short[FRAME];
    private int frameFill;
    private int loudFrames;
    private int quietFrames;
    private long burstStart = -1;
    private boolean aecOn;
    private int volume;

    @Implementation
    protected int initializeJNI() {
        setStatus(INIT);
        return 0;
    }

    @Implementation
    protected int finalizeJNI() {
        status = INIT;
        models.clear();
        return 0;
    }

    @Implementation
    protected int setKeywordModelJNI(int keywordType, byte[] model, byte[] secondModel, int size, int secondSize) {
        models.add(keywordType);
        return 0;
    }

    @Implementation
    protected int unsetKeywordModelJNI(int keywordType) {
        models.remove(keywordType);
        return 0;
    }

    @Implementation
    protected boolean isKeywordAvailableJNI(int index) {
        return models.contains(index);
    }

    @Implementation
    protected int prepareJNI(boolean aecMode, int delay, int frameSize, int numOfFrames) {
        return step(INIT, PREPARED);
    }

    @Implementation
    protected int unprepareJNI() {
        return step(PREPARED, INIT);
    }

    @Implementation
    protected int loadJNI(int index) {
        if (!models.contains(index)) return INVALID_STATUS;
        return step(PREPARED, LOADED);
    }

    @Implementation
    protected int unloadJNI() {
        return step(LOADED, PREPARED);
    }

    @Implementation
    protected int enableJNI() {
        loudFrames = quietFrames = frameFill = 0;
        burstStart = -1;
        return step(LOADED, DETECTING);
    }

    @Implementation
    protected int disableJNI() {
        return step(DETECTING, LOADED);
    }

    @Implementation
    protected int getStatusJNI() {
        return status;
    }

    @Implementation
    protected int setVolumeJNI(int value) {
        volume = value;
        return 0;
    }

    @Implementation
    protected synchronized int putInAudioBufferJNI(short[] in, int size) {
        for (int i = 0; i < size; i++) {
            ring[(int) (written++ % CAPACITY)] = in[i];
            if (status == DETECTING) {
                frame[frameFill++] = in[i];
                if (frameFill == FRAME) {
                    frameFill = 0;
                    onFrame();
                }
            }
        }
        return 0;
    }

    @Implementation
    protected int putInRefBufferJNI(short[] in, int size) {
        return 0;
    }

    @Implementation
    protected synchronized int getAudioBufferSizeJNI() {
        return (int) Math.min(written, CAPACITY);
    }

    @Implementation
    protected synchronized short[] getAudioBufferJNI(int count) {
        int n = (int) Math.min(Math.min(count, written), CAPACITY);
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            out[i] = ring[(int) ((written - n + i) % CAPACITY)];
        }
        return out;
    }

    @Implementation
    protected int getAECAudioBufferSizeJNI() {
        return getAudioBufferSizeJNI();
    }

    @Implementation
    protected short[] getAECAudioBufferJNI(int count) {
        return getAudioBufferJNI(count);
    }

    @Implementation
    protected boolean getAecAudioFlagJNI() {
        return aecOn;
    }

    @Implementation
    protected int setAecAudioFlagJNI(boolean on) {
        aecOn = on;
        return 0;
    }

    @Implementation
    protected void setBluetoothOnJNI(boolean on) {
    }

    /** Linear interpolation from fromRate (Hz) to 16 kHz. */
    @Implementation
    protected short[] resampleJNI(short[] in, int size, int fromRate) {
        if (size <= 0 || fromRate <= 0) return new short[0];
        if (fromRate == RATE) return java.util.Arrays.copyOf(in, size);
        int outSize = (int) ((long) size * RATE / fromRate);
        short[] out = new short[outSize];
        for (int i = 0; i < outSize; i++) {
            double pos = (double) i * fromRate / RATE;
            int left = (int) pos;
            int right = Math.min(left + 1, size - 1);
            double frac = pos - left;
            out[i] = (short) Math.round(in[left] * (1 - frac) + in[right] * frac);
        }
        return out;
    }

    private void onFrame() {
        double sum = 0;
        for (short s : frame) sum += (double) s * s;
        boolean loud = Math.sqrt(sum / FRAME) >= LOUD_RMS;
        long frameStart = written - FRAME;
        if (loud) {
            if (burstStart < 0) burstStart = frameStart;
            loudFrames += 1 + quietFrames;
            quietFrames = 0;
            if (loudFrames > MAX_FRAMES) {
                // Too long for a keyword (music, noise): wait for quiet before listening again.
                burstStart = Long.MAX_VALUE;
            }
        } else if (burstStart >= 0) {
            if (++quietFrames >= QUIET_FRAMES) {
                long start = burstStart;
                int frames = loudFrames;
                burstStart = -1;
                loudFrames = quietFrames = 0;
                if (start != Long.MAX_VALUE && frames >= MIN_FRAMES) {
                    long from = Math.max(start - LEAD_IN, Math.max(0, written - CAPACITY));
                    int length = (int) (written - from);
                    int first = (int) (start - from);
                    int last = first + frames * FRAME - 1;
                    ReflectionHelpers.callInstanceMethod(NSpeechKeyword.class, real, "onKeywordDetected",
                            ClassParameter.from(int.class, length), ClassParameter.from(int.class, first),
                            ClassParameter.from(int.class, last));
                }
            }
        }
    }

    private int step(int from, int to) {
        if (status != from) return INVALID_STATUS;
        setStatus(to);
        return 0;
    }

    private void setStatus(int value) {
        status = value;
        ReflectionHelpers.callInstanceMethod(NSpeechKeyword.class, real, "onStatusChanged",
                ClassParameter.from(int.class, value));
    }
}
