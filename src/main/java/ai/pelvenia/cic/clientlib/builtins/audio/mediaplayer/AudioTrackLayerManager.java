/*
 * Tracks which audio content types are active as an ordered deque whose head is the foreground.
 * setForeground and setBackground move a type to the front or back, and remove drops it. Each of
 * these three then compares the new head with the last reported one and, only on a change, tells
 * every registered listener the new and previous foreground.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class AudioTrackLayerManager {
    private static final String TAG = "Pelvenia.core.audiolayer." + AudioTrackLayerManager.class.getSimpleName();

    public interface EventListener {
        void onForegroundChanged(@Nullable AudioContentType foreground, @Nullable AudioContentType background);
    }

    @NonNull
    private final Map<AudioContentType, EventListener> eventListeners = new ConcurrentHashMap<>();
    @NonNull
    @VisibleForTesting
    final LinkedBlockingDeque<AudioContentType> audioLayer = new LinkedBlockingDeque<>();
    @Nullable
    private AudioContentType lastForeground;

    /**
     * Builds text such as audio layer (ALARM - MUSIC), read from head to tail.
     */
    private void dump() {
        String dump = "audio layer (";
        Iterator<AudioContentType> iterator = audioLayer.iterator();
        while (iterator.hasNext()) {
            dump += iterator.next();
            if (iterator.hasNext()) {
                dump += " - ";
            }
        }
        dump += ")";
    }

    private void notifyAudioTrackLayerChangedEvent() {
        AudioContentType currentForeground = audioLayer.isEmpty() ? null : audioLayer.getFirst();
        // Reference comparison; on [MUSIC], setForeground(ALARM) gives [ALARM, MUSIC] and
        // listeners get (ALARM, MUSIC), while setBackground(ALARM) leaves MUSIC on top and
        // notifies no one.
        if (currentForeground != lastForeground) {
            for (Map.Entry<AudioContentType, EventListener> entry : eventListeners.entrySet()) {
                entry.getValue().onForegroundChanged(currentForeground, lastForeground);
            }
            lastForeground = currentForeground;
            dump();
        }
    }

    /**
     * One listener per content type; registering again for the same type replaces the earlier
     * listener.
     */
    public void addEventListener(@NonNull AudioContentType audioContentType, @NonNull EventListener listener) {
        eventListeners.remove(audioContentType);
        eventListeners.put(audioContentType, listener);
    }

    public boolean isForeground(@NonNull AudioContentType audioContentType) {
        return !audioLayer.isEmpty() && audioLayer.getFirst() == audioContentType;
    }

    public boolean isPlaying(@NonNull AudioContentType audioContentType) {
        return audioLayer.contains(audioContentType);
    }

    public void remove(@NonNull AudioContentType audioContentType) {
        audioLayer.remove(audioContentType);
        notifyAudioTrackLayerChangedEvent();
    }

    /**
     * Skips notification, so lastForeground may lag; the next notifying call reports against that
     * stale value.
     */
    public void removeSilently(@NonNull AudioContentType audioContentType) {
        audioLayer.remove(audioContentType);
    }

    public void setBackground(@NonNull AudioContentType audioContentType) {
        audioLayer.remove(audioContentType);
        audioLayer.addLast(audioContentType);
        notifyAudioTrackLayerChangedEvent();
    }

    public void setForeground(@NonNull AudioContentType audioContentType) {
        audioLayer.remove(audioContentType);
        audioLayer.addFirst(audioContentType);
        notifyAudioTrackLayerChangedEvent();
    }
}
