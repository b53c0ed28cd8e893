/*
 * Maps the numeric language IDs used by the native interface to language and country codes, and
 * builds java.util.Locale objects from them. getInstance fills a shared static table of 13 entries
 * and returns its first entry. Lookups on any instance scan that table in order and return the
 * first match, so getInstance must run before any lookup, because unfilled slots are null. Unknown
 * IDs yield empty codes.
 */
package jp.co.ralmetro.navi.platform;

import java.util.Locale;

class LanguageToLocale {

    private static final String TAG = "LanguageToLocale";

    /**
     * Must equal the number of entries getInstance stores, since the lookups dereference every
     * slot.
     */
    private static final int AVAILABLE_LANGUAGES = 13;

    final int mLanguageID;
    final String mLanguageTag;
    final String mCountryTag;

    /**
     * Shared by all instances; each entry pairs one ID with its two codes.
     */
    private static final LanguageToLocale[] mLangToTag = new LanguageToLocale[AVAILABLE_LANGUAGES];

    /**
     * The IDs are neither contiguous nor in array order, so lookups search the table rather than
     * index it.
     */
    private static final int SPAL_IF_LANGID_JA_JP = 0;
    private static final int SPAL_IF_LANGID_EN_US = 1;
    private static final int SPAL_IF_LANGID_EN = 2;
    private static final int SPAL_IF_LANGID_KO_KR = 18;
    private static final int SPAL_IF_LANGID_ZH_CN = 16;
    private static final int SPAL_IF_LANGID_ZH_HK = 17;
    private static final int SPAL_IF_LANGID_FR_CA = 31;
    private static final int SPAL_IF_LANGID_ZH_TW = 39;
    private static final int SPAL_IF_LANGID_EN_IN = 40;
    private static final int SPAL_IF_LANGID_HI_IN = 41;
    private static final int SPAL_IF_LANGID_ES_MX = 32;
    private static final int SPAL_IF_LANGID_TH_TH = 26;
    private static final int SPAL_IF_LANGID_AR_SA = 25;



    private LanguageToLocale(int languageID, String languageTag, String countryTag) {
        mLanguageID = languageID;
        mLanguageTag = languageTag;
        mCountryTag = countryTag;
    }

    /**
     * Rebuilds every entry on each call; the returned object is the ja/JP entry, which serves only
     * as a handle for the lookup methods.
     */
    public static LanguageToLocale getInstance()
    {
        mLangToTag[0] = new LanguageToLocale(SPAL_IF_LANGID_JA_JP, "ja", "JP");
        // ID 2 maps to English with an empty country, which gives a language-only Locale.
        mLangToTag[1] = new LanguageToLocale(SPAL_IF_LANGID_EN, "en", "");
        mLangToTag[2] = new LanguageToLocale(SPAL_IF_LANGID_EN_US, "en", "US");
        mLangToTag[3] = new LanguageToLocale(SPAL_IF_LANGID_EN_IN, "en", "IN");
        mLangToTag[4] = new LanguageToLocale(SPAL_IF_LANGID_AR_SA, "ar", "SA");
        mLangToTag[5] = new LanguageToLocale(SPAL_IF_LANGID_ES_MX, "es", "MX");
        mLangToTag[6] = new LanguageToLocale(SPAL_IF_LANGID_FR_CA, "fr", "CA");
        mLangToTag[7] = new LanguageToLocale(SPAL_IF_LANGID_TH_TH, "th", "TH");
        mLangToTag[8] = new LanguageToLocale(SPAL_IF_LANGID_HI_IN, "hi", "IN");
        mLangToTag[9] = new LanguageToLocale(SPAL_IF_LANGID_ZH_CN, "zh", "CN");
        mLangToTag[10] = new LanguageToLocale(SPAL_IF_LANGID_ZH_HK, "zh", "HK");
        mLangToTag[11] = new LanguageToLocale(SPAL_IF_LANGID_ZH_TW, "zh", "TW");
        mLangToTag[12] = new LanguageToLocale(SPAL_IF_LANGID_KO_KR, "ko", "KR");


        return mLangToTag[0];
    }



    /**
     * Example: ID 17 gives new Locale("zh", "HK"), and an unknown ID such as 99 gives new
     * Locale("", "").
     */
    public Locale createLocale(int languageID) {
        return new Locale(getLanguageTag(languageID),
                          getCountryTag(languageID));
    }

    /**
     * Returns the language code of the first entry whose ID matches, or an empty string when none
     * does; getCountryTag searches the same way.
     */
    public String getLanguageTag(int languageID) {
        for (int i = 0; i < mLangToTag.length; i++) {
            if (languageID == mLangToTag[i].mLanguageID) {
                return mLangToTag[i].mLanguageTag;
            }
        }
        return "";
    }

    public String getCountryTag(int languageID) {
        for (int i = 0; i < mLangToTag.length; i++) {
            if (languageID == mLangToTag[i].mLanguageID) {
                return mLangToTag[i].mCountryTag;
            }
        }
        return "";
    }
}
