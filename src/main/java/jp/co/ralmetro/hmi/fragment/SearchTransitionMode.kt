package jp.co.ralmetro.hmi.fragment

/**
 * Why the search screen was opened: to register a spot, or to find a place to go.
 */
enum class SearchTransitionMode {
    GUIDE_POI,
    HOME_REGISTRATION,
    WORK_REGISTRATION,
    FAVORITE_REGISTRATION;

    fun isPoiRegistration(): Boolean =
        this == HOME_REGISTRATION || this == WORK_REGISTRATION || this == FAVORITE_REGISTRATION
}
