/*
 * Names each tracked usage event as a fixed object under a screen family, so a logger can read
 * group, action and data without building strings. The one exception is a category click, which is
 * an instance because its category varies. Each family fixes the screen name it passes to the
 * root, and each leaf fixes the action and any extra keys. Reading data merges the screen name
 * with the extras.
 */
package com.linecorp.clovaauto.common.data.tracking

/**
 * One usage event for the tracking log: sent as "linecarnavi.<group>.<action>" with [data]. A
 * "view" names the screen (or popup) shown; a "click" or "event" names the screen and what was
 * done there. Each read of [data] gives a new map, so a caller may add to it.
 */
sealed class TrackingServiceData(
    val group: String,
    val action: String,
    private val screenName: String?,
    private val extra: Map<String, String> = emptyMap()
) {
    /**
     * The screenname key is put first and the extras after, so an extra with the same key would
     * replace it. A null screen name, as for the assistant events, leaves the key out.
     */
    val data: MutableMap<String, String>
        get() = mutableMapOf<String, String>().apply {
            screenName?.let { put("screenname", it) }
            putAll(extra)
        }

    /**
     * Every Welcome event carries screenname welcome. For example, LineClick has action click and
     * data {screenname=welcome, clicktarget=line_login}.
     */
    sealed class Welcome(action: String, extra: Map<String, String> = emptyMap()) :
        TrackingServiceData(APP, action, "welcome", extra) {
        object Screen : Welcome(VIEW)
        object LineClick : Welcome(CLICK, mapOf(TARGET to "line_login"))
        object AnotherClick : Welcome(CLICK, mapOf(TARGET to "another_login"))
    }

    sealed class Home(action: String, extra: Map<String, String> = emptyMap()) :
        TrackingServiceData(APP, action, "home", extra) {
        object UserInformationPopup : Home(VIEW, mapOf(POPUP to "user_information"))
        object MotionEvent : Home(EVENT, mapOf(TARGET to "motion_gesture"))
    }

    sealed class Navi(action: String, extra: Map<String, String> = emptyMap()) :
        TrackingServiceData(APP, action, "navi", extra) {
        object Screen : Navi(VIEW)
        object UserInformationPopup : Navi(VIEW, mapOf(POPUP to "user_information"))
        object TurnListView : Navi(VIEW, mapOf(POPUP to "turn_list"))
        object MotionEvent : Navi(EVENT, mapOf(TARGET to "motion_gesture"))
        object ScrollTurnListEvent : Navi(EVENT, mapOf(TARGET to "turn_list_scroll"))
        object CloseTurnListEvent : Navi(EVENT, mapOf(TARGET to "turn_list_close"))
        object GuidanceResumeEvent : Navi(EVENT, mapOf(TARGET to "guidance_resume"))
        object ShowOverviewClick : Navi(CLICK, mapOf(TARGET to "overview"))
        object HighwayFloatingClick : Navi(CLICK, mapOf(TARGET to "highway_floating"))
        object SearchClick : Navi(CLICK, mapOf(TARGET to "search"))
        object SearchQueryClick : Navi(CLICK, mapOf(TARGET to "search_query"))
        object SearchSuggestionClick : Navi(CLICK, mapOf(TARGET to "search_suggestion"))
        object SearchFunnelHomeEvent : Navi(CLICK, mapOf(TARGET to "search_funnel_home"))
        object SearchFunnelOfficeEvent : Navi(CLICK, mapOf(TARGET to "search_funnel_office"))
        /**
         * Each instance adds a category key beside the click target, for example {screenname=navi,
         * clicktarget=search_funnel_category, category=<given>}.
         */
        class SearchFunnelCategoryClick(category: String) :
            Navi(CLICK, mapOf(TARGET to "search_funnel_category", "category" to category))
    }

    /**
     * Shares the navi screen name with Navi but is a separate family, so a when over Navi does not
     * match it.
     */
    sealed class Tbt(action: String, extra: Map<String, String> = emptyMap()) :
        TrackingServiceData(APP, action, "navi", extra) {
        object TbtClick : Tbt(CLICK, mapOf(TARGET to "tbt"))
    }

    /** The assistant woken by tap or by voice; the screen it was woken on is added by the logger. */
    sealed class PelveniaAssistant(extra: Map<String, String>) :
        TrackingServiceData(APP, EVENT, null, extra) {
        object AssistantWake : PelveniaAssistant(mapOf(TARGET to "assistant_wake"))
        object AssistantWakeVoice : PelveniaAssistant(mapOf(TARGET to "assistant_wake_voice"))
    }

    /**
     * Like EditHome, MySpotSettings and CommandGuide, this family passes no extras, so its data
     * holds only the screen name.
     */
    sealed class Player(action: String) : TrackingServiceData(APP, action, "player") {
        object Screen : Player(VIEW)
    }

    sealed class Tutorial(action: String, extra: Map<String, String> = emptyMap()) :
        TrackingServiceData(APP, action, "tutorial", extra) {
        object Screen : Tutorial(VIEW)
        object CloseClick : Tutorial(CLICK, mapOf(TARGET to "close"))
    }

    sealed class EditHome(action: String) : TrackingServiceData(APP, action, "edit_home") {
        object Screen : EditHome(VIEW)
    }

    sealed class MySpotSettings(action: String) : TrackingServiceData(APP, action, "myspot_settings") {
        object Screen : MySpotSettings(VIEW)
    }

    sealed class CommandGuide(action: String) : TrackingServiceData(APP, action, "command_guide") {
        object Screen : CommandGuide(VIEW)
    }

    /**
     * TARGET and POPUP are keys used in the extras maps. APP is the group value, and VIEW, CLICK
     * and EVENT are the action values.
     */
    companion object {
        const val APP = "app"
        const val VIEW = "view"
        const val CLICK = "click"
        const val EVENT = "event"
        const val TARGET = "clicktarget"
        const val POPUP = "popupname"
    }
}
