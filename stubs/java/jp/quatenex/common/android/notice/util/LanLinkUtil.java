// Small working replacement for the notice SDK (not served by any registry): link handling in the board pages ("lan://<host>?<query>" links are the SDK's own).
package jp.quatenex.common.android.notice.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import jp.quatenex.common.android.notice.LineNoticeConfig;
import jp.quatenex.common.android.notice.api.ApiHelper;
import jp.quatenex.common.android.notice.model.LanSchmePair;

public class LanLinkUtil {
    private static final String LAN_SCHEME = "lan";

    private LanLinkUtil() {}

    public static boolean isHttpsWebLink(Uri uri) { return "https".equalsIgnoreCase(uri.getScheme()); }

    public static boolean isHttpWebLink(Uri uri) { return "http".equalsIgnoreCase(uri.getScheme()); }

    public static boolean isPdfFileLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.toLowerCase().endsWith(".pdf");
    }

    public static boolean isMarketLink(Uri uri) { return "market".equalsIgnoreCase(uri.getScheme()); }

    public static boolean isLanLink(Uri uri) { return LAN_SCHEME.equalsIgnoreCase(uri.getScheme()); }

    /** Null when the link is not "lan://host[?query]". */
    public static LanSchmePair getLanSchemePair(String url) {
        String prefix = LAN_SCHEME + "://";
        if (url == null || !url.regionMatches(true, 0, prefix, 0, prefix.length())) return null;
        String rest = url.substring(prefix.length());
        int q = rest.indexOf('?');
        String host = q < 0 ? rest : rest.substring(0, q);
        if (host.isEmpty()) return null;
        return new LanSchmePair(LAN_SCHEME, host, q < 0 ? "" : rest.substring(q + 1));
    }

    public static boolean isLanHostBrowser(String host) { return "browser".equals(host); }

    public static boolean isLanHostLanUserInfo(String host) { return "userinfo".equals(host); }

    public static boolean isLanHostClose(String host) { return "close".equals(host); }

    public static void sendToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendToBrowserInCurrentTask(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Gives the page the user hash as a cookie, then loads it. */
    public static void setCookieNLoadUrl(WebView view, String url) {
        NoticeCookieManager.setCookie(url, "userHash=" + ApiHelper.makeUserHash());
        view.loadUrl(url);
    }

    /** Hands a link the board can't show to whatever app takes it. */
    public static void sendLinkToApp(String url) {
        Context context = LineNoticeConfig.getContext();
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
    }
}
