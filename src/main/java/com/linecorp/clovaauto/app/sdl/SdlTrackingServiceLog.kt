/*
 * Builds analytics events for the SDL head-unit screens and sends them through TrackingLogger
 * under the "sdl" category. A shared map holds the current screen, subview, popup, event and click
 * target. View methods update that map, while click and event methods either send it whole or
 * build one-off maps that borrow only its stored screen name. Every send goes through sendTSLog,
 * which drops null or empty values and sends nothing when no value is left. Methods that read the
 * stored screen name depend on an earlier setSearchViewType, sendSearchView(subViewType) or
 * sendView call, and init clears all five entries.
 */
package com.linecorp.clovaauto.app.sdl

import app.ixmezo.util.TrackingLogger
import app.sdl.client.SdlClient
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.view.SdlViewType
import com.smartdevicelink.proxy.rpc.enums.DriverDistractionState
import jp.co.ralmetro.hmi.QuerySuggestionManager
import app.ixmezo.util.Logger

object SdlTrackingServiceLog {

    private const val SCREENNAME = "screenname"
    private const val SUBVIEWNAME = "subviewname"
    private const val POPUPNAME = "popupname"
    private const val CLICK_TARGET = "click_target"
    /**
     * VIEW, CLICK and EVENT are the "where" argument passed to TrackingLogger, and EVENT also
     * serves as a property key.
     */
    private const val VIEW = "view"
    private const val CLICK = "click"
    private const val EVENT = "event"

    /** The map changed its display by itself (the heading view at a crossing, or back). */
    const val MF_AUTO_DISP_CHANGE_ACTION = "mf_auto_disp_change"

    /** The map starts or stops following the car's GPS position. */
    enum class GLMode(val eventName: String) {
        /**
         * sendGLLog sends this name as the event value, together with the stored screen name.
         */
        START_GPS_MODE("start_gps_mode"),
        END_GPS_MODE("end_gps_mode")
    }

    enum class ScreenNameType(val screenName: String) {
        SEARCH_MY_SPOT_GENRE("poi_myspots_genre"),
        SEARCH_TEXT("poi_textsearch"),
        SEARCH_VOICE("poi_voicesearch"),
        NAVI("navi"),
        CONNECT("connection"),
    }

    enum class PopupNameType(val popupName: String) {
        SEARCH("search"),
        TURN_LIST("turn_list"),
        SELECT_ROUTE("select_route"),
        SELECT_PLACE("select_place"),
        SEARCH_RESULT("search_result"),
        SETTINGS("navi_settings"),
        SEARCH_SUGGESTION("search_suggestion"),
        DASHBOARD("dashboard"),
        /**
         * When a view maps to NONE, its popup entry becomes empty, so sendTSLog leaves the popup
         * out of the payload.
         */
        NONE("")
    }

    enum class SubViewType(val subViewName: String) {
        HISTORY("history"),
        MY_SPOT("myspots"),
        FAVORITES("favorites")
    }

    enum class ClickType(val target: String) {
        ROUTE_SWITCH_MAP("routeswitch_map"),
        POI_SEARCH("poi_search"),
        POI_SEARCH_TEXT_INPUT("poi_search_text_input"),
        PELVENIA_WAKE_BUTTON("pelvenia_wake_button"),
        SET_DESTINATION("set_destination"),
        CANCEL("cancel"),
        START_NAVI("start_navi"),
        ROUTESWITCH_ARROW("routeswitch_arrow"),
        NAVI_SETTINGS("navi_settings"),
        EXIT_NAVI("exit_navi"),
        CLOSE("close"),
        SELECT_ITEM("select_item"),
        SELECT_FAVORITE("poi_favorite"),
        SEARCH_SUGGESTION("search_suggestion"),
        CLOSE_SUGGESTION("close_suggestion"),
        BACK("back"),
        NAVI_TRAFFIC("navi_traffic"),
        ROUTE_BALANCED("route_balanced"),
        ROUTE_SHORTEST("route_shortest"),
        ROUTE_CHEAPEST("route_cheapest"),
        ROUTE_OTHER("route_other"),
        MAP_LONG_PRESS("map_long_press"),
        CAR_BUTTON_VOICE("car_button_voice"),
        POI_SEARCH_HISTORY_KEYWORD("poi_search_history_keyword"),
        POI_SEARCH_HISTORY_DESTINATION("poi_search_history_destination"),
        /**
         * Button ids with no mapping give NONE, so the click still sends the stored context but
         * without a click target.
         */
        NONE(""),
    }

