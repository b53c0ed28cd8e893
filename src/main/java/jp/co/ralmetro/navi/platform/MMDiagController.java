/*
 * Wraps a native state getter and setter. The getter returns an int, and the class defines
 * constants 0 and 1 for it; the setter returns the native boolean result.
 */
package jp.co.ralmetro.navi.platform;

public class MMDiagController {
    private static final String TAG = "MMDiagController";
    public static final int SPAL_IF_OFF = 0;
    public static final int SPAL_IF_ON = 1;

    public MMDiagController() {

    }

    private static native int nativeGetMMDiagState();

    public int getMMDiagState() {
        return nativeGetMMDiagState();
    }

    private static native boolean nativeSetMMDiagState(boolean bOnOff);
    public boolean setMMDiagState(boolean bOnOff) {
        return nativeSetMMDiagState(bOnOff);
    }
 }
