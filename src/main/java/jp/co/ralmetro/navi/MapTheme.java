package jp.co.ralmetro.navi;

/**
 *  Map Themes
 *
 *  This enum defines the map theme.
 */
public enum MapTheme {
    /**
     * Only two themes are defined, day and night.
     */
    MAP_THEME_DAY,
    MAP_THEME_NIGHT,
}
