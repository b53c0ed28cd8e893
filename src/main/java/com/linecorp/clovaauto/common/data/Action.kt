package com.linecorp.clovaauto.common.data

/** What to do with the place the user picks from a search result: go there, or stop on the way. */
data class Action(val target: Target) {
    enum class Target {
        DESTINATION,
        WAYPOINT
    }
}
