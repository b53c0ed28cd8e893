// Plain stand-in for the NELO crash/error log client (not served by any registry): reports go to logcat.
package com.nhncorp.nelo2.android;

import android.app.Application;
import android.util.Log;

/** Keeps the project and user it was given and writes each error report to logcat; sends nothing. */
public class NeloLog {
    private static final String TAG = "NELO";
    private static String project = "";
    private static String userId = "";

    private NeloLog() {}

    public static void init(Application application, String collectorHost, int collectorPort, String projectName, String projectVersion) {
        project = projectName + " " + projectVersion;
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void error(Throwable throwable, String errorCode, String message, String location) {
        Log.e(TAG, "[" + project + "] user=" + userId + " " + errorCode + ": " + message, throwable);
    }
}
