/*
 * Forwards notifyLoutDump to a native method with no arguments.
 */
package jp.co.ralmetro.navi.platform;

public class LoutDump {
    private static final String TAG = "LoutDump";

    public LoutDump() {

    }

    private static native void nativeNotifyLoutDump();

    public void notifyLoutDump() {
		nativeNotifyLoutDump();
    }
 }
