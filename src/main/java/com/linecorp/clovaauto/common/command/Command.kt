package com.linecorp.clovaauto.common.command

import com.linecorp.clovaauto.common.data.Action
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.MapViewType
import com.linecorp.clovaauto.common.data.PointOfInterest
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.RunningRoadType
import com.linecorp.clovaauto.common.data.UserLocation

/**
 * What the assistant (or a deep link, or a screen) asks the navigation to do. The navigation
 * answers each with a result, and the app speaks the command's TTS for that result.
 */
sealed class Command {
    /** Text to speak, in its language. */
    data class Tts(val text: String, val lang: String)

    /** What to say when the command succeeds and when it fails. */
    data class ResultTts(val successTts: Tts, val failureTts: Tts)

    /** The search result the user picked by its number in the list. */
    data class SelectedItem(val number: Int)

    /** The turn an alarm is set for, by its turn-info token. */
    data class AlarmTarget(val turnInfoToken: Int)

    data class ShowSearchResult(
        val searchWord: String?,
        val poiList: List<PointOfInterest>,
        val action: Action?,
        val successTts: Tts?,
        /** The result list's token, which the display context reports back. */
        val token: String? = null
    ) : Command()

    data class FindRoute(
        val destinations: List<PlaceDetail>,
        val selectedItem: SelectedItem?,
        val successTts: Tts?
    ) : Command()

    object CancelGuidance : Command()

    object ShowEntireRoute : Command()

    data class SwitchToAlternativeRoad(val roadType: RunningRoadType) : Command()

    object Recenter : Command()

    data class ChangeMapView(val mapView: MapViewType) : Command()

    data class IncreaseZoomLevelDataModel(val value: Int, val resultTts: ResultTts?) : Command()

    data class DecreaseZoomLevelDataModel(val value: Int, val resultTts: ResultTts?) : Command()

    data class AddUserLocation(val locationType: LocationType) : Command()

    object ShowUserLocations : Command()

    data class EditUserLocation(val userLocation: UserLocation) : Command()

    data class SelectResumeRoute(val selected: Boolean) : Command()

    /** Speaks [alarmTts] once the [target] turn is nearer than [distanceByMeter]. */
    data class SetAlarm(val target: AlarmTarget, val distanceByMeter: Int, val alarmTts: Tts) : Command()

    data class ShowTurnList(val successTts: Tts, val alreadyDoneTts: Tts, val failureTts: Tts) : Command()

    data class HideTurnList(val successTts: Tts, val alreadyDoneTts: Tts, val failureTts: Tts) : Command()

    data class ShowPoiDetail(val latitude: Double, val longitude: Double, val name: String?) : Command()

    /** [command] to carry out without speaking its result. */
    data class NullVoice(val command: Command) : Command()
}
