package ai.pelvenia.cic.clientlib.builtins.alerts.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Kinds of alerts. The order matters: the sound choice goes by ordinal (alarm, timer, reminder).
 * A lower priority value wins over a higher one at the same time.
 */
public enum AlertsType {
    ALARM("ALARM", 1, true),
    TIMER("TIMER", 2, true),
    REMINDER("REMINDER", 3, false);

    @NonNull private final String value;
    private final int priority;
    private final boolean repeat;
    @NonNull private final Uri defaultSpeakUrlScheme;

    AlertsType(@NonNull String value, int priority, boolean repeat) {
        this.value = value;
        this.priority = priority;
        this.repeat = repeat;
        this.defaultSpeakUrlScheme = Uri.parse("pelvenia-alerts://default/" + value.toLowerCase());
    }

    /**
     * Matching ignores case; an unknown or null type is treated as an alarm.
     */
    @NonNull
    public static AlertsType findByValue(@Nullable String value) {
        for (AlertsType alertsType : values()) {
            if (alertsType.value.equalsIgnoreCase(value)) {
                return alertsType;
            }
        }
        return ALARM;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public int getPriority() {
        return priority;
    }

    public boolean shouldRepeat() {
        return repeat;
    }

    /**
     * The Uri that stands for the type's bundled sound when an alert comes without assets.
     */
    @NonNull
    public Uri getDefaultSpeakUrlScheme() {
        return defaultSpeakUrlScheme;
    }
}
