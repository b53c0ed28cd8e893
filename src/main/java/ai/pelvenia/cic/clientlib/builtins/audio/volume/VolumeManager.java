/*
 * Converts between the float volume that InternalVolumeManager reads and writes and the
 * VolumeLevel enum, whose getValue is that float scaled by ten. Reads that match no level give
 * UNKNOWN, and writes of UNKNOWN are ignored.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.volume;

import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;

import androidx.annotation.NonNull;

public final class VolumeManager {
    private final InternalVolumeManager internalVolumeManager;

    public VolumeManager(@NonNull InternalVolumeManager internalVolumeManager) {
        this.internalVolumeManager = internalVolumeManager;
    }

    public VolumeLevel get(@NonNull VolumeType volumeType) {
        // The int cast truncates toward zero, so a stored 0.35 becomes 3.5 and then 3. A value
        // between levels therefore maps to the lower level's number, or to UNKNOWN if that number
        // has no level.
        return toVolumeLevel((int) (internalVolumeManager.getVolume(volumeType) * 10f));
    }

    public void set(@NonNull VolumeType volumeType, @NonNull VolumeLevel volumeLevel) {
        if (volumeLevel == VolumeLevel.UNKNOWN) {
            return;
        }
        // Inverse of get: a level whose value is 7 is written as 0.7f.
        internalVolumeManager.setVolume(volumeType, volumeLevel.getValue() / 10f);
    }

    public VolumeLevel toVolumeLevel(int value) {
        VolumeLevel[] volumeLevels = VolumeLevel.values();
        for (VolumeLevel volumeLevel : volumeLevels) {
            if (volumeLevel.getValue() == value) {
                return volumeLevel;
            }
        }
        return VolumeLevel.UNKNOWN;
    }
}
