package jp.co.ralmetro.hmi.common

/**
 * Where a screen opens: as a pop-up above the map, or on the base map itself.
 */
enum class ScreenDisplayType {
    POP_UP,
    BASE_MAP
}
