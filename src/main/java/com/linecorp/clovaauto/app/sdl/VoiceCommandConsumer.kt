/*
 * Handles each voice Command emitted to this RxJava Consumer by driving the SDL display, its view
 * models and NaviStatusManager. A when on the command's subtype picks one branch. Many branches
 * first record the command with trySetCommand, then check navigation or view state, and report
 * back through notifyCommandFinished or one notifyCommandError result code. The display's viewType
 * decides what ShowEntireRoute and Recenter do. FindRoute may defer the route search through
 * SearchRouteRunnable. Command types without a branch are only logged.
 */
package com.linecorp.clovaauto.app.sdl

import android.view.View
import android.widget.LinearLayout
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import com.linecorp.clovaauto.app.sdl.view.SdlViewType
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.MapViewType
import com.linecorp.clovaauto.common.data.RouteFinishedReason
import com.linecorp.clovaauto.common.data.RunningRoadType
import io.reactivex.functions.Consumer
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.hmi.util.isHighway
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.ParallelRoadType
import app.ixmezo.util.Logger
import app.binding.ViewIds

internal class VoiceCommandConsumer(val display: NaviSdlDisplay) : Consumer<Command> {
    override fun accept(voiceCommand: Command?) {
        when (voiceCommand) {
            is Command.ShowSearchResult -> {
                // The search is tagged as voice-originated in both the view model and the tracking
                // log.
                this.display.sdlSearchViewModel.setScreenViewType(SdlTrackingServiceLog.ScreenNameType.SEARCH_VOICE)
                SdlTrackingServiceLog.setSearchViewType(SdlTrackingServiceLog.ScreenNameType.SEARCH_VOICE)
                // Navigation happens only when the result screen is not already current, so a
                // repeated voice search does not push that destination twice.
                if (this.display.navController.currentDestination?.id != R.id.sdl_search_result_dest) {
                    this.display.navController.navigate(R.id.sdl_search_result_dest)
                }
                NaviStatusManager.setDisplaySearchResult(voiceCommand)
                this.display.sdlSearchViewModel.reportSearchResult(voiceCommand)
                // The search-text event is sent only while the driver-distraction lock is off.
                if (!ScreenLock.isDriverDistractionOn()) {
                    SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.START_SEARCH_VIEW, voiceCommand.searchWord))
                }
            }
            is Command.FindRoute -> {
                val selectedItem = voiceCommand.selectedItem
                // With a selected item, its number and selection are reported first, and the route
                // search runs 1000 ms later on the UI handler. Without one, the search runs at
                // once. Both paths log UTTER_QUERY.
                if (selectedItem != null) {
                    this.display.sdlSearchViewModel.setSelectedNumber(selectedItem.number)
                    this.display.sdlSearchViewModel.reportFindRoute(selectedItem)
                    this.display.uiHandler.postDelayed(SearchRouteRunnable(this, voiceCommand), 1000L)
                } else {
                    SdlTrackingServiceLog.sendEvent(SdlTrackingServiceLog.EventType.UTTER_QUERY)
                    this.display.searchRoutes(voiceCommand)
                }
                // This runs right away in both cases, so on the selected-item path it comes before
                // the delayed search.
                NaviStatusManager.trySetCommand(voiceCommand)
            }
            is Command.CancelGuidance -> {
                // Without active route info the command is dropped, and neither finished nor error
                // is reported.
                if (NaviStatusManager.getRouteInfo() != null) {
                    NaviStatusManager.setStopGuidanceReason(RouteFinishedReason.CANCELED_BY_VOICE)
                    this.display.endRouteGuidance()
                }
            }
            is Command.ShowEntireRoute -> {
                when (this.display.viewType) {
                    // Only these three view types show the entire route; in any other view type
                    // the command is silently ignored.
                    SdlViewType.DURING_GUIDANCE, SdlViewType.OPEN_ACTION_PANEL, SdlViewType.HIGHWAY_LIST -> {
                        this.display.requestDisplayEntireMap()
                    }
                    else -> {
                    }
                }
            }
            is Command.SwitchToAlternativeRoad -> {
                // Any road type other than NORMAL or HIGHWAY maps to UNKNOWN.
                val runningRoadType = when (voiceCommand.roadType) {
                    RunningRoadType.NORMAL -> ParallelRoadType.ON_REGULAR_ROAD
                    RunningRoadType.HIGHWAY -> ParallelRoadType.ON_HIGHWAY
                    else -> ParallelRoadType.UNKNOWN
                }
                // The checks run in order: guidance must be active, an alternative road must
                // exist, and the requested road must differ in highway-ness from the current one.
                // For example, asking for HIGHWAY while already on a highway gives
                // ALREADY_DRIVING_SPECIFIED_ROADTYPE.
                if (!NaviStatusManager.isGuide()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED)
                } else if (!this.display.sdlViewModel.isAlternativeRoadExist.get()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION)
                } else if (this.display.sdlViewModel.getRunningRoadType().isHighway() == runningRoadType.isHighway()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.ALREADY_DRIVING_SPECIFIED_ROADTYPE)
                } else {
                    NaviStatusManager.switchToAlternativeRoad()
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.SwitchToAlternativeRoad)
                }
            }
            is Command.Recenter -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                "Command.Recenter : viewType = ${this.display.viewType} "
                // Each view type returns to the map in its own way. SCROLL_MAP clears the scroll
                // direction, turns car-following back on and hides the operation buttons.
                // OPEN_GO_TO_HERE pops one screen. SEARCH_RESULT closes the search and pops back
                // to the search start. ROUTE_SELECTION navigates to the start. Other view types
                // change nothing.
                when (this.display.viewType) {
                    SdlViewType.SCROLL_MAP -> {
                        this.display.directionToMapScroll = NaviSdlDisplay.DirectionToScroll.NONE
                        this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.setFollowCarMode(true)
                        this.display.hideOperationButton()
                    }
                    SdlViewType.OPEN_GO_TO_HERE -> this.display.navController.popBackStack()
                    SdlViewType.SEARCH_RESULT -> {
                        this.display.sdlSearchViewModel.isCloseButtonPressed.set(true)
                        this.display.sdlSearchViewModel.sendClearMapEvent()
                        // Passing false for inclusive keeps sdl_search_start_dest on the back
                        // stack and removes only the screens above it.
                        this.display.navController.popBackStack(R.id.sdl_search_start_dest, false)
                        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
                        SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
                    }
                    SdlViewType.ROUTE_SELECTION -> {
                        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
                        this.display.navController.navigate(R.id.action_to_start)
                        this.display.sdlSearchViewModel.sendClearMapEvent()
                    }
                    else -> {
                    }
                }
                // Completion is reported for every view type, including those where nothing
                // changed.
                NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.Recenter)
            }
            is Command.ChangeMapView -> {
                val mapSetLayout = this.display.findViewById<LinearLayout>(ViewIds.id_ll_map_set_disp)
                // The command is refused when the map-settings layout is not visible or route
                // selection is showing.
                if (mapSetLayout.visibility != View.VISIBLE || this.display.viewType == SdlViewType.ROUTE_SELECTION) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN)
                } else {
                    // A null or unmapped mapView reuses the map's current display mode, so
                    // changeDisplayMode is still called with an unchanged mode.
                    val mapSetMode = if (voiceCommand.mapView != null) {
                        when (voiceCommand.mapView) {
                            MapViewType.NORTH_UP_2D -> DisplayType.TYPE_2DNU
                            MapViewType.NORTH_UP_3D -> DisplayType.TYPE_3DNU
                            MapViewType.HEADING_UP_2D -> DisplayType.TYPE_2DHU
                            MapViewType.HEADING_UP_3D -> DisplayType.TYPE_3DHU
                            else -> this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.getCurrentDispMode()
                        }
                    } else {
                        this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.getCurrentDispMode()
                    }
                    this.display.changeDisplayMode(mapSetMode)
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ChangeMapView)
                }
            }
            is Command.IncreaseZoomLevelDataModel -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                // increaseZoomLevel returns whether the zoom was applied; false is reported as
                // INVALID_OPERATION.
                if (this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.increaseZoomLevel(voiceCommand.value)) {
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.IncreaseZoomLevelDataModel)
                } else {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION)
                }
            }
            is Command.DecreaseZoomLevelDataModel -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                if (this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.decreaseZoomLevel(voiceCommand.value)) {
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.DecreaseZoomLevelDataModel)
                } else {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_OPERATION)
                }
            }
            is Command.SetAlarm -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                // The command itself becomes the active alarm; NaviSdlDisplayMapInfoCallback later
                // reads a non-null active alarm as isAlarmSetting true.
                NaviStatusManager.getActiveAlarm().set(voiceCommand)
                NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.SetAlarm)
            }
            is Command.ShowTurnList -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                // Showing requires active guidance and a hidden turn list. On success, completion
                // is reported before the view type changes to HIGHWAY_LIST and
                // switchViewShowOrHide runs.
                if (!NaviStatusManager.isGuide()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED)
                } else if (NaviStatusManager.isDisplayTurnList()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.TURN_LIST_ALREADY_SHOWN)
                } else {
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowTurnList)
                    this.display.setViewType(SdlViewType.HIGHWAY_LIST)
                    this.display.switchViewShowOrHide()
                }
            }
            is Command.HideTurnList -> {
                NaviStatusManager.trySetCommand(voiceCommand)
                // This mirrors ShowTurnList: hiding needs guidance and a shown list. On success it
                // also logs the close event, then switches back to DURING_GUIDANCE.
                if (!NaviStatusManager.isGuide()) {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED)
                } else if (NaviStatusManager.isDisplayTurnList()) {
                    NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.HideTurnList)
                    SdlTrackingServiceLog.sentCloseTurnListEvent()
                    this.display.setViewType(SdlViewType.DURING_GUIDANCE)
                    this.display.switchViewShowOrHide()
                } else {
                    NaviStatusManager.notifyCommandError(NaviStatusManager.Result.TURN_LIST_ALREADY_HIDDEN)
                }
            }
            is Command.ShowPoiDetail -> {
                val destCoords = GeoCoordinates(voiceCommand.latitude, voiceCommand.longitude, false)
                this.display.findViewById<MapView>(ViewIds.map_surface_view)!!.jumpTo(destCoords)
                // The current view type is pushed onto viewTypeStack before the go-to-here panel
                // opens, except when it is SCROLL_MAP, which this branch never stores.
                if (this.display.viewType != SdlViewType.SCROLL_MAP) {
                    this.display.viewTypeStack.push(this.display.viewType)
                }
                this.display.showGoToHere(destCoords, voiceCommand.name, "")
                NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowPoiDetail)
            }
            else -> {
                // Unhandled subtypes are only logged by class name; a null command also reaches
                // this branch, where `!!` throws NullPointerException.
                Logger.log("Command not handled: " + voiceCommand!!.javaClass.getSimpleName())
            }
        }
    }
}
