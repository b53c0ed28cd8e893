// Stand-in for the native navigation engine: ApplicationController (init/end, session id, volume, version, traffic) as a Robolectric shadow.
package standin.navi;

import java.util.ArrayList;

import jp.co.ralmetro.navi.ApplicationController;
import jp.co.ralmetro.navi.ApplicationEventListener;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.InitNaviOptions;
import jp.co.ralmetro.navi.VolumeLevel;
import jp.co.ralmetro.navi.platform.NaviSoundManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.ApplicationController$CppProxy", isInAndroidSdk = false)
public class ShadowApplicationController {

    /** Fresh engine state for the next test (called by NaviShadowProvider). */
    public static void reset() {
        NaviEngine.reset();
        ShadowGuidanceController.reset();
        ShadowRouteController.reset();
    }

    @Implementation
    protected static ApplicationController getInstance() {
        return NaviEngine.get().controller(ApplicationController.class);
    }

    /** Starts the engine (once) and reports its ApplicationInfo with the request id returned here. */
    @Implementation
    protected int native_initNavi(long ref, String context, InitNaviOptions options) {
        NaviEngine e = NaviEngine.get();
        ShadowInitNaviOptions.apply(e, NaviEngine.handleOf(options));
        synchronized (e) {
            if (e.applicationInfo == null) {
                e.applicationInfo = NaviEngine.proxy(ApplicationInfo.class, e.nextHandle());
            }
        }
        final ApplicationInfo info = (ApplicationInfo) e.applicationInfo;
        final int requestId = e.nextRequestId();
        e.post(() -> {
            for (Object l : e.appListeners) {
                ((ApplicationEventListener) l).onInitNaviFinished(requestId, 0, info);
            }
        });
        return requestId;
    }

    @Implementation
    protected int native_endNavi(long ref, ApplicationInfo appInfo) {
        NaviEngine e = NaviEngine.get();
        final int requestId = e.nextRequestId();
        final int result;
        synchronized (e) {
            result = (appInfo != null && appInfo == e.applicationInfo) ? 0 : -1;
            if (result == 0) {
                e.applicationInfo = null;
                e.guidedRoute = null;
            }
        }
        e.post(() -> {
            for (Object l : e.appListeners) {
                ((ApplicationEventListener) l).onEndNaviFinished(requestId, result);
            }
        });
        return requestId;
    }

    /** Keeps the key and session the engine's requests carry (see ShadowHttpRequestWithSession). */
    @Implementation
    protected int native_updateSessionId(long ref, ApplicationInfo appInfo, String apiKey, String sessionId) {
        NaviEngine e = NaviEngine.get();
        final int requestId = e.nextRequestId();
        final int result = (appInfo != null && appInfo == e.applicationInfo && sessionId != null) ? 0 : -1;
        if (result == 0) {
            e.apiKey = apiKey;
            e.sessionId = sessionId;
        }
        e.post(() -> {
            for (Object l : e.appListeners) {
                ((ApplicationEventListener) l).onUpdateSessionIdFinished(requestId, result, appInfo, apiKey, sessionId);
            }
        });
        return requestId;
    }

    /** VOL_0 (mute) to VOL_7 (full) set the guidance voice volume; UNKNOWN is refused. */
    @Implementation
    protected int native_setVolumeLevel(long ref, VolumeLevel level) {
        if (level == null || level == VolumeLevel.UNKNOWN) {
            return -1;
        }
        int step = level.ordinal() - VolumeLevel.VOL_0.ordinal();
        NaviEngine.get().volumeLevel = step;
        NaviSoundManager.getInstance().setSoundVolume(step / 7.0f);
        return 0;
    }

    @Implementation
    protected ArrayList<VolumeLevel> native_getSupportedVolumeLevel(long ref) {
        ArrayList<VolumeLevel> levels = new ArrayList<>();
        for (VolumeLevel v : VolumeLevel.values()) {
            if (v != VolumeLevel.UNKNOWN) {
                levels.add(v);
            }
        }
        return levels;
    }

    @Implementation
    protected void native_addListener(long ref, ApplicationEventListener listener) {
        if (listener != null && !NaviEngine.get().appListeners.contains(listener)) {
            NaviEngine.get().appListeners.add(listener);
        }
    }

    @Implementation
    protected void native_removeListener(long ref, ApplicationEventListener listener) {
        NaviEngine.get().appListeners.remove(listener);
    }

    @Implementation
    protected String native_getVersion(long ref) {
        return NaviEngine.VERSION;
    }

    @Implementation
    protected void native_setOnlineTrafficJamEnabled(long ref, ApplicationInfo appInfo, boolean enabled) {
        NaviEngine.get().onlineTrafficJam = enabled;
    }
}
