/*
 * Keeps one volume per VolumeType, applies it to the player registered for that type, and mutes
 * every type while a phone call rings or is off hook, restoring the volumes when the call goes
 * idle. volumeMap holds the live values, all starting at 1.0. While muted, the pre-mute values sit
 * in volumeBackupMap and setVolume writes there, so volume changes made during a call take effect
 * on unmute. mute, unmute and setVolume all lock the same monitor, this.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType;
import ai.pelvenia.cic.clientlib.internal.ext.CallStateMonitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InternalVolumeManager {
    private static final String TAG = "Pelvenia.core." + InternalVolumeManager.class.getSimpleName();
    private static final float INITIAL_VOLUME = 1.0f;
    private static final float MUTE_VOLUME = 0.0f;

    /**
     * Chooses which map setVolume writes to, and makes repeated mute or unmute calls do nothing.
     */
    @NonNull private AtomicBoolean isMuted = new AtomicBoolean(false);
    @NonNull private final Map<VolumeType, Float> volumeMap = new ConcurrentHashMap<>();
    /**
     * Holds the pre-mute volumes; it is meaningful only while muted.
     */
    @NonNull private final Map<VolumeType, Float> volumeBackupMap = new ConcurrentHashMap<>();
    /**
     * Holds at most one player per type; registering again for the same type replaces the earlier
     * player.
     */
    @NonNull private final Map<VolumeType, PelveniaMediaPlayer> mediaPlayerMap = new ConcurrentHashMap<>();

    @NonNull private EventBus eventBus;

    public InternalVolumeManager(@NonNull EventBus eventBus) {
        this.eventBus = eventBus;
        for (VolumeType volumeType : VolumeType.values()) {
            volumeMap.put(volumeType, INITIAL_VOLUME);
        }
    }

    /**
     * The guard keeps a second mute, for example ringing followed by off-hook, from overwriting
     * the backup with zeros.
     */
    private synchronized void mute() {
        if (isMuted.get()) {
            return;
        }

        volumeBackupMap.putAll(volumeMap);
        for (VolumeType volumeType : VolumeType.values()) {
            setVolume(volumeType, MUTE_VOLUME);
            // setVolume leaves a player lowered under another sound as it is; a call mutes it too.
            PelveniaMediaPlayer pelveniaMediaPlayer = mediaPlayerMap.get(volumeType);
            if (pelveniaMediaPlayer != null) {
                pelveniaMediaPlayer.setVolume(MUTE_VOLUME);
            }
        }
        // isMuted is set only after the loop so that setVolume above writes the zeros into
        // volumeMap, not over the backup.
        isMuted.set(true);
    }

    private synchronized void unmute() {
        if (!isMuted.get()) {
            return;
        }

        volumeMap.putAll(volumeBackupMap);
        for (VolumeType volumeType : VolumeType.values()) {
            PelveniaMediaPlayer pelveniaMediaPlayer = mediaPlayerMap.get(volumeType);
            if (pelveniaMediaPlayer != null) {
                // Every registered player gets its restored value, whatever it is currently set
                // to.
                pelveniaMediaPlayer.setVolume(volumeMap.get(volumeType));
            }
        }
        isMuted.set(false);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void registerPlayer(@NonNull VolumeType volumeType, @NonNull PelveniaMediaPlayer pelveniaMediaPlayer) {
        volumeType.name();
        mediaPlayerMap.put(volumeType, pelveniaMediaPlayer);
        Float volume = volumeMap.get(volumeType);
        if (volume != null) {
            // A new player starts at the volume already stored for its type, which is 0 while
            // muted.
            pelveniaMediaPlayer.setVolume(volume);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void unregisterPlayer(@NonNull VolumeType volumeType) {
        if (mediaPlayerMap.get(volumeType) != null) {
            mediaPlayerMap.remove(volumeType);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setVolume(@NonNull VolumeType volumeType, @NonNull Float volume) {
        synchronized(this) {
            Map<VolumeType, Float> volumeMap;
            if (!isMuted.get()) {
                PelveniaMediaPlayer pelveniaMediaPlayer = mediaPlayerMap.get(volumeType);
                Float playerVolume = getVolume(volumeType);
                if (pelveniaMediaPlayer != null && pelveniaMediaPlayer.getVolume() == playerVolume.floatValue()) {
                    pelveniaMediaPlayer.setVolume(volume);
                }
                volumeMap = this.volumeMap;
            } else {
                volumeMap = volumeBackupMap;
            }
            volumeMap.put(volumeType, volume);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public Float getVolume(@NonNull VolumeType volumeType) {
        // Falls back to 1.0 for a type that has no entry.
        Float volume = volumeMap.get(volumeType);
        if (volume == null) {
            return INITIAL_VOLUME;
        }
        return volume;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    Float getVolume(@Nullable PelveniaMediaPlayer pelveniaMediaPlayer) {
        if (pelveniaMediaPlayer != null) {
            for (VolumeType volumeType : mediaPlayerMap.keySet()) {
                if (mediaPlayerMap.get(volumeType) == pelveniaMediaPlayer) {
                    return getVolume(volumeType);
                }
            }
        }
        return INITIAL_VOLUME;
    }

    public void start() {
        eventBus.register(this);
    }

    public void stop() {
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateOffHookEvent(@NonNull CallStateMonitor.CallStateOffHookEvent event) {
        // Ringing and off-hook both mute; mute's guard makes the second call do nothing.
        mute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateRingingEvent(@NonNull CallStateMonitor.CallStateRingingEvent event) {
        mute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallStateIdleEvent(@NonNull CallStateMonitor.CallStateIdleEvent event) {
        // Does nothing if no call muted the volumes.
        unmute();
    }
}
