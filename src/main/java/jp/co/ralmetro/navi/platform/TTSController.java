package jp.co.ralmetro.navi.platform;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;
import java.util.Locale;

public class TTSController{
    private static final String TAG = "TTSController";
    static private final int SPAL_IF_FALSE = 0;
    static private final int SPAL_IF_TRUE = 1;
    static private final int SPAL_IF_RESULT_SUCCESS = 0;    // 成功
    static private final int SPAL_IF_RESULT_CONTINUE = 1; // 成功(継続)
    static private final int SPAL_IF_RESULT_FAILURE = -1;  // 失敗
    static private final int SPAL_IF_RESULT_PARAMERR = -2; // パラメータ不正
    static private final int SPAL_IF_RESULT_SEQERR = -3; // シーケンス不正
    static private final int SPAL_IF_RESULT_SOUND_SUCCESS =  0;    // 成功
    static private final int SPAL_IF_RESULT_SOUND_FAILURE =  -1; // 失敗
    static private final int SPAL_IF_RESULT_SOUND_CALLING = -2; // 成功（通話中）
    static private final int SPAL_IF_RESULT_TTS_DONE =  0;    // 成功
    static private final int SPAL_IF_RESULT_TTS_CANCEL =  1; // キャンセル
    static private final int SPAL_IF_RESULT_TTS_FAILURE =  -1; // 失敗

    /**
     * Requests transient focus that may duck, so other audio on the music stream is lowered rather
     * than stopped while speaking.
     */
    private static final int CURRENT_STREAM_TYPE = AudioManager.STREAM_MUSIC;
    private static final int AF_REQUEST_TYPE_DUCK = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    private static final float SPEECH_VOLUME = 1.0f;

    /**
     * One shared listener object is used for both request and abandon, because abandonAudioFocus
     * matches on the same listener.
     */
    private static final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = (int focusChange) -> {
        // フォーカスの変化では何もしない
    };
    // 言語変換クラス
    private final LanguageToLocale mLangToLoc = LanguageToLocale.getInstance();
    // アプリケーションコンテキスト
    private Context mContext;
    // 音声再生用TTS
    private TextToSpeech mTTS;
    // Audio Manager
    private AudioManager mAudioManager;
    // フォーカスを持っているか否か
    private boolean isFocused = false;


    // テキスト音声合成言語ID
    private int mLangID;
    // 発声テキスト
    private String mSpeechText = null;

    // 発声カウント数
    private String mCountFlg = "UtteranceId";


    /**
     * TTS制御クラス初期化.
     *
     * @param _context アプリケーションコンテキスト
     */
    public TTSController(Context _context) {
        mContext = _context;
        mAudioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
        mTTS = new TextToSpeech(_context, null); // 初回は初期化待機しない

        activateObject();
    }

    static {
        activateClass();
    }
    private static native void activateClass();
    private native void activateObject();

    @Override
    protected void finalize() throws Throwable {
        if(mTTS != null) {
            mTTS.shutdown();
        }
        super.finalize();
    }

    /**
     * 音声合成してよい言語かを返す.
     *
     * @param aLangID 言語ID
     * @return 1 : 合成してよい, 0 : 合成してはいけない
     */
    public int isLanguageAvailable(int aLangID) {
        Locale loc = mLangToLoc.createLocale(aLangID);
        int iRet = mTTS.isLanguageAvailable(loc);
        // -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED. Every other result,
        // including the country and variant matches, maps to 1.
        if (-1 == iRet || -2 == iRet) {
            iRet = SPAL_IF_FALSE;
        } else {
            iRet = SPAL_IF_TRUE;
        }
        return iRet;
    }

    /**
     * 音声合成中かを返す.
     *
     * @return 1 : 合成中, 0 : 合成中でない
     */
    public int isSpeaking() {
        if (mTTS.isSpeaking()) {
            return SPAL_IF_TRUE;
        } else {
            return SPAL_IF_FALSE;
        }

    }

    /**
     *
     * @param _str カウントフラグ文字列
     * @return　常に成功を返す
     */
    public int setCountFlg(int _str){
        // Stored as a decimal string because it becomes the utterance id. The listener callbacks
        // parse it back with Integer.parseInt, so it must be set here before speak.
        mCountFlg = String.valueOf(_str);
        return SPAL_IF_RESULT_SUCCESS;
    }

    /**
     * 再生言語設定.
     *
     * @param aLangID 言語ID
     * @return 結果コード：0
     */
    public int setLanguage(int aLangID) {
        mLangID = aLangID;
        return SPAL_IF_RESULT_SUCCESS;
    }

    /**
     * 発声テキスト設定.
     *
     * @param aSpeechText 発声テキスト
     * @return 結果コード：0
     */
    public int setSpeechText(byte[] aSpeechText) {
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        mSpeechText = new String(aSpeechText,Charset.defaultCharset());
        return SPAL_IF_RESULT_SUCCESS;
    }
    /**
     * Returns -2 without speaking while a call is off-hook. Empty text speaks nothing but still
     * returns success. setSpeechText must have been called first.
     */
    public int speak(){
        if (mContext != null) {
            TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState()) {
                    return SPAL_IF_RESULT_SOUND_CALLING;
                }
            }
        }

        // 言語設定
        Locale loc = mLangToLoc.createLocale(mLangID);
        mTTS.setLanguage(loc);

        // ボリューム
        float vol = NaviSoundManager.getInstance().getSoundVolume();
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, vol);
        // 発話
        if(mSpeechText.length()>0) {
            // The utterance in progress is stopped, and QUEUE_FLUSH drops anything still queued.
            if (mTTS.isSpeaking()){
                mTTS.stop();
            }
            // フォーカス取得
            getAudioFocus();
            // 発話の状態変化を監視するリスナーを設定する
            setTtsListener();
            mTTS.speak(mSpeechText, TextToSpeech.QUEUE_FLUSH, params, mCountFlg);
        }
        return SPAL_IF_RESULT_SUCCESS;
    }
    /**
     * Synchronized because the progress callbacks run on the engine's thread, not the caller's.
     * The isFocused flag keeps focus from being requested twice.
     */
    private synchronized void getAudioFocus(){
        if(!isFocused){
            if(mAudioManager != null){
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                        CURRENT_STREAM_TYPE, AF_REQUEST_TYPE_DUCK);
            }
            isFocused = true;
        }
    }
    private synchronized void releaseAudioFocus(){
        if(isFocused){
            if(mAudioManager != null){
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            }
            isFocused = false;
        }
    }

    /**
     * 発声停止.
     *
     * @return 結果コード：0
     */
    public int stopSpeaking() {
        // If a listener is set, its onStop callback notifies native code and releases the focus.
        mTTS.stop();
        return SPAL_IF_RESULT_SUCCESS;
    }

    /**
     * ttsの状態変化を通知
     *
     */
    private native void nativeNotifyTTSSpeakDone(int countFlg);
    private native void nativeNotifyTTSSpeakStop(int countFlg);
    private native void nativeNotifyTTSSpeakError(int countFlg);

    private void setTtsListener() {
        mTTS.setOnUtteranceProgressListener(
                new UtteranceProgressListener(){
                    @Override
                    public void onStart(String s) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        nativeNotifyTTSSpeakDone(Integer.parseInt(utteranceId));
                        releaseAudioFocus();
                    }
                    @Override
                    public void onStop(String utteranceId, boolean b) {
                        nativeNotifyTTSSpeakStop(Integer.parseInt(utteranceId));
                        releaseAudioFocus();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        nativeNotifyTTSSpeakError(Integer.parseInt(utteranceId));
                        releaseAudioFocus();
                    }
                });
    }

}
