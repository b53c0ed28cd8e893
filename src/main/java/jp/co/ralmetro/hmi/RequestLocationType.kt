package jp.co.ralmetro.hmi

/**
 * Which kind of user location a request is about.
 */
enum class RequestLocationType {
    HOME,
    OFFICE,
    FAVORITE
}
