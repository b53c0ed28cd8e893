/*
 * Counts started activities to find when the app comes to the foreground and when it leaves, and
 * reports each to TrackingService.
 */
package com.linecorp.trackingservice.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: the app resumes with its first visible activity and pauses when
 * the last one stops.
 */
class TrackingServiceAppMonitor implements Application.ActivityLifecycleCallbacks {
    private int startedActivities = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the count before adding, so only the start from zero (the first
        // visible activity) resumes.
        if (startedActivities++ == 0) {
            TrackingService.onAppResume();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero if a stop arrives without a matching
        // start.
        if (startedActivities > 0 && --startedActivities == 0) {
            TrackingService.onAppPause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
