/*
 * Font scale values that MapController.getMapFontScale returns and setMapFontScale takes.
 */
package jp.co.ralmetro.navi;

public enum MapFontScale {

    /**
     * Ordinals follow declaration order (UNKNOWN 0 to LARGE 3), so reordering the constants
     * changes their ordinal() values.
     */
    MAPFONTSCALE_UNKNOWN,
    MAPFONTSCALE_SMALL,
    MAPFONTSCALE_MEDIUM,
    MAPFONTSCALE_LARGE,
}
