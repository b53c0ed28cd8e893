package ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Device models whose top microphone (CAMCORDER source) must not be used for voice requests.
 */
public final class TopMicrophoneBlacklist {
    private static final List<String> MODELS = Collections.unmodifiableList(Arrays.<String>asList());

    private TopMicrophoneBlacklist() {
    }

    public static boolean isBlacklist() {
        return MODELS.contains(Build.MODEL);
    }
}
