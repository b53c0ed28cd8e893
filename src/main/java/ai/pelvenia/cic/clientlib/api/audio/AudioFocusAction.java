package ai.pelvenia.cic.clientlib.api.audio;

/**
 * The players and recorder that request audio focus when enabled.
 */
public enum AudioFocusAction {
    SPEECH_RECOGNIZER,
    VOICE_SPEAKER,
    MUSIC,
    EXTERNAL_SPEAKER
}
