/*
 * Routes each incoming Command to the navigation UI. NaviStatusManager must first accept the
 * command, and then every command is refused unless EventManager's function state is IdleState.
 * After that, a branch is chosen by the command's concrete type. Most branches check arguments or
 * require a started guidance, convert assistant-side enums into navi-side types, and call one
 * EventManager request method. Rejections go to NaviStatusManager.notifyCommandError, SetAlarm and
 * ShowPoiDetail report completion through notifyCommandFinished, and unknown command types are
 * only logged.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.MapViewType
import com.linecorp.clovaauto.common.data.RouteFinishedReason
import com.linecorp.clovaauto.common.data.RunningRoadType

import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.SearchResultInfo
import jp.co.ralmetro.hmi.fragment.SearchTransitionMode
import jp.co.ralmetro.hmi.state.function.IdleState
import jp.co.ralmetro.hmi.state.guidance.GuidanceStartedState
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.ParallelRoadType

import app.ixmezo.util.Logger

/**
 * Has no fields of its own; the state it reads and writes lives in NaviStatusManager and
 * EventManager.
 */
object CommandProcessor {
    /**
     * Checks run in a fixed order: acceptance by NaviStatusManager, then the idle function state,
     * then the per-command checks. Any failing check ends the call before an EventManager request
     * is made.
     */
    fun onReceive(command: Command) {
        // If NaviStatusManager does not accept the command, the method returns here without
        // calling notifyCommandError itself.
        if (!NaviStatusManager.trySetCommand(command)) {
            return
        }

        val eventManager = EventManager.getInstance()
        // Any function state other than IdleState rejects every command type, even map-only ones
        // such as Recenter or zoom.
        if (eventManager.functionState !is IdleState) {
            NaviStatusManager.notifyCommandError(
                NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE
            )
            return
        }

        if (command is Command.ShowSearchResult) {
            // Command ShowSearchResult
            if (command.poiList.isEmpty()) {
                // An empty POI list is rejected as INVALID_ARGS, so no result screen is requested
                // and no search result is stored.
                NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_ARGS)
                return
            }

            // The POI list is copied into a new ArrayList, so the info object holds its own list
            // rather than the command's.
            val showSearchResultInfo = SearchResultInfo(
                command.searchWord,
                ArrayList(command.poiList),
                command.action
            )
            EventManager.getInstance().requestShowSearchResult(
                showSearchResultInfo
            )
            // The command is recorded only after the show request has been issued, and only for a
            // non-empty list.
            NaviStatusManager.setSearchResult(command)
            return

        } else if (command is Command.FindRoute) {
            // Command FindRoute
            if (command.destinations.isEmpty()) {
                NaviStatusManager.notifyCommandError(NaviStatusManager.Result.INVALID_ARGS)
                return
            }
            val selected = command.selectedItem
            // This is the value passed on when no item is selected. For example, a selectedItem
            // with number 2 passes 2, and a null selectedItem passes -1.
            var selectedItemNumber = -1
            if (selected != null) {
                selectedItemNumber = selected.number
            }

            // The destinations are copied into a new ArrayList before being handed over, just as
            // the POI list is above.
            EventManager.getInstance().requestFindRoute(ArrayList(command.destinations), selectedItemNumber)
            return

        } else if (command is Command.CancelGuidance) {
            // Command CancelGuidance
            if ((EventManager.getInstance().getGuidanceState() !is GuidanceStartedState)) {
                NaviStatusManager.notifyCommandError(
                    NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED
                )
                return
            }

            // The finish reason is stored before requestCancelGuidance is issued, so it is already
            // set when the cancel request is made.
            NaviStatusManager.setStopGuidanceReason(RouteFinishedReason.CANCELED_BY_VOICE)
            EventManager.getInstance().requestCancelGuidance()
            return

        } else if (command is Command.SwitchToAlternativeRoad) {
            // Command SwitchToAlternativeRoad
            if (EventManager.getInstance().getGuidanceState() !is GuidanceStartedState) {
                NaviStatusManager.notifyCommandError(
                    NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED
                )
                return
            }

            // Only NORMAL and HIGHWAY are mapped. Any other road type leaves null, and that null
            // is still passed to requestSwitchToAlternativeRoad.
            var parallelRoadType: ParallelRoadType? = null
            when (command.roadType) {
                RunningRoadType.NORMAL -> parallelRoadType = ParallelRoadType.ON_REGULAR_ROAD
                RunningRoadType.HIGHWAY -> parallelRoadType = ParallelRoadType.ON_HIGHWAY
                else -> {}
            }
            EventManager.getInstance().requestSwitchToAlternativeRoad(parallelRoadType)
            return

        } else if (command is Command.ShowEntireRoute) {
            // Command ShowEntireRoute
            if (EventManager.getInstance().getGuidanceState() !is GuidanceStartedState) {
                NaviStatusManager.notifyCommandError(
                    NaviStatusManager.Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED
                )
                return
            }

            // Showing the whole route also requires a started guidance, and it uses the same error
            // result as the two branches above.
            EventManager.getInstance().requestShowEntireRoute()
            return

        } else if (command is Command.Recenter) {
            // Command Recenter
            EventManager.getInstance().requestRecenter()
            return

        } else if (command is Command.ChangeMapView) {
            // Command ChangeMapView
            val mapViewType = command.mapView
            // A null mapView, or a value not listed below, reaches requestChangeMapView as null.
            var displayType: DisplayType? = null
            if (mapViewType != null) {
                when (mapViewType) {
                    MapViewType.NORTH_UP_2D -> displayType = DisplayType.TYPE_2DNU
                    MapViewType.NORTH_UP_3D -> displayType = DisplayType.TYPE_3DNU
                    MapViewType.HEADING_UP_2D -> displayType = DisplayType.TYPE_2DHU
                    MapViewType.HEADING_UP_3D -> displayType = DisplayType.TYPE_3DHU
                    else -> {}
                }
            }
            EventManager.getInstance().requestChangeMapView(displayType)
            return

        } else if (command is Command.IncreaseZoomLevelDataModel) {
            // Command IncreaseZoomLevelDataModel
            EventManager.getInstance().requestIncreaseZoomLevelDataModel(command.value)
            return

        } else if (command is Command.DecreaseZoomLevelDataModel) {
            // Command DecreaseZoomLevelDataModel
            EventManager.getInstance().requestDecreaseZoomLevelDataModel(command.value)
            return

        } else if (command is Command.AddUserLocation) {
            // Command AddUserLocation

            val locationType = command.locationType
            // Home maps to HOME_REGISTRATION and Office to WORK_REGISTRATION. Every other location
            // type opens the search popup in FAVORITE_REGISTRATION mode.
            val transitionMode = if (locationType is LocationType.MySpot.Home) {
                SearchTransitionMode.HOME_REGISTRATION
            } else if (locationType is LocationType.MySpot.Office) {
                SearchTransitionMode.WORK_REGISTRATION
            } else {
                SearchTransitionMode.FAVORITE_REGISTRATION
            }
            EventManager.getInstance().requestShowSearchScreenPopup(transitionMode)
            return

        } else if (command is Command.ShowUserLocations) {
            // Command ShowUserLocations
            EventManager.getInstance().requestShowMySpotScreenPopup()
            return

        } else if (command is Command.EditUserLocation) {
            // Command EditUserLocation
            EventManager.getInstance().requestShowMySpotDetailScreenPopup(
                command.userLocation
            )
            return

        } else if (command is Command.SelectResumeRoute) {
            // Command SelectResumeRoute
            EventManager.getInstance().requestSelectResumeRoute(
                command.selected
            )
            return

        } else if (command is Command.SetAlarm) {
            // Command SetAlarm
            NaviStatusManager.getActiveAlarm().set(command)
            NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.SetAlarm)

        } else if (command is Command.ShowTurnList) {
            // Command ShowTurnList
            EventManager.getInstance().requestShowTurnList()
        } else if (command is Command.HideTurnList) {
            // Command HideTurnList
            EventManager.getInstance().requestHideTurnList()

        } else if (command is Command.ShowPoiDetail) {
            // Command ShowPoiDetail
            EventManager.getInstance().requestShowPoiDetail(
                command.latitude,
                command.longitude,
                command.name,
            )
            // After the detail request, the same latitude and longitude are also set as the target
            // point.
            EventManager.getInstance().requestSetTargetPoint(
                GeoCoordinates(
                    command.latitude,
                    command.longitude,
                    false
                )
            )
            // Completion is reported right after both requests have been issued.
            NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowPoiDetail)

        } else {
            // Command types without a branch get no error notification here, only this log line
            // with the class's simple name.
            Logger.log("Command not handled: " + command.javaClass.simpleName)
            return
        }
    }
}
