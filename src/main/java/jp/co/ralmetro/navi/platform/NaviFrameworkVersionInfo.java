/*
 * Singleton whose only job is to return the navigation framework version string, which comes from
 * native code.
 */
package jp.co.ralmetro.navi.platform;

/**
 * ナビフレームワークのバージョン情報取得用クラス
 */
public class NaviFrameworkVersionInfo {
    private static final String TAG = "NaviFrameworkVersionInfo";

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final NaviFrameworkVersionInfo mNaviFrameworkVersionInfo = new NaviFrameworkVersionInfo();

    private NaviFrameworkVersionInfo() {
    }

    public static NaviFrameworkVersionInfo getInstance() {
        return mNaviFrameworkVersionInfo;
    }

    /**
     * Getはネイティブへアクセス.
     */
    private static native String nativeGetNaviFrameworkVersion();

    // -----------------------------------------------------------------------------------------
    // Public interface
    // ------------------------------------------------------------------------------------------
    /**
     * Getはネイティブへアクセス.
     */
    public String getNaviFrameworkVersion() {
        // Nothing is cached, so each call crosses into native code again.
        return nativeGetNaviFrameworkVersion();
    }
}
