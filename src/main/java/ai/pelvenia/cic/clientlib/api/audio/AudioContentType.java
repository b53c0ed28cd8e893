/*
 * Names the kinds of audio the SDK plays, each with a lowercase value string, and turns configured
 * usage codes into ExoPlayer AudioAttributes. findByValue maps a value string back to a constant.
 * getCustomAudioAttributes reads a usage key from the module's environment on each call and
 * converts its numeric code through convertToExoplayerUsage. A null result means no custom
 * attributes for that type.
 */
package ai.pelvenia.cic.clientlib.api.audio;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioAttributes;

public enum AudioContentType {

    VOICE_SPEAKER("voicespeaker"),
    ALARM("alarm"),
    NOTIFICATION("notification"),
    SOUND_EFFECT("sound_effect"),
    MUSIC("music"),
    EXTERNAL_SPEAKER("externalspeaker"),
    FEEDBACK_SPEAKER("feedbackspeaker"),
    EXTERNAL_PCM("external_pcm"),
    VOICE_SPEAKER_AEC_SYNC("voice_speaker_aec_sync"),
    EXTERNAL_SPEAKER_AEC_SYNC("external_speaker_aec_sync"),
    /**
     * Deprecated
     */
    @Deprecated
    LINE_MUSIC("linemusic"),
    @Deprecated
    PODCAST("podcast"),
    @Deprecated
    AUDIOCLIP("audioclip");

    private static final String TAG = "Pelvenia.core.." + AudioContentType.class.getSimpleName();
    /**
     * Returned for codes outside 0 to 14; every caller turns it into an IllegalArgumentException.
     */
    private static final int USAGE_UNSET = -1;

    @NonNull
    private final String value;

    AudioContentType(@NonNull final String value) {
        this.value = value;
    }

    /**
     * Compares ignoring case, so "VoiceSpeaker" finds VOICE_SPEAKER; any unmatched string, null
     * included, falls back to MUSIC.
     */
    public static AudioContentType findByValue(@NonNull final String value) {
        for (AudioContentType audioContentType : values()) {
            if (audioContentType.getValue().equalsIgnoreCase(value)) {
                return audioContentType;
            }
        }

        return MUSIC;
    }

    /**
     * Maps the configured integer codes 0 to 14 to ExoPlayer usage constants, e.g. "4" gives
     * USAGE_ALARM and "15" gives USAGE_UNSET; non-integer text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int convertToExoplayerUsage(@NonNull final String value) {
        int usage;
        switch (Integer.parseInt(value)) {
            case 0:
                usage = C.USAGE_UNKNOWN;
                break;
            case 1:
                usage = C.USAGE_MEDIA;
                break;
            case 2:
                usage = C.USAGE_VOICE_COMMUNICATION;
                break;
            case 3:
                usage = C.USAGE_VOICE_COMMUNICATION_SIGNALLING;
                break;
            case 4:
                usage = C.USAGE_ALARM;
                break;
            case 5:
                usage = C.USAGE_NOTIFICATION;
                break;
            case 6:
                usage = C.USAGE_NOTIFICATION_RINGTONE;
                break;
            case 7:
                usage = C.USAGE_NOTIFICATION_COMMUNICATION_REQUEST;
                break;
            case 8:
                usage = C.USAGE_NOTIFICATION_COMMUNICATION_INSTANT;
                break;
            case 9:
                usage = C.USAGE_NOTIFICATION_COMMUNICATION_DELAYED;
                break;
            case 10:
                usage = C.USAGE_NOTIFICATION_EVENT;
                break;
            case 11:
                usage = C.USAGE_ASSISTANCE_ACCESSIBILITY;
                break;
            case 12:
                usage = C.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
                break;
            case 13:
                usage = C.USAGE_ASSISTANCE_SONIFICATION;
                break;
            case 14:
                usage = C.USAGE_GAME;
                break;
            default:
                usage = USAGE_UNSET;
        }
        return usage;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @Nullable
    public AudioAttributes getCustomAudioAttributes() {
        int usage;
        String audioUsage;
        switch (this) {
            case VOICE_SPEAKER:
                // 기본값이 아닌 다른 값으로 특정하고자 할 때 사용
                audioUsage = PelveniaModule.getInstance().getPelveniaEnvironment().getValue(PelveniaEnvironment.Key.voiceSpeakerAudioUsage);
                // An empty or unset key means no override, so null is returned.
                if (TextUtils.isEmpty(audioUsage)) {
                    return null;
                }

                usage = convertToExoplayerUsage(audioUsage);
                if (usage == USAGE_UNSET) {
                    throw new IllegalArgumentException("Unsupported audio usage for voice speaker : " + audioUsage);
                }
                return new AudioAttributes.Builder()
                             .setUsage(usage)
                             .build();
            case EXTERNAL_SPEAKER:
            // Follows the same steps and reads the same voiceSpeakerAudioUsage key as
            // VOICE_SPEAKER.
            case SOUND_EFFECT:
                // 기본값이 아닌 다른 값으로 특정하고자 할 때 사용
                audioUsage = PelveniaModule.getInstance().getPelveniaEnvironment().getValue(PelveniaEnvironment.Key.voiceSpeakerAudioUsage);
                if (TextUtils.isEmpty(audioUsage)) {
                    return null;
                }

                usage = convertToExoplayerUsage(audioUsage);
                if (usage == USAGE_UNSET) {
                    throw new IllegalArgumentException("Unsupported audio usage for voice speaker : " + audioUsage);
                }
                return new AudioAttributes.Builder()
                             .setUsage(usage)
                             .build();

            // Unlike the other cases this never returns null. An empty alertSpeakerAudioUsage
            // falls back to USAGE_ALARM.
            case ALARM:
                audioUsage = PelveniaModule.getInstance().getPelveniaEnvironment().getValue(PelveniaEnvironment.Key.alertSpeakerAudioUsage);
                if (TextUtils.isEmpty(audioUsage)) {
                    usage = C.USAGE_ALARM;
                } else {
                    // A configured code replaces the alarm default, e.g. "5" gives
                    // USAGE_NOTIFICATION while "99" throws.
                    usage = convertToExoplayerUsage(audioUsage);
                    if (usage == USAGE_UNSET) {
                        throw new IllegalArgumentException("Unsupported audio usage for alert speaker : " + audioUsage);
                    }
                }
                return new AudioAttributes.Builder()
                             .setUsage(usage)
                             .build();

            // The remaining types, such as MUSIC or NOTIFICATION, never get custom attributes.
            default:
                final String msg = "No custom audio attribute for = " + this;
                return null;
        }
    }

    /**
     * Only LINE_MUSIC has a fixed MIME type, an m3u playlist; every other type returns null.
     */
    @Deprecated
    @Nullable
    public String getContentType() {
        switch (this) {
            case LINE_MUSIC:
                return "application/x-mpegurl";
            default:
                return null;
        }
    }
}
