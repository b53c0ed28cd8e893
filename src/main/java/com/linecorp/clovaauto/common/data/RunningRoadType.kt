package com.linecorp.clovaauto.common.data

/** The road to switch guidance to when a highway runs beside an ordinary road. */
enum class RunningRoadType {
    NORMAL,
    HIGHWAY
}
