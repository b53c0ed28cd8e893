package ai.pelvenia.cic.clientlib.internal.util;

import android.content.Context;

import androidx.annotation.NonNull;

import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Loads the time-zone rules of threetenbp once, before the first date is parsed.
 */
public final class AndroidThreeTenWrapper {
    private AndroidThreeTenWrapper() {
    }

    public static void init(@NonNull Context context) {
        // threetenbp carries its zone rules in its own jar; reading them here loads them up front.
        ZoneRulesProvider.getAvailableZoneIds();
    }
}
