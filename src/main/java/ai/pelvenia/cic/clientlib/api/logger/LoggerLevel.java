/*
 * Five log levels ranked from VERBOSE at 1 to ERROR at 5.
 */
package ai.pelvenia.cic.clientlib.api.logger;

import androidx.annotation.NonNull;

public enum LoggerLevel {
    ERROR(5),
    WARN(4),
    INFO(3),
    DEBUG(2),
    VERBOSE(1);

    @NonNull private final Integer value;

    LoggerLevel(@NonNull final Integer value) {
        this.value = value;
    }

    @NonNull
    public Integer getValue() {
        return value;
    }

    /**
     * Scans with equals, so any unmatched value, such as 7 or 0, yields ERROR.
     */
    public static LoggerLevel findByValue(@NonNull final Integer levelValue) {
        for(LoggerLevel toCheck: values()) {
            if(toCheck.getValue().equals(levelValue)) {
                return toCheck;
            }
        }
        return ERROR;
    }
}
