package jp.co.ralmetro.navi.platform;

import android.content.Context;

/**
 * ナビ効果音(PCM)再生 — holds the application context the sound output uses.
 */
public class NaviPCMPlayer {
    private static final NaviPCMPlayer mInstance = new NaviPCMPlayer();
    private Context mContext = null;

    private NaviPCMPlayer() {
    }

    public static NaviPCMPlayer getInstance() {
        return mInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
