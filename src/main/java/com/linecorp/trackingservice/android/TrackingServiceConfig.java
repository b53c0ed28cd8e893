/*
 * Holds the process-wide phase and maps it to a server host plus fixed paths for events and
 * errors. init sets the phase before anything reads a URL.
 */
package com.linecorp.trackingservice.android;

/**
 * TrackingServiceConfig provides the configuration of server type and URLs.
 *
 */
class TrackingServiceConfig {

    private TrackingServiceConfig() {}

    public static String getPhaseString() {
        return phase.getName();
    }

    /**
     * RC counts as not release here, so RC rejects bad arguments with exceptions even though init
     * turns debug logging off for RC.
     */
    public static Boolean isNotReleasePhase() {
        return phase != TrackingServicePhase.RELEASE;
    }

    public static void setPhase(TrackingServicePhase newPhase) {
        phase = newPhase;
    }

    public static String urlHost() {
        // default sits above RELEASE and falls through to it, so RELEASE's host is the fallback.
        switch (phase) {
            default:
            case RELEASE:
                return "https://ts.line-apps.com";

            case RC:
                return "https://ts.line-apps-rc.com";

            case BETA:
                return "https://ts.line-apps-beta.com";

            case ALPHA:
                return "http://ts.line-apps-alpha.com";

            case LOCAL:
                // The setting points LOCAL at the tracking server running on this machine.
                return System.getProperty(LOCAL_HOST_SETTING, "http://127.0.0.1:20080");
        }
    }

    /**
     * The system property key read for the LOCAL host; when it is unset, a built-in local address
     * is used.
     */
    public static final String LOCAL_HOST_SETTING = "trackingservice.localHost";

    public static String urlPathForError() { return "/error"; }
    public static String urlPathForEvent() { return "/event"; }

    /**
     * volatile so that the phase set in init is visible to other threads; it defaults to RELEASE.
     */
    public static volatile TrackingServicePhase phase = TrackingServicePhase.RELEASE;
}
