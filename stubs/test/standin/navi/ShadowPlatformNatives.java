// Stand-in for the native navigation engine: the platform layer's value-returning natives (map area, framework version) as Robolectric shadows; its other natives only notify the engine and stay no-ops.
package standin.navi;

import jp.co.ralmetro.navi.platform.NaviFrameworkVersionInfo;
import jp.co.ralmetro.navi.platform.StorageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class ShadowPlatformNatives {
    private ShadowPlatformNatives() {
    }

    /** The stand-in serves the Japan area (country type 1). */
    @Implements(value = StorageManager.class, isInAndroidSdk = false)
    public static class ShadowStorageManager {
        @Implementation
        protected static int getNativeCntType() {
            return 1;
        }
    }

    @Implements(value = NaviFrameworkVersionInfo.class, isInAndroidSdk = false)
    public static class ShadowNaviFrameworkVersionInfo {
        @Implementation
        protected static String nativeGetNaviFrameworkVersion() {
            return NaviEngine.VERSION;
        }
    }
}