    /**
     * These names are sent in the screenname slot, not as events.
     */
    enum class ErrorType(val screenName: String) {
        PERMISSION_ERROR("permission_error"),
        USB_NOT_CONNECTED_ERROR("usb_not_connected_error")
    }

    enum class EventType(val eventName: String) {
        NAVI_COMPLETE("navi_complete"),
        STREAMING_READY("streaming_ready"),
        CONNECT_SUCCESS("conn_success"),
        UTTER_QUERY("utter_query"),
        ;
    }

    /**
     * Extra property names used only by the connection and permission-error events.
     */
    private object Keys {
        const val VEHICLE_TYPE = "vehicle_type"
        const val ROUTER_NAME = "trusted_router_name"
        const val DRIVER_DISTRACTION_STATUS = "driver_distraction_status"
        const val SYSTEM_SOFTWARE_VERSION = "system_software_version"
        const val REASONS = "reasons"
        const val USED_DATA_SOURCE = "used_data_source"
    }

    /**
     * Holds the current tracking context. Keys stay for the life of the object and only values
     * change. Values are nullable so the map can be mixed with one-off maps that copy nullable
     * entries from it.
     */
    private val mapTSLog = mutableMapOf<String, String?>(
        SCREENNAME to "",
        SUBVIEWNAME to "",
        POPUPNAME to "",
        EVENT to "",
        CLICK_TARGET to ""
    )


    /**
     * Any state other than DD_OFF or DD_ON, including no state yet, is reported as "not_received".
     */
    private fun getDriverDistractionProperty(): String {
        return when (ScreenLock.currentDriverDistractionStatus) {
            DriverDistractionState.DD_OFF -> "off"
            DriverDistractionState.DD_ON -> "on"
            else -> "not_received"
        }
    }

    /**
     * Copies only non-empty values into a new map, so the map a caller passes, including mapTSLog,
     * is never handed to the logger itself. Example: {screenname="navi", event="",
     * click_target=null} is sent as {screenname="navi"}.
     */
    private fun sendTSLog(extra: Map<String, String?>, where: String) {
        val map = hashMapOf<String, String>()

        extra.keys.forEach {
            val value = extra.get(it)
            if (!value.isNullOrEmpty()) {
                map[it] = value
            }
        }


        // A map whose values were all empty or null produces no tracking call at all.
        if (map.isNotEmpty()) {
            TrackingLogger.sendEvent("sdl", where, map)
        }
    }

    fun sendGLLog(mode: GLMode) {
        // Before any screen is stored, only the event value is sent.
        sendTSLog(mapOf(SCREENNAME to mapTSLog[SCREENNAME], EVENT to mode.eventName), EVENT)
    }

    fun sendLog(event: CBEvent) {
        // The event-name pair is added last, so it replaces any "event" entry already in the
        // properties.
        sendTSLog(event.properties + (EVENT to event.name), EVENT)
    }

    /**
     * Clears the values but keeps all five keys, so later full-context sends still read every
     * slot.
     */
    fun init() {
        mapTSLog.keys.forEach {
            mapTSLog[it] = ""
        }
    }

    /**
     * Uses a fixed navi screen instead of the stored one and leaves mapTSLog untouched.
     */
    fun sendClickTraffic() {
        sendTSLog(
            mapOf(
                SCREENNAME to ScreenNameType.NAVI.screenName,
                CLICK_TARGET to ClickType.NAVI_TRAFFIC.target
            ), CLICK
        )
    }

