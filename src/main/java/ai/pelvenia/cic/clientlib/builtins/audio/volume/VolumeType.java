package ai.pelvenia.cic.clientlib.builtins.audio.volume;

/**
 * The player groups that have their own volume.
 */
public enum VolumeType {
    TTS,
    ALARM,
    CONTENTS,
    EXTERNAL,
    FEEDBACK
}
