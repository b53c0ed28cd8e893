package com.linecorp.clovaauto.common.data.tbt

/** The turn-by-turn panel: hidden, or shown full or mini, with the animated steps between. */
enum class TBTViewState {
    HIDE,
    HIDING,
    SHOW_FULL,
    SHOWING_FULL,
    SHOW_MINI,
    SHOWING_MINI
}
