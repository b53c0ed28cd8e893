/*
 * Switchable front for android.util.Log: each message and println method forwards only while
 * isEnabled is true and otherwise returns 0, so setDebug(false) silences logging through this
 * class. The priority constants carry the same values as android.util.Log (2 to 7) for use with
 * println. getLocation and getStackTraceString do not check the flag.
 */
package com.linecorp.trackingservice.android.util;

public class Log {

    public final static int VERBOSE = 2;
    public final static int DEBUG = 3;
    public final static int INFO = 4;
    public final static int WARN = 5;
    public final static int ERROR = 6;
    public final static int ASSERT = 7;
    /**
     * Public, mutable and true from the start, so logging stays on until setDebug(false) is
     * called.
     */
    public static boolean isEnabled = true;

    public static int d(String tag, String msg) {
        return isEnabled ? android.util.Log.d(tag, msg) : 0;
    }

    public static int e(String tag, String msg) {
        return isEnabled ? android.util.Log.e(tag, msg) : 0;
    }

    /**
     * Gives "File.java:42" for the top stack frame; an empty stack trace or a null throwable makes
     * the lookup throw and yields ":".
     */
    public static String getLocation(Throwable th) {
        try {
            return th.getStackTrace()[0].getFileName() + ":" + th.getStackTrace()[0].getLineNumber();
        } catch (Exception ex) {
            return ":";
        }
    }

    public static String getStackTraceString(Throwable th) {
        return android.util.Log.getStackTraceString(th);
    }

    public static int i(String tag, String msg) {
        return isEnabled ? android.util.Log.i(tag, msg) : 0;
    }

    public static int println(int priority, String tag, String msg) {
        return isEnabled ? android.util.Log.println(priority, tag, msg) : 0;
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException.
     */
    public static void setDebug(Boolean isDebugMode) {
        isEnabled = isDebugMode;
    }

    public static int v(String tag, String msg) {
        return isEnabled ? android.util.Log.v(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return isEnabled ? android.util.Log.w(tag, msg) : 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return isEnabled ? android.util.Log.d(tag, msg, tr) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return isEnabled ? android.util.Log.e(tag, msg, tr) : 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return isEnabled ? android.util.Log.i(tag, msg, tr) : 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return isEnabled ? android.util.Log.v(tag, msg, tr) : 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return isEnabled ? android.util.Log.w(tag, msg, tr) : 0;
    }
}
