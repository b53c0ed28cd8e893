/*
 * The five language choices passed to InitNaviOptions.setLanguage.
 */
package jp.co.ralmetro.navi;

/**
 * Language.
 */
public enum Language {
    JAPANESE,
    ENGLISH_JPN,
    ENGLISH,
    SPANISH,
    FRENCH,
}
