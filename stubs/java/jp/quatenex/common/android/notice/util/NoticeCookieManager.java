// Small working replacement for the notice SDK (not served by any registry): the cookies of the notice pages.
package jp.quatenex.common.android.notice.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import jp.quatenex.common.android.notice.api.ApiHelper;

@SuppressWarnings("deprecation")
public class NoticeCookieManager {
    private NoticeCookieManager() {}

    public static void createCookieSyncManager(Context context) {
        CookieSyncManager.createInstance(context);
    }

    public static void startCookieSync() {
        CookieSyncManager.getInstance().startSync();
    }

    public static void stopCookieSync() {
        CookieSyncManager.getInstance().stopSync();
    }

    public static void setCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
    }

    /** Expires every cookie of the notice server. */
    public static void clearNoticeCookie() {
        CookieManager manager = CookieManager.getInstance();
        String base = ApiHelper.getBaseUrl();
        String cookies = manager.getCookie(base);
        if (cookies == null) return;
        for (String cookie : cookies.split(";")) {
            String name = cookie.split("=", 2)[0].trim();
            if (!name.isEmpty()) {
                manager.setCookie(base, name + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
            }
        }
    }
}
