/*
 * Guidance voice state: playing, not playing, or unknown.
 */
package jp.co.ralmetro.navi;

/**
 * 誘導音声再生状態PUSH区分ID。
 */
public enum VoiceStatus {
    UNKNOWN, PLAYING, NOT_PLAYING
}
