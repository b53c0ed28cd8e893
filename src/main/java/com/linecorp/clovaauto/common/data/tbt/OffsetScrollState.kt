package com.linecorp.clovaauto.common.data.tbt

/** The panel while the user drags it, and where it rests afterwards. */
enum class OffsetScrollState {
    SCROLL,
    IDLE_MINI,
    IDLE_FULL
}
