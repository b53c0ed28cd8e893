/*
 * Lists the built-in alarm sounds. Each one pairs a lookup key with a display-name string resource
 * and an asset URI for its audio file. findByKey turns a stored key back into a sound and falls
 * back to the first sound when nothing matches. The getters then supply the name, resolved through
 * a Context, and the URI for playback.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.model;

import ai.pelvenia.cic.clientlib.builtins.R;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public enum AlarmSoundInfo {

    DOLCE("AlarmSound1", R.string.ai_pelvenia_cic_clientlib_builtin_alarm_sound_name_01, Uri.parse("asset:///sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_01.mp3")),
    LEGATO("AlarmSound2", R.string.ai_pelvenia_cic_clientlib_builtin_alarm_sound_name_02, Uri.parse("asset:///sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_02.mp3")),
    MARCATO("AlarmSound3", R.string.ai_pelvenia_cic_clientlib_builtin_alarm_sound_name_03, Uri.parse("asset:///sound/ai_pelvenia_cic_clientlib_builtins_o_alarm_03.mp3"));

    /**
     * The sound's key. It is unique to the sound.
     */
    @NonNull
    private final String key;

    /**
     * The sound name's resource id.
     */
    @StringRes
    private final int resourceId;

    /**
     * The sound's resource uri.
     */
    @NonNull
    private final Uri soundResourceUri;

    AlarmSoundInfo(@NonNull final String key, @StringRes final int resourceId, @NonNull final Uri soundResourceUri) {
        this.key = key;
        this.resourceId = resourceId;
        this.soundResourceUri = soundResourceUri;
    }

    @NonNull
    public static AlarmSoundInfo findByKey(@NonNull final String soundKey) {
        // The comparison ignores case, so "alarmsound2" finds LEGATO; an unknown key such as
        // "AlarmSound9" matches nothing and falls through to DOLCE, so callers always get a sound
        // back.
        for (final AlarmSoundInfo soundInfo : values()) {
            if (soundInfo.key.equalsIgnoreCase(soundKey)) {
                return soundInfo;
            }
        }
        // Default alarm sound
        return DOLCE;
    }

    /**
     * Obtains the sound name for displaying.
     *
     * @return sound displayName
     */
    @NonNull
    public String getDisplayName(@NonNull final Context context) {
        // The resource is looked up on each call, so the text comes from the given Context's
        // resources rather than being stored here.
        return context.getString(resourceId);
    }

    public String getKey() {
        return key;
    }

    @NonNull
    public Uri getSoundResourceUri() {
        return soundResourceUri;
    }

}