    fun sendPelveniaWakeVoice() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                EVENT to "pelvenia_wake_voice"
            ), EVENT
        )
    }


    fun sendTSLogOfStoppedGuidanceEvent() {
        sendTSLog(
            mapOf(
                SCREENNAME to ScreenNameType.NAVI.screenName,
                EVENT to EventType.NAVI_COMPLETE.eventName
            ), EVENT
        )
    }

    /**
     * Writes into the shared map, so the target stays stored until another method overwrites it.
     * The event is cleared so an earlier event is not sent with this click.
     */
    fun sendMySpotClick(target: String) {
        mapTSLog[CLICK_TARGET] = target
        mapTSLog[EVENT] = ""

        sendTSLog(mapTSLog, CLICK)
    }

    /**
     * The mirror of sendMySpotClick: the click target is cleared and the event is stored and sent.
     */
    fun sendMySpotEvent(target: String) {
        mapTSLog[CLICK_TARGET] = ""
        mapTSLog[EVENT] = target

        sendTSLog(mapTSLog, EVENT)
    }

    fun sendConnectionErrorEvent(
        isPelveniaLogin: Boolean,
        isLocationPermitted: Boolean = true,
        isMicrophonePermitted: Boolean = true
    ) {
        // Nothing is logged when every condition holds.
        if ((isPelveniaLogin && isLocationPermitted && isMicrophonePermitted)) return

        // Reasons are added in a fixed order. Example: not logged in with the microphone denied
        // sends "[not_logged_in,microphone_not_permitted]".
        val reason = ArrayList<String>()
        if (!isPelveniaLogin) {
            reason.add("not_logged_in")
        }
        if (!isLocationPermitted) {
            reason.add("location_not_permitted")
        }
        if (!isMicrophonePermitted) {
            reason.add("microphone_not_permitted")
        }

        sendTSLog(
            mapOf(
                SCREENNAME to ErrorType.PERMISSION_ERROR.screenName,
                Keys.REASONS to reason.joinToString(prefix = "[", separator = ",", postfix = "]")
            ), EVENT
        )
    }

    /**
     * Maps the view id through getClickTargetFromButtonId and then logs it with the full stored
     * context.
     */
    fun sendClick(buttonId: Int) {
        sendClick(getClickTargetFromButtonId(buttonId))
    }

    /**
     * Sends the whole stored context (screen, subview, popup) with this target, and the target
     * stays stored afterwards.
     */
    fun sendClick(type: ClickType) {
        mapTSLog[CLICK_TARGET] = type.target
        mapTSLog[EVENT] = ""

        sendTSLog(mapTSLog, CLICK)
    }

    /**
     * The dashboard popup is fixed here, whatever popup is stored, and the shared map is not
     * changed.
     */
    fun sendDashboardClick(type: ClickType) {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                POPUPNAME to PopupNameType.DASHBOARD.popupName,
                CLICK_TARGET to type.target
            ), CLICK
        )
    }


    fun sendPelveniaWake() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                EVENT to "pelvenia_wake"
            ), EVENT
        )
    }

    fun sendHighwayEvent(isHighway: Boolean) {
        val event = if (isHighway) "enter_highway" else "exit_highway"
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                EVENT to event
            ), EVENT
        )
    }

    /**
     * These click targets are plain strings, not ClickType values.
     */
    fun sentTbtClick() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                CLICK_TARGET to "tbt"
            ), CLICK
        )
    }

    fun sentHighwayFloatingClick() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                CLICK_TARGET to "highway"
            ), CLICK
        )
    }

    fun sentShowOverviewClick() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                POPUPNAME to PopupNameType.DASHBOARD.popupName,
                CLICK_TARGET to "navi_show_overview"
            ), CLICK
        )
    }

    fun sendClickSearchOnPhone() {
        sendTSLog(
            mapOf(
                SCREENNAME to ScreenNameType.NAVI.screenName,
                POPUPNAME to PopupNameType.SEARCH.popupName,
                CLICK_TARGET to ClickType.POI_SEARCH_TEXT_INPUT.target
            ), CLICK
        )
    }

    /**
     * Only the four listed screens are sent. The one remaining type, CONNECT, is written to the
     * local log and nothing is tracked.
     */
    fun sendClickLongPress(screenNameType: ScreenNameType) {
        when (screenNameType) {
            ScreenNameType.NAVI,
            ScreenNameType.SEARCH_TEXT,
            ScreenNameType.SEARCH_VOICE,
            ScreenNameType.SEARCH_MY_SPOT_GENRE -> {
                sendTSLog(
                    mapOf(
                        SCREENNAME to screenNameType.screenName,
                        CLICK_TARGET to ClickType.MAP_LONG_PRESS.target,
                    ),
                    CLICK
                )
            }
            else -> {
                Logger.log("$screenNameType should not happen for LongPress")
            }
        }
    }

    fun sendScrollSearchResultEvent() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                POPUPNAME to PopupNameType.SEARCH_RESULT.popupName,
                EVENT to "scroll_search_result"
            ), EVENT
        )
    }

    fun sentTurnListScrolledEvent() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                POPUPNAME to PopupNameType.TURN_LIST.popupName,
                EVENT to "scroll_turn_list"
            ), EVENT
        )
    }

    fun sentCloseTurnListEvent() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                EVENT to "close_turn_list"
            ), EVENT
        )
    }

    fun sendConnectionErrorView() {
        sendTSLog(
            mapOf(
                SCREENNAME to ErrorType.USB_NOT_CONNECTED_ERROR.screenName
            ), VIEW
        )
    }

    /**
     * Stores the navi screen, search popup and given subview, then sends them through the
     * no-argument sendSearchView, which clears the event and target first.
     */
    fun sendSearchView(subViewType: SubViewType) {
        mapTSLog[SCREENNAME] = ScreenNameType.NAVI.screenName
        mapTSLog[POPUPNAME] = PopupNameType.SEARCH.popupName
        mapTSLog[SUBVIEWNAME] = subViewType.subViewName
        sendSearchView()
    }

    /**
     * Stores a screen without sending anything. While voice search is stored, a switch to my-spot
     * genre or text search is ignored. Example: stored "poi_voicesearch" with SEARCH_TEXT stays
     * "poi_voicesearch", but NAVI replaces it.
     */
    fun setSearchViewType(screenNameType: ScreenNameType) {
        if (screenNameType == ScreenNameType.SEARCH_MY_SPOT_GENRE ||
            screenNameType == ScreenNameType.SEARCH_TEXT
        ) {
            // keep the voice search screen name
            if (mapTSLog[SCREENNAME] == ScreenNameType.SEARCH_VOICE.screenName) {
                return
            }
        }

        // A new screen starts with no subview or popup.
        mapTSLog[SCREENNAME] = screenNameType.screenName
        mapTSLog[SUBVIEWNAME] = ""
        mapTSLog[POPUPNAME] = ""
    }

    /**
     * Skips scroll-map and search-result views. It also skips a view whose popup already matches a
     * stored navi screen, so repeated calls for the same view send once. Example: with
     * "poi_textsearch" stored, a view mapped to "turn_list" resets the context to navi/turn_list
     * and sends it.
     */
    fun sendView(viewType: SdlViewType) {
        if (viewType != SdlViewType.SCROLL_MAP &&
            viewType != SdlViewType.SEARCH_RESULT &&
            (mapTSLog[SCREENNAME] != ScreenNameType.NAVI.screenName ||
                    mapTSLog[POPUPNAME] != viewType.popupNameType.popupName)
        ) {
            mapTSLog[SCREENNAME] = ScreenNameType.NAVI.screenName
            mapTSLog[SUBVIEWNAME] = ""
            mapTSLog[POPUPNAME] = viewType.popupNameType.popupName
            mapTSLog[EVENT] = ""
            mapTSLog[CLICK_TARGET] = ""
            sendTSLog(mapTSLog, VIEW)
        }
    }

    /**
     * Several ids share one target, e.g. both assistant and mic buttons log as the Pelvenia wake
     * button.
     */
    private fun getClickTargetFromButtonId(buttonId: Int) = when(buttonId) {
        R.id.sdl_gnb_assistant,
        R.id.sdl_gnb_mic -> ClickType.PELVENIA_WAKE_BUTTON
        R.id.btn_action -> ClickType.NAVI_SETTINGS
        R.id.sdl_search_result_list -> ClickType.SELECT_ITEM
        R.id.sdl_search_favorite_list -> ClickType.SELECT_FAVORITE
        // Three different search buttons all count as the same poi_search click.
        R.id.search_button,
        R.id.btn_sdl_search,
        R.id.btn_sdl_search_on_actionPanel -> ClickType.POI_SEARCH
        R.id.btn_cancel -> ClickType.CANCEL
        R.id.btn_back_on_result -> ClickType.BACK
        R.id.btn_go_to_here -> ClickType.SET_DESTINATION
        R.id.route_selection_cancel -> ClickType.CANCEL
        R.id.route_selection_select -> ClickType.START_NAVI
        R.id.btn_close_action_panel -> ClickType.CLOSE
        R.id.btn_navi_end -> ClickType.EXIT_NAVI
        R.id.id_bt_traffic_jam -> ClickType.NAVI_TRAFFIC
        // The cancel buttons on the my-spot, favorite and history lists log CANCEL, while the one
        // on the result list logs CLOSE.
        R.id.cancel_search_on_my_spot,
        R.id.cancel_search_on_favorite,
        R.id.cancel_search_on_history -> ClickType.CANCEL
        R.id.cancel_search_on_result -> ClickType.CLOSE
        else -> ClickType.NONE
    }

    /**
     * Needs a stored screen name and otherwise returns without sending. Subview and popup are sent
     * exactly as stored.
     */
    fun sendSearchView() {
        if (mapTSLog[SCREENNAME].isNullOrEmpty()) {
            return
        }

        // Clears the event and target so a view is not sent with an earlier click or event.
        mapTSLog[EVENT] = ""
        mapTSLog[CLICK_TARGET] = ""


        sendTSLog(mapTSLog, VIEW)

    }



    /**
     * Borrows the stored screen and subview with a fixed suggestion popup, without writing to the
     * shared map.
     */
    fun sendSuggestionView() {
        sendTSLog(
            mapOf(
                SCREENNAME to mapTSLog[SCREENNAME],
                SUBVIEWNAME to mapTSLog[SUBVIEWNAME],
                POPUPNAME to PopupNameType.SEARCH_SUGGESTION.popupName
            ), VIEW
        )
    }

    fun sendHistoryClick(type: ClickType) {
        sendTSLog(
            mapOf(
                SCREENNAME to ScreenNameType.NAVI.screenName,
                POPUPNAME to PopupNameType.SEARCH.popupName,
                SUBVIEWNAME to SubViewType.HISTORY.subViewName,
                CLICK_TARGET to type.target
            ), CLICK
        )
    }

    /**
     * Builds its own map, so the shared context is not changed by suggestion clicks.
     */
    fun sendSuggestionClick(type: ClickType, dataSource: QuerySuggestionManager.DataSource? = null) {
        val map = mutableMapOf(
            SCREENNAME to mapTSLog[SCREENNAME],
            SUBVIEWNAME to mapTSLog[SUBVIEWNAME],
            POPUPNAME to PopupNameType.SEARCH_SUGGESTION.popupName,
            CLICK_TARGET to type.target
        )

        // The data source is added as its toString text, and only when one is given.
        if (dataSource != null) {
            map[Keys.USED_DATA_SOURCE] = dataSource.toString()
        }

        sendTSLog(map, CLICK)
    }

    /**
     * The event stays stored in the shared map until a later call clears or replaces it.
     */
    fun sendEvent(event: EventType) {
        mapTSLog[EVENT] = event.eventName
        mapTSLog[CLICK_TARGET] = ""
        sendTSLog(mapTSLog, EVENT)
    }

    /**
     * Always sends two records. First comes a full-context click (user choice) or event
     * (countdown); then comes a navi-screen event. Example: index 1 tapped sends target
     * "route_shortest", then event "navi_shortest". With byCountDown, the first record is instead
     * event "route_auto_select_shortest".
     */
    fun sendSelectRoute(routeSelectIndex: Int, byCountDown: Boolean = false) {
        if (byCountDown) {
            mapTSLog[CLICK_TARGET] = ""
            mapTSLog[EVENT] = "route_auto_select_${getRouteOptionName(routeSelectIndex)}"
            sendTSLog(mapTSLog, EVENT)
        } else {
            mapTSLog[CLICK_TARGET] = "route_${getRouteOptionName(routeSelectIndex)}"
            mapTSLog[EVENT] = ""
            sendTSLog(mapTSLog, CLICK)
        }

        sendTSLog(
            mapOf(
                SCREENNAME to ScreenNameType.NAVI.screenName,
                EVENT to "navi_${getRouteOptionName(routeSelectIndex)}"
            ), EVENT
        )
    }

    /**
     * Only 0, 1 and 2 have names, and every other index, negative ones included, becomes "other".
     */
    private fun getRouteOptionName(routeSelectIndex: Int): String {
        return when (routeSelectIndex) {
            0 -> "balanced"
            1 -> "shortest"
            2 -> "cheapest"
            else -> "other"
        }
    }

    /**
     * Sends nothing unless the registration response and its vehicle type are both present.
     * Vehicle fields that are null are dropped later by sendTSLog.
     */
    fun sendConnection(client: SdlClient, event: EventType) {
        val response = client.registerAppInterfaceResponse()
        if (response != null && response.vehicleType != null) {
            val vehicleType = response.vehicleType
            val driverDistractionStatus = getDriverDistractionProperty()
            val routerName = SdlStateHolder.routerPackageName.get()

            val map = mutableMapOf<String, String?>(
                SCREENNAME to ScreenNameType.CONNECT.screenName,
                EVENT to event.eventName,
                "${Keys.VEHICLE_TYPE}_trim" to vehicleType.trim,
                "${Keys.VEHICLE_TYPE}_make" to vehicleType.make,
                "${Keys.VEHICLE_TYPE}_model_year" to vehicleType.modelYear,
                "${Keys.VEHICLE_TYPE}_model" to vehicleType.model,
                Keys.DRIVER_DISTRACTION_STATUS to driverDistractionStatus,
                Keys.ROUTER_NAME to routerName
            )

            // The software version is added only when the response carries one.
            val systemSoftwareVersion = response.systemSoftwareVersion
            systemSoftwareVersion?.let {
                map[Keys.SYSTEM_SOFTWARE_VERSION] = it
            }

            sendTSLog(map, EVENT)
        }
    }
}
