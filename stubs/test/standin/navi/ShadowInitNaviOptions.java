// Stand-in for the native navigation engine: InitNaviOptions keeps its settings until initNavi reads them (Robolectric shadow).
package standin.navi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.ralmetro.navi.InitNaviOptions;
import jp.co.ralmetro.navi.Language;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.ralmetro.navi.InitNaviOptions$CppProxy", isInAndroidSdk = false)
public class ShadowInitNaviOptions {

    @Implementation
    protected static InitNaviOptions create() {
        NaviEngine e = NaviEngine.get();
        long handle = e.nextHandle();
        e.options.put(handle, new ConcurrentHashMap<>());
        return NaviEngine.proxy(InitNaviOptions.class, handle);
    }

    private static void put(long ref, String key, Object value) {
        Map<String, Object> o = NaviEngine.get().options.get(ref);
        if (o != null && value != null) {
            o.put(key, value);
        }
    }

    @Implementation
    protected void native_setLanguage(long ref, Language language) {
        put(ref, "language", language);
    }

    @Implementation
    protected void native_setSessionId(long ref, String sessionId) {
        put(ref, "sessionId", sessionId);
    }

    @Implementation
    protected void native_setApiKey(long ref, String apiKey) {
        put(ref, "apiKey", apiKey);
    }

    /** initNavi takes over what the options hold. */
    static void apply(NaviEngine e, long ref) {
        Map<String, Object> o = e.options.get(ref);
        if (o == null) {
            return;
        }
        if (o.get("language") != null) {
            e.language = o.get("language").toString();
        }
        if (o.get("sessionId") != null) {
            e.sessionId = (String) o.get("sessionId");
        }
        if (o.get("apiKey") != null) {
            e.apiKey = (String) o.get("apiKey");
        }
    }
}
