// Small working replacement for the notice SDK (not served by any registry): server phase.
package jp.quatenex.common.android.notice.model;

import java.util.Locale;

public enum LineNoticePhase {
    ALPHA, BETA, RC, REAL;

    /** Case-insensitive; a null or unknown value gives REAL. */
    public static LineNoticePhase safetyValueOf(String value) {
        try {
            return valueOf(value.toUpperCase(Locale.ENGLISH));
        } catch (Exception e) {
            return REAL;
        }
    }
}
