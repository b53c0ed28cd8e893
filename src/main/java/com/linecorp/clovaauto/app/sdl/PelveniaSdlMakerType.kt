package com.linecorp.clovaauto.app.sdl

/**
 * Car makers told apart by the make the head unit registers with; [OTHER] for any other.
 */
enum class PelveniaSdlMakerType(val maker: String?) {
    DAIHATSU("DAIHATSU"),
    SUZUKI("SUZUKI"),
    OTHER(null)
}
