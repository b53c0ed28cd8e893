/*
 * Six media source kinds, covering list, current and command entries.
 */
package com.linecorp.clovaauto.app.home.recyclerview;

public enum MediaSourceType {
    LINE,
    LINE_MUSIC_LIST,
    LINE_MUSIC_CURRENT,
    RADIKO_LIST,
    RADIKO_CURRENT,
    COMMAND
}
