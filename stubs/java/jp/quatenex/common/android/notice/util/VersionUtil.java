// Small working replacement for the notice SDK (not served by any registry): version text helpers.
package jp.quatenex.common.android.notice.util;

/** "1.2" with 3 parts gives "1.2.0", "1.2.3.4" gives "1.2.3"; a part's leading digits only ("3-beta" gives 3). */
public class VersionUtil {
    private VersionUtil() {}

    public static String getNormalizedVersion(String version, int parts) {
        String[] given = version == null ? new String[0] : version.split("\\.");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts; i++) {
            if (i > 0) sb.append('.');
            sb.append(i < given.length ? leadingNumber(given[i]) : 0);
        }
        return sb.toString();
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
