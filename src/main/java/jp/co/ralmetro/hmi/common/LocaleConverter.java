/*
 * Maps the device's primary locale to the navigation Language, using the language code and, for
 * English only, the country code.
 */
package jp.co.ralmetro.hmi.common;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import jp.co.ralmetro.navi.Language;

public class LocaleConverter {

    public static final String TAG = LocaleConverter.class.getName();

    /**
     * Compared against Locale.getLanguage and getCountry, which give a lowercase language code and
     * an uppercase country code.
     */
    private static final String LANGUAGE_JAPANESE = "ja";
    private static final String LANGUAGE_ENGLISH = "en";
    private static final String LANGUAGE_FRENCH = "fr";
    private static final String LANGUAGE_SPANISH = "es";
    private static final String COUNTRY_JPN = "JP";

    public static Language getCurrentLanguage(Configuration config) {
        Locale locale;
        // From Android N the first entry of the locale list is used; older releases read the
        // single config.locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }

        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Any language not listed below keeps this default, so a German locale ("de") yields
        // JAPANESE.
        Language retLang = Language.JAPANESE;
        switch (language) {
            case LANGUAGE_JAPANESE:
                retLang = Language.JAPANESE;
                break;
            case LANGUAGE_ENGLISH:
                // English in Japan ("en" with "JP") gives ENGLISH_JPN, while "en" with "US" or
                // with no country gives ENGLISH.
                if (COUNTRY_JPN.equals(country)) {
                    retLang = Language.ENGLISH_JPN;
                } else {
                    retLang = Language.ENGLISH;
                }
                break;
            case LANGUAGE_FRENCH:
                retLang = Language.FRENCH;
                break;
            case LANGUAGE_SPANISH:
                retLang = Language.SPANISH;
                break;
            default:
                break;
        }

        String m = "getCurrentLanguage Language=" + language + " Country=" + country + " return=" + retLang;
        return retLang;
    }

}
