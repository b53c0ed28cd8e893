// Small working replacement for the notice SDK (not served by any registry): the SDK's own texts.
package jp.quatenex.common.android.notice.res;

import java.util.HashMap;
import java.util.Map;

/** English texts by key; an unknown key gives the key itself. */
public class NoticeLanguage {
    private static final Map<String, String> texts = new HashMap<String, String>();

    static {
        texts.put("board_title_notice", "Notice");
        texts.put("board_title_help", "Help");
        texts.put("board_title_terms", "Terms");
        texts.put("board_title_terms_service", "Terms of Service");
        texts.put("error_network", "Could not load the page.");
        texts.put("error_retry", "Retry");
    }

    private NoticeLanguage() {}

    public static String getString(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}
