/*
 * Forwards a boolean to a native method; no state is kept on the Java side.
 */
package jp.co.ralmetro.navi.platform;

public class MapInfoViewSwitcher {
    private static final String TAG = "MapInfoViewSwitcher";

    private static native void nativeSwitchMapInfoViewState(boolean newValue);

    public void switchMapInfoViewState(boolean newValue) {
        nativeSwitchMapInfoViewState(newValue);
    }
}
