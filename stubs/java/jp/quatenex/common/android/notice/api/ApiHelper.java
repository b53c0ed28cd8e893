// Small working replacement for the notice SDK (not served by any registry): the notice server's URLs.
package jp.quatenex.common.android.notice.api;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

import jp.quatenex.common.android.notice.LineNoticeConfig;

/**
 * Every URL starts at the base URL, which the setting (system property) "linenotice.baseUrl" gives;
 * without it, a placeholder host per phase. Pages: board (the notice category), &lt;category&gt; for the others,
 * help, terms (the document goes in the query); API: app-info.
 */
public class ApiHelper {
    public static final String BASE_URL_SETTING = "linenotice.baseUrl";

    private ApiHelper() {}

    /** Ends with '/'. */
    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_SETTING);
        if (base == null || base.isEmpty()) {
            base = "https://notice-" + LineNoticeConfig.getPhase().name().toLowerCase() + ".example/";
        }
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getBoardWebUrl(String category) {
        return getBaseUrl() + ("notice".equals(category) ? "board" : category);
    }

    public static String getBoardWebHelpUrl(boolean pcView) {
        return getBaseUrl() + "help";
    }

    public static String getBoardWebTermsUrl(String documentId) {
        return getBaseUrl() + "terms";
    }

    public static String getAppInfoUrl() {
        return getBaseUrl() + "app-info";
    }

    /** Hex MD5 of the app id and the device's ANDROID_ID: names the user without telling who. */
    public static String makeUserHash() {
        Context context = LineNoticeConfig.getContext();
        String androidId = context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((LineNoticeConfig.getAppId() + ":" + androidId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
