package com.linecorp.clovaauto.common.data

/** Why a guidance ended; [rawString] is the name the tracking log records. */
enum class RouteFinishedReason(private val raw: String) {
    ARRIVED("arrived"),
    CANCELED_BY_TOUCH("canceled_by_touch"),
    CANCELED_BY_VOICE("canceled_by_voice");

    fun rawString(): String = raw
}
