/*
 * Volume steps VOL_0 (mute) through VOL_7, plus UNKNOWN.
 */
package jp.co.ralmetro.navi;

/**
 * 音量レベルid。
 */
public enum VolumeLevel {
    UNKNOWN, /**
     * ミュート
     */
    VOL_0, VOL_1, VOL_2, VOL_3, VOL_4, VOL_5, VOL_6, VOL_7
}
