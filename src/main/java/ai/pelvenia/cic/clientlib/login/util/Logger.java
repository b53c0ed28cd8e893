/*
 * Offers static, tagged log entry points at five severities, a global level chosen through
 * setLevel, and a helper that prefixes a message with the caller's file, method and line. Every
 * public log method has an empty body. Nothing in the file reads level, DEBUG_ENABLE or
 * buildLogMsg's output.
 */
package ai.pelvenia.cic.clientlib.login.util;

import androidx.annotation.NonNull;

/** Logging facade; all log calls are disabled and do nothing. */
public class Logger {

    private static final boolean IS_RELEASE = true;
    /**
     * Works out to !IS_RELEASE, which is false while IS_RELEASE is true.
     */
    private static final boolean DEBUG_ENABLE = IS_RELEASE ? false : !IS_RELEASE;

    /**
     * Starts at DEBUG until setLevel replaces it.
     */
    @NonNull private static Level level = Level.DEBUG;

    /**
     * A higher value means higher severity, from VERBOSE at 1 up to ERROR at 5.
     */
    enum Level {
        ERROR(5),
        WARN(4),
        INFO(3),
        DEBUG(2),
        VERBOSE(1);

        @NonNull private final Integer value;

        Level(@NonNull Integer value) {
            this.value = value;
        }

        @NonNull
        public Integer getValue() {
            return value;
        }

        /**
         * Linear scan over the five levels; an unmatched value such as 0 or 9 falls back to ERROR
         * rather than null.
         */
        public static Level findByValue(@NonNull Integer value) {

            for (Level level : values()) {
                if (level.getValue().equals(value)) {
                    return level;
                }
            }

            return ERROR;
        }
    }

    /** set current log level */
    public static void setLevel(@NonNull Integer value) {
        Logger.level = Level.findByValue(value);
    }

    private static String buildLogMsg(String message) {
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        StringBuilder sb = new StringBuilder();
        sb.append("[[");
        sb.append(ste.getFileName());
        sb.append(">");
        sb.append(ste.getMethodName());
        sb.append(">#");
        sb.append(ste.getLineNumber());
        sb.append("]] ");
        sb.append(message);

        return sb.toString();
    }

    /**
     * Callers still build their message strings before calling, but these empty bodies write
     * nothing.
     */
    public static void e(String tag, String message) {}

    public static void e(String tag, String message, Throwable e) {}

    public static void w(String tag, String message) {}

    public static void w(String tag, Throwable e) {}

    public static void w(String tag, String message, Throwable e) {}

    public static void i(String tag, String message) {}

    public static void d(String tag, String message) {}

    public static void v(String tag, String message) {}
}
