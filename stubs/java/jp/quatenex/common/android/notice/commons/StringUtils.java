// Small working replacement for the notice SDK (not served by any registry): string helpers.
package jp.quatenex.common.android.notice.commons;

public class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
