/*
 * Gates Android log output behind a compile-time switch and a runtime minimum level, and prefixes
 * most messages with the caller's file, method and line. Each public method checks DEBUG_ENABLE
 * and compares its own level value with the shared static level before handing the text to
 * android.util.Log, and setLevel changes that threshold for every caller at once.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.util;

import androidx.annotation.NonNull;

public class Logger {

    private static final boolean IS_RELEASE = true;
    /**
     * With IS_RELEASE true this is false, so every logging method below returns without writing
     * anything, whatever the level.
     */
    private static final boolean DEBUG_ENABLE = !IS_RELEASE;

    /**
     * A call logs only when its level's value is at least this one's, so the DEBUG default (2)
     * drops VERBOSE (1) and lets everything else through.
     */
    @NonNull
    private static Level level = Level.DEBUG;

    /**
     * Maps the number through findByValue, so setLevel(4) selects WARN, after which only w and e
     * can pass, and setLevel(9) selects ERROR.
     */
    public static void setLevel(@NonNull final Integer level) {
        Logger.level = Level.findByValue(level);
    }

    public static void v(final String tag, final String message) {
        if (DEBUG_ENABLE && (Level.VERBOSE.getValue() >= level.getValue())) {
            android.util.Log.v(tag, buildLogMsg(message));
        }
    }

    public static void d(final String tag, final String message) {
        if (DEBUG_ENABLE && (Level.DEBUG.getValue() >= level.getValue())) {
            android.util.Log.d(tag, buildLogMsg(message));
        }
    }

    public static void i(final String tag, final String message) {
        if (DEBUG_ENABLE && (Level.INFO.getValue() >= level.getValue())) {
            android.util.Log.i(tag, buildLogMsg(message));
        }
    }

    public static void w(final String tag, final String message) {
        if (DEBUG_ENABLE && (Level.WARN.getValue() >= level.getValue())) {
            android.util.Log.w(tag, buildLogMsg(message));
        }
    }

    public static void w(final String tag, final String message, final Throwable t) {
        if (DEBUG_ENABLE && (Level.WARN.getValue() >= level.getValue())) {
            android.util.Log.w(tag, buildLogMsg(message), t);
        }
    }

    /**
     * Passes the throwable alone, so this overload gets no caller location prefix.
     */
    public static void w(final String tag, final Throwable t) {
        if (DEBUG_ENABLE && (Level.WARN.getValue() >= level.getValue())) {
            android.util.Log.w(tag, t);
        }
    }

    public static void e(final String tag, final String message) {
        if (DEBUG_ENABLE && (Level.ERROR.getValue() >= level.getValue())) {
            android.util.Log.e(tag, buildLogMsg(message));
        }
    }

    public static void e(final String tag, final String message, final Throwable t) {
        if (DEBUG_ENABLE && (Level.ERROR.getValue() >= level.getValue())) {
            android.util.Log.e(tag, buildLogMsg(message), t);
        }
    }

    private static String buildLogMsg(final String message) {
        // The fixed index assumes buildLogMsg is called directly from one of the public log
        // methods, which is in turn called directly by the code being logged; any extra wrapper in
        // between would report the wrong frame.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();
        sb.append("[[").append(ste.getFileName()).append(">")
            .append(ste.getMethodName()).append(">")
            .append("#").append(ste.getLineNumber()).append("]] ")
            .append(message);

        return sb.toString();
    }

    enum Level {
        ERROR(5), WARN(4), INFO(3), DEBUG(2), VERBOSE(1);

        @NonNull
        private final Integer value;

        Level(@NonNull final Integer value) {
            this.value = value;
        }

        @NonNull
        public Integer getValue() {
            return value;
        }

        public static Level findByValue(@NonNull final Integer value) {
            for (Level level : values()) {
                if (level.getValue().equals(value)) {
                    return level;
                }
            }

            // unknown values fall back to ERROR
            return ERROR;
        }
    }

}
