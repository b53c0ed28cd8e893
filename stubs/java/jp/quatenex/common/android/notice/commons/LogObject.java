// Small working replacement for the notice SDK (not served by any registry): tagged debug log.
package jp.quatenex.common.android.notice.commons;

import android.util.Log;

import jp.quatenex.common.android.notice.LineNoticeConfig;

/** Writes to logcat only while LineNoticeConfig is in debug mode. */
public class LogObject {
    private final String tag;

    public LogObject(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (LineNoticeConfig.isDebug()) Log.d(tag, message);
    }

    public void info(String message) {
        if (LineNoticeConfig.isDebug()) Log.i(tag, message);
    }
}
