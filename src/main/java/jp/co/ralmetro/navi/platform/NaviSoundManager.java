/*
 * Shared speech volume reached through getInstance. The volatile field lets readers on any thread
 * see the latest write.
 */
package jp.co.ralmetro.navi.platform;

/**
 * ナビ音声の音量管理 (TTS発話の音量 0.0〜1.0)
 */
public class NaviSoundManager {
    private static final NaviSoundManager mInstance = new NaviSoundManager();
    private volatile float mSoundVolume = 1.0f;

    private NaviSoundManager() {
    }

    public static NaviSoundManager getInstance() {
        return mInstance;
    }

    public float getSoundVolume() {
        return mSoundVolume;
    }

    /** Values outside 0.0 to 1.0 are clamped. */
    public void setSoundVolume(float volume) {
        // For example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        mSoundVolume = Math.max(0.0f, Math.min(1.0f, volume));
    }
}
