// Stand-in for the native navigation engine: hands the engine's requests the API key and session id the app set (Robolectric shadow of HttpRequestWithSession's natives).
package standin.navi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import jp.co.ralmetro.navi.platform.HttpRequestWithSession;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HttpRequestWithSession.class, isInAndroidSdk = false)
public class ShadowHttpRequestWithSession {
    static final int RESULT_OK = 0;
    static final int RESULT_NG = -1;

    /** RESULT_OK with the key and session once the app has set a session; RESULT_NG before. */
    @Implementation
    protected Object ja1() {
        NaviEngine e = NaviEngine.get();
        try {
            Class<?> c = Class.forName(HttpRequestWithSession.class.getName() + "$UserAuthorizationObject", true,
                    HttpRequestWithSession.class.getClassLoader());
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object auth = ctor.newInstance();
            String session = e.sessionId;
            c.getMethod("setApiKey", String.class).invoke(auth, e.apiKey);
            c.getMethod("setSessionID", String.class).invoke(auth, session);
            c.getMethod("setReturnValue", int.class).invoke(auth, session != null ? RESULT_OK : RESULT_NG);
            return auth;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The engine forgets a session its server refused, and tells the app it is invalid. */
    @Implementation
    protected void notifySessionExpired(
            @ClassName("jp.co.ralmetro.navi.platform.HttpRequestWithSession$UserAuthorizationObject") Object userInfo) {
        NaviEngine e = NaviEngine.get();
        String session = e.sessionId;
        e.sessionId = null;
        e.post(() -> {
            for (Object l : e.appListeners) {
                ((jp.co.ralmetro.navi.ApplicationEventListener) l).onSessionInvalid(session, "expired");
            }
        });
    }
}
