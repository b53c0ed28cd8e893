/*
 * Lists the server phases, each with a lowercase name; the chosen phase picks the host and how
 * strict argument checks are.
 */
package com.linecorp.trackingservice.android;

import java.util.Locale;

/**
 * A service phase.
 */
public enum TrackingServicePhase {

    LOCAL("local"),
    ALPHA("alpha"),
    BETA("beta"),
    RC("rc"),
    RELEASE("release");

    private final String phaseName;

    private TrackingServicePhase(String phaseName) {
        this.phaseName = phaseName;
    }

    /**
     * Matching ignores case: "beta" and "Beta" both give BETA. Unknown text, or null, throws
     * inside the try and falls back to RELEASE.
     */
    public static TrackingServicePhase safetyValueOf(String value) {
        try {
            return Enum.valueOf(TrackingServicePhase.class, value.toUpperCase(Locale.ENGLISH));
        } catch(Exception e) {
            return RELEASE;
        }
    }

    public String getName() {
        return phaseName;
    }
}
