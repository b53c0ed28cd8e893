// Small working replacement for the notice SDK (not served by any registry): language and country codes the notice server takes.
package jp.quatenex.common.android.notice.util;

import java.util.Locale;

public class LanguageUtil {
    private LanguageUtil() {}

    /** ISO language; Chinese is told apart by script: zh-Hant for TW and HK, else zh-Hans. */
    public static String getLanguageCode(Locale locale) {
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            return "TW".equals(country) || "HK".equals(country) ? "zh-Hant" : "zh-Hans";
        }
        return language;
    }

    public static String getCountryCode(Locale locale) {
        return locale.getCountry().toUpperCase(Locale.ENGLISH);
    }
}
