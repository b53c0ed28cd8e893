// Small working replacement for the notice SDK (not served by any registry): URL escaping.
package jp.quatenex.common.android.notice.commons;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EscapeUtils {
    private EscapeUtils() {}

    /** UTF-8 form encoding; null gives "". */
    public static String encodeUrl(String s) {
        if (s == null) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
