/*
 * Keeps one process-wide log level as static state, set from an integer through Level.findByValue.
 * Also formats messages with a prefix naming the calling frame's file, method and line.
 */
package ai.pelvenia.cic.clientlib.network.util;

import androidx.annotation.NonNull;

public class Logger {
    @NonNull
    private static Level level = Level.DEBUG;

    enum Level {
        ERROR(5),
        WARN(4),
        INFO(3),
        DEBUG(2),
        VERBOSE(1);

        @NonNull
        private final Integer value;

        Level(@NonNull final Integer value) {
            this.value = value;
        }

        /**
         * Linear search over the five constants: 3 returns INFO, while 0, 6 or null match nothing
         * and fall through to ERROR.
         */
        public static Level findByValue(@NonNull Integer value) {
            for (Level level : Level.values()) {
                if (level.getValue().equals(value)) {
                    return level;
                }
            }
            return ERROR;
        }

        @NonNull
        public Integer getValue() {
            return value;
        }
    }

    private static final boolean IS_RELEASE = true;

    private static final boolean DEBUG_ENABLE = false;

    private static String buildLogMsg(String message) {
        // Index 4 assumes a fixed call depth between the logging caller and this method; at
        // another depth a different frame is reported.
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

    public static void setLevel(@NonNull Integer level) {
        // Replaces the shared level for every later caller, on any thread.
        Logger.level = Level.findByValue(level);
    }

    public static void e(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, Throwable tr) {
    }

    public static void w(String tag, String message, Throwable tr) {
    }

    public static void e(String tag, String message, Throwable tr) {
    }
}
