/*
 * Keeps the device's music-stream volume under control through AudioManager, fetching a fresh
 * AudioManager from the stored context on each call rather than caching one. Absolute and relative
 * setters clamp their targets, mute and unmute choose an API by SDK level, and the same
 * volumeFlags go to every call that takes flags. When built with isGioskMode set, it watches
 * system settings and forwards the current music volume to the registered EventListener until
 * release is called.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MusicVolumeController {

    private static final String TAG = "Pelvenia.core.audiolayer." + MusicVolumeController.class.getSimpleName();

    /** 초기 볼륨에 대한 MaxVolume 비율 */
    private static final double DEFAULT_RESTORE_VOLUME_RATIO = 0.2;

    // Interface ///////////////////////////////////////////////////////////////////////////////////

    public interface EventListener {
        /**
         * Receives the raw STREAM_MUSIC index read at the time of the change, in the range 0 to
         * getMaxVolume().
         */
        void onVolumeChanged(int volume);
    }

    // Members /////////////////////////////////////////////////////////////////////////////////////

    /** Context */
    @NonNull
    private final Context context;

    /** 볼륨 변경 이벤트를 수신한다. */
    @Nullable
    private EventListener eventListener;

    /**
     * Non-null only when the constructor ran with isGioskMode set and release has not yet been
     * called.
     */
    @Nullable
    private ContentObserver audioStreamVolumeContentObserver;

    // AudioManager 호출에 사용할 플래그
    private final int volumeFlags; // FLAG_SHOW_UI, FLAG_PLAY_SOUND

    // Initializing ////////////////////////////////////////////////////////////////////////////////

     /**
      * 볼륨조절 클래스 생성자
      * @param context Context
      * @param isGioskMode 볼륨 변경 감시 여부
      */
    @MainThread
    public MusicVolumeController(@NonNull Context context, boolean isGioskMode) {
        this.context = context;

        if (isGioskMode) {
            // Handler() binds to the constructing thread's looper, so onChange runs on that
            // thread, which is the main thread per the constructor's annotation.
            audioStreamVolumeContentObserver = new AudioStreamVolumeContentObserver(new Handler());
            // Watches all of Settings.System including descendants, so any system setting change
            // fires onChange; the listener can therefore be called with an unchanged volume.
            context.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, audioStreamVolumeContentObserver);
        }

        // parseBoolean yields true only for "true" in any case; a missing or other value gives
        // false, leaving just FLAG_PLAY_SOUND.
        boolean volumeUi = Boolean.parseBoolean(PelveniaModule.getInstance().getPelveniaEnvironment().getValue(PelveniaEnvironment.Key.enableVolumeUi));
        volumeFlags = volumeUi ? (AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND) : AudioManager.FLAG_PLAY_SOUND;
    }

    // Accessing ///////////////////////////////////////////////////////////////////////////////////

    @AnyThread
    private int getDefaultRestoreVolume() {
        // Truncates toward zero; with a max of 15, 15 * 0.2 = 3.0 gives 3.
        return (int)(getMaxVolume() * DEFAULT_RESTORE_VOLUME_RATIO);
    }

    @AnyThread
    private boolean isMuted() {
        AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        boolean isMuted = false;
        // isStreamMute exists only from API 23; on older devices only a volume of 0 counts as
        // muted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isMuted = amanager.isStreamMute(AudioManager.STREAM_MUSIC);
        }
        return currentVolume == 0 || isMuted;
    }

    @AnyThread
    public int getMaxVolume() {
        AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @AnyThread
    public int getMinVolume() {
        AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Below API 28 there is no query for the minimum, so 0 is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return amanager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @AnyThread
    public int getVolume() {
        AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // Operating ///////////////////////////////////////////////////////////////////////////////////

    /**
     * 볼륨을 음소거 상태로 전환
     */
    @AnyThread
    public void muteVolume() {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // On API 23+ muting goes through adjustStreamVolume so volumeFlags apply; the older
        // setStreamMute path takes no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, volumeFlags);
        } else {
            amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    /**
     * 볼륨조절 클래스 해제
     */
    @MainThread
    public void release() {
        // Nulling the field after unregistering makes a second release call do nothing.
        if (audioStreamVolumeContentObserver != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(audioStreamVolumeContentObserver);
            audioStreamVolumeContentObserver = null;
        }
    }

    /**
     * 볼륨 변경 이벤트를 수신한다.
     * @param eventListener Event listener
     */
    @MainThread
    public void setEventListener(@Nullable EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 볼륨조절 (볼륨단계로 절대적으로 볼륨 조절)
     * @param musicVolume 볼륨 단계
     */
    @AnyThread
    public void setVolume(final int musicVolume) {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        final int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Clamps to the range 0 to max; with a max of 15, a request of 20 sets 15 and -3 sets 0.
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(musicVolume, maxVolume)), volumeFlags);
    }

    /**
     * 볼륨 음소거 상태의 해지
     */
    @AnyThread
    public void unmuteVolume() {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Does nothing when the stream is audible, so an unmute call never changes a volume the
        // user already has.
        if (isMuted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, volumeFlags);
            } else {
                amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            // 완전히 음소거 될 경우 유니뮤트 한다고 해도 현재 볼륨이 0이라 소리가 들리지 않으므로 임의의 볼륨값으로 변경 처리한다.
            if (getVolume() == 0) {
                // With a max of 15 this sets the volume to 3, per getDefaultRestoreVolume.
                setVolume(getDefaultRestoreVolume());
            }
        }
    }

    /**
     * 한 단계 작은 볼륨조절
     */
    @AnyThread
    public void volumeDown() {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Moves one platform step; the platform keeps the result within the stream's range.
        amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, volumeFlags);
    }

    /**
     * 볼륨조절 (볼륨단계로 상대적으로 볼륨 조절)
     * @param musicVolume 낮출 볼륨 단계
     */
    @AnyThread
    public void volumeDown(final int musicVolume) {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        final int currentVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Floors at 0 without going negative; current 5 and step 7 give 0, current 5 and step 2
        // give 3.
        final int newVolume = musicVolume >= currentVolume ? 0 : currentVolume - musicVolume;
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, volumeFlags);
    }

    /**
     * 한 단계 큰 볼륨조절
     */
    @AnyThread
    public void volumeUp() {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, volumeFlags);
    }

    /**
     * 볼륨조절 (볼륨단계로 상대적으로 볼륨 조절)
     * @param musicVolume 높일 볼륨 단계
     */
    @AnyThread
    public void volumeUp(final int musicVolume) {
        final AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        final int currentVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int newVolume = currentVolume + musicVolume;
        // Caps at the max; current 12 plus 5 with a max of 15 sets 15.
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(newVolume, maxVolume)), volumeFlags);
    }

    // Nested classes //////////////////////////////////////////////////////////////////////////////

    private final class AudioStreamVolumeContentObserver extends ContentObserver {
        @MainThread
        AudioStreamVolumeContentObserver(@NonNull Handler handler) {
            super(handler);
        }
        @Override
        public void onChange(boolean bSelfChange) {
            super.onChange(bSelfChange);
            // The observed settings change carries no volume value, so the current music volume is
            // read fresh here.
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The listener can be null or cleared through setEventListener(null); the change is
            // then dropped.
            if (eventListener != null) {
                eventListener.onVolumeChanged(volume);
            }
        }
    }
}
